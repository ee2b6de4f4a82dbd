/*
 * Requests a verification code and then submits the password replacement, each to a
 * caller-supplied URL. Both use the four-argument RetrofitHelper.get and pass their request
 * objects through unchanged.
 */
package com.pellatia.lanbedor.account.model;

import android.content.Context;

import com.pellatia.library.base.BaseMvpModel;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.lanbedor.account.bean.reqbean.AccountForgetPassWordReq;
import com.pellatia.lanbedor.account.bean.reqbean.AccountVerifiCodeReq;
import com.pellatia.lanbedor.account.model.i.AccountIForgetPassWordModle;

public class AccountForgetPassWordModle extends BaseMvpModel implements AccountIForgetPassWordModle {

    @Override
    public void getVerifiCode(Context context, String url, AccountVerifiCodeReq verifiCodeReq, OnResponeListener listener) {
        RetrofitHelper.getInstance().get(context,url,verifiCodeReq, listener);
    }

    @Override
    public void doReplace(Context context, String url, AccountForgetPassWordReq req, OnResponeListener listener) {
        RetrofitHelper.getInstance().get(context,url,req, listener);
    }
}
