/*
 * Drives the basic-info screen. It submits the driver's base information, uploads document images
 * with progress updates, fetches an OCR signature and loads previously saved info. Each public
 * method hands a request to the shared AccountBasicInfoModle. The listener then turns the returned
 * PicketEntity into a view callback, checking getView() first because a response can arrive after
 * the view has detached. Results and errors share callbacks: a non-null bean with a null message
 * means success, and a null bean with a message means failure.
 */
package com.pellatia.lanbedor.account.presenter;

import android.content.Context;

import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.enums.FileType;
import com.pellatia.lanbedor.account.bean.reqbean.AccountUploadBasicInfoReq;
import com.pellatia.lanbedor.account.bean.respbean.AccountBasicInfoResp;
import com.pellatia.lanbedor.account.bean.respbean.BasicVerificationResp;
import com.pellatia.lanbedor.account.model.AccountBasicInfoModle;
import com.pellatia.lanbedor.account.view.AccountUploadInfoView;
import com.lanbedor.ws_ocr.bean.OcrBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Describe: 用户基础信息页Presenter
 * <p>
 */
public class AccountBasicInfoPresenter extends BaseMvpPresenter<AccountUploadInfoView> {

    /**
     * One model instance serves all four requests; it performs the calls and reports back through
     * OnResponeListener.
     */
    private AccountBasicInfoModle model = new AccountBasicInfoModle();

    public void uploadBaseInfo(Context context, AccountUploadBasicInfoReq req) {
        String url = "/driver/exp/uploadBaseInfo";
        model.uploadBaseInfo(context, url, req, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                // A null entity is treated as a request failure, which is distinct from an entity
                // whose data could not be parsed.
                if (picketEntity == null) {
                    if (getView() != null) getView().reqFailed();
                    return;
                }
                BasicVerificationResp basicVerificationResp = picketEntity.getDataBean(BasicVerificationResp.class);
                if (getView() != null) {
                    if (basicVerificationResp != null) {
                        getView().showVerification(basicVerificationResp, null);
                    } else {
                        // The entity arrived but its data did not map to BasicVerificationResp, so
                        // the server message is shown in its place.
                        getView().showVerification(null, picketEntity.getMsg());
                    }
                }
            }

            @Override
            public void failed(int code, String msg) {
                // Runs the base listener's failure handling before forwarding the message; this
                // overload receives an error code, which is not passed on to the view.
                super.failed(code, msg);
                if (getView() != null) {
                    getView().showVerification(null, msg);
                }
            }
        });
    }

    /**
     * The FileType given here is echoed back in the success and progress callbacks so the view can
     * tell which image slot the result belongs to.
     */
    public void upLoadImg(final BaseMvpActivity context, final FileType type, String fliePath) {
        model.upLoadImg(context, type, fliePath, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                if (getView() != null) {
                    getView().upSuccess(type);
                }
            }

            @Override
            public void onLoading(final FileType type, final long progress, final float total, final boolean done) {
                super.onLoading(type, progress, total, done);

                // Each progress event starts its own 100 ms timer on the io scheduler and delivers
                // on the main thread, so showUpProgress always runs on the UI thread, slightly
                // after the event.
                Observable.timer(100, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                if (getView() != null) {
                                    // Percentage is progress over total times 100, rounded: 512 of
                                    // 2048.0 gives 0.25 * 100 = 25. Math.round on a double returns
                                    // a long, hence the int cast.
                                    getView().showUpProgress(type, (int) Math.round((double) progress / total * 100), done);
                                }
                            }
                        });
            }

            @Override
            public void failed(String msg) {
                super.failed(msg);
                if (getView() != null) {
                    // A null type in upSuccess tells the view the upload failed.
                    getView().upSuccess(null);
                }
            }
        });
    }

    public void getOcrSign(final BaseMvpActivity context, final FileType fileType) {
        model.getOcrSign(context, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                // Whether or not the bean parsed, fileType is returned and the error argument
                // stays null; only the failure path passes a message.
                OcrBean ocrBean = picketEntity.getDataBean(OcrBean.class);
                if (getView() != null) {
                    if (ocrBean == null) {
                        getView().getOcrSgin(fileType, null, null);
                    } else {
                        getView().getOcrSgin(fileType, ocrBean, null);
                    }
                }
            }

            @Override
            public void failed(int code, String msg) {
                super.failed(code, msg);
                if (getView() != null) {
                    // On failure both fileType and the bean are null and only the message is set.
                    getView().getOcrSgin(null, null, msg);
                }
            }
        });
    }

    /**
     * 获取基础信息
     *
     * @param context
     */
    public void getBasicInfo(Context context) {
        model.getBasicInfo(context, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                // Same null-entity and unparsed-data handling as uploadBaseInfo, but results go
                // through the view's getBasicInfo callback.
                if (picketEntity == null) {
                    if (getView() != null)
                        getView().reqFailed();
                    return;
                }
                AccountBasicInfoResp accountBasicInfoResp = picketEntity.getDataBean(AccountBasicInfoResp.class);
                if (accountBasicInfoResp == null) {
                    if (getView() != null)
                        getView().getBasicInfo(null, picketEntity.getMsg());
                } else {
                    if (getView() != null) {
                        getView().getBasicInfo(accountBasicInfoResp, null);
                    }
                }
            }

            @Override
            public void failed(String msg) {
                super.failed(msg);
                // A request failure reaches reqFailed without its message.
                if (getView() != null)
                    getView().reqFailed();
            }
        });
    }
}
