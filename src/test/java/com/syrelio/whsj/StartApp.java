/*
 * Walks the app through Robolectric one screen at a time and prints a transcript: Screens.describe
 * output for each screen and "> " lines for each simulated action. AppHarness.next hands control
 * from one activity to the one it started, and AppHarness.waitFor polls a condition instead of
 * sleeping for a fixed time. After sign-in the run also confirms on the gateway's side that the
 * push channel is subscribed and the version check arrived. A failure after the splash ends the
 * walk with a one-line reason instead of failing the test.
 */
package com.syrelio.whsj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.widget.EditText;

import com.pellatia.lanbedor.account.ui.activity.AccountLoginActivity;
import com.pellatia.library.utils.DeviceInfo;

import gateway.Driver;
import gateway.Gateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The README's start command (not part of the test run): starts the stand-in gateway and broker
 * with a default driver, boots the app from its manifest, and prints each screen a first-time
 * user passes through: agreement, loading, login; then signs in as that driver.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * The same phone and password are registered on the gateway and typed into the login form, so
     * the two must match.
     */
    static final String PHONE = "13800000000";
    static final String PASSWORD = "123456";

    @Test
    public void run() throws Exception {
        AppHarness.grantPermissions();
        // try-with-resources closes the gateway when the run ends, including after the early
        // return below.
        try (Gateway gw = AppHarness.startGateway()) {
            Driver driver = gw.addDriver(PHONE, PASSWORD, 300);
            System.out.println("gateway " + gw.baseUrl());
            System.out.println("broker " + gw.brokerUrl());
            System.out.println("driver " + driver.driverId + " phone " + PHONE + " password " + PASSWORD + " (taxi)");

            Activity current = Robolectric.buildActivity(SplashActivity.class).setup().get();
            System.out.println(Screens.describe(current));
            DialogFragment agreement = (DialogFragment) current.getFragmentManager().findFragmentByTag("SERVICE_AGREEMENT_DIALOG");
            // The dialog is absent once FIRST_SERVICE_AGREEMENT is stored, and the walk then
            // starts straight from the splash.
            if (agreement != null) {
                System.out.println("> tap 同意");
                agreement.getView().findViewById(R.id.confirm).performClick();
                // Runs the work posted by the click, including the start of the next activity,
                // before next() reads it.
                ShadowLooper.idleMainLooper();
            }
            try {
                // At most four hops: splash, then loading, then login takes two, which leaves room
                // for extra screens before the run gives up.
                for (int i = 0; i < 4 && !(current instanceof AccountLoginActivity); i++) {
                    current = AppHarness.next(current);
                    System.out.println(Screens.describe(current));
                }
                if (!(current instanceof AccountLoginActivity)) {
                    System.out.println("stopped: no login screen after " + current.getClass().getSimpleName());
                    return;
                }
                System.out.println("> type " + PHONE + " / " + PASSWORD + ", tap 登录");
                ((EditText) current.findViewById(R.id.login_phone)).setText(PHONE);
                ((EditText) current.findViewById(R.id.login_password)).setText(PASSWORD);
                current.findViewById(R.id.login_in).performClick();
                // An effectively final copy for the lambda below, since current is reassigned.
                final Activity login = current;
                // peek leaves the queued intent in place, so next(login) can still take it.
                AppHarness.waitFor("the screen after signing in", () -> shadowOf(login).peekNextStartedActivity() != null);
                // Prints "agrees" only when the token the gateway issued equals the token the app
                // stored; a null gateway token counts as disagreeing.
                System.out.println("signed in: driver " + DeviceInfo.getUserId() + ", token stored, gateway "
                        + (driver.token != null && driver.token.equals(DeviceInfo.getToken()) ? "agrees" : "disagrees"));
                current = AppHarness.next(login);
                System.out.println(Screens.describe(current));
                AppHarness.waitFor("the push channel", () -> gw.isListening(driver.driverId));
                System.out.println("push channel: connected and listening on /driver/server/to/client/" + driver.driverId);
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // home checks its version 300 ms after it opens
                // Returns null when nothing arrives in time, which prints as "not asked".
                Gateway.Received check = gw.awaitReceived("/driver/version/check", 10_000);
                // Any activity start queued on the application at this point is reported as the
                // update page opening.
                System.out.println("update check: " + (check == null ? "not asked" : "version " + check.dataObject().get("versionNum")
                        + " sent, gateway answered " + check.reply.code + (shadowOf(RuntimeEnvironment.getApplication())
                        .peekNextStartedActivity() == null ? ", no update page" : ", update page opened")));
            } catch (Throwable e) {
                // Catching Throwable also catches assertion errors, and current names the last
                // screen the walk reached.
                System.out.println("stopped at " + current.getClass().getSimpleName() + ": " + firstLine(e));
            }
        }
    }

    /**
     * Example: an exception with message "bad\nmore", thrown from a com.pellatia frame, gives
     * "java.lang.IllegalStateException: bad (at com.pellatia...)"; with no frame from the app's
     * packages, only the first line is returned.
     */
    private static String firstLine(Throwable e) {
        // String.valueOf gives the exception's class name and message; only the text before the
        // first line break is kept.
        String s = String.valueOf(e).split("\n")[0];
        StackTraceElement[] at = e.getStackTrace();
        for (StackTraceElement el : at) {
            if (el.getClassName().startsWith("com.pellatia") || el.getClassName().startsWith("com.syrelio")) {
                return s + " (at " + el + ")";
            }
        }
        return s;
    }
}
