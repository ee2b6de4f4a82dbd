/*
 * Model contract for cancelling an account. It checks the unregister preconditions, requests a
 * verification code and cancels the account. Each call takes a Context and a serial number and
 * answers through an OnResponeListener.
 */
package com.pellatia.lanbedor.feature.model.i;

import android.content.Context;

import com.pellatia.library.http.OnResponeListener;
import com.pellatia.lanbedor.feature.bean.reqbean.CancelAccountReq;
import com.pellatia.lanbedor.feature.bean.reqbean.VerifiCodeReq;

public interface ICancelAccountModle {
    void checkUnregisterPreconditions(Context context, String serialNum, OnResponeListener onResponeListener);
    void cancelAccount(Context context, String serialNum, CancelAccountReq cancelAccountReq, OnResponeListener onResponeListener);
    void getVerifiCode(Context context, String serialNum, VerifiCodeReq verifiCodeReq, OnResponeListener onResponeListener);
}
