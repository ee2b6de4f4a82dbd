/*
 * Requests a payment QR code for a trip order by sending the TravelOrderQrCodePayReq to
 * RetrofitHelper.get with the caller's context and url, and false as the last flag.
 */
package com.pellatia.lanbedor.feature.model;

import android.content.Context;

import com.pellatia.library.base.BaseMvpModel;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.lanbedor.feature.bean.reqbean.TravelOrderQrCodePayReq;

public class TravelOrderQrCodePayModel extends BaseMvpModel {
    public void getTravelOrderQrCode(Context context, String url, TravelOrderQrCodePayReq req, OnResponeListener onResponeListener){
        RetrofitHelper.getInstance().get(context,url,req,onResponeListener,false);
    }
}
