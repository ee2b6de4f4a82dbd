/*
 * Runs the app's password login through AccountLoginPresenter against the in-process gateway, with
 * LoginScreen recording each view callback. Before each test, permissions are granted, stored
 * device info is cleared, a fresh gateway starts and the presenter attaches to the recorder; after
 * each test the gateway closes. A successful login must store the token and user id, and a
 * following /driver/loadBalance must point the HTTP host at the gateway. Refusals must report the
 * gateway's message and leave the token empty.
 */
package com.pellatia.library.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.pellatia.lanbedor.account.bean.reqbean.AccountLoginReq;
import com.pellatia.lanbedor.account.bean.respbean.AccountAdvertisementResp;
import com.pellatia.lanbedor.account.presenter.AccountLoginPresenter;
import com.pellatia.lanbedor.account.view.AccountLoginView;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.Md5;
import com.pellatia.library.utils.enums.LoginType;
import com.pellatia.library.utils.enums.ServiceType;
import com.syrelio.whsj.AppHarness;

import gateway.Driver;
import gateway.Gateway;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Password login through the app's own presenter, RetrofitHelper and AccessLayerHostNew against
 * the running stand-in gateway.
 */
@RunWith(RobolectricTestRunner.class)
public class GatewayLoginTest {
    private Gateway gw;
    private final LoginScreen screen = new LoginScreen();
    private final AccountLoginPresenter presenter = new AccountLoginPresenter();

    @Before
    public void start() throws Exception {
        AppHarness.grantPermissions();
        // Clearing device info stops a token left by an earlier test from defeating the
        // empty-token checks.
        DeviceInfo.clear();
        gw = AppHarness.startGateway();
        // The presenter must be attached before any request, or its callbacks would not reach the
        // recorder.
        presenter.onAttach(screen);
    }

    @After
    public void stop() {
        gw.close();
    }

    @Test
    public void passwordLoginStoresTheSessionAndLoadsRouting() throws Exception {
        Driver d = gw.addDriver("13800000011", "secret11", ServiceType.TAXI.getValue());
        presenter.getLoginInfo(null, false, passwordLogin("13800000011", "secret11"));
        // The wait ends on either callback, so a refusal fails fast on the assertion below instead
        // of timing out.
        AppHarness.waitFor("the login reply", () -> screen.status != null || screen.lockMsg != null);

        assertNull(screen.lockMsg);
        assertEquals(Integer.valueOf(5), screen.status);
        assertEquals(d.token, DeviceInfo.getToken());
        assertEquals(d.driverId, DeviceInfo.getUserId());
        // The gateway must receive the MD5 of the plain password, matching the hashing that
        // passwordLogin applies.
        assertEquals(Md5.getMd5Value("secret11"),
                gw.awaitReceived("/driver/taxi/login", 0).dataObject().get("loginPassword").getAsString());

        // what the screen's switchLoad does next: /driver/loadBalance with the new token
        presenter.getAccountHttpMqttConfigPresenter().getHttpConfig(null);
        AppHarness.waitFor("the routing reply", () -> screen.routed);
        // Routing replaces the HTTP url with the gateway's base url from the loadBalance reply.
        assertEquals(gw.baseUrl(), AccessLayerHostNew.getInstance().getHttpUrl());
        // The loadBalance request must carry the user id the login has just stored.
        assertEquals(d.driverId, gw.awaitReceived("/driver/loadBalance", 0).userId);
    }

    @Test
    public void wrongPasswordAndUnknownPhoneAreRefused() {
        gw.addDriver("13800000012", "secret12", ServiceType.TAXI.getValue());
        presenter.getLoginInfo(null, false, passwordLogin("13800000012", "secret99"));
        AppHarness.waitFor("the refusal", () -> screen.lockMsg != null);
        assertEquals(-1, screen.lockCode);
        assertEquals("账号或密码错误", screen.lockMsg);
        assertNull(screen.status);
        assertTrue(TextUtils.isEmpty(DeviceInfo.getToken()));

        // Resetting the message keeps the second wait from returning at once on the first
        // refusal's message.
        screen.lockMsg = null;
        presenter.getLoginInfo(null, false, passwordLogin("13900000000", "secret12"));
        AppHarness.waitFor("the refusal", () -> screen.lockMsg != null);
        assertEquals("该手机号未注册", screen.lockMsg);
        assertTrue(TextUtils.isEmpty(DeviceInfo.getToken()));
    }

    /** The request AccountLoginActivity builds when 登录 is tapped. */
    private static AccountLoginReq passwordLogin(String phone, String password) {
        AccountLoginReq req = new AccountLoginReq();
        req.setUserPhone(phone);
        req.setLoginPassword(Md5.getMd5Value(password));
        req.setLoginType(LoginType.PW_LOGIN.getValue());
        req.setAccountCategory(ServiceType.TAXI.getValue());
        req.setNeedSmsVerify("true");
        // The area code comes from whatever location DeviceInfo holds at the time of the call.
        req.setAreaCode(DeviceInfo.getCurrentLocation().getAreaCode());
        return req;
    }

    /** Records what the presenter tells the login screen. */
    private static final class LoginScreen implements AccountLoginView {
        /**
         * The fields are volatile so a write from whichever thread delivers a callback is seen by
         * waitFor's polling. The status is an Integer so that null can mean switchLoad has not
         * been called.
         */
        volatile Integer status;
        volatile int lockCode;
        volatile String lockMsg;
        volatile boolean routed;

        @Override
        public void switchLoad(int accountStatus) {
            status = accountStatus;
        }

        @Override
        public void loginLock(int code, String msg) {
            lockCode = code;
            lockMsg = msg;
        }

        /**
         * The callbacks left empty are never asserted in these tests.
         */
        @Override
        public void checkVerifiCode() {
        }

        @Override
        public void getVerifiSuccess() {
        }

        @Override
        public void getAdvertisementInfo(AccountAdvertisementResp resp) {
        }

        @Override
        public void getHttpConfig() {
            routed = true;
        }
    }
}
