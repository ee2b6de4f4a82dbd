/*
 * Adds basic-info submission to the inherited upload calls; RetrofitHelper.get sends the caller's
 * request object to the caller-supplied URL and reports to the listener.
 */
package com.pellatia.lanbedor.account.model;

import android.content.Context;

import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.lanbedor.account.bean.reqbean.AccountUploadBasicInfoReq;
import com.pellatia.lanbedor.account.model.i.AccountIBasicInfoModle;

public class AccountBasicInfoModle extends AccountBaseUploadImgModle implements AccountIBasicInfoModle {

    @Override
    public void uploadBaseInfo(Context context, String url, AccountUploadBasicInfoReq req, OnResponeListener listener) {
        RetrofitHelper.getInstance().get(context, url, req, listener);
    }
}
