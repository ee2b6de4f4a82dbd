/*
 * Runs the order-listening self-check screen for a taxi driver with DeviceInfo.gpsState forced on.
 * The first test sets the gateway's operation status and connects MQTT, then waits for the
 * heartbeat, which this class catches through EventBus. It then expects every check item to
 * succeed. The second test skips all that and expects the work-state and listener failures with
 * their retry rows. The check advances in delayed steps, so most waits go through until, which
 * moves the main looper's clock.
 */
package com.pellatia.lanbedor.feature.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pellatia.lanbedor.feature.OrderCheckEnum;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.bean.CheckOrderItem;
import com.pellatia.lanbedor.order.presenter.OrderHomePresenter;
import com.pellatia.library.mqtt.MQTTService;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.syrelio.whsj.AppHarness;

import gateway.Driver;
import gateway.Gateway;
import gateway.OrderRoutes;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/** The order-listening self-check as the personal centre's 全网监听 item opens it. */
@RunWith(RobolectricTestRunner.class)
public class SelfCheckTest {
    static final String CHECK = FeatureFlow.PKG + "improve.check.activity.FeatureCheckOrderListenerActivity";
    /**
     * Set by onEvent when the heartbeat message arrives; a new instance per test starts it false.
     */
    private final AtomicBoolean heartbeat = new AtomicBoolean();
    private Gateway gw;
    private Driver d;

    @Before
    public void start() throws Exception {
        gw = AppHarness.startGateway();
        d = FeatureFlow.signIn(gw, 300);
        DeviceInfo.gpsState = true;
        // Registered so onEvent receives EventBusMsg posts; stop unregisters it so a finished test
        // stops receiving.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        MQTTService.getInstance().disconnect();
        gw.close();
    }

    @Subscribe
    public void onEvent(EventBusMsg msg) {
        // The tag is compared exactly as written, "/user/hearbeat".
        if ("/user/hearbeat".equals(msg.getTag())) heartbeat.set(true);
    }

    /** Lets the check's 2 s steps pass (a quarter second a turn) until cond holds. */
    private static void until(String what, java.util.function.BooleanSupplier cond) {
        AppHarness.waitFor(what, () -> {
            // Each poll moves the main looper's clock by 250 ms, so a step posted 2 s ahead runs
            // after eight polls.
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            return cond.getAsBoolean();
        });
    }

    private void untilAsked(String url) {
        until(url, () -> FeatureFlow.find(gw, url) != null);
    }

    @SuppressWarnings("unchecked")
    private static List<CheckOrderItem> items(Activity a) {
        // The list's adapter is a BaseQuickAdapter whose data is the check items the screen shows.
        return ((BaseQuickAdapter<CheckOrderItem, ?>) ((RecyclerView) a.findViewById(R.id.check_list)).getAdapter()).getData();
    }

    @Test
    public void allChecksPassWithTheBrokersHeartbeat() {
        // Only this test gives the gateway's driver state operationStatus 0; the second test
        // leaves it unset and sees the 出车状态 failure.
        OrderRoutes.driverState(gw, d.driverId).addProperty("operationStatus", 0);
        MQTTService.mqttService = null;
        MQTTService.getInstance().initContext(RuntimeEnvironment.getApplication());
        new OrderHomePresenter().getMqttConfig(RuntimeEnvironment.getApplication());
        AppHarness.waitFor("the push topic", () -> gw.isListening(d.driverId));

        Activity check = FeatureFlow.open(CHECK);
        untilAsked("/driver/common/listenOrderCheck");
        // Plain waitFor, not until, so no delayed step of the check runs before the heartbeat
        // arrives.
        AppHarness.waitFor("the heartbeat", heartbeat::get); // the clock stands still meanwhile
        until("the end", () -> "检测完成".equals(FeatureFlow.text(check, R.id.check_status)));
        assertEquals("检测完成", FeatureFlow.text(check, R.id.check_status));
        // Each item's title is the assertion message, so a failure names the check that did not
        // pass.
        for (CheckOrderItem item : items(check)) assertEquals(item.getTitle(), OrderCheckEnum.TEST_SUC, item.getStatus());
    }

    @Test
    public void stoppedWorkAndNoListenerAreListedWithTheirRemedies() {
        Activity check = FeatureFlow.open(CHECK);
        // Waits, moving the clock, until the failure list view exists.
        until("the list of failures", () -> check.findViewById(R.id.check_error_list) != null);
        View work = FeatureFlow.row(check, "出车状态");
        assertTrue(FeatureFlow.holds(work, "您已收车，请点击出车"));
        assertTrue(FeatureFlow.holds(FeatureFlow.row(check, "听单状态"), "听单服务未连接"));
        // The retry on the work row must lead to the order home screen.
        work.findViewById(R.id.retry_tv).performClick();
        assertEquals("com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity", FeatureFlow.className(FeatureFlow.started(check)));
    }
}
