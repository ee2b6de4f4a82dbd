/*
 * A placeholder panel that replaces page content with an image, a message and an optional
 * reconnect button. It covers no network, server trouble, missing location, empty data or a
 * caller-supplied tip. init inflates the panel and fills the view fields, so it must run before
 * checkNetwork, the show methods or the getters. Each show method makes the panel visible and sets
 * its image and text, and dismissTip hides it. An optional container passed to the constructor is
 * shown and hidden together with the panel.
 */
package com.pellatia.library.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellatia.library.R;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.NetWorkUtils;

public class NetworkLayout extends LinearLayout {


    private View view;
    private BaseMvpActivity mContext;
    private View layoutNetwork;
    private ImageView ivDefault;
    private TextView tvMsgTip;
    private TextView tvReconnect;
    private ViewGroup viewGroup;

    public NetworkLayout(Context context) {
        super(context);
    }

    /**
     * Only this constructor sets the container that is toggled alongside the panel. With the other
     * constructors it stays null and only this view changes.
     */
    public NetworkLayout(Context context, ViewGroup viewGroup) {
        super(context);
        this.viewGroup = viewGroup;
    }

    public NetworkLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(Context context) {
        view = View.inflate(context, R.layout.layout_network_broken, this);
        layoutNetwork = findViewById(R.id.ll_network);
        tvMsgTip = findViewById(R.id.tv_msg_tip);
        tvReconnect = findViewById(R.id.tv_reconnect);
        ivDefault = findViewById(R.id.iv_default);
        // The host is kept only when it is a BaseMvpActivity; the no-data and all-data tips read
        // their text color through it.
        if (context instanceof BaseMvpActivity) {
            mContext = (BaseMvpActivity) context;
        }
        LogUtil.i("1111");
        checkNetwork();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public TextView getTvMsgTip() {
        return tvMsgTip;
    }

    public TextView getTvReconnect() {
        return tvReconnect;
    }

    public ImageView getIvDefault() {
        return ivDefault;
    }

    //重新连接
    public void setOnReconnect(OnClickListener reconnectClick) {
        tvReconnect.setOnClickListener(reconnectClick);
    }

    public void checkNetwork() {
        // Runs from init, so the panel appears at once when the network is off and hides itself
        // when the network is on.
        if (!NetWorkUtils.isNetWorkEnable()) {
            view.setVisibility(VISIBLE);
            if (viewGroup != null) {
                viewGroup.setVisibility(View.VISIBLE);
            }
            tvMsgTip.setText("亲，网络出了点小问题，\n\r\t检查一下网络连接哦！");
            tvReconnect.setVisibility(VISIBLE);
        } else {
            dismissTip();
        }

    }

    public void showNetworkTip() {
        ivDefault.setImageResource(R.mipmap.pic_internet);
        view.setVisibility(VISIBLE);
        if (viewGroup != null) {
            viewGroup.setVisibility(View.VISIBLE);
        }
        tvMsgTip.setText("亲，出了点小状况，\n\r\t正在努力修复中...");
        tvReconnect.setVisibility(VISIBLE);
    }
    public void showGpsTip() {
        view.setVisibility(VISIBLE);
        if (viewGroup != null) {
            viewGroup.setVisibility(View.VISIBLE);
        }
        ivDefault.setImageResource(R.mipmap.pic_internet);
        tvMsgTip.setText("亲，无法获取您的位置，\n\r\t请检查定位设置哦！");
    }

    public void showOtherTip(String tip, int imgRes, int visible) {
        view.setVisibility(VISIBLE);
        if (viewGroup != null) {
            viewGroup.setVisibility(View.VISIBLE);
        }
        // A resource id of zero or less hides the image instead of setting one. The visible
        // argument goes straight to the reconnect button, e.g. GONE from the two-argument
        // overload.
        if (imgRes <= 0) {
            ivDefault.setVisibility(GONE);
        } else {
            ivDefault.setImageResource(imgRes);
        }
        tvMsgTip.setText(tip);
        tvReconnect.setVisibility(visible);
    }

    public void showOtherTip(String tip, int imgRes) {
        showOtherTip(tip, imgRes, GONE);
    }

    public void showNoDataTip(String tip) {
        view.setVisibility(VISIBLE);
        if (viewGroup != null) {
            viewGroup.setVisibility(View.VISIBLE);
        }
        ivDefault.setImageResource(R.mipmap.pic_failure);
        // The tip is placed between a fixed prefix and suffix to name the kind of data that is
        // empty.
        tvMsgTip.setText("抱歉，当前还没有" + tip + "数据");
        tvMsgTip.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        tvReconnect.setVisibility(GONE);
    }
    public void showAllDataTip(String tip) {
        view.setVisibility(VISIBLE);
        if (viewGroup != null) {
            viewGroup.setVisibility(View.VISIBLE);
        }
        ivDefault.setImageResource(R.mipmap.pic_failure);
        tvMsgTip.setText(tip);
        tvMsgTip.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        tvReconnect.setVisibility(GONE);
    }
    /**
     * Hides the panel and any container. The image, texts and colors set by earlier show calls are
     * kept for the next one.
     */
    public void dismissTip() {
        view.setVisibility(GONE);
        if (viewGroup != null) {
            viewGroup.setVisibility(View.GONE);
        }
    }

}
