/*
 * Fetches the MQTT and HTTP configuration with getRetry. Both methods make the same call with two
 * false flags, so only the caller's URL and JSON body differ between them.
 */
package com.pellatia.lanbedor.account.model;

import android.content.Context;

import com.google.gson.JsonObject;
import com.pellatia.library.base.BaseMvpModel;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.lanbedor.account.model.i.AccountILoginHttpOrMqttModle;

public class AccountLoginOrHttpOrMqttModle extends BaseMvpModel implements AccountILoginHttpOrMqttModle {
    @Override
    public void getMqttConfig(Context context, String url, JsonObject jsonObject, OnResponeListener listener) {
        RetrofitHelper.getInstance().getRetry(context,url,jsonObject,listener, false,false);
    }

    @Override
    public void getHttoCinfig(Context context, String url, JsonObject jsonObject, OnResponeListener listener) {
        RetrofitHelper.getInstance().getRetry(context,url,jsonObject,listener, false,false);
    }
}
