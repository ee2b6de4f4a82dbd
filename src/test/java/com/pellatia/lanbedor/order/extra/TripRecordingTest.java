package com.pellatia.lanbedor.order.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.lanbedor.ws_recorder.bean.RecordingItem;
import com.lanbedor.ws_recorder.db.DBHelper;
import com.lanbedor.ws_recorder.utils.FilesUtils;
import com.pellatia.lanbedor.order.OrderService;
import com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity;
import com.pellatia.lanbedor.order.utils.RecordHelperUtils;
import com.pellatia.lanbedor.order.utils.ReportRecordService;
import com.pellatia.library.mqtt.MQTTService;
import com.pellatia.library.utils.LogUtil;
import com.syrelio.whsj.AppHarness;

import gateway.Driver;
import gateway.Gateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Trip audio: recording starts when charging starts and stops with the fee (as the trip screen calls
 * RecordHelperUtils); when the gateway asks for an order's recordings (/driver/upload/recording) the
 * home screen starts ReportRecordService, which stores the running segment and collects the order's
 * files. The tree has no upload path, so the service only reports what it found. The recording
 * calls here are those of the trip screen (OrderTravelActivity, startCharge / confirmCharge), which
 * OrderTripTest drives through the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TripRecordingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The Intent OrderHomeActivity builds for the /driver/upload/recording push. */
    private static Intent uploadAsked(String orderId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ReportRecordService.class);
        i.putExtra("REPORT_ORDER_ID", orderId);
        i.setAction("com.pellatia.lanbedor.order.utils.ReportRecordService.ACTION_AUDIO_CUT");
        return i;
    }

    private static String serviceReport(String orderId) {
        Robolectric.buildService(ReportRecordService.class, uploadAsked(orderId)).create().startCommand(0, 1);
        String[] found = new String[1];
        AppHarness.waitFor("the service's report for " + orderId, () -> {
            for (ShadowLog.LogItem l : ShadowLog.getLogs()) {
                if (l.msg.contains("order " + orderId + ":")) found[0] = l.msg;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static File dir(String orderId) {
        return new File(FilesUtils.sSdRootPath + File.separator + "a_lanbedor" + File.separator + orderId);
    }

    @Test
    public void chargingIsRecordedAndTheUploadAskCollectsTheSegments() throws Exception {
        LogUtil.isDebug = true;
        String orderId = "70001";
        RecordingItem item = new RecordingItem();
        item.setFilePath(orderId);
        item.setName(orderId);
        // startCharge
        RecordHelperUtils.initConfig(app, item);
        RecordHelperUtils.startRecord(item.getFilePath());
        ShadowLooper.idleMainLooper(90, TimeUnit.SECONDS);

        // the gateway asks for the order's recordings mid-trip: the running segment is stored, the next one starts
        String report = serviceReport(orderId);
        assertTrue(report, report.contains("1 segments"));
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);

        // confirmCharge
        RecordHelperUtils.stopRecord();
        RecordHelperUtils.GCRecord();
        DBHelper db = new DBHelper(app);
        assertEquals(2, db.getRecordList(orderId).size());
        File first = new File(dir(orderId), orderId + "_0.mp3");
        File second = new File(dir(orderId), orderId + "_1.mp3");
        assertTrue(first.length() > 0 && second.length() > 0);
        assertTrue("90 s weigh more than 60 s: " + first.length() + " vs " + second.length(), first.length() > second.length());

        // no recording for an order: nothing is collected, nothing fails
        String none = serviceReport("70002");
        assertTrue(none, none.contains("0 segments, 0 files"));
    }

    /** Waits while the main looper's clock moves on with real time (the home screen's delayed steps). */
    private static void waitLive(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void theGatewaysAskReachesTheServiceThroughTheHomeScreen() throws Exception {
        AppHarness.grantPermissions();
        try (Gateway gw = AppHarness.startGateway()) {
            MQTTService.mqttService = null;
            MQTTService.getInstance().initContext(app);
            Driver d = AppHarness.signIn(gw, "13800000101", "pw", 300);
            ExtraFlow.locate();
            Intent open = ExtraFlow.screen("com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity").putExtra("head_detail_info", true);
            Activity home = Robolectric.buildActivity(OrderHomeActivity.class, open).setup().get();
            ((ch.qos.logback.classic.Logger) org.slf4j.LoggerFactory.getLogger("io.moquette")).setLevel(ch.qos.logback.classic.Level.INFO);
            // the system's part: create the OrderService the home screen started
            Intent svc;
            while ((svc = shadowOf(home).getNextStartedService()) != null) {
                if (svc.getComponent().getClassName().equals("com.pellatia.lanbedor.order.OrderService")) {
                    Robolectric.buildService(OrderService.class, svc).create().startCommand(0, 1);
                }
            }
            waitLive("the push channel", () -> gw.isListening(d.driverId));

            gw.push(d.driverId, "/driver/upload/recording", "{\"orderId\":\"70003\"}");
            Intent[] asked = new Intent[1];
            waitLive("the report service started", () -> {
                Intent i;
                while ((i = shadowOf(app).getNextStartedService()) != null) {
                    if (i.getComponent().getClassName().equals(ReportRecordService.class.getName())) asked[0] = i;
                }
                return asked[0] != null;
            });
            assertEquals("com.pellatia.lanbedor.order.utils.ReportRecordService.ACTION_AUDIO_CUT", asked[0].getAction());
            assertEquals("70003", asked[0].getStringExtra("REPORT_ORDER_ID"));
        }
    }
}
