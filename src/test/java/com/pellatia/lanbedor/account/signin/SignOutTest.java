/*
 * Exercises sign-out two ways. The first is the settings screen's exit button with its confirm
 * dialog. The second is the host application's AppInterface.logoutClear with a message, which the
 * login screen then shows as a notice. Each test starts from loggedOut() and its own gateway, then
 * signs a driver in. After exit it checks that every open screen is finishing, that the stored
 * token and user id are empty, and that the login screen is started with FLAG_ACTIVITY_CLEAR_TASK.
 * It also checks that a token sign-in then fails, and that signing in again gives a new token
 * while the gateway no longer knows the old one.
 */
package com.pellatia.lanbedor.account.signin;

import static com.pellatia.lanbedor.account.signin.SignInFlow.*;
import static com.syrelio.whsj.AppHarness.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.ui.activity.AccountForgetPassWordActivity;
import com.pellatia.lanbedor.account.ui.activity.AccountLoginActivity;
import com.pellatia.library.appinterface.AppInterface;
import com.pellatia.library.appinterface.ICallback;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.syrelio.whsj.AppHarness;

import gateway.Driver;
import gateway.Gateway;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Job: sign out through the host's AppInterface (AccountLoginManager.logout / logoutClear). */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest {
    /**
     * Created fresh in setUp and closed in tearDown, so no driver or request carries over between
     * tests.
     */
    private Gateway gw;

    @Before
    public void setUp() throws Exception {
        // Runs before the gateway starts, so each test begins signed out whatever an earlier test
        // left behind.
        loggedOut();
        gw = AppHarness.startGateway();
    }

    @After
    public void tearDown() {
        // Without this the next test's startGateway would run beside a gateway still open from
        // this one.
        gw.close();
    }

    /**
     * Records each callback outcome in order: "success", or "fail " plus the message. A list
     * printing as "[fail no token]" therefore proves exactly one call, a failure, and its reason.
     */
    private static ICallback into(List<String> results) {
        return new ICallback() {
            @Override
            public void success(String s) {
                results.add("success");
            }

            @Override
            public void fail(String s) {
                results.add("fail " + s);
            }
        };
    }

    @Test
    public void settingsExitSignsOutClosesEverythingAndShowsLogin() {
        // The returned Driver's token is kept so the end of the test can show that the gateway
        // dropped it.
        Driver d = AppHarness.signIn(gw, "13800000051", "abc123", 300);
        String oldToken = d.token;
        // A second screen is opened first, so the exit can be shown to finish screens other than
        // settings.
        Activity other = AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), AccountForgetPassWordActivity.class)
                .putExtra("accountCategory", 300).putExtra("isForgetPassword", false));
        Activity settings = AppHarness.open(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "com.pellatia.lanbedor.feature.ui.activity.FeatureSettingActivity"));
        settings.findViewById(com.pellatia.lanbedor.feature.R.id.tv_exit).performClick();
        // The exit click shows no screen of its own; the confirm dialog it opens is the latest
        // one.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出登录吗？", ((TextView) confirm.findViewById(R.id.tv_msg)).getText().toString());
        confirm.findViewById(R.id.tv_ok).performClick();

        assertTrue(settings.isFinishing());
        assertTrue(other.isFinishing());
        // Both copies of the token are checked, the in-memory DeviceInfo one and the saved TOKEN
        // preference, since either could sign the app back in.
        assertTrue(TextUtils.isEmpty(DeviceInfo.getToken()));
        assertTrue(TextUtils.isEmpty(SharedPreferencesUtils.getString("TOKEN")));
        assertTrue(TextUtils.isEmpty(DeviceInfo.getUserId()));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AccountLoginActivity.class.getName(), className(next));
        // Masks out one bit, so the other flags on the intent do not matter.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // A plain exit carries no message; compare logoutClear, whose message reaches the login
        // screen.
        assertNull(next.getStringExtra("remind_msg"));

        // nothing of the old session is left to sign in with
        List<String> results = new ArrayList<>();
        ((AppInterface) RuntimeEnvironment.getApplication()).loginWithToken(into(results));
        assertEquals("[fail no token]", results.toString());
        // Null from find means the failed token sign-in never reached the gateway's taxi login
        // route.
        assertNull(find(gw, "/driver/taxi/login"));

        // signing in again starts a new session; the old token no longer works on the gateway
        Activity login = AppHarness.open(next);
        type(login, R.id.login_phone, "13800000051");
        type(login, R.id.login_password, "abc123");
        tap(login, R.id.login_in);
        assertEquals(HOME, className(started(login)));
        assertNotNull(gw.store().driverByToken(DeviceInfo.getToken()));
        // Null shows the gateway forgets the old session rather than keeping both tokens valid.
        assertNull(gw.store().driverByToken(oldToken));
    }

    @Test
    public void signOutWithAMessageShowsItOnTheLoginScreen() {
        AppHarness.signIn(gw, "13800000052", "abc123", 300);
        List<String> results = new ArrayList<>();

        ((AppInterface) RuntimeEnvironment.getApplication()).logoutClear("您的账号已在其他设备登录", into(results));

        // Unlike loginWithToken above, logoutClear reports success once and does not route through
        // the exit dialog.
        assertEquals("[success]", results.toString());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The notice with the passed message only appears once the started login screen is
        // actually opened.
        AppHarness.open(next);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals("下线通知", ((TextView) notice.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("您的账号已在其他设备登录", ((TextView) notice.findViewById(R.id.tv_msg)).getText().toString());
    }
}
