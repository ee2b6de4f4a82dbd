/*
 * Declares the contract that AccountPerfectInfoModle implements: registering base info, uploading
 * an image, listing car colours and loading saved info. upLoadImg reports progress and the result
 * through an OnResponeListener of PicketEntity.
 */
package com.pellatia.lanbedor.account.model.i;

import android.content.Context;

import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.enums.FileType;
import com.pellatia.lanbedor.account.bean.reqbean.AccountPerfectInfoReq;

public interface AccountIPerfectInfoModle {
    void rigisterBaseInfo(Context context, String url, AccountPerfectInfoReq req, OnResponeListener listener);
    /**
     * The image is given as a file path, together with the FileType sent to the server.
     */
    void upLoadImg(Context context, FileType fileType, String path, final OnResponeListener<PicketEntity> listener);
    void getCarColor(Context context,String url,OnResponeListener listener);
    void getPerfectInfo(Context context,String url,OnResponeListener listener);
}
