/*
 * Month income requests. getMonthSun and getMonthDetailList both send a WalletDetailReq through
 * RetrofitHelper.get with a null context. getMonthSun fixes the flag to false, while the detail
 * list takes isToast from the caller.
 */
package com.pellatia.lanbedor.feature.model;

import com.pellatia.library.base.BaseMvpModel;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.lanbedor.feature.bean.reqbean.WalletDetailReq;

public class IncomeMonthModel extends BaseMvpModel {

    public void getMonthSun(String url, WalletDetailReq req, OnResponeListener onResponeListener ){
        RetrofitHelper.getInstance().get(null,url,req,onResponeListener,false);
    }


    public void getMonthDetailList(String url, WalletDetailReq req, OnResponeListener onResponeListener,boolean isToast){
        RetrofitHelper.getInstance().get(null,url,req,onResponeListener,isToast);
    }

}
