package com.pellatia.lanbedor.amap;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.pellatia.library.bean.TravelOrder;
import com.syrelio.whsj.AppHarness;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import gateway.Gateway;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowPoiSearch.class, ShadowRouteSearch.class},
        instrumentedPackages = {"com.amap.api.services.poisearch", "com.amap.api.services.route"})
public class RouteTest {

    @Before
    public void noRoadsYet() {
        ShadowRouteSearch.reset();
    }

    /** With a drive route found, the confirm screen draws it (DrivingRouteOverlay) and shows its length; with none, no length. */
    @Test
    public void confirmScreenShowsTheRouteLength() throws Exception {
        try (Gateway gw = AppHarness.startGateway()) {
            MapFlow.signIn(gw, 200);
            ShadowRouteSearch.ROADS.add(Arrays.asList(new LatLonPoint(22.543, 114.057), new LatLonPoint(22.575, 114.057),
                    new LatLonPoint(22.609, 114.029)));
            Activity confirm = open(MapFlow.order(gw, 21));
            // 3.56 km north, then 4.75 km north-west: 8.3 km
            assertEquals("预计8.3公里", ((TextView) confirm.findViewById(R.id.mileage_tv)).getText().toString());

            ShadowRouteSearch.reset();
            Activity noRoute = open(MapFlow.order(gw, 21));
            assertEquals("", ((TextView) noRoute.findViewById(R.id.mileage_tv)).getText().toString());
        }
    }

    private static Activity open(TravelOrder order) {
        Activity a = AppHarness.open(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "com.pellatia.lanbedor.amap.ui.TravelConfirmActivity").putExtra("runing_order", order));
        ShadowLooper.idleMainLooper();
        return a;
    }
}
