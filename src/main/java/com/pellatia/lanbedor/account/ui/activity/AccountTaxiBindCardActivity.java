/*
 * Collects a taxi driver's bank card number, phone and SMS code and hands them to
 * AccountBindCardPresenter, which answers through the AccountBindCardView callbacks. Each change
 * to the card field clears the stored card number. Once at least 16 digits are typed, it asks for
 * the card details; onInfoSuccess fills in the bank, the holder and a masked ID, and stores the
 * number again. The bind button is enabled only while a fetched card number, a phone and a code
 * are all present. A successful SMS request starts a 60-second countdown on the code button, and a
 * successful bind closes the screen.
 */
package com.pellatia.lanbedor.account.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.ImageUtils;
import com.pellatia.library.utils.StringUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.enums.SmsCodeEnum;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.R2;
import com.pellatia.lanbedor.account.bean.reqbean.AccountBindCardInfoReq;
import com.pellatia.lanbedor.account.bean.reqbean.AccountBindCardReq;
import com.pellatia.lanbedor.account.bean.reqbean.AccountVerifiCodeReq;
import com.pellatia.lanbedor.account.bean.respbean.AccountBindCardInfoResp;
import com.pellatia.lanbedor.account.presenter.AccountBindCardPresenter;
import com.pellatia.lanbedor.account.view.AccountBindCardView;

/**
 * Taxi driver binds a bank card (started from the home screen with extra bank_card_tips). The
 * driver types the card number; bank, holder and ID come back from the card info call, then the
 * card is bound with an SMS code.
 */
public class AccountTaxiBindCardActivity extends BaseMvpActivity<AccountBindCardPresenter> implements AccountBindCardView {

    @BindView(R2.id.bind_card_top)
    TopLayout top;
    @BindView(R2.id.network_layout)
    NetworkLayout networkLayout;
    @BindView(R2.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R2.id.iv_bank_icon)
    ImageView ivBankIcon;
    @BindView(R2.id.et_bank_card_number)
    EditText etBankCardNumber;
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

    /**
     * Title from the intent extra, or the default text; it is also passed on to bindCard.
     */
    private String titleTips;
    /**
     * Set only in onInfoSuccess and cleared in cardNumberChanged, so it stays null until card
     * details have been returned.
     */
    private String bankCardNumber;
    /**
     * Holder and ID are kept unmasked from the card info response and sent as they are with the
     * bind request; only the labels show masked forms.
     */
    private String cardholder;
    private String idCard;
    /**
     * Written by checkPhone with spaces removed; the SMS and bind requests read it only after
     * checkPhone has passed.
     */
    private String phoneNumber;
    /**
     * Created on each successful SMS request and cancelled in onDestroy, so no tick reaches a
     * finished screen.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_taxi_bind_card);
        ButterKnife.bind(this);
        titleTips = getIntent().getStringExtra("bank_card_tips");
        if (TextUtils.isEmpty(titleTips)) {
            titleTips = "绑定银行卡";
        }
        top.setTitleText(titleTips);
        networkLayout.init(this);
        // Reconnect retries the card info request for whatever card text is in the field now.
        networkLayout.setOnReconnect(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCardInfo();
            }
        });
        // The button starts disabled; only checkBindEnable turns it on.
        tvBindCard.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected AccountBindCardPresenter createPresenter() {
        return new AccountBindCardPresenter();
    }

    @Override
    protected TopLayout topLayout() {
        return top;
    }

    /**
     * Asks for bank, holder and ID of the typed card; needs at least 16 digits.
     */
    private void getCardInfo() {
        // Spaces are stripped so formatting does not count toward the length. Example: "6222 0000
        // 0000 0000" is 19 characters but 16 digits, which is enough.
        String card = etBankCardNumber.getText().toString().replaceAll(" ", "");
        // Shorter input sends nothing, while every keystroke at 16 digits or more sends a new
        // request.
        if (card.length() < 16) {
            return;
        }
        AccountBindCardInfoReq req = new AccountBindCardInfoReq();
        req.setBankCardNumber(card);
        mPresenter.getBindCardInfo(mActivity, req);
    }

    @OnTextChanged(value = R2.id.et_bank_card_number, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void cardNumberChanged(CharSequence s, int start, int before, int count) {
        // Clearing first turns the bind button off at once, and it stays off until details arrive
        // for the new text.
        bankCardNumber = null;
        getCardInfo();
        checkBindEnable();
    }

    @OnTextChanged(value = R2.id.et_phone_number, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onPhoneTextChanged(CharSequence s, int start, int before, int count) {
        // An emptied phone field disables the code button and skips formatting.
        if (s == null || s.length() == 0) {
            tvGetVerify.setEnabled(false);
            checkBindEnable();
            return;
        }
        // regularPhone formats the field itself; spaces are then removed again before the number
        // decides whether the code button is enabled.
        StringUtils.regularPhone(etPhoneNumber, s, start, before);
        String phone = etPhoneNumber.getText().toString().replaceAll(" ", "");
        StringUtils.checkButtonEnable(tvGetVerify, phone, null);
        checkBindEnable();
    }

    @OnTextChanged(value = R2.id.et_verify, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onVerifyTextChanged(CharSequence s, int start, int before, int count) {
        checkBindEnable();
    }

    private void checkBindEnable() {
        String phone = etPhoneNumber.getText().toString().replaceAll(" ", "");
        String verify = etVerify.getText().toString().replaceAll(" ", "");
        // Holder and ID are not checked here; only the card number stands for the fetched details.
        tvBindCard.setEnabled(!TextUtils.isEmpty(bankCardNumber) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(verify));
    }

    @OnClick({R2.id.tv_get_verify, R2.id.tv_bind_card})
    void onClick(View view) {
        // Both buttons first need a valid phone. checkPhone also stores phoneNumber, which both
        // requests below use.
        if (!checkPhone()) {
            return;
        }
        if (view.getId() == R.id.tv_get_verify) {
            AccountVerifiCodeReq req = new AccountVerifiCodeReq();
            req.setAccountCategory(DeviceInfo.getAccountRole());
            req.setSmsType(SmsCodeEnum.BIND_CARD.getValue());
            req.setUserPhone(phoneNumber);
            req.setIdentifierCode(true);
            mPresenter.verify(mActivity, req);
        } else if (view.getId() == R.id.tv_bind_card) {
            String verify = etVerify.getText().toString().replaceAll(" ", "");
            if (TextUtils.isEmpty(verify)) {
                ToastUtils.showToast("请输入验证码");
                return;
            }
            // The same rule as checkBindEnable is checked again at click time, in case the card
            // text changed after the button was enabled.
            if (TextUtils.isEmpty(bankCardNumber)) {
                ToastUtils.showToast("请输入正确的银行卡号");
                return;
            }
            AccountBindCardReq req = new AccountBindCardReq();
            req.setUserPhone(phoneNumber);
            req.setSmsVerify(verify);
            req.setCardHolder(cardholder);
            req.setBankCardNumber(bankCardNumber);
            req.setIdCard(idCard);
            mPresenter.bindCard(mActivity, req, titleTips);
        }
    }

    private boolean checkPhone() {
        phoneNumber = etPhoneNumber.getText().toString().replaceAll(" ", "");
        if (!StringUtils.isPhoneNumberValid(phoneNumber)) {
            showToast("请输入正确手机号");
            return false;
        }
        return true;
    }

    @Override
    public void onInfoSuccess(AccountBindCardInfoResp bean) {
        networkLayout.dismissTip();
        // A null body still hides the network tip but leaves any details shown earlier.
        if (bean == null) {
            return;
        }
        tvBankName.setText(bean.getBankName());
        ImageUtils.glide(mActivity, bean.getBankImgUrl(), ivBankIcon, R.mipmap.ic_bank_card);
        // Falls back to the typed digits when the response carries no card number.
        bankCardNumber = TextUtils.isEmpty(bean.getBankCardNumber())
                ? etBankCardNumber.getText().toString().replaceAll(" ", "") : bean.getBankCardNumber();
        cardholder = bean.getCardHolder();
        if (!TextUtils.isEmpty(cardholder)) {
            // The empty check ensures at least one character, so substring(1) cannot throw.
            // Example: a holder "Wang" is shown as "*ang".
            tvCardholder.setText("*" + cardholder.substring(1));
        }
        idCard = bean.getIdCard();
        if (!TextUtils.isEmpty(idCard)) {
            // The label shows handleIdNumber's result with arguments 6 and 4, while idCard keeps
            // the full value for the request.
            tvIdentityCard.setText(StringUtils.handleIdNumber(idCard, 6, 4));
        }
        checkBindEnable();
    }

    @Override
    public void onInfoFail() {
        networkLayout.showNetworkTip();
    }

    @Override
    public void onVerifySuccess() {
        ToastUtils.showToast("短信发送成功");
        // The button stays disabled for the whole countdown, which blocks repeated requests.
        tvGetVerify.setEnabled(false);
        tvGetVerify.setTextColor(ContextCompat.getColor(mActivity, R.color.color_333333));
        // 60,000 ms in 1,000 ms steps: the label counts down as "59s", "58s" and so on, and
        // onFinish restores it.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tvGetVerify != null) {
                    tvGetVerify.setText(millisUntilFinished / 1000 + "s");
                }
            }

            @Override
            public void onFinish() {
                if (tvGetVerify != null) {
                    // After the countdown the driver can request a new code.
                    tvGetVerify.setEnabled(true);
                    tvGetVerify.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                    tvGetVerify.setText("获取验证码");
                }
            }
        }.start();
    }

    @Override
    public void onBindSuccess(String withdrawDepositNumber) {
        // Nothing is passed back with the result; the screen just closes.
        finish();
    }
}
