/*
 * Declares a password login and its verification-code request.
 */
package com.pellatia.lanbedor.account.model.i;

import android.content.Context;

import com.pellatia.library.http.OnResponeListener;
import com.pellatia.lanbedor.account.bean.reqbean.AccountLoginReq;
import com.pellatia.lanbedor.account.bean.reqbean.AccountVerifiCodeReq;

public interface AccountILoginModle{
    void getLoginInfo(Context context, String url, AccountLoginReq loginReq, OnResponeListener listener);

    /**
     * The parameter name starts with a capital letter but is an ordinary argument.
     */
    void getVerifiCode(Context context, String url, AccountVerifiCodeReq SendVeriCodeReq, OnResponeListener listener);
}
