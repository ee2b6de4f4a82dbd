/*
 * Handles the profile-completion screen. It submits the fill-in form, uploads images with progress
 * updates and loads the driver's basic information, reporting each outcome to the attached view.
 * uploadInfoSuccess and upSuccess serve as both success and failure signals. A null message means
 * the form was accepted, and a null file type means an upload failed.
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
import com.pellatia.lanbedor.account.bean.respbean.AccountBasicInfoResp;
import com.pellatia.lanbedor.account.model.AccountOthernfoModle;
import com.pellatia.lanbedor.account.view.AccountUploadInfoView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class AccountOtherInfoPresenter extends BaseMvpPresenter<AccountUploadInfoView> {
    private AccountOthernfoModle model = new AccountOthernfoModle();



    /***
     * 完善资料
     */
    public void uploadOtherInfo(Context context) {
        String url = "/driver/exp/uploadFillInfo";
        model.uploadOtherInfo(context, AccessLayerHostNew.getInstance().getUrl(url), new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity result) {
                    if (getView()!=null)
                        getView().uploadInfoSuccess(null);

            }

            @Override
            public void failed(int code, String message) {
                // Failure reuses uploadInfoSuccess with non-null text. That text is the server
                // message, or "提交失败，请重试" (submission failed, please retry) when the message is
                // empty.
                super.failed(code, message);
                if (getView()!=null)
                    getView().uploadInfoSuccess(TextUtils.isEmpty(message) ? "提交失败，请重试" : message);
            }
        });
    }


    /**
     * 上传图片
     *
     * @param context
     * @param type
     * @param fliePath
     */
    public void upLoadImg(BaseMvpActivity context, final FileType type, String fliePath) {
        model.upLoadImg(context, type, fliePath, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                if (getView() != null)
                    getView().upSuccess(type);
            }

            @Override
            public void onLoading(final FileType fileType, final long bytesRead, final float contentLength, final boolean done) {
                super.onLoading(fileType, bytesRead, contentLength, done);
                // Each progress event schedules a view update 100 ms later on the main thread. The
                // percentage is bytesRead over contentLength times 100, rounded, so 512 of 2048
                // bytes gives 25.
                Observable.timer(100, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                if (getView() != null)
                                    getView().showUpProgress(type, (int) Math.round(((double) bytesRead / (double) contentLength * 100)), done);
                            }
                        });

            }

            @Override
            public void failed(String message) {
                // A null type tells the view the upload failed. Success passes the FileType
                // captured from the call.
                super.failed(message);
                if (getView()!=null)
                    getView().upSuccess(null);
            }
        });
    }

    public void getBasicInfo(Context context) {
        model.getBasicInfo(context, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity result) {
                // There are three outcomes. A null entity goes to reqFailed, a missing data bean
                // sends the server message with a null bean, and a parsed bean is sent with a null
                // message.
                if (result == null) {
                    if (getView() != null)
                        getView().reqFailed();
                } else {
                    AccountBasicInfoResp accountBasicInfoResp = result.getDataBean(AccountBasicInfoResp.class);
                    if (accountBasicInfoResp == null) {
                        if (getView() != null)
                            getView().getBasicInfo(null, result.getMsg());
                    } else {
                        if (getView() != null)
                            getView().getBasicInfo(accountBasicInfoResp, null);
                    }

                }
            }

            @Override
            public void failed(String message) {
                super.failed(message);
                // A request failure ends in reqFailed, the same as a null entity.
                if (getView() != null)
                    getView().reqFailed();

            }
        });
    }
}
