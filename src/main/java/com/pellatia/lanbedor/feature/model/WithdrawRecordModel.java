/*
 * Fetches the withdrawal record list by passing the WithdrawRecordReq to RetrofitHelper.get with
 * the caller's context and url, and false as the last flag.
 */
package com.pellatia.lanbedor.feature.model;

import android.content.Context;

import com.pellatia.library.base.BaseMvpModel;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.lanbedor.feature.bean.reqbean.WithdrawRecordReq;

public class WithdrawRecordModel extends BaseMvpModel {

    public void getWithdrawRecordList(Context context, String url, WithdrawRecordReq req, OnResponeListener onResponeListener){
        RetrofitHelper.getInstance().get(context,url,req,onResponeListener,false);
    }


}
