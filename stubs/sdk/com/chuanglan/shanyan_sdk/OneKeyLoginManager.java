/* Stand-in for ShanYan one-key login SDK (not served on Maven Central): the carrier's answer comes from the
 * device. Where the SIM gives a phone number (TelephonyManager line 1 number), init() answers success and
 * openLoginAuth() opens AuthPageActivity, whose login button hands the one-key login listener a token
 * (base64 of "appId:number", which the stand-in gateway reads back to that number). With no number both
 * answer "not available" (code NOT_AVAILABLE) on the main thread, so the app falls back to its own login
 * screen. */
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import java.nio.charset.StandardCharsets;

public class OneKeyLoginManager {

    public static final int NOT_AVAILABLE = -1;
    public static final int INIT_SUCCESS = 1022;
    public static final int SUCCESS = 1000;
    private static final String NOT_AVAILABLE_MSG = "{\"innerCode\":-1,\"innerDesc\":\"one-key login not available (no phone number on this device)\"}";

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private String appId;
    private ShanYanUIConfig authThemeConfig;
    private boolean finishOnLogin;
    private OpenLoginAuthListener openListener;
    private OneKeyLoginListener loginListener;
    private AuthPageActivity authPage;

    private OneKeyLoginManager() {
    }

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    /** The SIM's phone number, or null when there is none (or no permission to read it). */
    private String phoneNumber() {
        try {
            TelephonyManager tm = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = tm == null ? null : tm.getLine1Number();
            return TextUtils.isEmpty(number) ? null : number;
        } catch (SecurityException e) {
            return null;
        }
    }

    public void init(Context context, String appId, final InitListener listener) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        final boolean available = phoneNumber() != null;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.getInitStatus(available ? INIT_SUCCESS : NOT_AVAILABLE, available ? "{\"innerCode\":1022}" : NOT_AVAILABLE_MSG);
                }
            }
        });
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
        this.authThemeConfig = config;
    }

    public void openLoginAuth(boolean isFinish, final OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        if (phoneNumber() == null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (openListener != null) {
                        openListener.getOpenLoginAuthStatus(NOT_AVAILABLE, NOT_AVAILABLE_MSG);
                    }
                }
            });
            return;
        }
        this.finishOnLogin = isFinish;
        this.openListener = openListener;
        this.loginListener = loginListener;
        context.startActivity(new Intent(context, AuthPageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    ShanYanUIConfig config() {
        return authThemeConfig;
    }

    /** The page is up: it shows the number masked, e.g. 138****0000. */
    String opened(AuthPageActivity page) {
        authPage = page;
        if (openListener != null) {
            openListener.getOpenLoginAuthStatus(SUCCESS, "{\"innerCode\":1000}");
        }
        String number = phoneNumber();
        return number == null || number.length() < 11 ? number : number.substring(0, 3) + "****" + number.substring(number.length() - 4);
    }

    /** The login button: the carrier token for the SIM's number. */
    void login() {
        String number = phoneNumber();
        if (loginListener == null) {
            return;
        }
        if (number == null) {
            loginListener.getOneKeyLoginStatus(NOT_AVAILABLE, NOT_AVAILABLE_MSG);
        } else {
            String token = Base64.encodeToString((appId + ":" + number).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            loginListener.getOneKeyLoginStatus(SUCCESS, "{\"token\":\"" + token + "\"}");
        }
        if (finishOnLogin) {
            finishAuthActivity();
        }
    }

    public void finishAuthActivity() {
        if (authPage != null) {
            authPage.finish();
            authPage = null;
        }
    }
}
