/*
 * Declares a service-centre lookup that uses an AccountServiceCenterReq.
 */
package com.pellatia.lanbedor.account.model.i;

import android.content.Context;

import com.pellatia.library.http.OnResponeListener;
import com.pellatia.lanbedor.account.bean.reqbean.AccountServiceCenterReq;

/**
 * Implemented by AccountServiceCenterModle.
 */
public interface AccountIServiceCenterModle {
    void getServerCenter(Context context, String url, AccountServiceCenterReq req, OnResponeListener listener);
}
