package com.syrelio.whsj;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.pellatia.lanbedor.account.manager.AccountLoginManager;
import com.pellatia.library.bean.http.resp.UserResp;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.mqtt.MQTTService;
import com.google.gson.Gson;

import gateway.Driver;

import gateway.Gateway;

import org.eclipse.paho.android.service.MqttService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Test helper: the stand-in gateway and broker joined to the app as a person's device would be
 * (the debug host setting points at the gateway; Paho's service is bindable), permissions granted,
 * and ways to follow the app from screen to screen while its network calls run on other threads.
 */
public final class AppHarness {
    private AppHarness() {
    }

    /** Starts gateway + broker on free loopback ports and points the app's debug host at them. */
    public static Gateway startGateway() throws Exception {
        MQTTService.getInstance().close(); // a client left by an earlier test of the class
        Gateway gw = new Gateway(0, 0).start();
        AccessLayerHostNew.getInstance().setDefHost(gw.baseUrl());
        ServiceController<MqttService> mqtt = Robolectric.buildService(MqttService.class).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MqttService.class), mqtt.get().onBind(new Intent()));
        return gw;
    }

    /**
     * A driver known to the gateway and signed in: the session is stored by the app's own
     * AccountLoginManager and routing by AccessLayerHostNew, as after a login and /driver/loadBalance.
     */
    public static Driver signIn(Gateway gw, String phone, String password, int category) {
        Driver d = gw.addDriver(phone, password, category);
        JsonObject json = new JsonObject();
        json.addProperty("token", gw.login(d));
        json.addProperty("sslUrl", gw.baseUrl());
        json.addProperty("accountStatus", d.accountStatus);
        UserResp resp = new Gson().fromJson(json, UserResp.class);
        AccountLoginManager.getInstance().loginSuccess(resp, d.driverId, category, category, d.name, d.headImgUrl,
                phone, d.carNum, d.contactPhone, d.isPublishBuscarOrder);
        AccessLayerHostNew.getInstance().setHTTPDate(resp);
        return d;
    }

    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** Runs the main looper until the condition holds (network replies arrive from other threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Waits for the activity to start another one, then creates and shows it. */
    public static Activity next(Activity from) {
        return open(started(from));
    }

    /** Waits until the activity starts another screen; returns that Intent (not opened). */
    public static Intent started(Activity from) {
        waitFor("a screen after " + from.getClass().getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The text of the latest toast (the app's ToastUtils shows its text in a custom view holding a TextView). */
    public static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) return null;
        return t.getView() instanceof android.widget.TextView ? ((android.widget.TextView) t.getView()).getText().toString()
                : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
