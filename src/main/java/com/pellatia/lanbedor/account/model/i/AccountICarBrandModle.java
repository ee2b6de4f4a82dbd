/*
 * Declares a service-centre lookup and a car-brand fetch; it does not extend
 * AccountIBaseInfoModle.
 */
package com.pellatia.lanbedor.account.model.i;

import android.content.Context;

import com.pellatia.library.http.OnResponeListener;
import com.pellatia.lanbedor.account.bean.reqbean.AccountServiceCenterReq;

public interface AccountICarBrandModle {
    /**
     * Same signature as AccountIServiceCenterModle.getServerCenter.
     */
    void getServerCenter(Context context, String url, AccountServiceCenterReq req, OnResponeListener listener);
    void getCarBrand(Context context,String url,OnResponeListener listener);
}
