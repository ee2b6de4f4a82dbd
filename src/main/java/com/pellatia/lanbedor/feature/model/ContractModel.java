/*
 * Driver VIP requests: detail, rules, pay types, the recommend phone upload and getPayScuDetails.
 * Each one is a single RetrofitHelper.get call with the caller's context and url. Request
 * parameters are typed Object, so any bean or null can be passed, and the model does no checks on
 * them.
 */
package com.pellatia.lanbedor.feature.model;

import android.content.Context;

import com.pellatia.library.base.BaseMvpModel;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;

public class ContractModel extends BaseMvpModel {
    public void getDriverVipDetail(Context context, String url, Object req, OnResponeListener onResponeListener) {
        RetrofitHelper.getInstance().get(context, url, req, onResponeListener, false);
    }

    /**
     * Overload for a detail call with no request: it sends null instead and, like the rule and pay
     * type lookups, passes false as the flag.
     */
    public void getDriverVipDetail(Context context, String url, OnResponeListener onResponeListener) {
        RetrofitHelper.getInstance().get(context, url,null, onResponeListener, false);
    }

    public void getDriverVipRule(Context context, String url, OnResponeListener onResponeListener) {
        RetrofitHelper.getInstance().get(context, url,null, onResponeListener, false);
    }

    public void getDriverVipPayType(Context context, String url, OnResponeListener onResponeListener) {
        RetrofitHelper.getInstance().get(context, url, null, onResponeListener, false);
    }

    /**
     * Uploading the recommend phone and getPayScuDetails pass true as the flag, while the three
     * lookups above pass false.
     */
    public void uploadRecommendPhone(Context context, String url, Object req, OnResponeListener onResponeListener) {
        RetrofitHelper.getInstance().get(context, url, req, onResponeListener, true);
    }

    public void getPayScuDetails(Context context, String url, Object req, OnResponeListener onResponeListener) {
        RetrofitHelper.getInstance().get(context, url, req, onResponeListener, true);
    }
}
