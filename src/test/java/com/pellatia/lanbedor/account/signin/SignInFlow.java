package com.pellatia.lanbedor.account.signin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.pellatia.lanbedor.account.ui.activity.AccountLoadingActivity;
import com.pellatia.library.utils.DeviceInfo;
import com.syrelio.whsj.AppHarness;

import gateway.Gateway;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Test helper for the sign-in screens: typing, tapping, the toast shown, the screen started. */
final class SignInFlow {
    static final String HOME = "com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity";

    private SignInFlow() {
    }

    /** A logged-out device (the static session of an earlier test is dropped) with permissions. */
    static void loggedOut() {
        AppHarness.grantPermissions();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        DeviceInfo.clear();
        ShadowToast.reset();
    }

    /** Start-up without a session on a device whose SIM gives this number: the one-key auth page it opens. */
    static Activity oneKeyPage(String number) {
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(number);
        Activity loading = Robolectric.buildActivity(AccountLoadingActivity.class).setup().get();
        return AppHarness.open(AppHarness.started(loading));
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        if (!v.isEnabled() || v.getVisibility() != View.VISIBLE || !v.isShown()) {
            throw new AssertionError("can't tap " + a.getResources().getResourceEntryName(id) + ": not enabled/shown");
        }
        v.performClick();
    }

    static void waitToast(String text) {
        AppHarness.waitFor("toast " + text, () -> text.equals(AppHarness.toast()));
    }

    static String className(Intent i) {
        return i.getComponent().getClassName();
    }

    /** Waits until the gateway took a request on url; the inner request object. */
    static Gateway.Received request(Gateway gw, String url) {
        AppHarness.waitFor("request " + url, () -> find(gw, url) != null);
        return find(gw, url);
    }

    static Gateway.Received find(Gateway gw, String url) {
        for (Gateway.Received r : gw.received()) if (r.url.equals(url)) return r;
        return null;
    }

    static int count(Gateway gw, String url) {
        int n = 0;
        for (Gateway.Received r : gw.received()) if (r.url.equals(url)) n++;
        return n;
    }
}
