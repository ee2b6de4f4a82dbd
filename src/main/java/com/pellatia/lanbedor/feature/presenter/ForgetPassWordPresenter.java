/*
 * Drives password reset and change, plus SMS verification code requests. Reset and change send a
 * ForgetPassWordReq through ForgetPassWordModle.doReplace to role-specific paths from
 * FeatureUrlManager, toast the server message, then tell the view to save. A successful code
 * request starts a one-second countdown that disables the resend control, updates its label each
 * second, and re-enables it on the last tick. The stored Disposable lets a new request cancel a
 * countdown that is still running.
 */
package com.pellatia.lanbedor.feature.presenter;

import android.content.Context;

import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.Md5;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.lanbedor.feature.bean.reqbean.ForgetPassWordReq;
import com.pellatia.lanbedor.feature.bean.reqbean.VerifiCodeReq;
import com.pellatia.lanbedor.feature.manager.FeatureUrlManager;
import com.pellatia.lanbedor.feature.model.ForgetPassWordModle;
import com.pellatia.lanbedor.feature.view.ForgetPassWordView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 描述: 忘记密码、修改密码
 */
public class ForgetPassWordPresenter extends BaseMvpPresenter<ForgetPassWordView> {
    /**
     * Countdown length in seconds, and also the first label value, because the map step subtracts
     * the elapsed tick from it.
     */
    private int count = 60;
    /**
     * Holds the running countdown so that a repeated code request disposes it before starting
     * another.
     */
    private Disposable countDownDisposable;

    private ForgetPassWordModle model;
    public ForgetPassWordPresenter(){
        model = new ForgetPassWordModle();
    }

    /**
     * 修登录密码
     * @param context
     * @param reqBean
     */
    public void forgetPassword(final Context context, int accountCategory, ForgetPassWordReq reqBean){
        String forgetPasswordUrl = FeatureUrlManager.getInstance().getForgetPasswordUrl(accountCategory);
        model.doReplace(context, AccessLayerHostNew.getInstance().getUrl(forgetPasswordUrl), reqBean, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                // The server message is toasted on success too, before the view is told to save.
                ToastUtils.showToast(context,picketEntity.getMsg());
                if(getView() != null){
                    getView().savePassWord();
                }
            }
        });
    }


    /**
     * 修改程序密码
     * @param context
     * @param reqBean
     */
    public void replacePassword(final Context context, int accountCategory,ForgetPassWordReq reqBean){
        String replacePasswordUrl = FeatureUrlManager.getInstance().getReplacePasswordUrl(accountCategory);

        model.doReplace(context, AccessLayerHostNew.getInstance().getUrl(replacePasswordUrl), reqBean, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity picketEntity) {
                ToastUtils.showToast(context,picketEntity.getMsg());
                if(getView() != null){
                    getView().savePassWord();
                }
            }
        });
    }

    /**
     * 获取验证码
     * @param  context
     */
    public void getVerifiCode(BaseMvpActivity context,VerifiCodeReq reqBean){
        String getVerifiCodeUrl = "/driver/verifyCode/getSmscode";
        // The sign is the MD5 of smsType, phone and account category joined by "&:", followed by a
        // fixed suffix. For example, smsType 1, phone 13800000000 and category 2 hash the text
        // 1&:13800000000&:2. It must be set on reqBean before the request is sent.
        String signStr = Md5.getMd5Value(reqBean.getSmsType()+"&:"+reqBean.getUserPhone()+"&:"+reqBean.getAccountCategory())+"YOUR_SMS_SIGN_SECRET";
        reqBean.setSignStr(signStr);
        model.getVerifiCode(context, AccessLayerHostNew.getInstance().getUrl(getVerifiCodeUrl), reqBean, new OnResponeListener() {
            @Override
            public void success(Object object) {
                // The countdown starts only after the server accepts the code request.
                countDown(context);
            }
        });
    }

    /**
     * 发送验证码返回之后的倒计时
     */
    private void countDown(BaseMvpActivity context) {
        // Disposing first keeps two timers from writing to the same label.
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
        // An initial delay of 0 makes the first tick fire at once, so the label changes as soon as
        // the request succeeds.
        countDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count).
                map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long item) throws Exception {
                        // Maps ticks 0 to 59 onto 60 down to 1, so the label reads 60s first and
                        // 1s last.
                        return count - item;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .takeWhile(new Predicate<Long>() {
                    // The stream completes as soon as no view is attached, which ends the timer
                    // early.
                    @Override
                    public boolean test(Long aLong) throws Exception {
                        return null != getView();
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long integer) throws Exception {
                        if(getView()!=null){
                            getView().unEnbleVerifi(integer+"s");
                        }
                        // The final emitted value is 1, so the control is re-enabled on that tick,
                        // right after the label shows 1s.
                        if(integer <=1 ){
                            if(getView()!=null)getView().enbleVerifi();
                        }
                    }
                });

    }

}
