/*
 * Declares fetching two configurations, each sent as a raw Gson JsonObject instead of a request
 * bean.
 */
package com.pellatia.lanbedor.account.model.i;

import android.content.Context;

import com.google.gson.JsonObject;
import com.pellatia.library.http.OnResponeListener;

/**
 * Both methods share the same parameter list.
 */
public interface AccountILoginHttpOrMqttModle {
    void getHttoCinfig(Context context, String url, JsonObject jsonObject, OnResponeListener listener);

    void getMqttConfig(Context context, String url, JsonObject jsonObject, OnResponeListener listener);
}
