/*
 * Declares the shared operations for account info screens: getting an OCR signature, uploading an
 * image and loading basic info. Other interfaces extend it.
 */
package com.pellatia.lanbedor.account.model.i;

import android.content.Context;

import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.enums.FileType;

public interface AccountIBaseInfoModle {
    void getOcrSign(Context context,OnResponeListener<PicketEntity> listener);
    /**
     * The same signature as in AccountIPerfectInfoModle, so one upload routine can serve both.
     */
    void upLoadImg(Context context, FileType fileType, String path, final OnResponeListener<PicketEntity> listener);
    void getBasicInfo(Context context,OnResponeListener listener);
}
