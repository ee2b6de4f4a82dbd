/*
 * Adds uploading driving info to the shared base-info operations.
 */
package com.pellatia.lanbedor.account.model.i;

import android.content.Context;

import com.pellatia.library.http.OnResponeListener;
import com.pellatia.lanbedor.account.bean.reqbean.AccountDrivingInfoReq;

public interface AccountIDrivingInfoModle extends AccountIBaseInfoModle {
    /**
     * Carries an AccountDrivingInfoReq.
     */
    void uploadDrivingInfo(Context context, String url, AccountDrivingInfoReq req, OnResponeListener listener);
}
