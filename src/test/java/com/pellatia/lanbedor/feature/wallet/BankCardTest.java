/*
 * Covers the express driver's bank card screens: the list from the wallet menu, the bind screen it
 * starts, and change mode after a dialog. bind types the card and phone, waits for the SMS code
 * request, types the code the gateway sent and confirms. returnTo hands the bind screen's OK
 * result back to the list so it reloads. selectCarInfo counts up as the list opens, the bind
 * screen opens, the list reloads and the change screen opens.
 */
package com.pellatia.lanbedor.feature.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.pellatia.lanbedor.feature.R;
import com.syrelio.whsj.AppHarness;

import gateway.Driver;
import gateway.Gateway;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: the bank card, seen from the wallet menu, bound and then changed with the SMS code; a card the gateway can't name is refused. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {
    /**
     * Opened directly in the refusal test, without the list screen.
     */
    private static final String BIND = "com.pellatia.lanbedor.feature.ui.improve.bankcard.activity.FeatureImproveBankBindActivity";
    private Gateway gw;

    @Before
    public void start() throws Exception {
        gw = AppHarness.startGateway();
    }

    @After
    public void stop() {
        gw.close();
    }

    /** Fills the bind screen, asks for the code, types it and confirms; waits for the gateway's answer to the bind. */
    private void bind(Activity screen, Driver d, String card, int binds) {
        WalletFlow.type(screen, R.id.et_card_number, card);
        WalletFlow.type(screen, R.id.et_bank_phone, d.phone);
        // Counted before the tap, so the wait below also works on a second bind, when one code
        // request already exists.
        long sms = WalletFlow.count(gw, "/driver/verifyCode/getSmscode");
        WalletFlow.tap(screen.findViewById(R.id.tv_get_verify));
        WalletFlow.waitCount(gw, "/driver/verifyCode/getSmscode", sms + 1);
        WalletFlow.type(screen, R.id.et_bank_phone_code, gw.lastSmsCode(d.phone));
        WalletFlow.tap(screen.findViewById(R.id.tv_add_bank));
        // binds is the running total of submitCardInfo requests expected, 1 for the first bind and
        // 2 for the change.
        WalletFlow.waitCount(gw, "/driver/exp/bank/submitCardInfo", binds);
    }

    private static void returnTo(Activity list, Activity bind) {
        // The bind screen must have set RESULT_OK before the list is given the result.
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        Intent started = AppHarness.started(list);
        // The list's own started intent gets the OK result through the shadow, as it would on
        // returning from the bind screen.
        shadowOf(list).receiveResult(started, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void bindThenChangeCardWithSmsCode() {
        Driver d = WalletFlow.driver(gw, WalletFlow.EXPRESS);
        Activity wallet = WalletFlow.openWallet(gw, d);
        Activity list = AppHarness.open(WalletFlow.tapMenu(wallet, "银行卡管理"));
        WalletFlow.waitCount(gw, "/driver/exp/bank/selectCarInfo", 1);
        assertEquals("添加银行卡", WalletFlow.text(list, R.id.tv_add_bank));

        WalletFlow.tap(list.findViewById(R.id.tv_add_bank));
        // Peeked, so the started intent stays in the list's queue.
        Activity bind = AppHarness.open(shadowOf(list).peekNextStartedActivity());
        WalletFlow.waitCount(gw, "/driver/exp/bank/selectCarInfo", 2);
        assertEquals("*四", WalletFlow.text(bind, R.id.tv_uname));
        bind(bind, d, "6222021234567890123", 1);
        assertEquals("绑定银行卡成功", AppHarness.toast());
        assertEquals("6222021234567890123", gw.store().table("bankcards").get(d.driverId).get("bankCardNumber").getAsString());
        returnTo(list, bind);
        WalletFlow.waitCount(gw, "/driver/exp/bank/selectCarInfo", 3);
        assertEquals("中国工商银行", WalletFlow.text(list, R.id.tv_bank_name));
        // The list shows the card by its last four digits, 0123 from 6222021234567890123.
        assertTrue(WalletFlow.text(list, R.id.tv_bank_number).endsWith("0123"));
        assertEquals("更换银行卡", WalletFlow.text(list, R.id.tv_add_bank));

        // change: the list tells how many changes are left; confirming opens the bind screen in change mode
        WalletFlow.tap(list.findViewById(R.id.tv_add_bank));
        Dialog tips = WalletFlow.dialog();
        assertTrue(tips.isShowing());
        WalletFlow.tap(tips.findViewById(R.id.tv_ok));
        Intent change = AppHarness.started(list);
        // Change mode is marked by bindFlag false; the default true makes a missing extra fail the
        // check.
        assertFalse(change.getBooleanExtra("bindFlag", true));
        Activity changeScreen = AppHarness.open(change);
        WalletFlow.waitCount(gw, "/driver/exp/bank/selectCarInfo", 4);
        // Change mode starts with an empty card field rather than the old number.
        assertEquals("", WalletFlow.text(changeScreen, R.id.et_card_number));
        bind(changeScreen, d, "6217001234567890123", 2);
        assertEquals("更换银行卡成功", AppHarness.toast());
        JsonObject card = gw.store().table("bankcards").get(d.driverId);
        assertEquals("6217001234567890123", card.get("bankCardNumber").getAsString());
        // The bank name is stored with the new card, so the change looked the bank up again.
        assertEquals("中国建设银行", card.get("bankName").getAsString());
    }

    @Test
    public void cardTheGatewayCannotNameIsRefused() {
        Driver d = WalletFlow.driver(gw, WalletFlow.EXPRESS);
        Activity bind = AppHarness.open(WalletFlow.intent(BIND));
        WalletFlow.waitCount(gw, "/driver/exp/bank/selectCarInfo", 1);
        bind(bind, d, "6000001234567890123", 1);
        // The name lookup replied with an empty bank name, and the bind screen refused the card.
        assertEquals("", WalletFlow.last(gw, "/driver/exp/bank/getBankNameByBankCardNumberV1").reply.dataObject().get("bankName").getAsString());
        assertEquals("请输入正确的银行卡号", AppHarness.toast());
        assertNull(gw.store().table("bankcards").get(d.driverId));
        // The screen stays open so the driver can type another number.
        assertFalse(bind.isFinishing());
    }
}
