/*
 * Covers registration reached from the login screen. registerWithPhone opens the form, enters the
 * phone, ticks the agreement and taps next, which triggers the gateway's phone check. A new phone
 * then reveals the code-and-password step; after submitting, the test waits for the success
 * dialog, checks the gateway record and local session, and follows the dialog button to the
 * information form. A registered phone is stopped at the check with a toast and no code request.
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
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.ui.activity.AccountLoginActivity;
import com.pellatia.lanbedor.account.ui.activity.AccountPerfectInfoActivity;
import com.pellatia.lanbedor.account.ui.activity.AccountRegisterActivity;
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
import org.robolectric.shadows.ShadowDialog;

/** Job: register (AccountRegisterActivity, opened by "立即注册" on the login screen). */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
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

    private Activity registerWithPhone(String phone) {
        Activity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        tap(login, R.id.login_register);
        Intent i = started(login);
        assertEquals(AccountRegisterActivity.class.getName(), className(i));
        Activity reg = AppHarness.open(i);
        type(reg, R.id.register_phone, phone);
        ((CheckBox) reg.findViewById(R.id.read_rule_check)).setChecked(true);
        tap(reg, R.id.register_next);
        return reg;
    }

    @Test
    public void newPhoneRegistersAndOpensTheInformationForm() {
        Activity reg = registerWithPhone("13800000031");
        // The code and password layout is shown only after checkPhoneNumber answers, so waiting on
        // it keeps the steps in order.
        AppHarness.waitFor("code and password step", () -> reg.findViewById(R.id.register_password_layout).isShown());
        assertEquals(1, find(gw, "/driver/taxi/checkPhoneNumber").reply.code);
        tap(reg, R.id.register_verifi_btn);
        // Registration codes are requested with smsType 4.
        assertEquals(4, request(gw, "/driver/verifyCode/getSmscode").dataObject().get("smsType").getAsInt());
        type(reg, R.id.register_verifi_code, gw.lastSmsCode("13800000031"));
        type(reg, R.id.register_password, "abc123");
        type(reg, R.id.register_password_repeat, "abc123");
        tap(reg, R.id.register_sure);

        // The predicate tolerates no dialog or a closed one, and matches only the start of the
        // message because startsWith is used.
        AppHarness.waitFor("registered dialog", () -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            TextView msg = shown == null || !shown.isShowing() ? null : shown.findViewById(R.id.tv_msg);
            return msg != null && msg.getText().toString().startsWith("恭喜您，注册成功");
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        Driver d = gw.driverByPhone("13800000031");
        assertTrue(d.passwordMatches(Store.md5("abc123")));
        assertEquals(d.token, DeviceInfo.getToken());
        // Registration also makes a routing call, which the gateway answered with code 1.
        assertEquals(1, find(gw, "/driver/loadBalance").reply.code);

        TextView fill = dialog.findViewById(R.id.tv_ok);
        assertEquals("完善信息", fill.getText().toString());
        fill.performClick();
        // getNextStartedActivity takes the next pending start, here the form opened by the dialog
        // button.
        Intent form = shadowOf(reg).getNextStartedActivity();
        assertEquals(AccountPerfectInfoActivity.class.getName(), className(form));
        // is_first_register must be set on the form opened right after registration.
        assertTrue(form.getBooleanExtra("is_first_register", false));
        assertTrue(reg.isFinishing());
    }

    @Test
    public void registeredPhoneIsStoppedAtThePhoneCheck() {
        gw.addDriver("13800000032", "abc123", 300);
        Activity reg = registerWithPhone("13800000032");

        waitToast("该手机号已注册，请直接登录");
        // The code and password step stays GONE and no code was requested, so the flow stopped at
        // the phone check.
        assertEquals(View.GONE, reg.findViewById(R.id.register_password_layout).getVisibility());
        assertNull(find(gw, "/driver/verifyCode/getSmscode"));
    }
}
