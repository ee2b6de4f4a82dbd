/*
 * Covers three QR screens: the driver's own collection code with a set amount and a pushed
 * payment, an unpaid order's pay code, and the two-code order screen. The gateway starts before
 * each test, but each test signs in its own driver category. MQTT is disconnected before the
 * gateway closes. The amount result travels between screens by hand, since Robolectric does not
 * deliver activity results on its own.
 */
package com.pellatia.lanbedor.feature.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.bean.respbean.TravelOrderResp;
import com.pellatia.lanbedor.order.presenter.OrderHomePresenter;
import com.pellatia.library.mqtt.MQTTService;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.syrelio.whsj.AppHarness;

import gateway.Driver;
import gateway.Gateway;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Fare QR codes: the driver's own (wallet row 收款码), an unpaid order's, and the smart-order code (personal centre). */
@RunWith(RobolectricTestRunner.class)
public class QrCodeTest {
    private Gateway gw;
    private Driver d;

    @Before
    public void start() throws Exception {
        gw = AppHarness.startGateway();
    }

    @After
    public void stop() {
        // The MQTT service is reached through a static getInstance, so it is disconnected here
        // rather than left connected into the next test.
        MQTTService.getInstance().disconnect();
        gw.close();
    }

    @Test
    public void driverQrTakesAnAmountAndToastsThePassengersPayment() {
        d = FeatureFlow.signIn(gw, 300);
        // The static instance is cleared, then set up with the application and given the MQTT
        // config as the order home presenter fetches it. This is the same sequence SelfCheckTest
        // uses, and it leads to the topic listening awaited further down.
        MQTTService.mqttService = null;
        MQTTService.getInstance().initContext(RuntimeEnvironment.getApplication());
        new OrderHomePresenter().getMqttConfig(RuntimeEnvironment.getApplication());
        Activity qr = FeatureFlow.open(FeatureFlow.PKG + "activity.FeatureGatherQrCodeActivity");
        // The QR image is drawn only later, so its drawable is polled.
        AppHarness.waitFor("the QR image", () -> ((ImageView) qr.findViewById(R.id.iv_qrcode)).getDrawable() != null);

        FeatureFlow.tap(qr, R.id.tv_set_money);
        // The amount screen is started for a result, so it is taken from the pending result
        // requests, not with FeatureFlow.started.
        ShadowActivity.IntentForResult ask = shadowOf(qr).getNextStartedActivityForResult();
        assertEquals(FeatureFlow.PKG + "activity.FeatureSetMoneyActivity", FeatureFlow.className(ask.intent));
        Activity money = AppHarness.open(ask.intent);
        ((EditText) money.findViewById(R.id.et_money)).setText("25.50");
        FeatureFlow.tap(money, R.id.btn_ok);
        // OK on the amount screen sets its result and finishes it.
        assertTrue(money.isFinishing());
        // Robolectric does not route the result back itself, so the money screen's result code and
        // Intent are handed to the QR activity here.
        shadowOf(qr).receiveResult(ask.intent, shadowOf(money).getResultCode(), shadowOf(money).getResultIntent());
        // "25.50" typed on the amount screen shows as "25.50元".
        assertEquals("25.50元", FeatureFlow.text(qr, R.id.tv_money));

        // The push is only sent once the gateway reports the driver's topic as listened to.
        AppHarness.waitFor("the push topic", () -> gw.isListening(d.driverId));
        // A payOrder message on the driver's topic must end in the "支付成功" toast.
        gw.push(d.driverId, "/carOrder/passenger/payOrder", "{\"money\":2550}");
        FeatureFlow.waitToast("支付成功");
    }

    @Test
    public void unpaidOrderShowsItsOwnPayCode() {
        d = FeatureFlow.signIn(gw, 200);
        JsonObject unpaid = FeatureFlow.order(gw, d, 50, 20, "南山书城");
        TravelOrderResp row = new TravelOrderResp();
        row.setOrderId(unpaid.get("orderId").getAsString());
        row.setStatus(50);
        row.setOrderType(20);
        Activity detail = AppHarness.open(FeatureFlow.intent(FeatureFlow.PKG + "improve.order.activity.FeatureImproveTravelOrderDetailActivity")
                .putExtra("travelorder", row));
        // The row is polled until shown before it is tapped, since FeatureFlow.tap throws on a
        // hidden view.
        AppHarness.waitFor("the pay-code row", () -> detail.findViewById(R.id.rl_qrcode_order_pay).isShown());
        FeatureFlow.tap(detail, R.id.rl_qrcode_order_pay);
        Activity code = AppHarness.open(FeatureFlow.started(detail));
        // The code screen asks the gateway for orderQRCode with this orderId, and the reply's
        // qrCodeUrl must carry the same id.
        Gateway.Received r = FeatureFlow.request(gw, "/carOrder/common/orderQRCode");
        assertEquals(row.getOrderId(), r.dataObject().get("orderId").getAsString());
        assertTrue(r.reply.dataObject().get("qrCodeUrl").getAsString().contains("orderId=" + row.getOrderId()));
        AppHarness.waitFor("the order's QR", () -> ((ImageView) code.findViewById(R.id.iv_qrcode)).getDrawable() != null);
    }

    @Test
    public void smartOrderCodeShowsBothCodes() {
        d = FeatureFlow.signIn(gw, 200);
        Activity code = FeatureFlow.open(FeatureFlow.PKG + "activity.FeatureQrCodeOrderActivity");
        Gateway.Received r = FeatureFlow.request(gw, "/driver/common/getMiniProgramQRCode");
        String app = r.reply.dataObject().get("appQRCode").getAsString();
        // The reply's appQRCode must end up stored under SP_APP_QRCODE_KEY_URL; polled, since the
        // save follows the reply.
        AppHarness.waitFor("the saved app code", () -> app.equals(SharedPreferencesUtils.getString("SP_APP_QRCODE_KEY_URL")));
        // With a reply in hand, the error layout stays hidden.
        assertFalse(code.findViewById(R.id.qrcode_error_layout).isShown());
        // Switching to the app code changes the title and draws the second QR.
        FeatureFlow.tap(code, R.id.rb_appqrcode);
        assertEquals("使用集团司机APP扫一扫即可开始行程", FeatureFlow.text(code, R.id.tv_qrcode_title));
        AppHarness.waitFor("the app QR", () -> ((ImageView) code.findViewById(R.id.iv_qrcode)).getDrawable() != null);
        // flag_qrcode_url must have been saved as well.
        assertNotNull(SharedPreferencesUtils.getString("flag_qrcode_url"));
    }
}
