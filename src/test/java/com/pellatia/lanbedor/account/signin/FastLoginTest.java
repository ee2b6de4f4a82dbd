/*
 * Drives the SMS fast-login screen end to end against a local gateway. Each test signs out, starts
 * a fresh gateway, reaches the fast-login screen through the login screen's button, and checks
 * both the screen and what the gateway received. The success path asks for a code, reads the
 * issued code back out of the gateway, submits it and follows the started Intent to the
 * information form. The refusal paths check that nothing is sent, started or created.
 */
package com.pellatia.lanbedor.account.signin;

import static com.pellatia.lanbedor.account.signin.SignInFlow.*;
import static com.syrelio.whsj.AppHarness.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.ui.activity.AccountFastLoginActivity;
import com.pellatia.lanbedor.account.ui.activity.AccountLoginActivity;
import com.pellatia.lanbedor.account.ui.activity.AccountPerfectInfoActivity;
import com.pellatia.library.utils.DeviceInfo;
import com.syrelio.whsj.AppHarness;

import gateway.Driver;
import gateway.Gateway;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: SMS fast login (AccountFastLoginActivity, opened by "快捷登录" on the login screen). */
@RunWith(RobolectricTestRunner.class)
public class FastLoginTest {
    /**
     * Created fresh in setUp and closed in tearDown, so received requests and drivers never carry
     * over between tests.
     */
    private Gateway gw;

    @Before
    public void setUp() throws Exception {
        // Drops any session left in DeviceInfo and resets toasts, so the token and toast checks
        // below only see this test's work.
        loggedOut();
        gw = AppHarness.startGateway();
    }

    @After
    public void tearDown() {
        gw.close();
    }

    /** The login screen, "快捷登录". */
    private Activity fastLogin() {
        Activity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        tap(login, R.id.login_quick);
        Intent i = started(login);
        // Fails at once if the button opened some other screen, before the Intent is turned into
        // an activity.
        assertEquals(AccountFastLoginActivity.class.getName(), className(i));
        Activity fast = AppHarness.open(i);
        ((CheckBox) fast.findViewById(R.id.read_rule_check)).setChecked(true);
        return fast;
    }

    private void askCode(Activity fast, String phone) {
        type(fast, R.id.fast_login_phone, phone);
        tap(fast, R.id.fast_login_verifi_btn);
        // request() waits for the gateway to record the call, so this check also proves the tap
        // reached the network; fast login must send smsType 0.
        assertEquals(0, request(gw, "/driver/verifyCode/getSmscode").dataObject().get("smsType").getAsInt());
    }

    @Test
    public void newDriverSignsInWithCodeAndGoesToTheInformationForm() {
        Activity fast = fastLogin();
        askCode(fast, "13800000021");
        // The code button turning disabled shows the countdown started on the screen before the
        // code is typed.
        AppHarness.waitFor("countdown", () -> !fast.findViewById(R.id.fast_login_verifi_btn).isEnabled());
        // The code is read back from the gateway, so the test never depends on how codes are
        // generated.
        type(fast, R.id.fast_login_verifi, gw.lastSmsCode("13800000021"));
        tap(fast, R.id.fast_login_sure);

        Intent form = started(fast);
        assertEquals(AccountPerfectInfoActivity.class.getName(), className(form));
        assertEquals(HOME, form.getStringExtra("from_activity"));
        Driver d = gw.driverByPhone("13800000021");
        assertEquals("a new account that still needs its info", -1, d.accountStatus);
        assertEquals(d.token, DeviceInfo.getToken());
        // loginType is 2 here against 3 for password login, so a swapped login type fails one of
        // the two tests.
        assertEquals(2, find(gw, "/driver/taxi/login").dataObject().get("loginType").getAsInt());
        assertTrue(fast.isFinishing());
        // one routing call and one next screen (switchLoad used to run twice)
        AppHarness.waitFor("settle", () -> true);
        // Exactly one loadBalance request is allowed; a repeated routing call fails here.
        assertEquals(1, count(gw, "/driver/loadBalance"));
        // started() already took the form Intent, so any further screen start would show up as
        // non-null here.
        assertNull(shadowOf(fast).getNextStartedActivity());
    }

    @Test
    public void loginStaysOffWhileTheAgreementIsUnchecked() {
        Activity fast = fastLogin();
        type(fast, R.id.fast_login_phone, "13800000023");
        ((CheckBox) fast.findViewById(R.id.read_rule_check)).setChecked(false);
        type(fast, R.id.fast_login_verifi, "1234");
        // Phone and code are both filled, so the disabled button is due to the unchecked box
        // alone.
        assertFalse(fast.findViewById(R.id.fast_login_sure).isEnabled());
    }

    @Test
    public void emptyPhoneAndWrongCodeAreRefused() {
        Activity fast = fastLogin();
        // Tapping with the phone still empty; the toast and the null find together show the
        // refusal happens on the screen and no code request is sent.
        tap(fast, R.id.fast_login_verifi_btn);
        waitToast("请输入正确手机号");
        assertNull(find(gw, "/driver/verifyCode/getSmscode"));

        askCode(fast, "13800000022");
        // Always yields a code that differs from the issued one: if the gateway issued "000000"
        // the test types "111111", otherwise "000000".
        String wrong = "000000".equals(gw.lastSmsCode("13800000022")) ? "111111" : "000000";
        type(fast, R.id.fast_login_verifi, wrong);
        tap(fast, R.id.fast_login_sure);
        waitToast("验证码错误");
        assertNull(shadowOf(fast).getNextStartedActivity());
        // A failed code check must not leave a driver record for the phone.
        assertNull("no account made", gw.driverByPhone("13800000022"));
    }
}
