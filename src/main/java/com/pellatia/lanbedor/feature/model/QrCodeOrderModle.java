/*
 * Implements IQrCodeOrder by calling the four-argument RetrofitHelper.get with only the url, a
 * null request and the listener, which receives the QR code result.
 */
package com.pellatia.lanbedor.feature.model;

import android.content.Context;

import com.pellatia.library.base.BaseMvpModel;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.lanbedor.feature.model.i.IQrCodeOrder;

public class QrCodeOrderModle extends BaseMvpModel implements IQrCodeOrder {
    @Override
    public void getQrCodeUrl(Context context,String url, OnResponeListener onResponeListener) {
        RetrofitHelper.getInstance().get(context,url,null,onResponeListener);
    }
}
