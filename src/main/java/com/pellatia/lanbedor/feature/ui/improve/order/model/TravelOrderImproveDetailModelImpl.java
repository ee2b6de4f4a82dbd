/*
 * Wraps four order requests for the travel-order detail screen: each method packs its parameters
 * into a JSON object or request bean and sends a GET through the RetrofitHelper singleton, with
 * results delivered to the caller's listener. Three methods take their URL from the caller, while
 * the evaluation-status query builds its own from AccessLayerHostNew and a fixed path.
 */
package com.pellatia.lanbedor.feature.ui.improve.order.model;

import android.content.Context;

import com.google.gson.JsonObject;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.lanbedor.feature.bean.reqbean.TravelOrderDetailReq;
import com.pellatia.lanbedor.feature.ui.improve.order.contract.TravelOrderImproveDetailContract;

public  class TravelOrderImproveDetailModelImpl implements TravelOrderImproveDetailContract.TravelOrderImproveDetailModel {


    /**
     * 查询是否有未支付的行程订单
     */
    @Override
    public void getOrderNoPayStatus(Context mContext,String url, String orderId, OnResponeListener onResponeListener) {
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("orderId", orderId);
        RetrofitHelper.getInstance().get(mContext, url, mJsonObject, onResponeListener, false);
    }

    /**
     *  查询到有订单，将关注用户支付开启
     */
    @Override
    public void getToAttentionUserToPayForOrderNoPay(Context mContext, String url, String orderId, String userPhone, OnResponeListener onResponeListener) {
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("orderId", orderId);
        // The caller's userPhone is sent under the key passengerPhone alongside the order id.
        mJsonObject.addProperty("passengerPhone", userPhone);
        RetrofitHelper.getInstance().get(mContext, url, mJsonObject, onResponeListener, false);
    }

    /**
     * 获取订单详情
     */
    @Override
    public void getOrderDetail(Context mContext,String url,TravelOrderDetailReq req,OnResponeListener onResponeListener) {
        // The request bean itself is passed as the query object, instead of a hand-built
        // JsonObject.
        RetrofitHelper.getInstance().get(mContext,url,req,onResponeListener, false);
    }

    /**
     * 获取评价状态
     */
    @Override
    public void getTravelEvaluateStatus(Context mContext,String orderId,OnResponeListener onResponeListener){
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("orderId", orderId);
        // Uses the overload without the trailing false flag that the other three calls pass.
        RetrofitHelper.getInstance().get(mContext, AccessLayerHostNew.getInstance().getUrl("/carOrder/driver/comment/status"), mJsonObject, onResponeListener);
    }
}
