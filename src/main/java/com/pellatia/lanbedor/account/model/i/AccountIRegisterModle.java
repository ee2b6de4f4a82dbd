/*
 * Declares the registration calls, each with its own request bean.
 */
package com.pellatia.lanbedor.account.model.i;

import android.content.Context;

import com.pellatia.library.http.OnResponeListener;
import com.pellatia.lanbedor.account.bean.reqbean.AccountCheckPhoneNumberReq;
import com.pellatia.lanbedor.account.bean.reqbean.AccountRegisterReq;
import com.pellatia.lanbedor.account.bean.reqbean.AccountVerifiCodeReq;

public interface AccountIRegisterModle {
    /**
     * Carries the full registration form.
     */
    void getRegisterInfo(Context context, String url, AccountRegisterReq req, OnResponeListener listener);

    void getRegisterVerifiCode(Context context, String url, AccountVerifiCodeReq req, OnResponeListener listener);

    /**
     * Takes an AccountCheckPhoneNumberReq.
     */
    void checkPhoneNum(Context context, String url, AccountCheckPhoneNumberReq req, OnResponeListener listener);
}
