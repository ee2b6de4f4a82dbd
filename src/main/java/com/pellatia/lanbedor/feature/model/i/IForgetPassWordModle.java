/*
 * Model contract for the forgotten-password flow. One call requests a verification code and the
 * other submits the replacement request. Both take a Context and a serial number and answer
 * through an OnResponeListener.
 */
package com.pellatia.lanbedor.feature.model.i;

import android.content.Context;

import com.pellatia.library.http.OnResponeListener;
import com.pellatia.lanbedor.feature.bean.reqbean.ForgetPassWordReq;
import com.pellatia.lanbedor.feature.bean.reqbean.VerifiCodeReq;

public interface IForgetPassWordModle {
    void getVerifiCode(Context context, String serialNum, VerifiCodeReq verifiCodeReq, OnResponeListener onResponeListener);
    void doReplace(Context thisContext, String serialNum, ForgetPassWordReq forgetPassWordReq, OnResponeListener onResponeListener);
}
