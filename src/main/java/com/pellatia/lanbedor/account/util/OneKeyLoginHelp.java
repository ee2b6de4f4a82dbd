/*
 * Drives phone-number one-key login through the OneKeyLoginManager SDK and falls back to
 * AccountLoginActivity when that path fails. initShanYanSdk initializes the SDK. getPhone then
 * builds three custom views and a UI config, and openLogin and openLoginActivity open the
 * authorization page, passing SDK results on through the class's own listener interfaces. On
 * success the token is read from the SDK result and sent by getLoginInfo to the account server,
 * and the ILoginCallBack passed in is told of the outcome. The singleton keeps state across these
 * steps: the chosen driverCategory, the last token, the application context and the request model.
 */
package com.pellatia.lanbedor.account.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.pellatia.library.bean.http.resp.DriverLoginResp;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.Constant;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.PermissionHelp;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.enums.LoginType;
import com.pellatia.library.utils.enums.ServiceType;
import com.pellatia.library.utils.sensors.SensorsDataHelper;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.bean.reqbean.AccountLoginReq;
import com.pellatia.lanbedor.account.dirverenum.AccountStateEnum;
import com.pellatia.lanbedor.account.manager.AccountLoginManager;
import com.pellatia.lanbedor.account.manager.AccountUrlManager;
import com.pellatia.lanbedor.account.model.AccountSplashModle;
import com.pellatia.lanbedor.account.ui.activity.AccountHostActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OneKeyLoginHelp {
    public static final String ONEKEY_ID = "YOUR_SHANYAN_APP_ID";

    /**
     * Created lazily by getInstance, which checks for null once without the lock and again while
     * holding the class lock, so concurrent first calls build only one instance.
     */
    private static OneKeyLoginHelp oneKeyLoginHelp = null;

    public static final int SHANYAN_LOGIN_SUCCESS_CODE = 1000;//一键登录成功-闪验
    public static final int SHANYAN_AUTH_SUCCESS_CODE = 1000;//拉起授权页成功-闪验
    public static final int SHANYAN_SDK_SUCCESS_CODE=1022;//闪验初始化成功code

    private AccountSplashModle model;
    private Context mContext;
    /**
     * Token taken from the SDK's success result and sent as the third-party token in the login
     * request.
     */
    private String shanYanToken;

    public static OneKeyLoginHelp getInstance() {
        if (oneKeyLoginHelp == null) {
            synchronized (OneKeyLoginHelp.class) {
                if (oneKeyLoginHelp == null) {
                    oneKeyLoginHelp = new OneKeyLoginHelp();
                }
            }
        }
        return oneKeyLoginHelp;
    }

    private OneKeyLoginHelp() {
    }


    public void initShanYanSdk(Context context){
        // The init status is only logged; nothing here waits for or checks it before getPhone
        // opens the page.
        OneKeyLoginManager.getInstance().init(context, ONEKEY_ID, new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                Log.e("VVV", "初始化： code==" + code + "   result==" + result );

            }
        });
    }
    public void getPhone(final Context context, String token, boolean isNewTask, ILoginCallBack loginCallBack) {
        // The singleton keeps the application context, not the caller's, and uses it later for the
        // permission check in openLogin.
        mContext = context.getApplicationContext();

        // The authorization flow runs only when the given token is empty; with a non-empty token
        // the method does nothing.
        if (TextUtils.isEmpty(token)) {
            //加载弹框
            final View view_dialog = getDialogLoadIngView(context);
            //快车网约车滑动条
            final View tab_car_type = getFastCarTypeView(context, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tab clicks set driverCategory, which is read later when one-key login
                    // succeeds. The iv_host view opens the host-switch screen only in debug
                    // builds, with FLAG_ACTIVITY_NEW_TASK because the context here need not be an
                    // activity.
                    if (v.getId() == R.id.car_type_taxi) {
                        driverCategory = ServiceType.TAXI.getValue();
                    } else if (v.getId() == R.id.car_type_fast) {
                        driverCategory = ServiceType.FAST.getValue();
                    } else if (v.getId() == R.id.iv_host) {
                        if (DeviceInfo.isDebug) {
                            //切换环境
                            Intent intent = new Intent();
                            intent.setClass(context, AccountHostActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                }
            });
            //其他方式登录
            final View other_login = getLoginView(context, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.i("TAG", "=================================");
                    // haveBack is true, so the login activity opens on top and the authorization
                    // page stays open.
                    showOtherLogin(context, true, false, loginCallBack);
                }
            });

            try {
                ShanYanUIConfig shanYanUIConfig = getShanYanUIConfig(context, view_dialog, other_login, tab_car_type);
                // Every path in openLogin passes haveBack false, so SDK failures close the
                // authorization page as they fall back.
                openLogin(shanYanUIConfig, new ILoginAuthLoginCallBack() {
                    @Override
                    public void onOtherLoginClick(boolean haveBack) {
                        showOtherLogin(context, haveBack, true, loginCallBack);
                    }

                    @Override
                    public void onOneKeyLoginClick(String result) {

                        LogUtil.i("TAG", "===============doAuthLoginSuccess=================");
                        // The category is read at click time, so the last tab selected decides
                        // both the analytics label and the request.
                        boolean isFast = driverCategory == ServiceType.FAST.getValue();
                        SensorsDataHelper.getInstance().loginPage("Login", isFast ? "网约车司机" : "出租车司机");
                        try {
                            // optString returns an empty string when there is no token key, so a
                            // result without a token goes to the fallback below.
                            JSONObject jsonObject = paseJsonObject(result.getBytes());
                            if (jsonObject != null){
                                shanYanToken = jsonObject.optString("token");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (!TextUtils.isEmpty(shanYanToken)) {
                            AccountLoginReq loginReq = new AccountLoginReq();
                            loginReq.setLoginType(LoginType.ON_CLICK.getValue());
                            loginReq.setAccountCategory(driverCategory);
                            loginReq.setAppId(ONEKEY_ID);
                            loginReq.setThirdPartyToken(shanYanToken);
                            loginReq.setAreaCode(DeviceInfo.getCurrentLocation().getAreaCode());
                            // The request carries the login type, the selected category, the app
                            // id, the SDK token and the area code of the current device location.
                            getLoginInfo(loginReq, isFast, loginCallBack);
                        } else {
                            showOtherLogin(context, false, true, loginCallBack);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // If building the UI config or opening the page throws, the user is sent to the
                // other login page and the authorization page is closed.
                showOtherLogin(context, false, true, loginCallBack);
            }

        }
    }




    private void openLogin(ShanYanUIConfig shanYanUIConfig, final ILoginAuthLoginCallBack loginAuthLoginCallBack) {
        try {
            openLoginActivity(shanYanUIConfig, false, new ShanYanOpenLoginAuthListener() {
                @Override
                public void getOpenLoginAuthStatus(int code, final String result) {
                    //拉起授权页的回调
                    LogUtil.d("创蓝", "getOpenLoginAuthStatus code: " + code + "     result: " + result);
                    // A failed page launch goes to the fallback. On success only a location
                    // permission check runs, and its result is ignored.
                    if (code != SHANYAN_AUTH_SUCCESS_CODE) {
                        loginAuthLoginCallBack.onOtherLoginClick(false);
                    }else {
                        PermissionHelp.getInstance().checkLocationPermission(mContext, new PermissionHelp.OnPermissionListener() {
                            @Override
                            public void onSucceed() {

                            }

                            @Override
                            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

                            }
                        });
                    }
                }
            }, new ShanYanOneKeyLoginStatusListener() {

                @Override
                public void getOneKeyLoginStatus(int code, String result) {
                    //一键登录结果的回调
                    if (code == SHANYAN_LOGIN_SUCCESS_CODE) {
                        loginAuthLoginCallBack.onOneKeyLoginClick(result);
                    } else {
                        loginAuthLoginCallBack.onOtherLoginClick(false);
                    }

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
            // A throw while opening the page takes the same fallback as a failed status code.
            loginAuthLoginCallBack.onOtherLoginClick(false);
        }
    }


    /*打开其他方式登录页面；haveBack 为 false 时同时关闭一键登录授权页*/
    private void showOtherLogin(Context context, boolean haveBack, boolean isNewTask, ILoginCallBack loginCallBack) {
        Intent intent = new Intent();
        // The activity is named by a string, not by a class reference, and haveBack is passed to
        // it under this extra key.
        intent.setClassName(context, "com.pellatia.lanbedor.account.ui.activity.AccountLoginActivity");
        intent.putExtra("BUNDLE_NEEDBACK_KEY_FORLOGIN", haveBack);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When haveBack is false the SDK page is closed and the caller is told to finish its own
        // one-login screen after the new activity starts. When it is true only the new activity is
        // started.
        if (!haveBack) {
            context.startActivity(intent);
            finishAuthActivity();
            loginCallBack.finishOneLoginActivity();

        } else {
            context.startActivity(intent);
        }
    }



    /**
     * Loading view shown by the SDK page, centred in its parent with a 210dp top margin.
     */
    private View getDialogLoadIngView(Context context) {
        View view_dialog = LayoutInflater.from(context).inflate(R.layout.view_onekey_dialog, null);
        RelativeLayout.LayoutParams mLayoutParams3 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT);
        mLayoutParams3.setMargins(0, AbScreenUtils.dp2px(context, 210.00f), 0, 0);
        view_dialog.setLayoutParams(mLayoutParams3);
        return view_dialog;
    }


    private View getFastCarTypeView(Context context, View.OnClickListener listener) {
        View tab_car_type = LayoutInflater.from(context).inflate(R.layout.tab_car_type, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.topMargin = AbScreenUtils.dp2px(context, 60f);
        final RadioButton car_type_fast = tab_car_type.findViewById(R.id.car_type_fast);
        final RadioButton car_type_taxi = tab_car_type.findViewById(R.id.car_type_taxi);
        final View car_type_left_line = tab_car_type.findViewById(R.id.car_type_left_line);
        final View car_type_right_line = tab_car_type.findViewById(R.id.car_type_right_line);
        tab_car_type.setLayoutParams(layoutParams);
        // When the fast tab is checked, the left underline shows and the right one hides, and the
        // reverse when it is unchecked.
        car_type_fast.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                car_type_left_line.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                car_type_right_line.setVisibility(!isChecked ? View.VISIBLE : View.INVISIBLE);

            }
        });
        // One shared listener handles the taxi, fast and host views and tells them apart by view
        // id in getPhone.
        car_type_taxi.setOnClickListener(listener);
        car_type_fast.setOnClickListener(listener);
        tab_car_type.findViewById(R.id.iv_host).setOnClickListener(listener);

        return tab_car_type;
    }

    /**
     * "Other way to log in" view, placed 436dp from the top and centred horizontally. Only its
     * tv_login text receives the listener.
     */
    protected View getLoginView(Context context, View.OnClickListener listener) {
        //登录框
        View view_login = LayoutInflater.from(context).inflate(R.layout.view_onekey_login, null);
        RelativeLayout.LayoutParams mLayoutParamsLogin = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParamsLogin.setMargins(0, AbScreenUtils.dp2px(context, 436f), 0, 0);
        mLayoutParamsLogin.addRule(RelativeLayout.CENTER_HORIZONTAL);
        view_login.setLayoutParams(mLayoutParamsLogin);
        TextView tvLogin = (TextView) view_login.findViewById(R.id.tv_login);
        tvLogin.setOnClickListener(listener);
        return view_login;
    }


    /**
     * The two listener interfaces have the same shape as the SDK's listeners. openLoginActivity
     * forwards each SDK callback to them unchanged.
     */
    public interface ShanYanOpenLoginAuthListener {
        /**
         * 打开授权界面的监听
         *
         * @param code
         * @param result
         */
        void getOpenLoginAuthStatus(int code, String result);
    }

    public interface ShanYanOneKeyLoginStatusListener {
        /**
         * 闪验结果监听
         *
         * @param code
         * @param result
         */
        void getOneKeyLoginStatus(int code, String result);
    }

    /**
     * Result of the authorization flow as getPhone consumes it: a request for the fallback page
     * with its haveBack flag, or the raw SDK success result.
     */
    public interface ILoginAuthLoginCallBack {
        void onOtherLoginClick(boolean haveBack);

        void onOneKeyLoginClick(String result);
    }


    public void openLoginActivity(ShanYanUIConfig shanYanUIConfig, boolean isFinish, final ShanYanOpenLoginAuthListener loginAuthListener, final ShanYanOneKeyLoginStatusListener loginStatusListener) {

        // The theme is set before openLoginAuth so that the page opened next uses it.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(shanYanUIConfig);

        OneKeyLoginManager.getInstance().openLoginAuth(isFinish, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int code, String result) {
                loginAuthListener.getOpenLoginAuthStatus(code, result);
            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int code, String result) {
                loginStatusListener.getOneKeyLoginStatus(code, result);
            }
        });
    }

    /**
     * Closes the SDK's authorization page. It is called after a successful server login and when
     * the fallback page replaces it.
     */
    public void finishAuthActivity() {
        OneKeyLoginManager.getInstance().finishAuthActivity();
    }


    private ShanYanUIConfig getShanYanUIConfig(Context context, View view_dialog, View view_login, View tab_car_type) {

        // 自定义授权界面
        Drawable logBtnImgPath = ContextCompat.getDrawable(context, R.drawable.shape_btn_login);
        // Width is the screen width minus 80; for example, 1080 gives 1000.
        Drawable returnBg = context.getResources().getDrawable(R.drawable.ic_arrow_back);


        // The privacy state is preset to true with its checkbox hidden, so no separate tick is
        // asked for. The loading, login-link and category-tab views built in getPhone are attached
        // here.
        ShanYanUIConfig uiConfig = new ShanYanUIConfig.Builder()
                .setAuthNavTransparent(true)
                .setNavReturnImgPath(returnBg)
                .setNavReturnImgHidden(true)
                .setNavColor(Color.parseColor("#ff0000"))//导航栏颜色设置
                .setNavTextColor(Color.WHITE)
                .setNavReturnBtnWidth(18)
                .setNavReturnBtnHeight(18)
                .setNavReturnBtnOffsetX(12)

                .setLogoHidden(true)
                .setNumberColor(Color.parseColor("#333333"))//手机号码字体颜色
                .setNumFieldOffsetY(233)//号码栏Y偏移量
                .setNumberSize(34)  //手机号码字体大小
                .setSloganTextColor(Color.parseColor("#999999"))//slogan 字体颜色
                .setSloganOffsetY(284)                           //Y偏移量
                .setSloganTextSize(14)

                .setLogBtnText("本机号码一键登录")                     //登录按钮
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnImgPath(logBtnImgPath)
                .setLogBtnOffsetY(356)                            //登录按钮Y偏移量
                .setLogBtnTextSize(16)
                .setLogBtnHeight(45)
                .setLogBtnWidth(AbScreenUtils.getScreenWidth(context, true) - 80)

                //隐私部分
                .setAppPrivacyOne("服务协议", AccessLayerHostNew.getInstance().getH5Path() + "/static/html/taxi_driver-agreement/wshhr_FWGF.html")
                .setAppPrivacyTwo("隐私政策", "https://static.example/privacy/privacy-service-taxi.html")
                .setAppPrivacyColor(Color.parseColor("#999999"), Color.parseColor("#208CF2"))
                .setPrivacyOffsetBottomY(20)//隐私条款距底部偏移
                .setPrivacyText("登录即同意", "", "、", "、", "")//隐私协议文案
                .setCheckBoxHidden(true)
                .setPrivacyState(true)
                .setPrivacyTextSize(13)
                .setPrivacyOffsetX(24)

                // 设置loading
                .setLoadingView(view_dialog)
                .addCustomView(view_login, false, false, null)

                .addCustomView(tab_car_type, false, false, null)

                .build();
        return uiConfig;
    }


    /**
     * Decodes the bytes as UTF-8 and parses a JSON object. Null input or text that is not a JSON
     * object returns null, and the error is only printed.
     */
    public static JSONObject paseJsonObject(byte[] bytes) {
        JSONObject json = null;
        if (bytes != null) {
            String jsonStr = null;
            try {
                jsonStr = new String(bytes, "utf-8");
                json = new JSONObject(jsonStr);

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /**
     * Category for the next login request. It starts as FAST and is changed by the tab clicks in
     * getPhone.
     */
    private int driverCategory = ServiceType.FAST.getValue();

    /**
     * 使用一键登录令牌登录
     *
     * @param req
     */
    public void getLoginInfo(AccountLoginReq req, boolean isFast, ILoginCallBack loginCallBack) {
        // The login-center URL replaces the default one when Constant.isNewLogin is set; both
        // depend on isFast.
        String url = AccountUrlManager.getInstance().getLoginInfoUrl(isFast);
        if (Constant.isNewLogin) {
            url = AccountUrlManager.getInstance().getLoginCenterUrl(isFast);
        }
        // The model is created on first use and reused by later logins through this singleton.
        if (model == null) {
            model = new AccountSplashModle();
        }
        model.doTokenLogin(AccessLayerHostNew.getInstance().getUrl(url, true), req, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity entity) {
                DriverLoginResp resp = entity.getDataBean(DriverLoginResp.class);
                // An empty or unparsable response returns silently, and neither callback method is
                // called.
                if (resp == null) {
                    return;
                }
                // Locked accounts show the server message. Failed, disabled or deleted accounts
                // show it with a suffix that asks the user to contact customer service. Only other
                // statuses count as success.
                if (resp.getAccountStatus() == AccountStateEnum.DRIVER_LOCK.getValue()) {
                    //处于锁定状态
                    ToastUtils.showToast(resp.getAccountStatusMsg());
                } else if (resp.getAccountStatus() == AccountStateEnum.DRIVER_LOGIN_FAILE.getValue() |
                        resp.getAccountStatus() == AccountStateEnum.DRIVER_DISABLE.getValue() |
                        resp.getAccountStatus() == AccountStateEnum.DRIVER_DELETE.getValue()) {
                    //账号不存在或已停用
                    ToastUtils.showToast(resp.getAccountStatusMsg() + "请联系客服");
                } else {
                    // A zero service type falls back to the account category; for example, service
                    // type 0 and category 2 give 2.
                    int serviceType = resp.getServiceType() != 0 ? resp.getServiceType() : resp.getAccountCategory();
                    int accountCategory = resp.getAccountCategory();
                    //AccountLoginManager，在账号中心登录成功
                    AccountLoginManager.getInstance().loginSuccess(resp, resp.getDriverId(), serviceType, accountCategory, resp.getName(),
                            resp.getHeadImgUrl(), resp.getPhone(), resp.getCarNum(), resp.getContactPhone(), resp.getIsPublishBuscarOrder());

                    // The authorization page is closed only when a callback was given, after the
                    // caller has been told of success.
                    if (loginCallBack != null) {
                        loginCallBack.doTokenLoginSuccess();
                        OneKeyLoginHelp.getInstance().finishAuthActivity();
                    }
                }
            }

            @Override
            public void failed(int code, String msg) {
                // The base handler gets the message before the caller is notified of the failure.
                super.failed(msg);
                LogUtil.i("code = " + code + "  failed.s = " + msg);

                if (loginCallBack != null) {
                    loginCallBack.doTokenLoginFail();
                }

            }
        });
    }

    /**
     * Outcome hooks for the caller. finishOneLoginActivity is called only from the fallback that
     * closes the authorization page.
     */
    public interface ILoginCallBack {
        void doTokenLoginSuccess();

        void finishOneLoginActivity();

        void doTokenLoginFail();
    }


}
