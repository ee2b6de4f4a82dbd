/*
 * Backs the driver registration and profile screens. It submits base information, uploads images
 * with delayed progress updates, loads car colours, loads registration or driver information and
 * submits the profile for audit. Each method builds a URL, passes it through AccessLayerHostNew
 * and calls one AccountPerfectInfoModle method. The listener forwards the parsed response to the
 * view when one is attached.
 */
package com.pellatia.lanbedor.account.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.enums.FileType;
import com.pellatia.library.utils.sensors.SensorsDataHelper;
import com.pellatia.lanbedor.account.bean.reqbean.AccountPerfectInfoReq;
import com.pellatia.lanbedor.account.bean.respbean.AccountCarColorResp;
import com.pellatia.lanbedor.account.bean.respbean.AccountPerfectInfoResp;
import com.pellatia.lanbedor.account.manager.AccountUrlManager;
import com.pellatia.lanbedor.account.model.AccountPerfectInfoModle;
import com.pellatia.lanbedor.account.view.AccountPerfectInfoView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AccountPerfectInfoPresenter extends BaseMvpPresenter<AccountPerfectInfoView> {
    private AccountPerfectInfoModle model = new AccountPerfectInfoModle();

    /**
     * 注册基本资料
     *
     * @param context
     * @param accountPerfectInfoReq
     */
    public void registerBaseInfo(final Context context, AccountPerfectInfoReq accountPerfectInfoReq) {
        String url = AccountUrlManager.getInstance().getRegisterBaseInfoUrl();
        // The organisation name is stored in DeviceInfo before the request is sent, so it stays
        // set even if registration fails. An empty name leaves the earlier value in place.
        if (!TextUtils.isEmpty(accountPerfectInfoReq.getOrgDriverN()) ){
            DeviceInfo.setDriverOrgName(accountPerfectInfoReq.getOrgDriverN());
        }
        // Only success is handled here, so a failure gets the listener's default handling and no
        // view callback.
        model.rigisterBaseInfo(context, AccessLayerHostNew.getInstance().getUrl(url), accountPerfectInfoReq, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity result) {
                if (getView() != null)
                    getView().showCardInfo();
            }
        });
    }

    /***
     * 上传img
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
                // Progress is posted 100 ms later on the main thread as a rounded percentage. For
                // example, 300 of 1200 bytes gives 25.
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

            // Unlike other failure handlers, this one does not call the base handler.
            // upSuccess(null) is the only failure signal the view receives.
            @Override
            public void failed(String content) {
                if (getView() != null)
                    getView().upSuccess(null);
            }

        });
    }



    /**
     * 读取车辆颜色
     *
     * @param context
     */
    public void getCarColor(Context context) {
        String url = "/driver/car/getColor";
        model.getCarColor(context, AccessLayerHostNew.getInstance().getUrl(url), new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity result) {
                // A null list is not forwarded, so the view keeps the colours it had. An empty
                // list is still passed on.
                List<AccountCarColorResp> accountCarColorResp = result.getDataListBean(AccountCarColorResp.class);
                if (accountCarColorResp != null && getView() != null)
                    getView().showCarColor(accountCarColorResp);
            }
        });
    }

    /**
     * 获取信息
     *
     * @param context
     */
    public void getRegisterInfo(Context context) {
        // getRegisterInfo and getDriverInfo differ only in the URL. Both use model.getPerfectInfo
        // and the same showPerfectInfo and reqFailed callbacks.
        String url = AccountUrlManager.getInstance().getRegisterInfoUrl();
        model.getPerfectInfo(context, AccessLayerHostNew.getInstance().getUrl(url), new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity result) {

                // The bean is forwarded even when null, so showPerfectInfo can receive null.
                AccountPerfectInfoResp accountPerfectInfoResp = result.getDataBean(AccountPerfectInfoResp.class);

                LogUtil.e("---log--->",String.valueOf(accountPerfectInfoResp));
                if (getView() != null)
                    getView().showPerfectInfo(accountPerfectInfoResp);
            }

            @Override
            public void failed(String message) {
                super.failed(message);
                if (getView() != null)
                    getView().reqFailed();
            }
        });
    }



    /**
     * 获取信息
     *
     * @param context
     */
    public void getDriverInfo(Context context) {
        // Same flow as getRegisterInfo, with the driver-info URL in place of the registration-info
        // URL.
        String url = AccountUrlManager.getInstance().getDriverInfoUrl();
        model.getPerfectInfo(context, AccessLayerHostNew.getInstance().getUrl(url), new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity result) {

                AccountPerfectInfoResp accountPerfectInfoResp = result.getDataBean(AccountPerfectInfoResp.class);

                LogUtil.e("---log--->",String.valueOf(accountPerfectInfoResp));
                if (getView() != null)
                    getView().showPerfectInfo(accountPerfectInfoResp);
            }

            @Override
            public void failed(String message) {
                super.failed(message);
                if (getView() != null)
                    getView().reqFailed();
            }
        });
    }


    /**
     * 提交审核
     *
     * @param context
     */
    public void getSubmitAudit(Context context) {
        String url = AccountUrlManager.getInstance().getSubmitAuditUrl();
        model.getSubmitAudit(context, AccessLayerHostNew.getInstance().getUrl(url), new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity result) {
                // The submission is recorded through SensorsDataHelper. Success records true with
                // an empty reason, and failure records false with the server message. Only success
                // notifies the view.
                SensorsDataHelper.getInstance().SubmitExamine(true,"");
                if (getView() != null)
                    getView().auditSuccess();
            }

            @Override
            public void failed(String message) {
                super.failed(message);
                SensorsDataHelper.getInstance().SubmitExamine(false,message);
            }
        });
    }
}
