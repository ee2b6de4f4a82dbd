/*
 * Requests the running order by forwarding the URL and listener to the four-argument
 * RetrofitHelper get, with null for both the context and the request object.
 */
package com.pellatia.lanbedor.order.model;

import android.content.Context;

import com.pellatia.library.base.BaseMvpModel;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;

public class OrderTravelModel extends BaseMvpModel {

    //获取运行中订单
    public void getRunningOrder(String url, OnResponeListener listener,Context requestTag){
        RetrofitHelper.getInstance().get(null,url,null,listener);
    }

}
