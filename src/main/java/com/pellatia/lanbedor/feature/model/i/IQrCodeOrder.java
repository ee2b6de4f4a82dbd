/*
 * Model contract that fetches a QR code URL for a serial number, answering through a listener.
 */
package com.pellatia.lanbedor.feature.model.i;

import android.content.Context;

import com.pellatia.library.http.OnResponeListener;

public interface IQrCodeOrder {
    void getQrCodeUrl(Context context, String serialNum, OnResponeListener onResponeListener);
}
