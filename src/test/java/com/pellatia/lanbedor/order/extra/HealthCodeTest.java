package com.pellatia.lanbedor.order.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pellatia.lanbedor.order.utils.HzHealthyBizUtils;
import com.syrelio.whsj.AppHarness;

import gateway.Driver;
import gateway.Gateway;
import gateway.OrderExtraRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Health code before work, as the home screen runs it (its initData query, then the check before
 * publishing a line / starting work): a city that checks codes, a code that is not green, then the
 * safety statement still to sign, then going ahead.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthCodeTest {

    /** The home screen's check: health code, then the safety statement, then the job itself. */
    private static void checkBeforeWork(Activity home, AtomicBoolean goAhead) {
        HzHealthyBizUtils.getInstance().requestHzHealthyByAreaCodeAndPhone(home, "440304", 0, new HzHealthyBizUtils.HzHealthyCallBack() {
            @Override
            public void healthAction() {
                HzHealthyBizUtils.getInstance().requestIntentWebUrl(home, "440304", () -> goAhead.set(true));
            }

            @Override
            public void unhealthyAction() {
                HzHealthyBizUtils.getInstance().showWebHealthyActivity(home);
            }
        });
    }

    @Test
    public void redCodeShowsTheCodePageThenTheStatementThenWorkGoesAhead() throws Exception {
        AppHarness.grantPermissions();
        try (Gateway gw = AppHarness.startGateway()) {
            Driver d = AppHarness.signIn(gw, "13800000081", "pw", 300);
            ExtraFlow.locate();
            OrderExtraRoutes.setHealth(gw, d.driverId, 1, 0, "https://health.example/code?city=440304");
            Activity home = Robolectric.buildActivity(Activity.class).setup().get();

            HzHealthyBizUtils.getInstance().requestHzHealthyByAreaCodeAndPhone(home, "440304", 0, null);
            AppHarness.waitFor("the city's health rule", () -> HzHealthyBizUtils.getInstance().isNeedCheckPhone());

            AtomicBoolean goAhead = new AtomicBoolean();
            checkBeforeWork(home, goAhead);
            Intent code = ExtraFlow.started(home);
            assertEquals("com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity", code.getComponent().getClassName());
            assertEquals("https://health.example/code?city=440304", code.getStringExtra("url"));
            assertFalse(goAhead.get());

            // the code turns green, but a safety statement waits to be signed
            OrderExtraRoutes.setHealth(gw, d.driverId, 1, 1, "https://health.example/code?city=440304");
            OrderExtraRoutes.setStatement(gw, d.driverId, "https://h5.example/statement?id=9");
            checkBeforeWork(home, goAhead);
            Intent statement = ExtraFlow.started(home);
            assertEquals("https://h5.example/statement?id=9", statement.getStringExtra("url"));
            assertFalse(statement.getBooleanExtra("isShowClose", true));
            assertFalse(goAhead.get());

            OrderExtraRoutes.setStatement(gw, d.driverId, null);
            checkBeforeWork(home, goAhead);
            AppHarness.waitFor("going ahead", goAhead::get);
            assertNull(shadowOf(home).getNextStartedActivity());
            assertTrue(HzHealthyBizUtils.getInstance().getAllowWork() == 1);
        }
    }
}
