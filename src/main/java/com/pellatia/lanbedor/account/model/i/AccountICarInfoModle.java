/*
 * Adds vehicle upload and colour lookup to the shared base-info operations.
 */
package com.pellatia.lanbedor.account.model.i;

import android.content.Context;

import com.pellatia.library.http.OnResponeListener;
import com.pellatia.lanbedor.account.bean.reqbean.AccountVehicleInfoReq;

public interface AccountICarInfoModle extends AccountIBaseInfoModle{
    void uploadCarInfo(Context context, String url, AccountVehicleInfoReq req, OnResponeListener listener);
    /**
     * Matches the getCarColor signature in AccountIPerfectInfoModle.
     */
    void getCarColor(Context context,String url,OnResponeListener listener);
}
