/*
 * Robolectric tests of SplashActivity's first-start path. Each test builds the splash with
 * setup(), which moves it to resumed, then checks the fragment tagged SERVICE_AGREEMENT_DIALOG,
 * the intents queued on the shadows and the FIRST_SERVICE_AGREEMENT preference that records
 * acceptance. Accepting, or having accepted on an earlier run, should lead to
 * AccountLoadingActivity; opening the agreement link alone must not count as accepting.
 */
package com.syrelio.whsj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DialogFragment;
import android.content.Intent;
import android.widget.TextView;

import com.pellatia.lanbedor.account.ui.activity.AccountLoadingActivity;
import com.pellatia.library.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void grantPermissions() {
        // Granted through the shadow application, so permission checks report these as held and
        // the splash runs as if the user had allowed storage and location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void firstStartShowsAgreementAndAgreeingOpensLoadingScreen() {
        // Confirms the manifest's application class was loaded, so the tests run against the app's
        // own Application rather than a default one.
        assertTrue(RuntimeEnvironment.getApplication() instanceof DriverApplication);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        DialogFragment dialog = (DialogFragment) splash.get().getFragmentManager().findFragmentByTag("SERVICE_AGREEMENT_DIALOG");
        assertNotNull("first start shows the agreement", dialog);
        TextView text = dialog.getView().findViewById(R.id.agreement_tv);
        assertTrue(text.getText().toString().contains("《服务协议》"));
        // Before the user agrees, no activity is started; the splash waits on the dialog.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        // The foreground service is expected to start even before agreement.
        assertEquals(ForegroundService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        dialog.getView().findViewById(R.id.confirm).performClick();
        // Runs whatever the click posted, such as dismissing the dialog and starting the next
        // screen, before the results are read.
        ShadowLooper.idleMainLooper();

        // The default passed is false, so true proves the click stored the acceptance.
        assertTrue(SharedPreferencesUtils.getPersistenceBoolean("FIRST_SERVICE_AGREEMENT", false));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(AccountLoadingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void laterStartGoesPastTheAgreement() {
        // Stored before the splash is built, so its first check already sees acceptance; the other
        // tests rely on the key being unset at the start of each test.
        SharedPreferencesUtils.savePersistence("FIRST_SERVICE_AGREEMENT", true);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertNull(splash.get().getFragmentManager().findFragmentByTag("SERVICE_AGREEMENT_DIALOG"));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(AccountLoadingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void agreementLinkOpensTheServiceAgreementPage() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        DialogFragment dialog = (DialogFragment) splash.get().getFragmentManager().findFragmentByTag("SERVICE_AGREEMENT_DIALOG");
        TextView text = dialog.getView().findViewById(R.id.agreement_tv);
        android.text.Spanned spanned = (android.text.Spanned) text.getText();
        // Spans are collected over the whole text; the test takes the first as the service
        // agreement link, which the URL check below confirms.
        android.text.style.ClickableSpan[] links = spanned.getSpans(0, spanned.length(), android.text.style.ClickableSpan.class);
        assertEquals(2, links.length);
        // The TextView is passed as the widget, as a real tap on the link would pass it.
        links[0].onClick(text);
        Intent page = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // Only the path suffix is checked, so the base URL the app builds it on does not matter.
        assertTrue(page.getStringExtra("webUrl").endsWith("/static/html/taxi_driver-agreement/wshhr_FWGF.html"));
        // Opening the agreement page must leave the acceptance unset.
        assertFalse(SharedPreferencesUtils.getPersistenceBoolean("FIRST_SERVICE_AGREEMENT", false));
    }
}
