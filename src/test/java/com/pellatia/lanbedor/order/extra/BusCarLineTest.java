/*
 * Drives the bus-car line screens against a local gateway whose store holds the driver's lines and
 * their passengers. Lines are published through the form and detail screens or put straight into
 * the store, and passengers book seats on the gateway side. The tests then tap, slide and confirm
 * dialogs on the line's order screen while reading line and passenger status back from the store.
 * Each test starts with permissions granted, a fresh gateway, a signed-in driver and a located
 * device, and the status helpers assume the driver's first stored line is the one under test.
 */
package com.pellatia.lanbedor.order.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pellatia.lanbedor.order.R;
import com.pellatia.library.bean.resp.SearchBean;
import com.syrelio.whsj.AppHarness;
import com.syrelio.whsj.Screens;

import gateway.Driver;
import gateway.Gateway;
import gateway.OrderExtraRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Bus-car passenger lines: publish a line, take or refuse its passengers, run it, show its code. */
@RunWith(RobolectricTestRunner.class)
public class BusCarLineTest {
    private Gateway gw;
    private Driver driver;

    @Before
    public void setUp() throws Exception {
        AppHarness.grantPermissions();
        gw = AppHarness.startGateway();
        driver = AppHarness.signIn(gw, "13800000021", "pw", 300);
        // Gives the device its location fix before any screen opens; the published line's start
        // name comes from that fix.
        ExtraFlow.locate();
    }

    @After
    public void tearDown() {
        gw.close();
    }

    private static SearchBean place(String name, double lat, double lon) {
        // Builds a search result in the form the search screen returns, with area code 440304
        // every time.
        SearchBean b = new SearchBean();
        b.setName(name);
        b.setLat(lat);
        b.setLon(lon);
        b.setAdCode("440304");
        return b;
    }

    /** The publish form (as the home screen opens it) up to the line detail, then publishing. */
    private String publish(String price) {
        // The form's steps run in order: confirm the time picker, pick the end place through the
        // search screen, enter the price, then go on to the detail screen, whose publish tap sends
        // the line.
        Activity form = AppHarness.open(ExtraFlow.screen("com.pellatia.lanbedor.order.ui.activity.OrderPublishLineActivity"));
        ExtraFlow.tap(form.findViewById(R.id.tv_select_time));
        ExtraFlow.tapDialog("确定");
        ExtraFlow.tap(form.findViewById(R.id.tv_end_location));
        Intent search = shadowOf(form).getNextStartedActivity();
        assertEquals("com.pellatia.lanbedor.feature.ui.activity.FeatureSearchActivity", search.getComponent().getClassName());
        // The form asks the search screen for its end place with SRARCH_ADDRESS 2; the key is
        // spelled as it stands.
        assertEquals(2, search.getIntExtra("SRARCH_ADDRESS", 0));
        shadowOf(form).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("SEARCH_RESULST", place("深圳北站", 22.609, 114.029)));
        ((EditText) form.findViewById(R.id.edt_price)).setText(price);
        ExtraFlow.tap(form.findViewById(R.id.tv_publishline));
        Activity detail = AppHarness.next(form);
        System.out.println(Screens.describe(detail));
        ExtraFlow.tap(detail.findViewById(R.id.tv_publishline));
        // Publishing finishes both the detail screen and the form and leaves exactly one line in
        // the gateway store, whose orderId is returned.
        AppHarness.waitFor("the line published", detail::isFinishing);
        assertTrue("the form closes too", form.isFinishing());
        List<JsonObject> lines = OrderExtraRoutes.lines(gw, driver.driverId);
        assertEquals(1, lines.size());
        return lines.get(0).get("orderId").getAsString();
    }

    private static RecyclerView passengers(Activity a) {
        RecyclerView rv = a.findViewById(R.id.travalorder_recyler);
        // Measuring and laying out the list at 480 by 1600 makes it bind view holders; without a
        // layout, findViewHolderForAdapterPosition finds none. Callers call this again after each
        // change so the holders are fresh.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 1600);
        return rv;
    }

    @Test
    public void publishTakePassengersRunTheLineAndShowItsCode() throws Exception {
        Activity home = AppHarness.open(ExtraFlow.screen("com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity").putExtra("head_detail_info", true));
        RecyclerView homeList = home.findViewById(R.id.rvPoolOrder);
        String lineId = publish("38.5");
        // the home's list shows the published line
        AppHarness.waitFor("the line on the home screen", () -> homeList.getAdapter().getItemCount() == 1);
        // The home list gets the same manual layout as the passengers helper before its first row
        // is read.
        homeList.measure(0, 0);
        homeList.layout(0, 0, 480, 1600);
        View row = homeList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("市民中心", ((TextView) row.findViewById(R.id.tv_start_location)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tv_order_time)).getText().toString().endsWith("出发·余3座"));
        JsonObject line = OrderExtraRoutes.lines(gw, driver.driverId).get(0);
        assertEquals("市民中心", line.get("startAddr").getAsString()); // the place AMap's server names at the driver's fix
        assertEquals("深圳北站", line.get("endAddr").getAsString());
        // The price text 38.5 is stored as 3850, in hundredths, and the line has 3 seats.
        assertEquals(3850, line.get("orderMoney").getAsInt());
        assertEquals(3, line.get("seatNum").getAsInt());

        // Two passengers book on the gateway side, one with 1 and one with 2 as the last argument,
        // and the order screen then lists both as waiting for confirmation.
        String first = OrderExtraRoutes.bookSeat(gw, lineId, "13900000001", 1);
        String second = OrderExtraRoutes.bookSeat(gw, lineId, "13900000002", 2);

        Intent open = ExtraFlow.screen("com.pellatia.lanbedor.order.ui.activity.OrderBusCarOrderActivity")
                .putExtra("FLAG_BUSCAR_ORDER_DETAIL", lineId);
        Activity order = AppHarness.open(open);
        AppHarness.waitFor("the passengers", () -> passengers(order).getAdapter().getItemCount() == 2);
        System.out.println(Screens.describe(order));
        // The time line still ends with three seats left while both bookings are unconfirmed.
        assertTrue(((TextView) order.findViewById(R.id.tv_line_time)).getText().toString().endsWith("出发·余3座"));

        // accept the first passenger from the list
        ExtraFlow.tap(passengers(order).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_confirm_order));
        // Accepting removes the passenger from the to-confirm list, so the remaining row at
        // position 0 is the second passenger.
        AppHarness.waitFor("one passenger left to confirm", () -> passengers(order).getAdapter().getItemCount() == 1);
        // the second one is refused from its detail page
        ExtraFlow.tap(passengers(order).findViewHolderForAdapterPosition(0).itemView);
        Activity passenger = AppHarness.next(order);
        ExtraFlow.tap(passenger.findViewById(R.id.tv_cancle_order));
        // Refusing needs the dialog's confirming button; after it, the passenger page finishes and
        // the to-confirm list empties.
        ExtraFlow.tapDialog("我意已决");
        AppHarness.waitFor("the refusal", passenger::isFinishing);
        AppHarness.waitFor("no passenger left to confirm", () -> passengers(order).getAdapter().getItemCount() == 0);

        // the line's boarding code
        ExtraFlow.tap(order.findViewById(R.id.tv_line_qrcode));
        // Only the QR code request reaching the gateway within 5000 is checked here.
        assertNotNull(gw.awaitReceived("/carOrder/buscar/getOrderQrCode", 5000));

        // run the line: start (seats left -> "不等了"), passenger aboard, arrived, finish
        ExtraFlow.slide(order.findViewById(R.id.order_slideview));
        // Starting with seats still free asks in a dialog. Confirming moves the line to status 10
        // and the list to the confirmed passenger, whose button turns to the boarding step.
        ExtraFlow.tapDialog("不等了");
        AppHarness.waitFor("the line under way", () -> lineStatus() == 10);
        AppHarness.waitFor("the confirmed passenger", () -> passengers(order).getAdapter().getItemCount() == 1
                && "乘客上车".contentEquals(confirmButton(order).getText()));

        ExtraFlow.tap(passengers(order).findViewHolderForAdapterPosition(0).itemView);
        Activity page = AppHarness.next(order);
        ExtraFlow.tap(page.findViewById(R.id.payment_code));
        // The payment code button starts the unpaid-QR screen, which is opened; the passenger page
        // is then finished before the order screen's buttons are used.
        Intent pay = AppHarness.started(page);
        assertEquals("com.pellatia.lanbedor.order.ui.activity.OrderUnpaidQRCodeActivity", pay.getComponent().getClassName());
        AppHarness.open(pay);
        page.finish();

        // The same row button runs each passenger step, boarding and then arrival, after which the
        // first passenger's status is 60.
        ExtraFlow.tap(confirmButton(order));
        AppHarness.waitFor("passenger aboard", () -> "到达目的地".contentEquals(confirmButton(order).getText()));
        ExtraFlow.tap(confirmButton(order));
        AppHarness.waitFor("passenger arrived", () -> passengerStatus(first) == 60);
        // Once the confirmed passenger has arrived, the finishing slide opens the finished-line
        // screen for this line, which shows the start and end names and the 38.5 actually
        // received.
        ExtraFlow.slide(order.findViewById(R.id.order_slideview));
        Intent done = AppHarness.started(order);
        assertEquals("com.pellatia.lanbedor.order.ui.activity.OrderBusCarMsgActivity", done.getComponent().getClassName());
        assertEquals(lineId, done.getStringExtra("FLAG_BUSCAR_ORDER_DETAIL"));
        Activity finished = AppHarness.open(done);
        AppHarness.waitFor("the finished line", () -> "市民中心".equals(((TextView) finished.findViewById(R.id.tv_start_location)).getText().toString()));
        assertEquals("深圳北站", ((TextView) finished.findViewById(R.id.tv_end_location)).getText().toString());
        assertEquals("实际入账：38.5元", ((TextView) finished.findViewById(R.id.tv_actual_price)).getText().toString());
        // Afterwards the line is at status 20 and the refused passenger at -20.
        assertEquals(20, lineStatus());
        assertEquals(-20, passengerStatus(second));
    }

    @Test
    public void refusalsOfTheServerAreShown() throws Exception {
        String lineId = publish("30");
        // a second line while one is open
        Activity form = AppHarness.open(ExtraFlow.screen("com.pellatia.lanbedor.order.ui.activity.OrderPublishLineActivity"));
        ExtraFlow.tap(form.findViewById(R.id.tv_select_time));
        ExtraFlow.tapDialog("确定");
        ExtraFlow.tap(form.findViewById(R.id.tv_end_location));
        Intent search = shadowOf(form).getNextStartedActivity();
        shadowOf(form).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("SEARCH_RESULST", place("前海", 22.52, 113.89)));
        ((EditText) form.findViewById(R.id.edt_price)).setText("20");
        ExtraFlow.tap(form.findViewById(R.id.tv_publishline));
        Activity detail = AppHarness.next(form);
        // the driver's platform-fee package has ended: the package page is offered
        JsonObject ended = new JsonObject();
        ended.addProperty("driverId", driver.driverId);
        ended.addProperty("cityName", "深圳市");
        ended.addProperty("endDate", "2020-01-31 23:59:59");
        // An entry for this driver in the gateway's vips table, with an end date already past,
        // makes the publish tap show the package dialog; confirming it starts the contract screen.
        gw.store().table("vips").put("ended", ended);
        ExtraFlow.tap(detail.findViewById(R.id.tv_publishline));
        AppHarness.waitFor("the package ended", () -> ExtraFlow.inDialog("您的平台费包干已到期，请续费后再发布线路") != null);
        ExtraFlow.tapDialog("确定");
        assertEquals("com.pellatia.lanbedor.feature.ui.activity.FeatureContractActivity", AppHarness.started(detail).getComponent().getClassName());
        // Removing the entry lets the same tap reach the open-line refusal, shown as a toast; the
        // detail screen stays open and the store still holds one line.
        gw.store().table("vips").remove("ended");
        ExtraFlow.tap(detail.findViewById(R.id.tv_publishline));
        AppHarness.waitFor("the refusal", () -> "您还有未完成的线路".equals(AppHarness.toast()));
        assertFalse(detail.isFinishing());
        assertEquals(1, OrderExtraRoutes.lines(gw, driver.driverId).size());

        // starting with no confirmed passenger
        String p = OrderExtraRoutes.bookSeat(gw, lineId, "13900000003", 1);
        Activity order = AppHarness.open(ExtraFlow.screen("com.pellatia.lanbedor.order.ui.activity.OrderBusCarOrderActivity")
                .putExtra("FLAG_BUSCAR_ORDER_DETAIL", lineId));
        AppHarness.waitFor("the passenger", () -> passengers(order).getAdapter().getItemCount() == 1);
        // With the only passenger unconfirmed, starting is refused in a dialog and the line stays
        // at status 0.
        ExtraFlow.slide(order.findViewById(R.id.order_slideview));
        ExtraFlow.tapDialog("不等了");
        AppHarness.waitFor("the server's refusal", () -> ExtraFlow.inDialog("暂无已确认的乘客，不能出发") != null);
        ExtraFlow.tapDialog("我知道了");
        assertEquals(0, lineStatus());

        // finishing before the passenger has arrived
        ExtraFlow.tap(confirmButton(order));
        // The row's button accepts the passenger (status 40), after which starting succeeds and
        // the slide's title turns to the finish step.
        AppHarness.waitFor("accepted", () -> passengerStatus(p) == 40);
        ExtraFlow.slide(order.findViewById(R.id.order_slideview));
        ExtraFlow.tapDialog("不等了");
        AppHarness.waitFor("under way", () -> lineStatus() == 10);
        AppHarness.waitFor("the finish slide", () -> "完成行程".contentEquals(((TextView) order.findViewById(R.id.slideview_title)).getText()));
        // Finishing before the passenger has arrived is refused: the line stays at 10 and the
        // screen stays open.
        ExtraFlow.slide(order.findViewById(R.id.order_slideview));
        AppHarness.waitFor("the server's refusal", () -> ExtraFlow.inDialog("还有乘客未送达") != null);
        assertEquals(10, lineStatus());
        assertFalse(order.isFinishing());
    }

    @Test
    public void aCancelledLinesConfirmedPassengerOpensFromItsPage() throws Exception {
        // The line and its booking go straight into the gateway store: 3 seats, price 3000.
        String lineId = OrderExtraRoutes.publishedLine(gw, driver.driverId, "市民中心", "深圳北站", 3, 3000);
        String p = OrderExtraRoutes.bookSeat(gw, lineId, "13900000004", 1);
        Activity order = AppHarness.open(ExtraFlow.screen("com.pellatia.lanbedor.order.ui.activity.OrderBusCarOrderActivity")
                .putExtra("FLAG_BUSCAR_ORDER_DETAIL", lineId));
        AppHarness.waitFor("the passenger", () -> passengers(order).getAdapter().getItemCount() == 1);
        ExtraFlow.tap(confirmButton(order));
        AppHarness.waitFor("accepted", () -> passengerStatus(p) == 40);
        ExtraFlow.tap(order.findViewById(R.id.tv_cancel_line));
        ExtraFlow.tapDialog("确定");
        // Cancelling the line while it has a confirmed passenger sets the line to -10.
        AppHarness.waitFor("the line cancelled", () -> lineStatus() == -10);

        // as the travel-order list opens a line that is neither open nor under way
        Activity page = AppHarness.open(ExtraFlow.screen("com.pellatia.lanbedor.order.ui.activity.OrderBusCarMsgActivity")
                .putExtra("FLAG_BUSCAR_ORDER_DETAIL", lineId).putExtra("FLAG_BUSCAR_ORDER_STATE", -10));
        // With state -10 passed in, the page lists the confirmed passenger. Tapping it starts the
        // passenger's travel screen, which carries that passenger's detail as a Serializable extra
        // whose orderId must be the booking's.
        AppHarness.waitFor("the confirmed passenger", () -> passengers(page).getAdapter().getItemCount() == 1);
        ExtraFlow.tap(passengers(page).findViewHolderForAdapterPosition(0).itemView);
        Intent travel = AppHarness.started(page);
        assertEquals("com.pellatia.lanbedor.order.ui.activity.OrderBusCarTravleActivity", travel.getComponent().getClassName());
        assertEquals(p, ((com.pellatia.library.bean.resp.BusCarOrderDetailResp.BuscarPassengerLineVo)
                travel.getSerializableExtra("BUSCAR_TRAVELE_USER_DETAILS")).getOrderId());
    }

    @Test
    public void aLineNextMonthShowsItsDate() {
        String lineId = OrderExtraRoutes.publishedLine(gw, driver.driverId, "市民中心", "深圳北站", 3, 3000);
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1); // the same day of the month, but not today
        // etdStartTime is written into the stored line as yyyy-MM-dd HH:mm:ss text.
        OrderExtraRoutes.lines(gw, driver.driverId).get(0).addProperty("etdStartTime",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(next.getTime()));
        Activity order = AppHarness.open(ExtraFlow.screen("com.pellatia.lanbedor.order.ui.activity.OrderBusCarOrderActivity")
                .putExtra("FLAG_BUSCAR_ORDER_DETAIL", lineId));
        TextView time = order.findViewById(R.id.tv_line_time);
        AppHarness.waitFor("the line's time", () -> time.getText().length() > 0);
        // The expected time pads month and day to two digits (MM月dd日), unlike the M月d日 pattern the
        // trip test expects for reservations.
        assertEquals(new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(next.getTime()) + " 出发·余3座", time.getText().toString());
    }

    private TextView confirmButton(Activity order) {
        // Returns row 0's confirm button after a fresh layout; its label changes with the
        // passenger's step.
        return passengers(order).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_confirm_order);
    }

    /**
     * Reads the driver's first stored line; each test keeps a single line, since a second publish
     * is refused.
     */
    private int lineStatus() {
        return OrderExtraRoutes.lines(gw, driver.driverId).get(0).get("status").getAsInt();
    }

    private int passengerStatus(String id) {
        // Searches the first line's passengers by orderId. A missing id gives Integer.MIN_VALUE,
        // so polling conditions stay false instead of throwing.
        for (com.google.gson.JsonElement e : OrderExtraRoutes.lines(gw, driver.driverId).get(0).getAsJsonArray("passengers")) {
            if (id.equals(e.getAsJsonObject().get("orderId").getAsString())) return e.getAsJsonObject().get("status").getAsInt();
        }
        return Integer.MIN_VALUE;
    }
}
