/*
 * Uploads an image file as multipart form data to the file endpoint and relays progress, success
 * and failure to an OnResponeListener. The file type travels as a URL-encoded JSON query
 * parameter. The class also fetches an OCR signature and driver registration info with plain GET
 * calls, and subclasses inherit all three calls.
 */
package com.pellatia.lanbedor.account.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pellatia.library.base.BaseMvpModel;
import com.pellatia.library.bean.DataBase;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.BaseObserver;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.library.http.upfile.ProgressListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.ImageUtils;
import com.pellatia.library.utils.enums.FileType;
import com.pellatia.lanbedor.account.model.i.AccountIBaseInfoModle;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AccountBaseUploadImgModle extends BaseMvpModel implements AccountIBaseInfoModle {

    @Override
    public void upLoadImg(Context context, final FileType fileType, String path, final OnResponeListener<PicketEntity> listener) {
        // The fileType value goes into a JsonObject, whose string is wrapped in DataBase and
        // serialized again by Gson to form the packet parameter.
        JsonObject jsonData = new JsonObject();
        jsonData.addProperty("fileType", fileType.getValue());
        DataBase req = new DataBase(jsonData.toString());
        String json = new Gson().toJson(req);
        String url = null;
        try {
            // URLEncoder escapes the JSON so that it can sit in the query string after "packet=".
            url = AccessLayerHostNew.getInstance().getHttpUrl() + "/driver/file/upload?packet=" + URLEncoder.encode(json, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        File file = new File(path);
        ImageUtils.showResult(file);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The file is sent as the "file" form part under its own file name.
        builder.addFormDataPart("file", file.getName(), body);

        // The inner fileType parameter shadows the method's, so progress is reported with the
        // FileType the file service passes in.
        ProgressListener.ProgressRequestListener progressListener = new ProgressListener.ProgressRequestListener() {
            @Override
            public void onRequestProgress(FileType fileType, long bytesWrite, long contentLength, boolean done) {
                listener.onLoading(fileType,bytesWrite,contentLength,done);
            }
        };
        // Work runs on the io scheduler and results are observed on the Android main thread, so
        // the success and failure callbacks reach the listener there.
        RetrofitHelper.getInstance().getFileService(progressListener,fileType).upLoadFile(url,builder.build())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<PicketEntity>(){
            @Override
            public void onSuccess(PicketEntity respBean) {
                listener.success(respBean);
            }

            @Override
            public void onFailure(PicketEntity baseBean) {

            }

            // The base handling runs first, then the listener gets a fixed upload-failed message
            // instead of the server's msg.
            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                listener.failed("上传失败");
            }
        });
    }

    /**
     * Uses a fixed "/driver/exp/" path instead of choosing through the driver type, and sends no
     * request object.
     */
    @Override
    public void getOcrSign(Context context, OnResponeListener<PicketEntity> listener) {
        RetrofitHelper.getInstance().get(context, AccessLayerHostNew.getInstance().getUrl("/driver/exp/auth/getOcrSign"), null, listener);
    }

    @Override
    public void getBasicInfo(Context context, OnResponeListener listener) {
        RetrofitHelper.getInstance().get(context,AccessLayerHostNew.getInstance().getUrl("/driver/exp/getDriverRegisterInfo"),null,listener);
    }

}
