/*
 * Shows whether an Alipay account is bound and opens the bind or rebind screen. onCreate registers
 * with EventBus, binds the views with ButterKnife, asks AliPayPresenter for the account details,
 * and sets the network layout's reconnect action to repeat that query when a network is available.
 * The reply arrives in showBindDetails, which restyles the card for the bound or unbound state and
 * keeps the real name to pass to the bind screen. A failure shows the network tip instead. A bus
 * message tagged with this class's simple name closes the screen, and onDestroy unbinds the views
 * and unregisters from the bus.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.R2;
import com.pellatia.lanbedor.feature.bean.respbean.AliBindResp;
import com.pellatia.lanbedor.feature.presenter.AliPayPresenter;
import com.pellatia.lanbedor.feature.view.AliPayView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeatureAliPayAccountActivity extends BaseMvpActivity<AliPayPresenter> implements AliPayView {

    /**
     * These fields are null until ButterKnife.bind runs in onCreate. The annotations use R2 ids,
     * while the click check below compares against R ids.
     */
    @BindView(R2.id.bind_alipay_container)
    RelativeLayout bind_alipay_container;
    @BindView(R2.id.bind_alipay)
    TextView tv_bind_alipay;
    @BindView(R2.id.image_add)
    ImageView image_add;
    @BindView(R2.id.pay_details)
    TextView pay_details;
    @BindView(R2.id.add_alipay)
    TextView add_alipay;
    @BindView(R2.id.network_layout)
    NetworkLayout networkLayout;

    private Unbinder unbinder;
    private String name;//绑定时的支付宝实名

    @Override
    protected AliPayPresenter createPresenter() {
        return new AliPayPresenter();
    }

    @Override
    protected TopLayout topLayout() {
        // Returning null means this screen gives the base activity no TopLayout.
        return null;
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_alipay);
        // Registration is required for onEvent to receive messages and is paired with the
        // unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // Binding has to come before the networkLayout calls below, because that field is null
        // until ButterKnife fills it.
        unbinder = ButterKnife.bind(this);
        if (mPresenter != null) {
            mPresenter.queryAliPayInfo(this);
        }
        networkLayout.init(mActivity);
        networkLayout.setOnReconnect(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // When the network is off, a reconnect tap is only tracked and no query is sent.
                if (NetWorkUtils.networkDisable(mActivity)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (mPresenter != null) {
                    mPresenter.queryAliPayInfo(FeatureAliPayAccountActivity.this);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @OnClick(R2.id.bind_alipay)
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.bind_alipay) {//绑定或更换绑定
            // name is null until showBindDetails has run, so a tap before the reply passes a null
            // ALIPAY_NAME extra.
            ActivityUtil.create(this).go(FeatureAliPayBindAccountActivity.class).put("ALIPAY_NAME",name).start();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void showBindDetails(AliBindResp dataBean) {
        if (networkLayout != null) {
            networkLayout.dismissTip();
        }
        name=dataBean.getDriverName();
        // isBaid() decides the bound state. A bound account gets the rebind label, white text, the
        // account number and the picture background. An unbound one gets the add icon, the add
        // prompt and grey and dark text.
        boolean isCountGid = dataBean.isBaid();
        tv_bind_alipay.setText(isCountGid ? "更换账号" : "绑定支付宝");
        tv_bind_alipay.setBackground(isCountGid ? getResources().getDrawable(R.drawable.bg_binding_alipay) : getResources().getDrawable(R.drawable.bg_bind_alipay));
        tv_bind_alipay.setTextColor(isCountGid ? getResources().getColor(R.color.color_E8341D) : getResources().getColor(R.color.color_ffffff));
        bind_alipay_container.setBackground(isCountGid ? getResources().getDrawable(R.mipmap.alipay_pic_bg) : getResources().getDrawable(R.drawable.bg_binding_alipay));
        image_add.setVisibility(isCountGid ? View.GONE : View.VISIBLE);
        add_alipay.setText(isCountGid ? "支付宝账号" : "添加支付宝账号");
        add_alipay.setTextColor(isCountGid ?getResources().getColor(R.color.color_ffffff): getResources().getColor(R.color.color_999999));
        pay_details.setText(isCountGid ? dataBean.getAlipayAccount() : "仅限当前认证用户本人添加");
        pay_details.setTextColor(isCountGid ? getResources().getColor(R.color.color_ffffff) : getResources().getColor(R.color.color_333333));
        // The margins are applied only in the bound state. setMargins takes raw pixel values, so
        // 24 and 20 are not scaled by screen density.
        if(isCountGid){
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)bind_alipay_container.getLayoutParams();
            params.setMargins(24, 20, 24, 0);
            bind_alipay_container.setLayoutParams(params);
        }
    }


    @Override
    public void showBindDetailsFail() {
        if (networkLayout != null) {
            networkLayout.showNetworkTip();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is cleared after unbinding so that a second destroy pass does not unbind again.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMsg event) {
        // Only a non-empty tag equal to this class's simple name closes the screen. Other tags and
        // null events are ignored. ThreadMode.MAIN delivers the event on the main thread, where
        // finish is called.
        if (event != null && !TextUtils.isEmpty(event.getTag()) && event.getTag().equals(FeatureAliPayAccountActivity.class.getSimpleName())) {
            finish();
        }
    }

}
