/*
 * Collects a phone number, an SMS code and a new password typed twice, then asks the presenter
 * either to reset a forgotten password or to change the current one, chosen by the
 * isForgetPassword intent extra. onCreate picks the mode and fills in the phone field. The text
 * watchers enable the submit button only while every field is long enough, and the click handler
 * validates everything again before it builds a request. The view callbacks enbleVerifi and
 * unEnbleVerifi switch the code button on and off, and savePassWord closes the screen.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.library.utils.StringUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.enums.SmsCodeEnum;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.R2;
import com.pellatia.lanbedor.feature.bean.reqbean.ForgetPassWordReq;
import com.pellatia.lanbedor.feature.bean.reqbean.VerifiCodeReq;
import com.pellatia.lanbedor.feature.presenter.ForgetPassWordPresenter;
import com.pellatia.lanbedor.feature.view.ForgetPassWordView;

import java.util.ArrayList;

public class FeatureForgetPassWordActivity extends BaseMvpActivity<ForgetPassWordPresenter> implements ForgetPassWordView {


    /**
     * Sent unchanged in every request; -1 when the launching intent carries no accountCategory
     * extra.
     */
    private int accountCategory;

    /**
     * 是否是忘记密码
     */
    private boolean isForgetPassword;

    @BindView(R2.id.forgetpassword_phone)
    EditText phoneEdit;
    @BindView(R2.id.forgetpassword_verifi_btn)
    TextView verifiBtn;
    @BindView(R2.id.forgetpassword_verifi_code)
    EditText verifiCodeEdit;
    @BindView(R2.id.forgetpassword_new)
    EditText passwordEdit;
    @BindView(R2.id.forgetpassword_repeat)
    EditText passwordRepeatEdit;
    @BindView(R2.id.forgetpassword_top)
    TopLayout top;
    @BindView(R2.id.forgetpassword_sure)
    TextView sure;
    /**
     * Cached copies of the inputs, refreshed by the text watcher and again by the click handler
     * before use; between those points phone may still hold formatting spaces.
     */
    private String smsCode;
    private String password;
    private String passwordRepeat;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_forgetpassword);
        ButterKnife.bind(this);
        accountCategory = getIntent().getIntExtra("accountCategory", -1);
        isForgetPassword = getIntent().getBooleanExtra("isForgetPassword", false);
        top.setTitleText(isForgetPassword ? "重置密码" : "修改密码");
        LogUtil.i("DeviceInfo.phone = " + DeviceInfo.phone);
        // Reset mode takes the number from the caller, while change mode locks the field and uses
        // the persisted phone_number value.
        if (isForgetPassword) {
            phone = getIntent().getStringExtra("phone_extra");
        } else {
            phoneEdit.setEnabled(false);
            phone = SharedPreferencesUtils.getPersistenceString("phone_number");
        }
        // Numbers longer than ten characters are shown in 3-4-4 groups: 13812345678 becomes "138
        // 12345678" after the first insert and "138 1234 5678" after the second, because the first
        // space moves the second index along by one.
        if (!TextUtils.isEmpty(phone) && phone.length() > 10) {
            StringBuilder sb = new StringBuilder(phone);
            sb.insert(3, " ");
            sb.insert(8, " ");
            phoneEdit.setText(sb.toString());
        }
    }

    @Override
    protected ForgetPassWordPresenter createPresenter() {
        return new ForgetPassWordPresenter();
    }

    @Override
    protected TopLayout topLayout() {
        return top;
    }

    @OnCheckedChanged(R2.id.forgetpassword_visible_password)
    void onCheckedChanged(CompoundButton compoundButton, boolean check) {
        // Both password fields are switched together, so they are always both visible or both
        // masked.
        if (compoundButton.getId() == R.id.forgetpassword_visible_password) {
            if (check) {
                passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                passwordRepeatEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                passwordRepeatEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        }
    }

    //点击按钮的有效性
    @OnTextChanged(value = {R2.id.forgetpassword_new, R2.id.forgetpassword_repeat, R2.id.forgetpassword_phone, R2.id.forgetpassword_verifi_code}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onPassWordTextChanged(CharSequence text, int start, int before, int count) {
        // Runs for all four fields and reads every field each time, because the text that
        // triggered it does not say which field changed.
        password = this.passwordEdit.getText().toString();
        passwordRepeat = this.passwordRepeatEdit.getText().toString();
        smsCode = verifiCodeEdit.getText().toString();
        phone = phoneEdit.getText().toString();
        // Lenient gate: at least 4 code characters, 6 characters in each password field and 11
        // phone characters, where the formatted "138 1234 5678" counts as 13. The click handler
        // applies the stricter six-character code check.
        if (smsCode.length() > 3 && password.length() > 5 && passwordRepeat.length() > 5 && phone.length() > 10) {
            sure.setEnabled(true);
        } else {
            sure.setEnabled(false);
        }
    }

    /**
     * Returns the code button to its clickable state with white text.
     */
    @Override
    public void enbleVerifi() {
        verifiBtn.setEnabled(true);
        verifiBtn.setText("获取验证码");
        verifiBtn.setTextColor(ContextCompat.getColor(mActivity, R.color.white));

    }

    /**
     * Disables the code button and shows the caller's text in it while it stays disabled.
     */
    @Override
    public void unEnbleVerifi(String text) {
        verifiBtn.setEnabled(false);
        verifiBtn.setText(text);
        verifiBtn.setTextColor(ContextCompat.getColor(mActivity, R.color.color_333333));
    }

    /**
     * Closes the screen once the password has been saved; no result is set.
     */
    @Override
    public void savePassWord() {
        finish();
    }

    @OnTextChanged(value = R2.id.forgetpassword_phone, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text is skipped; otherwise formatting is handed to StringUtils.regularPhone
        // together with the edit position.
        if (s != null && s.length() != 0) {
            StringUtils.regularPhone(phoneEdit, s, start, before);
        }
    }

    @OnClick({R2.id.forgetpassword_sure, R2.id.forgetpassword_verifi_btn})
    void onClick(View view) {
        if (view.getId() == R.id.forgetpassword_sure) {
            // The spaces added by phone formatting are removed before validation and before the
            // number goes into the request.
            phone = phoneEdit.getText().toString().replaceAll(" ", "");
            // Checks run in this order: phone, code length, password length, match, network. The
            // first failure shows a toast and stops the chain.
            if (!StringUtils.isPhoneNumberValid(phone)) {
                showToast("请输入正确手机号");
            } else {
                smsCode = this.verifiCodeEdit.getText().toString();
                if (TextUtils.isEmpty(smsCode) || smsCode.length() < 6) {
                    showToast("请输入验证码");
                } else {
                    password = this.passwordEdit.getText().toString();
                    if (TextUtils.isEmpty(password) || password.length() < 6) {
                        showToast("请输入至少6位密码");
                    } else {
                        passwordRepeat = passwordRepeatEdit.getText().toString();
                        if (!TextUtils.equals(password, passwordRepeat)) {
                            showToast("两次输入的密码不一致！");
                        } else {
                            if (!NetWorkUtils.isNetWorkEnable()) {
                                ToastUtils.showToast(mActivity, "网络不给力，请检查网络！");
                                return;
                            }
                            //忘记密码的接口
                            ForgetPassWordReq req = new ForgetPassWordReq();
                            req.setAccountCategory(accountCategory);
                            // Only the MD5 hash of the password is sent; the repeat field is used
                            // only for the equality check.
                            req.setLoginPassword(Md5.getMd5Value(password));
                            req.setSms(smsCode);
                            req.setUserPhone(phone);
                            // The same request object goes to a different presenter call depending
                            // on the mode.
                            if (isForgetPassword) {
                                mPresenter.forgetPassword(this, accountCategory, req);
                            } else {
                                mPresenter.replacePassword(this, accountCategory, req);
                            }
                        }
                    }
                }
            }
        } else if (view.getId() == R.id.forgetpassword_verifi_btn) {
            phone = phoneEdit.getText().toString().replaceAll(" ", "");
            if (!StringUtils.isPhoneNumberValid(phone)) {
                showToast("请输入正确手机号");
            } else {
                if (!NetWorkUtils.isNetWorkEnable()) {
                    ToastUtils.showToast(mActivity, "网络不给力，请检查网络！");
                    return;
                }
                VerifiCodeReq verifiCodeReq = new VerifiCodeReq();
                verifiCodeReq.setAccountCategory(accountCategory);
                if (isForgetPassword) {
                    // The SMS type follows the mode: forgot-password or modify-password.
                    verifiCodeReq.setSmsType(SmsCodeEnum.FOGRT_PASSWORD.getValue());
                } else {
                    verifiCodeReq.setSmsType(SmsCodeEnum.MODIFY_PASSWORD.getValue());
                }
                verifiCodeReq.setUserPhone(phone);
                verifiCodeReq.setIdentifierCode(true);
                // Focus moves to the code field as the request is sent.
                verifiCodeEdit.requestFocus();
                mPresenter.getVerifiCode(this, verifiCodeReq);
            }

        }
    }

    private ArrayList<EditText> getAllChildren(View v) {

        ArrayList<EditText> result = new ArrayList<>();

        if (v instanceof EditText) {
            result.add(((EditText) v));
        } else {
            ViewGroup vp = (ViewGroup) v;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View child = vp.getChildAt(i);
                if (child instanceof EditText) {
                    result.add((EditText) child);
                }
            }
        }

        return result;
    }
}
