/*
 * Checks the customer-service screen. It shows the hotline and builds a dial Intent once the
 * driver confirms. Online chat opens the driver's conversation while signed in and is refused with
 * a toast once DeviceInfo is cleared. Each test opens its own gateway in try-with-resources, so
 * the gateway is closed even when an assertion fails.
 */
package com.pellatia.lanbedor.feature.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.order.ui.activity.im.ConversationActivity;
import com.pellatia.library.utils.DeviceInfo;
import com.syrelio.whsj.AppHarness;

import gateway.Gateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Customer service as the personal centre's 联系客服 item opens it: the contact phone, dialled on confirm; the online chat. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {
    @Test
    public void contactPhoneIsShownAndDialled() throws Exception {
        try (Gateway gw = AppHarness.startGateway()) {
            FeatureFlow.signIn(gw, 300);
            Activity service = FeatureFlow.open(FeatureFlow.PKG + "activity.FeatureCustomerServiceActivity");
            String hotline = DeviceInfo.getContactPhone(); // the platform's fixed hotline
            assertEquals(hotline, FeatureFlow.text(service, R.id.tv_cusphone));
            FeatureFlow.tap(service, R.id.rel_cusphone);
            Dialog ask = ShadowDialog.getLatestDialog();
            // Confirming the dialog, not the row tap itself, is what starts the dial screen.
            ask.findViewById(R.id.tv_ok).performClick();
            Intent dial = FeatureFlow.started(service);
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            // ACTION_DIAL with a tel: URI only opens the dialler with the number filled in; no
            // call is placed.
            assertEquals("tel:" + hotline, dial.getDataString());
        }
    }

    @Test
    public void onlineServiceOpensTheDriversConversationOnceSignedIn() throws Exception {
        try (Gateway gw = AppHarness.startGateway()) {
            FeatureFlow.signIn(gw, 200);
            Activity service = FeatureFlow.open(FeatureFlow.PKG + "activity.FeatureCustomerServiceActivity");
            FeatureFlow.tap(service, R.id.tv_cusservice);
            Intent chat = FeatureFlow.started(service);
            assertEquals(ConversationActivity.class.getName(), FeatureFlow.className(chat));
            // The chat is keyed by the signed-in user's id, passed as the "userId" extra.
            assertEquals(DeviceInfo.getUserId(), chat.getStringExtra("userId"));
            // Opening the chat Intent must not finish that screen straight away.
            assertFalse(AppHarness.open(chat).isFinishing());

            DeviceInfo.clear(); // signed out, as the account module's logout leaves it
            // Same screen, now with the session cleared, so the tap must stop at the sign-in
            // toast.
            FeatureFlow.tap(service, R.id.tv_cusservice);
            FeatureFlow.waitToast("请先登录");
        }
    }
}
