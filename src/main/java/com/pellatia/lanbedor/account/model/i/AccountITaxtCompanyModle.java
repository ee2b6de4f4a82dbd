/*
 * Declares a company lookup keyed by car number.
 */
package com.pellatia.lanbedor.account.model.i;

import android.content.Context;

import com.pellatia.library.http.OnResponeListener;
import com.pellatia.lanbedor.account.bean.reqbean.AccountServiceCenterReq;

public interface AccountITaxtCompanyModle {
    /**
     * Reuses AccountServiceCenterReq as the request bean.
     */
    void getCompanyByCarNumber(Context context, String url, AccountServiceCenterReq req, OnResponeListener listener);
}
