/*
 * Robolectric tests of start-up sign-in: token login from the loading screen, the splash advert's
 * page and skip button, a refused token, and one-key login by the phone's number. Each test starts
 * logged out with a new gateway. The SignInFlow helpers read which activity a screen started, find
 * or count requests the gateway received, and tap views. loadingWithAd stores an advert in the
 * app's preferences and routes the countdown through a TestScheduler, so the test decides when its
 * seconds pass. The checks compare the login path and loginType sent, the reply code, the token
 * the app kept, and whether loadBalance followed.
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
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.ui.activity.AccountWebActivity;
import com.pellatia.library.utils.Constant;
import com.pellatia.library.utils.SharedPreferencesUtils;

import com.pellatia.lanbedor.account.ui.activity.AccountLoadingActivity;
import com.pellatia.lanbedor.account.ui.activity.AccountLoginActivity;
import com.pellatia.library.utils.DeviceInfo;
import com.syrelio.whsj.AppHarness;
import com.syrelio.whsj.Screens;

import gateway.Driver;
import gateway.Gateway;

import org.junit.After;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/** Jobs: start-up with a saved token (AccountLoadingActivity), and without one (one-key login with the SIM's number, else the app's fallback). */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginTest {
    /**
     * Created in setUp after the logged-out state is set, and closed in tearDown.
     */
    private Gateway gw;

    @Before
    public void setUp() throws Exception {
        // Clears any saved session before the gateway starts; tests that need a token make one
        // with AppHarness.signIn.
        loggedOut();
        gw = AppHarness.startGateway();
    }

    @After
    public void tearDown() {
        gw.close();
    }

    private Activity loading() {
        // setup() runs the activity through create, start and resume, so its start-up work runs
        // before the test inspects it.
        return Robolectric.buildActivity(AccountLoadingActivity.class).setup().get();
    }

    @Test
    public void savedTokenLogsInAndGoesHome() {
        Driver d = AppHarness.signIn(gw, "13800000011", "abc123", 300);
        String token = d.token;
        // An ad id is stored so the test can check that start-up without an advert clears it.
        SharedPreferencesUtils.savePersistence(Constant.Advertiswment.ADVERTISEMENT_ID, "7");
        Activity loading = loading();

        // started returns the intent the loading screen launched.
        Intent home = started(loading);
        assertEquals(HOME, className(home));
        assertTrue(home.getBooleanExtra("head_detail_info", false));
        Gateway.Received login = find(gw, "/driver/taxi/login");
        // A token sign-in sends loginType 1; the one-key sign-in below sends 7.
        assertEquals(1, login.dataObject().get("loginType").getAsInt());
        assertEquals(1, login.reply.code);
        assertEquals(1, find(gw, "/driver/loadBalance").reply.code);
        assertEquals(token, DeviceInfo.getToken());
        assertTrue(loading.isFinishing());
        assertEquals("no ad: its id is cleared in the store it is read from", "",
                SharedPreferencesUtils.getPersistenceString(Constant.Advertiswment.ADVERTISEMENT_ID));
    }

    @Test
    public void splashAdOpensItsPageAndLeavingItSignsInWithTheToken() {
        Driver d = AppHarness.signIn(gw, "13800000013", "abc123", 300);
        Activity loading = loadingWithAd(new TestScheduler());
        assertTrue(loading.findViewById(R.id.iv_image).isShown());
        assertTrue(((TextView) loading.findViewById(R.id.tv_splash_time)).getText().toString().startsWith("跳过"));

        // Tapping the image opens the advert's configured page, flagged as an advert, and closes
        // the loading screen.
        tap(loading, R.id.iv_image);
        Intent page = started(loading);
        assertEquals(AccountWebActivity.class.getName(), className(page));
        assertEquals(gw.baseUrl() + "/activity.html", page.getStringExtra("url"));
        assertTrue(page.getBooleanExtra("isAdvert", false));
        assertTrue(loading.isFinishing());
        // At this point the countdown has not run out on the test clock, so no sign-in has been
        // sent.
        assertNull("the countdown doesn't also sign in", find(gw, "/driver/taxi/login"));

        Activity web = AppHarness.open(page);
        // Leaving the advert page with back is what signs in with the token and opens home.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent home = started(web);
        assertEquals(HOME, className(home));
        assertEquals(1, find(gw, "/driver/taxi/login").dataObject().get("loginType").getAsInt());
        assertEquals(d.token, DeviceInfo.getToken());
    }

    @Test
    public void skippingTheSplashAdSignsInOnce() {
        Driver d = AppHarness.signIn(gw, "13800000015", "abc123", 300);
        TestScheduler clock = new TestScheduler();
        Activity loading = loadingWithAd(clock);

        tap(loading, R.id.tv_splash_time);
        assertEquals(HOME, className(started(loading)));
        // the rest of the countdown runs out after the skip
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        long until = System.currentTimeMillis() + 2000;
        AppHarness.waitFor("the countdown's end", () -> System.currentTimeMillis() > until);
        // The skip and the countdown's end together send one login, not two.
        assertEquals(1, count(gw, "/driver/taxi/login"));
        assertNull("home opens once", shadowOf(loading).getNextStartedActivity());
        assertEquals(d.token, DeviceInfo.getToken());
    }

    /**
     * The splash screen with the advert as OrderHomeActivity stores it from
     * /driver/advertisement/getAdvertisementInfo (network picture). The countdown's seconds pass
     * only when the test says, on the clock given (a loaded machine is slow).
     */
    private Activity loadingWithAd(TestScheduler clock) {
        // The advert's end time is set 86,400,000 ms (24 hours) ahead, so it is still in effect.
        String end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 86_400_000L));
        SharedPreferencesUtils.savePersistence(Constant.Advertiswment.ADVERTISEMENT_LOCATION_TYPE, 1);
        SharedPreferencesUtils.savePersistence(Constant.Advertiswment.ADVERTISEMENT_LOCATION_URL, gw.baseUrl() + "/stand-in/file/ad.png");
        SharedPreferencesUtils.savePersistence(Constant.Advertiswment.ADVERTISEMENT_CONFIGURL, gw.baseUrl() + "/activity.html");
        SharedPreferencesUtils.savePersistence(Constant.Advertiswment.ADVERTISEMENT_EFFECTIVEENDTIME, end);
        SharedPreferencesUtils.savePersistence(Constant.Advertiswment.ADVERTISEMENT_IMAGETYPE, 1);
        // While the handler is set, computation timers made during creation run on the test clock.
        // Resetting it afterwards leaves those timers on the clock but lets later code use the
        // real schedulers.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        Activity loading = loading();
        // Runs the actions due at time zero, then idles the main looper so their results reach the
        // views.
        clock.triggerActions();
        ShadowLooper.idleMainLooper();
        RxJavaPlugins.reset();
        return loading;
    }

    @Test
    public void refusedTokenOpensTheLoginScreen() {
        Driver d = AppHarness.signIn(gw, "13800000012", "abc123", 300);
        gw.logout(d.driverId); // the session ended on the gateway side (e.g. signed in elsewhere)
        Activity loading = loading();

        Intent next = started(loading);
        assertEquals(AccountLoginActivity.class.getName(), className(next));
        // The refused token comes back with code -13, and the app clears its stored token.
        assertEquals(-13, find(gw, "/driver/taxi/login").reply.code);
        assertTrue(TextUtils.isEmpty(DeviceInfo.getToken()));
        // No load-balance request follows a refused token.
        assertEquals(null, find(gw, "/driver/loadBalance"));
    }

    @Test
    public void phoneNumberSignsInByOneKeyAndGoesHome() {
        Activity page = oneKeyPage("13800000014");
        String shown = Screens.describe(page);
        System.out.println(shown);
        // The number is shown with its first three and last four digits: 13800000014 becomes
        // 138****0014.
        for (String text : new String[]{"138****0014", "快车", "出租车", "其他方式登录"}) assertTrue(text, shown.contains(text));

        ArrayList<View> button = new ArrayList<>();
        // Finds the one-key button by its visible text.
        page.getWindow().getDecorView().findViewsWithText(button, "本机号码一键登录", View.FIND_VIEWS_WITH_TEXT);
        // a number with no account: the login fails (8), the page stays and no account is made
        button.get(0).performClick();
        waitToast("登录失败请联系客服");
        assertNull(gw.driverByPhone("13800000014"));
        assertFalse(page.isFinishing());

        Driver d = gw.addDriver("13800000014", "abc123", 200);
        // Clears what the gateway received so far, so find sees only the second attempt.
        gw.clearReceived();
        button.get(0).performClick();
        Intent home = started(page);
        assertEquals(HOME, className(home));
        Gateway.Received login = find(gw, "/driver/exp/login");
        // One-key sign-in sends loginType 7, and the reply carries the new driver's id.
        assertEquals(7, login.dataObject().get("loginType").getAsInt());
        assertEquals(d.driverId, login.reply.dataObject().get("driverId").getAsString());
        assertEquals(d.token, DeviceInfo.getToken());
        assertEquals(1, find(gw, "/driver/loadBalance").reply.code);
        assertTrue("the auth page is closed", page.isFinishing());
    }

    @Test
    public void noTokenTriesOneKeyLoginThenFallsBackToPasswordScreen() {
        Activity loading = loading();

        Intent next = started(loading);
        assertEquals(AccountLoginActivity.class.getName(), className(next));
        // The default here is true, so a missing extra would fail the assertion as well.
        assertFalse("the login screen is the root (no back)", next.getBooleanExtra(AccountLoginActivity.BUNDLE_NEEDBACK_KEY_FORLOGIN, true));
        // The login screen is started in a new task.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(loading.isFinishing());
        // Without a carrier token, neither login path is called.
        assertNull("no sign-in sent without a carrier token", find(gw, "/driver/exp/login"));
        assertNull(find(gw, "/driver/taxi/login"));
        Activity login = AppHarness.open(next);
        assertTrue(login.findViewById(R.id.login_in).isShown());
    }
}
