/*
 * Sends server pushes to a listening driver through the gateway and checks what each one changes:
 * home figures, a notification, the lock screen, a token login after an audit result, and sign-out
 * when another device signs in.
 */
package com.pellatia.lanbedor.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pellatia.lanbedor.order.ui.activity.OrderLockDialogActivity;
import com.pellatia.library.utils.DeviceInfo;
import com.syrelio.whsj.AppHarness;

import gateway.Driver;
import gateway.Gateway;
import gateway.OrderRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderPushTest {
    private Gateway gw;

    @Before
    public void start() throws Exception {
        gw = AppHarness.startGateway();
    }

    @After
    public void stop() {
        OrderFlow.tearDown();
        gw.close();
    }

    private static JsonObject json(String... kv) {
        JsonObject o = new JsonObject();
        // Takes keys and values in turn, all stored as strings. An odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    @Test
    public void kpiArrivalTimeAndLockPushesReachTheDriver() {
        Driver d = OrderFlow.signIn(gw, 200);
        Activity home = OrderFlow.homeListening(gw, d);

        OrderRoutes.notify(gw, d.driverId, "/driver/notify/kpiinfo", json("ordersTotal", "7", "incomeTotal", "8800",
                "onlineDuration", "3.21", "driverKpiIsShow", "0", "driverKpiDayScore", "95", "driverKpiTotalScore", "88"));
        OrderFlow.waitFor("KPI figures", () -> "7".equals(((TextView) home.findViewById(R.id.tv_day_num)).getText().toString()));
        // Income 8800 must show as 88.00, and an online duration of 3.21 as 3.3, rounded up at the
        // first decimal.
        assertEquals("88.00", ((TextView) home.findViewById(R.id.tv_day_income)).getText().toString());
        assertEquals("3.3", ((TextView) home.findViewById(R.id.tv_online_time)).getText().toString());

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Counted first so the wait looks for a new notification rather than one left from
        // earlier.
        int before = shadowOf(nm).getAllNotifications().size();
        gw.push(d.driverId, new gateway.Picket(1, "乘客预约的出发时间快到了", "/carOrder/expreserve/arriveTime", ""));
        OrderFlow.waitFor("arrival-time notification", () -> shadowOf(nm).getAllNotifications().size() > before);

        // Empties the started-activity queue so the lock screen found below was started by the
        // lock push.
        while (shadowOf(home).getNextStartedActivity() != null) { }
        OrderRoutes.notify(gw, d.driverId, "/driver/exp/lockNotify", json("accountStatus", "7", "lockType", "3"));
        Activity lock = OrderFlow.next(home, OrderLockDialogActivity.class);
        assertEquals(7, DeviceInfo.accountStatus);
        assertTrue(lock.getIntent().getStringExtra("remind_msg").contains("锁定"));
    }

    @Test
    public void auditResultLogsInAgainAndSignInOnAnotherDeviceSignsThisOneOut() {
        Driver d = OrderFlow.signIn(gw, 200);
        OrderFlow.homeListening(gw, d);
        OrderRoutes.notify(gw, d.driverId, "/driver/exp/auditNotify", json("auditStatus", "25"));
        // The audit push must lead to a login request with loginType 1.
        OrderFlow.waitFor("token login", () -> gw.received().stream().anyMatch(r -> r.url.equals("/driver/exp/login")
                && r.dataObject().get("loginType").getAsInt() == 1));

        assertTrue(!TextUtils.isEmpty(DeviceInfo.getToken()));
        OrderRoutes.notify(gw, d.driverId, "/driver/push/rejectDevice", json("deviceId", "another-phone"));
        // A rejectDevice push naming another device must clear the stored token.
        OrderFlow.waitFor("signed out", () -> TextUtils.isEmpty(DeviceInfo.getToken()));
    }
}
