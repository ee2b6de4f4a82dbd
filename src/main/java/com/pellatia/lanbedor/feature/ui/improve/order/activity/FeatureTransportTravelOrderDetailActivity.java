/*
 * Shows the detail of one transport travel order. The order passed in the intent under
 * "travelorder" is turned into a request, and the presenter fetches the detail. The presenter then
 * calls back either showSerialIncomeOrderDetail, which fills in the addresses and amounts, or
 * reqFailed, which shows the network tip. Both the first load and the network layout's reconnect
 * button go through getReq. A phone icon opens a dialog for calling the contact number from
 * DeviceInfo.
 */
package com.pellatia.lanbedor.feature.ui.improve.order.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.base.BaseMvpImproveActivity;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.SettingUtils;
import com.pellatia.library.utils.StandardDataUtils;
import com.pellatia.library.widget.BaseDialog;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.bean.reqbean.TravelOrderDetailReq;
import com.pellatia.lanbedor.feature.bean.respbean.TransportDetailResp;
import com.pellatia.lanbedor.feature.bean.respbean.TravelOrderResp;
import com.pellatia.lanbedor.feature.ui.improve.order.contract.TransportTravelOrderImproveDetailContract;
import com.pellatia.lanbedor.feature.ui.improve.order.presenter.TransportTravelOrderDetailPresenterImpl;

public class FeatureTransportTravelOrderDetailActivity extends BaseMvpImproveActivity<TransportTravelOrderDetailPresenterImpl>
        implements TransportTravelOrderImproveDetailContract.TransportTravelOrderImproveDetailView {
    private TravelOrderResp order;
    @BindView(R.id.traval_order_detail_end)
    TextView traval_order_detail_end;
    @BindView(R.id.traval_order_detail_start)
    TextView traval_order_detail_start;
    @BindView(R.id.traval_order_detail_total_money)
    TextView traval_order_detail_total_money;
    @BindView(R.id.traval_order_detail_insurance_time_money)
    TextView traval_order_detail_insurance_time_money;

    @BindView(R.id.network_layout)
    NetworkLayout networkLayout;


    @Override
    protected int getContentView() {
        return R.layout.feature_transport_activity_travel_order_detail;
    }


    @Override
    protected TopLayout topLayout() {
        return null;
    }

    @Override
    protected void initData() {
        networkLayout.init(mActivity);
        networkLayout.setOnReconnect(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Without a connection, the retry only shows a toast and leaves the tip in place.
                // Otherwise it re-runs the same request as the first load.
                if (!NetWorkUtils.isNetWorkEnable(mActivity)) {
                    showToast(getResources().getString(R.string.network_error));
                } else {
                    getReq();
                }
                // The analytics click is recorded in both branches.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        getReq();
        findView(R.id.traval_order_detail_phone_img).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // No dialog opens when the contact number is empty, though the click is still
                // tracked below.
                if(!TextUtils.isEmpty(DeviceInfo.getContactPhone())){
                final BaseDialog dialog = new BaseDialog(mActivity);
                // Touching outside does not dismiss the dialog. It closes through the cancel
                // button, or after the call button starts the call.
                dialog.setTouchOutsideCancel(false)
                        .setTitle("呼叫客服")
                        .setMessage(DeviceInfo.getContactPhone())
                        .setCancelButton("取消", null)
                        .setPositiveButton("呼叫", new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View view) {
                                SettingUtils.callPhone(mActivity, DeviceInfo.getContactPhone());
                                dialog.dismiss();
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }
                        })
                        .show();}
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    /**
     * Re-reads the intent extra on every call, so a retry sends the same order id, creation time
     * and status. With no presenter or no extra it returns without a request, leaving the screen
     * unfilled and no tip shown.
     */
    public void getReq(){
        if (mPresenter == null) {
            return;
        }
        order = (TravelOrderResp) getIntent().getSerializableExtra("travelorder");
        if (order == null) {
            return;
        }
        TravelOrderDetailReq req = new TravelOrderDetailReq();
        req.setCreateTime(order.getCreateTime());
        req.setOrderId(order.getOrderId());
        req.setOrderStatus(order.getStatus());
        // The activity passes itself, so the presenter's result comes back through
        // showSerialIncomeOrderDetail or reqFailed.
        mPresenter.getSerialIncomeOrderDetail(this,req);
    }
    @Override
    protected TransportTravelOrderDetailPresenterImpl createPresenter() {
        return new TransportTravelOrderDetailPresenterImpl();
    }

    @Override
    public void showSerialIncomeOrderDetail(TransportDetailResp data) {
        // Hides any failure tip left from an earlier reqFailed.
        if (networkLayout != null) {
            networkLayout.dismissTip();
        }
        ((View) traval_order_detail_insurance_time_money.getParent()).setVisibility(data.getInsuranceMoney()<=0?View.GONE:View.VISIBLE);
        // Insurance is shown as a deduction with a leading minus. Its parent row was just set GONE
        // when the amount is zero or below, yet the text is still set. For example, insuranceMoney
        // 0 hides the row while it gets an unseen "- …元" string.
        traval_order_detail_insurance_time_money.setText("- " + StandardDataUtils.standardPrice(1,data.getInsuranceMoney()) + "元");
        ((View) traval_order_detail_total_money.getParent()).setVisibility(data.getOrderMoney()<=0?View.GONE:View.VISIBLE);
        // Same rule for the total: an orderMoney of 0 or less leaves its row GONE.
        traval_order_detail_total_money.setText(StandardDataUtils.standardPrice(1,data.getOrderMoney()) + "元");
        traval_order_detail_start.setText(data.getStartAddr());
        traval_order_detail_end.setText(data.getEndAddr());

    }

    @Override
    public void reqFailed() {
        // Shows the tip whose reconnect button leads back to getReq.
        if (networkLayout != null) {
            networkLayout.showNetworkTip();
        }
    }
}
