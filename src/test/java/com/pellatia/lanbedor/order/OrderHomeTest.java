/*
 * Checks the home screen against gateway state seeded before it opens: today's figures, the
 * running-order check, the advert saved for the splash, the notice bar and the unread-message
 * mark. The driver state and a notice are set first because the home screen fetches them while
 * opening. OrderService is then run by hand, since Robolectric only records its start.
 */
package com.pellatia.lanbedor.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.pellatia.lanbedor.order.ui.activity.improve.OrderImproveMessageActivity;
import com.pellatia.lanbedor.order.ui.fragment.OrderNoticeFragment;
import com.pellatia.library.utils.Constant;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.syrelio.whsj.AppHarness;
import com.syrelio.whsj.Screens;

import gateway.Driver;
import gateway.Gateway;
import gateway.OrderExtraRoutes;
import gateway.OrderRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OrderHomeTest {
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

    @Test
    public void homeShowsTodaysFiguresAndChecksForARunningOrder() {
        Driver d = OrderFlow.signIn(gw, 200);
        JsonObject state = OrderRoutes.driverState(gw, d.driverId);
        state.addProperty("ordersTotal", 3);
        // Income is kept in hundredths: 4560 must show as 45.60 on the screen.
        state.addProperty("incomeTotal", 4560);
        // With remind 2, the old-man-mode tip must begin with 您有2笔.
        state.addProperty("remind", 2);
        JsonObject advert = new JsonObject();
        advert.addProperty("id", "ad1");
        advert.addProperty("imageType", 1);
        advert.addProperty("pictureUrl", gw.baseUrl() + "/ad1.png");
        advert.addProperty("configUrl", gw.baseUrl() + "/ad1.html");
        // An end time far ahead keeps the advert in force whatever day the test runs.
        advert.addProperty("effectiveEndTime", "2099-12-31 23:59:59");
        state.add("advert", advert);
        OrderExtraRoutes.addNotice(gw, "春运通知", "春运期间请注意安全驾驶", null);
        Activity home = OrderFlow.openHome();
        // The running-order request goes out on opening home, before OrderService is run below.
        OrderFlow.waitFor("running-order check", () -> gw.received().stream().anyMatch(r -> r.url.equals("/carOrder/exp/driver/runningOrder")));
        OrderFlow.waitFor("today's orders", () -> "3".equals(((TextView) home.findViewById(R.id.tv_day_num)).getText().toString()));
        System.out.println(Screens.describe(home));
        OrderFlow.waitFor("old-man-mode reminder", () -> ((TextView) home.findViewById(R.id.tip_old)).getText().toString().startsWith("您有2笔"));
        assertEquals("45.60", ((TextView) home.findViewById(R.id.tv_day_income)).getText().toString());
        // the advert is kept for the next start's splash
        OrderFlow.waitFor("advert kept", () -> (gw.baseUrl() + "/ad1.html").equals(
                SharedPreferencesUtils.getPersistenceString(Constant.Advertiswment.ADVERTISEMENT_CONFIGURL)));
        OrderFlow.runOrderService(home);
        // no running order (-17008): the home screen stays, nothing is marked as travelling
        assertEquals(-17008, gw.received().stream().filter(r -> r.url.equals("/carOrder/exp/driver/runningOrder")).findFirst().get().reply.code);
        assertFalse(com.pellatia.library.utils.DeviceInfo.isTraveling);
        // Drains every activity the home screen started; none may be the trip screen.
        for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertFalse(i.getComponent().getClassName().endsWith("OrderTravelActivity"));
        }
        // the notice fills the notice bar; the message icon is marked until the notice is read in the message centre
        OrderFlow.waitFor("notice bar", () -> ((FragmentActivity) home).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof OrderNoticeFragment && !f.isHidden()
                        && ((ViewPager) f.getView().findViewById(R.id.notice_pager)).getAdapter().getCount() == 1));
        View mark = home.findViewById(R.id.message_view);
        OrderFlow.waitFor("unread mark", () -> mark.getVisibility() == View.VISIBLE);
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.message).performClick();
        RecyclerView notices = OrderFlow.next(home, OrderImproveMessageActivity.class).findViewById(R.id.rv_message_list);
        OrderFlow.waitFor("the notice in the centre", () -> ((BaseQuickAdapter<?, ?>) notices.getAdapter()).getData().size() == 1);
        // Opening the message centre alone leaves the mark. Only tapping the notice clears it.
        assertEquals(View.VISIBLE, mark.getVisibility());
        // Without a measure and layout the RecyclerView has no view holders, and
        // findViewHolderForAdapterPosition(0) would return null.
        notices.measure(0, 0);
        notices.layout(0, 0, 480, 1600);
        notices.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(View.GONE, mark.getVisibility());
    }
}
