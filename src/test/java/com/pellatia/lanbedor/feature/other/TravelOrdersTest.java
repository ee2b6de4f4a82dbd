package com.pellatia.lanbedor.feature.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.pellatia.library.bean.TravelOrder;
import com.syrelio.whsj.AppHarness;

import gateway.Driver;
import gateway.Gateway;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Travel orders as the home screen's "orders" tile opens them (OrderMainFragment: FeatureImproveTravelOrderActivity). */
@RunWith(RobolectricTestRunner.class)
public class TravelOrdersTest {
    static final String LIST = FeatureFlow.PKG + "improve.order.activity.FeatureImproveTravelOrderActivity";
    private Gateway gw;
    private Driver d;

    @Before
    public void start() throws Exception {
        gw = AppHarness.startGateway();
        d = FeatureFlow.signIn(gw, 200);
    }

    @After
    public void stop() {
        gw.close();
    }

    @Test
    public void runningOrderOpensTheTrip() {
        JsonObject running = FeatureFlow.order(gw, d, 30, 20, "科技园南门");
        FeatureFlow.order(gw, d, 60, 20, "福田口岸");
        Activity list = FeatureFlow.open(LIST);
        FeatureFlow.row(list, "科技园南门").performClick();
        Intent trip = FeatureFlow.started(list);
        assertEquals("com.pellatia.lanbedor.order.ui.activity.OrderTravelActivity", FeatureFlow.className(trip));
        assertEquals(running.get("orderId").getAsString(), ((TravelOrder) trip.getSerializableExtra("runing_order")).getOrderId());
    }

    @Test
    public void todaysTileListsOnlyTodaysOrders() {
        FeatureFlow.order(gw, d, 60, 20, "今天的起点");
        JsonObject old = FeatureFlow.order(gw, d, 60, 20, "昨天的起点");
        old.addProperty("createTime", String.valueOf(System.currentTimeMillis() - 26 * 3600_000L));
        Activity today = AppHarness.open(FeatureFlow.intent(LIST).putExtra("is_today_order", true)); // OrderMainFragment fragment_today_order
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
}
