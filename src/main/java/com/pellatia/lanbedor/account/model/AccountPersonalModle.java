/*
 * Loads the personal profile by passing the URL and listener to RetrofitHelper.get with no request
 * bean and false as the extra argument.
 */
package com.pellatia.lanbedor.account.model;

import android.content.Context;

import com.pellatia.library.base.BaseMvpModel;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.lanbedor.account.model.i.AccountIPersonalModle;

public class AccountPersonalModle extends BaseMvpModel implements AccountIPersonalModle {
    @Override
    public void getPersonalInfo(String url, Context context, OnResponeListener listener) {
        // The interface takes url before context, but RetrofitHelper takes context first, so the
        // order is swapped here.
        RetrofitHelper.getInstance().get(context, url, null, listener,false);
    }
}
