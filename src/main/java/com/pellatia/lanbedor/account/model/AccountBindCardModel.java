/*
 * Sends three bank-card requests to URLs the caller supplies. getBindCardInfo uses the
 * five-argument RetrofitHelper.get with false as the last flag. verify and bindCard use the
 * four-argument overload, passing their request objects through unchanged.
 */
package com.pellatia.lanbedor.account.model;

import android.content.Context;

import com.pellatia.library.base.BaseMvpModel;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.lanbedor.account.bean.reqbean.AccountBindCardInfoReq;
import com.pellatia.lanbedor.account.bean.reqbean.AccountBindCardReq;
import com.pellatia.lanbedor.account.bean.reqbean.AccountVerifiCodeReq;

public class AccountBindCardModel extends BaseMvpModel {

    public void getBindCardInfo(Context context, String url, AccountBindCardInfoReq req, OnResponeListener listener) {
        RetrofitHelper.getInstance().get(context, url, req, listener, false);
    }

    public void verify(Context context, String url, AccountVerifiCodeReq req, OnResponeListener listener) {
        RetrofitHelper.getInstance().get(context, url, req, listener);
    }

    public void bindCard(Context context, String url, AccountBindCardReq req, OnResponeListener listener) {
        RetrofitHelper.getInstance().get(context, url, req, listener);
    }
}
