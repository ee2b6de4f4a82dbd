/*
 * Shows a payment QR code for one travel order. onCreate binds the views, reads the order from the
 * intent extra "travelorder" and asks the presenter for the code. The view callbacks showQrCode
 * and reqFailed handle the outcome by hiding or showing the network tip, and the tip's reconnect
 * action repeats the request only when a network is available.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.R2;
import com.pellatia.lanbedor.feature.bean.reqbean.TravelOrderQrCodePayReq;
import com.pellatia.lanbedor.feature.bean.respbean.TravelOrderQrCodePayResp;
import com.pellatia.lanbedor.feature.bean.respbean.TravelOrderResp;
import com.pellatia.lanbedor.feature.presenter.TravelOrderQrCodePayPresenter;
import com.pellatia.lanbedor.feature.utils.MyImageUtils;
import com.pellatia.lanbedor.feature.view.TravelOrderQrCodePayView;

public class FeatureTravelOrderQrCodePayActivity extends BaseMvpActivity<TravelOrderQrCodePayPresenter> implements TravelOrderQrCodePayView {

    /**
     * Annotations name R2 ids, while the binding class looks the views up by the matching R ids.
     */
    @BindView(R2.id.tl_qrcode_pay_top)
    TopLayout top;
    @BindView(R2.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R2.id.network_layout)
    NetworkLayout networkLayout;
    private TravelOrderResp order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_qr_code_order_pay);
        // Must follow setContentView, since binding searches the inflated layout, and must come
        // before any use of networkLayout or top.
        ButterKnife.bind(this);
        order = (TravelOrderResp) getIntent().getSerializableExtra("travelorder");
        networkLayout.init(mActivity);
        networkLayout.setOnReconnect(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skips the retry while the device reports no network, so the tip stays shown.
                if (NetWorkUtils.networkDisable(mActivity)) return;
                getQrCode();
            }
        });
        getQrCode();
    }

    /**
     * Builds a fresh request carrying only the order id on every call, for both the first load and
     * each retry.
     */
    private void getQrCode() {
        TravelOrderQrCodePayReq req = new TravelOrderQrCodePayReq();
        req.setOrderId(order.getOrderId());
        mPresenter.getTravelOrderQrCode(this, req);
    }


    @Override
    protected TravelOrderQrCodePayPresenter createPresenter() {
        return new TravelOrderQrCodePayPresenter();
    }

    @Override
    protected TopLayout topLayout() {
        return top;
    }


    @Override
    public void reqFailed() {
        networkLayout.showNetworkTip();
    }

    @Override
    public void showQrCode(TravelOrderQrCodePayResp resp) {
        networkLayout.dismissTip();
        // Passes the response's URL, a mipmap resource and ivQrcode to MyImageUtils.toQrCode for
        // display.
        MyImageUtils.toQrCode(mActivity, resp.getQrCodeUrl(), R.mipmap.icon_driver, ivQrcode);
    }
}
