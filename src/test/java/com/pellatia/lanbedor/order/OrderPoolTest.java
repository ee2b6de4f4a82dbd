/*
 * Exercises the reservation hall. A reserved order is created on the gateway, the driver opens the
 * hall from home, and the first row's receive button is tapped and confirmed. One test follows a
 * successful grab into the trip screen and compares its start time with the hall's. The other
 * marks the order taken by another driver after the list shows it, and expects a refusal toast.
 */
package com.pellatia.lanbedor.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pellatia.lanbedor.order.ui.activity.OrderGrabHallActivity;
import com.pellatia.lanbedor.order.ui.activity.OrderTravelActivity;
import com.syrelio.whsj.AppHarness;
import com.syrelio.whsj.Screens;

import gateway.Driver;
import gateway.Gateway;
import gateway.OrderRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderPoolTest {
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

    private String reservation(String from, double lat, double lon) {
        JsonObject f = new JsonObject();
        JsonObject at = new JsonObject();
        at.addProperty("lat", lat);
        at.addProperty("lon", lon);
        f.addProperty("orderType", 21);
        f.addProperty("startAddr", from);
        f.add("startPoint", at);
        // reserveStartTime is in epoch milliseconds, one hour (3,600,000 ms) after now, giving the
        // hall and the trip screen a clock time to show.
        f.addProperty("reserveStartTime", System.currentTimeMillis() + 3_600_000L);
        return OrderRoutes.createOrder(gw, f).get("orderId").getAsString();
    }

    private static boolean shown(RecyclerView list) {
        // True only once the first row is laid out and holds a receive button, so the click in
        // grabFirst has a target.
        return list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.bt_receive_order) != null;
    }

    private static void grabFirst(Activity hall) {
        RecyclerView list = hall.findViewById(R.id.recyclerView);
        OrderFlow.waitFor("reserved orders", () -> shown(list));
        list.getChildAt(0).findViewById(R.id.bt_receive_order).performClick();
        // The grab goes through the app's confirmation dialog; confirmDialog waits for it to show
        // and taps its positive button.
        OrderFlow.confirmDialog("是否确认接单");
    }

    @Test
    public void reservedOrderIsGrabbedFromThePoolAndOpensTheTrip() throws Exception {
        Driver d = OrderFlow.signIn(gw, 200);
        String id = reservation("机场T3", 22.6393, 113.8107);
        Activity home = OrderFlow.homeListening(gw, d);
        home.findViewById(R.id.fragment_order_grab).performClick();
        Activity hall = OrderFlow.next(home, OrderGrabHallActivity.class);
        RecyclerView list = hall.findViewById(R.id.recyclerView);
        OrderFlow.waitFor("reserved orders", () -> shown(list));
        System.out.println(Screens.describe(hall));
        assertEquals("机场T3", ((TextView) list.getChildAt(0).findViewById(R.id.tv_starting_address)).getText().toString());
        // straight from the driver at the civic centre to the airport's T3
        assertEquals("距您直线约27.6km", ((TextView) list.getChildAt(0).findViewById(R.id.tv_distance)).getText().toString());
        // The search request must carry area code 440304 for the driver's position.
        assertEquals("440304", gw.awaitReceived("/carOrder/expreserve/driver/reserveOrderSearch", 1000).dataObject().get("areaCode").getAsString());
        String hallTime = ((TextView) list.getChildAt(0).findViewById(R.id.tv_start_time)).getText().toString();

        grabFirst(hall);
        OrderTravelActivity trip = OrderFlow.next(home, OrderTravelActivity.class);
        TextView tripTime = trip.findViewById(R.id.travel_info);
        OrderFlow.waitFor("the trip's start time", () -> tripTime.getText().toString().endsWith("出发"));
        // the same clock time as the hall's ("今天 19:49 出发")
        assertTrue(tripTime.getText().toString(), tripTime.getText().toString().endsWith(hallTime.substring(hallTime.indexOf(' ') + 1)));
        assertEquals(d.driverId, OrderRoutes.order(gw, id).get("driverId").getAsString());
        assertEquals(10, OrderRoutes.order(gw, id).get("orderStatus").getAsInt());
    }

    @Test
    public void reservationTakenMeanwhileIsRefused() {
        Driver d = OrderFlow.signIn(gw, 200);
        String id = reservation("科技园", 22.5405, 113.9540);
        Activity home = OrderFlow.homeListening(gw, d);
        home.findViewById(R.id.fragment_order_grab).performClick();
        Activity hall = OrderFlow.next(home, OrderGrabHallActivity.class);
        RecyclerView list = hall.findViewById(R.id.recyclerView);
        OrderFlow.waitFor("reserved orders", () -> shown(list));
        // Marked taken only after the list shows the order, so the row is still there to tap and
        // the gateway refuses the grab.
        OrderRoutes.order(gw, id).addProperty("orderStatus", 10);
        OrderRoutes.order(gw, id).addProperty("driverId", "someone-else");
        grabFirst(hall);
        OrderFlow.waitFor("refusal shown", () -> "订单已被其他司机抢走".equals(OrderFlow.lastToast()));
        assertEquals("someone-else", OrderRoutes.order(gw, id).get("driverId").getAsString());
    }
}
