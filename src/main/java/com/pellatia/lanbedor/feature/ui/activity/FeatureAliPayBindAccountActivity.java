/*
 * Collects a phone number, ID number, Alipay account and SMS code, asks AliPayBindPresenter to
 * send the code and submit the binding, and shows a success panel once bindSuc is called. Every
 * text change runs checkAllEt, whose check methods both test a field and cache its space-stripped
 * text in phoneNumber, idCard, aliPayAccount or sms. onClick then builds its requests from those
 * cached strings. onVerifySuccess starts a 60-second countdown on the get-code button, and
 * onDestroy disposes it before releasing the view bindings. The back button finishes the screen,
 * and only after bindSuc does it first post an EventBus message.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.StringUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.enums.SmsCodeEnum;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.widget.ClearEditText;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.R2;
import com.pellatia.lanbedor.feature.bean.reqbean.AliPayBindReq;
import com.pellatia.lanbedor.feature.bean.reqbean.VerifiCodeReq;
import com.pellatia.lanbedor.feature.presenter.AliPayBindPresenter;
import com.pellatia.lanbedor.feature.view.AliPayBindView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认绑定
 */
public class FeatureAliPayBindAccountActivity extends BaseMvpActivity<AliPayBindPresenter> implements AliPayBindView {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and nulled by unbind in onDestroy.
     */
    @BindView(R2.id.et_name)
    TextView et_name;
    @BindView(R2.id.et_id_car_number)
    ClearEditText et_id_car_number;
    @BindView(R2.id.et_alipay_number)
    ClearEditText et_alipay_number;
    @BindView(R2.id.et_phone_number)
    ClearEditText et_phone_number;
    @BindView(R2.id.et_verify)
    ClearEditText et_verify;
    @BindView(R2.id.tv_get_verify)
    TextView tv_get_verify;

    @BindView(R2.id.bind_alipay_confirm)
    TextView bind_alipay_confirm;

    @BindView(R2.id.contract_top)
    TopLayout topLayout;
    @BindView(R2.id.bind_suc)
    LinearLayout bind_suc;

    /**
     * 手机号
     */
    private String phoneNumber;
    /**
     * Each cached value is rewritten with its spaces removed by its check method and is read by
     * onClick when building requests.
     */
    private String idCard;
    private String aliPayAccount;
    private String sms;
    private Unbinder unbinder;

    /**
     * Set by bindSuc; the back handler reads it to decide whether to post the EventBus message.
     */
    private boolean isBindSuc = false;

    /**
     * Countdown length in seconds and also the number of ticks taken, so the label runs from 60s
     * down to 1s.
     */
    private long count = 60;

    /**
     * Held so that onDestroy can stop the countdown.
     */
    private Disposable countDownDisposable;

    @Override
    protected AliPayBindPresenter createPresenter() {
        return new AliPayBindPresenter();
    }

    @Override
    protected TopLayout topLayout() {
        return topLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_bind_alipay);
        // Must follow setContentView, because binding looks up views in the inflated layout, and
        // initData then uses those views.
        unbinder = ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        String name = "";
        if(getIntent() != null){
            name = getIntent().getStringExtra("ALIPAY_NAME");
        }
        // Only the first character of DeviceInfo.name, or of the extra, is replaced with "*". A
        // missing extra gives null, which isEmpty treats as empty.
        et_name.setText(TextUtils.isEmpty(name) ?
                "*" + DeviceInfo.name.substring(1) :
                "*" + name.substring(1));
        bind_suc.setVisibility(View.GONE);
        topLayout.setOnBackClick(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Only after a successful bind is a message posted, carrying
                // FeatureAliPayAccountActivity's simple name as its payload.
                if (isBindSuc) {
                    EventBus.getDefault().post(new EventBusMsg(FeatureAliPayAccountActivity.class.getSimpleName()));
                }
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing before unbind stops further ticks from updating the get-code button.
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
            countDownDisposable = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnTextChanged(value = R2.id.et_phone_number,callback = OnTextChanged.Callback.TEXT_CHANGED) void onPhoneTextChanged(CharSequence s,int start,int before,int count) {
        // Runs first so the confirm button's state is updated even when the empty branch below
        // returns early.
        checkAllEt();
        //空校验
        if (s == null || s.length() == 0){
            StringUtils.checkButtonEnable(tv_get_verify, "", null);
            return;
        }
        // Spaces are stripped afterwards, so the value passed to checkButtonEnable contains no
        // spaces, whatever formatting regularPhone applies to the field.
        StringUtils.regularPhone(et_phone_number, s, start, before);

        String phone = et_phone_number.getText().toString().replaceAll(" ", "");
        StringUtils.checkButtonEnable(tv_get_verify, phone, null);
    }

    @OnTextChanged(value = R2.id.et_verify,callback = OnTextChanged.Callback.TEXT_CHANGED) void onVerifyTextChanged(CharSequence s,int start,int before,int count) {
        checkAllEt();
    }

    @OnTextChanged(value = R2.id.et_alipay_number,callback = OnTextChanged.Callback.TEXT_CHANGED) void onAliPayTextChanged(CharSequence s,int start,int before,int count) {
        checkAllEt();
    }

    @OnTextChanged(value = R2.id.et_id_car_number,callback = OnTextChanged.Callback.TEXT_CHANGED) void onIDCarChanged(CharSequence s,int start,int before,int count) {
        checkAllEt();
    }

    private boolean checkPhoneEmpty(){
        phoneNumber = et_phone_number.getText().toString().replaceAll(" ", "");
        return TextUtils.isEmpty(phoneNumber);
    }
    private boolean checkIDCardEmpty(){
        idCard = et_id_car_number.getText().toString().replaceAll(" ", "");
        return TextUtils.isEmpty(idCard);
    }
    private boolean checkAliPayAccountEmpty(){
        aliPayAccount = et_alipay_number.getText().toString().replaceAll(" ", "");
        return TextUtils.isEmpty(aliPayAccount);
    }
    private boolean checkSmsEmpty(){
        sms = et_verify.getText().toString().replaceAll(" ", "");
        return TextUtils.isEmpty(sms);
    }

    /**
     * All four fields must be non-empty to enable confirm. Because && stops at the first empty
     * field, checked in the order sms, Alipay account, ID, phone, the later check methods don't
     * run and their cached fields keep earlier values.
     */
    private void checkAllEt(){
        boolean enable = !checkSmsEmpty() && !(checkAliPayAccountEmpty()) && !(checkIDCardEmpty()) && !(checkPhoneEmpty());
        bind_alipay_confirm.setEnabled(enable);
    }

    @Override
    public void bindSuc() {
        bind_suc.setVisibility(View.VISIBLE);
        isBindSuc = true;
    }

    @Override
    public void onVerifySuccess() {
        ToastUtils.showToast("短信发送成功");

        // interval(0, 1s) emits 0, 1, 2, … starting at once, and take(60) keeps 60 of them. map
        // turns tick n into 60 − n, so the label reads 60s, 59s, … 1s. Delivery happens on the
        // main thread, which updating views requires.
        countDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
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
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Skips the update once unbind has nulled the field.
                        if(tv_get_verify != null){
                            tv_get_verify.setEnabled(false);
                            tv_get_verify.setTextColor(ContextCompat.getColor(mActivity, R.color.color_333333));
                            tv_get_verify.setText(aLong + "s");

                            // On the last tick (value 1), the button is re-enabled and its label
                            // restored, overriding the disabled state set just above in the same
                            // call.
                            if(aLong <=1){
                                tv_get_verify.setEnabled(true);
                                tv_get_verify.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                                tv_get_verify.setText("获取验证码");
                            }
                        }
                    }
                });
    }

    @OnClick({R2.id.tv_get_verify,R2.id.bind_alipay_confirm})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Each early return still reports the click to SensorsDataAutoTrackHelper, so every path
        // records the click exactly once.
        if(view.getId() == R.id.tv_get_verify){
            // Refreshes phoneNumber from the field before the validity check below reads it.
            if(checkPhoneEmpty()){
                showToast("请输入手机号");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            if(!StringUtils.isPhoneNumberValid(phoneNumber)){
                showToast("请输入正确手机号");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            VerifiCodeReq req = new VerifiCodeReq();
            req.setAccountCategory(DeviceInfo.getAccountRole());
            req.setSmsType(SmsCodeEnum.BIND_APLIPAY.getValue());
            req.setUserPhone(phoneNumber);
            req.setIdentifierCode(true);
            mPresenter.verify(mActivity, req);
        }else if(view.getId() == R.id.bind_alipay_confirm){
            // Checks run in this order and stop at the first failure with a toast. Each check also
            // refreshes the cached value used to fill aliPayBindReq.
            if(checkIDCardEmpty()){
                showToast("请输入身份证号");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if(checkSmsEmpty()){
                showToast("请输入验证码");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            if(checkAliPayAccountEmpty()){
                showToast("请输入支付宝账号");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            if(checkSmsEmpty()){
                showToast("请输入验证码");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            // phoneNumber here is the value last cached by checkPhoneEmpty, which this branch does
            // not call.
            if(!StringUtils.isPhoneNumberValid(phoneNumber)){
                showToast("请输入正确手机号");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            AliPayBindReq aliPayBindReq = new AliPayBindReq();
            aliPayBindReq.setUserPhone(phoneNumber);
            aliPayBindReq.setIdCardNum(idCard);
            aliPayBindReq.setAlipayAccount(aliPayAccount);
            aliPayBindReq.setSmsVerify(sms);

            if(mPresenter != null){
                mPresenter.bindAliPayAccount(this,aliPayBindReq);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
