/*
 * Adds submitting basic info to the shared upload operations.
 */
package com.pellatia.lanbedor.account.model.i;

import android.content.Context;

import com.pellatia.library.http.OnResponeListener;
import com.pellatia.lanbedor.account.bean.reqbean.AccountUploadBasicInfoReq;

public interface AccountIBasicInfoModle extends AccountIBaseInfoModle {
    /**
     * Takes an AccountUploadBasicInfoReq, unlike the bean-less getBasicInfo it inherits.
     */
    void uploadBaseInfo(Context context, String url, AccountUploadBasicInfoReq req, OnResponeListener listener);
}
