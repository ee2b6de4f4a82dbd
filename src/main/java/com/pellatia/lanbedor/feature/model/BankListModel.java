/*
 * Loads a bank list by calling RetrofitHelper.get with the caller's context and url, a null
 * request and false as the last flag.
 */
package com.pellatia.lanbedor.feature.model;

import android.content.Context;

import com.pellatia.library.base.BaseMvpModel;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;

public class BankListModel extends BaseMvpModel {


    public void getBankList(Context context, String url,OnResponeListener onResponeListener){
        RetrofitHelper.getInstance().get(context,url,null,onResponeListener,false);
    }

}
