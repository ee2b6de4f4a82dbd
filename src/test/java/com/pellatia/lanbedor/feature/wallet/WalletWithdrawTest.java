/*
 * Checks the wallet screen and the withdraw flow against a gateway that is started fresh for each
 * test and whose store the tests seed with income and bound cards. Taxi and express drivers get
 * different menus and only express drivers get the withdraw button, which first asks the gateway
 * whether a withdrawal may go ahead. openWithdraw gathers the steps that lead to the withdraw
 * screen; from there the tests type an amount and check the error line, the button state, the
 * confirm dialog and what the gateway stored. Amounts are kept in fen on the gateway and shown in
 * yuan on screen.
 */
package com.pellatia.lanbedor.feature.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.ui.improve.wallet.bean.WalletItemViewInfo;
import com.pellatia.lanbedor.feature.ui.improve.withdraw.activity.FeatureImproveWithdrawActivity;
import com.syrelio.whsj.AppHarness;

import gateway.Driver;
import gateway.Gateway;
import gateway.WalletRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 1 and 2: the wallet (balance, menu) and withdrawing to the bound card, with the refusals the withdraw screen checks. */
@RunWith(RobolectricTestRunner.class)
public class WalletWithdrawTest {
    private Gateway gw;

    @Before
    public void start() throws Exception {
        // Each test starts with an empty gateway, so balances begin at zero until income is added.
        gw = AppHarness.startGateway();
    }

    @After
    public void stop() {
        gw.close();
    }

    @SuppressWarnings("unchecked")
    private static List<String> menu(Activity wallet) {
        // Reads the menu names from the adapter data, not from the drawn rows, so rows off screen
        // are included.
        RecyclerView list = wallet.findViewById(R.id.wallet_menu_recycleview);
        List<String> names = new ArrayList<>();
        for (WalletItemViewInfo i : ((BaseQuickAdapter<WalletItemViewInfo, ?>) list.getAdapter()).getData()) names.add(i.getWalletLeftText());
        return names;
    }

    /** Taxi driver: the balance in yuan and the seven menu rows in the order of their icons; express drivers lose two rows and get the withdraw button. */
    @Test
    public void walletShowsBalanceAndMenu() {
        Driver taxi = WalletFlow.driver(gw, WalletFlow.TAXI);
        // A null time leaves the time to the gateway; 12345 fen is the 123.45 yuan checked below.
        WalletRoutes.income(gw, taxi.driverId, "12345", "订单收入", 1, null);
        Activity wallet = WalletFlow.openWallet(gw, taxi);
        assertEquals("123.45", WalletFlow.text(wallet, R.id.tv_my_monery));
        // The menu matches the resource array entry for entry, in order.
        assertEquals(Arrays.asList(RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.feature_wallet_menus)), menu(wallet));
        assertEquals(Arrays.asList("收款码", "本月收入", "我的余额", "银行卡管理", "提现记录", "绑定支付宝", "常见问题"), menu(wallet));
        // Taxi drivers have no withdraw button.
        assertEquals(View.GONE, wallet.findViewById(R.id.tv_cash).getVisibility());
        // the balance row opens the balance records
        WalletFlow.tapRow(wallet, R.id.wallet_menu_recycleview, 2, R.id.item_wall_layout);
        assertEquals("com.pellatia.lanbedor.feature.ui.improve.balance.activity.FeatureImproveBalanceActivity",
                AppHarness.started(wallet).getComponent().getClassName());
    }

    /**
     * Fails straight away if the wallet shows no withdraw button, which is the case for taxi
     * drivers.
     */
    private Activity openWithdraw(Driver d) {
        Activity wallet = WalletFlow.openWallet(gw, d);
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.tv_cash).getVisibility());
        WalletFlow.tap(wallet.findViewById(R.id.tv_cash));
        // The withdraw check must have been answered before the wallet starts the withdraw screen.
        WalletFlow.waitCount(gw, "/driver/exp/settle/withdrawCheck", 1);
        Intent next = AppHarness.started(wallet);
        assertEquals(FeatureImproveWithdrawActivity.class.getName(), next.getComponent().getClassName());
        return AppHarness.open(next);
    }

    /**
     * Express driver with 200.00 yuan and half a fen (a balance with decimals): the withdraw screen
     * takes the balance, confirms the fee, withdraws 100 yuan; the gateway lowers the balance and
     * records the withdrawal; the progress page opens and the wallet gets RESULT_OK.
     */
    @Test
    public void withdrawToBoundCard() {
        Driver d = WalletFlow.driver(gw, WalletFlow.EXPRESS);
        WalletFlow.boundCard(gw, d, "6222021234567890123", "中国工商银行");
        // 20000.5 fen is 200.005 yuan, a balance with a fraction of a fen.
        WalletRoutes.income(gw, d.driverId, "20000.5", "订单收入", 1, null);
        Activity w = openWithdraw(d);
        assertEquals("中国工商银行", WalletFlow.text(w, R.id.tv_bank_name));
        // The balance offered shows as 200.00, with the half fen cut off.
        assertTrue(WalletFlow.text(w, R.id.tv_cash_reset).startsWith("200.00"));
        // The amount is typed in yuan.
        WalletFlow.type(w, R.id.et_withdraw_money, "100");
        assertTrue("withdraw button enabled", w.findViewById(R.id.tv_withdraw).isEnabled());
        WalletFlow.tap(w.findViewById(R.id.tv_withdraw));
        // The fee is asked of the gateway first, and only then does the confirm dialog appear.
        WalletFlow.waitCount(gw, "/driver/exp/settle/confirmationWithdraw", 1);
        Dialog confirm = WalletFlow.dialog();
        assertTrue(confirm.isShowing());
        // Of the 100 yuan, a 2.00 fee leaves 98.00 to be paid out.
        assertEquals("98.00", ((android.widget.TextView) confirm.findViewById(R.id.tv_withdraw_monery)).getText().toString());
        assertTrue(((android.widget.TextView) confirm.findViewById(R.id.tv_service_fee)).getText().toString().contains("2.00"));
        WalletFlow.tap(confirm.findViewById(R.id.tv_withdraw));
        WalletFlow.waitCount(gw, "/driver/exp/bank/withdrawMoney", 1);
        // The request carries the full amount in fen, 100 yuan giving "10000", not the amount left
        // after the fee.
        assertEquals("10000", WalletFlow.last(gw, "/driver/exp/bank/withdrawMoney").dataObject().get("money").getAsString());
        // compareTo ignores scale, so the remaining 20000.5 - 10000 = 10000.5 fen matches however
        // the gateway scales it.
        assertEquals(0, new BigDecimal("10000.5").compareTo(WalletRoutes.balanceFen(gw, d.driverId)));
        // The only withdrawal stored in this test.
        JsonObject rec = gw.store().table("withdrawals").values().iterator().next();
        assertEquals("6222021234567890123", rec.get("bankAccount").getAsString());
        Intent progress = AppHarness.started(w);
        assertTrue(progress.getStringExtra("url").contains("/schedule?withdrawDepositNumber=" + rec.get("withdrawDepositNumber").getAsString()));
        // The withdraw screen hands RESULT_OK back to the wallet and closes itself after opening
        // the progress page.
        assertEquals(Activity.RESULT_OK, shadowOf(w).getResultCode());
        assertTrue(w.isFinishing());
    }

    /** Refusals the withdraw screen checks before asking the gateway: over the balance, under the minimum. */
    @Test
    public void withdrawRefusesOverBalanceAndUnderMinimum() {
        Driver d = WalletFlow.driver(gw, WalletFlow.EXPRESS);
        WalletFlow.boundCard(gw, d, "6222021234567890123", "中国工商银行");
        WalletRoutes.income(gw, d.driverId, "5000", "订单收入", 1, null);
        Activity w = openWithdraw(d);
        // 60 yuan is more than the 50.00 yuan balance (5000 fen).
        WalletFlow.type(w, R.id.et_withdraw_money, "60");
        assertEquals("输入金额不能超过余额", WalletFlow.text(w, R.id.tv_cash_error));
        assertFalse(w.findViewById(R.id.tv_withdraw).isEnabled());
        // 5 yuan is under the 10.00 yuan minimum.
        WalletFlow.type(w, R.id.et_withdraw_money, "5");
        assertEquals("最小结算金额为10.00元", WalletFlow.text(w, R.id.tv_cash_error));
        assertFalse(w.findViewById(R.id.tv_withdraw).isEnabled());
        // Neither refusal reaches the gateway: no fee request was made.
        assertEquals(0, WalletFlow.count(gw, "/driver/exp/settle/confirmationWithdraw"));
        // The balance is untouched at 5000 fen.
        assertEquals(0, new BigDecimal("5000").compareTo(WalletRoutes.balanceFen(gw, d.driverId)));
    }

    /** No bound card: the wallet asks to add one and its confirm opens the bind screen. */
    @Test
    public void withdrawWithoutCardAsksToBindOne() {
        // No bound card is added, so the withdraw check finds none.
        Driver d = WalletFlow.driver(gw, WalletFlow.EXPRESS);
        WalletRoutes.income(gw, d.driverId, "5000", "订单收入", 1, null);
        Activity wallet = WalletFlow.openWallet(gw, d);
        WalletFlow.tap(wallet.findViewById(R.id.tv_cash));
        WalletFlow.waitCount(gw, "/driver/exp/settle/withdrawCheck", 1);
        // The latest dialog shown is the one asking for a card.
        Dialog ask = WalletFlow.dialog();
        assertNotNull(ask);
        assertTrue(ask.isShowing());
        // Confirming opens the bind-card screen.
        WalletFlow.tap(ask.findViewById(R.id.tv_ok));
        assertEquals("com.pellatia.lanbedor.feature.ui.improve.bankcard.activity.FeatureImproveBankBindActivity",
                AppHarness.started(wallet).getComponent().getClassName());
    }
}
