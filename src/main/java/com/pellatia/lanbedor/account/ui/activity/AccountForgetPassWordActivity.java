/*
 * Sets a new account password after the phone number is confirmed with an SMS code. The
 * isForgetPassword intent extra picks one of two modes: reset, where the phone comes from the
 * intent and stays editable, and change, where it comes from stored preferences and the field is
 * disabled. Text handlers keep copies of the phone, the code and both passwords in fields, and
 * enable the confirm button only when all of them reach minimum lengths. The code button validates
 * the phone and asks the presenter for a code of the mode's SMS type. Confirm validates every
 * input, hashes the password with Md5 and sends one request to the presenter's forget or replace
 * method.
 */
package com.pellatia.lanbedor.account.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.Md5;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.RegExUtils;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.library.utils.StringUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.enums.SmsCodeEnum;
import com.pellatia.library.utils.sensors.SensorsDataHelper;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.bean.reqbean.AccountForgetPassWordReq;
import com.pellatia.lanbedor.account.bean.reqbean.AccountVerifiCodeReq;
import com.pellatia.lanbedor.account.presenter.AccountForgetPassWordPresenter;
import com.pellatia.lanbedor.account.view.AccountForgetPassWordView;

/**
 * 找回密码
 */
public class AccountForgetPassWordActivity extends BaseMvpActivity<AccountForgetPassWordPresenter> implements AccountForgetPassWordView {

    @BindView(R.id.top)
    TopLayout top;
    @BindView(R.id.forgetpassword_phone)
    EditText phoneEdit;
    @BindView(R.id.forgetpassword_verifi)
    EditText verifiCodeEdit;
    @BindView(R.id.forgetpassword_verifi_btn)
    TextView verifiBtn;
    @BindView(R.id.forgetpassword_password)
    EditText passwordEdit;
    @BindView(R.id.forgetpassword_password_repeat)
    EditText passwordRepeatEdit;
    @BindView(R.id.forgetpassword_sure)
    TextView sure;
    /**
     * True for reset mode and false for change mode; it chooses the title, the phone source, the
     * SMS type and the presenter call used to submit.
     */
    private boolean isForgetPassword;
    private int accountCategory; //账户分类
    /**
     * These fields hold the latest input; password and passwordRepeat stay null until a password
     * field changes, so the confirm button cannot be enabled before then.
     */
    private String phone; //手机号
    private String smsCode; //验证码
    private String password; //密码
    private String passwordRepeat; //密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_forgetpassword);
        // Binding happens before the setText below, so that setText already runs the phone text
        // handlers.
        ButterKnife.bind(this);
        // Defaults to -1 when the intent carries no value; it is passed unchanged in both
        // requests.
        accountCategory = getIntent().getIntExtra("accountCategory", -1);
        isForgetPassword = getIntent().getBooleanExtra("isForgetPassword", false);
        top.setTitleText(isForgetPassword ? "重置密码" : "修改密码");

        LogUtil.i("DeviceInfo.phone = " + DeviceInfo.phone);
        if (isForgetPassword) {
            phone = getIntent().getStringExtra("phone_extra");
        } else {
            phoneEdit.setEnabled(false);
            phone = SharedPreferencesUtils.getPersistenceString("phone_number");
        }
        // Only values of at least 11 characters are shown, with spaces after the third and seventh
        // digits: 12345678901 becomes 123 45678901 after the first insert, then 123 4567 8901
        // after inserting at index 8, which already counts the first space.
        if (!TextUtils.isEmpty(phone) && phone.length() > 10) {
            StringBuilder sb = new StringBuilder(phone);
            sb.insert(3, " ");
            sb.insert(8, " ");
            phoneEdit.setText(sb.toString());
        }
    }

    @Override
    protected AccountForgetPassWordPresenter createPresenter() {
        return new AccountForgetPassWordPresenter();
    }

    @Override
    protected TopLayout topLayout() {
        return top;
    }

    @OnCheckedChanged(R.id.forgetpassword_visible_password)
    void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both password fields switch together between visible and masked text.
        if (buttonView.getId() == R.id.forgetpassword_visible_password) {
            if (isChecked) {
                passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                passwordRepeatEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                passwordRepeatEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        }
    }

    @OnTextChanged({R.id.forgetpassword_phone, R.id.forgetpassword_verifi})
    void onPhoneAndVerifiCodeTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the phone as displayed, spaces included, so the length test compares the formatted
        // text, e.g. 13 characters for a full number.
        smsCode = verifiCodeEdit.getText().toString();
        phone = phoneEdit.getText().toString();
        // Enables confirm only when the code has at least 4, the phone at least 11 and each
        // password at least 6 characters. The same test is repeated in the password handler
        // because either handler may fire last.
        if (smsCode == null || phone == null || password == null || passwordRepeat == null
                || smsCode.length() <= 3 || phone.length() <= 10
                || password.length() <= 5 || passwordRepeat.length() <= 5) {
            sure.setEnabled(false);
        } else {
            sure.setEnabled(true);
        }
    }

    @OnTextChanged({R.id.forgetpassword_password, R.id.forgetpassword_password_repeat})
    void onPassWordTextChanged(CharSequence s, int start, int before, int count) {
        // Each field is run through the character filter. When filtering changes the text, setText
        // fires this handler again with the filtered text, which is written back only if filtering
        // changes it once more.
        String afterTextChanged = null;
        // Each field has its own try block, so a failure on the first still lets the second be
        // filtered.
        try {
            afterTextChanged = passwordEdit.getText().toString();
            String expectedText = RegExUtils.stringFilter(afterTextChanged);
            if (!afterTextChanged.equals(expectedText)) {
                passwordEdit.setText(expectedText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            afterTextChanged = passwordRepeatEdit.getText().toString();
            String expectedText = RegExUtils.stringFilter(afterTextChanged);
            if (!afterTextChanged.equals(expectedText)) {
                passwordRepeatEdit.setText(expectedText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Read after filtering, so the stored values match what the fields now show.
        password = passwordEdit.getText().toString();
        passwordRepeat = passwordRepeatEdit.getText().toString();

        if (smsCode == null || phone == null || password == null || passwordRepeat == null
                || smsCode.length() <= 3 || phone.length() <= 10
                || password.length() <= 5 || passwordRepeat.length() <= 5) {
            sure.setEnabled(false);
        } else {
            sure.setEnabled(true);
        }
    }

    @Override
    public void enbleVerifi() {
        verifiBtn.setEnabled(true);
        verifiBtn.setText("获取");
        verifiBtn.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
    }

    @Override
    public void unEnbleVerifi(String message) {
        verifiBtn.setEnabled(false);
        verifiBtn.setText(message);
        verifiBtn.setTextColor(ContextCompat.getColor(mActivity, R.color.color_333333));
    }

    @Override
    public void savePassWord() {
        finish();
    }

    @OnTextChanged(R.id.forgetpassword_phone)
    void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text is skipped; otherwise StringUtils.regularPhone reformats the field using the
        // change's start and before values.
        if (s == null || s.length() == 0) {
            return;
        }
        StringUtils.regularPhone(phoneEdit, s, start, before);
    }

    @OnClick({R.id.forgetpassword_sure, R.id.forgetpassword_verifi_btn})
    void onClick(View view) {
        if (view.getId() == R.id.forgetpassword_sure) {
            // The display spaces are stripped before the phone is validated and sent.
            phone = phoneEdit.getText().toString().replaceAll(" ", "");
            // Checks run in this order: phone, code of at least 4, password of at least 6, match
            // with the repeat, the letters-and-digits rule, then the network. The first failure
            // shows a toast and stops.
            if (!StringUtils.isPhoneNumberValid(phone)) {
                showToast("请输入正确手机号");
                return;
            }
            smsCode = verifiCodeEdit.getText().toString();
            if (TextUtils.isEmpty(smsCode) || smsCode.length() < 4) {
                showToast("请输入验证码");
                return;
            }
            password = passwordEdit.getText().toString();
            if (TextUtils.isEmpty(password) || password.length() < 6) {
                showToast("请输入至少6位密码");
                return;
            }
            passwordRepeat = passwordRepeatEdit.getText().toString();
            if (!TextUtils.equals(password, passwordRepeat)) {
                showToast("两次输入的密码不一致！");
                return;
            }
            if (!RegExUtils.isLetterAndDigit(password)) {
                showToast("密码须包含数字、字母两种元素");
                return;
            }

            if (!NetWorkUtils.isNetWorkEnable()) {
                ToastUtils.showToast(mActivity, "网络不给力，请检查网络！");
                return;
            }
            AccountForgetPassWordReq accountForgetPassWordReq = new AccountForgetPassWordReq();
            accountForgetPassWordReq.setAccountCategory(accountCategory);
            // Only the Md5 value of the password goes into the request; the code and the stripped
            // phone are sent as entered.
            accountForgetPassWordReq.setLoginPassword(Md5.getMd5Value(password));
            accountForgetPassWordReq.setSms(smsCode);
            accountForgetPassWordReq.setUserPhone(phone);
            if (isForgetPassword) {
                mPresenter.forgetPassword(this, accountCategory, accountForgetPassWordReq);
            } else { //修改
                mPresenter.replacePassword(this, accountCategory, accountForgetPassWordReq);
            }
        } else if (view.getId() == R.id.forgetpassword_verifi_btn) {
            // The code request needs only a valid phone and a network; its SMS type follows the
            // mode.
            phone = phoneEdit.getText().toString().replaceAll(" ", "");
            if (!StringUtils.isPhoneNumberValid(phone)) {
                showToast("请输入正确手机号");
                return;
            }
            if (!NetWorkUtils.isNetWorkEnable()) {
                ToastUtils.showToast(mActivity, "网络不给力，请检查网络！");
                return;
            }
            AccountVerifiCodeReq verifiCodeReq = new AccountVerifiCodeReq();
            verifiCodeReq.setAccountCategory(accountCategory);
            if (isForgetPassword) {
                verifiCodeReq.setSmsType(SmsCodeEnum.FOGRT_PASSWORD.getValue());
            } else {
                verifiCodeReq.setSmsType(SmsCodeEnum.MODIFY_PASSWORD.getValue());
            }
            verifiCodeReq.setUserPhone(phone);
            verifiCodeReq.setIdentifierCode(true);
            // Focus moves to the code field and the phone is reported to the analytics helper
            // before the presenter request is made.
            verifiCodeEdit.requestFocus();
            SensorsDataHelper.getInstance().getCodeEvent(phone);
            mPresenter.getVerifiCode(this, verifiCodeReq);
        }
    }
}
