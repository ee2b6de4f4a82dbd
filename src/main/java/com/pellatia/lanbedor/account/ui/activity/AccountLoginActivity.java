/*
 * Runs the password login screen for the taxi account. It restores a saved phone number, asks for
 * location permission (and on Android 10 and later the "always allow" background permission),
 * filters and checks the phone and password input, and sends a login request with an MD5-hashed
 * password to the presenter. The view callbacks then drive the rest: checkVerifiCode opens an SMS
 * verification dialog that resends the same credentials with the code, loginLock shows errors,
 * switchLoad closes that dialog and asks for HTTP configuration, and getHttpConfig opens the order
 * home screen and finishes. The phoneNumber and password fields are shared by the text listeners,
 * the click handler and the dialog callbacks, so a dialog retry uses whatever values they held
 * last. Each time the screen resumes, onResume clears the session token, network service, MQTT
 * connection and preferences.
 */
package com.pellatia.lanbedor.account.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.appinterface.ICallback;
import com.pellatia.library.appinterface.MapInterface;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.library.mqtt.MQTTService;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.AppUtils;
import com.pellatia.library.utils.Constant;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.Md5;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.PermissionHelp;
import com.pellatia.library.utils.RegExUtils;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.library.utils.StringUtils;
import com.pellatia.library.utils.TalkingDataManage;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.enums.LoginType;
import com.pellatia.library.utils.enums.ServiceType;
import com.pellatia.library.utils.enums.SmsCodeEnum;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.utils.sensors.SensorsDataHelper;
import com.pellatia.library.widget.BaseDialog;
import com.pellatia.library.widget.ClearEditText;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.R2;
import com.pellatia.lanbedor.account.bean.reqbean.AccountLoginReq;
import com.pellatia.lanbedor.account.bean.reqbean.AccountVerifiCodeReq;
import com.pellatia.lanbedor.account.bean.respbean.AccountAdvertisementResp;
import com.pellatia.lanbedor.account.presenter.AccountLoginPresenter;
import com.pellatia.lanbedor.account.util.AccountUtils;
import com.pellatia.lanbedor.account.view.AccountLoginView;
import com.pellatia.lanbedor.account.widget.AccountLoginVerificationDialog;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录
 */
public class AccountLoginActivity extends BaseMvpActivity<AccountLoginPresenter> implements AccountLoginView {

    /**
     * Boolean intent extra. When it is true, the top bar shows a back arrow and onBackPressed only
     * closes this screen instead of killing the app.
     */
    public static final String BUNDLE_NEEDBACK_KEY_FORLOGIN = "BUNDLE_NEEDBACK_KEY_FORLOGIN";
    public static final int BACKGROUND_LOCATION_CODE = 100;     //请求允许使用位置权限
    /**
     * Request code that gotoAppDetailIntent uses to open the app settings page. onActivityResult
     * matches on it to re-check background location when the user comes back.
     */
    public static final int BACKGROUND_LOCATION_SETTING_CODE = 200;     //从设置页返回
    /**
     * Request code for the runtime background-location request made from checkPermission's dialog.
     * onRequestPermissionsResult matches on this value.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 100;
    private static final int BACKGROUND_LOCATION_PERMISSION_REQUEST_CODE = 200;
    @BindView(R2.id.login_top)
    TopLayout loginTop;
    @BindView(R2.id.phone_edit)
    ClearEditText phoneEdit;
    @BindView(R2.id.login_password)
    EditText loginPassword;
    @BindView(R2.id.login_eye)
    CheckBox loginEye;
    @BindView(R2.id.login_forgetpassword)
    TextView loginForgetpassword;
    @BindView(R2.id.iv_host)
    ImageView ivHost;
    @BindView(R2.id.login_in)
    TextView loginIn;
    @BindView(R2.id.login_quick)
    TextView loginQuick;
    @BindView(R2.id.login_register)
    TextView loginRegister;
    @BindView(R2.id.line)
    View line;

    /**
     * Phone number with spaces removed, for example "13812345678". It is refreshed by both text
     * listeners and by the login click, and read later by the verification dialog callbacks.
     */
    private String phoneNumber;
    /**
     * Plain-text password as last typed. It is hashed with MD5 only when a request is built, both
     * here and in the SMS-verified retry.
     */
    private String password;
    private boolean needBackFlag = false;
    /**
     * Verification dialog for the SMS step. It is null until checkVerifiCode shows it, and
     * switchLoad sets it back to null, so every use first checks for null and isShowing.
     */
    private AccountLoginVerificationDialog accountLoginVerifiDialog;
    private MapInterface.TravleMapInterface mapInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_login);
        ButterKnife.bind(this);
        setTitleBar(R.color.wsres_color_3C4159, 32, false);

        // A stored number is shown as 3-4-4 groups. For "13812345678", inserting at index 3 gives
        // "138 12345678", then inserting at index 8 gives "138 1234 5678". Values of 10 characters
        // or fewer leave the field empty.
        String phone_temp = SharedPreferencesUtils.getPersistenceString("phone_number");
        if (!TextUtils.isEmpty(phone_temp)) {
            if (phone_temp.length() > 10) {
                StringBuilder stringBuilder = new StringBuilder(phone_temp);
                stringBuilder.insert(3, " ");
                stringBuilder.insert(8, " ");
                // ButterKnife is already bound, so this setText fires onPhoneTextChanged, which
                // recomputes the login button state from the restored number.
                phoneEdit.setText(stringBuilder.toString());
            }
        }
        // A remind_msg extra marks that the user was sent here by a forced logout. It records an
        // analytics visit and shows the message in a dialog, but only while the activity is not
        // finishing.
        String msg = getIntent().getStringExtra("remind_msg");
        if (!TextUtils.isEmpty(msg)) {
            //下线通知页埋点
            SensorsDataHelper.getInstance().visitLoginPage("VisitPhoneLoginPage", "下线通知");
            if (null != mActivity && !mActivity.isFinishing()) {
                new BaseDialog(mActivity).setTitle("下线通知").setMessage(msg).setPositiveButton("我知道了", null).show();
            }
        }
        try {
            Intent bundleIntent = getIntent();
            if (bundleIntent != null) {
                // The flag defaults to false when the extra is absent. Any exception while reading
                // it is printed and also leaves it false.
                needBackFlag = getIntent().getBooleanExtra(BUNDLE_NEEDBACK_KEY_FORLOGIN, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (needBackFlag) {
            loginTop.setShowBack(true);
        } else {
            loginTop.setShowBack(false);
        }
        // Starts the permission chain. A granted foreground permission leads to a single location
        // fix and, on Android 10 and later, a prompt for background access.
        checkPermission();
        // If no device id is set yet, it is taken from the map interface. When getMapFragment
        // returns null, the id stays empty.
        if (TextUtils.isEmpty(DeviceInfo.getDeviceId())) {
            mapInterface = AccountUtils.getMapFragment();
            if (null != mapInterface) {
                DeviceInfo.setDeviceId(mapInterface.getDeviceID());
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the return from the settings page opened by gotoAppDetailIntent is handled.
        // Re-checking there shows the settings prompt again for as long as background location is
        // still not granted.
        switch (requestCode) {
            case BACKGROUND_LOCATION_SETTING_CODE:
                checkPermissionQ();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array means the request was cancelled, so it is treated the same
        // as a denial. On Android 10 and later the user is then sent toward the settings-page
        // prompt.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            //安卓10
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                checkPermissionQ();
            }

        }
    }

    /**
     * Does nothing if background location is already granted. Otherwise it shows a dialog whose
     * button opens the app details settings, which starts the settings-return loop in
     * onActivityResult.
     */
    private void checkPermissionQ() {
        if (ContextCompat.checkSelfPermission(AppUtils.getAppContext(),
                Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            BaseDialog dialog = new BaseDialog(this);
            dialog.setTouchOutsideCancel(true)
                    .setTitle("")
                    .setMessage("请到设置中选择【始终允许】位置信息权限\n应用权限->位置信息->始终允许")
                    .setCancelButton(null)
                    .setPositiveButton("去设置", new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            gotoAppDetailIntent(AccountLoginActivity.this);
                            dialog.dismiss();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
            dialog.show();
        }
    }

    /**
     * This method is static, so it runs against whichever activity is passed in. The result
     * arrives in that activity's onActivityResult with BACKGROUND_LOCATION_SETTING_CODE.
     */
    public static void gotoAppDetailIntent(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, BACKGROUND_LOCATION_SETTING_CODE);
    }

    /**
     * Asks for foreground location first. Background location is only raised after foreground
     * succeeds, because the success callback is the only place that prompts for it.
     */
    private void checkPermission() {
        PermissionHelp.getInstance().checkLocationPermission(this, new PermissionHelp.OnPermissionListener() {
            @Override
            public void onSucceed() {
                // A single location fix is started as soon as foreground access is granted. This
                // happens before the background check, so the fix does not wait for the background
                // decision.
                AccountUtils.startSingleLocation();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (ContextCompat.checkSelfPermission(AppUtils.getAppContext(),
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        BaseDialog dialog = new BaseDialog(AccountLoginActivity.this);
                        dialog.setTouchOutsideCancel(true)
                                .setTitle("")
                                .setMessage("为了更好的服务，请打开【始终允许】获取位置信息权限")
                                .setPositiveButton("确认", new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View v) {
                                        // A denial of this request returns to
                                        // onRequestPermissionsResult under
                                        // LOCATION_PERMISSION_REQUEST_CODE, which then falls back
                                        // to the settings prompt in checkPermissionQ.
                                        ActivityCompat.requestPermissions(AccountLoginActivity.this, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
                                        dialog.dismiss();
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    }
                                });
                        dialog.show();
                    }
                }
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // The superclass call closes this screen first. When this is the app's root login, it then
        // posts close_foreground and kills the app.
        super.onBackPressed();
        if (!needBackFlag) {
            EventBus.getDefault().post(new EventBusMsg("close_foreground"));
            AppUtils.getInstance().killApp();
        }
    }

    @Override
    protected AccountLoginPresenter createPresenter() {
        return new AccountLoginPresenter();
    }

    @Override
    protected TopLayout topLayout() {
        return loginTop;
    }

    @Override
    public void switchLoad(int lockTime) {
        // Closes the SMS dialog and drops the reference, so later callbacks such as
        // getVerifiSuccess and onResume skip it.
        if (accountLoginVerifiDialog != null && accountLoginVerifiDialog.isShowing()) {
            accountLoginVerifiDialog.dismiss();
            accountLoginVerifiDialog = null;
        }
        //重新获取配置信息
        if (mPresenter != null) {
            // Asks for the HTTP configuration, passing this activity as the view. The
            // getHttpConfig callback below then finishes the login by navigating away.
            mPresenter.getAccountHttpMqttConfigPresenter().getHttpConfig(this);
        }

    }

    @Override
    public void loginLock(int code, String msg) {
        // These three codes show the message in a modal dialog. Any other code shows it as a
        // toast.
        if (code == -12915 || code == -12918 || code == -12919) {
            new BaseDialog(this).setMessage(msg).setPositiveButton(null).show();
        } else {
            showToast(msg);
        }

        // Code -113 also clears the code typed in the verification dialog when it is open, so the
        // user can enter a new one.
        if (code == -113) {
            if (accountLoginVerifiDialog != null && accountLoginVerifiDialog.isShowing()) {
                accountLoginVerifiDialog.clearVerifiCode();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the session state on every resume, including when the user returns from the
        // forgot-password, fast-login or register screens. The token, service, MQTT connection, IM
        // sign and preferences are all reset before analytics is told the current login state.
        DeviceInfo.setToken(null);
        RetrofitHelper.setService(null);
        MQTTService.getInstance().disconnect();
        DeviceInfo.setImSign(null);
        SharedPreferencesUtils.clear();   //清除sp 数据
        Log.i("TAG", "===onResume====="+DeviceInfo.isLogin);
        SensorsDataHelper.getInstance().login(DeviceInfo.getUserId(), DeviceInfo.isLogin);
        // Shows the keyboard again for a dialog still open, matching the hideKeyBoard call in
        // onPause.
        if (accountLoginVerifiDialog != null && accountLoginVerifiDialog.isShowing()) {
            accountLoginVerifiDialog.showKeyboard();
        }
    }

    @OnCheckedChanged(R2.id.login_eye)
    void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A checked eye shows the password as visible text, and an unchecked eye masks it again.
        // In both cases the text class is kept.
        if (buttonView.getId() == R.id.login_eye) {
            if (isChecked) {
                loginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                loginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        }

        if (buttonView.getId() == buttonView.getId()) {

        }
    }

    @OnTextChanged(value = R2.id.phone_edit, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onPhoneTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text returns early, so clearing the phone field does not recompute the login
        // button state.
        if (s == null || s.length() == 0) {
            return;
        }
        StringUtils.regularPhone(phoneEdit, s, start, before);
        // The formatted text has its spaces stripped for validation, so "138 1234 5678" becomes
        // "13812345678" before the button check.
        phoneNumber = phoneEdit.getText().toString().replaceAll(" ", "");
        password = loginPassword.getText().toString();
        StringUtils.checkButtonEnable(loginIn, phoneNumber, password);
    }

    //密码输入框监听
    @OnTextChanged(value = R2.id.login_password, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onPassWordTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // Removes every character except letters, digits, '.', '!' and '@'. setText runs this
            // listener again, and that second pass finds nothing to remove, so the loop ends after
            // one extra call.
            String fliter = loginPassword.getText().toString();
            String filterStr = RegExUtils.stringFilter("[^a-zA-Z0-9.!@]", fliter);
            if (!fliter.equals(filterStr)) {
                //判断输入的是否有特殊字符，有的话就替换成空字符，刷新到输入框
                loginPassword.setText(filterStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The eye toggle is visible only while the password is not empty.
        if (s.length() > 0) {
            loginEye.setVisibility(View.VISIBLE);
        } else {
            loginEye.setVisibility(View.GONE);
        }
        phoneNumber = phoneEdit.getText().toString().replaceAll(" ", "");
        password = s.toString();
        StringUtils.checkButtonEnable(loginIn, phoneNumber, password);

    }

    @OnClick({R2.id.login_in, R2.id.login_forgetpassword, R2.id.login_quick, R2.id.login_register, R2.id.iv_host})
    void onClick(View view) {
        if (view.getId() == R.id.login_in) {
            // The location and phone-state permissions must be granted before any input checks
            // run. A denial only shows a toast asking for them.
            PermissionHelp.getInstance().checkLocationPhoneStatePermission(AccountLoginActivity.this, new PermissionHelp.OnPermissionListener() {
                @Override
                public void onSucceed() {
                    phoneNumber = phoneEdit.getText().toString().replaceAll(" ", "");
                    // The checks run in order: phone number, then password of at least 6
                    // characters, then network. The first one that fails stops the request, and
                    // only the first two show a toast here.
                    if (!StringUtils.isPhoneNumberValid(phoneNumber)) {
                        showToast("请输入正确手机号");
                        return;
                    }
                    password = loginPassword.getText().toString();
                    if (TextUtils.isEmpty(password) || password.length() < 6) {
                        showToast("请输入至少6位密码");
                        return;
                    }
                    if (NetWorkUtils.networkDisable(mActivity)) {
                        return;
                    }

                    AccountLoginReq accountLoginReq = new AccountLoginReq();
                    accountLoginReq.setUserPhone(phoneNumber);
                    // Only the MD5 hash of the password is sent. The area code comes from the last
                    // known location, and needSmsVerify is sent as the string "true".
                    accountLoginReq.setLoginPassword(Md5.getMd5Value(password));
                    accountLoginReq.setLoginType(LoginType.PW_LOGIN.getValue());
                    accountLoginReq.setAccountCategory(ServiceType.TAXI.getValue());
                    accountLoginReq.setNeedSmsVerify("true");
                    accountLoginReq.setAreaCode(DeviceInfo.getCurrentLocation().getAreaCode());
                    //登录按钮点击事件
                    SensorsDataHelper.getInstance().loginPage("Login", "出租车司机");
                    mPresenter.getLoginInfo(AccountLoginActivity.this, false, accountLoginReq);
                }

                @Override
                public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                    ToastUtils.showToast("请授权必要权限");
                }
            });

        } else if (view.getId() == R.id.login_forgetpassword) {
            TalkingDataManage.getInstace().setEvent("c_dl_wjmm", "点击忘记密码");
            String number = "";
            // The number is passed on only when it has more than 10 characters, so a partly typed
            // number opens the forgot-password screen with an empty phone field.
            if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() > 10) {
                number = phoneNumber;
            }
            ActivityUtil.create(this)
                    .go(AccountForgetPassWordActivity.class)
                    .put("accountCategory", ServiceType.TAXI.getValue())
                    .put("isForgetPassword", true)
                    .put("phone_extra", number)
                    .start();

        } else if (view.getId() == R.id.login_quick) {
            TalkingDataManage.getInstace().setEvent("c_dl_kjdl", "点击快捷登录");
            // Quick login and register both pass fast_checked as false.
            ActivityUtil.create(this)
                    .go(AccountFastLoginActivity.class)
                    .put("fast_checked", false)
                    .start();

        } else if (view.getId() == R.id.login_register) {
            TalkingDataManage.getInstace().setEvent("c_dl_ljzc", "点击立即注册");
            ActivityUtil.create(this)
                    .go(AccountRegisterActivity.class)
                    .put("fast_checked", false)
                    .start();
        } else if (view.getId() == R.id.iv_host) {
        }
    }

    /**
     * Creates a new dialog on each call, tied to the current phoneNumber. After it is shown, it
     * sends the first SMS at once; the resend button sends an identical request.
     */
    private void showLoginVerifiDialog() {
        accountLoginVerifiDialog = new AccountLoginVerificationDialog(this);
        accountLoginVerifiDialog.setPhone(phoneNumber);
        accountLoginVerifiDialog.setLoginVerifiBtnListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AccountVerifiCodeReq accountVerifiCodeReq = new AccountVerifiCodeReq();
                accountVerifiCodeReq.setAccountCategory(ServiceType.TAXI.getValue());
                accountVerifiCodeReq.setSmsType(SmsCodeEnum.LOGIN_DEVICE_CHANGE.getValue());
                accountVerifiCodeReq.setUserPhone(phoneNumber);
                accountVerifiCodeReq.setIdentifierCode(true);
                mPresenter.getVerifiCode(null, accountVerifiCodeReq);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        accountLoginVerifiDialog.setLCheckVerifiCallBack(new ICallback() {
            @Override
            public void success(String args) {
                // Rebuilds the password login request with the code from the dialog added. This
                // call passes a null first argument to getLoginInfo, where the button path passes
                // the activity.
                AccountLoginReq accountLoginReq = new AccountLoginReq();
                accountLoginReq.setAccountCategory(ServiceType.TAXI.getValue());
                accountLoginReq.setSms(args);
                accountLoginReq.setUserPhone(phoneNumber);
                accountLoginReq.setLoginPassword(Md5.getMd5Value(password));
                accountLoginReq.setLoginType(LoginType.PW_LOGIN.getValue());
                accountLoginReq.setNeedSmsVerify("true");
                accountLoginReq.setAreaCode(DeviceInfo.getCurrentLocation().getAreaCode());
                mPresenter.getLoginInfo(null, false, accountLoginReq);
            }

            @Override
            public void fail(String errorCode) {

            }

        });
        accountLoginVerifiDialog.show();
        accountLoginVerifiDialog.showKeyboard();

        //发送短信
        AccountVerifiCodeReq accountVerifiCodeReq = new AccountVerifiCodeReq();
        accountVerifiCodeReq.setAccountCategory(ServiceType.TAXI.getValue());
        accountVerifiCodeReq.setSmsType(SmsCodeEnum.LOGIN_DEVICE_CHANGE.getValue());
        accountVerifiCodeReq.setUserPhone(phoneNumber);
        accountVerifiCodeReq.setIdentifierCode(true);
        mPresenter.getVerifiCode(null, accountVerifiCodeReq);
    }


    @Override
    public void getVerifiSuccess() {
        // Forwards the success to the dialog only while it is showing, so a result that arrives
        // after the dialog is dismissed is ignored.
        if (accountLoginVerifiDialog != null && accountLoginVerifiDialog.isShowing()) {
            accountLoginVerifiDialog.getVerifiSuccess();
        }
    }

    @Override
    public void getAdvertisementInfo(AccountAdvertisementResp respBean) {
        // An empty picture URL clears the stored advertisement path, config URL and end time, and
        // sets the image type back to 1.
        if (TextUtils.isEmpty(respBean.getPictureUrl())) {
            SharedPreferencesUtils.savePersistence(Constant.Advertiswment.ADVERTISEMENT_LOCATION_URL, "");
            SharedPreferencesUtils.savePersistence(Constant.Advertiswment.ADVERTISEMENT_CONFIGURL, "");
            SharedPreferencesUtils.savePersistence(Constant.Advertiswment.ADVERTISEMENT_EFFECTIVEENDTIME, "");
            SharedPreferencesUtils.savePersistence(Constant.Advertiswment.ADVERTISEMENT_IMAGETYPE, 1);
        } else {
            String imageUrl;
            int image_type = respBean.getImageType();
            String local_id = SharedPreferencesUtils.getPersistenceString(Constant.Advertiswment.ADVERTISEMENT_ID);
            // With external storage mounted, the file name is built from the id and type: type 2
            // is gif, type 3 is mp4, and anything else is png. For example, id "7" with type 2
            // gives "<external>/WS_PIC/advertisement7.gif".
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {    //是否能读取sd卡
                if (2 == image_type) {   //gif后缀
                    imageUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WS_PIC/advertisement" + respBean.getId() + ".gif";
                } else if (3 == image_type) {  //mp4后缀
                    imageUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WS_PIC/advertisement" + respBean.getId() + ".mp4";
                } else {   //png后缀
                    imageUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WS_PIC/advertisement" + respBean.getId() + ".png";
                }
                //判断本地ID与下载ID不一致则下载 再判断文件是否存在 若不存在则下载
                if (!TextUtils.equals(local_id, respBean.getId()) || !fileIsExists(imageUrl)) {
                    mPresenter.dwonAdvertisementPictur(respBean.getPictureUrl(), imageUrl);
                }
                // The location type records what ADVERTISEMENT_LOCATION_URL holds: 0 means a local
                // file path, and 1 below means the remote picture URL.
                SharedPreferencesUtils.savePersistence(Constant.Advertiswment.ADVERTISEMENT_LOCATION_TYPE, 0);   //存储硬盘地址
            } else {
                imageUrl = respBean.getPictureUrl();
                SharedPreferencesUtils.savePersistence(Constant.Advertiswment.ADVERTISEMENT_LOCATION_TYPE, 1);   //存储网络地址
            }
            SharedPreferencesUtils.savePersistence(Constant.Advertiswment.ADVERTISEMENT_LOCATION_URL, imageUrl);
            SharedPreferencesUtils.savePersistence(Constant.Advertiswment.ADVERTISEMENT_CONFIGURL, respBean.getConfigUrl());
            SharedPreferencesUtils.savePersistence(Constant.Advertiswment.ADVERTISEMENT_EFFECTIVEENDTIME, respBean.getEffectiveEndTime());
            SharedPreferencesUtils.savePersistence(Constant.Advertiswment.ADVERTISEMENT_IMAGETYPE, respBean.getImageType());
        }
    }


    @Override
    public void checkVerifiCode() {
        // Opens the SMS verification dialog, which also sends the first code.
        showLoginVerifiDialog();
    }

    @Override   //获取HttpMqtt 配置信息
    public void getHttpConfig() {
        ToastUtils.showToast("登录成功");
        // The order home screen is opened by class name, as a string instead of a class reference.
        // finish then removes this login screen from the back stack.
        ActivityUtil.create(this)
                .goClass("com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity")
                .put("head_detail_info", true)
                .startClass();
        finish();
    }


    /**
     * Returns false for a missing path or for any exception, such as a null argument. Any existing
     * path, whether a file or a directory, returns true.
     */
    public boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the dialog's keyboard while paused. onResume shows it again if the dialog is still
        // open.
        if (accountLoginVerifiDialog != null && accountLoginVerifiDialog.isShowing()) {
            accountLoginVerifiDialog.hideKeyBoard();
        }
    }
}
