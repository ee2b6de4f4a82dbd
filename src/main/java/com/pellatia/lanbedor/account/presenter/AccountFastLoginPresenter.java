/*
 * Drives fast (SMS) or password login, the SMS verification-code request, and the resend countdown
 * for the AccountFastLoginView. A login response is sorted by account status: a locked account
 * only shows a toast, failed, disabled or deleted accounts go to loginLock, and any other status
 * stores the user through AccountLoginManager before telling the view to move on. After a code is
 * sent, a 60-step countdown runs on an RxJava interval, and its Disposable is kept so dispos() can
 * stop it. The class also holds a second presenter for HTTP/MQTT configuration and attaches the
 * same view to it whenever that presenter is requested.
 */
package com.pellatia.lanbedor.account.presenter;

import android.content.Context;

import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.bean.http.resp.DriverLoginResp;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.Constant;
import com.pellatia.library.utils.Md5;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.lanbedor.account.bean.reqbean.AccountFastLoginReq;
import com.pellatia.lanbedor.account.bean.reqbean.AccountVerifiCodeReq;
import com.pellatia.lanbedor.account.dirverenum.AccountStateEnum;
import com.pellatia.lanbedor.account.manager.AccountLoginManager;
import com.pellatia.lanbedor.account.manager.AccountUrlManager;
import com.pellatia.lanbedor.account.model.AccountFastLoginModle;
import com.pellatia.lanbedor.account.view.AccountFastLoginView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class AccountFastLoginPresenter extends BaseMvpPresenter<AccountFastLoginView>{

    private AccountFastLoginModle model = new AccountFastLoginModle();
    /**
     * Number of seconds in the resend countdown; the same value sets how many ticks are taken and
     * the number they count down from.
     */
    private long count = 60;
    /**
     * Set in onSubscribe and only read by dispos(); it stays null until a countdown has started.
     */
    private Disposable disposable;
    /**
     * Created eagerly, but it only gets a view when getAccountHttpMqttConfigPresenter is called.
     */
    private AccountHttpMqttConfigPresenter accountHttpMqttConfigPresenter = new AccountHttpMqttConfigPresenter();

    public void getLoginInfo(Context context, boolean isFast, AccountFastLoginReq req) {
        String url = AccountUrlManager.getInstance().getLoginInfoUrl(isFast);
        // When the new-login flag is set, the login-center address replaces the default login
        // address for the same fast or normal mode.
        if (Constant.isNewLogin) {
            url = AccountUrlManager.getInstance().getLoginCenterUrl(isFast);
        }
        model.getFastLoginInfo(context, AccessLayerHostNew.getInstance().getUrl(url, true), req, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity entity) {
                DriverLoginResp resp = entity.getDataBean(DriverLoginResp.class);
                if (resp == null) {
                    // A response without login data is ignored, and the view is not notified.
                    return;
                }
                if (resp.getAccountStatus() == AccountStateEnum.DRIVER_LOCK.getValue()) {
                    // A locked account only gets a toast with the server's status text; the view
                    // is not called, so the screen stays where it is.
                    ToastUtils.showToast(resp.getAccountStatusMsg());
                } else if (resp.getAccountStatus() == AccountStateEnum.DRIVER_LOGIN_FAILE.getValue()
                        | resp.getAccountStatus() == AccountStateEnum.DRIVER_DISABLE.getValue()
                        | resp.getAccountStatus() == AccountStateEnum.DRIVER_DELETE.getValue()
                ) {
                    if (null != getView()) {
                        getView().loginLock(resp.getAccountStatus(), resp.getAccountStatusMsg() + "请联系客服");
                    }
                } else {
                    //存储用户信息
                    int driverType = resp.getServiceType()==0?resp.getAccountCategory():resp.getServiceType();
                    int driverLevel=resp.getAccountCategory();
                    // The user data must be stored before switchLoad runs, so the next screen can
                    // read the logged-in account.
                    AccountLoginManager.getInstance().loginSuccess(resp, resp.getDriverId(), driverType, driverLevel,
                            resp.getName(), resp.getHeadImgUrl(), resp.getPhone(), resp.getCarNum(),resp.getContactPhone(),resp.getIsPublishBuscarOrder());
                    if (null != getView()) {
                        getView().switchLoad(resp.getAccountStatus());
                    }
                }

            }

            @Override
            public void failed(int errcode, String errmsg) {
                super.failed(errmsg);
                if (null != getView()) {
                    // A transport or server error goes through the same loginLock path as a
                    // blocked account, with the error code used as the status.
                    getView().loginLock(errcode, errmsg);
                }
            }
        });
    }

    public void getVerifiCode(BaseMvpActivity context, AccountVerifiCodeReq req) {
        String url = "/driver/verifyCode/getSmscode";
        // The sign is an MD5 of smsType, phone and account category joined with "&:", followed by
        // a fixed suffix string; it is set on req before the request is sent.
        req.setSignStr(Md5.getMd5Value(req.getSmsType() + "&:"
                + req.getUserPhone()+"&:"
                +req.getAccountCategory()) + "SMS_SIGN_SECRET_PLACEHOLDER");
        model.getVerifiCode(context, AccessLayerHostNew.getInstance().getUrl(url), req, new OnResponeListener() {
            @Override
            public void success(Object entity) {
                // The countdown starts only after the server accepts the request, so a failed send
                // leaves the button enabled.
                countDown(context);
            }
        });
    }

    public AccountHttpMqttConfigPresenter getAccountHttpMqttConfigPresenter() {
        if (getView() != null&& accountHttpMqttConfigPresenter!=null) {
            // Attaches this presenter's current view each time the presenter is requested; with no
            // view attached, the presenter is returned without one.
            accountHttpMqttConfigPresenter.onAttach(getView());
        }
        return accountHttpMqttConfigPresenter;
    }

    private void countDown(BaseMvpActivity context) {
        // interval(0, 1s) taken 60 times emits 0 through 59, and subtracting from count turns that
        // into 60, 59, … 1, so the first tick shows "60s" immediately.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return count - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The handle is saved so that dispos() can cancel a running countdown.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (null != getView()) {
                            getView().unEnbleVerifi(aLong + "s");
                        }
                        // The last value emitted is 1, so the button is enabled again on that
                        // final tick rather than in onComplete.
                        if (aLong <= 1) {
                            if (null != getView()) {
                                getView().enbleVerifi();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Cancels the countdown if one is running; calling it before any countdown, or twice, does
     * nothing.
     */
    public void dispos() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
