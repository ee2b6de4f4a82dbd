/*
 * Trip requests for the running order, the order list and one order's detail, each made as a
 * RetrofitHelper.get call. Only getOrderList lets the caller choose the flag.
 */
package com.pellatia.lanbedor.feature.model;

import android.content.Context;

import com.pellatia.library.base.BaseMvpModel;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.lanbedor.feature.bean.reqbean.TravelOrderDetailReq;
import com.pellatia.lanbedor.feature.bean.reqbean.TravelOrderReq;

public class TravelOrderModle extends BaseMvpModel {

    /**
     * Takes context as the last parameter, unlike the other two methods, so check the argument
     * order when calling. The request is null.
     */
    public void getRunningOrder(String url, OnResponeListener onResponeListener,Context context) {
        RetrofitHelper.getInstance().get(context,url,null,onResponeListener);
    }

    public void getOrderList(Context context, String url, TravelOrderReq req, OnResponeListener onResponeListener,boolean isShowToast) {
        RetrofitHelper.getInstance().get(context,url,req,onResponeListener,isShowToast);
    }

    public void getOrderDetail(Context context,String url, TravelOrderDetailReq req, OnResponeListener onResponeListener) {
        RetrofitHelper.getInstance().get(context,url,req,onResponeListener);
    }

}
