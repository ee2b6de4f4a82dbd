/*
 * Declares loading basic info and submitting for audit.
 */
package com.pellatia.lanbedor.account.model.i;

import android.content.Context;

import com.pellatia.library.http.OnResponeListener;

public interface AccountICompleteInfoModle {
    /**
     * Takes a URL, unlike AccountIBaseInfoModle.getBasicInfo.
     */
    void getBasicInfo(Context context, String url, OnResponeListener listener);
    void getSubmitAudit(Context context,String url,OnResponeListener listener);
}
