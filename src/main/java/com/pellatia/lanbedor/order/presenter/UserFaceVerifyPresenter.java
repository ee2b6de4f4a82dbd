/*
 * Runs the server side of face verification in three requests: fetching a face id, fetching an
 * OCR-and-face signature, and uploading the recognition result. Each goes through the same model
 * method, with a different endpoint. The first two parse the response data into a typed object and
 * pass it, or null, to the view. The upload reduces the reply to a pass flag and a message. All
 * three share one model instance and skip callbacks when no view is attached.
 */
package com.pellatia.lanbedor.order.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.lanbedor.order.contract.UserFaceVerifyContract;
import com.pellatia.lanbedor.order.faceocr.FaceIdInfoReq;
import com.pellatia.lanbedor.order.faceocr.FaceIdInfoResp;
import com.pellatia.lanbedor.order.faceocr.FaceResultReq;
import com.pellatia.lanbedor.order.faceocr.OcrAndFaceSignReq;
import com.pellatia.lanbedor.order.faceocr.OcrAndFaceSignResp;
import com.pellatia.lanbedor.order.model.UserFaceVerifyModel;

public class UserFaceVerifyPresenter extends UserFaceVerifyContract.AbsUserFaceVerifyPresenter {

    private UserFaceVerifyModel model = new UserFaceVerifyModel();

    @Override
    public void requestGetFaceId(Context contex, FaceIdInfoReq request) {
        String url = AccessLayerHostNew.getInstance().getUrl("/driver/exp/auth/getFaceId");

        if (model == null) {
            model = new UserFaceVerifyModel();
        }
        model.doRequestUserFace(contex,url, request, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity entity) {
                FaceIdInfoResp data = null;
                // Data is parsed only when the entity exists and its data string is non-empty. An
                // empty body still reaches the view, as null.
                if (entity != null && !TextUtils.isEmpty(entity.getData())){
                    data = entity.getDataBean(FaceIdInfoResp.class);
                }
                if (getView() != null) {
                    getView().callBackFaceIdInfoResp(data);
                }
            }

            @Override
            public void failed(int code, String desc) {
                super.failed(code, desc);

                if (getView() != null) {
                    // On failure, null first goes through the normal result callback. Then the
                    // code and message go through callBackFaile, so the view sees two calls in
                    // that order.
                    getView().callBackFaceIdInfoResp(null);
                    getView().callBackFaile(code,desc);
                }
            }
        });
    }

    @Override
    public void requestGetOcrAndFaceSign(Context contex, OcrAndFaceSignReq request) {
        String url = AccessLayerHostNew.getInstance().getUrl("/driver/exp/auth/getFaceSign");

        if (model == null) {
            model = new UserFaceVerifyModel();
        }
        model.doRequestUserFace(contex,url, request, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity entity) {
                OcrAndFaceSignResp data = null;
                // The same null-or-parsed rule applies as for the face id: a missing entity or an
                // empty data string gives the view null.
                if (entity != null && !TextUtils.isEmpty(entity.getData())){
                    data = entity.getDataBean(OcrAndFaceSignResp.class);
                }
                if (getView() != null) {
                    getView().callBackOcrAndFaceSignResp(data);
                }
            }

            @Override
            public void failed(int code, String desc) {
                super.failed(code, desc);

                if (getView() != null) {
                    // On failure the view again gets a null result first, then the code and
                    // message through callBackFaile.
                    getView().callBackOcrAndFaceSignResp(null);
                    getView().callBackFaile(code,desc);
                }
            }
        });
    }

    @Override
    public void requestUploadFaceResult(Context contex,FaceResultReq request) {
        String url = AccessLayerHostNew.getInstance().getUrl("/driver/exp/auth/sendFaceIdRecognitionResult");

        if (model == null) {
            model = new UserFaceVerifyModel();
        }
        model.doRequestUserFace(contex,url, request, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity entity) {

               // Only server code 1 counts as a passed upload. Any other code reports false, along
               // with the server's message.
               if(entity.getCode() == 1){
                   if (getView() != null) {
                       getView().callBackUploadFaceResult(true,entity.getMsg());
                   }
               }else{
                   if (getView() != null) {
                       getView().callBackUploadFaceResult(false,entity.getMsg());
                   }
               }
            }

            @Override
            public void failed(int code, String desc) {
                super.failed(code, desc);
                if (getView() != null) {
                    // A failed request is folded into the same false result, carrying desc as the
                    // message, so only the text tells it apart from a server rejection.
                    getView().callBackUploadFaceResult(false,desc);
                }
            }
        });
    }
}
