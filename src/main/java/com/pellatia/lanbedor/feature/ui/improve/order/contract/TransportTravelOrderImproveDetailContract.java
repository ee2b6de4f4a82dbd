/*
 * Defines the MVP pieces for loading a transport order's detail. The view calls the presenter with
 * a request, and the presenter asks the model. The model answers through a response listener. The
 * presenter then hands the view either the loaded detail or a plain failure call.
 */
package com.pellatia.lanbedor.feature.ui.improve.order.contract;

import android.content.Context;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.base.BaseMvpView;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.lanbedor.feature.bean.reqbean.TravelOrderDetailReq;
import com.pellatia.lanbedor.feature.bean.respbean.TransportDetailResp;

public interface TransportTravelOrderImproveDetailContract {

    abstract class TravelOrderImproveDetailPresenter extends BaseMvpPresenter<TransportTravelOrderImproveDetailView> {
        /**
         * The implementation decides how the request maps to the model call, including the
         * separate createTime the model needs.
         */
        protected abstract void getSerialIncomeOrderDetail(Context context, TravelOrderDetailReq travelOrderDetailReq);
    }

    interface TransportTravelOrderImproveDetailModel{
        /**
         * The presenter receives no createTime of its own, so the implementation has to supply
         * this argument, for example from the request.
         */
        void getSerialIncomeOrderDetail(Context context, String createTime, TravelOrderDetailReq req, OnResponeListener<TransportDetailResp> listener);

    }

    interface TransportTravelOrderImproveDetailView extends BaseMvpView {
        void reqFailed();
        void showSerialIncomeOrderDetail(TransportDetailResp transportDetailResp);
    }
}
