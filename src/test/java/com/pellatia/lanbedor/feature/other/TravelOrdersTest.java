/*
 * Drives the travel order list screen in Robolectric against a gateway that is started and signed
 * into before each test and closed after it. Each test seeds orders through the gateway and opens
 * the list, with is_today_order for the today view. It then checks which screen a row click
 * starts, what the list shows, or which requests the gateway received. Offline cases set the
 * ConnectivityManager's active network to null and later restore it, and until idles the main
 * looper between polls so the refresh layout's timed animations can finish.
 */
package com.pellatia.lanbedor.feature.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.library.bean.TravelOrder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syrelio.whsj.AppHarness;

import gateway.Driver;
import gateway.Gateway;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Travel orders as the home screen's "orders" tile opens them (OrderMainFragment: FeatureImproveTravelOrderActivity). */
@RunWith(RobolectricTestRunner.class)
public class TravelOrdersTest {
    /**
     * Fully qualified class name of the list screen, built on FeatureFlow's package prefix and
     * used to make its intents.
     */
    static final String LIST = FeatureFlow.PKG + "improve.order.activity.FeatureImproveTravelOrderActivity";
    private Gateway gw;
    private Driver d;

    @Before
    public void start() throws Exception {
        // A fresh gateway for each test, so orders and received requests from one test never reach
        // the next.
        gw = AppHarness.startGateway();
        d = FeatureFlow.signIn(gw, 200);
    }

    @After
    public void stop() {
        gw.close();
    }

    @Test
    public void runningOrderOpensTheTrip() {
        // Only this order's row is clicked; the second order gives the list another row that must
        // not be the one passed on.
        JsonObject running = FeatureFlow.order(gw, d, 30, 20, "科技园南门");
        FeatureFlow.order(gw, d, 60, 20, "福田口岸");
        Activity list = FeatureFlow.open(LIST);
        FeatureFlow.row(list, "科技园南门").performClick();
        Intent trip = FeatureFlow.started(list);
        assertEquals("com.pellatia.lanbedor.order.ui.activity.OrderTravelActivity", FeatureFlow.className(trip));
        // The started intent carries the whole TravelOrder under the extra spelled runing_order,
        // and its id must match the clicked order's gateway orderId.
        assertEquals(running.get("orderId").getAsString(), ((TravelOrder) trip.getSerializableExtra("runing_order")).getOrderId());
    }

    @Test
    public void todaysTileListsOnlyTodaysOrders() {
        FeatureFlow.order(gw, d, 60, 20, "今天的起点");
        JsonObject old = FeatureFlow.order(gw, d, 60, 20, "昨天的起点");
        // 26 hours is more than a day, so the moved createTime lands before today whatever hour
        // the test runs at.
        old.addProperty("createTime", String.valueOf(System.currentTimeMillis() - 26 * 3600_000L));
        Activity today = AppHarness.open(FeatureFlow.intent(LIST).putExtra("is_today_order", true)); // OrderMainFragment fragment_today_order
        // Waiting for today's row first means the absence check below runs on a loaded list rather
        // than an empty one.
        FeatureFlow.row(today, "今天的起点");
        assertNull(FeatureFlow.findRow(today.getWindow().getDecorView(), "昨天的起点"));
        assertEquals(1, FeatureFlow.request(gw, "/carOrder/exp/driver/selectOrderList").dataObject().get("queryType").getAsInt());
    }

    @Test
    public void teamOrderOpensItsScreen() {
        JsonObject team = FeatureFlow.order(gw, d, 50, 40, "龙华接驳站");
        Activity list = FeatureFlow.open(LIST);
        FeatureFlow.row(list, "龙华接驳站").performClick();
        Intent screen = FeatureFlow.started(list);
        assertEquals("com.pellatia.lanbedor.order.ui.activity.OrderBusCarMsgActivity", FeatureFlow.className(screen));
        assertEquals(team.get("orderId").getAsString(), screen.getStringExtra("FLAG_BUSCAR_ORDER_DETAIL"));
        assertEquals(50, screen.getIntExtra("FLAG_BUSCAR_ORDER_STATE", 0));
    }

    @Test
    public void reconnectAfterAnOfflineRefreshShowsTheFirstPageOnce() {
        // Twelve orders give a full first page of 10 and a second page of 2.
        for (int i = 0; i < 12; i++) FeatureFlow.order(gw, d, 60, 20, "起点" + i);
        Activity today = AppHarness.open(FeatureFlow.intent(LIST).putExtra("is_today_order", true));
        RecyclerView list = today.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = today.findViewById(R.id.refreshLayout);
        until("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        refresh.autoLoadMore(); // the driver pulls up for the next page
        until("the second page", () -> list.getAdapter().getItemCount() == 12);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network info can be restored before the reconnect tap.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        refresh.autoRefresh(); // pulled down offline: the network tip with its reconnect button
        until("the reconnect button", () -> today.findViewById(R.id.tv_reconnect).isShown());
        shadowOf(cm).setActiveNetworkInfo(online);
        // Counted before the tap, so the wait below sees a new request rather than the ones made
        // earlier.
        long asked = count("/carOrder/exp/driver/selectOrderList");
        FeatureFlow.tap(today, R.id.tv_reconnect);
        until("the reloaded list", () -> count("/carOrder/exp/driver/selectOrderList") > asked);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        until("the first page again", () -> list.getAdapter().getItemCount() != 12);
        // 10, not 12 or 22: the reload replaces both loaded pages with the first page instead of
        // adding to them.
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void emptyListStillOffersReconnectOffline() {
        Activity today = AppHarness.open(FeatureFlow.intent(LIST).putExtra("is_today_order", true));
        // No orders were seeded, so the empty tip shows in place of the list.
        until("the empty tip", () -> today.findViewById(R.id.tv_msg_tip).isShown());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        ((SmartRefreshLayout) today.findViewById(R.id.refreshLayout)).autoRefresh(); // the empty tip hid the button
        until("the reconnect button", () -> today.findViewById(R.id.tv_reconnect).isShown());
    }

    private long count(String url) {
        // Counts every received request whose URL matches exactly, repeats included.
        return gw.received().stream().filter(r -> r.url.equals(url)).count();
    }

    /** Lets the clock run while waiting, for the refresh layout's timed animations. */
    private static void until(String what, BooleanSupplier cond) {
        // The 50 ms idle runs before each check, so every poll moves the main looper's clock
        // forward.
        AppHarness.waitFor(what, () -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return cond.getAsBoolean();
        });
    }
}
