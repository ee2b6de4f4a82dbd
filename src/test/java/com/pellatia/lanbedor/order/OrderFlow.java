package com.pellatia.lanbedor.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pellatia.library.mqtt.MQTTService;
import com.pellatia.library.utils.DeviceInfo;
import com.syrelio.whsj.AppHarness;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import gateway.Driver;
import gateway.Gateway;

/** Test helper for the order jobs: a signed-in driver with a GPS fix, and the home screen as the account code opens it. */
final class OrderFlow {
    static final String HOME = "com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity";
    private static final AtomicInteger PHONES = new AtomicInteger(100);

    private static final List<ActivityController<? extends Activity>> SCREENS = new ArrayList<>();
    private static final List<ServiceController<OrderService>> SERVICES = new ArrayList<>();

    private static Gateway session;
    private static String sessionUser;

    private OrderFlow() {
    }

    /** A driver of this category (200 express, 300 taxi) signed in, standing at Shenzhen civic centre. */
    static Driver signIn(Gateway gw, int category) {
        AppHarness.grantPermissions();
        // The device's media player: every sound the app plays lasts a moment.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        DeviceInfo.isTraveling = false;
        // a fresh MQTT service (a process singleton), given the application as AppUtils.init does
        MQTTService.mqttService = null;
        MQTTService.getInstance().initContext(RuntimeEnvironment.getApplication());
        Driver d = AppHarness.signIn(gw, "137000" + (10000 + PHONES.incrementAndGet()), "pw123456", category);
        session = gw;
        sessionUser = d.driverId;
        AppHarness.locate(AppHarness.CIVIC_CENTRE_GPS[0], AppHarness.CIVIC_CENTRE_GPS[1]);
        return d;
    }

    /** The system's part: creates the OrderService the screen started (Robolectric only records the start). */
    static void runOrderService(Activity from) {
        Intent i;
        while ((i = shadowOf(from).getNextStartedService()) != null) {
            if (OrderService.class.getName().equals(i.getComponent().getClassName())) {
                SERVICES.add(Robolectric.buildService(OrderService.class, i).create().startCommand(0, 1));
                return;
            }
        }
        throw new AssertionError("OrderService was not started");
    }

    /** OrderService as the home screen starts it, for screens opened on their own. */
    static void startOrderService() {
        SERVICES.add(Robolectric.buildService(OrderService.class).create().startCommand(0, 1));
    }

    /** Home with OrderService running and the MQTT session up, ready for pushes. */
    static Activity homeListening(Gateway gw, Driver d) {
        Activity home = openHome();
        runOrderService(home);
        // as the home screen's location poller does every 20 s: "check_status" makes OrderService
        // check the MQTT connection (and connect again when it is down)
        long[] nudged = {System.currentTimeMillis()};
        waitFor("MQTT session", () -> {
            if (gw.isListening(d.driverId)) return true;
            if (System.currentTimeMillis() - nudged[0] > 4000) {
                nudged[0] = System.currentTimeMillis();
                EventBus.getDefault().post(new com.pellatia.library.utils.eventbus.EventBusMsg("check_status"));
            }
            return false;
        });
        waitFor("driver details", () -> gw.received().stream().anyMatch(r -> r.url.endsWith("/driver/runningOrder")));
        return home;
    }

    /**
     * Like AppHarness.waitFor, but the main looper's clock moves on with real time too, so the
     * app's delayed handler messages (the 300 ms detail fetch, dialogs) run as on a device.
     */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** OrderHomeActivity opened as AccountLoadingActivity.goHomeActivity(true) opens it. */
    static Activity openHome() {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), HOME).putExtra("head_detail_info", true);
        return open(intent);
    }

    /** Opens a screen and keeps it, so tearDown can close it (the app's singletons outlive a test). */
    static Activity open(Intent intent) {
        try {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            SCREENS.add(c);
            // The home screen's WSLogApplication.init sets every logger to DEBUG; at DEBUG the
            // in-process broker (Moquette) reads the payload of each PUBLISH it logs, and drivers
            // get only its tail. Keep the broker at INFO, as on a server.
            ((ch.qos.logback.classic.Logger) org.slf4j.LoggerFactory.getLogger("io.moquette")).setLevel(ch.qos.logback.classic.Level.INFO);
            ShadowLooper.idleMainLooper();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen the activity started last. */
    static Activity next(Activity from) {
        waitFor("a screen after " + from.getClass().getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** Opens the first screen of this type that the activity starts (skipping others, e.g. OrderService waking home). */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] found = new Intent[1];
        waitFor(type.getSimpleName() + " after " + from.getClass().getSimpleName(), () -> {
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (type.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return type.cast(open(found[0]));
    }

    /** The app's BaseDialog now showing with this message (other prompts may be open too), or null. */
    static android.app.Dialog shownBaseDialog(String message) {
        List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            android.app.Dialog d = shown.get(i);
            android.view.View msg = d.findViewById(R.id.tv_msg);
            if (d.isShowing() && msg instanceof android.widget.TextView
                    && ((android.widget.TextView) msg).getText().toString().contains(message)) return d;
        }
        return null;
    }

    /** Taps the positive button of the app's confirmation with this message. */
    static void confirmDialog(String message) {
        waitFor("the confirmation " + message, () -> shownBaseDialog(message) != null);
        shownBaseDialog(message).findViewById(R.id.tv_ok).performClick();
    }

    /** The text of the app's latest toast (ToastUtils shows its own TextView). */
    static String lastToast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        return t == null || !(t.getView() instanceof android.widget.TextView) ? null
                : ((android.widget.TextView) t.getView()).getText().toString();
    }

    /** Closes the screens and services the test opened and drops sticky events. */
    static void tearDown() {
        for (int i = SCREENS.size() - 1; i >= 0; i--) {
            try {
                SCREENS.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished
            }
        }
        for (ServiceController<OrderService> s : SERVICES) s.destroy();
        SCREENS.clear();
        SERVICES.clear();
        EventBus.getDefault().removeAllStickyEvents();
        if (session != null) {
            // a clean disconnect before the broker goes, so the next test's client starts afresh
            MQTTService.getInstance().disconnect();
            Gateway gw = session;
            String user = sessionUser;
            // paho skips a disconnect while a connect is still in flight (e.g. the home screen's,
            // just started); that connect lands with no client left to close it, so after 5 s
            // the broker drops it (the gateway closes after this anyway)
            long drop = System.currentTimeMillis() + 5000;
            waitFor("MQTT disconnect", () -> {
                if (System.currentTimeMillis() > drop) gw.logout(user);
                return !gw.connectedUsers().contains(user);
            });
            session = null;
        }
        DeviceInfo.isTraveling = false;
    }
}
