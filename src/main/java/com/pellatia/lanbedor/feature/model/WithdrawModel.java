/*
 * Withdrawal requests: loading withdraw info, checking a bank card number, and submitting the
 * withdrawal. Only getWithdrawInfo sends a null request and passes false; the other two use the
 * four-argument get overload.
 */
package com.pellatia.lanbedor.feature.model;

import android.content.Context;

import com.pellatia.library.base.BaseMvpModel;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.lanbedor.feature.bean.reqbean.WithdrawBankCheckReq;
import com.pellatia.lanbedor.feature.bean.reqbean.WithdrawReq;

public class WithdrawModel extends BaseMvpModel {

    public void getWithdrawInfo(Context context, String url, OnResponeListener onResponeListener){
        RetrofitHelper.getInstance().get(context,url,null,onResponeListener,false);
    }

    public void getBankCheck(Context context, String url, WithdrawBankCheckReq req, OnResponeListener onResponeListener){
        RetrofitHelper.getInstance().get(context,url,req,onResponeListener);
    }

    /**
     * Sends WithdrawReq exactly as given; the model checks nothing before making the call.
     */
    public void withdraw(Context context, String url, WithdrawReq req, OnResponeListener onResponeListener){
        RetrofitHelper.getInstance().get(context,url,req,onResponeListener);
    }
}
