/*
 * Loads the order list, the running order and order details through the shared RetrofitHelper.
 * These calls use different get overloads: the list uses the five-argument form, and the other two
 * use the four-argument form.
 */
package com.pellatia.lanbedor.order.model;

import android.content.Context;

import com.pellatia.library.base.BaseMvpModel;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.lanbedor.order.bean.http.OrderTravelDetailReq;
import com.pellatia.lanbedor.order.bean.http.OrderTravelReq;

/**
 * 描    述：订单列表
 */

public class OrderTravelFragmentModel extends BaseMvpModel {
    public void getOrderList(String url, OrderTravelReq orderTravelReq, OnResponeListener<PicketEntity> listener) {
        // Passes null as the context, so this request is not tied to any caller.
        RetrofitHelper.getInstance().get(null,url, orderTravelReq,listener,false);
    }

    public void getRunningOrder(String url, OnResponeListener listener,Context requestTag){
        // The requestTag parameter goes into the context slot, with no request object.
        RetrofitHelper.getInstance().get(requestTag,url,null,listener);
    }

    /**
     * 订单详情
     * @param context
     * @param url
     * @param orderTravelReq
     * @param listener
     */
    public void getOrderDetail(Context context,String url,OrderTravelDetailReq orderTravelReq,OnResponeListener listener){
        RetrofitHelper.getInstance().get(context,url,orderTravelReq,listener);
    }

}
