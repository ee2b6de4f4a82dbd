/*
 * Wraps the network calls used to complete a profile. Most methods pass a URL, an optional request
 * bean and the caller's listener straight to the shared RetrofitHelper singleton. upLoadImg is the
 * exception: it builds its own multipart upload. It wraps the file type in a JSON packet carried
 * in the query string, attaches the file as a form part, and reports both progress and the result
 * to the same OnResponeListener. No fields are kept, so the methods can be called in any order.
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
import com.pellatia.lanbedor.account.bean.reqbean.AccountPerfectInfoReq;
import com.pellatia.lanbedor.account.model.i.AccountIPerfectInfoModle;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AccountPerfectInfoModle extends BaseMvpModel implements AccountIPerfectInfoModle {
    @Override
    public void rigisterBaseInfo(Context context, String url, AccountPerfectInfoReq req, OnResponeListener listener) {
        // The request bean is handed over unchanged, and RetrofitHelper decides how it is turned
        // into request data.
        RetrofitHelper.getInstance().get(context, url, req, listener);
    }

    @Override
    public void upLoadImg(Context context, FileType fileType, String path, final OnResponeListener<PicketEntity> listener) {
        // The server receives the file type as JSON text inside a DataBase, which Gson then
        // serializes again, so the packet is JSON that carries another JSON string as a value.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("fileType", fileType.getValue());
        DataBase req = new DataBase(jsonObject.toString());
        String packet = new Gson().toJson(req);
        String urlPath = null;
        try {
            // Encoding is needed because the packet contains braces, quotes and colons that cannot
            // appear raw in a query string; only the packet goes in the URL, and the file travels
            // in the body.
            urlPath = AccessLayerHostNew.getInstance().getHttpUrl() + "/driver/file/upload?packet=" + URLEncoder.encode(packet, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        File file = new File(path);
        ImageUtils.showResult(file);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part is named file and keeps the local file name; the multipart body is only built
        // when the request below is made.
        builder.addFormDataPart("file", file.getName(), requestBody);

        // The fileType is passed to getFileService as well, so each progress tick names its file
        // kind, and every tick is forwarded unchanged to listener.onLoading. The work runs on the
        // io scheduler and results are observed on the Android main thread, so listener callbacks
        // arrive on the UI thread.
        RetrofitHelper.getInstance().getFileService(new ProgressListener.ProgressRequestListener() {
            @Override
            public void onRequestProgress(FileType fileType, long bytesWritten, long contentLength, boolean done) {
                listener.onLoading(fileType, bytesWritten,contentLength, done);
            }
        }, fileType)
                .upLoadFile(urlPath, builder.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PicketEntity>() {

                    @Override
                    public void onSuccess(PicketEntity picketEntity) {
                        listener.success(picketEntity);
                    }

                    @Override
                    public void onFailure(PicketEntity picketEntity) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // BaseObserver's own failure handling runs first; the listener then gets
                        // only the message text, not the code.
                        super.onFailure(code, msg);
                        listener.failed(msg);
                    }
                });
    }

    @Override
    public void getCarColor(Context context, String url, OnResponeListener listener) {
        RetrofitHelper.getInstance().get(context, url,null,listener);
    }

    @Override
    public void getPerfectInfo(Context context, String url, OnResponeListener listener) {
        // Unlike getCarColor, this passes false as the extra argument of RetrofitHelper.get.
        RetrofitHelper.getInstance().get(context, url,null,listener,false);
    }

    /**
     * This method is not declared on AccountIPerfectInfoModle, so a caller holding only the
     * interface cannot reach it.
     */
    public void getSubmitAudit(Context context, String url, OnResponeListener listener) {
        RetrofitHelper.getInstance().get(context, url,null,listener);
    }
}
