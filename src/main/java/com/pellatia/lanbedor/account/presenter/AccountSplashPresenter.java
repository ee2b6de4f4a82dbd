/*
 * Logs the driver in with a stored token. doTokenLogin picks the URL, sends the request, checks
 * the account status and, on success, stores the session through AccountLoginManager before
 * calling back. getLoginInfo wraps it for the splash view and sorts failures into network failures
 * and token failures. OnTokenLoginListener is the callback contract, which lets callers without a
 * view reuse doTokenLogin.
 */
package com.pellatia.lanbedor.account.presenter;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.Constant;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.lanbedor.account.bean.reqbean.AccountLoginReq;
import com.pellatia.lanbedor.account.bean.respbean.AccountDriverLoginResp;
import com.pellatia.lanbedor.account.dirverenum.AccountStateEnum;
import com.pellatia.lanbedor.account.manager.AccountLoginManager;
import com.pellatia.lanbedor.account.manager.AccountUrlManager;
import com.pellatia.lanbedor.account.model.AccountSplashModle;
import com.pellatia.lanbedor.account.view.AccountSplashView;

/**
 * Token auto-login for the splash and the ad web page.
 */
public class AccountSplashPresenter extends BaseMvpPresenter<AccountSplashView> {

    private AccountSplashModle model = new AccountSplashModle();
    /**
     * One instance for the presenter's life, handed out through getAccountHttpMqttConfigPresenter.
     */
    private AccountHttpMqttConfigPresenter accountHttpMqttConfigPresenter = new AccountHttpMqttConfigPresenter();

    /**
     * Logs in with the stored token on the login path of the stored role. A locked, disabled,
     * deleted or failed account counts as a failed token login; 403/404 are network failures.
     */
    public void getLoginInfo(AccountLoginReq loginReq) {
        doTokenLogin(loginReq, new OnTokenLoginListener() {
            @Override
            public void onSuccess() {
                if (getView() != null) {
                    getView().doTokenLoginSuccess();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getView() != null) {
                    // Codes 403 and 404 are shown as network failures. Any other code is a token
                    // failure, including 0 for a reply without data and the account status values.
                    if (code == 403 || code == 404) {
                        getView().doNetworkFail();
                    } else {
                        getView().doTokenLoginFail();
                    }
                }
            }
        });
    }

    /**
     * Shared with AccountLoginInterfaceManager.loginWithToken.
     */
    public void doTokenLogin(AccountLoginReq loginReq, final OnTokenLoginListener listener) {
        String url = AccountUrlManager.getInstance().getLoginInfoUrl();
        if (Constant.isNewLogin) {
            // With the new login flow, the centre URL depends on the role: the argument is true
            // when the device is not a taxi driver.
            url = AccountUrlManager.getInstance().getLoginCenterUrl(!DeviceInfo.isTaxiDriver());
        }
        model.doTokenLogin(AccessLayerHostNew.getInstance().getUrl(url, true), loginReq, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity entity) {
                AccountDriverLoginResp resp = entity.getDataBean(AccountDriverLoginResp.class);
                if (resp == null) {
                    // A reply without data reports code 0 together with the reply's message.
                    listener.onFail(0, entity.getMsg());
                    return;
                }
                int status = resp.getAccountStatus();
                if (status == AccountStateEnum.DRIVER_LOCK.getValue()
                        || status == AccountStateEnum.DRIVER_LOGIN_FAILE.getValue()
                        || status == AccountStateEnum.DRIVER_DISABLE.getValue()
                        || status == AccountStateEnum.DRIVER_DELETE.getValue()) {
                    // The status value itself is passed as the failure code, so the caller can
                    // tell which state blocked the login.
                    listener.onFail(status, resp.getAccountStatusMsg());
                    return;
                }
                // A serviceType of 0 falls back to accountCategory; for example, 0 with category 2
                // stores 2.
                int serviceType = resp.getServiceType() == 0 ? resp.getAccountCategory() : resp.getServiceType();
                AccountLoginManager.getInstance().loginSuccess(resp, resp.getDriverId(), serviceType, resp.getAccountCategory(),
                        resp.getName(), resp.getHeadImgUrl(), resp.getPhone(), resp.getCarNum(), resp.getContactPhone(), resp.getIsPublishBuscarOrder());
                // Called only after loginSuccess, so the listener always sees the stored session.
                listener.onSuccess();
            }

            @Override
            public void failed(int code, String msg) {
                super.failed(code, msg);
                // The request's failure code is passed on unchanged; getLoginInfo checks this code
                // for 403 and 404.
                listener.onFail(code, msg);
            }
        });
    }

    public AccountHttpMqttConfigPresenter getAccountHttpMqttConfigPresenter() {
        // Attaches the current view to the config presenter each time; with no view it is returned
        // unattached.
        if (getView() != null && accountHttpMqttConfigPresenter != null) {
            accountHttpMqttConfigPresenter.onAttach(getView());
        }
        return accountHttpMqttConfigPresenter;
    }

    /**
     * Result callback of doTokenLogin; each branch of the reply handling calls exactly one of
     * these two methods.
     */
    public interface OnTokenLoginListener {
        void onSuccess();

        void onFail(int code, String msg);
    }
}
