/*
 * Wraps two order-pool requests, the pool list and a reservation grab, around the shared
 * RetrofitHelper. Each passes its typed request object and listener to the five-argument get with
 * a false flag.
 */
package com.pellatia.lanbedor.order.model;

import android.content.Context;

import com.pellatia.library.base.BaseMvpModel;
import com.pellatia.library.bean.http.req.RobOrder;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.lanbedor.order.bean.http.OrderPoolReq;

public class OrderPoolModel extends BaseMvpModel {

    public void getOrderPoolList(Context context, String url, OrderPoolReq object, OnResponeListener listener){
        RetrofitHelper.getInstance().get(context, url, object,listener,false);
    }

    public void getReservationRobOrder(Context context, String url, RobOrder object, OnResponeListener listener){
        RetrofitHelper.getInstance().get(context, url, object,listener,false);
    }
}
