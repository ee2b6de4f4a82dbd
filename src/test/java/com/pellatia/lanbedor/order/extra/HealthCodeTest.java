package com.pellatia.lanbedor.order.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity;
import com.pellatia.lanbedor.order.utils.HzHealthyBizUtils;
import com.syrelio.whsj.AppHarness;

import gateway.Driver;
import gateway.Gateway;
import gateway.OrderExtraRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Health code before work, from the home screen: its start asks the city's rule, then "publish a
 * line" checks the code (not green: the code page), then the safety statement still to sign, then
 * opens the line form.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthCodeTest {

    private static Intent afterTap(Activity home) {
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the home screen opened before the tap
        }
        ExtraFlow.tap(home.findViewById(R.id.tv_publish_line));
        return AppHarness.started(home);
    }

    @Test
    public void redCodeShowsTheCodePageThenTheStatementThenTheLineForm() throws Exception {
        AppHarness.grantPermissions();
        try (Gateway gw = AppHarness.startGateway()) {
            Driver d = AppHarness.signIn(gw, "13800000081", "pw", 300);
            ExtraFlow.locate();
            OrderExtraRoutes.setHealth(gw, d.driverId, 1, 0, "https://health.example/code?city=440304");
            Intent open = ExtraFlow.screen("com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity").putExtra("head_detail_info", true);
            Activity home = Robolectric.buildActivity(OrderHomeActivity.class, open).setup().get();
            AppHarness.waitFor("the city's health rule", () -> HzHealthyBizUtils.getInstance().isNeedCheckPhone());

            Intent code = afterTap(home);
            assertEquals("com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity", code.getComponent().getClassName());
            assertEquals("https://health.example/code?city=440304", code.getStringExtra("url"));

            // the code turns green, but a safety statement waits to be signed
            OrderExtraRoutes.setHealth(gw, d.driverId, 1, 1, "https://health.example/code?city=440304");
            OrderExtraRoutes.setStatement(gw, d.driverId, "https://h5.example/statement?id=9");
            Intent statement = afterTap(home);
            assertEquals("https://h5.example/statement?id=9", statement.getStringExtra("url"));
            assertFalse(statement.getBooleanExtra("isShowClose", true));

            OrderExtraRoutes.setStatement(gw, d.driverId, null);
            Intent form = afterTap(home);
            assertEquals("com.pellatia.lanbedor.order.ui.activity.OrderPublishLineActivity", form.getComponent().getClassName());
            assertTrue(HzHealthyBizUtils.getInstance().getAllowWork() == 1);
        }
    }
}
