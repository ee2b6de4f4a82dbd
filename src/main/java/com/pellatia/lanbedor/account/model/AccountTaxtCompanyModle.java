/*
 * Looks up a company from a car number, reusing the service-centre request bean.
 */
package com.pellatia.lanbedor.account.model;

import android.content.Context;

import com.pellatia.library.base.BaseMvpModel;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.lanbedor.account.bean.reqbean.AccountServiceCenterReq;
import com.pellatia.lanbedor.account.model.i.AccountITaxtCompanyModle;

public class AccountTaxtCompanyModle extends BaseMvpModel implements AccountITaxtCompanyModle {
    @Override
    public void getCompanyByCarNumber(Context context, String url, AccountServiceCenterReq req, OnResponeListener listener) {
        // This passes true as the extra argument, whereas the lookups in the other model files
        // pass false.
        RetrofitHelper.getInstance().get(context, url, req, listener,true);
    }
}
