/*
 * Model for the list screen. It makes one bank-list request through RetrofitHelper get with no
 * request object and hands the reply to the presenter's listener.
 */
package com.pellatia.lanbedor.feature.ui.improve.bankcard.model;

import android.content.Context;

import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.lanbedor.feature.ui.improve.bankcard.contract.BankListContract;

public class BankCardImproveModelImpl implements BankListContract.IBankListModel {


    @Override
    public void getrBankListInfo(Context context, String url, OnResponeListener onResponeListener) {
        RetrofitHelper.getInstance().get(context, url, null, onResponeListener, true);
    }
}
