/*
 * Loads one order's detail and its evaluation status for the view. getOrderDetail builds its URL
 * from FeatureUrlManager and treats a reply without an order ID the same as a failed request.
 * getTravelEvaluateStatus passes only the order number and lets the model address the request. The
 * two calls are independent, and each reports to its own pair of view methods.
 */
package com.pellatia.lanbedor.feature.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.lanbedor.feature.bean.reqbean.TravelOrderDetailReq;
import com.pellatia.lanbedor.feature.bean.respbean.TravelEvaluateStatusResp;
import com.pellatia.lanbedor.feature.bean.respbean.TravelOrderDetailResp;
import com.pellatia.lanbedor.feature.manager.FeatureUrlManager;
import com.pellatia.lanbedor.feature.model.TravelOrderDetailModle;
import com.pellatia.lanbedor.feature.view.TravelOrderDetailView;

public class TravelOrderDetailPresenter extends BaseMvpPresenter<TravelOrderDetailView> {

    /**
     * Both requests go through this model, created in the constructor.
     */
    private TravelOrderDetailModle model;

    public TravelOrderDetailPresenter() {
        model = new TravelOrderDetailModle();
    }

    /**
     * 获取订单详情
     */
    public void getOrderDetail(Context context, TravelOrderDetailReq req) {
        String path = FeatureUrlManager.getInstance().getOrderDetailUrl();
        model.getOrderDetail(context, AccessLayerHostNew.getInstance().getUrl(path), req, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity result) {
                TravelOrderDetailResp detailResp = result.getDataBean(TravelOrderDetailResp.class);
                if (getView() != null) {
                    // A detail counts as valid only if it parsed and has a non-empty order ID;
                    // anything else goes to reqFailed, the same view method used when the request
                    // itself fails.
                    if (detailResp != null && !TextUtils.isEmpty(detailResp.getOrderId())) {
                        getView().showOrderDetail(detailResp);
                    } else {
                        getView().reqFailed();
                    }
                }
            }

            @Override
            public void failed(String errMsg) {
                super.failed(errMsg);
                if (getView() != null) {
                    getView().reqFailed();
                }
            }
        });
    }

    public void getTravelEvaluateStatus(Context mContext, String orderNo) {
        model.getTravelEvaluateStatus(mContext, orderNo, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                // A null entity produces no view callback at all, while an entity whose data does
                // not parse still reaches the view as a null status.
                if (picketEntity != null) {
                    TravelEvaluateStatusResp travelEvaluateStatusResp = picketEntity.getDataBean(TravelEvaluateStatusResp.class);
                    if (getView() != null) {
                        getView().travleDetaileSuccess(travelEvaluateStatusResp);
                    }
                }
            }

            @Override
            public void failed(String errMsg) {
                super.failed(errMsg);
                if (getView() != null) {
                    // The error message is passed through unchanged, unlike getOrderDetail, whose
                    // failure callback carries no message.
                    getView().travleDetaileFailed(errMsg);
                }
            }
        });
    }
}
