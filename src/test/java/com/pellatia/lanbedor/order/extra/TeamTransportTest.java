/*
 * Drives the transport screen against an in-process gateway, from going online to taking a
 * passenger. A signed-in, located driver opens the screen, which first asks
 * /carSupplier/driver/wait/checkTeam. The test then goes online, joins the queue and leaves it,
 * confirming each step in a dialog and checking both the button label and the driver's row in the
 * gateway's "transport" table. Next the gateway assigns a supplier line with one booked seat, and
 * a refresh fills the waiting list. The first row opens the travel page, and its confirm button
 * accepts the passenger. Every check after a tap waits, because the replies arrive on other
 * threads.
 */
package com.pellatia.lanbedor.order.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pellatia.lanbedor.order.R;
import com.syrelio.whsj.AppHarness;
import com.syrelio.whsj.Screens;

import gateway.Driver;
import gateway.Gateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Capacity cooperation: go online, queue and leave the queue, then take the supplier line's passenger. */
@RunWith(RobolectricTestRunner.class)
public class TeamTransportTest {

    /**
     * Casts the view to TextView, so the id must name a TextView or the cast throws.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads the driver's row afresh on each call, keyed by driverId, so each assertion sees the
     * state the latest request left.
     */
    private static JsonObject team(Gateway gw, Driver d) {
        return gw.store().table("transport").get(d.driverId);
    }

    private static RecyclerView waiting(Activity a) {
        View decor = a.getWindow().getDecorView();
        // Measures and lays out the whole window at a fixed 480 by 1600 so the RecyclerView
        // creates and binds row holders. Without this pass, findViewHolderForAdapterPosition has
        // nothing to return when the test taps a row.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 1600);
        return a.findViewById(R.id.order_list_rv);
    }

    private static int rows(Activity a) {
        // Counts the adapter's data rather than the visible children, so the count follows the
        // list contents. The cast requires the list's adapter to be a BaseQuickAdapter.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) waiting(a).getAdapter()).getData().size();
    }

    @Test
    public void onlineQueueLeaveAndTakeTheLinesPassenger() throws Exception {
        AppHarness.grantPermissions();
        try (Gateway gw = AppHarness.startGateway()) {
            Driver d = AppHarness.signIn(gw, "13800000051", "pw", 300);
            ExtraFlow.locate();
            // as the personal centre opens it after /carSupplier/driver/head/intoHome
            Activity screen = AppHarness.open(ExtraFlow.screen("com.pellatia.lanbedor.order.ui.activity.OrderTransportActivity"));
            // The screen's first labels depend on the checkTeam reply. Idling the looper
            // afterwards applies that reply before the label is read.
            AppHarness.waitFor("the team state", () -> gw.received().stream().anyMatch(r -> r.url.equals("/carSupplier/driver/wait/checkTeam")));
            ShadowLooper.idleMainLooper();
            System.out.println(Screens.describe(screen));
            assertEquals("上线", text(screen, R.id.immediately_upLine));

            ExtraFlow.tap(screen.findViewById(R.id.immediately_upLine));
            ExtraFlow.tapDialog("确定");
            // Waiting on the label flip means the online reply has been handled, so the table row
            // read next is settled.
            AppHarness.waitFor("online", () -> "下线".equals(text(screen, R.id.immediately_upLine)));
            // An onlineStatus of 2 is the stored value after going online.
            assertEquals(2, team(gw, d).get("onlineStatus").getAsInt());

            ExtraFlow.tap(screen.findViewById(R.id.immediately_queue));
            ExtraFlow.tapDialog("确定");
            AppHarness.waitFor("queued", () -> "排队中...".equals(text(screen, R.id.immediately_queue)));
            assertTrue(team(gw, d).get("currentTeam").getAsBoolean());

            // leaving the queue takes a double tap
            ExtraFlow.tap(screen.findViewById(R.id.immediately_queue));
            ExtraFlow.tap(screen.findViewById(R.id.immediately_queue));
            ExtraFlow.tapDialog("确定");
            AppHarness.waitFor("left the queue", () -> "立即排队".equals(text(screen, R.id.immediately_queue)));
            // After leaving, currentTeam must be false again in the gateway's row.
            assertTrue(!team(gw, d).get("currentTeam").getAsBoolean());

            // a car supplier hands the driver a line and a passenger books it; the driver pulls to refresh
            String line = gateway.OrderExtraRoutes.assignSupplierLine(gw, d.driverId, "宝安机场", new double[]{22.6393, 113.8107},
                    "福田口岸", new double[]{22.5155, 114.0665}, 4);
            // The returned passenger order id is compared with the driverAccept request at the
            // end.
            String passenger = gateway.OrderExtraRoutes.bookSeat(gw, line, "13900000009", 1);
            ((SwipeRefreshLayout.OnRefreshListener) screen).onRefresh();
            // Exactly one row is expected: the one passenger who booked the assigned line.
            AppHarness.waitFor("the waiting passenger", () -> rows(screen) == 1);
            // the passenger's page, then taking the passenger from the list
            ExtraFlow.tap(waiting(screen).findViewHolderForAdapterPosition(0).itemView);
            // Takes the Intent the row tap started without opening it, so its target class can be
            // checked first.
            Intent page = AppHarness.started(screen);
            assertEquals("com.pellatia.lanbedor.order.ui.activity.OrderTransportTravelActivity", page.getComponent().getClassName());
            Activity travel = AppHarness.open(page);
            System.out.println(Screens.describe(travel));
            assertEquals("宝安机场", text(travel, R.id.tv_start_location));
            assertEquals("福田口岸", text(travel, R.id.tv_end_location));
            assertEquals("0km", text(travel, R.id.tv_end_diff));
            // Closing the travel page returns to the list before the confirm button in the same
            // row is tapped.
            travel.finish();
            ExtraFlow.tap(waiting(screen).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_confirm_order));
            // A taken passenger leaves the waiting list, so the count drops from 1 to 0.
            AppHarness.waitFor("the passenger taken", () -> rows(screen) == 0);
            // The booked passenger is the first entry of the line's passengers, and status 40 is
            // what taking them stores.
            assertEquals(40, gw.store().table("buscarLines").get(line).getAsJsonArray("passengers").get(0).getAsJsonObject().get("status").getAsInt());
            assertEquals(passenger, gw.awaitReceived("/carOrder/buscar/driverAccept", 1000).dataObject().get("passengerOrderId").getAsString());
        }
    }
}
