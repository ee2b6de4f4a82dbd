/*
 * Robolectric tests of the in-app update flow, run against a gateway started before each test and
 * closed after it. Each test sets the version record the gateway advertises, opens the about or
 * home screen, and follows the recorded start intent into WSUpdateActivity. Robolectric only
 * records started activities, so the test builds that page itself. `gw` and `installed` are set in
 * `start` and shared by every test. Download events reach the main thread in timed batches, so
 * waits on the download go through `until`, which advances the looper clock on each poll.
 */
package com.demo.update_apk_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.demo.update_apk_library.uitls.AppUtils;
import com.demo.update_apk_library.uitls.Md5Utils;
import com.syrelio.whsj.AppHarness;
import com.syrelio.whsj.R;

import gateway.Gateway;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The app update from the about page (settings -> 关于): check, WSUpdateActivity, download, MD5 check, install. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    static final String ABOUT = "com.pellatia.lanbedor.feature.ui.activity.FeatureAboutUsActivity";
    private final Application app = RuntimeEnvironment.getApplication();
    private Gateway gw;
    /**
     * Version code of the app under test; advertising `installed + 1` makes the server's version
     * strictly newer (installed 1 gives 2).
     */
    private int installed;

    @Before
    public void start() throws Exception {
        gw = AppHarness.startGateway();
        // Statics outlive a test in the same JVM, so the click-throttle timestamp is reset here;
        // otherwise a tap soon after the previous test's tap could be ignored.
        UpdateFlow.freshProcess();
        AppHarness.grantPermissions();
        AppHarness.signIn(gw, "13500000071", "pw123456", 300);
        // Read once per test as the base for every "newer" version the tests register.
        installed = AppUtils.getVersionCode(app);
    }

    @After
    public void stop() {
        // Pauses downloads and unbinds the downloader's service before closing the gateway, so no
        // transfer or binding carries into the next test.
        UpdateFlow.close(gw);
    }

    /** FileDownloader hands its events to the main thread in timed batches: let the clock run while waiting. */
    static void until(String what, java.util.function.BooleanSupplier cond) {
        AppHarness.waitFor(what, () -> {
            // Idling for 50 ms moves the clock forward, so delayed messages such as the batched
            // progress events also run; a plain idle would leave them queued.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            return cond.getAsBoolean();
        });
    }

    /** The about page's version line asks the update library; returns the update page it opened. */
    private Activity askFromAbout() {
        Activity about = AppHarness.open(new Intent().setClassName(app, ABOUT));
        about.findViewById(R.id.about_us_verson).performClick();
        // The click only starts the version check, and the page is started once its reply arrives,
        // so the test polls for it.
        AppHarness.waitFor("the update page", () -> shadowOf(app).peekNextStartedActivity() != null);
        // Taking the intent removes it from the queue, so later peeks see only activities started
        // after this one.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals("com.demo.update_apk_library.ui.WSUpdateActivity", page.getComponent().getClassName());
        // Built from the recorded intent so the page gets the extras the library put in it;
        // `setup` runs create, start and resume.
        return Robolectric.buildActivity(com.demo.update_apk_library.ui.WSUpdateActivity.class, page).setup().get();
    }

    @Test
    public void newerVersionIsDownloadedCheckedAndInstalled() throws Exception {
        byte[] apk = UpdateFlow.apk("v2");
        // The fourth argument is the force flag: the home-screen test shows 0 as forced, so 1 here
        // leaves a cancel option.
        gw.setLatestVersion(installed + 1, "9.1.0", "修复已知问题", 1, apk);
        Activity page = askFromAbout();
        assertEquals("9.1.0", ((TextView) page.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("修复已知问题", ((TextView) page.findViewById(R.id.tv_describe)).getText().toString());

        page.findViewById(R.id.tv_update).performClick();
        until("the install screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File file = new File(AppUtils.getAppLocalPath("9.1.0"));
        // The MD5 the check reply announced must equal the MD5 of the file saved under the version
        // name, proving that the bytes on disk match the server's.
        assertEquals(gw.received().stream().filter(r -> r.url.equals("/driver/version/check")).findFirst().get()
                .reply.dataObject().getAsJsonObject("appVersion").get("apkMD5").getAsString(), Md5Utils.getFileMD5(file));
    }

    @Test
    public void homeScreenChecksByItself() {
        gw.setLatestVersion(installed + 1, "9.3.0", "新功能", 0, UpdateFlow.apk("v4"));
        AppHarness.open(new Intent().setClassName(app, "com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity")
                .putExtra("head_detail_info", true));
        // One-element array so the lambda can keep the intent it matched.
        Intent[] page = new Intent[1];
        until("the update page", () -> {
            // Drains started activities one at a time, because the home screen may start others
            // first; only an intent whose class name ends in WSUpdateActivity is kept.
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().endsWith("WSUpdateActivity")) page[0] = i;
            return page[0] != null;
        });
        Activity forced = Robolectric.buildActivity(com.demo.update_apk_library.ui.WSUpdateActivity.class, page[0]).setup().get();
        assertTrue(forced.findViewById(R.id.tv_forced_updates).isShown()); // updateForce 0: the only way on is to update
        assertTrue(!forced.findViewById(R.id.tv_cancel).isShown());
    }

    @Test
    public void ownVersionShowsAndOpensNoUpdatePage() {
        // Code 1 equals the installed one, so the check finds nothing newer.
        gw.setLatestVersion(1, "1.0", "当前版本", 0, UpdateFlow.apk("v1")); // the manifest's versionCode
        Activity about = AppHarness.open(new Intent().setClassName(app, ABOUT));
        until("the version check", () -> gw.received().stream().anyMatch(r -> r.url.equals("/driver/version/check")));
        // A further second of clock lets any delayed start after the reply be posted before the
        // assertion that none happened.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("V1.0", ((TextView) about.findViewById(R.id.about_us_verson)).getText().toString());
        assertTrue(shadowOf(app).peekNextStartedActivity() == null);
    }

    @Test
    public void failedDownloadGivesTheButtonsBack() {
        gw.setLatestVersion(installed + 1, "9.4.0", "修复已知问题", 1, UpdateFlow.apk("v5"));
        Activity page = askFromAbout();
        // Cleared after the page already holds the download details, so the click requests a file
        // the server no longer serves.
        gw.clearLatestVersion(); // the file is gone from the server: the download ends in an error
        page.findViewById(R.id.tv_update).performClick();
        until("the update button back", () -> page.findViewById(R.id.tv_update).isShown());
        assertTrue(!page.findViewById(R.id.tv_update_pro).isShown());

        // tried again with storage denied: nothing downloads, and the buttons come back too
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        // With storage denied, the click asks for permission instead of downloading.
        shadowOf(app).denyPermissions(com.demo.update_apk_library.ui.RootActivity.permission);
        page.findViewById(R.id.tv_update).performClick();
        // The buttons hide at the click itself, before any permission answer.
        assertTrue(!page.findViewById(R.id.tv_update).isShown());
        org.robolectric.shadows.ShadowActivity.PermissionsRequest ask = shadowOf(page).getLastRequestedPermission();
        page.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        assertTrue(page.findViewById(R.id.tv_update).isShown());
        assertTrue(!page.findViewById(R.id.tv_update_pro).isShown());
    }

    @Test
    public void fileThatFailsItsMd5IsNotInstalled() throws Exception {
        gw.setLatestVersion(installed + 1, "9.2.0", "修复已知问题", 1, UpdateFlow.apk("v3"));
        Activity page = askFromAbout();
        // The page keeps the details it opened with, while the download now fetches different
        // bytes, so the check after download fails.
        gw.setLatestVersion(installed + 1, "9.2.0", "修复已知问题", 1, UpdateFlow.apk("tampered"));
        page.findViewById(R.id.tv_update).performClick();
        // Giving up means the page finishes itself, and no install intent follows.
        until("the update page to give up", page::isFinishing);
        assertTrue(shadowOf(app).peekNextStartedActivity() == null);
    }
}
