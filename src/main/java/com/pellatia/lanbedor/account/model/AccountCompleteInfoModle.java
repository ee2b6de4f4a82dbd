/*
 * Both calls send a null request to a caller-supplied URL. getBasicInfo passes false as the extra
 * flag of RetrofitHelper.get, while getSubmitAudit uses the four-argument overload.
 */
package com.pellatia.lanbedor.account.model;

import android.content.Context;

import com.pellatia.library.base.BaseMvpModel;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.lanbedor.account.model.i.AccountICompleteInfoModle;

public class AccountCompleteInfoModle extends BaseMvpModel implements AccountICompleteInfoModle {

    @Override
    public void getBasicInfo(Context context, String url, OnResponeListener listener) {
        RetrofitHelper.getInstance().get(context,url,null, listener, false);
    }

    @Override
    public void getSubmitAudit(Context context, String url, OnResponeListener listener) {
        RetrofitHelper.getInstance().get(context,url,null, listener);
    }
}
