/*
 * Drives the account-cancellation screen against a local gateway, with a taxi driver (category
 * 300) signed in fresh for each test and the gateway closed afterwards. One test finishes
 * cancelling with the SMS code the gateway recorded, then probes the gateway directly with the old
 * login and token. One test types a wrong code. One test starts with an unfinished order, so no
 * code is ever asked for. askAndType is the shared path: tap, wait for the code, type, confirm.
 */
package com.pellatia.lanbedor.feature.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.widget.FeatureVerificationDialog;
import com.pellatia.library.utils.DeviceInfo;
import com.syrelio.whsj.AppHarness;

import gateway.Driver;
import gateway.Gateway;
import gateway.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Cancelling the account from settings' 永久注销账号 row (FeatureCancelAccountActivity). */
@RunWith(RobolectricTestRunner.class)
public class CancelAccountTest {
    static final String CANCEL = FeatureFlow.PKG + "activity.FeatureCancelAccountActivity";
    private Gateway gw;
    private Driver d;

    @Before
    public void start() throws Exception {
        gw = AppHarness.startGateway();
        d = FeatureFlow.signIn(gw, 300);
    }

    @After
    public void stop() {
        gw.close();
    }

    /** Taps 注销, waits for the SMS dialog and the code the gateway sent; types code (or the real one if null) and confirms. */
    private Dialog askAndType(Activity cancel, String code) {
        FeatureFlow.tap(cancel, R.id.acount_cancel);
        // The wait is on the gateway's record of the code, so that a null code argument can be
        // filled from it below.
        AppHarness.waitFor("the SMS code", () -> gw.lastSmsCode(d.phone) != null);
        // Taken as the latest dialog, so the SMS dialog must be the last one shown by the time the
        // code has arrived.
        Dialog sms = ShadowDialog.getLatestDialog();
        ((EditText) sms.findViewById(R.id.verifi)).setText(code != null ? code : gw.lastSmsCode(d.phone));
        sms.findViewById(R.id.tv_sure).performClick();
        return sms;
    }

    @Test
    public void cancelledAccountIsSignedOutAndRefused() {
        // Kept before cancelling, since cancelling clears the token and both values are needed for
        // the direct gateway calls afterwards.
        String token = DeviceInfo.getToken();
        String phone = d.phone;
        Activity cancel = FeatureFlow.open(CANCEL);
        askAndType(cancel, null);
        AppHarness.waitFor("the done page", () -> cancel.findViewById(R.id.ll_cancel_suc).isShown());
        // The first logged SMS is the one sent for cancelling and must carry type 99.
        assertEquals(99, gw.store().smsLog().get(0).smsType);
        FeatureFlow.tap(cancel, R.id.cancel_success);
        assertTrue(cancel.isFinishing());
        // Either a null or an empty token counts as signed out.
        assertTrue(DeviceInfo.getToken() == null || DeviceInfo.getToken().isEmpty());

        JsonObject login = new JsonObject();
        login.addProperty("userPhone", phone);
        // Same phone and password the driver signed in with, hashed with Store.md5; any reply code
        // other than 1 counts as refused.
        login.addProperty("loginPassword", Store.md5("pw123456"));
        login.addProperty("loginType", 3);
        login.addProperty("accountCategory", 300);
        assertNotEquals(1, FeatureFlow.post(gw, "/driver/taxi/login", login));
        JsonObject withToken = new JsonObject();
        withToken.addProperty("token", token);
        assertEquals(-13, FeatureFlow.post(gw, "/driver/common/accountStatus", withToken));
    }

    @Test
    public void wrongCodeIsRefusedAndTheAccountStays() {
        Activity cancel = FeatureFlow.open(CANCEL);
        // The argument is evaluated before the tap, so it is "111111" only when the phone's last
        // recorded code is already "000000" at that moment, otherwise "000000".
        Dialog sms = askAndType(cancel, "000000".equals(gw.lastSmsCode(d.phone)) ? "111111" : "000000");
        Gateway.Received r = FeatureFlow.request(gw, "/driver/taxi/unregister");
        // The unregister request still reaches the gateway, but its reply code is -113.
        assertEquals(-113, r.reply.code);
        AppHarness.waitFor("the refusal", () -> AppHarness.toast() != null);
        assertFalse(cancel.findViewById(R.id.ll_cancel_suc).isShown());
        assertTrue(sms.isShowing());
        assertEquals(d.driverId, gw.driverByPhone(d.phone).driverId);
    }

    @Test
    public void unfinishedOrderStopsItBeforeAnyCode() {
        FeatureFlow.order(gw, d, 50, 20, "科技园");
        Activity cancel = FeatureFlow.open(CANCEL);
        FeatureFlow.tap(cancel, R.id.acount_cancel);
        FeatureFlow.waitToast("您有未完成的订单，暂不能注销");
        assertNull(gw.lastSmsCode(d.phone));
        // getLatestDialog may be null when nothing was shown; instanceof is then false, so this
        // passes as long as no verification dialog opened.
        assertFalse(ShadowDialog.getLatestDialog() instanceof FeatureVerificationDialog);
    }
}
