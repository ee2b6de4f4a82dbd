/* Stand-in for ShanYan one-key login SDK (not served on Maven Central): no carrier sign-in is available.
 * init() and openLoginAuth() answer "not available" (code NOT_AVAILABLE, never the SDK's success codes) on
 * the main thread, so the app falls back to its own login screen. No auth page is shown, and the one-key
 * login listener is never called. */
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {

    public static final int NOT_AVAILABLE = -1;
    private static final String NOT_AVAILABLE_MSG = "{\"innerCode\":-1,\"innerDesc\":\"one-key login not available (stand-in SDK)\"}";

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ShanYanUIConfig authThemeConfig;

    private OneKeyLoginManager() {
    }

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, final InitListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.getInitStatus(NOT_AVAILABLE, NOT_AVAILABLE_MSG);
                }
            }
        });
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
        this.authThemeConfig = config;
    }

    public void openLoginAuth(boolean isFinish, final OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (openListener != null) {
                    openListener.getOpenLoginAuthStatus(NOT_AVAILABLE, NOT_AVAILABLE_MSG);
                }
            }
        });
    }

    public void finishAuthActivity() {
        // no auth page is ever open
    }
}
