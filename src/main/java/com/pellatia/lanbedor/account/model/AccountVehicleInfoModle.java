/*
 * Sends vehicle information and fetches car colours through RetrofitHelper.get.
 * AccountICarInfoModle extends AccountIBaseInfoModle, whose getOcrSign, upLoadImg and getBasicInfo
 * are not defined here, so they come from AccountBaseUploadImgModle.
 */
package com.pellatia.lanbedor.account.model;

import android.content.Context;

import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.lanbedor.account.bean.reqbean.AccountVehicleInfoReq;
import com.pellatia.lanbedor.account.model.i.AccountICarInfoModle;

public class AccountVehicleInfoModle extends AccountBaseUploadImgModle implements AccountICarInfoModle {
    @Override
    public void uploadCarInfo(Context context, String url, AccountVehicleInfoReq req, OnResponeListener listener) {
        // The vehicle bean is passed unchanged, using the four-argument overload.
        RetrofitHelper.getInstance().get(context, url, req, listener);
    }

    @Override
    public void getCarColor(Context context, String url, OnResponeListener listener) {
        // Has the same body as getCarColor in AccountPerfectInfoModle.
        RetrofitHelper.getInstance().get(context, url,null,listener);
    }
}
