/*
 * Model contract for a travel order's detail screen. It loads the order detail from a request bean
 * and fetches the travel evaluation status, and both calls answer through an OnResponeListener.
 */
package com.pellatia.lanbedor.feature.model.i;

import android.content.Context;

import com.pellatia.library.http.OnResponeListener;
import com.pellatia.lanbedor.feature.bean.reqbean.TravelOrderDetailReq;

public interface ITravelOrderDetailModle {
    void getOrderDetail(Context context, String serialNum, TravelOrderDetailReq travelOrderDetailReq, OnResponeListener onResponeListener);
    void getTravelEvaluateStatus(Context context, String serialNum, OnResponeListener onResponeListener);
}
