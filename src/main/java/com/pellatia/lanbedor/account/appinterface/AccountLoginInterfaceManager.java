package com.pellatia.lanbedor.account.appinterface;

import android.text.TextUtils;

import com.pellatia.library.appinterface.ICallback;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.enums.LoginType;
import com.pellatia.lanbedor.account.bean.reqbean.AccountLoginReq;
import com.pellatia.lanbedor.account.manager.AccountLoginManager;
import com.pellatia.lanbedor.account.presenter.AccountHttpMqttConfigPresenter;
import com.pellatia.lanbedor.account.presenter.AccountSplashPresenter;
import com.pellatia.lanbedor.account.view.AccountMqttHttpView;

/**
 * The account side of the host's AppInterface / AccountInterface: token re-login and logout.
 */
public class AccountLoginInterfaceManager {

    private static volatile AccountLoginInterfaceManager instance;

    private final AccountSplashPresenter splashPresenter = new AccountSplashPresenter();
    private final AccountHttpMqttConfigPresenter configPresenter = new AccountHttpMqttConfigPresenter();
    /**
     * Kept here so the config presenter's view stays reachable until its reply.
     */
    private AccountMqttHttpView configView;

    private AccountLoginInterfaceManager() {
    }

    public static AccountLoginInterfaceManager getInstance() {
        if (instance == null) {
            synchronized (AccountLoginInterfaceManager.class) {
                if (instance == null) {
                    instance = new AccountLoginInterfaceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Logs in again with the stored token, then reloads the gateway routing config. callBack
     * (may be null) gets success(null) after both, fail(msg) otherwise; no token fails at once.
     */
    public void loginWithToken(final ICallback callBack) {
        if (TextUtils.isEmpty(DeviceInfo.getToken())) {
            if (callBack != null) {
                callBack.fail("no token");
            }
            return;
        }
        AccountLoginReq loginReq = new AccountLoginReq();
        loginReq.setLoginType(LoginType.TOKEN_LOGIN.getValue());
        loginReq.setAccountCategory(DeviceInfo.getAccountRole());
        loginReq.setAreaCode(DeviceInfo.getCurrentLocation().getAreaCode());
        splashPresenter.doTokenLogin(loginReq, new AccountSplashPresenter.OnTokenLoginListener() {
            @Override
            public void onSuccess() {
                configView = new AccountMqttHttpView() {
                    @Override
                    public void getHttpConfig() {
                        if (callBack != null) {
                            callBack.success(null);
                        }
                    }
                };
                configPresenter.onAttach(configView);
                configPresenter.getHttpConfig(null);
            }

            @Override
            public void onFail(int code, String msg) {
                if (callBack != null) {
                    callBack.fail(msg);
                }
            }
        });
    }

    /**
     * Logs out: finishes every screen, clears user data and opens the login screen, showing msg
     * there when it is not empty.
     */
    public void logoutClear(String msg, ICallback callBack) {
        AccountLoginManager.getInstance().logout(msg, callBack);
    }
}
