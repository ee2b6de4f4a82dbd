/*
 * Wraps the driving-info upload screen's server calls and relays each outcome to the attached
 * AccountUploadInfoView. Every public method hands a request to AccountDrivingInfoModle with an
 * anonymous OnResponeListener, and that listener checks that a view is still attached before
 * calling it. Several view callbacks encode success or failure in their arguments instead of using
 * separate methods: a null message means the upload succeeded, and a null file type means the
 * image upload or OCR request failed. Image upload progress is turned into a percentage and posted
 * to the main thread after a short delay.
 */
package com.pellatia.lanbedor.account.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.enums.FileType;
import com.pellatia.lanbedor.account.bean.reqbean.AccountDrivingInfoReq;
import com.pellatia.lanbedor.account.bean.respbean.AccountBasicInfoResp;
import com.pellatia.lanbedor.account.model.AccountDrivingInfoModle;
import com.pellatia.lanbedor.account.view.AccountUploadInfoView;
import com.lanbedor.ws_ocr.bean.OcrBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class AccountDrvingInfoPresenter extends BaseMvpPresenter<AccountUploadInfoView> {

    /**
     * Created once per presenter and shared by every request this presenter sends.
     */
    private AccountDrivingInfoModle model = new AccountDrivingInfoModle();

    /**
     * Builds the full address from the relative path through AccessLayerHostNew and posts the
     * request; the outcome comes back through uploadInfoSuccess.
     */
    public void uploadDrivingInfo(Context context, AccountDrivingInfoReq req) {
        String url = "/driver/exp/uploadDrivingInfo";
        model.uploadDrivingInfo(context, AccessLayerHostNew.getInstance().getUrl(url), req, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity entity) {
                if (null != getView()) {
                    // Passing null tells the view that the submission succeeded; any non-null
                    // string is treated as the error text.
                    getView().uploadInfoSuccess(null);
                }
            }

            @Override
            public void failed(int errcode, String errmsg) {
                super.failed(errcode, errmsg);
                if (null != getView()) {
                    // An empty server message is replaced by a fixed retry prompt, so the view
                    // never receives an empty error on failure.
                    getView().uploadInfoSuccess(TextUtils.isEmpty(errmsg) ? "提交失败，请重试" : errmsg);
                }
            }
        });

    }

    /**
     * Uploads the file at fliePath under the given type, reports progress while it runs, and
     * reports the type back on success so the view knows which slot finished.
     */
    public void upLoadImg(BaseMvpActivity context, FileType type, String fliePath) {
        model.upLoadImg(context, type, fliePath, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity entity) {
                if (null != getView()) {
                    getView().upSuccess(type);
                }
            }

            @Override
            public void onLoading(FileType type, long progress, float total, boolean done) {
                super.onLoading(type, progress, total, done);
                // Each progress callback schedules its own 100 ms timer, and the timer delivers
                // the result on the Android main thread so the view can be updated from it.
                Observable.timer(100, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                if (null != getView()) {
                                    // progress is divided by total and scaled to a rounded whole
                                    // percent; for example progress 512 of total 2048 gives 0.25 ×
                                    // 100, which is 25.
                                    getView().showUpProgress(type, (int) Math.round((double) progress / total * 100d), done);
                                }
                            }
                        });
            }

            @Override
            public void failed(String errmsg) {
                super.failed(errmsg);
                if (null != getView()) {
                    // A null type is how the view tells a failed upload apart from a successful
                    // one.
                    getView().upSuccess(null);
                }
            }
        });
    }

    public void getOcrSign(BaseMvpActivity context, FileType fileType) {
        model.getOcrSign(context, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity entity) {
                // Reads the OCR data from the response; the value may be null if the payload does
                // not map to OcrBean.
                OcrBean ocrBean = entity.getDataBean(OcrBean.class);
                if (null != getView()) {
                    if (ocrBean == null) {
                        // Both branches pass the file type with a null error, and they differ only
                        // in whether the bean is null.
                        getView().getOcrSgin(fileType, null, null);
                    } else {
                        getView().getOcrSgin(fileType, ocrBean, null);
                    }
                }
            }

            @Override
            public void failed(int errcode, String errmsg) {
                super.failed(errcode, errmsg);
                if (null != getView()) {
                    // On failure the file type is null and errmsg carries the reason, which is the
                    // reverse of the success case.
                    getView().getOcrSgin(null, null, errmsg);
                }
            }
        });
    }

    /**
     * Distinguishes three outcomes: no entity or a transport failure goes to reqFailed, a response
     * without data gives the server message, and parsed data is passed with a null message.
     */
    public void getBasicInfo(Context context) {
        model.getBasicInfo(context, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity entity) {
                if (entity == null) {
                    if (null != getView()) {
                        getView().reqFailed();
                    }
                    return;
                }
                AccountBasicInfoResp accountBasicInfoResp = entity.getDataBean(AccountBasicInfoResp.class);
                if (accountBasicInfoResp == null) {
                    if (null != getView()) {
                        // The server message is forwarded so the view can show why no data came
                        // back.
                        getView().getBasicInfo(null, entity.getMsg());
                    }
                } else {
                    if (null != getView()) {
                        getView().getBasicInfo(accountBasicInfoResp, null);
                    }
                }
            }

            @Override
            public void failed(String errmsg) {
                super.failed(errmsg);
                if (null != getView()) {
                    getView().reqFailed();
                }
            }
        });
    }

}
