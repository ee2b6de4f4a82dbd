/*
 * Handles startup requests: a login with a stored token and a fetch of driver details. Both pass a
 * null Context to RetrofitHelper.
 */
package com.pellatia.lanbedor.account.model;

import android.content.Context;

import com.pellatia.library.base.BaseMvpModel;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.lanbedor.account.bean.reqbean.AccountLoginReq;

public class AccountSplashModle extends BaseMvpModel {
    public void doTokenLogin(String url, AccountLoginReq loginReq, OnResponeListener listener) {
        // The null Context lets this run before any screen is available to supply one.
        RetrofitHelper.getInstance().get(null, url, loginReq, listener,false);
    }

    public void getDriverDetailInfo(String url, OnResponeListener listener,Context context){
        // The Context argument is not forwarded; null is passed instead, as in doTokenLogin.
        RetrofitHelper.getInstance().get(null, url,null,listener,false);
    }
}
