/*
 * Fetches the notification list by passing the caller's context, URL, request object and listener
 * straight to the shared RetrofitHelper with both trailing flags false.
 */
package com.pellatia.lanbedor.order.model;

import android.content.Context;

import com.pellatia.library.base.BaseMvpModel;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;

/**
 * 描    述：消息
 */

public class OrderMessageModel extends BaseMvpModel {

    public void getNotifyList(Context context,String url,Object object,OnResponeListener responeListener){
        RetrofitHelper.getInstance().get(context,url,object,responeListener,false,false);
    }
}
