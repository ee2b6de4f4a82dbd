/*
 * A banner that reports a lost network or an unavailable location and tints the hosting
 * BaseMvpActivity's title bar to match. When the isCheckNetwork attribute is true, it registers
 * with EventBus, evaluates the state at once, and refreshes it on the broadcast events handled in
 * onEvent. It unregisters on detach. A tap on the banner opens the network settings, the location
 * settings or the app's detail page, depending on which condition fails first.
 */
package com.pellatia.library.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.R;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.PermissionUtils;
import com.pellatia.library.utils.eventbus.BroadcastEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 控制网络和定位权限展示控件
 */
public class StatusLayout extends LinearLayout {

    private BaseMvpActivity mContext;
    private View layoutNetBroken;
    private TextView tvNetwork;
    private int normalColorResId;
    private int brokenColorResId;
    private boolean isCheckNetGps = true;

    public StatusLayout(Context context) {
        // Unlike the other two constructors, this one does not inflate the layout, so the view
        // fields stay null.
        super(context);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public StatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.layout_status, this);
        layoutNetBroken = findViewById(R.id.layout_status);
        tvNetwork = findViewById(R.id.tv_network);
        if (context instanceof BaseMvpActivity) {
            mContext = (BaseMvpActivity) context;
        }
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.StatusLayout);
        // Without attributes, the normal color defaults to wsres_color_3C4159, the broken color to
        // color_network, and checking is on.
        normalColorResId = mTypedArray.getResourceId(R.styleable.StatusLayout_normal_color, R.color.wsres_color_3C4159);
        brokenColorResId = mTypedArray.getResourceId(R.styleable.StatusLayout_broken_color, R.color.color_network);
        isCheckNetGps = mTypedArray.getBoolean(R.styleable.StatusLayout_isCheckNetwork, true);
        mTypedArray.recycle();
        LogUtil.i("1");
        // With checking off, the banner is not subscribed, not evaluated and not clickable, and
        // keeps whatever visibility the layout gives it.
        if (isCheckNetGps) {
            EventBus.getDefault().register(this);
            showStatus();
            layoutNetBroken.setOnClickListener(new OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // Checked in order: network, then the GPS switch, then failed location, which
                    // opens the app's settings page.
                    if (!NetWorkUtils.isNetWorkEnable()) {
                        Intent networkIntent = new Intent();
                        networkIntent.setAction(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                        getContext().startActivity(networkIntent);
                    } else if (!DeviceInfo.gpsState) {
                        Intent gpsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        getContext().startActivity(gpsIntent);
                    } else if (!DeviceInfo.isLocationSuccess) {
                        PermissionUtils.goAppDetail(getContext());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.i("2");
        // Registration only happened when checking was on, hence the check before unregistering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void setCheckNetGps(boolean checkNetGps) {
        // showStatus runs whatever value is passed, since it does not read the flag. The EventBus
        // subscription is not changed here.
        isCheckNetGps = checkNetGps;
        showStatus();
        LogUtil.i("isCheckNetGps = " + isCheckNetGps);
    }

    public int getNormalColor() {
        return normalColorResId;
    }

    public void setNormalColor(int normalColor) {
        // A new color resource only takes effect at the next showStatus call.
        this.normalColorResId = normalColor;
    }

    public int getBrokenColor() {
        return brokenColorResId;
    }

    public void setBrokenColor(int brokenColor) {
        this.brokenColorResId = brokenColor;
    }

    public TextView getTvNetwork() {
        return tvNetwork;
    }

    /**
     * showStatus writes to whichever view is stored here when it runs. The click listener set in
     * init stays on the original banner.
     */
    public void setTvNetwork(TextView tvNetwork) {
        this.tvNetwork = tvNetwork;
    }

    public View getLayoutNetBroken() {
        return layoutNetBroken;
    }

    public void setLayoutNetBroken(View layoutNetBroken) {
        this.layoutNetBroken = layoutNetBroken;
    }

    /**
     * Delivered on the main thread, so showStatus may update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BroadcastEvent event) {
        if (event == null) {
            return;
        }
        // 网络或定位状态变化时刷新
        if (event.getType() == 1 || event.getType() == 2) {
            showStatus();
        }
    }

    public void showStatus() {
        LogUtil.i("NetWorkUtils.isNetWorkEnable(mContext) = " + NetWorkUtils.isNetWorkEnable());
        // The first failing condition wins: no network first, then location switched off or not
        // obtained. Only when both pass is the banner hidden and the title bar given the normal
        // color. E.g. with no network and no location, only the network text is shown.
        if (!NetWorkUtils.isNetWorkEnable()) {
            tvNetwork.setText("网络不给力，请检查网络设置！");
            layoutNetBroken.setVisibility(View.VISIBLE);
            // The title bar is recolored only when the host is a BaseMvpActivity; otherwise just
            // the banner changes.
            if (mContext != null) {
                mContext.setTitleBar(brokenColorResId, -1, false);
            }
        } else if (!DeviceInfo.isOPen() || !DeviceInfo.isLocationSuccess) {
            tvNetwork.setText("无法获取定位，点击此处检查定位权限！");
            layoutNetBroken.setVisibility(View.VISIBLE);
            if (mContext != null) {
                mContext.setTitleBar(brokenColorResId, -1, false);
            }
        } else {
            layoutNetBroken.setVisibility(View.GONE);
            if (mContext != null) {
                mContext.setTitleBar(normalColorResId, -1, false);
            }
        }
    }


}
