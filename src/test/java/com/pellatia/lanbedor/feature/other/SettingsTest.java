/*
 * Drives the settings screen with a taxi driver signed in against a fresh gateway. It checks where
 * each list row leads, that the navigation choice is read back through MapEnum, and that signing
 * out ends the session. pick and values work on a ListView through its adapter and build each row
 * view afresh with getView. They therefore read what the adapter would show without scrolling or a
 * laid-out list.
 */
package com.pellatia.lanbedor.feature.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pellatia.lanbedor.feature.R;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.library.utils.enums.MapEnum;
import com.syrelio.whsj.AppHarness;

import gateway.Driver;
import gateway.Gateway;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Settings as the personal centre's 设置 item opens it (FeatureSettingActivity by class name). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    static final String SETTINGS = FeatureFlow.PKG + "activity.FeatureSettingActivity";
    private Gateway gw;
    private Driver d;

    @Before
    public void start() throws Exception {
        gw = AppHarness.startGateway();
        d = FeatureFlow.signIn(gw, 300);
    }

    @After
    public void stop() {
        gw.close();
    }

    /**
     * Clicks a row by handing performItemClick a freshly built row view, with the position also
     * used as the id, and returns the next Intent started from the screen or the application.
     */
    static Intent pick(Activity a, int listId, int position) {
        ListView list = a.findViewById(listId);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return FeatureFlow.started(a);
    }

    /** The value shown beside each row of the list ("" where none shows). */
    static List<String> values(Activity a, int listId) {
        ListView list = a.findViewById(listId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView v = list.getAdapter().getView(i, null, list).findViewById(R.id.setting_item_value);
            // A hidden or gone value view counts as "", so the lists compare rows by what the user
            // sees.
            out.add(v.getVisibility() == View.VISIBLE ? v.getText().toString() : "");
        }
        return out;
    }

    @Test
    public void eachRowOpensItsPage() {
        Activity settings = FeatureFlow.open(SETTINGS);
        // Six rows, and only the first shows a value, the driver's phone.
        assertEquals(Arrays.asList(d.phone, "", "", "", "", ""), values(settings, R.id.setting_listview));
        Intent phone = pick(settings, R.id.setting_listview, 0);
        assertEquals(FeatureFlow.PKG + "activity.FeatureWebActivity", FeatureFlow.className(phone));
        String url = phone.getStringExtra("url");
        // The url is the failure message so it shows on failure; it must hold the /changePhone?
        // page, the current token and the old phone as oldP.
        assertTrue(url, url.contains("/changePhone?") && url.contains("token=" + DeviceInfo.getToken()) && url.contains("oldP=" + d.phone));

        Intent password = pick(settings, R.id.setting_listview, 1);
        assertEquals("com.pellatia.lanbedor.account.ui.activity.AccountForgetPassWordActivity", FeatureFlow.className(password));
        // The default is true, so this passes only if the extra is present and false.
        assertFalse(password.getBooleanExtra("isForgetPassword", true));
        // Row 4, the navigation choice, is covered by the next test.
        assertEquals(FeatureFlow.PKG + "activity.FeatureAboutUsActivity", FeatureFlow.className(pick(settings, R.id.setting_listview, 2)));
        assertEquals(FeatureFlow.PKG + "activity.FeatureCancelAccountActivity", FeatureFlow.className(pick(settings, R.id.setting_listview, 3)));
        // Row 5 opens permissions, whose list must be non-empty with no value shown on any row.
        Intent permissions = pick(settings, R.id.setting_listview, 5);
        assertEquals(FeatureFlow.PKG + "activity.FeaturePermissionActivity", FeatureFlow.className(permissions));
        List<String> shown = values(AppHarness.open(permissions), R.id.permission_listview);
        assertFalse(shown.isEmpty());
        assertEquals(Collections.nCopies(shown.size(), ""), shown);
    }

    @Test
    public void navigationChoiceIsWhatTheOrderModuleReads() {
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Registers a package under that name with Robolectric's package manager so the navigation
        // list finds it installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        Activity navi = AppHarness.open(pick(FeatureFlow.open(SETTINGS), R.id.setting_listview, 4));
        ListView list = navi.findViewById(R.id.navi_setting_list);
        assertEquals(2, list.getAdapter().getCount()); // built-in + the installed AMap
        // Position 1 is the entry after the built-in one; picking it stores its package name under
        // NAVIGATION.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("com.autonavi.minimap", SharedPreferencesUtils.getPersistenceString("NAVIGATION"));
        // initMap reads the stored choice again, so MapEnum.AMAP must now report CHOICE.
        MapEnum.initMap();
        assertEquals(MapEnum.CHOICE, MapEnum.AMAP.getChoice());
    }

    @Test
    public void signOutEndsTheSessionAndOpensLogin() {
        Activity settings = FeatureFlow.open(SETTINGS);
        FeatureFlow.tap(settings, R.id.tv_exit);
        // The exit button asks first, and tv_ok on the latest dialog confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertTrue(settings.isFinishing());
        assertTrue(DeviceInfo.getToken() == null || DeviceInfo.getToken().isEmpty());
        // Read from the application's shadow, not the activity's, so the login screen is expected
        // to be started through the application context.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.pellatia.lanbedor.account.ui.activity.AccountLoginActivity", FeatureFlow.className(login));
    }
}
