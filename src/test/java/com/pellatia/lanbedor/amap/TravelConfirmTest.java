/*
 * Covers the order confirm screen, opened with a TravelOrder under "runing_order". It draws the
 * drive route and its length and, after a confirm dialog, sends the grab to the gateway. A driver
 * whose saved auditStatus is too low gets a toast and nothing is sent. When an OrderConfirm
 * countdown is also passed, as from a dispatch, the screen either ignores the order once time runs
 * out or grabs it once after the cool time, depending on the countdown's values. Outcomes are read
 * back from the gateway's order record, waiting with AppHarness.waitFor because the route and the
 * grab answer asynchronously.
 */
package com.pellatia.lanbedor.amap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.pellatia.library.R;
import com.pellatia.library.bean.OrderConfirm;
import com.pellatia.library.bean.TravelOrder;
import com.syrelio.whsj.AppHarness;
import com.syrelio.whsj.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import com.pellatia.library.utils.SharedPreferencesUtils;

import gateway.Driver;
import gateway.Gateway;
import gateway.OrderRoutes;

@RunWith(RobolectricTestRunner.class)
public class TravelConfirmTest {

    /** The grab hall's tap opens the confirm screen: it draws the drive route AMap's server finds and shows its length, and "接单" grabs the order. */
    @Test
    public void confirmScreenShowsTheOrderAndGrabsIt() throws Exception {
        try (Gateway gw = AppHarness.startGateway()) {
            // The Driver is kept for its driverId, which the gateway writes on the order when the
            // grab succeeds.
            Driver d = MapFlow.signIn(gw, 200);
            // Type 21 makes MapFlow.order add the reserve flag to the created order.
            TravelOrder order = MapFlow.order(gw, 21);
            Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.pellatia.lanbedor.amap.ui.TravelConfirmActivity")
                    .putExtra("runing_order", order);
            Activity confirm = AppHarness.open(intent);
            String screen = Screens.describe(confirm);
            assertTrue(screen, screen.contains("市民中心") && screen.contains("深圳北站"));
            // along the known road (stubs/amap-server): 3.56 km north, then 4.75 km north-west
            TextView mileage = confirm.findViewById(com.pellatia.lanbedor.amap.R.id.mileage_tv);
            // The route answer arrives asynchronously, so the text is polled until non-empty
            // before it is compared.
            AppHarness.waitFor("the route answer", () -> mileage.getText().length() > 0);
            // Worked number: 3.56 + 4.75 = 8.31 km along the route, shown as 8.3.
            assertEquals("预计8.3公里", mileage.getText().toString());

            // The tap does not grab at once; it only opens a confirm dialog.
            confirm.findViewById(com.pellatia.lanbedor.amap.R.id.please_order_tv).performClick();
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("是否确认接单？", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
            dialog.findViewById(R.id.tv_ok).performClick();
            // str gives null when driverId is absent, so equals stays false and the wait goes on
            // instead of throwing.
            AppHarness.waitFor("the grab", () -> d.driverId.equals(str(OrderRoutes.order(gw, order.getOrderId()), "driverId")));
        }
    }

    /** A driver whose details are not yet approved (audit status below 25) is told so and nothing is sent. */
    @Test
    public void unapprovedDriverCannotGrab() throws Exception {
        try (Gateway gw = AppHarness.startGateway()) {
            MapFlow.signIn(gw, 200);
            // Overwrites the 30 that MapFlow.signIn saved, putting the driver below the approval
            // threshold of 25.
            SharedPreferencesUtils.save("auditStatus", 20);
            TravelOrder order = MapFlow.order(gw, 21);
            Activity confirm = AppHarness.open(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                    "com.pellatia.lanbedor.amap.ui.TravelConfirmActivity").putExtra("runing_order", order));
            confirm.findViewById(com.pellatia.lanbedor.amap.R.id.please_order_tv).performClick();
            // The toast is posted to the main looper, so it is idled before being read.
            ShadowLooper.idleMainLooper();
            assertEquals("您还没有完善资料，不能接单", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
            // No confirm dialog is shown, so the refusal happens before the grab flow starts.
            assertNull(ShadowDialog.getLatestDialog());
            // The gateway order has no driverId, confirming that no grab request landed.
            assertFalse(OrderRoutes.order(gw, order.getOrderId()).has("driverId"));
        }
    }

    /** A dispatched order (the dispatch popup's countdown carried over) that is not grabbed before the time runs out is ignored. */
    @Test
    public void dispatchedOrderLeftUntilTheEndIsIgnored() throws Exception {
        try (Gateway gw = AppHarness.startGateway()) {
            Driver d = MapFlow.signIn(gw, 200);
            TravelOrder order = MapFlow.order(gw, 20);
            // Arguments in openDispatched's order: total time 4, current timer 2, cool time 0,
            // dispatch category 1, receive model 2.
            openDispatched(order, 4, 2, 0, 1, 2);
            // Once the countdown ends the screen reports the ignore, and the gateway lists the
            // driver under ignoredBy.
            AppHarness.waitFor("the ignore", () -> OrderRoutes.order(gw, order.getOrderId()).has("ignoredBy"));
            // The first entry in ignoredBy is this driver, and no driverId is set, so the order
            // was ignored and not grabbed.
            assertEquals(d.driverId, OrderRoutes.order(gw, order.getOrderId()).getAsJsonArray("ignoredBy").get(0).getAsString());
            assertFalse(OrderRoutes.order(gw, order.getOrderId()).has("driverId"));
        }
    }

    /** Opens the confirm screen for a dispatched order, with the countdown that OrderDispatchFragment carries over. */
    private static void openDispatched(TravelOrder order, int totalTime, int currentTimer, int coolTime, int dispatchCategory, int receiveOrderModel) {
        // Carries the dispatch popup's countdown into the confirm screen, with each field set from
        // the matching argument.
        OrderConfirm countdown = new OrderConfirm(); // as OrderDispatchFragment fills it
        countdown.setTotalTime(totalTime);
        countdown.setCurrentTimer(currentTimer);
        countdown.setFinalCoolTime(coolTime);
        countdown.setDispatchCategory(dispatchCategory);
        countdown.setReceiveOrderModel(receiveOrderModel);
        // The countdown restarts from the full total time; currentTimer is passed separately.
        countdown.setCountDownTimes(totalTime);
        // Both extras are needed: the countdown selects the dispatch behaviour and the order
        // supplies what is shown and sent.
        AppHarness.open(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "com.pellatia.lanbedor.amap.ui.TravelConfirmActivity")
                .putExtra("FLAG_ORDER_CONFIRM", countdown).putExtra("runing_order", order));
    }

    /**
     * Returns null for a missing key instead of letting get() return null and getAsString throw.
     */
    private static String str(com.google.gson.JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsString() : null;
    }

    /** An auto-taken dispatched order (dispatch mode, auto model) is grabbed once when the cool time is over. */
    @Test
    public void autoDispatchedOrderIsGrabbedOnce() throws Exception {
        try (Gateway gw = AppHarness.startGateway()) {
            Driver d = MapFlow.signIn(gw, 200);
            TravelOrder order = MapFlow.order(gw, 20);
            // Arguments: total time 5, current timer 0, cool time 1, dispatch category 2, receive
            // model 1.
            openDispatched(order, 5, 0, 1, 2, 1);
            AppHarness.waitFor("the grab", () -> d.driverId.equals(str(OrderRoutes.order(gw, order.getOrderId()), "driverId")));
            long grabbed = System.currentTimeMillis();
            // Waits a further five seconds of real time past the grab, covering the rest of the
            // five-unit countdown, so a repeated grab would be sent before the count.
            AppHarness.waitFor("the countdown's end", () -> System.currentTimeMillis() - grabbed > 5000);
            // Counts gateway requests whose URL ends in /rob; exactly one proves the auto grab
            // fired once and was not repeated by the running countdown.
            assertEquals(1, gw.received().stream().filter(r -> r.url.endsWith("/rob")).count());
        }
    }
}
