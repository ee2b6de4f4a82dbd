/*
 * Sends a balance request by forwarding the caller's context, url, BalanceReq and listener to
 * RetrofitHelper.get with false as the last flag. The listener receives the result.
 */
package com.pellatia.lanbedor.feature.model;

import android.content.Context;

import com.pellatia.library.base.BaseMvpModel;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.lanbedor.feature.bean.reqbean.BalanceReq;

public class BalanceModel extends BaseMvpModel {

   public void getBalance(Context context,String url,BalanceReq req,OnResponeListener onResponeListener){
       RetrofitHelper.getInstance().get(context,url,req,onResponeListener,false);
   }
}
