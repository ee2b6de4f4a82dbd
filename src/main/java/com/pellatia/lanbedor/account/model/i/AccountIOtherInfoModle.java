/*
 * Adds an other-info upload that takes no request bean.
 */
package com.pellatia.lanbedor.account.model.i;

import android.content.Context;

import com.pellatia.library.http.OnResponeListener;

public interface AccountIOtherInfoModle extends AccountIBaseInfoModle {
    void uploadOtherInfo(Context context, String url, OnResponeListener listener);
}
