/*
 * Declares one profile lookup.
 */
package com.pellatia.lanbedor.account.model.i;

import android.content.Context;

import com.pellatia.library.http.OnResponeListener;

public interface AccountIPersonalModle {
    /**
     * url comes before context here, unlike most interfaces in this package.
     */
    void getPersonalInfo(String url,Context context, OnResponeListener listener);
}
