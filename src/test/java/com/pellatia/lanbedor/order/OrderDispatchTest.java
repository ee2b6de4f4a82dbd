/*
 * Drives the dispatch card end to end under Robolectric against an in-process gateway. Each test
 * signs a driver in through OrderFlow, opens the home screen with its MQTT session up, and creates
 * and dispatches orders on the gateway. It then taps the card and checks both the screen and the
 * gateway's order record. The gateway starts fresh before each test. Afterwards OrderFlow.tearDown
 * must run before the gateway closes, because it disconnects MQTT while the broker is still there.
 */
package com.pellatia.lanbedor.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pellatia.lanbedor.order.ui.activity.OrderTravelActivity;
import com.pellatia.lanbedor.order.ui.fragment.order.OrderDispatchFragment;
import com.pellatia.library.utils.enums.OrderTypeEnum;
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
public class OrderDispatchTest {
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

    static OrderDispatchFragment dispatchShown(Activity home) {
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderDispatchFragment) {
                OrderDispatchFragment d = (OrderDispatchFragment) f;
                try {
                    // Waits, with the main looper moving on, until the fragment is not hidden and
                    // its list holds at least one card. On timeout it prints the hidden flag and
                    // the screen before rethrowing, so the failure shows what was displayed.
                    OrderFlow.waitFor("order card", () -> !d.isHidden() && cards(d) > 0);
                } catch (AssertionError e) {
                    System.out.println("hidden " + d.isHidden() + "\n" + Screens.describe(home));
                    throw e;
                }
                return d;
            }
        }
        // Reached at once, without waiting, when the activity holds no OrderDispatchFragment at
        // all.
        throw new AssertionError("no dispatch fragment");
    }

    static int cards(OrderDispatchFragment d) {
        // Counts the RecyclerView's attached child views, not adapter items, so it reads 0 until
        // the list has laid out its rows.
        return ((RecyclerView) d.getView().findViewById(R.id.order_list_rv)).getChildCount();
    }

    @Test
    public void dispatchedOrderIsGrabbedAndOpensTheTrip() {
        Driver d = OrderFlow.signIn(gw, 200);
        Activity home = OrderFlow.homeListening(gw, d);
        // With null overrides the gateway makes its default order, and the card below must show a
        // start address containing 市民中心 for it.
        String id = OrderRoutes.createOrder(gw, null).get("orderId").getAsString();
        OrderRoutes.dispatch(gw, id, d.driverId);

        View card = dispatchShown(home).getView();
        System.out.println(Screens.describe(home));
        assertTrue(((TextView) card.findViewById(R.id.tv_starting_address)).getText().toString().contains("市民中心"));
        // Tapping the wave text grabs the order. Success shows as the trip screen being started
        // and the gateway storing status 10 with this driver.
        card.findViewById(R.id.order_wave_text).performClick();

        Activity trip = OrderFlow.next(home, OrderTravelActivity.class);
        assertEquals(10, OrderRoutes.order(gw, id).get("orderStatus").getAsInt());
        assertEquals(d.driverId, OrderRoutes.order(gw, id).get("driverId").getAsString());
        System.out.println(Screens.describe(trip));
    }

    @Test
    public void ignoredOrderIsReportedAndAnOrderTakenByAnotherDriverIsWithdrawn() throws Exception {
        Driver d = OrderFlow.signIn(gw, 200);
        Activity home = OrderFlow.homeListening(gw, d);
        String first = OrderRoutes.createOrder(gw, null).get("orderId").getAsString();
        OrderRoutes.dispatch(gw, first, d.driverId);
        // Closing the card must send the ignore report within 5 s and leave this driver as the
        // first entry of the order's ignoredBy list.
        dispatchShown(home).getView().findViewById(R.id.close_order).performClick();
        assertNotNull(gw.awaitReceived("/carOrder/exp/driverIgnore", 5000));
        assertEquals(d.driverId, OrderRoutes.order(gw, first).getAsJsonArray("ignoredBy").get(0).getAsString());

        String second = OrderRoutes.createOrder(gw, null).get("orderId").getAsString();
        // The second order is already taken (status 10, another driver) before it is pushed, so
        // grabbing it must fail. The card goes, the order keeps its driver, and no trip screen
        // starts.
        OrderRoutes.order(gw, second).addProperty("orderStatus", 10);
        OrderRoutes.order(gw, second).addProperty("driverId", "someone-else");
        OrderRoutes.dispatch(gw, second, d.driverId);
        OrderDispatchFragment card = dispatchShown(home);
        card.getView().findViewById(R.id.order_wave_text).performClick();
        OrderFlow.waitFor("card withdrawn", () -> card.isHidden() || cards(card) == 0);
        assertEquals("someone-else", OrderRoutes.order(gw, second).get("driverId").getAsString());
        // Drains every activity the home screen started and checks that none is the trip screen.
        for (android.content.Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertNotEquals(OrderTravelActivity.class.getName(), i.getComponent().getClassName());
        }
    }

    @Test
    public void dispatchModeOrderPushedAgainIsNotIgnored() {
        Driver d = OrderFlow.signIn(gw, 200);
        Activity home = OrderFlow.homeListening(gw, d);
        // an order of dispatch mode (category 2), taken by hand, pushed twice as the server repeats it
        String id = OrderRoutes.createOrder(gw, null).get("orderId").getAsString();
        OrderRoutes.dispatch(gw, id, d.driverId, 2);
        OrderDispatchFragment card = dispatchShown(home);
        OrderRoutes.dispatch(gw, id, d.driverId, 2);
        long pushed = System.currentTimeMillis();
        // Ends after 4 s of quiet, or as soon as an ignore report arrives. The assertion below
        // therefore fails fast on a report and otherwise waits out the window.
        OrderFlow.waitFor("the repeated push handled", () -> System.currentTimeMillis() - pushed > 4000
                || gw.received().stream().anyMatch(r -> r.url.equals("/carOrder/exp/driverIgnore")));
        assertTrue("the order is not ignored", gw.received().stream().noneMatch(r -> r.url.equals("/carOrder/exp/driverIgnore")));
        // The repeated push must not add a second card for the same order.
        assertEquals(1, cards(card));
    }

    /** Order analytics (SensorsDataHelper) tell a charter order, code 70, from an express one. */
    @Test
    public void charterOrderCodeIsTheCharterType() {
        assertEquals(OrderTypeEnum.ORDER_TYPE_CHARTER_CAR, OrderTypeEnum.valueof(70));
    }
}
