/*
 * Drives the order-receiving settings screen against a local gateway. A signed-in driver opens it
 * from the home screen, turns on automatic receiving and saves, and a fresh copy of the screen
 * must then show the saved value. Each test starts its own gateway in start, and stop tears down
 * the app-side flow state before closing that gateway.
 */
package com.pellatia.lanbedor.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;

import com.google.gson.JsonObject;
import com.pellatia.lanbedor.order.ui.activity.OrderToSettingActivity;
import com.syrelio.whsj.AppHarness;

import gateway.Driver;
import gateway.Gateway;
import gateway.OrderRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OrderSettingTest {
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

    @Test
    public void autoAcceptIsSavedAndReadBack() throws Exception {
        Driver d = OrderFlow.signIn(gw, 200);
        Activity home = OrderFlow.openHome();
        // Waits until the home screen's running-order request reaches the gateway before tapping
        // the settings entry; the match is on the path's end, so any prefix passes.
        OrderFlow.waitFor("details", () -> gw.received().stream().anyMatch(r -> r.url.endsWith("/driver/runningOrder")));
        home.findViewById(R.id.ll_order_setting).performClick();
        Activity settings = OrderFlow.next(home);
        assertTrue(settings instanceof OrderToSettingActivity);
        OrderFlow.waitFor("settings loaded", () -> gw.received().stream().anyMatch(r -> r.url.equals("/driver/exp/personal/orderReceiveSetting")));
        CompoundButton auto = settings.findViewById(R.id.tv_order_set_switch);
        OrderFlow.waitFor("switch shown", () -> auto.isShown());
        // The switch starts unchecked, so the single click below turns it on and the save must
        // carry autoReceive 1.
        assertFalse(auto.isChecked());
        auto.performClick();
        // Runs the tasks the click posted on the main looper before the save button is pressed.
        ShadowLooper.idleMainLooper();
        settings.findViewById(R.id.bt_order_saveset).performClick();
        // The save is checked twice: in the gateway's stored driver setting, and in the saved
        // request's body, whose rideTypeReceive list must hold two entries.
        OrderFlow.waitFor("saved", () -> OrderRoutes.driverState(gw, d.driverId).getAsJsonObject("setting").get("autoReceive").getAsInt() == 1);
        JsonObject saved = gw.awaitReceived("/driver/exp/personal/saveOrderReceiveSetting", 0).dataObject();
        assertEquals(2, saved.getAsJsonArray("rideTypeReceive").size());

        // A new settings screen loads the setting back from the gateway, and the test ends only
        // once its switch shows checked.
        Activity again = OrderFlow.open(new android.content.Intent(home, OrderToSettingActivity.class));
        CompoundButton autoAgain = again.findViewById(R.id.tv_order_set_switch);
        OrderFlow.waitFor("read back", autoAgain::isChecked);
    }
}
