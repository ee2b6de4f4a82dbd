/*
 * Reads and saves order-receiving settings. Both go through the same five-argument RetrofitHelper
 * get call.
 */
package com.pellatia.lanbedor.order.model;

import android.content.Context;

import com.pellatia.library.base.BaseMvpModel;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.lanbedor.order.bean.req.OrderTakeTypeReq;

public class OrderToSettingModel extends BaseMvpModel {

    //获取接单设置
    public void getOrderReceiveSetting(Context context, String url, OnResponeListener listener){
        RetrofitHelper.getInstance().get(context,url,null,listener,false);
    }

    //保存接单设置
    public void saveOrderReceiveSetting(Context context, String url, OrderTakeTypeReq orderTakeTypeReq,OnResponeListener listener){
        // Saving also uses get: the settings object travels as the request object, not through a
        // separate write call.
        RetrofitHelper.getInstance().get(context,url,orderTakeTypeReq,listener,false);
    }
}
