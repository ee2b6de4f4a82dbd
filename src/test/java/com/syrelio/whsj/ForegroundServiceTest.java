/*
 * Robolectric tests of ForegroundService that drive it through OrderHomeActivity's static
 * workState flag, the default EventBus and account logout, then check what the shadows recorded.
 * With workState on, a start command should launch LocationService, a "start_foreground" message
 * should raise a foreground notification whose tap reopens WebViewActivity, and logout should stop
 * foreground mode and finish the open screen. A second test expects a start command to set
 * sShouldStopService when no activity has been built.
 */
package com.syrelio.whsj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import com.pellatia.lanbedor.account.manager.AccountLoginManager;
import com.pellatia.lanbedor.amap.ui.LocationService;
import com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity;
import com.pellatia.library.utils.eventbus.EventBusMsg;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ForegroundServiceTest {

    /**
     * workState is static and outlives each test in the same JVM, so it is cleared here to keep
     * the on-duty state out of the next test.
     */
    @After
    public void offDuty() {
        OrderHomeActivity.workState = false;
    }

    @Test
    public void keepAliveShowsNotificationStartsLocationOnDutyAndStopsAtSignOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Unlike the second test, this one builds an activity before starting the service, and
        // later expects logout to finish it.
        Activity open = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        ServiceController<ForegroundService> service = Robolectric.buildService(ForegroundService.class).create();

        // Set before startCommand so the command sees the on-duty state and the first queued
        // service start is the location service.
        OrderHomeActivity.workState = true;
        service.startCommand(0, 1);
        Intent location = shadowOf(app).getNextStartedService();
        assertEquals(LocationService.class.getName(), location.getComponent().getClassName());

        // The notification is read straight after posting, so the handler is expected to call
        // startForeground on the posting thread.
        EventBus.getDefault().post(new EventBusMsg("start_foreground"));
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertNotNull("shown as a notification", notification);

        // tapping the notification reaches IntervalAlarm, which reopens the top screen
        notification.contentIntent.send();
        // Runs work queued on the main looper by the PendingIntent's receiver before the started
        // activity is read.
        ShadowLooper.idleMainLooper();
        assertEquals(WebViewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        AccountLoginManager.getInstance().logout(null, null);
        assertTrue("stopped at sign-out", shadowOf(service.get()).isForegroundStopped());
        assertTrue(open.isFinishing());
    }

    @Test
    public void noOpenScreenEndsTheService() {
        ServiceController<ForegroundService> service = Robolectric.buildService(ForegroundService.class).create();
        // sShouldStopService is static; clearing it first makes the assertion prove that this
        // start command set it, not an earlier test.
        ForegroundService.sShouldStopService = false;
        service.startCommand(0, 1);
        assertTrue(ForegroundService.sShouldStopService);
    }
}
