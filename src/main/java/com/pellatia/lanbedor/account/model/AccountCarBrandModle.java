/*
 * Fetches the car brand list and the service centres through RetrofitHelper.get, both passing
 * false as the extra flag. getCarBrand sends a null request, while getServerCenter sends the
 * centre request object.
 */
package com.pellatia.lanbedor.account.model;

import android.content.Context;

import com.pellatia.library.base.BaseMvpModel;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.lanbedor.account.bean.reqbean.AccountServiceCenterReq;
import com.pellatia.lanbedor.account.model.i.AccountICarBrandModle;

public class AccountCarBrandModle extends BaseMvpModel implements AccountICarBrandModle {

    @Override
    public void getCarBrand(Context context, String url, OnResponeListener listener) {
        RetrofitHelper.getInstance().get(context, url, null, listener, false);
    }

    @Override
    public void getServerCenter(Context context, String url, AccountServiceCenterReq centerReq, OnResponeListener listener) {
        RetrofitHelper.getInstance().get(context, url, centerReq, listener, false);
    }
}
