/*
 * Declares a quick login and the verification-code request that comes before it.
 */
package com.pellatia.lanbedor.account.model.i;

import android.content.Context;

import com.pellatia.library.http.OnResponeListener;
import com.pellatia.lanbedor.account.bean.reqbean.AccountFastLoginReq;
import com.pellatia.lanbedor.account.bean.reqbean.AccountVerifiCodeReq;

public interface AccountIFastLoginModle {
    void getFastLoginInfo(Context context, String url, AccountFastLoginReq req, OnResponeListener listener);

    /**
     * Reuses AccountVerifiCodeReq, the same bean as the register and password flows.
     */
    void getVerifiCode(Context context, String url, AccountVerifiCodeReq req, OnResponeListener listener);
}
