/*
 * Forwards bank card calls to RetrofitHelper.get. Reading the bound card info passes false as the
 * fifth argument, while verify and bindCard use the four-argument overload.
 */
package com.pellatia.lanbedor.feature.model;

import android.content.Context;

import com.pellatia.library.base.BaseMvpModel;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.lanbedor.feature.bean.reqbean.BindCardInfoReq;
import com.pellatia.lanbedor.feature.bean.reqbean.BindCardReq;
import com.pellatia.lanbedor.feature.bean.reqbean.VerifiCodeReq;

public class BindCardModel extends BaseMvpModel {
    public void getBindCardInfo(Context context, String url, BindCardInfoReq req, OnResponeListener onResponeListener){
        RetrofitHelper.getInstance().get(context,url,req,onResponeListener,false);
    }

    /**
     * Sends a verification code request. This model keeps no state between verify and bindCard, so
     * the order of those calls is up to the caller.
     */
    public void verify(Context context, String url, VerifiCodeReq req, OnResponeListener onResponeListener){
        RetrofitHelper.getInstance().get(context,url,req,onResponeListener);
    }

    public void bindCard(Context context, String url, BindCardReq req, OnResponeListener onResponeListener){
        RetrofitHelper.getInstance().get(context,url,req,onResponeListener);
    }
}
