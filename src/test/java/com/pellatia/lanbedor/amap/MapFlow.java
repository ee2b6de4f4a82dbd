package com.pellatia.lanbedor.amap;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.syrelio.whsj.AppHarness;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.concurrent.atomic.AtomicInteger;

import gateway.Driver;
import gateway.Gateway;
import gateway.OrderRoutes;

/**
 * Test helper for the map jobs. The device side is Robolectric's: GPS fixes are handed to the
 * LocationManager the served AMap location client listens to (a real device would have a GPS chip).
 */
final class MapFlow {
    private static final AtomicInteger PHONES = new AtomicInteger(500);

    private MapFlow() {
    }

    /** A driver of this category (200 express, 300 taxi) signed in, allowed to take orders, at Shenzhen civic centre. */
    static Driver signIn(Gateway gw, int category) {
        AppHarness.grantPermissions();
        Driver d = AppHarness.signIn(gw, "136000" + (10000 + PHONES.incrementAndGet()), "pw123456", category);
        SharedPreferencesUtils.save("auditStatus", 30); // as the home screen stores the driver's details
        BaseLocation.Location here = new BaseLocation.Location(22.5431, 114.0579);
        here.setAreaCode("440304");
        here.setAddress("市民中心");
        DeviceInfo.setCurrentLocation(here);
        return d;
    }

    /** A passenger's order in the gateway, as the app's TravelOrder. */
    static TravelOrder order(Gateway gw, int type) {
        JsonObject f = new JsonObject();
        f.addProperty("orderType", type);
        f.addProperty("startAddr", "市民中心");
        f.add("startPoint", point(22.543, 114.057));
        f.addProperty("endAddr", "深圳北站");
        f.add("endPoint", point(22.609, 114.029));
        if (type == 21) f.addProperty("reserve", true);
        JsonObject o = OrderRoutes.createOrder(gw, f);
        return new Gson().fromJson(o, TravelOrder.class);
    }

    private static JsonObject point(double lat, double lon) {
        JsonObject p = new JsonObject();
        p.addProperty("lat", lat);
        p.addProperty("lon", lon);
        return p;
    }

    /** Turns the GPS on, as a driver's phone has it. */
    static LocationManager gpsOn() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        return lm;
    }

    /** The phone keeps reporting this GPS position until the app has taken it (the AMap client works on its own thread). */
    static void gpsAt(LocationManager lm, double lat, double lon, BooleanSupplier taken) throws InterruptedException {
        for (int i = 0; i < 200 && !taken.getAsBoolean(); i++) {
            if (i % 10 == 0) gpsFix(lm, lat, lon);
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    /** One GPS fix (WGS-84) from the device, a few seconds after the last. */
    static void gpsFix(LocationManager lm, double lat, double lon) {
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
}
