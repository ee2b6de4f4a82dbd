/*
 * Sends the quick-login request and the verification-code request to URLs the caller supplies.
 * getFastLoginInfo passes false as the extra flag of RetrofitHelper.get, while getVerifiCode uses
 * the four-argument overload.
 */
package com.pellatia.lanbedor.account.model;

import android.content.Context;

import com.pellatia.library.base.BaseMvpModel;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.lanbedor.account.bean.reqbean.AccountFastLoginReq;
import com.pellatia.lanbedor.account.bean.reqbean.AccountVerifiCodeReq;
import com.pellatia.lanbedor.account.model.i.AccountIFastLoginModle;

public class AccountFastLoginModle extends BaseMvpModel implements AccountIFastLoginModle {

    @Override
    public void getFastLoginInfo(Context context, String url, AccountFastLoginReq req, OnResponeListener listener) {
        RetrofitHelper.getInstance().get(context,url,req, listener, false);
    }

    @Override
    public void getVerifiCode(Context context, String url, AccountVerifiCodeReq verifiCodeReq, OnResponeListener listener) {
        RetrofitHelper.getInstance().get(context,url,verifiCodeReq, listener);
    }
}
