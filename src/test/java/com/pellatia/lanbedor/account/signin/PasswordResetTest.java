/*
 * Exercises the password form in its two modes: reached from the login screen with
 * isForgetPassword true, and opened as settings builds it with isForgetPassword false for a
 * signed-in driver. Both go through newPassword, which requests a code, reads it back from the
 * gateway and submits it with the new password twice. The outcome is checked on the gateway's
 * driver record with passwordMatches against the MD5 of each password. The last test walks the two
 * refusals in order, a mismatched repeat first and then a wrong code.
 */
package com.pellatia.lanbedor.account.signin;

import static com.pellatia.lanbedor.account.signin.SignInFlow.*;
import static com.syrelio.whsj.AppHarness.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.ui.activity.AccountForgetPassWordActivity;
import com.pellatia.lanbedor.account.ui.activity.AccountLoginActivity;
import com.pellatia.library.utils.DeviceInfo;
import com.syrelio.whsj.AppHarness;

import gateway.Driver;
import gateway.Gateway;
import gateway.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: reset the password from the login screen ("忘记密码") and change it from settings. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {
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

    /** Asks for a code (smsType), types it and the new password twice, confirms. */
    private void newPassword(Activity screen, String phone, int smsType, String password) {
        // The form sends a different smsType per mode, so the caller passes the expected value: 1
        // from the login screen, 3 from settings.
        tap(screen, R.id.forgetpassword_verifi_btn);
        assertEquals(smsType, request(gw, "/driver/verifyCode/getSmscode").dataObject().get("smsType").getAsInt());
        // request() has already seen the code request, so lastSmsCode holds the issued code by
        // now.
        type(screen, R.id.forgetpassword_verifi_code, gw.lastSmsCode(phone));
        type(screen, R.id.forgetpassword_new, password);
        type(screen, R.id.forgetpassword_repeat, password);
        tap(screen, R.id.forgetpassword_sure);
    }

    @Test
    public void forgottenPasswordIsResetFromTheLoginScreen() {
        Driver d = gw.addDriver("13800000041", "old111", 300);
        Activity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        // The phone typed on the login screen is carried to the reset screen, where it shows
        // grouped 3-4-4 as "138 0000 0041".
        type(login, R.id.login_phone, "13800000041");
        tap(login, R.id.login_forgetpassword);
        Intent i = started(login);
        assertEquals(AccountForgetPassWordActivity.class.getName(), className(i));
        assertTrue(i.getBooleanExtra("isForgetPassword", false));
        Activity reset = AppHarness.open(i);
        assertEquals("138 0000 0041", ((TextView) reset.findViewById(R.id.forgetpassword_phone)).getText().toString());

        newPassword(reset, "13800000041", 1, "new222");

        waitToast("密码修改成功");
        assertTrue(reset.isFinishing());
        // The forgetPassword request must carry the account category the driver was created with,
        // 300.
        assertEquals(300, find(gw, "/driver/taxi/forgetPassword").dataObject().get("accountCategory").getAsInt());
        assertTrue(d.passwordMatches(Store.md5("new222")));
        // The old password must stop matching, as well as the new one starting to.
        assertFalse(d.passwordMatches(Store.md5("old111")));
    }

    @Test
    public void passwordIsChangedFromSettings() {
        // signIn leaves a session in DeviceInfo; the Intent below reads accountCategory from it
        // and the change request is expected to carry its user id.
        Driver d = AppHarness.signIn(gw, "13800000042", "old111", 300);
        // the Intent FeatureSettingActivity builds for "修改密码"
        Intent i = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "com.pellatia.lanbedor.account.ui.activity.AccountForgetPassWordActivity")
                .putExtra("accountCategory", DeviceInfo.getAccountRole())
                .putExtra("isForgetPassword", false);
        Activity change = AppHarness.open(i);
        TextView phone = change.findViewById(R.id.forgetpassword_phone);
        assertEquals("138 0000 0042", phone.getText().toString());
        // In change mode the phone comes from the session and the field is disabled.
        assertFalse("the signed-in phone can't be edited", phone.isEnabled());

        newPassword(change, "13800000042", 3, "new333");

        waitToast("密码修改成功");
        assertTrue(change.isFinishing());
        // Change mode posts to modifyPassword, not forgetPassword.
        Gateway.Received r = find(gw, "/driver/taxi/modifyPassword");
        // userId on the received request must be the signed-in driver's id.
        assertEquals("sent with the session", d.driverId, r.userId);
        assertTrue(d.passwordMatches(Store.md5("new333")));
    }

    @Test
    public void mismatchedRepeatAndWrongCodeAreRefused() {
        Driver d = gw.addDriver("13800000043", "old111", 300);
        Activity reset = AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), AccountForgetPassWordActivity.class)
                .putExtra("accountCategory", 300).putExtra("isForgetPassword", true).putExtra("phone_extra", "13800000043"));
        tap(reset, R.id.forgetpassword_verifi_btn);
        request(gw, "/driver/verifyCode/getSmscode");
        // Picks a code that cannot match: "111111" when the issued code is "000000", otherwise
        // "000000".
        String wrong = "000000".equals(gw.lastSmsCode("13800000043")) ? "111111" : "000000";
        type(reset, R.id.forgetpassword_verifi_code, wrong);
        type(reset, R.id.forgetpassword_new, "new444");
        type(reset, R.id.forgetpassword_repeat, "new445");
        tap(reset, R.id.forgetpassword_sure);
        // The mismatch is refused before the wrong code is ever checked.
        waitToast("两次输入的密码不一致！");

        // With the repeat now matching, the next refusal can only come from the code.
        type(reset, R.id.forgetpassword_repeat, "new444");
        tap(reset, R.id.forgetpassword_sure);
        waitToast("验证码错误");
        // The screen stays open after a refusal.
        assertFalse(reset.isFinishing());
        // Neither refusal changed the stored password.
        assertTrue(d.passwordMatches(Store.md5("old111")));
    }
}
