/*
 * Sends both withdraw requests through the shared RetrofitHelper instance as GET calls; the two
 * methods are identical and differ only in the URL the presenter passes in.
 */
package com.pellatia.lanbedor.feature.ui.improve.withdraw.model;

import android.content.Context;

import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.lanbedor.feature.bean.reqbean.WithdrawReq;
import com.pellatia.lanbedor.feature.ui.improve.withdraw.contract.WithDrawImproveContract;

public class WithDrawImproveModel implements WithDrawImproveContract.IWithDrawModel {
    @Override
    public void withdraw(Context context, String url, WithdrawReq params, OnResponeListener listener) {
        RetrofitHelper.getInstance().get(context, url, params, listener);
    }

    @Override
    public void confirmatWithDraw(Context context, String url, WithdrawReq params, OnResponeListener listener) {
        // Same call as withdraw; the endpoint is the only difference.
        RetrofitHelper.getInstance().get(context, url, params, listener);
    }
}
