/*
 * Fetches wallet and withdraw-info data through the shared RetrofitHelper instance's get call for
 * the given URL, passing null as the third argument and false as the last, and hands the outcome
 * to the caller's listener.
 */
package com.pellatia.lanbedor.feature.ui.improve.wallet.model;

import android.content.Context;

import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.lanbedor.feature.ui.improve.wallet.contract.WalletImproveContract;

public class WalletImproveModelImpl implements WalletImproveContract.WalletImproveModel {

    @Override
    public void getWallet(Context context, String url, OnResponeListener callback) {
        RetrofitHelper.getInstance().get(context, url, null, callback,false);
    }

    @Override
    public void getCheckWithdrawInfo(Context context, String url, OnResponeListener callback) {
        RetrofitHelper.getInstance().get(context, url, null, callback,false);
    }
}
