/*
 * Seeds two notices on the gateway, one with a web link and one without, then opens the message
 * centre. The test checks the order of the list and the read flag of each item. Tapping the plain
 * notice opens the detail screen with its title and text and marks that item read. Tapping the
 * linked notice opens the web screen with its link. A third notice is then added and the centre is
 * reopened, to check that the read flags survive a fresh load while the new notice is unread.
 */
package com.pellatia.lanbedor.order.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.bean.MessageItem;
import com.syrelio.whsj.AppHarness;
import com.syrelio.whsj.Screens;

import gateway.Gateway;
import gateway.OrderExtraRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Message centre: the notices from the gateway; one opens its detail page and stays read. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {
    /**
     * Opened twice, so the second visit rebuilds the list from the gateway.
     */
    private static final String CENTRE = "com.pellatia.lanbedor.order.ui.activity.improve.OrderImproveMessageActivity";

    /**
     * Lays the list out at a fixed 480 by 1600 before each use, so the holders for the visible
     * rows exist when tapped.
     */
    private static RecyclerView list(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv_message_list);
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 1600);
        return rv;
    }

    @SuppressWarnings("unchecked")
    private static java.util.List<MessageItem> data(Activity a) {
        // Unchecked cast: the adapter is taken to be a BaseQuickAdapter over MessageItem, and its
        // data list is read directly.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<MessageItem, ?>) list(a).getAdapter()).getData();
    }

    private static MessageItem item(Activity a, int i) {
        return data(a).get(i);
    }

    @Test
    public void noticeOpensItsDetailAndStaysRead() throws Exception {
        AppHarness.grantPermissions();
        try (Gateway gw = AppHarness.startGateway()) {
            AppHarness.signIn(gw, "13800000031", "pw", 300);
            ExtraFlow.locate();
            OrderExtraRoutes.addNotice(gw, "春运通知", "春运期间请注意安全驾驶", null);
            OrderExtraRoutes.addNotice(gw, "奖励活动", "完成20单奖励100元", "https://h5.example/activity?id=3");

            Activity centre = AppHarness.open(ExtraFlow.screen(CENTRE));
            AppHarness.waitFor("the notices", () -> data(centre).size() == 2);
            System.out.println(Screens.describe(centre));
            // Position 0 holds the notice added last, so the list is newest first and the plain
            // notice sits at position 1.
            assertEquals("奖励活动", item(centre, 0).getNoticeTitle());
            assertFalse(item(centre, 1).isReading());

            ExtraFlow.tap(list(centre).findViewHolderForAdapterPosition(1).itemView);
            Intent detail = AppHarness.started(centre);
            assertEquals("com.pellatia.lanbedor.order.ui.activity.MessageDetailsActivity", detail.getComponent().getClassName());
            Activity page = AppHarness.open(detail);
            assertEquals("春运通知", ((TextView) page.findViewById(R.id.message_tv_title)).getText().toString());
            assertEquals("春运期间请注意安全驾驶", ((TextView) page.findViewById(R.id.message_tv_details)).getText().toString());
            // The same list item now reports read, after its detail screen was opened.
            assertTrue(item(centre, 1).isReading());

            // the other notice leads to its web page with the notice id
            ExtraFlow.tap(list(centre).findViewHolderForAdapterPosition(0).itemView);
            // The linked notice goes to the web screen instead of the detail screen.
            Intent web = AppHarness.started(centre);
            assertEquals("com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity", web.getComponent().getClassName());
            assertEquals("https://h5.example/activity?id=3", web.getStringExtra("url"));

            // coming back later: the first-read notice is still read, a new one is not
            OrderExtraRoutes.addNotice(gw, "系统升级", "今晚系统升级", null);
            Activity again = AppHarness.open(ExtraFlow.screen(CENTRE));
            AppHarness.waitFor("the notices again", () -> data(again).size() == 3);
            // The newly added notice takes position 0 and is unread.
            assertEquals("系统升级", item(again, 0).getNoticeTitle());
            assertFalse(item(again, 0).isReading());
            // Positions 1 and 2 are the two notices tapped earlier, and both stay read after the
            // reload.
            assertTrue(item(again, 1).isReading());
            assertTrue(item(again, 2).isReading());
        }
    }
}
