/*
 * Drives the order-detail screen for an express driver (category 200) against a gateway rebuilt
 * for each test. The unpaid case reaches the screen through the orders list and checks that the
 * row's Intent carries the tapped order. It then taps the payment reminder and expects the button
 * to give way to a count-down. The finished case builds the Intent by hand and follows the
 * evaluation dialog to the web page.
 */
package com.pellatia.lanbedor.feature.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.bean.respbean.TravelOrderResp;
import com.syrelio.whsj.AppHarness;

import gateway.Driver;
import gateway.Gateway;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Order detail as a tap on a finished/unpaid row of the orders list opens it (extra "travelorder"). */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
    private Gateway gw;
    private Driver d;

    @Before
    public void start() throws Exception {
        gw = AppHarness.startGateway();
        d = FeatureFlow.signIn(gw, 200);
    }

    @After
    public void stop() {
        gw.close();
    }

    @Test
    public void unpaidOrderShowsFareAndRemindsThePassengerOnce() {
        // The start address doubles as the text by which the list row is found below.
        JsonObject unpaid = FeatureFlow.order(gw, d, 50, 20, "白石洲");
        Activity list = FeatureFlow.open(TravelOrdersTest.LIST);
        FeatureFlow.row(list, "白石洲").performClick();
        Intent i = FeatureFlow.started(list);
        assertEquals(FeatureFlow.PKG + "improve.order.activity.FeatureImproveTravelOrderDetailActivity", FeatureFlow.className(i));
        // The list passes a serialized TravelOrderResp under "travelorder"; its orderId must match
        // the order the gateway created.
        assertEquals(unpaid.get("orderId").getAsString(), ((TravelOrderResp) i.getSerializableExtra("travelorder")).getOrderId());

        Activity detail = AppHarness.open(i);
        // The fare is polled until it reads "23.50元" rather than read once, since it is not
        // asserted to be there when the screen opens.
        AppHarness.waitFor("the fare", () -> "23.50元".equals(FeatureFlow.text(detail, R.id.traval_order_detail_total_money)));
        assertEquals("待支付", FeatureFlow.text(detail, R.id.traval_order_detail_state));
        AppHarness.waitFor("the remind button", () -> detail.findViewById(R.id.traval_order_detail_getmoney_btn).isShown());

        FeatureFlow.tap(detail, R.id.traval_order_detail_getmoney_btn);
        Gateway.Received remind = FeatureFlow.request(gw, "/carOrder/exp/driver/paymentRemind");
        // The remind request's data must name the passenger phone "13900000000".
        assertEquals("13900000000", remind.dataObject().get("passengerPhone").getAsString());
        AppHarness.waitFor("the count-down", () -> detail.findViewById(R.id.traval_order_detail_timedown).isShown());
        // After the reminder the button is hidden and the count-down shows instead, so
        // FeatureFlow.tap would now throw on the button.
        assertFalse(detail.findViewById(R.id.traval_order_detail_getmoney_btn).isShown());
        assertTrue(FeatureFlow.text(detail, R.id.traval_order_detail_timedown).startsWith("已提醒乘客支付"));
    }

    @Test
    public void finishedOrderOpensTheEvaluationPage() {
        JsonObject done = FeatureFlow.order(gw, d, 60, 20, "海上世界");
        // The row holds only the orderId, status 60 and type 20; the screen is then awaited until
        // its state reads "已完成".
        TravelOrderResp row = new TravelOrderResp();
        row.setOrderId(done.get("orderId").getAsString());
        row.setStatus(60);
        row.setOrderType(20);
        // The component's package is the application's package name from list(), while the class
        // name lives under FeatureFlow.PKG.
        Activity detail = AppHarness.open(new Intent().setClassName(list(), FeatureFlow.PKG + "improve.order.activity.FeatureImproveTravelOrderDetailActivity")
                .putExtra("travelorder", row));
        AppHarness.waitFor("the detail", () -> "已完成".equals(FeatureFlow.text(detail, R.id.traval_order_detail_state)));
        FeatureFlow.tap(detail, R.id.traval_order_detail_appraise_img);
        Dialog ask = ShadowDialog.getLatestDialog();
        // Confirming the evaluation dialog is what starts the web screen.
        ask.findViewById(R.id.tv_discuss_ok).performClick();
        Intent web = FeatureFlow.started(detail);
        assertEquals(FeatureFlow.PKG + "activity.FeatureWebActivity", FeatureFlow.className(web));
        // The url must hold the /evaluation? page and this order's id.
        assertTrue(web.getStringExtra("url").contains("/evaluation?"));
        assertTrue(web.getStringExtra("url").contains("orderId=" + row.getOrderId()));
    }

    /**
     * Returns the application's package name, used as the package for setClassName.
     */
    private static String list() {
        return org.robolectric.RuntimeEnvironment.getApplication().getPackageName();
    }
}
