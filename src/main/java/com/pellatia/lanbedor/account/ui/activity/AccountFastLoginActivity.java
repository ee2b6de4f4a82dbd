/*
 * Signs a taxi driver account in with a phone number and an SMS code. The screen pre-fills the
 * stored phone number and keeps the confirm button enabled only while the agreement box is checked
 * and StringUtils.checkButtonEnable accepts the phone and code. Requests for a code and for login
 * go through the presenter. After login, the presenter calls switchLoad with an account state,
 * which triggers an HTTP config fetch, and the getHttpConfig callback then opens the next screen
 * based on that state. The presenter's dispos is called before leaving for web pages, before each
 * code request, after routing and on destroy.
 */
package com.pellatia.lanbedor.account.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.PermissionHelp;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.library.utils.StringUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.enums.LoginType;
import com.pellatia.library.utils.enums.ServiceType;
import com.pellatia.library.utils.enums.SmsCodeEnum;
import com.pellatia.library.utils.sensors.SensorsDataHelper;
import com.pellatia.library.widget.BaseDialog;
import com.pellatia.library.widget.ClearEditText;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.R2;
import com.pellatia.lanbedor.account.bean.reqbean.AccountFastLoginReq;
import com.pellatia.lanbedor.account.bean.reqbean.AccountVerifiCodeReq;
import com.pellatia.lanbedor.account.dirverenum.AccountStateEnum;
import com.pellatia.lanbedor.account.presenter.AccountFastLoginPresenter;
import com.pellatia.lanbedor.account.util.AccountUtils;
import com.pellatia.lanbedor.account.view.AccountFastLoginView;

import java.util.List;

public class AccountFastLoginActivity extends BaseMvpActivity<AccountFastLoginPresenter> implements AccountFastLoginView {

    @BindView(R2.id.fast_login_phone)
    ClearEditText phoneEdit;
    @BindView(R2.id.fast_login_verifi_btn)
    TextView verifiBtn;
    @BindView(R2.id.fast_login_verifi)
    EditText verifiEdit;
    @BindView(R2.id.fast_login_sure)
    TextView sure;
    @BindView(R2.id.read_rule_check)
    CheckBox readRuleCheck;

    /**
     * Phone digits with the display spaces removed, refreshed from the field before each use.
     */
    private String phone;
    private String smsCode;
    /**
     * Set by switchLoad and read later in getHttpConfig to choose the next screen.
     */
    private int state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_fast_login);
        ButterKnife.bind(this);

        // This local shadows the phone field. Spaces are inserted to display 3-4-4 groups:
        // "12345678901" becomes "123 45678901" after the insert at 3, then "123 4567 8901" after
        // the insert at 8.
        String phone = SharedPreferencesUtils.getPersistenceString("phone_number");
        if (!TextUtils.isEmpty(phone) && phone.length() > 10) {
            StringBuilder sb = new StringBuilder(phone);
            sb.insert(3, " ");
            sb.insert(8, " ");
            phoneEdit.setText(sb.toString());
        }

        SensorsDataHelper.getInstance().login(DeviceInfo.getUserId(), DeviceInfo.isLogin);
        checkPermission();
    }


    /**
     * When location permission is granted, a single location fix is started. A denial is ignored.
     */
    private void checkPermission() {
        PermissionHelp.getInstance().checkLocationPermission(this, new PermissionHelp.OnPermissionListener() {
            @Override
            public void onSucceed() {
                AccountUtils.startSingleLocation();
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            }
        });
    }

    @Override
    protected AccountFastLoginPresenter createPresenter() {
        return new AccountFastLoginPresenter();
    }

    @Override
    protected TopLayout topLayout() {
        return null;
    }

    @Override
    public void enbleVerifi() {
        if (verifiBtn != null) {
            verifiBtn.setEnabled(true);
            verifiBtn.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            verifiBtn.setText("获取");
        }
    }

    @Override
    public void unEnbleVerifi(String str) {
        if (verifiBtn != null) {
            verifiBtn.setEnabled(false);
            verifiBtn.setTextColor(ContextCompat.getColor(mActivity, R.color.color_333333));
            verifiBtn.setText(str);
        }
    }

    @Override
    public void switchLoad(int state) {
        this.state = state;
        if (mPresenter != null) {
            mPresenter.getAccountHttpMqttConfigPresenter().getHttpConfig(this);
        }
    }

    @Override
    public void loginLock(int resultCode, String msg) {
        if (resultCode == -12915
                || resultCode == -12918
                || resultCode == -12919) {
            new BaseDialog(this).setMessage(msg).setPositiveButton(null).show();
        } else {
            showToast(msg);
            SensorsDataHelper.getInstance().login(DeviceInfo.getUserId(), DeviceInfo.isLogin);
        }
    }

    @OnCheckedChanged({R2.id.read_rule_check})
    void onCheckChanged(CompoundButton compoundButton, boolean checked) {
        if (compoundButton.getId() == R.id.read_rule_check) {
            phone = phoneEdit.getText().toString().replaceAll(" ", "");
            smsCode = verifiEdit.getText().toString();
            if (readRuleCheck.isChecked()) {
                StringUtils.checkButtonEnable(sure, phone, smsCode);
            } else {
                sure.setEnabled(false);
            }
        }
    }

    @OnTextChanged(value = R2.id.fast_login_phone, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (null != charSequence && charSequence.length() != 0) {
            StringUtils.regularPhone(phoneEdit, charSequence, start, before);
            smsCode = verifiEdit.getText().toString();
            phone = phoneEdit.getText().toString().replaceAll(" ", "");
            if (readRuleCheck.isChecked()) {
                StringUtils.checkButtonEnable(sure, phone, smsCode);
            }
        }
    }

    /**
     * Each edit to the code re-checks whether login can be enabled from the current phone and
     * code, while the agreement is checked.
     */
    @OnTextChanged(value = R2.id.fast_login_verifi, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onVerifiCodeChanged(CharSequence charSequence, int start, int before, int count) {
        phone = phoneEdit.getText().toString().replaceAll(" ", "");
        smsCode = verifiEdit.getText().toString();
        if (readRuleCheck.isChecked()) {
            StringUtils.checkButtonEnable(sure, phone, smsCode);
        }

    }

    @OnClick({R2.id.fast_login_sure, R2.id.read_rule_title, R2.id.tv_login_rule, R2.id.fast_login_verifi_btn, R2.id.tv_privacy})
    void onClick(View view) {
        if (view.getId() == R.id.fast_login_sure) {
            phone = phoneEdit.getText().toString().replaceAll(" ", "");
            if (!StringUtils.isPhoneNumberValid(phone)) {
                showToast("请输入正确手机号");
                return;
            }
            smsCode = verifiEdit.getText().toString();
            if (TextUtils.isEmpty(smsCode) || smsCode.length() < 4) {
                showToast("请输入正确验证码");
                return;
            }

            if (!NetWorkUtils.isNetWorkEnable()) {
                ToastUtils.showToast(mActivity, "网络不给力，请检查网络！");
                return;
            }
            AccountFastLoginReq loginReq = new AccountFastLoginReq();
            loginReq.setAccountCategory(ServiceType.TAXI.getValue());
            loginReq.setSms(smsCode);
            loginReq.setUserPhone(phone);
            loginReq.setLoginType(LoginType.SMS_LOGIN.getValue());
            loginReq.setAreaCode(DeviceInfo.getCurrentLocation().getAreaCode());
            SensorsDataHelper.getInstance().loginPage("Login", "出租车司机");
            mPresenter.getLoginInfo(this, false, loginReq);//快捷登录
        } else if (view.getId() == R.id.tv_login_rule || view.getId() == R.id.read_rule_title) {
            if (mPresenter != null) {
                mPresenter.dispos();
            }
            // The agreement page URL is built from the H5 host path, while the privacy page uses a
            // fixed URL.
            ActivityUtil.create(this).goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity")
                    .put("url", AccessLayerHostNew.getInstance().getH5Path() + "/static/html/taxi_driver-agreement/wshhr_FWGF" + ".html")
                    .put("title", "服务协议")
                    .put("isShowClose", false)
                    .startClass();
        } else if (view.getId() == R.id.fast_login_verifi_btn) {
            // Requesting a code checks the phone and the network first. It then disposes earlier
            // presenter work and moves focus to the code field.
            phone = phoneEdit.getText().toString().replaceAll(" ", "");
            if (!StringUtils.isPhoneNumberValid(phone)) {
                showToast("请输入正确手机号");
                return;
            }
            if (!NetWorkUtils.isNetWorkEnable()) {
                ToastUtils.showToast(mActivity, "网络不给力，请检查网络！");
                return;
            }
            if (mPresenter != null) {
                mPresenter.dispos();
            }
            AccountVerifiCodeReq req = new AccountVerifiCodeReq();
            req.setAccountCategory(ServiceType.TAXI.getValue());
            req.setSmsType(SmsCodeEnum.LOGIN.getValue());
            req.setUserPhone(phone);
            req.setIdentifierCode(true);
            verifiEdit.requestFocus();
            SensorsDataHelper.getInstance().getCodeEvent(phone);
            mPresenter.getVerifiCode(this, req);
        } else if (view.getId() == R.id.tv_privacy) {
            if (mPresenter != null) {
                mPresenter.dispos();
            }
            ActivityUtil.create(this).goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity")
                    .put("url", "https://static.example/carMobile/html/privacyService-taxi.html")
                    .put("title", "隐私政策")
                    .put("isShowClose", false)
                    .startClass();
        }
    }

    @Override
    public void getHttpConfig() {
        if (state == AccountStateEnum.DRIVER_NOINFO.getValue()
                || state == AccountStateEnum.WAIT_SUBMIT_AUDIT.getValue()) {//待完善资料 待进件
            if (DeviceInfo.isTaxiDriver()) {//出租车去完善资料
                ActivityUtil.create(this).go(AccountPerfectInfoActivity.class).put("from_activity", "com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity").start();
            } else {//其他业务线取实名认证
                ActivityUtil.create(mActivity).goClass("com.pellatia.lanbedor.account.ui.activity.auth.AccountReadyInfoActivity").put("from_activity", "com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity").startClass();
            }
        } else {
            ActivityUtil.create(this).goClass("com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity").startClass();
            showToast("登录成功");
        }
        SensorsDataHelper.getInstance().login(DeviceInfo.getUserId(), DeviceInfo.isLogin);
        if (mPresenter != null) {
            mPresenter.dispos();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.dispos();
        }
    }
}
