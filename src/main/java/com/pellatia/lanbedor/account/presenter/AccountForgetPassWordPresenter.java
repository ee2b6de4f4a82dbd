/*
 * Handles resetting or changing a password and requesting an SMS code with a resend countdown for
 * the AccountForgetPassWordView. The forgot-password and change-password calls differ only in
 * which address AccountUrlManager returns for the account category; both send the request through
 * the model's doReplace, show the server message as a toast and tell the view to save. Requesting
 * a code signs the request, and only when the server accepts it does a 60-tick countdown start.
 * That countdown stops by itself once the view is detached, since no handle to it is kept.
 */
package com.pellatia.lanbedor.account.presenter;

import android.content.Context;

import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.Md5;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.lanbedor.account.bean.reqbean.AccountForgetPassWordReq;
import com.pellatia.lanbedor.account.bean.reqbean.AccountVerifiCodeReq;
import com.pellatia.lanbedor.account.manager.AccountUrlManager;
import com.pellatia.lanbedor.account.model.AccountForgetPassWordModle;
import com.pellatia.lanbedor.account.view.AccountForgetPassWordView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class AccountForgetPassWordPresenter extends BaseMvpPresenter<AccountForgetPassWordView> {


    private AccountForgetPassWordModle model = new AccountForgetPassWordModle();
    /**
     * Sets both how many ticks are taken and the number the countdown starts from.
     */
    private int count = 60;

    /**
     * The account category picks the forgot-password address; the outcome is only reported on
     * success, as no failure callback is overridden here.
     */
    public void forgetPassword(Context context, int accountCategory, AccountForgetPassWordReq req) {
        String url = AccountUrlManager.getInstance().getForgetPasswordUrl(accountCategory);
        model.doReplace(context, AccessLayerHostNew.getInstance().getUrl(url), req, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity entity) {
                // The server's message is shown whether or not a view is still attached.
                ToastUtils.showToast(context,entity.getMsg());
                if (null != getView()) {
                    getView().savePassWord();
                }
            }
        });
    }

    /**
     * Same flow as forgetPassword, but the address comes from the replace-password mapping for the
     * account category.
     */
    public void replacePassword(Context context, int accountCategory, AccountForgetPassWordReq req) {
        String url = AccountUrlManager.getInstance().getReplacePasswordUrl(accountCategory);
        model.doReplace(context, AccessLayerHostNew.getInstance().getUrl(url), req, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity entity) {
                ToastUtils.showToast(context,entity.getMsg());
                if (null != getView()) {
                    getView().savePassWord();
                }
            }
        });
    }

    public void getVerifiCode(BaseMvpActivity context, AccountVerifiCodeReq req) {
        String url = "/driver/verifyCode/getSmscode";
        // The MD5 covers smsType, phone and account category joined with "&:", with a fixed suffix
        // added after the hash, matching the sign built for fast login.
        req.setSignStr(Md5.getMd5Value(req.getSmsType() + "&:"
                + req.getUserPhone()+"&:"
                +req.getAccountCategory()) + "SMS_SIGN_SECRET_PLACEHOLDER");
        model.getVerifiCode(context,  AccessLayerHostNew.getInstance().getUrl(url), req, new OnResponeListener() {
            @Override
            public void success(Object entity) {
                countDown(context);
            }
        });
    }

    private void countDown(BaseMvpActivity context) {
        // Emits 0 to 59 once per second and maps each value to 60 minus it, so the view sees 60s
        // down to 1s.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return count - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .takeWhile(new Predicate<Long>() {
                    @Override
                    public boolean test(Long aLong) throws Exception {
                        return null != getView();
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (null != getView()) {
                            getView().unEnbleVerifi(aLong + "s");
                        }
                        // The final value is 1, so this is where the button is enabled again.
                        if (aLong <= 1) {
                            if (null != getView()) {
                                getView().enbleVerifi();
                            }
                        }
                    }
                });
    }

}
