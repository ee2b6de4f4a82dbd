/*
 * Shows the details of a bank card whose number arrives in the intent, and binds it once the user
 * enters a valid phone number and an SMS code. onCreate reads the intent extras and calls
 * getCardInfo; the presenter answers through onInfoSuccess or onInfoFail. onInfoSuccess fills
 * bankCardNumber, cardholder and idCard, and the bind request later reads those fields, so they
 * are only meaningful after a successful info call. The get-code button asks the presenter for an
 * SMS, and onVerifySuccess then runs a countdown on that button. The bind button sends the
 * request, and onBindSuccess may open a progress web page, closes this screen and posts an event
 * that also closes the card input screen.
 */
package com.pellatia.lanbedor.account.ui.activity;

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

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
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
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.R2;
import com.pellatia.lanbedor.account.bean.evnetbus.AccountMessageEvent;
import com.pellatia.lanbedor.account.bean.reqbean.AccountBindCardInfoReq;
import com.pellatia.lanbedor.account.bean.reqbean.AccountBindCardReq;
import com.pellatia.lanbedor.account.bean.reqbean.AccountVerifiCodeReq;
import com.pellatia.lanbedor.account.bean.respbean.AccountBindCardInfoResp;
import com.pellatia.lanbedor.account.presenter.AccountBindCardPresenter;
import com.pellatia.lanbedor.account.view.AccountBindCardView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class AccountBindCardActivity extends BaseMvpActivity<AccountBindCardPresenter> implements AccountBindCardView{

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

    /**
     * Holds the space-stripped phone number. Only checkPhone writes it, and both requests read it
     * right after that check.
     */
    private String phoneNumber;
    /**
     * Holds the unformatted number from the info response, not the intent extra, and stays null
     * until onInfoSuccess reaches it.
     */
    private String bankCardNumber;
    /**
     * Sets both the countdown length in seconds and the first value shown on the button.
     */
    private long count = 60;
    private String titleTips;
    private String withdrawMoney;
    private String idCard;
    /**
     * Starts as an empty string, so the bind request carries "" rather than null until a response
     * replaces it.
     */
    private String cardholder = "";
    /**
     * Holds the current countdown so that onDestroy can stop it.
     */
    private Disposable countdownDisposable;


    @Override
    protected AccountBindCardPresenter createPresenter() {

        return new AccountBindCardPresenter();
    }

    @Override
    protected TopLayout topLayout() {
        // No TopLayout is given to the base class, and onCreate sets the title directly on the
        // bound top view.
        return null;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_bind_card);
        // Binding has to follow setContentView so that the views exist, and has to come before
        // networkLayout and top are used below.
        ButterKnife.bind(this);
        setTitleBar(R.color.wsres_color_3C4159, 32, false);


        networkLayout.init(mActivity);
        networkLayout.setOnReconnect(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // While the network is off, the click is only tracked and no request is sent, so
                // the tip stays up.
                if(NetWorkUtils.networkDisable(mActivity)){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                getCardInfo();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        // The same title text is later passed to the presenter with the bind request and appears
        // in the success log.
        titleTips = getIntent().getStringExtra("bank_card_tips");
        top.setTitleText(titleTips);
        // Becomes the pay amount of the bind request. The card input screen passes "0".
        withdrawMoney = getIntent().getStringExtra("withdraw_money");
        getCardInfo();
    }

    /**
     * Reads the card number from the intent on every call, so a retry from the network tip sends
     * the same number again.
     */
    private void getCardInfo(){
        AccountBindCardInfoReq req = new AccountBindCardInfoReq();
        req.setBankCardNumber(getIntent().getStringExtra("bank_card_number"));
        mPresenter.getBindCardInfo(mActivity, req);
    }

    @OnTextChanged(value = R2.id.et_phone_number, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onPhoneTextChanged(CharSequence s, int a, int b, int c){
        // With an empty field both buttons are re-evaluated with an empty phone, and the phone
        // reformatting is skipped.
        if(s == null || s.length() == 0){
            StringUtils.checkButtonEnable(tvGetVerify, "", null);
            StringUtils.checkButtonEnable(tvBindCard, "", etVerify.getText().toString().replaceAll(" ",""));
            return;
        }
        // May rewrite the field's text with spaces, so the values below are read back from the
        // views and stripped instead of taken from s.
        StringUtils.regularPhone(etPhoneNumber, s, a,b);

        // This local shadows the field; only checkPhone updates the field.
        String phoneNumber = etPhoneNumber.getText().toString().replaceAll(" ","");
        String verify = etVerify.getText().toString().replaceAll(" ","");


        StringUtils.checkButtonEnable(tvGetVerify,phoneNumber, null);
        StringUtils.checkButtonEnable(tvBindCard,phoneNumber,verify);
    }

    /**
     * Only the bind button depends on the code field. The get-code button depends on the phone
     * alone.
     */
    @OnTextChanged(value = R2.id.et_verify, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onVerifyTextChanged(CharSequence s, int a, int b, int c){
        String phoneNumber = etPhoneNumber.getText().toString().replaceAll(" ","");
        String verify = etVerify.getText().toString().replaceAll(" ","");

        StringUtils.checkButtonEnable(tvBindCard,phoneNumber,verify);
    }


    /**
     * Adds a space after every group of four digits that does not end the string. For example
     * "1234567812345678" becomes "1234 5678 1234 5678" with no trailing space, and a 19-digit
     * number ends with a three-digit group. Null or empty input leaves the view unchanged.
     */
    private void setBankCardNumber(String card) {
        if (!TextUtils.isEmpty(card)) {
            String cardNumberResult = card.replaceAll("\\d{4}(?!$)", "$0 ");
            tvBankCardNumber.setText(cardNumberResult);
        }
    }

    /**
     * Both buttons share this handler, which branches on the view id. The annotations use R2 ids
     * and the comparison uses R ids.
     */
    @OnClick({R2.id.tv_get_verify, R2.id.tv_bind_card})
    void onClick(View view) {
        if (view.getId() == R.id.tv_get_verify) {
            // Besides validating, checkPhone stores the number in phoneNumber, which the request
            // uses. An invalid number shows a toast and sends nothing.
            if (checkPhone()) {
                AccountVerifiCodeReq req = new AccountVerifiCodeReq();
                req.setAccountCategory(DeviceInfo.getAccountRole());
                req.setSmsType(SmsCodeEnum.BIND_CARD.getValue());
                req.setUserPhone(phoneNumber);
                req.setIdentifierCode(true);
                mPresenter.verify(mActivity, req);
            }

        } else if (view.getId() == R.id.tv_bind_card) {
            if (checkPhone()) {
                // Spaces are removed before the empty check, so a code of only spaces counts as
                // empty.
                String verify = etVerify.getText().toString().replaceAll(" ","");
                if (TextUtils.isEmpty(verify)) {
                    ToastUtils.showToast("请输入验证码");
                    return;
                }
                AccountBindCardReq req = new AccountBindCardReq();
                req.setUserPhone(phoneNumber);
                req.setSmsVerify(verify);
                // These values come from onInfoSuccess and are still null, or "" for cardholder,
                // if that response never arrived or failed partway.
                req.setCardHolder(cardholder);
                req.setBankCardNumber(bankCardNumber);
                req.setIdCard(idCard);
                req.setPayAmount(withdrawMoney);
                mPresenter.bindCard(mActivity, req, titleTips);
            }
        }
    }

    private boolean checkPhone() {
        phoneNumber = etPhoneNumber.getText().toString().replaceAll(" ","");
        if (!StringUtils.isPhoneNumberValid(phoneNumber)) {
            showToast("请输入正确手机号");
            return false;
        }
        return true;
    }


    @Override
    public void onInfoSuccess(AccountBindCardInfoResp bean) {
        // Hides the network tip shown by onInfoFail.
        networkLayout.dismissTip();
        // Any exception here skips the remaining steps, leaving the later fields and their text
        // unset.
        try{
            tvBankName.setText(bean.getBankName());
            ImageUtils.glide(mActivity, bean.getBankImgUrl(), ivBankIcon, R.mipmap.ic_bank_card);
            setBankCardNumber(bean.getBankCardNumber());
            // Keeps the raw number for the request, apart from the spaced text that is displayed.
            bankCardNumber = bean.getBankCardNumber();
            cardholder = bean.getCardHolder();
            // mask only the first character of the holder's name
            if (!TextUtils.isEmpty(cardholder)) {
                tvCardholder.setText("*" + cardholder.substring(1));
            }
            // Keeps the full id for the request, while the view gets the text that handleIdNumber
            // returns.
            idCard = bean.getIdCard();
            tvIdentityCard.setText(StringUtils.handleIdNumber(bean.getIdCard(),6,4));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onInfoFail() {
        // The tip's reconnect handler set in onCreate retries getCardInfo.
        networkLayout.showNetworkTip();
    }

    @Override
    public void onBindSuccess(String id) {
        // Only these three driver types see the progress page. Every other user just leaves the
        // screen.
        if (DeviceInfo.isFastDriver() || DeviceInfo.isSpecialCarDriver() || DeviceInfo.isBusCarDriver()) {
            // The page address is the H5 base path plus "/schedule", with the returned id as
            // withdrawDepositNumber and the shared H5 parameters appended after "&".
            final String url = AccessLayerHostNew.getInstance().getH5Path()
                    + "/schedule?withdrawDepositNumber=" + id+"&"+H5ParamsReq.create().build();
            LogUtil.i(titleTips + "完成 进度 h5 url = " + url);
            ActivityUtil.create(mActivity)
                    .goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity")
                    .put("url", url)
                    .put("title", "提现进度")
                    .startClass();
        }
        finish();
        // AccountBindCardInputActivity finishes when it receives this tag, so both screens close
        // together.
        EventBus.getDefault().post(new AccountMessageEvent("finish_withdraw_activity"));
    }

    @Override
    public void onVerifySuccess() {
        ToastUtils.showToast("短信发送成功");

        // interval emits 0, 1, 2 and so on every second, starting at once. take(60) keeps 60
        // ticks, and the map turns them into 60, 59 … 1, so the button shows "60s" first and is
        // restored on the tick that carries 1, about 59 seconds later.
        countdownDisposable = Observable.interval(0, 1 , TimeUnit.SECONDS)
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
                        // unbind sets tvGetVerify to null, so ticks that arrive after that are
                        // skipped.
                        if(tvGetVerify!= null){
                            tvGetVerify.setEnabled(false);
                            tvGetVerify.setTextColor(ContextCompat.getColor(mActivity,R.color.color_333333));
                            tvGetVerify.setText(aLong+"s");
                            // On the last tick the "1s" text is replaced at once, and the button
                            // is enabled again with its original label.
                            if(aLong<=1){
                                tvGetVerify.setEnabled(true);
                                tvGetVerify.setTextColor(ContextCompat.getColor(mActivity,R.color.white));
                                tvGetVerify.setText("获取验证码");
                            }
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        // Stopping the countdown before the base destroy keeps ticks from reaching views that are
        // being torn down.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }
}
