/*
 * Extends the month income model with one request that sends the given request object as a GET to
 * the given URL through the shared Retrofit helper and reports back to the supplied listener.
 */
package com.pellatia.lanbedor.feature.ui.improve.income.model;

import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.lanbedor.feature.bean.reqbean.WalletDetailReq;
import com.pellatia.lanbedor.feature.model.IncomeMonthModel;

public class IncomeMonthImproveModel extends IncomeMonthModel {

    public void getNewMonthSun(String url,  WalletDetailReq req, OnResponeListener listener){
        RetrofitHelper.getInstance().get(null, url, req, listener,false);
    }
}
