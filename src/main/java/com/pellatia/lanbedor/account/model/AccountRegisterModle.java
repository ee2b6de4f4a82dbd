/*
 * Handles the registration steps: checking a phone number, sending a verification code and
 * submitting the registration itself. Each step forwards its own request bean to
 * RetrofitHelper.get through the four-argument overload. No state is shared, so the order of the
 * steps is decided by the caller.
 */
package com.pellatia.lanbedor.account.model;

import android.content.Context;

import com.pellatia.library.base.BaseMvpModel;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.lanbedor.account.bean.reqbean.AccountCheckPhoneNumberReq;
import com.pellatia.lanbedor.account.bean.reqbean.AccountRegisterReq;
import com.pellatia.lanbedor.account.bean.reqbean.AccountVerifiCodeReq;
import com.pellatia.lanbedor.account.model.i.AccountIRegisterModle;

public class AccountRegisterModle extends BaseMvpModel implements AccountIRegisterModle {

    @Override
    public void getRegisterInfo(Context context, String url, AccountRegisterReq req, OnResponeListener listener) {
        // The registration bean is sent as given; RetrofitHelper delivers the response to the
        // listener.
        RetrofitHelper.getInstance().get(context, url, req, listener);
    }

    @Override
    public void getRegisterVerifiCode(Context context, String url, AccountVerifiCodeReq req, OnResponeListener listener) {
        // Uses a separate bean type from the registration call, so the code request can be sent
        // before the form is complete.
        RetrofitHelper.getInstance().get(context, url, req, listener);
    }

    @Override
    public void checkPhoneNum(Context context, String url, AccountCheckPhoneNumberReq req, OnResponeListener listener) {
        // Same pattern, carrying an AccountCheckPhoneNumberReq.
        RetrofitHelper.getInstance().get(context, url, req, listener);
    }
}
