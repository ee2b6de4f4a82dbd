/*
 * Runs a driver's trip screens against a local gateway whose stored order and driver records the
 * tests both feed and inspect. A trip opens from the home screen's running-order check, and each
 * slide success moves the order one status step from pickup to payment, with the gateway's record
 * read back after each step. Other tests cover a step the server refuses, stopping work from the
 * trip-end screen, cancelling a reservation, changing a chartered trip's destination and showing a
 * reservation's start date. Each test gets its own gateway, closed after the app-side flow is torn
 * down.
 */
package com.pellatia.lanbedor.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import android.content.Intent;

import com.google.gson.Gson;
import com.lanbedor.ws_recorder.db.DBHelper;
import com.google.gson.JsonObject;
import com.pellatia.lanbedor.order.bean.mqtt.OrderConfirmChargeResp;
import com.pellatia.lanbedor.order.ui.activity.OrderTravelActivity;
import com.pellatia.lanbedor.order.ui.activity.OrderTravelEndActivity;
import com.pellatia.library.widget.slideview.SlideState;
import com.pellatia.library.widget.slideview.TravelSlideView;
import com.syrelio.whsj.AppHarness;
import com.syrelio.whsj.Screens;

import gateway.Driver;
import gateway.Gateway;
import gateway.OrderRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import com.amap.api.navi.AMapNavi;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderTripTest {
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

    /** A driver with an order already taken: the home screen's running-order check opens the trip. */
    private OrderTravelActivity tripFromHome(Driver d, String orderId) {
        // Home starts listening for the signed-in driver and, on finding the driver's running
        // order, starts the trip screen, which is then returned.
        Activity home = OrderFlow.homeListening(gw, d);
        return OrderFlow.next(home, OrderTravelActivity.class);
    }

    /**
     * Creates an order in the gateway's store at status 10, assigned to the driver, and returns
     * the id the gateway gave it.
     */
    private String takenOrder(Driver d) {
        JsonObject f = new JsonObject();
        f.addProperty("orderStatus", 10);
        f.addProperty("driverId", d.driverId);
        return OrderRoutes.createOrder(gw, f).get("orderId").getAsString();
    }

    private static TravelSlideView slide(Activity trip) {
        return trip.findViewById(R.id.travel_slideview);
    }

    /** The slide gesture's success, as TravelSlideView reports it to the screen. */
    private static void slideOn(OrderTravelActivity trip) {
        // Hands the screen the slide's current state, so the screen runs the step that state
        // belongs to rather than one picked by the test.
        trip.doSlideViewSuccess(slide(trip).getSlideState());
    }

    private int status(String id) {
        // Reads the status from the gateway's stored order, not from the app, so assertions see
        // what the app's requests changed.
        return OrderRoutes.order(gw, id).get("orderStatus").getAsInt();
    }

    @Test
    public void tripRunsFromPickupToPaymentQrCode() throws Exception {
        Driver d = OrderFlow.signIn(gw, 300);
        String id = takenOrder(d);
        OrderRoutes.order(gw, id).addProperty("orderPrice", 1500); // the price at the stop of charging: 15.00
        OrderTravelActivity trip = tripFromHome(d, id);
        // An order at status 10 opens with the slide at the arrive-at-passenger step.
        assertEquals(SlideState.ARRIVE_PASSENGER, slide(trip).getSlideState());
        // the navigation button starts the built-in navigation: its route reaches the app's navigation listener
        trip.findViewById(R.id.travel_nav).performClick();
        // Polls until AMap's navigation instance holds a computed path.
        OrderFlow.waitFor("the navigation route", () -> AMapNavi.getInstance(trip).getNaviPath() != null);
        assertNull("the shared route was worked out", OrderFlow.shownBaseDialog("算路失败"));

        // Each slide moves the order one step: 10 to 20 on arrival, 30 once charging starts after
        // its dialog, 40 when charging stops, 50 after the bill is confirmed and 60 once the
        // passenger has paid.
        slideOn(trip);
        OrderFlow.waitFor("arrived", () -> slide(trip).getSlideState() == SlideState.START_COUNT);
        assertEquals(20, status(id));

        slideOn(trip);
        OrderFlow.confirmDialog("计费");
        OrderFlow.waitFor("charging", () -> slide(trip).getSlideState() == SlideState.ARRIVE_END);
        assertEquals(30, status(id));

        slideOn(trip);
        OrderFlow.confirmDialog("到达目的地");
        OrderFlow.waitFor("charging stopped", () -> slide(trip).getSlideState() == SlideState.START_PAY);
        assertEquals(40, status(id));
        System.out.println(Screens.describe(trip));
        // the fee-confirm screen: the taxi's meter, the total and the confirm slide
        for (int view : new int[]{R.id.payinfo_taxi_money, R.id.payinfo_total_amount, R.id.travel_slideview}) {
            // The resource entry name is the failure message, so a hidden view is named in the
            // report.
            assertTrue(trip.getResources().getResourceEntryName(view), trip.findViewById(view).isShown());
        }

        // the taxi's meter and the reduction: the screen totals 15.00 + 71.20 - 6.20
        ((android.widget.EditText) trip.findViewById(R.id.payinfo_taxi_money)).setText("71.20");
        ((android.widget.EditText) trip.findViewById(R.id.payinfo_reduction_money_et)).setText("6.20");
        // Worked through: orderPrice 1500 is 15.00, plus the meter's 71.20, minus the 6.20
        // reduction, gives 80.00, shown here as 80, while the end screen shows 80.00.
        assertEquals("80", ((TextView) trip.findViewById(R.id.payinfo_total_amount)).getText().toString());
        slideOn(trip);
        OrderFlow.confirmDialog("核对账单");
        OrderTravelEndActivity end = OrderFlow.next(trip, OrderTravelEndActivity.class);
        assertEquals(50, status(id));
        assertEquals("80.00", ((TextView) end.findViewById(R.id.travel_end_ordermoney)).getText().toString());
        // the trip's audio, recorded from the start of charging, is stored under the order
        OrderFlow.waitFor("the trip's recording stored", () -> new DBHelper(RuntimeEnvironment.getApplication()).getRecordList(id).size() == 1);
        // The meter fee reaches confirmCharge in hundredths, 71.20 becoming 7120, the same scale
        // as orderPrice 1500 for 15.00.
        assertEquals(7120, gw.awaitReceived("/carOrder/exp/confirmCharge", 1000).dataObject().get("meterFee").getAsDouble(), 0);
        System.out.println(Screens.describe(end));
        ImageView qr = end.findViewById(R.id.iv_qrcode);
        // The QR image is set after the end screen opens, so the test polls for its drawable.
        OrderFlow.waitFor("payment QR code", () -> qr.getDrawable() != null);
        // The gateway's count of the driver's orders is 1 after this single trip.
        assertEquals(1, OrderRoutes.driverState(gw, d.driverId).get("ordersTotal").getAsInt());

        // Marking the order paid on the gateway side makes the end screen finish, and the order
        // reaches status 60.
        OrderRoutes.passengerPays(gw, id);
        OrderFlow.waitFor("paid: back to listening", end::isFinishing);
        assertEquals(60, status(id));
    }

    @Test
    public void stepOutOfOrderIsRefusedAndTheTripReloads() {
        Driver d = OrderFlow.signIn(gw, 200);
        String id = takenOrder(d);
        OrderTravelActivity trip = tripFromHome(d, id);
        // the passenger's side already recorded the arrival (another device of the driver)
        OrderRoutes.order(gw, id).addProperty("orderStatus", 20);
        // Drops the requests recorded so far, so the searches below only see what this slide
        // sends.
        gw.clearReceived();
        // The slide is still at the arrive step, so the app sends arrive for a status the gateway
        // has already moved past.
        slideOn(trip);
        OrderFlow.waitFor("running order reloaded", () -> gw.received().stream().anyMatch(r -> r.url.equals("/carOrder/exp/driver/runningOrder")));
        OrderFlow.waitFor("slide at the server's state", () -> slide(trip).getSlideState() == SlideState.START_COUNT);
        // The arrive reply carries code -17002 and the gateway's status stays 20, so the slide's
        // new state comes from the reloaded running order.
        assertEquals(-17002, gw.received().stream().filter(r -> r.url.equals("/carOrder/exp/arrive")).findFirst().get().reply.code);
        assertEquals(20, status(id));
    }

    @Test
    public void stopWorkFromTheTripEnd() {
        Driver d = OrderFlow.signIn(gw, 200);
        // operationStatus 0 is the value the start-work test reads once a driver is on duty;
        // stopping work here must turn it into -1.
        OrderRoutes.driverState(gw, d.driverId).addProperty("operationStatus", 0);
        OrderFlow.startOrderService();
        // The end screen opens directly with a charge result built from JSON: order 9, orderPrice
        // 2350 and a QR code URL served by this gateway; the extra's key is confirm_charce as
        // spelled.
        OrderConfirmChargeResp paid = new Gson().fromJson("{\"orderId\":\"9\",\"orderPrice\":2350,\"orderType\":20,\"qrCodeUrl\":\""
                + gw.baseUrl() + "/pay/9\",\"ordersTotal\":3}", OrderConfirmChargeResp.class);
        Activity end = OrderFlow.open(new Intent(RuntimeEnvironment.getApplication(), OrderTravelEndActivity.class).putExtra("confirm_charce", paid));
        System.out.println(Screens.describe(end));
        assertEquals("收车", ((TextView) end.findViewById(R.id.travel_end_workout)).getText().toString());
        // Tapping the stop-work button opens home and finishes the end screen.
        end.findViewById(R.id.travel_end_workout).performClick();
        Activity home = OrderFlow.next(end, com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity.class);
        assertTrue(end.isFinishing());
        assertEquals(-1, OrderRoutes.driverState(gw, d.driverId).get("operationStatus").getAsInt());
        assertNotNull(home);
    }

    @Test
    public void driverCancelsAReservationBeforePickup() {
        Driver d = OrderFlow.signIn(gw, 200);
        JsonObject f = new JsonObject();
        // A reservation (orderType 21) starting an hour ahead, 3,600,000 ms from now, and still
        // before pickup at status 10; the trip screen must show a cancel entry in its top-right
        // view.
        f.addProperty("orderType", 21);
        f.addProperty("orderStatus", 10);
        f.addProperty("driverId", d.driverId);
        f.addProperty("reserveStartTime", System.currentTimeMillis() + 3_600_000);
        String id = OrderRoutes.createOrder(gw, f).get("orderId").getAsString();
        OrderTravelActivity trip = tripFromHome(d, id);
        TextView cancel = trip.findViewById(R.id.tv_top_right);
        assertTrue(cancel.isShown());
        assertEquals("取消订单", cancel.getText().toString());
        // Cancelling takes two dialogs: one to confirm before the request, and one after the
        // gateway has set status -10; closing the second finishes the trip screen.
        cancel.performClick();
        OrderFlow.confirmDialog("确认要取消订单吗");
        OrderFlow.waitFor("cancelled", () -> status(id) == -10);
        OrderFlow.confirmDialog("您取消订单了");
        OrderFlow.waitFor("back home", trip::isFinishing);

        // Afterwards the driver's operationStatus is 0, the on-duty value seen in the start-work
        // test.
        assertEquals(0, OrderRoutes.driverState(gw, d.driverId).get("operationStatus").getAsInt());
    }

    @Test
    public void charteredTripChangesItsDestination() {
        Driver d = OrderFlow.signIn(gw, 200);
        JsonObject f = new JsonObject();
        // A chartered order (orderType 70) already at status 30, past pickup.
        f.addProperty("orderType", 70);
        f.addProperty("orderStatus", 30);
        f.addProperty("driverId", d.driverId);
        String id = OrderRoutes.createOrder(gw, f).get("orderId").getAsString();
        OrderTravelActivity trip = tripFromHome(d, id);
        // opened at charging, an express trip without a waiting fee: its fee rows hide, not the screen
        assertTrue(slide(trip).isShown());

        trip.findViewById(R.id.modify_end_address).performClick();
        // Robolectric records the start-for-result instead of running it, and the test answers it
        // below with receiveResult, as the search screen would.
        Intent search = org.robolectric.Shadows.shadowOf(trip).getNextStartedActivityForResult().intent;
        assertEquals("com.pellatia.lanbedor.feature.ui.activity.FeatureSearchActivity", search.getComponent().getClassName());
        // the search screen's answer: the chosen place
        com.pellatia.library.bean.resp.SearchBean place = new com.pellatia.library.bean.resp.SearchBean();
        place.setName("宝安机场");
        place.setLat(22.6393);
        place.setLon(113.8107);
        place.setAdCode("440306");
        // SEARCH_RESULST is the key the screen reads, spelled as it stands.
        org.robolectric.Shadows.shadowOf(trip).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("SEARCH_RESULST", place));
        // Polls the gateway's stored order until its endAddr is the chosen name, then checks the
        // latitude within 1e-9 and the screen's end field.
        OrderFlow.waitFor("destination changed", () -> "宝安机场".equals(OrderRoutes.order(gw, id).get("endAddr").getAsString()));
        assertEquals(22.6393, OrderRoutes.order(gw, id).getAsJsonObject("endPoint").get("lat").getAsDouble(), 1e-9);
        assertEquals("宝安机场", ((TextView) trip.findViewById(R.id.payinfo_end)).getText().toString());
    }

    @Test
    public void reservationOnTheSameDayNextMonthIsNotToday() {
        Driver d = OrderFlow.signIn(gw, 200);
        // 09:30 on today's day number in the next month that has it
        java.util.Calendar at = java.util.Calendar.getInstance();
        int day = at.get(java.util.Calendar.DAY_OF_MONTH);
        // The day is set to 1 before adding months because Calendar.add clamps an overlong day:
        // one month after 31 January would give the end of February. Stepping from the 1st keeps
        // adding months until one has the day, so 31 January leads to 31 March.
        at.set(java.util.Calendar.DAY_OF_MONTH, 1);
        do at.add(java.util.Calendar.MONTH, 1); while (at.getActualMaximum(java.util.Calendar.DAY_OF_MONTH) < day);
        at.set(java.util.Calendar.DAY_OF_MONTH, day);
        at.set(java.util.Calendar.HOUR_OF_DAY, 9);
        at.set(java.util.Calendar.MINUTE, 30);
        at.set(java.util.Calendar.SECOND, 0);
        // the gateway writes the start time in GMT+8, the app reads it in the device's zone
        java.util.Calendar gmt8 = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("GMT+8:00"));
        // clear() drops the current time's fields, so the milliseconds are exactly 09:30:00.000 in
        // GMT+8 on that date.
        gmt8.clear();
        gmt8.set(at.get(java.util.Calendar.YEAR), at.get(java.util.Calendar.MONTH), day, 9, 30, 0);
        JsonObject f = new JsonObject();
        f.addProperty("orderType", 21);
        f.addProperty("orderStatus", 10);
        f.addProperty("driverId", d.driverId);
        f.addProperty("reserveStartTime", gmt8.getTimeInMillis());
        String id = OrderRoutes.createOrder(gw, f).get("orderId").getAsString();
        OrderTravelActivity trip = tripFromHome(d, id);
        // The expected text is 09:30 in the device's zone, with month and day not zero-padded, so
        // the screen must show the wall-clock time the gateway wrote rather than a converted one.
        String expected = new java.text.SimpleDateFormat("M月d日 HH:mm 出发", java.util.Locale.CHINA).format(at.getTime());
        assertEquals(expected, ((TextView) trip.findViewById(R.id.travel_info)).getText().toString());
    }
}
