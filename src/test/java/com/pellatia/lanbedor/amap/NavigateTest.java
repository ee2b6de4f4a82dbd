/*
 * Checks navigation handed to an outside map app. OrderUtils.getMapNaviPop goes through the host
 * and returns a MapNaviPop. With Baidu Maps saved as the NAVIGATION choice, it starts Baidu Maps
 * on the order's pick-up point. It refuses an AMap app whose version is too old, posting an
 * EventBus message instead of starting anything. Fake packages with chosen version names are put
 * into Robolectric's package manager so the pop's version checks see them.
 */
package com.pellatia.lanbedor.amap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.pellatia.lanbedor.amap.widget.MapNaviPop;
import com.pellatia.lanbedor.order.global.OrderUtils;
import com.pellatia.library.appinterface.MapNaviInterface;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.syrelio.whsj.AppHarness;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import gateway.Gateway;

@RunWith(RobolectricTestRunner.class)
public class NavigateTest {
    /**
     * Filled only while this test instance is registered on the default EventBus.
     */
    private final List<EventBusMsg> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventBusMsg msg) {
        events.add(msg);
    }

    /**
     * Adds a package with the given name and versionName to the shadow package manager. Version
     * checks in the app then read these values as if the app were installed.
     */
    private static void install(String pkg, String version) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = version;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * With Baidu Maps saved as the NAVIGATION choice, the trip's navigation (host getNaviMapPop ->
     * MapNaviPop) opens Baidu on the pick-up point converted to BD-09; an AMap app too old is refused.
     */
    @Test
    public void savedMapAppNavigatesToThePickUpPoint() throws Exception {
        try (Gateway gw = AppHarness.startGateway()) {
            MapFlow.signIn(gw, 200);
            TravelOrder order = MapFlow.order(gw, 20);
            install("com.baidu.BaiduMap", "10.25.0");
            // AMap is installed at 7.2.0, below the 8.0.0 the later assertion requires, so
            // choosing it must be refused.
            install("com.autonavi.minimap", "7.2.0");
            SharedPreferencesUtils.savePersistence("NAVIGATION", "com.baidu.BaiduMap"); // as FeatureNaviSettingActivity saves it
            // A bare Activity is enough: shadowOf(trip) records every intent the pop starts from
            // it.
            Activity trip = Robolectric.buildActivity(Activity.class).setup().get();
            MapNaviInterface.ChoiceNavi pop = OrderUtils.getMapNaviPop(trip);
            assertTrue(pop instanceof MapNaviPop);
            assertTrue(pop.checkAllNavi());
            // initData must come before choiceNavi, since the destination is taken from this
            // order.
            pop.initData(order);

            // The package passed is read back from the saved persistence value, as a real trip
            // would read it.
            pop.choiceNavi(20, SharedPreferencesUtils.getPersistenceString("NAVIGATION"));
            Intent baidu = shadowOf(trip).getNextStartedActivity();
            assertEquals("com.baidu.BaiduMap", baidu.getPackage());
            Uri uri = baidu.getData();
            assertEquals("baidumap", uri.getScheme());
            // The destination parameter is "lat,lon", so splitting on the comma gives latitude
            // first.
            String[] dest = uri.getQueryParameters("destination").get(0).split(",");
            // GCJ-02 (22.543, 114.057) in BD-09 lies about 6 m north-east by formula
            assertEquals(22.5489, Double.parseDouble(dest[0]), 0.0015);
            assertEquals(114.0635, Double.parseDouble(dest[1]), 0.0015);

            // Registered only around this call, so events holds just what the AMap choice posts.
            // The finally block unregisters even if choiceNavi throws.
            EventBus.getDefault().register(this);
            try {
                pop.choiceNavi(30, "com.autonavi.minimap");
            } finally {
                EventBus.getDefault().unregister(this);
            }
            // getNextStartedActivity consumed the Baidu intent earlier, so null here means this
            // choice started nothing.
            assertNull("an AMap app before 8.0.0 is not opened", shadowOf(trip).getNextStartedActivity());
            // The refusal is reported as a map_version event whose message names the map app.
            assertEquals("map_version", events.get(0).getTag());
            assertEquals("高德", events.get(0).getMessage());
        }
    }
}
