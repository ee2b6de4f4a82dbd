package com.pellatia.lanbedor.amap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pellatia.lanbedor.amap.fragment.GDCommonMapFragment;
import com.pellatia.lanbedor.amap.fragment.MapFragment;
import com.pellatia.lanbedor.amap.manager.DriverSCTXManager;
import com.pellatia.lanbedor.amap.widget.WSGDMapView;
import com.pellatia.lanbedor.order.global.OrderUtils;
import com.pellatia.library.appinterface.MapInterface;
import com.pellatia.library.bean.TravelOrder;
import com.syrelio.whsj.AppHarness;
import com.syrelio.whsj.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import gateway.Gateway;

@RunWith(RobolectricTestRunner.class)
public class TripMapTest {

    /** The trip screen asks the host for its map: an AMap MapFragment with the order handed to the shared route (SCTX). */
    @Test
    public void tripScreenGetsTheAmapFragmentWithTheOrder() throws Exception {
        try (Gateway gw = AppHarness.startGateway()) {
            MapFlow.signIn(gw, 200);
            TravelOrder order = MapFlow.order(gw, 20);
            order.setOrderStatus(10);
            // as OrderTravelActivity.initView joins it: OrderUtils -> host getMapFragment -> AmapInterfaceManager
            FragmentActivity trip = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            FrameLayout box = new FrameLayout(trip);
            box.setId(View.generateViewId());
            trip.setContentView(box);
            MapInterface.TravleMapInterface mapInterface = OrderUtils.getMapFragment();
            mapInterface.init(trip.getSupportFragmentManager(), order, box.getId());
            ShadowLooper.idleMainLooper();
            MapFragment map = (MapFragment) trip.getSupportFragmentManager().findFragmentById(box.getId());
            assertNotNull("map fragment on the trip screen", map);
            assertEquals(10, map.getOrderState());
            assertNotNull(DriverSCTXManager.getInstant().getRouteDiverManager());
            // the shared route (SCTX) is worked out by AMap's route service: its remaining length reaches the map
            AppHarness.waitFor("the shared route", () -> map.getLastDistance() > 0);
            map.startNavi(); // built-in navigation goes through the same SCTX session (no navigation page here)
            assertNotNull(DriverSCTXManager.getInstant().getRouteDiverManager());
            for (int i = 0; i < 5; i++) ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            android.app.Dialog ask = ShadowDialog.getLatestDialog();
            assertTrue("no route-failure dialog", ask == null || !ask.isShowing());
        }
    }

    /** The trip screen's details button opens the trip details map with the order and the drive route's length; its wait dialog goes. */
    @Test
    public void tripDetailsShowTheOrderAndCloseBackToTheTrip() throws Exception {
        try (Gateway gw = AppHarness.startGateway()) {
            MapFlow.signIn(gw, 200);
            TravelOrder order = MapFlow.order(gw, 20);
            Activity detail = AppHarness.open(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                    "com.pellatia.lanbedor.amap.ui.TravelDetailActivity").putExtra("runing_order", order));
            String screen = Screens.describe(detail);
            assertTrue(screen, screen.contains("市民中心") && screen.contains("深圳北站"));
            TextView distance = detail.findViewById(R.id.traveldetail_distance);
            AppHarness.waitFor("the route answer", () -> distance.getText().length() > 0);
            assertEquals("8.3\r\n公里", distance.getText().toString());
            assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

            detail.findViewById(R.id.traveldetail_close).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertTrue(detail.isFinishing());
        }
    }

    /** The heat map screen asks the host for the common map: the AMap GDCommonMapFragment fills its container (its heat-overlay methods are empty in the app). */
    @Test
    public void heatMapScreenShowsTheCommonMap() throws Exception {
        try (Gateway gw = AppHarness.startGateway()) {
            MapFlow.signIn(gw, 200);
            FragmentActivity heat = (FragmentActivity) AppHarness.open(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                    "com.pellatia.lanbedor.order.ui.activity.OrderTCReMapActivity"));
            ShadowLooper.idleMainLooper();
            Fragment map = null;
            for (Fragment f : heat.getSupportFragmentManager().getFragments()) {
                if (f instanceof GDCommonMapFragment) map = f;
            }
            assertNotNull(map);
            assertTrue(map.getView().findViewById(R.id.map) instanceof WSGDMapView);
        }
    }
}
