/*
 * Drives a bank card bind-or-change screen. It loads the holder name, ID number and, in bind mode,
 * the existing card through the presenter, and requests an SMS code with a 60-second countdown. It
 * then checks the typed card number and finally sends a BindCardReq. Presenter results reach the
 * IBankBindView callbacks, which pass data to baseHandler as message 0 (card info) or 1 (card
 * check). handlerMessage stores the fields and calls updateBankInfoUI. When the typed card has not
 * been confirmed, a commit first runs a card check and sets withDrawPause, so the bind request is
 * sent from updateBankInfoUI only after that check succeeds.
 */
package com.pellatia.lanbedor.feature.ui.improve.bankcard.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.pellatia.library.base.BaseMvpImproveActivity;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.StringUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.enums.SmsCodeEnum;
import com.pellatia.library.widget.ClearEditText;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.R2;
import com.pellatia.lanbedor.feature.bean.reqbean.BindCardReq;
import com.pellatia.lanbedor.feature.bean.reqbean.VerifiCodeReq;
import com.pellatia.lanbedor.feature.bean.reqbean.WithdrawBankCheckReq;
import com.pellatia.lanbedor.feature.bean.respbean.BindCardInfoResp;
import com.pellatia.lanbedor.feature.ui.improve.bankcard.bean.BankImproveInfoJson;
import com.pellatia.lanbedor.feature.ui.improve.bankcard.contract.BankBindContract;
import com.pellatia.lanbedor.feature.ui.improve.bankcard.presenter.BankBindCardImprovePresenterImpl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class FeatureImproveBankBindActivity extends BaseMvpImproveActivity<BankBindCardImprovePresenterImpl> implements BankBindContract.IBankBindView {
    @BindView(R2.id.top_layout)
    TopLayout mTopLayout;
    @BindView(R2.id.et_bank_card)
    ClearEditText mEtCardNumber;//银行卡号
    @BindView(R2.id.et_bank_phone)
    ClearEditText mEtBankPhone;//电话
    @BindView(R2.id.et_bank_phone_code)
    ClearEditText mEtBankPhoneCode;
    @BindView(R2.id.tv_get_verify)
    TextView mTvGetVerify;
    @BindView(R2.id.net_work_layout)
    NetworkLayout mNetWorkLayout;

    @BindView(R2.id.et_bank_card_name)
    TextView mEtBankCardName;// 银行名称
    @BindView(R2.id.tv_uname)
    TextView mTvUname;
    @BindView(R2.id.tv_id_card_number)
    TextView mTvIdCardNumber;
    @BindView(R2.id.tv_add_bank)
    TextView tvBindCard;


    /**
     * Read from the "bindFlag" extra in initData, defaulting to true. When it is false, the change
     * title is used, and loaded card info leaves bankCardNumber and bakCardName empty, so a new
     * card must be typed and checked.
     */
    private boolean isBindFlag = true;// 是不是为了绑定银行卡

    /**
     * Last card number confirmed by card-info load or by a successful card check, kept without
     * spaces; onBankClickCommit compares the typed number against it, and an empty value means
     * nothing is confirmed yet.
     */
    private String bankCardNumber = "";
    /**
     * cardholder and cardIdCardNumber are set only by message 0 in handlerMessage and go unchanged
     * into every BindCardReq.
     */
    private String cardholder = "";
    private String cardIdCardNumber = "";
    private String bakCardName = "";
    /**
     * Filled as a side effect of checkPhone; the deferred bind request in updateBankInfoUI reuses
     * the value stored by the last commit click.
     */
    private String phoneNumber;
    /**
     * Mirrors the card field's focus so cardNumberChanged toggles the clear icon and clears the
     * bank name only while the field is being edited.
     */
    private boolean etCardHasFocus = false;

    /**
     * Both the number of countdown ticks and the first value shown, in seconds.
     */
    private long msgCodeCount = 60;
    private Disposable mCountDownDisposable;
    /**
     * Cleared only in updateBankInfoUI, so after onBankCheckFail it stays true and the next
     * successful check, from any trigger, goes on to bindCard.
     */
    private boolean withDrawPause = false;//卡号校验成功后是否继续绑卡

    @Override
    protected int getContentView() {
        return R.layout.activity_feature_improve_bankbind;
    }

    @Override
    protected BankBindCardImprovePresenterImpl createPresenter() {
        return new BankBindCardImprovePresenterImpl();
    }

    @Override
    protected TopLayout topLayout() {
        return mTopLayout;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setTitleBar(R.color.wsres_color_3C4159, 32, false);
        mNetWorkLayout.init(mActivity);
        // Retry path after a failed load: a reconnect click reloads card info, but only when the
        // network is reported available.
        mNetWorkLayout.setOnReconnect(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetWorkUtils.networkDisable(mActivity)) {
                    return;
                }
                loadGetCardInfo();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // If the extra is absent, the default keeps bind mode; an exception is printed and
        // isBindFlag keeps its initial true.
        try {
            Intent intent = getIntent();
            if (intent != null) {
                isBindFlag = intent.getBooleanExtra("bindFlag", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String topTitle = mActivity.getString(R.string.feature_bank_bind_title);
        if (!isBindFlag) {
            topTitle = mActivity.getString(R.string.feature_bank_change_title);
        }
        mTopLayout.setTitleText(topTitle);

        // The result arrives in onBankListInfoSuccess or onBankListFail.
        loadGetCardInfo();
    }

    /**
     * 获取银行卡需要的字段
     */
    private void loadGetCardInfo() {
        // When networkDisable reports true, nothing is requested; the reconnect listener set in
        // initWidget is the way to try again.
        if (NetWorkUtils.networkDisable(mActivity)) {
            return;
        }
        if (mPresenter != null)
            mPresenter.getrBankListInfo(mActivity);
    }


    @SuppressLint("CheckResult")
    @Override
    public void onVerifySuccess() {
        if (mNetWorkLayout != null) {
            mNetWorkLayout.dismissTip();
        }
        ToastUtils.showToast("短信发送成功");
        //验证码倒计时
        mCountDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS).take(msgCodeCount).map(aLong1 -> msgCodeCount - aLong1)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .subscribe(aLong -> {
                    // interval(0, 1 s).take(60).map(60 - i) emits 60, 59, ..., 1 on the main
                    // thread, the first value immediately. Each tick disables the button and
                    // shows, for example, "60s". The tick with value 1, about 59 s in, re-enables
                    // the button and restores its text, so "0s" never appears. The view null check
                    // guards ticks after the view is gone.
                    if (null != mTvGetVerify) {
                        mTvGetVerify.setEnabled(false);
                        mTvGetVerify.setTextColor(ContextCompat.getColor(mActivity, R.color.color_333333));
                        mTvGetVerify.setText(String.valueOf(aLong) + "s");
                        if (aLong <= 1) {
                            mTvGetVerify.setEnabled(true);
                            mTvGetVerify.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
                            mTvGetVerify.setText("获取验证码");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its subscriber no longer touches views once the activity is
        // destroyed.
        if (mCountDownDisposable != null && !mCountDownDisposable.isDisposed()) {
            mCountDownDisposable.dispose();
        }
        super.onDestroy();
    }

    private boolean checkPhone() {
        // Spaces are stripped before validation, and the result is stored in phoneNumber for later
        // requests.
        phoneNumber = mEtBankPhone.getText().toString().replaceAll(" ", "");
        if (!StringUtils.isPhoneNumberValid(phoneNumber)) {
            showToast("请输入正确手机号");
            return false;
        } else {
            return true;
        }
    }

    @OnClick({R2.id.tv_get_verify, R2.id.tv_add_bank})
    public void onBankClickCommit(View view) {
        if (NetWorkUtils.networkDisable(mActivity)) {
            return;
        }
        // ButterKnife binds through R2 ids in annotations, while the runtime view id is compared
        // against R ids.
        if (view.getId() == R.id.tv_get_verify) {
            //点击获取验证码
            if (checkPhone()) {
                VerifiCodeReq request = new VerifiCodeReq();
                request.setAccountCategory(DeviceInfo.getAccountRole());
                request.setSmsType(SmsCodeEnum.BIND_CARD.getValue());
                request.setUserPhone(phoneNumber);
                request.setIdentifierCode(true);
                if (mPresenter != null)
                    mPresenter.verify(mActivity, request);
            }
        } else if (view.getId() == R.id.tv_add_bank) {
            // Commit checks run in order: card number, phone, then SMS code. Each failing check
            // shows a toast and stops.
            String bankCardNumberTemp = mEtCardNumber.getText().toString().replaceAll(" ", "");
            if (TextUtils.isEmpty(bankCardNumberTemp)) {
                ToastUtils.showToast(mActivity.getString(R.string.feature_bank_card_hint));
                return;
            }

            if (checkPhone()) {
                String verify = mEtBankPhoneCode.getText().toString().replaceAll(" ", "");
                if (TextUtils.isEmpty(verify)) {
                    ToastUtils.showToast(mActivity.getString(R.string.feature_bank_phone_code_hint));
                    return;
                }

                //卡号未校验或已修改时，先校验卡号
                if (TextUtils.isEmpty(bankCardNumber) || !TextUtils.equals(bankCardNumberTemp, bankCardNumber)) {
                    mEtCardNumber.setClearIconVisible(false);
                    withDrawPause = true;
                }

                // With withDrawPause set, binding is deferred along this chain:
                // goCheckBankCardNumber, then getBankCheck, then onBankCheckSuccess, then
                // handlerMessage case 1, then updateBankInfoUI, which builds and sends the same
                // request. Example: the confirmed number is 1234567890123456 and the field now
                // ends in 7, so the numbers differ and a check runs first. Otherwise the card is
                // already confirmed and the request goes out here.
                if (withDrawPause) {
                    goCheckBankCardNumber();
                } else {
                    BindCardReq bindCardReq = new BindCardReq();
                    bindCardReq.setUserPhone(phoneNumber);
                    bindCardReq.setSmsVerify(verify);
                    bindCardReq.setCardHolder(cardholder);
                    bindCardReq.setBankCardNumber(bankCardNumber);
                    bindCardReq.setIdCard(cardIdCardNumber);
                    bindCardReq.setPayAmount("0");
                    bindCardReq.setAccountCategory(DeviceInfo.getAccountRole());

                    // The title text passed with the request follows isBindFlag, matching the
                    // screen title chosen in initData.
                    String titleTips = mActivity.getString(R.string.feature_bank_bind_title);
                    if (!isBindFlag) {
                        titleTips = mActivity.getString(R.string.feature_bank_change_title);
                    }
                    if (mPresenter != null)
                        mPresenter.bindCard(mActivity, bindCardReq, titleTips);
                }
            }
        }
    }

    @OnFocusChange(R2.id.et_bank_card)
    void onBankNumberFocusChange(View v, boolean hasFocus) {
        etCardHasFocus = hasFocus;
        if (hasFocus) {
            mEtCardNumber.setClearIconVisible(mEtCardNumber.getText().length() > 0);
        } else {
            // Leaving the field triggers a card check so the bank name is filled in right away. An
            // empty field skips the request. withDrawPause is normally false here, so this only
            // refreshes the display.
            mEtCardNumber.setClearIconVisible(false);
            goCheckBankCardNumber();
        }
    }

    @OnTextChanged(value = R2.id.et_bank_card, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void cardNumberChanged(CharSequence s, int start, int before, int count) {
        // count == 1 means a single typed character, so pastes and deletions are not reformatted.
        // When the length, counting earlier spaces, reaches 4, 9, 14 or 19, a space is appended
        // and the cursor moves to the end. Example: the 4th digit gives "1234 ", and the 8th gives
        // "1234 5678 ".
        if (count == 1) {
            int temp = s.toString().length();
            if (temp == 4 || temp == 9 || temp == 14 || temp == 19) {
                mEtCardNumber.setText(s + " ");
                mEtCardNumber.setSelection(mEtCardNumber.getText().toString().length());
            }
        }
        if (etCardHasFocus) {
            mEtCardNumber.setClearIconVisible(s.length() > 0);
            if (s.length() == 0) {
                mEtBankCardName.setText("");
            }
        }
        // Bold for any content and normal when empty, the same rule updateBankInfoUI applies.
        if (s != null && s.length() > 0) {
            mEtCardNumber.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            mEtCardNumber.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

    }

    private void goCheckBankCardNumber() {
        // The formatting spaces are removed before the number is sent for checking.
        String bankCardNumberTemp = mEtCardNumber.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(bankCardNumberTemp)) {
            return;
        }

        WithdrawBankCheckReq withdrawBankCheckReq = new WithdrawBankCheckReq();
        withdrawBankCheckReq.setBankCardNumber(bankCardNumberTemp);
        if (mPresenter != null)
            mPresenter.getBankCheck(mActivity, withdrawBankCheckReq);
    }

    @OnTextChanged(value = R2.id.et_bank_phone, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onPhoneTextChanged(CharSequence s, int start, int before, int count) {
        // An empty field disables both buttons before returning.
        if (s == null || s.length() == 0) {
            StringUtils.checkButtonEnable(mTvGetVerify, "", null);
            StringUtils.checkButtonEnable(tvBindCard, "", mEtBankPhoneCode.getText().toString().replaceAll(" ", ""));
            return;
        }
        StringUtils.regularPhone(mEtBankPhone, s, start, before);
        String phone = mEtBankPhone.getText().toString().replaceAll(" ", "");
        String verify = mEtBankPhoneCode.getText().toString().replaceAll(" ", "");
        StringUtils.checkButtonEnable(mTvGetVerify, phone, null);
        StringUtils.checkButtonEnable(tvBindCard, phone, verify);
    }

    @OnTextChanged(value = R2.id.et_bank_phone_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onVerifyTextChanged(Editable s) {
        // Each change to the code field re-evaluates the bind button against the current phone
        // number.
        String phone = mEtBankPhone.getText().toString().replaceAll(" ", "");
        String verify = s.toString().replaceAll(" ", "");
        StringUtils.checkButtonEnable(tvBindCard, phone, verify);
    }

    @Override
    public void onBankCheckSuccess(BindCardInfoResp bindCardInfoResp) {
        if (mNetWorkLayout != null) {
            mNetWorkLayout.dismissTip();
        }
        // The message is passed to baseHandler.handleMessage directly rather than queued; what = 1
        // is the card-check case in handlerMessage.
        if (null != bindCardInfoResp) {
            Message message = new Message();
            message.obj = bindCardInfoResp;
            message.what = 1;
            baseHandler.handleMessage(message);
        }
    }

    @Override
    public void BindSuccess(boolean isBindFlag, String titleTips) {
        if (mNetWorkLayout != null) {
            mNetWorkLayout.dismissTip();
        }
        if (isBindFlag) {
            ToastUtils.showToast(String.format(mActivity.getString(R.string.feature_bind_bank_success), titleTips));
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            this.finish();
        } else {
            ToastUtils.showToast(String.format(mActivity.getString(R.string.feature_bind_bank_faile), titleTips));
        }

    }

    @Override
    public void onBankListInfoSuccess(BankImproveInfoJson bankImproveInfoJson) {
        if (mNetWorkLayout != null) {
            mNetWorkLayout.dismissTip();
        }
        // what = 0 is the card-info case in handlerMessage; a null result is ignored.
        if (null != bankImproveInfoJson) {
            Message message = new Message();
            message.obj = bankImproveInfoJson;
            message.what = 0;
            baseHandler.handleMessage(message);
        }
    }

    @Override
    public void onVerifyFaile(String info) {
        //验证码发送失败
        ToastUtils.showToast(info);
    }

    /**
     * A failed check leaves bankCardNumber unchanged, so the typed number stays unconfirmed and
     * the next commit checks it again.
     */
    @Override
    public void onBankCheckFail(String info) {
        ToastUtils.showToast(info);
    }

    @Override
    public void bindFail(String info) {
        ToastUtils.showToast(info);
    }

    @Override
    public void onBankListFail(String info) {
        ToastUtils.showToast(info);
    }

    private void updateBankInfoUI() {
        // A non-empty name keeps every character except the first, which becomes "*". Example:
        // "ABC" becomes "*BC", and a one-character name becomes "*".
        String name = "";
        if (!TextUtils.isEmpty(cardholder)) {
            name = "*" + cardholder.substring(1);
        }
        mTvUname.setText(name);

        String idCard = "";
        if (!TextUtils.isEmpty(cardIdCardNumber)) {
            idCard = StringUtils.handleIdNumber(cardIdCardNumber, 6, 4);
        }
        mTvIdCardNumber.setText(idCard);

        //卡号每4位用空格分隔显示
        String bankCardTemp = "";
        try {
            if (!TextUtils.isEmpty(bankCardNumber)) {
                // Each 4-digit group not ending the string gets a trailing space. Example:
                // "1234567890123456" becomes "1234 5678 9012 3456", and a 19-digit number ends
                // with a 3-digit group.
                bankCardTemp = bankCardNumber.replaceAll("\\d{4}(?!$)", "$0 ");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            bankCardTemp = "";
        }
        boolean isBold = false;
        if (bankCardTemp.length() > 0) {
            isBold = true;
        }
        if (isBold) {
            mEtCardNumber.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            mEtCardNumber.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        mEtCardNumber.setText(bankCardTemp);

        // The bank name is set after the card text, so it shows bakCardName even if the text
        // listener cleared the name field.
        mEtBankCardName.setText(bakCardName);

        // 卡号校验通过后继续绑卡
        if (withDrawPause) {
            // Reset before sending so a later updateBankInfoUI call, for example from card-info
            // loading, does not send the bind again.
            withDrawPause = false;
            // The SMS code is read at this moment, while phoneNumber still holds the value from
            // the last checkPhone call.
            String verify = mEtBankPhoneCode.getText().toString().replaceAll(" ", "");
            BindCardReq bindCardReq = new BindCardReq();
            bindCardReq.setUserPhone(phoneNumber);
            bindCardReq.setSmsVerify(verify);
            bindCardReq.setCardHolder(cardholder);
            bindCardReq.setBankCardNumber(bankCardNumber);
            bindCardReq.setIdCard(cardIdCardNumber);
            bindCardReq.setPayAmount("0");
            bindCardReq.setAccountCategory(DeviceInfo.getAccountRole());

            String titleTips = mActivity.getString(R.string.feature_bank_bind_title);
            if (!isBindFlag) {
                titleTips = mActivity.getString(R.string.feature_bank_change_title);
            }
            if (mPresenter != null)
                mPresenter.bindCard(mActivity, bindCardReq, titleTips);
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        super.handlerMessage(msg);
        switch (msg.what) {
            case 0:
                //银行卡信息
                BankImproveInfoJson bankImproveInfoJson = (BankImproveInfoJson) msg.obj;
                if (null != bankImproveInfoJson) {
                    // Holder and ID number are always taken. Card number and bank name are taken
                    // only in bind mode, so change mode starts with an empty card field.
                    cardholder = bankImproveInfoJson.getDriverName();
                    cardIdCardNumber = bankImproveInfoJson.getIdCardNum();
                    if (isBindFlag) {
                        bankCardNumber = bankImproveInfoJson.getBankcard();
                        bakCardName = bankImproveInfoJson.getBankName();
                    }
                    updateBankInfoUI();
                }
                break;
            case 1:
                //输入银行号码回来
                BindCardInfoResp otherBindCardInfo = (BindCardInfoResp) msg.obj;
                if (null != otherBindCardInfo) {
                    // The checked card number and bank name replace the confirmed values.
                    // updateBankInfoUI runs even if obj is null, though onBankCheckSuccess sends
                    // only non-null responses.
                    bankCardNumber = otherBindCardInfo.getBankCardNumber();
                    bakCardName = otherBindCardInfo.getBankName();
                }
                updateBankInfoUI();
                break;
        }
    }
}
