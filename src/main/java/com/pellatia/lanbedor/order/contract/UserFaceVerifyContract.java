/*
 * Declares the model-view-presenter roles for user face verification. The presenter issues three
 * requests: fetch a face id, upload a face result, and fetch an OCR-and-face signature. The
 * face-id and signature requests each have a view callback taking their response object. The
 * upload reports a success flag with a message, and callBackFaile reports an error number and
 * message. The model exposes one generic method taking an order-type string, untyped params and a
 * listener.
 */
package com.pellatia.lanbedor.order.contract;

import android.content.Context;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.base.BaseMvpView;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.lanbedor.order.faceocr.FaceIdInfoReq;
import com.pellatia.lanbedor.order.faceocr.FaceIdInfoResp;
import com.pellatia.lanbedor.order.faceocr.FaceResultReq;
import com.pellatia.lanbedor.order.faceocr.OcrAndFaceSignReq;
import com.pellatia.lanbedor.order.faceocr.OcrAndFaceSignResp;

public interface UserFaceVerifyContract {

    abstract class AbsUserFaceVerifyPresenter extends BaseMvpPresenter<IUserFaceVerifyView> {
        public abstract void requestGetFaceId(Context context, FaceIdInfoReq req);

        public abstract void requestUploadFaceResult(Context context, FaceResultReq req);

        public abstract void requestGetOcrAndFaceSign(Context context, OcrAndFaceSignReq req);

    }

    interface IUserFaceVerifyView extends BaseMvpView {

        void callBackFaceIdInfoResp(FaceIdInfoResp result);

        void callBackUploadFaceResult(boolean isSuccess, String errMsg);

        void callBackFaile(int errno, String errMsg);

        void callBackOcrAndFaceSignResp(OcrAndFaceSignResp result);
    }

    interface IUserFaceVerifyModel {
        void doRequestUserFace(Context context, String orderType, Object params, OnResponeListener netCallback);
    }
}
