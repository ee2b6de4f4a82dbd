/*
 * Sends login, verification-code and advertisement requests to URLs the caller supplies. The login
 * call passes false as the extra flag of RetrofitHelper.get, while the code request uses the
 * four-argument overload.
 */
package com.pellatia.lanbedor.account.model;

import android.content.Context;

import com.pellatia.library.base.BaseMvpModel;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.lanbedor.account.bean.reqbean.AccountAdvertisementReq;
import com.pellatia.lanbedor.account.bean.reqbean.AccountLoginReq;
import com.pellatia.lanbedor.account.bean.reqbean.AccountVerifiCodeReq;
import com.pellatia.lanbedor.account.model.i.AccountILoginModle;

public class AccountLoginModle extends BaseMvpModel implements AccountILoginModle {


    @Override
    public void getLoginInfo(Context context, String url, AccountLoginReq loginReq, OnResponeListener listener) {
        RetrofitHelper.getInstance().get(context, url, loginReq, listener, false);
    }

    @Override
    public void getVerifiCode(Context context, String url, AccountVerifiCodeReq verifiCodeReq, OnResponeListener listener) {
        RetrofitHelper.getInstance().get(context, url, verifiCodeReq, listener);
    }

    /**
     * Not part of the interface and takes no Context: null is passed as the context to
     * RetrofitHelper.get, along with the false flag.
     */
    public void getAdvertisementInfo(String url, AccountAdvertisementReq orderAdvertisementReq, OnResponeListener listener) {
        RetrofitHelper.getInstance().get(null, url, orderAdvertisementReq, listener, false);
    }
}
