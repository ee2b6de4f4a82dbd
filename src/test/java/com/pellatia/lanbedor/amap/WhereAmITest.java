package com.pellatia.lanbedor.amap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.LocationManager;

import com.google.gson.JsonObject;
import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.utils.DeviceInfo;
import com.syrelio.whsj.AppHarness;

import org.junit.Test;
import com.pellatia.library.appinterface.AppInterface;
import com.pellatia.library.interf.BaseLocationListener;
import java.util.ArrayList;
import java.util.List;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gateway.Driver;
import gateway.Gateway;
import gateway.OrderRoutes;

@RunWith(RobolectricTestRunner.class)
public class WhereAmITest {

    /**
     * The location service, started by the class name the home screen uses, takes the phone's GPS
     * fixes through the served AMap location client (WGS-84 -> GCJ-02 done by the SDK) and the host
     * sends them on to /mapService/exp/uploadGps.
     */
    @Test
    public void gpsFixesReachTheHostAndTheGateway() throws Exception {
        try (Gateway gw = AppHarness.startGateway()) {
            Driver d = MapFlow.signIn(gw, 200);
            DeviceInfo.auditState = 30;   // as the home screen stores the driver's details
            DeviceInfo.isUpGps = true;    // as after starting work
            AppHarness.locate(22.540503, 114.053166);
            BaseLocation.Location here = DeviceInfo.getCurrentLocation();
            assertEquals("a GPS fix", 1, here.getLocType());
            // AMap's GCJ-02 offset in Shenzhen is about 300 m south-east of the GPS point
            assertEquals(22.5375, here.getLat(), 0.002);
            assertEquals(114.0580, here.getLon(), 0.002);
            // its address from AMap's server (the stand-in): the nearest district, Futian
            assertEquals("440304", here.getAreaCode());
            assertEquals("深圳市", here.getCity());
            // the phone keeps reporting (the host sends at most one fix a second); the new client may
            // first hand on the last fix that the earlier client, destroyed with its service, cached
            AppHarness.gpsAt(AppHarness.gpsOn(), 22.540503, 114.053166, () -> OrderRoutes.driverState(gw, d.driverId).has("lastGps")
                    && OrderRoutes.driverState(gw, d.driverId).getAsJsonObject("lastGps").get("lat").getAsDouble() == here.getLat());
            JsonObject sent = OrderRoutes.driverState(gw, d.driverId).getAsJsonObject("lastGps");
            assertEquals(here.getLat(), sent.get("lat").getAsDouble(), 1e-6);
            assertTrue(sent.get("speed").getAsDouble() > 0);
        }
    }

    /**
     * A one-off fix asked through the host (as the sign-in and home screens ask): offline the served
     * client answers once with 13 (network location failed: no cell or Wi-Fi data), which reaches the
     * caller as a failure and leaves the current place as it was.
     */
    @Test
    public void singleFixAnswersTheCaller() throws Exception {
        AppHarness.grantPermissions();
        LocationManager lm = AppHarness.gpsOn();
        final List<Object> answers = new ArrayList<>();
        BaseLocation.Location before = ((AppInterface) RuntimeEnvironment.getApplication()).startSingleLocation(new BaseLocationListener() {
            @Override
            public void onLocationSuccess(BaseLocation.Location location) {
                answers.add(location);
            }

            @Override
            public void onLocationFail(int code, String msg) {
                answers.add(code);
            }
        });
        AppHarness.gpsAt(lm, 22.540503, 114.053166, () -> !answers.isEmpty());
        assertEquals(1, answers.size());
        assertTrue("a failure code (13 here)", answers.get(0) instanceof Integer);
        assertEquals(before.getLat(), DeviceInfo.getCurrentLocation().getLat(), 0);
    }
}
