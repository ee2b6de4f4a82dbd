/*
 * Fetches city configuration through the shared RetrofitHelper's five-argument get. It sends no
 * request object, and the listener is typed to receive a PicketEntity result.
 */
package com.pellatia.lanbedor.order.model;

import android.content.Context;

import com.pellatia.library.base.BaseMvpModel;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.library.mqtt.PicketEntity;

public class OrderMyFragmentModel extends BaseMvpModel {

    public void getCityConiguration(Context context, String url, OnResponeListener<PicketEntity> listener){
        RetrofitHelper.getInstance().get(context, url, null, listener, false);
    }

}
