/*
 * Adds driving-info submission to the inherited image upload; the request object goes to the
 * caller's URL through the four-argument RetrofitHelper.get.
 */
package com.pellatia.lanbedor.account.model;

import android.content.Context;

import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.lanbedor.account.bean.reqbean.AccountDrivingInfoReq;
import com.pellatia.lanbedor.account.model.i.AccountIDrivingInfoModle;

public class AccountDrivingInfoModle extends AccountBaseUploadImgModle implements AccountIDrivingInfoModle {

    @Override
    public void uploadDrivingInfo(Context context, String url, AccountDrivingInfoReq req, OnResponeListener listener) {
        RetrofitHelper.getInstance().get(context,url,req, listener);
    }
}
