/*
 * Checks the home screen's start-work button against a local gateway. A tap runs the gateway's
 * checks and puts the driver on duty, a double tap takes the driver off, and a pending safety
 * statement or face check stops the tap short of starting work. Duty state is read from the
 * gateway's stored driver record, where operationStatus is 0 on duty and -1 off, and the button's
 * label is compared as a second view of the same state.
 */
package com.pellatia.lanbedor.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.syrelio.whsj.AppHarness;

import gateway.Driver;
import gateway.Gateway;
import gateway.OrderExtraRoutes;
import gateway.OrderRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OrderWorkTest {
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

    private static String button(Activity home) {
        // Reads the start-work button's label, which the tests compare with the idle and listening
        // texts.
        return ((TextView) home.findViewById(R.id.tv_start_work)).getText().toString();
    }

    @Test
    public void tapStartsWorkAfterTheChecksAndDoubleTapStopsIt() throws Exception {
        Driver d = OrderFlow.signIn(gw, 200);
        Activity home = OrderFlow.openHome();
        OrderFlow.runOrderService(home);
        OrderFlow.waitFor("details", () -> gw.received().stream().anyMatch(r -> r.url.endsWith("/driver/runningOrder")));
        assertEquals("点击出车", button(home));

        home.findViewById(R.id.tv_start_work).performClick();
        OrderFlow.waitFor("working", () -> "接单中...".equals(button(home)));
        assertEquals(0, OrderRoutes.driverState(gw, d.driverId).get("operationStatus").getAsInt());
        // The startWork request carries a GPS list, and the first fix in it must have areaCode
        // 440304.
        assertEquals("440304", gw.awaitReceived("/driver/exp/startWork", 0).dataObject()
                .getAsJsonArray("gpsList").get(0).getAsJsonObject().get("areaCode").getAsString());
        // Exactly one face-need check names startWork as its interface, so the start tap asks once
        // before starting.
        assertEquals(1, gw.received().stream().filter(r -> r.url.equals("/driver/exp/auth/isNeedFace")
                && r.dataObject().get("interfaceUri").getAsString().equals("/driver/exp/startWork")).count());

        // Two taps with the main looper run between them form the double tap that stops work;
        // idling runs what the first tap posted before the second.
        home.findViewById(R.id.tv_start_work).performClick();
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.tv_start_work).performClick();
        OrderFlow.waitFor("off work", () -> "点击出车".equals(button(home)));
        assertEquals(-1, OrderRoutes.driverState(gw, d.driverId).get("operationStatus").getAsInt());
    }

    @Test
    public void pendingSafetyStatementOrFaceCheckComesBeforeWork() throws Exception {
        Driver d = OrderFlow.signIn(gw, 200);
        Activity home = OrderFlow.openHome();
        OrderFlow.runOrderService(home);
        OrderFlow.waitFor("details", () -> gw.received().stream().anyMatch(r -> r.url.endsWith("/driver/runningOrder")));
        // Drains every activity started so far, so the peeks below see only activities started by
        // the later taps.
        while (shadowOf(home).getNextStartedActivity() != null) { }

        // A statement URL on the gateway makes the tap open the web screen with that URL instead
        // of starting work.
        OrderExtraRoutes.setStatement(gw, d.driverId, gw.baseUrl() + "/statement.html");
        home.findViewById(R.id.tv_start_work).performClick();
        OrderFlow.waitFor("statement page", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals("com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity", page.getComponent().getClassName());
        assertEquals(gw.baseUrl() + "/statement.html", page.getStringExtra("url"));

        // Clearing the statement and setting faceState -90004 moves the block to the face-check
        // tips screen; no startWork request is sent and the label stays idle.
        OrderExtraRoutes.setStatement(gw, d.driverId, null);
        OrderRoutes.driverState(gw, d.driverId).addProperty("faceState", -90004);
        home.findViewById(R.id.tv_start_work).performClick();
        OrderFlow.waitFor("face verification", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent face = shadowOf(home).getNextStartedActivity();
        assertEquals("com.pellatia.lanbedor.order.ui.activity.auth.UserFaceVerifyTipsActivity", face.getComponent().getClassName());
        assertFalse(gw.received().stream().anyMatch(r -> r.url.equals("/driver/exp/startWork")));
        assertEquals("点击出车", button(home));

        // on a device with a front camera the face check passes and the driver goes on duty
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true);
        // The tips screen is opened from the captured intent, since the shadow only records it.
        // Its scan button sends the face result, the driver goes on duty and the tips screen
        // finishes.
        Activity tips = AppHarness.open(face);
        tips.findViewById(R.id.tv_start_scan).performClick();
        OrderFlow.waitFor("working", () -> "接单中...".equals(button(home)));
        assertEquals(0, gw.awaitReceived("/driver/exp/auth/sendFaceIdRecognitionResult", 0).dataObject().get("isSuccess").getAsInt());
        assertTrue(tips.isFinishing());
    }
}
