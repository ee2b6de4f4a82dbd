/*
 * Handles the driver sign-up steps. checkPhoneNumber moves the view on when the server accepts the
 * number. getRegisterVerifiCode asks for an SMS code and, once the request is accepted, starts a
 * countdown that disables the code button and later re-enables it. getRegisterInfo registers,
 * stores the resulting login through AccountLoginManager and asks the view to show its dialog. The
 * running countdown is the only state shared between calls; it is held in disposable so a new code
 * request or resetCount stops the old timer. Every reply checks for a null view, because the
 * screen may be gone by the time it arrives.
 */
package com.pellatia.lanbedor.account.presenter;

import android.content.Context;

import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.Constant;
import com.pellatia.library.utils.Md5;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.lanbedor.account.bean.reqbean.AccountCheckPhoneNumberReq;
import com.pellatia.lanbedor.account.bean.reqbean.AccountRegisterReq;
import com.pellatia.lanbedor.account.bean.reqbean.AccountVerifiCodeReq;
import com.pellatia.lanbedor.account.bean.respbean.AccountDriverLoginResp;
import com.pellatia.lanbedor.account.dirverenum.AccountStateEnum;
import com.pellatia.lanbedor.account.manager.AccountLoginManager;
import com.pellatia.lanbedor.account.manager.AccountUrlManager;
import com.pellatia.lanbedor.account.model.AccountRegisterModle;
import com.pellatia.lanbedor.account.view.AccountRegisterView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Taxi driver registration: phone check, SMS code, register-and-login.
 */
public class AccountRegisterPresenter extends BaseMvpPresenter<AccountRegisterView> {

    /**
     * Performs the HTTP requests; this presenter only builds URLs and handles the replies.
     */
    private AccountRegisterModle model = new AccountRegisterModle();
    /**
     * Kept for the life of the presenter so the screen reaches the same config presenter on every
     * getAccountHttpMqttConfigPresenter call.
     */
    private AccountHttpMqttConfigPresenter accountHttpMqttConfigPresenter = new AccountHttpMqttConfigPresenter();
    /**
     * Countdown length in seconds. It is also the first value shown, because map turns tick 0 into
     * count - 0.
     */
    private long count = 60;
    /**
     * Subscription of the running countdown; null until the first code request succeeds.
     */
    private Disposable disposable;

    /**
     * A free (not yet registered) number moves the screen on to the code/password step.
     */
    public void checkPhoneNumber(Context context, AccountCheckPhoneNumberReq req) {
        // Only a success callback is given, so on failure the view gets no callback and doNext is
        // not called.
        String url = "/driver/taxi/checkPhoneNumber";
        model.checkPhoneNum(context, AccessLayerHostNew.getInstance().getUrl(url, true), req, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity entity) {
                if (getView() != null) {
                    getView().doNext();
                }
            }
        });
    }

    public void getRegisterVerifiCode(BaseMvpActivity context, AccountVerifiCodeReq req) {
        String url = "/driver/verifyCode/getSmscode";
        // The sign string is the MD5 of smsType, phone and account category joined by "&:", with a
        // fixed string appended after the hash rather than inside it. For example, type 1, phone
        // 13800000000 and category 2 hash the text "1&:13800000000&:2".
        req.setSignStr(Md5.getMd5Value(req.getSmsType() + "&:"
                + req.getUserPhone() + "&:"
                + req.getAccountCategory()) + "SMS_SIGN_SECRET_PLACEHOLDER");
        model.getRegisterVerifiCode(context, AccessLayerHostNew.getInstance().getUrl(url, true), req, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity entity) {
                // The countdown starts only after the server accepts the request; a failed send
                // leaves the button untouched by this presenter.
                countDown();
            }
        });
    }

    /**
     * Registers and logs in (the reply is a login reply), then lets the view show its dialog.
     */
    public void getRegisterInfo(Context context, boolean isExp, AccountRegisterReq req) {
        // Constant.isNewLogin picks between the old and the new register path, and isExp is passed
        // to both URL builders.
        String url = AccountUrlManager.getInstance().getRegisterInfoUrl(isExp);
        if (Constant.isNewLogin) {
            url = AccountUrlManager.getInstance().getRegisterCenterInfoUrl(isExp);
        }
        model.getRegisterInfo(context, AccessLayerHostNew.getInstance().getUrl(url, true), req, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity entity) {
                AccountDriverLoginResp resp = entity.getDataBean(AccountDriverLoginResp.class);
                if (resp == null) {
                    return;
                }
                // These four states end the flow with the server's message shown as a toast; the
                // login is not stored and the view gets no callback.
                int status = resp.getAccountStatus();
                if (status == AccountStateEnum.DRIVER_LOCK.getValue()
                        || status == AccountStateEnum.DRIVER_LOGIN_FAILE.getValue()
                        || status == AccountStateEnum.DRIVER_DISABLE.getValue()
                        || status == AccountStateEnum.DRIVER_DELETE.getValue()) {
                    ToastUtils.showToast(resp.getAccountStatusMsg());
                    return;
                }
                // A serviceType of 0 falls back to accountCategory: serviceType 0 with category 2
                // stores 2, while serviceType 5 stores 5.
                int serviceType = resp.getServiceType() == 0 ? resp.getAccountCategory() : resp.getServiceType();
                // The session is stored before the view is told, so it is already in place when
                // showInfoDialog runs.
                AccountLoginManager.getInstance().loginSuccess(resp, resp.getDriverId(), serviceType, resp.getAccountCategory(),
                        resp.getName(), resp.getHeadImgUrl(), resp.getPhone(), resp.getCarNum(), resp.getContactPhone(), resp.getIsPublishBuscarOrder());
                if (getView() != null) {
                    getView().showInfoDialog();
                }
            }
        });
    }

    public AccountHttpMqttConfigPresenter getAccountHttpMqttConfigPresenter() {
        // Attaches the current view to the shared config presenter on every call, so its callbacks
        // reach this screen; with no view it is returned unattached.
        if (getView() != null && accountHttpMqttConfigPresenter != null) {
            accountHttpMqttConfigPresenter.onAttach(getView());
        }
        return accountHttpMqttConfigPresenter;
    }

    /**
     * Stops the code countdown (the number changed or the screen closes).
     */
    public void resetCount() {
        // Does nothing when no countdown has started yet or the last one is already disposed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private void countDown() {
        // Any running timer is disposed first, so a repeated code request restarts from count
        // instead of leaving two timers updating the same button.
        resetCount();
        // Emits at once and then every second; take(count) keeps 60 ticks, 0 to 59, which map
        // turns into 60 down to 1. Ticks are delivered on the main thread because onNext touches
        // the view.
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
                        // Saved so resetCount can stop this timer later.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (getView() != null) {
                            getView().unEnbleVerifi(aLong + "s");
                            // The last tick carries 1, so the button is re-enabled right after
                            // "1s" is shown; onComplete has nothing left to do.
                            if (aLong <= 1) {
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
}
