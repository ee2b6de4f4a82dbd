package com.pellatia.lanbedor.feature.other;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pellatia.library.http.AccessLayerHostNew;
import com.syrelio.whsj.AppHarness;

import gateway.Driver;
import gateway.Gateway;
import gateway.OrderRoutes;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

/** Test helper for the feature screens: a signed-in driver with a fix, screens opened by the Intents the code builds. */
final class FeatureFlow {
    static final String PKG = "com.pellatia.lanbedor.feature.ui.";
    private static final AtomicInteger PHONES = new AtomicInteger(500);

    private FeatureFlow() {
    }

    /** A driver of this category (200 express, 300 taxi) signed in at Shenzhen civic centre; H5 host = stand-in pages. */
    static Driver signIn(Gateway gw, int category) {
        AppHarness.grantPermissions();
        ShadowToast.reset();
        Driver d = AppHarness.signIn(gw, "136000" + (10000 + PHONES.incrementAndGet()), "pw123456", category);
        d.contactPhone = "4000000000";
        AppHarness.locate(AppHarness.CIVIC_CENTRE_GPS[0], AppHarness.CIVIC_CENTRE_GPS[1]);
        return d;
    }

    /** A page of the stand-in H5 host, as the app builds its addresses (AccessLayerHostNew.getH5Path()). */
    static String h5(String path) {
        return AccessLayerHostNew.getInstance().getH5Path() + path;
    }

    /** An order of this driver in the gateway's order store. */
    static JsonObject order(Gateway gw, Driver d, int status, int orderType, String start) {
        JsonObject f = new JsonObject();
        f.addProperty("driverId", d.driverId);
        f.addProperty("orderStatus", status);
        f.addProperty("orderType", orderType);
        f.addProperty("startAddr", start);
        return OrderRoutes.createOrder(gw, f);
    }

    /** Opens a screen as ActivityUtil.goClass(name).startClass() does. */
    static Activity open(String className) {
        return AppHarness.open(intent(className));
    }

    static Intent intent(String className) {
        return new Intent().setClassName(RuntimeEnvironment.getApplication(), className);
    }

    /** The next screen the activity (or the application context) starts; not opened. */
    static Intent started(Activity from) {
        Application app = RuntimeEnvironment.getApplication();
        AppHarness.waitFor("a screen after " + from.getClass().getSimpleName(),
                () -> shadowOf(from).peekNextStartedActivity() != null || shadowOf(app).peekNextStartedActivity() != null);
        Intent i = shadowOf(from).getNextStartedActivity();
        return i != null ? i : shadowOf(app).getNextStartedActivity();
    }

    static String className(Intent i) {
        return i.getComponent().getClassName();
    }

    static Gateway.Received request(Gateway gw, String url) {
        AppHarness.waitFor("request " + url, () -> find(gw, url) != null);
        return find(gw, url);
    }

    static Gateway.Received find(Gateway gw, String url) {
        for (Gateway.Received r : gw.received()) if (r.url.equals(url)) return r;
        return null;
    }

    /** A bare POST of the request object to the gateway, as any client would send it; the reply's code. */
    static int post(Gateway gw, String path, JsonObject body) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(gw.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            String reply = new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            return com.google.gson.JsonParser.parseString(reply).getAsJsonObject().get("code").getAsInt();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    static void waitToast(String text) {
        AppHarness.waitFor("toast " + text, () -> text.equals(AppHarness.toast()));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        if (v == null || !v.isShown()) throw new AssertionError("can't tap " + a.getResources().getResourceEntryName(id));
        v.performClick();
    }

    /** Waits for a row holding this text in any list of the screen; returns that row. */
    static View row(Activity a, String text) {
        View[] found = new View[1];
        AppHarness.waitFor("a row with " + text, () -> (found[0] = findRow(a.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    static View findRow(View v, String text) {
        if (v instanceof RecyclerView) {
            RecyclerView r = (RecyclerView) v;
            for (int i = 0; i < r.getChildCount(); i++) if (holds(r.getChildAt(i), text)) return r.getChildAt(i);
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findRow(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    static boolean holds(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (holds(g.getChildAt(i), text)) return true;
        }
        return false;
    }
}
