/*
 * Opens the personal centre with a prepared head-detail object and a static audit state. It then
 * finds menu rows by their shown text and checks which screen each tap starts. The helpers lay out
 * the whole window before every lookup, because the menu rows only exist once the list has been
 * measured. The avatar buttons are checked under two audit states, with DeviceInfo.auditState
 * changed between taps.
 */
package com.pellatia.lanbedor.order.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.bean.http.DetailInfoResp;
import com.pellatia.library.utils.DeviceInfo;
import com.syrelio.whsj.AppHarness;
import com.syrelio.whsj.Screens;

import gateway.Driver;
import gateway.Gateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Personal centre: the menu built from the string arrays, each entry reaching its screen. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest {

    /**
     * Uses exact 480 by 2400 specs on the decor view, so the whole window, including the menu
     * list, gets real sizes and binds its rows.
     */
    private static void layout(Activity a) {
        View decor = a.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 2400);
    }

    /** The row (list item) holding the shown text. */
    private static View entry(Activity a, String text) {
        layout(a);
        View v = ExtraFlow.findText(a.getWindow().getDecorView(), text);
        // When the entry is missing, the failure message carries the screen description.
        assertNotNull("no menu entry " + text + "\n" + Screens.describe(a), v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /**
     * Returns only the class name of the next screen the centre started after the tap.
     */
    private static String tapEntry(Activity a, String text) {
        ExtraFlow.tap(entry(a, text));
        Intent next = AppHarness.started(a);
        return next.getComponent().getClassName();
    }

    @Test
    public void menuFromTheArraysReachesEachScreen() throws Exception {
        AppHarness.grantPermissions();
        try (Gateway gw = AppHarness.startGateway()) {
            Driver d = AppHarness.signIn(gw, "13800000041", "pw", 300);
            // what the home screen holds after /driver/taxi/head/getHeadDetailInfo
            DetailInfoResp info = new DetailInfoResp();
            // The same audit state 25 is set on the passed object and on the static
            // DeviceInfo.auditState.
            info.setAuditStatus(25);
            info.setScore(98);
            info.setStarLevel(5);
            DeviceInfo.auditState = 25;

            Activity centre = AppHarness.open(ExtraFlow.screen("com.pellatia.lanbedor.order.ui.activity.improve.OrderMyImproveActivity")
                    .putExtra("head_detail_info", info));
            layout(centre);
            // Lays out again on every poll, so the wait sees rows that arrive after the first
            // layout.
            AppHarness.waitFor("the menu", () -> {
                layout(centre);
                return ExtraFlow.findText(centre.getWindow().getDecorView(), "我的服务") != null;
            });
            System.out.println(Screens.describe(centre));
            View decor = centre.getWindow().getDecorView();
            // The ID line shows the driverId the sign-in returned.
            assertNotNull(ExtraFlow.findText(decor, "ID:" + d.driverId));
            assertNotNull(ExtraFlow.findText(decor, "其他服务"));

            assertEquals("com.pellatia.lanbedor.feature.ui.activity.FeatureCustomerServiceActivity", tapEntry(centre, "联系客服"));
            assertEquals("com.pellatia.lanbedor.feature.ui.activity.FeatureSettingActivity", tapEntry(centre, "设置"));

            // the avatar leads to the profile page that fits the audit state
            ExtraFlow.tap(centre.findViewById(R.id.iv_personal));
            assertEquals("com.pellatia.lanbedor.account.ui.activity.AccountPersonalActivity", AppHarness.started(centre).getComponent().getClassName());
            // Changed before the edit tap, so this tap is judged under state 10 rather than 25.
            DeviceInfo.auditState = 10;
            ExtraFlow.tap(centre.findViewById(R.id.iv_personal_edit));
            Intent info10 = AppHarness.started(centre);
            assertEquals("com.pellatia.lanbedor.account.ui.activity.AccountUserInfoActivity", info10.getComponent().getClassName());
            // The default is false, so the assertion only passes if the extra was set to true.
            assertEquals(true, info10.getBooleanExtra("click_head_in", false));
        }
    }
}
