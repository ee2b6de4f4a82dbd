/*
 * Implements IForgetPassWordModle. getVerifiCode sends the code request and doReplace sends the
 * password change request, both through the four-argument RetrofitHelper.get overload.
 */
package com.pellatia.lanbedor.feature.model;

import android.content.Context;

import com.pellatia.library.base.BaseMvpModel;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.lanbedor.feature.bean.reqbean.ForgetPassWordReq;
import com.pellatia.lanbedor.feature.bean.reqbean.VerifiCodeReq;
import com.pellatia.lanbedor.feature.model.i.IForgetPassWordModle;

public class ForgetPassWordModle extends BaseMvpModel implements IForgetPassWordModle {
    @Override
    public void getVerifiCode(Context context,String url, VerifiCodeReq req, OnResponeListener onResponeListener) {
        RetrofitHelper.getInstance().get(context,url,req,onResponeListener);
    }

    @Override
    public void doReplace(Context context,String url, ForgetPassWordReq req, OnResponeListener onResponeListener) {
        // Keeps nothing from getVerifiCode, so anything the server needs from that step must
        // travel in req.
        RetrofitHelper.getInstance().get(context,url,req,onResponeListener);
    }
}
