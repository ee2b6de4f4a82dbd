/*
 * Checks how trip fixes handed to the application reach the gateway's GPS upload. Each test puts
 * the driver on an accepted order whose trip screen opens from home. It then feeds fixes through
 * the AppInterface the application implements. Fixes are spaced more than a second apart because
 * the app keeps at most one a second. uploads() filters the gateway's log down to GPS upload
 * requests, in the order received.
 */
package com.pellatia.lanbedor.order;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.pellatia.lanbedor.order.ui.activity.OrderTravelActivity;
import com.pellatia.library.appinterface.AppInterface;
import com.pellatia.library.bean.BaseLocation;
import com.syrelio.whsj.AppHarness;

import gateway.Driver;
import gateway.Gateway;
import gateway.OrderRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class OrderLocationTest {
    private Gateway gw;

    @Before
    public void start() throws Exception {
        gw = AppHarness.startGateway();
    }

    @After
    public void stop() {
        OrderFlow.tearDown();
        gw.close();
    }

    private static BaseLocation.Location fix(double lat, double lon) {
        BaseLocation.Location l = new BaseLocation.Location();
        l.setLat(lat);
        l.setLon(lon);
        // Each fix carries the wall-clock time of its creation, and the tests space their calls by
        // over 1.1 s, so consecutive fixes differ by more than a second.
        l.setLocTime(System.currentTimeMillis());
        return l;
    }

    /** The driver's accepted order (status 10), its trip screen opened from home; gives the order's id. */
    private String onTrip(Driver d) {
        JsonObject f = new JsonObject();
        f.addProperty("orderStatus", 10);
        f.addProperty("driverId", d.driverId);
        String id = OrderRoutes.createOrder(gw, f).get("orderId").getAsString();
        // homeListening comes first; the trip screen is then the one the home screen starts for
        // the driver's status-10 order.
        OrderFlow.next(OrderFlow.homeListening(gw, d), OrderTravelActivity.class);
        return id;
    }

    @Test
    public void tripFixesGoToTheGatewayWithTheOrderAndAreSentOnce() {
        Driver d = OrderFlow.signIn(gw, 200);
        String id = onTrip(d);

        // what LocationService hands the host application on each fix
        AppInterface host = (AppInterface) RuntimeEnvironment.getApplication();
        host.uploadLocation(fix(22.5440, 114.0581));
        // Waits for the reply as well as the request, since clearing the sent fix depends on the
        // reply.
        OrderFlow.waitFor("first upload answered", () -> uploads().size() == 1 && uploads().get(0).reply != null);
        // LocationService reports a fix every few seconds; the app keeps at most one a second
        long first = System.currentTimeMillis();
        OrderFlow.waitFor("the next fix", () -> System.currentTimeMillis() - first > 1100);
        host.uploadLocation(fix(22.5452, 114.0590));
        OrderFlow.waitFor("second upload", () -> uploads().size() == 2);

        List<Gateway.Received> up = uploads();
        assertEquals(id, up.get(0).dataObject().get("orderId").getAsString());
        // the first reply echoed its path, so the app cleared the sent fix: the second carries one
        assertEquals(1, up.get(1).dataObject().getAsJsonArray("gpsList").size());
        assertEquals(22.5452, up.get(1).dataObject().getAsJsonArray("gpsList").get(0).getAsJsonObject().get("lat").getAsDouble(), 1e-9);
        assertEquals(2, OrderRoutes.driverState(gw, d.driverId).get("gpsCount").getAsInt());
    }

    @Test
    public void aFixTakenWhileAnUploadIsOnItsWayGoesWithTheNext() {
        onTrip(OrderFlow.signIn(gw, 200));

        AppInterface host = (AppInterface) RuntimeEnvironment.getApplication();
        host.uploadLocation(fix(22.5440, 114.0581));
        // the next fix comes before the app has read the gateway's answer to the upload
        long first = System.currentTimeMillis();
        // Sleeps instead of calling OrderFlow.waitFor, which idles the main looper on each pass,
        // so the main looper is left alone while the first upload reaches the gateway.
        while (System.currentTimeMillis() - first < 1100 || uploads().isEmpty()) {
            if (System.currentTimeMillis() - first > 15_000) throw new AssertionError("no upload");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        host.uploadLocation(fix(22.5452, 114.0590));
        long second = System.currentTimeMillis();
        OrderFlow.waitFor("the next fix", () -> System.currentTimeMillis() - second > 1100);
        host.uploadLocation(fix(22.5460, 114.0601));

        // Passes once any upload's gpsList holds the 22.5452 fix, meaning the fix from the
        // in-flight moment is sent later rather than dropped. The match relies on Gson writing the
        // latitude as "lat":22.5452 followed by a comma.
        OrderFlow.waitFor("the fix taken during the upload at the gateway", () -> uploads().stream()
                .anyMatch(r -> r.dataObject().getAsJsonArray("gpsList").toString().contains("\"lat\":22.5452,")));
    }

    private List<Gateway.Received> uploads() {
        return gw.received().stream().filter(r -> r.url.equals("/mapService/exp/uploadGps")).collect(Collectors.toList());
    }
}
