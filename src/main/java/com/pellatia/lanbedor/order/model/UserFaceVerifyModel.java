/*
 * Supplies the face-verification model for its contract. It forwards the URL, request object and
 * listener to the shared RetrofitHelper with the second trailing flag set to true.
 */
package com.pellatia.lanbedor.order.model;

import android.content.Context;

import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.lanbedor.order.contract.UserFaceVerifyContract;

public class UserFaceVerifyModel implements UserFaceVerifyContract.IUserFaceVerifyModel {


    @Override
    public void doRequestUserFace(Context context, String url, Object object, OnResponeListener responeListener) {
        RetrofitHelper.getInstance().get(context, url, object, responeListener, false, true);
    }
}
