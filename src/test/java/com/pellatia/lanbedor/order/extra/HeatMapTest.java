/*
 * Checks that the re-map screen asks the data host for the heat of the driver's area and draws a
 * tile overlay from the reply. It then drives the filter screen and checks that the request is
 * sent again with new parameters and that a new overlay replaces the old one. Three heat points
 * are seeded in two area codes, so the reply size shows which area was asked for.
 */
package com.pellatia.lanbedor.order.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.amap.api.maps.model.TileOverlay;
import com.pellatia.lanbedor.amap.fragment.GDCommonMapFragment;

import com.google.gson.JsonArray;
import com.pellatia.lanbedor.order.R;
import com.syrelio.whsj.AppHarness;
import com.syrelio.whsj.Screens;

import gateway.Gateway;
import gateway.OrderExtraRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Heat map: the order heat of the driver's area from the data host, and the filter that asks again. */
@RunWith(RobolectricTestRunner.class)
public class HeatMapTest {

    @Test
    public void heatOfTheAreaThenFilteredAgain() throws Exception {
        AppHarness.grantPermissions();
        try (Gateway gw = AppHarness.startGateway()) {
            AppHarness.signIn(gw, "13800000071", "pw", 300);
            ExtraFlow.locate();
            // Two points are in 440304 and one is in 440305. A reply with 2 points means only the
            // fix's area was sent back.
            OrderExtraRoutes.addHeatPoint(gw, "440304", 22.54, 114.06, 12);
            OrderExtraRoutes.addHeatPoint(gw, "440304", 22.55, 114.05, 3);
            OrderExtraRoutes.addHeatPoint(gw, "440305", 22.52, 113.93, 40);

            // as the home tile opens it when the driver has a fix
            Activity map = AppHarness.open(ExtraFlow.screen("com.pellatia.lanbedor.order.ui.activity.OrderTCReMapActivity"));
            Gateway.Received heat = gw.awaitReceived("/data/app/heatDis", 5000);
            assertNotNull(heat);
            assertEquals("440304", heat.dataObject().get("areaCode").getAsString());
            // timeType is 1 on the first request and 2 after choosing three days in the filter.
            assertEquals(1, heat.dataObject().get("timeType").getAsInt());
            assertEquals(2, ((JsonArray) heat.reply.dataJson()).size());
            // the map holds a heat-map tile overlay built from the fetched points
            GDCommonMapFragment common = null;
            // Keeps the last GDCommonMapFragment the activity holds.
            for (Fragment f : ((FragmentActivity) map).getSupportFragmentManager().getFragments()) {
                if (f instanceof GDCommonMapFragment) common = (GDCommonMapFragment) f;
            }
            // Copied into an effectively final local because common is reassigned in the loop, and
            // the lambdas below cannot capture it.
            GDCommonMapFragment heatMap = common;
            AppHarness.waitFor("the heat overlay", () -> overlay(heatMap) != null);
            // Kept so the later wait can check identity: a rebuilt overlay must be a different
            // object, not just a non-null one.
            TileOverlay first = overlay(heatMap);
            System.out.println(Screens.describe(map));
            String filter = ((TextView) map.findViewById(R.id.tv_remap_filter)).getText().toString();
            // An index of 0 means the filter label starts with the city name.
            assertEquals(0, filter.indexOf("深圳市"));

            // the filter: three days, no carpool orders
            ExtraFlow.tap(ExtraFlow.findText(map.getWindow().getDecorView(), "筛选"));
            Intent configIntent = AppHarness.started(map);
            Activity config = AppHarness.open(configIntent);
            ExtraFlow.tap(config.findViewById(R.id.rb_three));
            ((CheckBox) config.findViewById(R.id.rb_carpool)).setChecked(false);
            // Cleared so the next awaitReceived matches the request the filter sends, not the
            // first one already recorded.
            gw.clearReceived();
            ExtraFlow.tap(config.findViewById(R.id.tv_modify));
            assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
            // Robolectric does not route a finished activity's result back by itself, so the
            // filter's result intent is handed to the map for the intent that started the filter.
            shadowOf(map).receiveResult(configIntent, Activity.RESULT_OK, shadowOf(config).getResultIntent());
            Gateway.Received again = gw.awaitReceived("/data/app/heatDis", 5000);
            assertEquals(2, again.dataObject().get("timeType").getAsInt());
            // With carpool unchecked, the request carries two order types.
            assertEquals(2, again.dataObject().getAsJsonArray("orderType").size());
            AppHarness.waitFor("the new heat overlay", () -> overlay(heatMap) != first && overlay(heatMap) != null);
        }
    }

    /** The heat-map tile overlay the map fragment keeps (nothing is drawn on the JVM). */
    private static TileOverlay overlay(GDCommonMapFragment fragment) {
        try {
            java.lang.reflect.Field f = GDCommonMapFragment.class.getDeclaredField("heatOverlay");
            f.setAccessible(true);
            return (TileOverlay) f.get(fragment);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
