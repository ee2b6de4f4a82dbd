package com.pellatia.lanbedor.order.extra;

import android.app.Activity;
import android.content.Intent;

import com.syrelio.whsj.AppHarness;
import com.syrelio.whsj.Screens;

import gateway.Gateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTmpTest {
    private void tryOpen(String cls, Intent in) {
        try {
            in.setClassName(RuntimeEnvironment.getApplication(), cls);
            Activity a = AppHarness.open(in);
            System.out.println("SMOKE OK " + cls + "\n" + Screens.describe(a));
        } catch (Throwable t) {
            System.out.println("SMOKE FAIL " + cls + " " + t);
            StackTraceElement[] st = t.getStackTrace();
            for (int i = 0; i < Math.min(12, st.length); i++) System.out.println("   at " + st[i]);
            Throwable c = t.getCause();
            while (c != null) { System.out.println(" cause " + c); StackTraceElement[] s2 = c.getStackTrace(); for (int i = 0; i < Math.min(8, s2.length); i++) System.out.println("   at " + s2[i]); c = c.getCause(); }
        }
    }

    @Test
    public void all() throws Exception {
        AppHarness.grantPermissions();
        try (Gateway gw = AppHarness.startGateway()) {
            AppHarness.signIn(gw, "13800000011", "pw", 300);
            String p = "com.pellatia.lanbedor.order.ui.activity.";
            String[] cls = {p + "OrderPublishLineActivity", p + "OrderBusCarDetailActivity", p + "OrderBusCarOrderActivity",
                    p + "OrderBusCarMsgActivity", p + "OrderBusCarTravleActivity", p + "OrderUnpaidQRCodeActivity",
                    p + "OrderTransportActivity", p + "OrderTransportTravelActivity", p + "improve.OrderImproveMessageActivity",
                    p + "MessageDetailsActivity", p + "improve.OrderMyImproveActivity", p + "OrderTCReMapActivity",
                    p + "OrderTCReConfigActivity", p + "ScanerQrcodeActivity", p + "RestaurantExpenseDetailsActivity",
                    p + "auth.UserFaceVerifyTipsActivity"};
            for (String c : cls) {
                Intent in = new Intent();
                in.putExtra("FLAG_BUSCAR_ORDER_DETAIL", "123");
                tryOpen(c, in);
            }
            System.out.println("SMOKE unknown " + gw.unknownPaths());
        }
    }
}
