/*
 * Covers password sign-in on the login screen against a local gateway: a plain success, the extra
 * SMS dialog the gateway demands when a driver's needDeviceVerify is set, and refusals for a wrong
 * code, a wrong password and an empty phone. Success is judged from the started home Intent, the
 * login request body, and the token and user id left in DeviceInfo. Refusals are judged from the
 * toast, no started activity and no token on either the app or the gateway side.
 */
package com.pellatia.lanbedor.account.signin;

import static com.pellatia.lanbedor.account.signin.SignInFlow.*;
import static com.syrelio.whsj.AppHarness.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.ui.activity.AccountLoginActivity;
import com.pellatia.lanbedor.account.widget.AccountLoginVerificationDialog;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.utils.DeviceInfo;
import com.syrelio.whsj.AppHarness;

import gateway.Driver;
import gateway.Gateway;
import gateway.Store;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job: password login on AccountLoginActivity (with the SMS step when the gateway asks), and its refusals. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {
    private Gateway gw;

    @Before
    public void setUp() throws Exception {
        loggedOut();
        gw = AppHarness.startGateway();
    }

    @After
    public void tearDown() {
        gw.close();
    }

    /**
     * Fills both fields and taps sign-in; tap() throws if the button is disabled or hidden, so
     * such a state fails here rather than in a later assertion.
     */
    private Activity login(String phone, String password) {
        Activity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_password, password);
        tap(login, R.id.login_in);
        return login;
    }

    @Test
    public void passwordLoginGoesHome() {
        // addDriver returns the gateway's record, whose token and driverId are what the app must
        // end up holding.
        Driver d = gw.addDriver("13800000001", "abc123", 300);
        Activity login = login("13800000001", "abc123");

        Intent home = started(login);
        assertEquals(HOME, className(home));
        assertTrue(home.getBooleanExtra("head_detail_info", false));
        waitToast("登录成功");
        JsonObject req = request(gw, "/driver/taxi/login").dataObject();
        assertEquals(3, req.get("loginType").getAsInt());
        // The app must send the MD5 of the typed password, not the plain text; Store.md5 gives the
        // expected value.
        assertEquals(Store.md5("abc123"), req.get("loginPassword").getAsString());
        assertEquals(d.token, DeviceInfo.getToken());
        assertEquals(d.driverId, DeviceInfo.getUserId());
        // After login the app's HTTP base comes from the loadBalance reply, which here must point
        // back at the gateway.
        assertEquals("routing from /driver/loadBalance", gw.baseUrl(), AccessLayerHostNew.getInstance().getHttpUrl());
        assertTrue(login.isFinishing());
    }

    @Test
    public void newDeviceNeedsTheSmsCode() {
        Driver d = gw.addDriver("13800000002", "abc123", 300);
        // Makes the gateway demand an SMS check for this login instead of returning a session
        // straight away.
        d.needDeviceVerify = true;
        Activity login = login("13800000002", "abc123");

        AppHarness.waitFor("verification dialog", () -> ShadowDialog.getLatestDialog() instanceof AccountLoginVerificationDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog requests its own code with smsType 31, unlike fast login's 0 and
        // registration's 4.
        assertEquals(31, request(gw, "/driver/verifyCode/getSmscode").dataObject().get("smsType").getAsInt());
        assertTrue(((TextView) dialog.findViewById(R.id.ver_code_to_phone)).getText().toString().endsWith("13800000002"));
        // While the dialog is up the token must still be empty, so the session is stored only
        // after the code is accepted.
        assertTrue("no session before the code", TextUtils.isEmpty(DeviceInfo.getToken()));

        ((TextView) dialog.findViewById(R.id.fast_login_verifi)).setText(gw.lastSmsCode("13800000002"));
        dialog.findViewById(R.id.fast_login_sure).performClick();

        assertEquals(HOME, className(started(login)));
        assertEquals(d.token, DeviceInfo.getToken());
        // The dialog must close once the code is accepted and home has started.
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void wrongSmsCodeIsRefusedAndCleared() {
        Driver d = gw.addDriver("13800000003", "abc123", 300);
        d.needDeviceVerify = true;
        Activity login = login("13800000003", "abc123");
        AppHarness.waitFor("verification dialog", () -> ShadowDialog.getLatestDialog() instanceof AccountLoginVerificationDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only waits for the code request so that lastSmsCode has a value; the result is not used.
        request(gw, "/driver/verifyCode/getSmscode");
        String wrong = "000000".equals(gw.lastSmsCode("13800000003")) ? "111111" : "000000";

        TextView code = dialog.findViewById(R.id.fast_login_verifi);
        code.setText(wrong);
        dialog.findViewById(R.id.fast_login_sure).performClick();

        waitToast("验证码错误");
        // A refused code is cleared from the field, and the dialog stays open for another try.
        assertEquals("", code.getText().toString());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
        // The gateway's driver record still has no token, so no session was issued for the refused
        // code.
        assertNull(d.token);
    }

    @Test
    public void wrongPasswordIsRefused() {
        Driver d = gw.addDriver("13800000004", "abc123", 300);
        Activity login = login("13800000004", "abc999");

        waitToast("账号或密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        // Both sides stay empty: no token in DeviceInfo and none issued on the gateway record.
        assertTrue(TextUtils.isEmpty(DeviceInfo.getToken()));
        assertNull(d.token);
    }

    @Test
    public void emptyPhoneFieldIsRefusedOnTheScreen() {
        Activity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        type(login, R.id.login_phone, "13800000005");
        type(login, R.id.login_password, "abc123");
        // Typing then clearing the phone leaves an empty phone with a filled password; tap() must
        // still find the button enabled for the toast check to be reached.
        type(login, R.id.login_phone, "");
        tap(login, R.id.login_in);

        waitToast("请输入正确手机号");
        // No login request at all, so the phone check runs before anything is sent.
        assertNull(find(gw, "/driver/taxi/login"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
