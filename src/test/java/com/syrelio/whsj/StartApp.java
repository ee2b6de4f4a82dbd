package com.syrelio.whsj;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command (not part of the test run): boots the app from its manifest,
 * opens the launcher and prints each screen a first-time user passes through.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println(Screens.describe(splash));
        DialogFragment agreement = (DialogFragment) splash.getFragmentManager().findFragmentByTag("SERVICE_AGREEMENT_DIALOG");
        if (agreement != null) {
            System.out.println("> tap 同意");
            agreement.getView().findViewById(R.id.confirm).performClick();
            ShadowLooper.idleMainLooper();
        }
        Activity current = splash;
        for (int i = 0; i < 3; i++) {
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) break;
            current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            ShadowLooper.idleMainLooper();
            System.out.println(Screens.describe(current));
        }
    }
}
