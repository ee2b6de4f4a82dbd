/*
 * Requests app version info by passing the url and FeatureVersionReq to RetrofitHelper.get, with a
 * null context and false as the last flag.
 */
package com.pellatia.lanbedor.feature.model;

import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.lanbedor.feature.bean.reqbean.FeatureVersionReq;

public class AboutModle {

   public void checkAppVersion(String url, FeatureVersionReq req, OnResponeListener onResponeListener){
       RetrofitHelper.getInstance().get(null,url,req,onResponeListener,false);
   }

}
