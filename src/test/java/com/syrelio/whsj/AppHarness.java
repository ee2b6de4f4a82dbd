package com.syrelio.whsj;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;

import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.pellatia.lanbedor.account.manager.AccountLoginManager;
import com.pellatia.library.bean.http.resp.UserResp;
import com.pellatia.library.utils.AppConstant;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.mqtt.MQTTService;
import com.google.gson.Gson;

import gateway.Driver;
import gateway.FeatureRoutes;
import gateway.Gateway;

import org.eclipse.paho.android.service.MqttService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

/**
 * Test helper: the stand-in gateway and broker joined to the app as a person's device would be
 * (the debug host setting points at the gateway; Paho's service is bindable), permissions granted,
 * and ways to follow the app from screen to screen while its network calls run on other threads.
 */
public final class AppHarness {
    /** Shenzhen civic centre as GPS (WGS-84) reports it; in AMap's map coordinates (GCJ-02) 22.5431, 114.0579. */
    public static final double[] CIVIC_CENTRE_GPS = {22.5461, 114.0531};
    private static ServiceController<? extends Service> locationService;

    private AppHarness() {
    }

    /**
     * The phone at this GPS point (WGS-84), as a driver's phone reports it: the location service the
     * home screen starts (by its class name) takes the fixes through AMap's location client until the
     * app holds the fix with its address (area code) from the stand-in AMap server.
     */
    public static void locate(double lat, double lon) {
        grantPermissions();
        LocationManager lm = gpsOn();
        if (locationService != null) locationService.destroy(); // the client of an earlier test of the class
        try {
            Class<? extends Service> type = Class.forName(AppConstant.ACTIVITY_ACTION_LOCATIONSERVICE).asSubclass(Service.class);
            locationService = Robolectric.buildService(type).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        long since = System.currentTimeMillis();
        // taken: a GPS fix reported from now on (not the phone's last one from before)
        BooleanSupplier taken = () -> DeviceInfo.getCurrentLocation().getLocType() == 1 && DeviceInfo.getCurrentLocation().getLocTime() >= since;
        gpsAt(lm, lat, lon, taken);
        if (!taken.getAsBoolean()) throw new AssertionError("no GPS fix taken");
    }

    /** Turns the GPS on, as a driver's phone has it. */
    public static LocationManager gpsOn() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        return lm;
    }

    /** The phone keeps reporting this GPS position until the app has taken it (the AMap client works on its own thread). */
    public static void gpsAt(LocationManager lm, double lat, double lon, BooleanSupplier taken) {
        for (int i = 0; i < 200 && !taken.getAsBoolean(); i++) {
            if (i % 10 == 0) gpsFix(lm, lat, lon);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** One GPS fix (WGS-84) from the device, a few seconds after the last. */
    private static void gpsFix(LocationManager lm, double lat, double lon) {
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Location g = new Location(LocationManager.GPS_PROVIDER);
        g.setLatitude(lat);
        g.setLongitude(lon);
        g.setAccuracy(5);
        g.setSpeed(8);
        g.setBearing(90);
        g.setTime(System.currentTimeMillis());
        g.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Bundle extras = new Bundle();
        extras.putInt("satellites", 9); // a real GPS fix says how many satellites it used; AMap takes a fix without it for a mock
        g.setExtras(extras);
        shadowOf(lm).simulateLocation(g);
    }

    /**
     * Starts gateway (HTTPS) + broker on free loopback ports, has the device trust the gateway's
     * certificate as an installed CA would (the default HTTPS factory, and javax.net.ssl.trustStore for
     * the app's SSLFactory), and points the app's debug API, H5 and heat-data hosts at the stand-ins.
     * Paho's and FileDownloader's services are bindable.
     */
    public static Gateway startGateway() throws Exception {
        MQTTService.getInstance().close(); // a client left by an earlier test of the class
        Gateway gw = new Gateway(0, 0, true).start();
        HttpsURLConnection.setDefaultSSLSocketFactory(gw.clientSslContext().getSocketFactory());
        System.setProperty("javax.net.ssl.trustStore", gw.trustStore().getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "gateway");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        AccessLayerHostNew.getInstance().setDefHost(gw.baseUrl());
        AccessLayerHostNew.getInstance().setDefH5Host(FeatureRoutes.h5Base());
        AccessLayerHostNew.DATA_TEST = gw.baseUrl(); // the heat-map host of the debug (test) environment
        Application app = RuntimeEnvironment.getApplication();
        bindable(app, MqttService.class);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // an SD card, for downloads
        bindable(app, FileDownloadService.SharedMainProcessService.class);
        bindable(app, FileDownloadService.SeparateProcessService.class);
        // One process plays both ends of the downloader's IPC here: a new service takes over the
        // shared message flow, so hand it back to the app's end, where it points across processes.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        return gw;
    }

    private static void bindable(Application app, Class<? extends Service> type) {
        Service s = Robolectric.buildService(type).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, type), new ComponentName(app, type),
                s.onBind(new Intent(app, type)));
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
