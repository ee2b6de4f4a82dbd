/*
 * Covers the withdrawal flow: reading withdrawal info, checking a bank account and submitting the
 * withdrawal. Each is a single call to RetrofitHelper.get. The class implements no interface, so
 * callers must use it directly.
 */
package com.pellatia.lanbedor.account.model;

import android.content.Context;

import com.pellatia.library.base.BaseMvpModel;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.lanbedor.account.bean.reqbean.AccountWithdrawBankCheckReq;
import com.pellatia.lanbedor.account.bean.reqbean.AccountWithdrawReq;

public class AccountWithdrawModel extends BaseMvpModel {
    public void getWithdrawInfo(Context context, String url, OnResponeListener listener) {
        // Sends no request bean and passes false as the extra argument, unlike the two calls
        // below.
        RetrofitHelper.getInstance().get(context, url, null, listener,false);
    }

    public void getBankCheck(Context context, String url, AccountWithdrawBankCheckReq req, OnResponeListener listener) {
        // The bank check has its own request bean, separate from the withdrawal bean.
        RetrofitHelper.getInstance().get(context, url, req, listener);
    }

    public void withdraw(Context context, String url, AccountWithdrawReq req, OnResponeListener listener) {
        // The withdrawal bean is sent as given through the four-argument overload.
        RetrofitHelper.getInstance().get(context, url, req, listener);
    }
}
