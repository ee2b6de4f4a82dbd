/*
 * Implements ICancelAccountModle for account cancellation: fetching a verification code, checking
 * whether cancellation is allowed, and submitting it. Each call forwards to RetrofitHelper.get
 * with true as the last flag, while most models here pass false.
 */
package com.pellatia.lanbedor.feature.model;

import android.content.Context;

import com.pellatia.library.base.BaseMvpModel;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.lanbedor.feature.bean.reqbean.CancelAccountReq;
import com.pellatia.lanbedor.feature.bean.reqbean.VerifiCodeReq;
import com.pellatia.lanbedor.feature.model.i.ICancelAccountModle;

public class CancelAccountModle extends BaseMvpModel implements ICancelAccountModle {
    @Override
    public void getVerifiCode(Context context,String url, VerifiCodeReq req, OnResponeListener onResponeListener) {
        RetrofitHelper.getInstance().get(context,url,req,onResponeListener,true);
    }

    @Override
    public void cancelAccount(Context context,String url, CancelAccountReq req, OnResponeListener onResponeListener) {
        RetrofitHelper.getInstance().get(context,url,req,onResponeListener,true);
    }

    @Override
    //验证是否可注销接口
    public void checkUnregisterPreconditions(Context context, String url, OnResponeListener listener) {
        // Sends a null request, so only the url identifies the check.
        RetrofitHelper.getInstance().get(context,url,null,listener,true);
    }
}
