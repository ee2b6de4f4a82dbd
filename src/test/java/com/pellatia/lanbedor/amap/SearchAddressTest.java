/*
 * Drives the feature module's address search screen, which searches AMap through the host's
 * poiSearch. Results are listed with their straight-line distance from the signed-in driver at the
 * civic centre, or a tip view is shown when nothing matches. The city picker is opened for a
 * result, and the chosen city replaces the driver's city in later searches. Each test types into
 * the search box, then idles the main looper before reading the screen with Screens.describe.
 */
package com.pellatia.lanbedor.amap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pellatia.lanbedor.feature.R;
import com.syrelio.whsj.AppHarness;
import com.syrelio.whsj.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import gateway.Gateway;

@RunWith(RobolectricTestRunner.class)
public class SearchAddressTest {

    /** Typing an address searches AMap through the host's poiSearch in the driver's city; places come back as PoiMsgEntity JSON and are listed with their distance. */
    @Test
    public void typedAddressListsTheFoundPlacesOrSaysNothingWasFound() throws Exception {
        // Try-with-resources closes the gateway even when an assertion fails.
        try (Gateway gw = AppHarness.startGateway()) {
            MapFlow.signIn(gw, 200);
            // The integer extra is passed under the key exactly as the activity reads it.
            Activity search = AppHarness.open(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                    "com.pellatia.lanbedor.feature.ui.activity.FeatureSearchActivity").putExtra("SRARCH_ADDRESS", 2));
            EditText box = search.findViewById(R.id.et_search_content);

            // Setting the text is enough to start a search; no button is pressed.
            box.setText("北站");
            // Advances the main looper clock one second, running tasks that fall due. The second
            // idle then runs whatever those tasks posted, such as listing the results.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            ShadowLooper.idleMainLooper();
            // The screen dump is also the assertion message, so a failure shows what was listed.
            String screen = Screens.describe(search);
            // 7.9 km in a straight line from the civic centre, worked out for real
            assertTrue(screen, screen.contains("[text] 深圳北站 ") && screen.contains("7.9km"));
            // With results present the tip view is GONE.
            assertEquals(View.GONE, search.findViewById(R.id.tv_tip).getVisibility());

            // A query with no matching place flips the tip to VISIBLE.
            box.setText("火星基地");
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            ShadowLooper.idleMainLooper();
            assertEquals(View.VISIBLE, search.findViewById(R.id.tv_tip).getVisibility());
            // The earlier result must be cleared, not left under the tip.
            assertTrue(!Screens.describe(search).contains("深圳北站"));
        }
    }

    /** Picking another city (the city picker, for a result) searches there by the city's name. */
    @Test
    public void pickedCityIsSearched() throws Exception {
        try (Gateway gw = AppHarness.startGateway()) {
            MapFlow.signIn(gw, 200);
            Activity search = AppHarness.open(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                    "com.pellatia.lanbedor.feature.ui.activity.FeatureSearchActivity"));
            // The city selector starts the picker for a result, which Robolectric records rather
            // than opens.
            search.findViewById(R.id.ll_city_select).performClick();
            ShadowActivity.IntentForResult asked = shadowOf(search).getNextStartedActivityForResult();
            // Request code 4 is what the result must later be delivered under.
            assertEquals(4, asked.requestCode);
            Activity picker = AppHarness.open(asked.intent);
            // The list is found by position: the content root's first child, then that view's
            // second child. A change to the picker's layout breaks this lookup.
            ListView cities = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
            int hangzhou = 0;
            while (!"杭州".equals(cities.getItemAtPosition(hangzhou))) hangzhou++;
            // Clicking with a null view still calls the item click listener, which sets the result
            // and finishes.
            cities.performItemClick(null, hangzhou, hangzhou);
            assertTrue(picker.isFinishing());
            // Robolectric does not return results on its own; the picker's result code and intent
            // are handed to the search screen here.
            shadowOf(search).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            ShadowLooper.idleMainLooper();

            // The label shows the picked city before any search runs.
            assertEquals("杭州", ((TextView) search.findViewById(R.id.tv_city_select)).getText().toString());
            ((EditText) search.findViewById(R.id.et_search_content)).setText("站");
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            ShadowLooper.idleMainLooper();
            String screen = Screens.describe(search);
            // Both halves matter: a Hangzhou station appears and the Shenzhen result from the
            // driver's own city does not.
            assertTrue(screen, screen.contains("杭州东站") && !screen.contains("深圳北站"));
        }
    }
}
