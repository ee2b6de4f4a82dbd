/*
 * Fetches the day income detail list through RetrofitHelper.get. Unlike most models here, the flag
 * is not fixed: the caller supplies it as isToast.
 */
package com.pellatia.lanbedor.feature.model;

import android.content.Context;

import com.pellatia.library.base.BaseMvpModel;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.lanbedor.feature.bean.reqbean.IncomeDayReq;

public class IncomeDayModel extends BaseMvpModel {

    public void getDayDetailList(Context context, String url, IncomeDayReq req, OnResponeListener onResponeListener,boolean isToast){
        RetrofitHelper.getInstance().get(context,url,req,onResponeListener,isToast);
    }

}
