/*
 * Walks a bus line from a booked seat to the face check and back to a started line. The gateway is
 * primed with a published line, one booked seat and a driver state whose faceState is -90004; the
 * order screen then accepts the passenger and is slid to start. The test expects the face tips
 * screen instead of a start, with FROM as its origin. The first scan fails, so the result is
 * posted and the line stays unstarted. After setFace changes the driver's state on the gateway, a
 * second scan closes the screen and the line starts. Each step waits on a request the step before
 * it triggers, so the order cannot change.
 */
package com.pellatia.lanbedor.order.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pellatia.lanbedor.order.R;
import com.syrelio.whsj.AppHarness;
import com.syrelio.whsj.Screens;

import gateway.Driver;
import gateway.Gateway;
import gateway.OrderExtraRoutes;
import gateway.OrderRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Face check before a bus line starts (the server asks for it: isNeedFace -90004): sign, face id,
 * the face SDK (no front camera on the device: it answers failure), the result sent back and the line not started;
 * a driver the server has verified meanwhile (-90006) counts as verified and the line starts.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceCheckTest {
    /**
     * FROM is used three ways: the start request the slide should lead to, the origin extra given
     * to the face screen, and the interfaceUri echoed back in the posted result. The test asserts
     * that all three agree.
     */
    private static final String FROM = "/carOrder/buscar/startTravel";

    /**
     * Scans everything the gateway has received so far for an exact path match. It is true once
     * any request matches, so it says nothing about how many were sent.
     */
    private static boolean got(Gateway gw, String url) {
        return gw.received().stream().anyMatch(r -> r.url.equals(url));
    }

    /**
     * Measures and lays out the list again on every call, because a RecyclerView binds no view
     * holders until it has been laid out. Without this, findViewHolderForAdapterPosition(0) stays
     * null.
     */
    private static RecyclerView passengers(Activity a) {
        RecyclerView rv = a.findViewById(R.id.travalorder_recyler);
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 1600);
        return rv;
    }

    @Test
    public void failedFaceIsReportedAndAVerifiedDriverGoesAhead() throws Exception {
        AppHarness.grantPermissions();
        try (Gateway gw = AppHarness.startGateway()) {
            Driver d = AppHarness.signIn(gw, "13800000091", "pw", 200);
            ExtraFlow.locate();
            String line = OrderExtraRoutes.publishedLine(gw, d.driverId, "福田区市民中心", "深圳北站", 1, 3000);
            OrderExtraRoutes.bookSeat(gw, line, "13900000011", 1);
            // Set before the order screen opens, so the driver state the app fetches already asks
            // for the face check.
            OrderRoutes.driverState(gw, d.driverId).addProperty("faceState", -90004);

            Activity order = AppHarness.open(ExtraFlow.screen("com.pellatia.lanbedor.order.ui.activity.OrderBusCarOrderActivity")
                    .putExtra("FLAG_BUSCAR_ORDER_DETAIL", line));
            AppHarness.waitFor("the passenger", () -> passengers(order).findViewHolderForAdapterPosition(0) != null);
            ExtraFlow.tap(passengers(order).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_confirm_order));
            // The slide is only tried after the gateway has seen the accept request for the
            // passenger.
            AppHarness.waitFor("the passenger taken", () -> got(gw, "/carOrder/buscar/driverAccept"));
            // slide first waits until 1.6 s have passed since the control's triggerTime, then
            // drags the control.
            ExtraFlow.slide(order.findViewById(R.id.order_slideview));
            Intent ask = AppHarness.started(order);
            assertEquals("com.pellatia.lanbedor.order.ui.activity.auth.UserFaceVerifyTipsActivity", ask.getComponent().getClassName());
            assertEquals(FROM, ask.getStringExtra("FLAG_FACE_VERIFY_FROM_URL"));

            Activity tips = AppHarness.open(ask);
            System.out.println(Screens.describe(tips));
            ExtraFlow.tap(tips.findViewById(R.id.tv_start_scan));
            AppHarness.waitFor("the result sent back", () -> got(gw, "/driver/exp/auth/sendFaceIdRecognitionResult"));
            JsonObject sent = gw.awaitReceived("/driver/exp/auth/sendFaceIdRecognitionResult", 0).dataObject();
            assertEquals(1, sent.get("isSuccess").getAsInt());
            assertEquals(FROM, sent.get("interfaceUri").getAsString());
            // The faceId and orderNo in the posted result must be the ones from the getFaceId
            // reply, not newly made values.
            JsonObject faceId = gw.awaitReceived("/driver/exp/auth/getFaceId", 0).reply.dataObject();
            assertEquals(faceId.get("faceId").getAsString(), sent.get("faceId").getAsString());
            assertEquals(faceId.get("orderNo").getAsString(), sent.get("orderNo").getAsString());
            assertTrue(sent.getAsJsonObject("wbFaceError").has("code"));
            AppHarness.waitFor("the SDK's failure logged", () -> got(gw, "/driver/log/collect"));
            AppHarness.waitFor("the failure shown", () -> "人脸核身失败".equals(AppHarness.toast()));
            // A failed check leaves the tips screen open and sends no start request.
            assertFalse(tips.isFinishing());
            assertFalse(got(gw, FROM));

            // the server has verified the driver meanwhile: -90006 counts as verified and the line starts
            OrderExtraRoutes.setFace(gw, d.driverId, true, 1);
            // Same button, but the gateway now reports the driver as verified, so this tap closes
            // the screen and starts the line.
            ExtraFlow.tap(tips.findViewById(R.id.tv_start_scan));
            AppHarness.waitFor("the face screen closed", tips::isFinishing);
            AppHarness.waitFor("the line started", () -> got(gw, FROM));
            // The driver's first line reads status 10 once the start request has gone through.
            assertEquals(10, OrderExtraRoutes.lines(gw, d.driverId).get(0).get("status").getAsInt());
        }
    }
}
