/*
 * Looks up service centres by passing an AccountServiceCenterReq to RetrofitHelper.get with false
 * as the extra argument.
 */
package com.pellatia.lanbedor.account.model;

import android.content.Context;

import com.pellatia.library.base.BaseMvpModel;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.lanbedor.account.bean.reqbean.AccountServiceCenterReq;
import com.pellatia.lanbedor.account.model.i.AccountIServiceCenterModle;

public class AccountServiceCenterModle extends BaseMvpModel implements AccountIServiceCenterModle {
    @Override
    public void getServerCenter(Context context, String url, AccountServiceCenterReq req, OnResponeListener listener) {
        // Uses the five-argument overload with false, as the personal and perfect-info lookups do.
        RetrofitHelper.getInstance().get(context,url,req,listener,false);
    }
}
