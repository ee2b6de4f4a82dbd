/*
 * Drives the platform-fee package screens in Robolectric against a gateway that is started fresh
 * before each test and closed after it, checking both what the screens show and the requests and
 * stored rows the gateway keeps. Each test signs in a driver through WalletFlow, opens a screen by
 * class name, and waits until the gateway has answered a given path a set number of times. It then
 * reads views, adapter data, started intents and dialogs. The purchase test follows one order from
 * the package list through the cashier, the records and the success page, and marks it paid on the
 * gateway side in between. Gateway request counts add up over a whole test, so each later wait on
 * the same path raises the expected count.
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
import android.view.KeyEvent;

import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.bean.ContractItem;
import com.pellatia.lanbedor.feature.bean.VipRecordItem;
import com.pellatia.library.bean.DriverVipBuyReq;
import com.syrelio.whsj.AppHarness;

import gateway.Driver;
import gateway.Gateway;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Job 10: the platform-fee package as the personal centre opens it (OrderMyImproveFragment "pay"):
 * the package and its rules, buying one through the cashier (it stays unpaid), the purchase records;
 * taxi drivers are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformFeeTest {
    /**
     * Held as a string and turned into an Intent by WalletFlow.intent, so the screen is opened by
     * class name the way the app opens it.
     */
    private static final String CONTRACT = "com.pellatia.lanbedor.feature.ui.activity.FeatureContractActivity";
    private Gateway gw;

    @Before
    public void start() throws Exception {
        // Every test gets its own gateway, so stored rows and request counts start empty each
        // time.
        gw = AppHarness.startGateway();
    }

    @After
    public void stop() {
        gw.close();
    }

    @Test
    public void seePackageBuyThroughCashierSeeRecords() {
        Driver d = WalletFlow.driver(gw, WalletFlow.EXPRESS);
        Activity contract = AppHarness.open(WalletFlow.intent(CONTRACT));
        // Opening the contract screen asks for both the price rules and the driver's own package
        // details; both replies must have reached the screen before its texts and list are read.
        WalletFlow.waitCount(gw, "/driver/vip/priceRuleDetails", 1);
        WalletFlow.waitCount(gw, "/driver/vip/driverVipDetails", 1);
        // With nothing in the "vips" table the first line says the driver is not a package driver.
        assertEquals("您还不是包干司机", WalletFlow.text(contract, R.id.contract_one));
        List<ContractItem> packages = WalletFlow.listData(contract.findViewById(R.id.contract_recycler_list));
        assertEquals(3, packages.size());

        WalletFlow.tap(contract.findViewById(R.id.contract_rule));
        // The rule link passes the page to open as the "url" extra; only its path is checked, so
        // the host may differ.
        assertTrue(AppHarness.started(contract).getStringExtra("url").endsWith("/static/html/All-instructions/platform-rule.html"));

        // paying waits for the agreement
        WalletFlow.tapRow(contract, R.id.contract_recycler_list, 1, 0);
        WalletFlow.tap(contract.findViewById(R.id.contract_pay));
        // With the agreement box unticked, pay starts nothing.
        assertNull(shadowOf(contract).peekNextStartedActivity());
        WalletFlow.tap(contract.findViewById(R.id.contract_agreement_cb));
        WalletFlow.tap(contract.findViewById(R.id.contract_pay));
        Intent toCashier = AppHarness.started(contract);
        // The cashier gets the whole purchase as one serializable extra; the money is in fen, so
        // "26800" is the 268-yuan package at position 1.
        DriverVipBuyReq req = (DriverVipBuyReq) toCashier.getSerializableExtra("buy_vip");
        assertEquals(4, req.getPaySceneType());
        assertEquals("26800", req.getMoney());
        assertEquals("2", req.getBusinessId());

        Activity cashier = AppHarness.open(toCashier);
        WalletFlow.waitCount(gw, "/driver/cashierDesk/getCashierDeskInfo", 1);
        // The cashier shows the same amount in yuan: 26800 fen / 100 = 268.0.
        assertEquals("268.0", WalletFlow.text(cashier, R.id.tv_price));
        WalletFlow.tap(cashier.findViewById(R.id.contract_pay));
        WalletFlow.waitCount(gw, "/driver/vip/buyVip", 1);
        // The buyVip order is placed on the gateway before payment is tried; with no payment app
        // installed only a toast appears and the cashier stays open.
        assertEquals("请先安装支付宝！", AppHarness.toast());
        assertTrue(!cashier.isFinishing());

        // the records list the purchase, unpaid; the package is not held
        WalletFlow.tap(contract.findViewById(R.id.tv_top_right));
        // The records screen is opened from the intent the top-right button started, not from a
        // fresh intent.
        Activity records = AppHarness.open(AppHarness.started(contract));
        WalletFlow.waitCount(gw, "/driver/vip/vipPayRecordList", 1);
        List<VipRecordItem> rows = WalletFlow.listData(records.findViewById(R.id.recycler_list));
        assertEquals(1, rows.size());
        assertEquals(0, rows.get(0).getPayStatus());
        assertEquals(26800, rows.get(0).getPayMoney());
        // The order exists but is unpaid, so no package row has been written yet.
        assertEquals(0, gw.store().table("vips").size());

        // the payment completes (as its pay channel would tell the server): its page shows the package bought
        gateway.WalletRoutes.paid(gw, rows.get(0).getOrderId());
        // The old records screen is finished so that the records are opened and fetched again; the
        // count wait below is therefore 2.
        records.finish();
        WalletFlow.tap(contract.findViewById(R.id.tv_top_right));
        Activity paidRecords = AppHarness.open(AppHarness.started(contract));
        WalletFlow.waitCount(gw, "/driver/vip/vipPayRecordList", 2);
        // Pay status moves from 0 (unpaid) to 1 once the gateway has been told of the payment.
        assertEquals(1, WalletFlow.<VipRecordItem>listData(paidRecords.findViewById(R.id.recycler_list)).get(0).getPayStatus());
        // no referral activity runs: there is no referrer to name
        assertEquals("推荐状态:无需填写", WalletFlow.rowText(paidRecords, R.id.recycler_list, 0, R.id.recommend_status));
        WalletFlow.tapRow(paidRecords, R.id.recycler_list, 0, 0);
        Activity bought = AppHarness.open(AppHarness.started(paidRecords));
        WalletFlow.waitCount(gw, "/driver/vip/vipBuySuccess", 1);
        // The success page texts are checked against the stored row, so the test does not depend
        // on how the gateway chooses the city or end date.
        com.google.gson.JsonObject held = gw.store().table("vips").get(rows.get(0).getOrderId());
        assertEquals("司机属地： " + held.get("cityName").getAsString(), WalletFlow.text(bought, R.id.tv_pay_address));
        // substring(0, 10) keeps only the yyyy-MM-dd part of the stored end date, which is all the
        // page shows after "至".
        assertTrue(WalletFlow.text(bought, R.id.tv_pay_time).endsWith("至  " + held.get("endDate").getAsString().substring(0, 10)));
        assertEquals("您获得配套绩效分奖励：  +15分", WalletFlow.text(bought, R.id.tv_increase_number));
        assertTrue(bought.findViewById(R.id.tv_increase_number).isShown());
        assertFalse("no referral activity: no referrer form", bought.findViewById(R.id.et_phone_number).isShown());

        // a referral activity running: the same page offers the referrer form beside what was bought
        gw.store().table("vipActivity").get("activity").addProperty("activityId", 7);
        paidRecords.finish();
        WalletFlow.tap(contract.findViewById(R.id.tv_top_right));
        Activity referable = AppHarness.open(AppHarness.started(contract));
        // Third fetch of the records in this test, counting the two earlier openings.
        WalletFlow.waitCount(gw, "/driver/vip/vipPayRecordList", 3);
        WalletFlow.tapRow(referable, R.id.recycler_list, 0, 0);
        Activity offered = AppHarness.open(AppHarness.started(referable));
        WalletFlow.waitCount(gw, "/driver/vip/vipBuySuccess", 2);
        assertTrue(offered.findViewById(R.id.tv_pay_address).isShown() && offered.findViewById(R.id.tv_pay_time).isShown());
        assertTrue(offered.findViewById(R.id.tv_increase_number).isShown() && offered.findViewById(R.id.et_phone_number).isShown());
    }

    /** Three packages held: the page shows two of them and "more" opens the list of all. */
    @Test
    public void heldPackagesAndTheirList() {
        Driver d = WalletFlow.driver(gw, WalletFlow.EXPRESS);
        // Three held packages in three cities, with end dates far in the future so none has
        // expired.
        String[][] held = {{"深圳市", "2099-01-31 23:59:59"}, {"广州市", "2099-02-28 23:59:59"}, {"东莞市", "2099-03-31 23:59:59"}};
        for (String[] h : held) {
            com.google.gson.JsonObject v = new com.google.gson.JsonObject();
            v.addProperty("driverId", d.driverId);
            v.addProperty("cityName", h[0]);
            v.addProperty("endDate", h[1]);
            v.addProperty("buyVipMoney", "99");
            // Keyed by city name so the three rows do not replace each other.
            gw.store().table("vips").put(h[0], v);
        }
        Activity contract = AppHarness.open(WalletFlow.intent(CONTRACT));
        WalletFlow.waitCount(gw, "/driver/vip/driverVipDetails", 1);
        // Both lines are joined because which of them carries the end date is not fixed; the
        // joined text is also the failure message.
        String one = WalletFlow.text(contract, R.id.contract_one) + WalletFlow.text(contract, R.id.contract_two);
        assertTrue(one, one.contains("到期时间：2099-"));
        WalletFlow.tap(contract.findViewById(R.id.contract_more));
        Activity list = AppHarness.open(AppHarness.started(contract));
        // The page shows only two of the three, but the list opened by "more" holds every held
        // package.
        assertEquals(3, WalletFlow.listData(list.findViewById(R.id.contract_list_recycler)).size());
    }

    @Test
    public void taxiDriverIsRefused() {
        WalletFlow.driver(gw, WalletFlow.TAXI);
        Activity contract = AppHarness.open(WalletFlow.intent(CONTRACT));
        // A taxi driver gets a refusal dialog as soon as the screen opens, before any package is
        // shown.
        Dialog refused = WalletFlow.dialog(com.pellatia.library.widget.BaseDialog.class);
        assertEquals("未开通平台费包干", ((android.widget.TextView) refused.findViewById(R.id.tv_msg)).getText().toString());
        WalletFlow.tap(refused.findViewById(R.id.tv_ok));
        // Confirming the refusal closes the contract screen.
        assertTrue(contract.isFinishing());
    }

    /** A referral activity running: the back key on the success page asks before the referrer form is left. */
    @Test
    public void backKeyOnSuccessPageAsksFirst() {
        WalletFlow.driver(gw, WalletFlow.EXPRESS);
        gw.store().table("vipActivity").get("activity").addProperty("activityId", 7);
        // The success page is opened on its own here, without a purchase, since only its back-key
        // handling is tested.
        Activity success = AppHarness.open(WalletFlow.intent("com.pellatia.lanbedor.feature.ui.activity.FeatureContractPaySucActivity"));
        WalletFlow.waitCount(gw, "/driver/vip/priceRuleDetails", 1);
        // Down then up, as a real key press, so the activity's key handling sees a whole press.
        success.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        success.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        WalletFlow.settle();
        Dialog ask = WalletFlow.dialog(com.pellatia.library.widget.BaseDialog.class);
        assertEquals("放弃填写推荐人？", ((android.widget.TextView) ask.findViewById(R.id.tv_msg)).getText().toString());
        // The screen stays open while the dialog asks whether to leave the referrer form.
        assertFalse(success.isFinishing());
    }
}
