/*
 * Runs a two-step driver sign-up on one screen, switching between a phone step and a password step
 * by toggling the visibility of two layouts. In the phone step, the typed number (spaces stripped)
 * and the agreement checkbox together gate the Next button; Next validates the number and sends a
 * phone check to the presenter, and doNext moves to the password step. In the password step the
 * user requests an SMS code, whose countdown appears through enbleVerifi and unEnbleVerifi, then
 * submits; the form is validated, both passwords are MD5-hashed and a register request goes to the
 * presenter. showInfoDialog only starts an HTTP config request, while getHttpConfig builds the
 * success dialog that routes onward.
 */
package com.pellatia.lanbedor.account.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.Md5;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.RegExUtils;
import com.pellatia.library.utils.StringUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.enums.ServiceType;
import com.pellatia.library.utils.enums.SmsCodeEnum;
import com.pellatia.library.utils.sensors.SensorsDataHelper;
import com.pellatia.library.widget.BaseDialog;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.bean.reqbean.AccountCheckPhoneNumberReq;
import com.pellatia.lanbedor.account.bean.reqbean.AccountRegisterReq;
import com.pellatia.lanbedor.account.bean.reqbean.AccountVerifiCodeReq;
import com.pellatia.lanbedor.account.presenter.AccountRegisterPresenter;
import com.pellatia.lanbedor.account.view.AccountRegisterView;

public class AccountRegisterActivity extends BaseMvpActivity<AccountRegisterPresenter> implements AccountRegisterView{

    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.verifi_code_edit)
    EditText verifiCodeEdit;
    @BindView(R.id.register_verifi_btn)
    TextView verifiBtn;
    @BindView(R.id.password_edit)
    EditText passwordEdit;
    @BindView(R.id.password_repeat_edit)
    EditText passwordRepeatEdit;
    @BindView(R.id.rule)
    TextView rule;
    @BindView(R.id.register_sure)
    TextView sure;

    /**
     * Set on each valid Next tap and overwritten again on Sure; the verification-code request
     * sends this value, not the current field text.
     */
    private String phone;
    private String password;
    private String passwordRepeat;
    private String smsCode;
    @BindView(R.id.password_layout)
    RelativeLayout passwordLayout;
    @BindView(R.id.phone_layout)
    RelativeLayout phoneLayout;
    @BindView(R.id.register_next)
    TextView next;
    @BindView(R.id.read_rule_check)
    CheckBox readRuleCheck;
    @BindView(R.id.topLayout)
    TopLayout topLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_register);
        ButterKnife.bind(this);
        topLayout.setOnBackClick(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Back acts as step navigation: from the password step it returns to the phone step without
     * finishing; otherwise the default back behaviour runs.
     */
    @Override
    public void onBackPressed() {
        if (passwordLayout.getVisibility()== View.VISIBLE) {
            passwordLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.VISIBLE);
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Resets the presenter's count before teardown; the null check covers a presenter that was
        // never created.
        if (mPresenter!=null){
            mPresenter.resetCount();
        }
        super.onDestroy();
    }

    @Override
    protected AccountRegisterPresenter createPresenter() {
        return new AccountRegisterPresenter();
    }

    @Override
    protected TopLayout topLayout() {
        return topLayout;
    }

    @OnCheckedChanged(R.id.register_visible_password)
    void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
        // Both password fields always share one mode: checked shows plain text, unchecked masks
        // them again.
        if (buttonView.getId() == R.id.register_visible_password) {
            if (isChecked) {
                passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                passwordRepeatEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }else{
                passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                passwordRepeatEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            }
        }
    }

    @Override
    public void showInfoDialog() {
        // Does not show a dialog itself; it only asks the config presenter for HTTP config.
        mPresenter.getAccountHttpMqttConfigPresenter().getHttpConfig(this);
    }

    @Override
    public void enbleVerifi() {
        // Restores the code button to its clickable state; also called from Next when the phone
        // number changes.
        verifiBtn.setEnabled(true);
        verifiBtn.setTextColor(ContextCompat.getColor(mActivity,R.color.white));
        verifiBtn.setText("获取验证码");
    }

    @Override
    public void unEnbleVerifi(String time) {
        verifiBtn.setEnabled(false);
        verifiBtn.setTextColor(ContextCompat.getColor(mActivity,R.color.color_333333));
        // The button shows the text passed in and stays disabled until enbleVerifi is called.
        verifiBtn.setText(time);
    }

    @Override
    public void doNext() {
        // The only place that moves from the phone step to the password step.
        phoneLayout.setVisibility(View.GONE);
        passwordLayout.setVisibility(View.VISIBLE);
    }

    @OnTextChanged(R.id.phone_edit)
    void onTextChanged(CharSequence s, int start, int before, int count){
        if(null != s && s.length() != 0){
            // regularPhone reformats the field with spaces, so they are stripped before counting:
            // "123 4567 8901" gives 11 digits, which is over 10 and enables Next when the box is
            // ticked.
            StringUtils.regularPhone(phoneEdit,s,start,before);
            String phoneNum = phoneEdit.getText().toString().replaceAll(" ","");
            if (readRuleCheck.isChecked()&&phoneNum.length()>10) {
                next.setEnabled(true);
            }else {
                next.setEnabled(false);
            }
        }
    }

    /**
     * One handler for three fields: any change re-filters both password fields and re-evaluates
     * the Sure button.
     */
    @OnTextChanged({R.id.password_edit, R.id.password_repeat_edit, R.id.verifi_code_edit})
    void onPassWordTextChanged(CharSequence s, int start, int before, int count){
        try {
            String editString = passwordEdit.getText().toString();
            String str= RegExUtils.stringFilter(editString);
            // setText fires this listener again; on that pass the filtered text equals itself, so
            // the equality check stops the recursion.
            if (!editString.equals(str)){
                passwordEdit.setText(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String editString = passwordRepeatEdit.getText().toString();
            String str= RegExUtils.stringFilter(editString);
            if (!editString.equals(str)){
                passwordRepeatEdit.setText(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        password = passwordEdit.getText().toString();
        passwordRepeat = passwordRepeatEdit.getText().toString();
        smsCode = verifiCodeEdit.getText().toString();
        // Needs at least 4 code characters and 6 per password, e.g. code "1234" plus two
        // 6-character passwords enables Sure; matching and letter-digit rules are checked only on
        // click.
        if (smsCode.length()>3&&password.length()>5&&passwordRepeat.length()>5){
            sure.setEnabled(true);
        }else {
            sure.setEnabled(false);
        }
    }


    @OnCheckedChanged(R.id.read_rule_check)
    void onCheckChanged(CompoundButton buttonView, boolean isChecked){
        // Mirrors the phone-field rule, so ticking the box or typing the number can each be the
        // change that enables Next.
        if (buttonView.getId() == R.id.read_rule_check) {
            String phoneNum = phoneEdit.getText().toString().replaceAll(" ","");
            if (isChecked&&phoneNum.length()>10) {
                next.setEnabled(true);
            }else {
                next.setEnabled(false);
            }
        }
    }

    @OnClick({R.id.register_next,R.id.register_sure,R.id.register_verifi_btn,R.id.tv_login_rule,R.id.tv_privacy})
    void onClick(View v){
        if (v.getId()==R.id.register_next){
            //点击下一步
            String phoneNum = phoneEdit.getText().toString().replaceAll(" ","");
            if (!StringUtils.isPhoneNumberValid(phoneNum)) {
                showToast("请输入正确手机号");
                return;
            } else {
                LogUtil.i("phone = "+phone+" phoneNum = "+phoneNum);
                // If a previously accepted number differs, the countdown is reset, the code button
                // re-enabled and the code and password fields cleared, so a code sent to the old
                // number is not submitted with the new one.
                if(!TextUtils.isEmpty(phone)&&!TextUtils.equals(phone,phoneNum)){
                    mPresenter.resetCount();
                    enbleVerifi();
                    verifiCodeEdit.getText().clear();
                    passwordEdit.getText().clear();
                    passwordRepeatEdit.getText().clear();
                }
                phone = phoneNum;
            }
            // The number is stored before the network check, so it is kept even when the request
            // is not sent.
            if (!NetWorkUtils.isNetWorkEnable()) {
                ToastUtils.showToast(mActivity,"网络不给力，请检查网络！");
                return;
            }
            // The check request goes to the presenter; the move to the next step happens only
            // through doNext.
            AccountCheckPhoneNumberReq checkReq = new AccountCheckPhoneNumberReq();
            checkReq.setAccountCategory(ServiceType.TAXI.getValue());
            checkReq.setUserPhone(phone);
            mPresenter.checkPhoneNumber(this,checkReq);
        }else if (v.getId()==R.id.tv_login_rule){
            //点击同意协议
            ActivityUtil.create(this).goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity").put("url", AccessLayerHostNew.getInstance().getH5Path()+"/static/html/taxi_driver-agreement/wshhr_FWGF.html").put("title","服务协议").put("isShowClose",false).startClass();
        }else if (v.getId()==R.id.register_verifi_btn){
            //点击获取验证码
            if (!NetWorkUtils.isNetWorkEnable()) {
                ToastUtils.showToast(mActivity,"网络不给力，请检查网络！");
                return;
            }
            // Uses the stored phone from the last Next tap.
            AccountVerifiCodeReq req = new AccountVerifiCodeReq();
            req.setAccountCategory(ServiceType.TAXI.getValue());
            req.setSmsType(SmsCodeEnum.DRIVER_REGISTER.getValue());
            req.setUserPhone(phone);
            req.setIdentifierCode(true);
            SensorsDataHelper.getInstance().getCodeEvent(phone);
            mPresenter.getRegisterVerifiCode(this,req);
        }else if (v.getId()==R.id.register_sure){
            //点击完成注册
            phone = phoneEdit.getText().toString().replaceAll(" ","");
            if (!StringUtils.isPhoneNumberValid(phone)) {
                showToast("请输入正确手机号");
                return;
            }
            smsCode = verifiCodeEdit.getText().toString();
            if (TextUtils.isEmpty(smsCode)||smsCode.length()<4){
                showToast("请输入验证码");
                return;
            }
            password = passwordEdit.getText().toString();
            if (TextUtils.isEmpty(password)||password.length()<6){
                showToast("请输入至少6位密码");
                return;
            }
            passwordRepeat = passwordRepeatEdit.getText().toString();
            if (!TextUtils.equals(password,passwordRepeat)){
                showToast("两次输入的密码不一致！");
                return;
            }
            if (!RegExUtils.isLetterAndDigit(password)){
                showToast("密码须包含数字、字母两种元素");
                return;
            }
            if (!NetWorkUtils.isNetWorkEnable()) {
                ToastUtils.showToast(mActivity,"网络不给力，请检查网络！");
                return;
            }
            AccountRegisterReq registerReq = new AccountRegisterReq();
            registerReq.setAccountCategory(ServiceType.TAXI.getValue());
            // Both passwords are sent only as MD5 hashes; the plaintext is never placed in the
            // request.
            registerReq.setLoginPassword(Md5.getMd5Value(password));
            registerReq.setConfirmLoginPassword(Md5.getMd5Value(passwordRepeat));
            registerReq.setSms(smsCode);
            registerReq.setType(4);
            registerReq.setUserPhone(phone);
            // The area code comes from the device's current location, not from the form.
            registerReq.setAreaCode(DeviceInfo.getCurrentLocation().getAreaCode());
            mPresenter.getRegisterInfo(this,false,registerReq);
        } else if (v.getId() == R.id.tv_privacy) {
            //点击协议
            ActivityUtil.create(this).goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity").put("url", "https://static.example/carMobile/html/privacyService-taxi.html").put("title","隐私政策").put("isShowClose",false).startClass();
        }
    }

    @Override
    public void getHttpConfig() {
        // Outside touches cannot cancel the dialog, so the user must pick one of the two buttons,
        // each of which dismisses it first.
        BaseDialog dialog=new BaseDialog(mActivity);
        dialog.setTouchOutsideCancel(false)
                .setMessage("恭喜您，注册成功，完善车辆信息\r\n后即可接单哦！")
                .setCancelButton("稍后完善", new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        dialog.dismiss();
                        // Goes to the order home screen without calling finish(), unlike the
                        // positive button.
                        ActivityUtil.create(AccountRegisterActivity.this).goClass("com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity").startClass();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                })
                .setPositiveButton("完善信息", new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        dialog.dismiss();
                        String transmit = "com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity";
                        // Taxi drivers go to AccountPerfectInfoActivity with is_first_register
                        // set; others go to the ready-info screen. Both pass the order home class
                        // name as from_activity.
                        if (DeviceInfo.isTaxiDriver()){
                            ActivityUtil.create(AccountRegisterActivity.this).put("is_first_register",true).put("from_activity",transmit).go(AccountPerfectInfoActivity.class).start();
                        }else{
                            ActivityUtil.create(mActivity).put("from_activity",transmit).goClass("com.pellatia.lanbedor.account.ui.activity.auth.AccountReadyInfoActivity").startClass();
                        }
                        // Finishes after starting the next screen.
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                })
                .show();
    }
}
