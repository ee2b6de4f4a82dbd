package com.pellatia.lanbedor.amap;


import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.syrelio.whsj.AppHarness;

import java.util.concurrent.atomic.AtomicInteger;

import gateway.Driver;
import gateway.Gateway;
import gateway.OrderRoutes;

/** Test helper for the map jobs: a signed-in driver whose phone's GPS puts it at the civic centre, and orders. */
final class MapFlow {
    private static final AtomicInteger PHONES = new AtomicInteger(500);

    private MapFlow() {
    }

    /** A driver of this category (200 express, 300 taxi) signed in, allowed to take orders, at Shenzhen civic centre. */
    static Driver signIn(Gateway gw, int category) {
        AppHarness.grantPermissions();
        Driver d = AppHarness.signIn(gw, "136000" + (10000 + PHONES.incrementAndGet()), "pw123456", category);
        SharedPreferencesUtils.save("auditStatus", 30); // as the home screen stores the driver's details
        AppHarness.locate(AppHarness.CIVIC_CENTRE_GPS[0], AppHarness.CIVIC_CENTRE_GPS[1]);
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
}
