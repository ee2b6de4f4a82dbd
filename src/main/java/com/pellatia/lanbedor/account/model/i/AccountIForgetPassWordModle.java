/*
 * Declares requesting a verification code and replacing a forgotten password.
 */
package com.pellatia.lanbedor.account.model.i;

import android.content.Context;

import com.pellatia.library.http.OnResponeListener;
import com.pellatia.lanbedor.account.bean.reqbean.AccountForgetPassWordReq;
import com.pellatia.lanbedor.account.bean.reqbean.AccountVerifiCodeReq;

public interface AccountIForgetPassWordModle {
    void getVerifiCode(Context context, String url, AccountVerifiCodeReq req, OnResponeListener listener);

    /**
     * Takes an AccountForgetPassWordReq, while the code request uses the shared
     * AccountVerifiCodeReq.
     */
    void doReplace(Context context, String url, AccountForgetPassWordReq req, OnResponeListener listener);
}
