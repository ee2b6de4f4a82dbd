package com.pellatia.lanbedor.amap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.pellatia.lanbedor.amap.fragment.GDCommonMapFragment;
import com.pellatia.lanbedor.amap.fragment.IMMapFragment;
import com.pellatia.lanbedor.amap.fragment.PublishMapFragment;
import com.pellatia.lanbedor.amap.manager.DriverSCTXManager;
import com.pellatia.lanbedor.feature.utils.FeatureOutDataUtil;
import com.pellatia.lanbedor.order.global.OrderUtils;
import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.bean.TravelOrder;
import com.syrelio.whsj.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gateway.Gateway;

@RunWith(RobolectricTestRunner.class)
public class HostMapInterfaceTest {

    /**
     * The order and feature modules reach the map only through the host application: its
     * OnLocationCallBack hands each call to AmapInterfaceManager (distances worked out for real,
     * the map fragments by type, the shared route (SCTX) created for an order and ended on sign-out).
     */
    @Test
    public void moduleMapCallsReachTheAmapManager() throws Exception {
        try (Gateway gw = AppHarness.startGateway()) {
            MapFlow.signIn(gw, 200);
            BaseLocation.Location civic = new BaseLocation.Location(22.5431, 114.0579);
            BaseLocation.Location north = new BaseLocation.Location(22.6094, 114.0291);
            assertEquals(7940, OrderUtils.getDistance(civic, north), 60);
            assertTrue(OrderUtils.getPublisMapFragment(1) instanceof PublishMapFragment);
            assertTrue(OrderUtils.getPublisMapFragment(2) instanceof IMMapFragment);
            assertNull("no other publish map", OrderUtils.getPublisMapFragment(3));
            assertTrue(OrderUtils.getCommonMapFragment(1) instanceof GDCommonMapFragment);
            assertNull("AMap offers no navigation fragment", OrderUtils.getMapNaviFragment());

            TravelOrder order = MapFlow.order(gw, 20);
            OrderUtils.creatSCTX(order);
            assertNotNull(DriverSCTXManager.getInstant().getRouteDiverManager());
            OrderUtils.setSCTXState(1, "another order"); // states for another order are ignored
            assertNotNull(DriverSCTXManager.getInstant().getRouteDiverManager());
            FeatureOutDataUtil.setSCTXState(-1001, null); // sign-out ends the shared route
            assertNull(DriverSCTXManager.getInstant().getRouteDiverManager());
        }
    }
}
