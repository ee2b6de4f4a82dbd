/*
 * Supplies the hot-map model for its contract by forwarding the URL, request object and listener
 * to the shared RetrofitHelper. Its second trailing flag is true, not false.
 */
package com.pellatia.lanbedor.order.model;

import android.content.Context;

import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.lanbedor.order.contract.OrderHotMapContract;

public class OrderHotMapModelImpl implements OrderHotMapContract.IOrderHotMapModel{

    @Override
    public void requestOrderHotMapData(Context context, String url, Object object, OnResponeListener responeListener) {
        RetrofitHelper.getInstance().get(context, url, object, responeListener,false,true);
    }
}
