/*
 * Shows a bank card's details fetched through the presenter and lets the user bind it by
 * confirming a phone number and an SMS code. onCreate reads the intent extras and requests the
 * card info. onInfoSuccess fills the views and stores the card number, holder and ID that the bind
 * request later sends. Typing in either input re-checks which buttons are enabled, and each click
 * first validates the phone, which also stores it in phoneNumber. A successful code request starts
 * a countdown on the code button that onDestroy disposes, and a successful bind may open a
 * progress web page before the screen closes.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.bean.http.req.H5ParamsReq;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.ImageUtils;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.StringUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.enums.SmsCodeEnum;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.R2;
import com.pellatia.lanbedor.feature.bean.eventbus.MessageEvent;
import com.pellatia.lanbedor.feature.bean.reqbean.BindCardInfoReq;
import com.pellatia.lanbedor.feature.bean.reqbean.BindCardReq;
import com.pellatia.lanbedor.feature.bean.reqbean.VerifiCodeReq;
import com.pellatia.lanbedor.feature.bean.respbean.BindCardInfoResp;
import com.pellatia.lanbedor.feature.presenter.BindCardPresenter;
import com.pellatia.lanbedor.feature.view.BindCardView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class FeatureBindCardActivity extends BaseMvpActivity<BindCardPresenter> implements BindCardView {

    @BindView(R2.id.bind_card_top)
    TopLayout top;
    @BindView(R2.id.network_layout)
    NetworkLayout networkLayout;
    @BindView(R2.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R2.id.iv_bank_icon)
    ImageView ivBankIcon;
    @BindView(R2.id.tv_bank_card_number)
    TextView tvBankCardNumber;
    @BindView(R2.id.tv_cardholder)
    TextView tvCardholder;
    @BindView(R2.id.tv_identity_card)
    TextView tvIdentityCard;
    @BindView(R2.id.tv_bind_card)
    TextView tvBindCard;
    @BindView(R2.id.tv_get_verify)
    TextView tvGetVerify;
    @BindView(R2.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R2.id.et_verify)
    EditText etVerify;

    private String phoneNumber;//手机号
    private String bankCardNumber;//银行卡号
    private String idCard;//身份证号
    private String titleTips; //标题名称
    private String withdrawMoney; //提现金额
    /**
     * Length of the SMS countdown in seconds: it sets how many ticks run and also the first value
     * shown, so the label counts down from 60.
     */
    private long count = 60;
    private Disposable countdownDisposable;
    /**
     * Starts empty rather than null, so a bind request sent before the card info loads carries an
     * empty holder; onInfoSuccess replaces it.
     */
    private String cardholder = "";


    @Override
    protected BindCardPresenter createPresenter() {
        return new BindCardPresenter();
    }

    @Override
    protected TopLayout topLayout() {
        // No TopLayout is handed to the base class; onCreate sets the title on the bound top field
        // directly.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_bind_card);
        ButterKnife.bind(this);

        setTitleBar(R.color.wsres_color_3C4159, 32, false);

        networkLayout.init(mActivity);
        // The reconnect action requests the card info again, but does nothing while the network is
        // reported unavailable, so tapping it offline sends no request.
        networkLayout.setOnReconnect(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetWorkUtils.networkDisable(mActivity)) {
                    return;
                }
                getCardInfo();
            }
        });

        // Both extras are read once here. titleTips is later passed to the presenter on bind and
        // used in a log line, and withdrawMoney becomes the bind request's pay amount.
        titleTips = getIntent().getStringExtra("bank_card_tips");
        top.setTitleText(titleTips);
        withdrawMoney = getIntent().getStringExtra("withdraw_money");
        getCardInfo();
    }

    /**
     * 获取银行卡信息
     */
    private void getCardInfo() {
        BindCardInfoReq bindCardInfoReq = new BindCardInfoReq();
        // The card number is read from the intent on every call, so a reconnect retry sends the
        // same number as the first request; onInfoSuccess or onInfoFail receives the outcome.
        bindCardInfoReq.setBankCardNumber(getIntent().getStringExtra("bank_card_number"));
        mPresenter.getBindCardInfo(mActivity, bindCardInfoReq);
    }

    @OnTextChanged(value = R2.id.et_phone_number, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onPhoneTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the field disables both buttons before returning.
        if (s == null || s.length() == 0) {
            // The code button is checked against the phone alone (null second argument), and the
            // bind button against the phone and the current code.
            StringUtils.checkButtonEnable(tvGetVerify, "", null);
            StringUtils.checkButtonEnable(tvBindCard, "", etVerify.getText().toString().replaceAll(" ", ""));
            return;
        }
        // regularPhone gets the field and the edit positions before the text is read back, so the
        // checks below use the field's text after that call rather than s.
        StringUtils.regularPhone(etPhoneNumber, s, start, before);
        String phone = etPhoneNumber.getText().toString().replaceAll(" ", "");
        String verify = etVerify.getText().toString().replaceAll(" ", "");
        StringUtils.checkButtonEnable(tvGetVerify, phone, null);
        StringUtils.checkButtonEnable(tvBindCard, phone, verify);
    }

    @OnTextChanged(value = R2.id.et_verify, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onVerifyTextChanged(CharSequence s, int start, int before, int count) {
        // Reads both fields instead of s, because the bind button depends on the phone as well as
        // the code.
        String phone = etPhoneNumber.getText().toString().replaceAll(" ", "");
        String verify = etVerify.getText().toString().replaceAll(" ", "");
        StringUtils.checkButtonEnable(tvBindCard, phone, verify);
    }

    /**
     * 设置银行卡号：4位隔开加空格
     *
     * @param bankCardNumber 银行卡号
     */
    private void setBankCardNumber(String bankCardNumber) {
        // A null or empty number leaves the view's current text unchanged.
        if (!TextUtils.isEmpty(bankCardNumber)) {
            // 正则为：\d{4}(?!$) ，每4位数字后添加一个空格，但需要排除末尾那4个数字
            String cardNumber = "$0 ";
            // $0 keeps each matched group and appends a space, and the lookahead skips a group
            // that ends the string, so there is no trailing space: "1234567890123456" becomes
            // "1234 5678 9012 3456", and "1234567890123456789" becomes "1234 5678 9012 3456 789".
            String replaceStr = bankCardNumber.replaceAll("\\d{4}(?!$)", cardNumber);
            tvBankCardNumber.setText(replaceStr);
        }
    }

    @OnClick({R2.id.tv_get_verify, R2.id.tv_bind_card})
    void onClick(View view) {
        // Both buttons share this handler, so the branch on the view id decides between requesting
        // a code and binding.
        if (view.getId() == R.id.tv_get_verify) {
            // checkPhone also stores the stripped number in phoneNumber, which the request below
            // reads, so it must run first.
            if (checkPhone()) {
                VerifiCodeReq req = new VerifiCodeReq();
                req.setAccountCategory(DeviceInfo.getAccountRole());
                req.setSmsType(SmsCodeEnum.BIND_CARD.getValue());
                req.setUserPhone(phoneNumber);
                req.setIdentifierCode(true);
                mPresenter.verify(mActivity, req);
            }
        } else if (view.getId() == R.id.tv_bind_card) {
            if (checkPhone()) {
                String verify = etVerify.getText().toString().replaceAll(" ", "");
                // An empty code only shows a prompt and sends nothing.
                if (TextUtils.isEmpty(verify)) {
                    ToastUtils.showToast("请输入验证码");
                } else {
                    BindCardReq bindCardReq = new BindCardReq();
                    bindCardReq.setUserPhone(phoneNumber);
                    bindCardReq.setSmsVerify(verify);
                    // cardholder, bankCardNumber and idCard come from onInfoSuccess. If the card
                    // info never loaded, the last two are still null and the holder is empty.
                    bindCardReq.setCardHolder(cardholder);
                    bindCardReq.setBankCardNumber(bankCardNumber);
                    bindCardReq.setIdCard(idCard);
                    bindCardReq.setPayAmount(withdrawMoney);
                    bindCardReq.setAccountCategory(DeviceInfo.getAccountRole());
                    mPresenter.bindCard(mActivity, bindCardReq,titleTips);
                }
            }
        }
    }

    /**
     * 检测手机号
     *
     * @return true通过检测
     */
    private boolean checkPhone() {
        // Spaces are removed before validation, so a number typed with spaces is validated and
        // later sent without them.
        phoneNumber = etPhoneNumber.getText().toString().replaceAll(" ", "");
        if (!StringUtils.isPhoneNumberValid(phoneNumber)) {
            showToast("请输入正确手机号");
            return false;
        }
        return true;
    }

    @Override
    public void onInfoSuccess(BindCardInfoResp bindCardInfo) {
        networkLayout.dismissTip();
        // An exception in any step below is caught and printed, and the steps after it are
        // skipped. A null holder throws at substring, and so does an empty holder, because
        // substring(1) is past its end. Either way idCard and the ID view stay unset while the
        // card number is already stored.
        try {
            tvBankName.setText(bindCardInfo.getBankName());
            ImageUtils.glide(mActivity, bindCardInfo.getBankImgUrl(), ivBankIcon, R.mipmap.ic_bank_card);
            setBankCardNumber(bindCardInfo.getBankCardNumber());
            bankCardNumber = bindCardInfo.getBankCardNumber();
            cardholder = bindCardInfo.getCardHolder();
            // Masks only the first character: a holder of "ABC" is shown as "*BC".
            tvCardholder.setText("*" + cardholder.substring(1));
            idCard = bindCardInfo.getIdCard();
            tvIdentityCard.setText(StringUtils.handleIdNumber(bindCardInfo.getIdCard(), 6, 4));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInfoFail() {
        // The tip's reconnect action, set in onCreate, retries getCardInfo.
        networkLayout.showNetworkTip();
    }

    @Override
    public void onBindSuccess(String withdrawDepositNumber) {
        // Only these three driver kinds get the progress page; for any other account the screen
        // just closes.
        if (DeviceInfo.isFastDriver()|| DeviceInfo.isSpecialCarDriver() || DeviceInfo.isBusCarDriver()) {
            // The deposit number goes into the query as is, followed by the shared H5 parameters.
            String url = AccessLayerHostNew.getInstance().getH5Path() + "/schedule?withdrawDepositNumber=" + withdrawDepositNumber + "&" + H5ParamsReq.create().build();
            LogUtil.i(titleTips+"完成 进度 h5 url = " + url);
            ActivityUtil.create(mActivity)
                    .go(FeatureWebActivity.class)
                    .put("url", url)
                    .put("title", "提现进度")
                    .start();
        }
        finish();
        // Posted after finish for any EventBus subscribers; this screen closes whatever the
        // account kind.
        EventBus.getDefault().post(new MessageEvent("finish_withdraw_activity"));
    }

    @Override
    public void onVerifySuccess() {
        ToastUtils.showToast("短信发送成功");
        // interval with no initial delay emits 0, 1, 2 and so on, take(count) stops after 60
        // ticks, and map turns each tick i into 60 - i, giving 60 down to 1 one second apart.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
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
                        // A tick can arrive after the views are unbound. unbind sets this
                        // field to null, and this check skips the update then.
                        if (tvGetVerify != null) {
                            tvGetVerify.setEnabled(false);
                            tvGetVerify.setTextColor(ContextCompat.getColor(mActivity, R.color.color_333333));
                            tvGetVerify.setText(aLong + "s");
                            // At the last value, 1, the label is reset to its prompt in the same
                            // tick. So "1s" is replaced at once, and the button is usable again
                            // about 59 seconds after the code request.
                            if (aLong <= 1) {
                                tvGetVerify.setEnabled(true);
                                tvGetVerify.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                                tvGetVerify.setText("获取验证码");
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer before super.onDestroy keeps later ticks from updating this screen's
        // views once it is destroyed.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }
}
