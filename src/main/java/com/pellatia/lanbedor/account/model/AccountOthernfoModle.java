/*
 * Adds one extra-info request to the inherited upload calls: a null request sent to the caller's
 * URL through RetrofitHelper.get.
 */
package com.pellatia.lanbedor.account.model;

import android.content.Context;

import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.lanbedor.account.model.i.AccountIOtherInfoModle;

public class AccountOthernfoModle extends AccountBaseUploadImgModle implements AccountIOtherInfoModle {

    @Override
    public void uploadOtherInfo(Context context, String url, OnResponeListener listener) {
        RetrofitHelper.getInstance().get(context,url,null, listener);
    }
}
