/*
 * Model for the bind screen. Each of the four operations is sent through the shared RetrofitHelper
 * get call with the presenter's URL, the request object and the presenter's listener, which then
 * receives the reply. The model holds no state, so calls are independent of one another.
 */
package com.pellatia.lanbedor.feature.ui.improve.bankcard.model;

import android.content.Context;

import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.lanbedor.feature.bean.reqbean.BindCardReq;
import com.pellatia.lanbedor.feature.bean.reqbean.VerifiCodeReq;
import com.pellatia.lanbedor.feature.bean.reqbean.WithdrawBankCheckReq;
import com.pellatia.lanbedor.feature.ui.improve.bankcard.contract.BankBindContract;

public class BankBindCardImproveModelImpl implements BankBindContract.IBankBindModel {

    @Override
    public void getBankCheck(Context context, String url, WithdrawBankCheckReq bankReq, OnResponeListener onResponeListener) {
        RetrofitHelper.getInstance().get(context, url, bankReq, onResponeListener, true);
    }

    @Override
    public void bindCard(Context context, String url, BindCardReq bindCardReq, OnResponeListener onResponeListener) {
        // Binding goes through get like the other operations, not through a separate method.
        RetrofitHelper.getInstance().get(context, url, bindCardReq, onResponeListener, true);
    }

    @Override
    public void getrBankListInfo(Context context, String url, OnResponeListener onResponeListener) {
        // null is passed as the request object because the bank-list lookup carries nothing beyond
        // the URL.
        RetrofitHelper.getInstance().get(context, url, null, onResponeListener, true);
    }

    @Override
    public void verify(Context context, String url, VerifiCodeReq verifiCodeReq, OnResponeListener onResponeListener) {
        RetrofitHelper.getInstance().get(context, url, verifiCodeReq, onResponeListener, true);
    }
}
