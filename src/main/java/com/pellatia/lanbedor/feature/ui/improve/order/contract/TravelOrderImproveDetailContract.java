/*
 * Defines the MVP pieces for a travel order's detail screen. There are four requests: the order
 * detail, its evaluation status, its no-pay status, and a reminder asking the user to pay. Each
 * presenter method has a model counterpart that reports back through an OnResponeListener. The
 * presenter turns each result into a success or failure callback on the view. The signatures
 * differ between layers, so presenter implementations must fill in the model arguments that
 * callers don't pass.
 */
package com.pellatia.lanbedor.feature.ui.improve.order.contract;

import android.content.Context;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.base.BaseMvpView;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.lanbedor.feature.bean.reqbean.TravelOrderDetailReq;
import com.pellatia.lanbedor.feature.bean.respbean.TravelEvaluateStatusResp;
import com.pellatia.lanbedor.feature.bean.respbean.TravelOrderDetailResp;
import com.pellatia.lanbedor.feature.ui.improve.order.bean.TravelOrderNoPayStatusInfoJson;

public interface TravelOrderImproveDetailContract {

    abstract class TravelOrderImproveDetailPresenter extends BaseMvpPresenter<TravelOrderImproveDetailView> {
        /**
         * Pairs with showOrderDetail on success and reqFailed on failure.
         */
        public abstract void getOrderDetail(Context context, TravelOrderDetailReq travelOrderDetailReq);
        /**
         * Pairs with travleDetaileSuccess and travleDetaileFailed, which carries a message.
         */
        public abstract void getTravelEvaluateStatus(Context context, String orderId);
        /**
         * The model version also takes a payType that this method lacks, so the implementation
         * must choose it.
         */
        public abstract void getOrderNoPayStatus(Context context, String orderId);
        /**
         * The model version takes an extra type argument besides payType, which the implementation
         * supplies.
         */
        public abstract void getToAttentionUserToPayForOrderNoPay(Context context, String orderId,String payType);
    }

    interface TravelOrderImproveDetailModel{
        void getOrderDetail(Context context,String createTime,TravelOrderDetailReq req,OnResponeListener<TravelOrderDetailResp> listener);

        /**
         * Callers pass the order id into this carpoolAlongOrderId parameter.
         */
        void getTravelEvaluateStatus(Context context, String carpoolAlongOrderId, OnResponeListener<TravelEvaluateStatusResp> listener);

        void getOrderNoPayStatus(Context context,String orderId,String payType,OnResponeListener<TravelOrderNoPayStatusInfoJson> listener);

        void getToAttentionUserToPayForOrderNoPay(Context context,String orderId,String type,String payType,OnResponeListener<TravelOrderNoPayStatusInfoJson> listener);
    }

    interface TravelOrderImproveDetailView extends BaseMvpView {
        void showOrderDetail(TravelOrderDetailResp travelOrderDetailResp);
        void reqFailed();
        void travleDetaileSuccess(TravelEvaluateStatusResp travelEvaluateStatusResp);
        void travleDetaileFailed(String msg);

        void getOrderNoPayUserToPaySuccess(TravelOrderNoPayStatusInfoJson travelOrderNoPayStatusInfoJson);
        /**
         * Unlike getOrderNoPayStatusFaile, this failure callback carries no message.
         */
        void getOrderNoPayUserToPayFaile();

        void getOrderNoPayStatusSuccess(TravelOrderNoPayStatusInfoJson travelOrderNoPayStatusInfoJson);
        void getOrderNoPayStatusFaile(String message);
    }
}
