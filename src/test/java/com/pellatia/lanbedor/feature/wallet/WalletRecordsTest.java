/*
 * Checks the withdrawal-records and balance-records screens reached from the wallet menu, with
 * rows put straight into the gateway's store or added through its routes before the wallet opens.
 * The withdrawal test reads the list's adapter data and its bound row views, then the
 * progress-page intent that a row tap starts. The balance test reads every tab fragment of the
 * balance screen: tabs gathers the record rows of each catalog, and dayTotals lays out the "all"
 * list to read its day headers. Amounts go in as fen and come out in yuan.
 */
package com.pellatia.lanbedor.feature.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.bean.respbean.BalanceResp;
import com.pellatia.lanbedor.feature.bean.respbean.WithDrawRecordResp;
import com.pellatia.lanbedor.feature.ui.improve.balance.fragment.BalanceImproveFragment;
import com.syrelio.whsj.AppHarness;

import gateway.Driver;
import gateway.Gateway;
import gateway.WalletRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/** Jobs 3 and 4: withdrawal records and balance records (all / in / out), reached from the wallet menu. */
@RunWith(RobolectricTestRunner.class)
public class WalletRecordsTest {
    private Gateway gw;

    @Before
    public void start() throws Exception {
        // A new gateway per test keeps withdrawal rows and request counts from leaking between
        // tests.
        gw = AppHarness.startGateway();
    }

    @After
    public void stop() {
        gw.close();
    }

    /**
     * Formats now minus the given minutes (60,000 ms each) in the gateway's date format;
     * Locale.ROOT keeps the digits the same whatever the default locale is.
     */
    private static String ago(long minutes) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(System.currentTimeMillis() - minutes * 60_000));
    }

    /**
     * Writes one withdrawal row straight into the gateway store, keyed by its number, so a second
     * call with the same number replaces the first; fen is the amount in fen.
     */
    private void withdrawal(Driver d, String number, String fen, String state, String time) {
        JsonObject w = new JsonObject();
        w.addProperty("withdrawDepositNumber", number);
        w.addProperty("driverId", d.driverId);
        w.addProperty("bankAccount", "6222021234567890123");
        w.addProperty("bankName", "中国工商银行");
        w.addProperty("settleAmount", fen);
        w.addProperty("settleState", state);
        w.addProperty("withdrawApplyTime", time);
        gw.store().table("withdrawals").put(number, w);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void withdrawalRecordsListAndOpenProgress() {
        Driver d = WalletFlow.driver(gw, WalletFlow.EXPRESS);
        // W1 is about two days old and W2 ten minutes old, so the list order shows which comes
        // first.
        withdrawal(d, "W1", "10000", "提现成功", ago(3000));
        withdrawal(d, "W2", "2550", "审核中", ago(10));
        Activity wallet = WalletFlow.openWallet(gw, d);
        Activity records = AppHarness.open(WalletFlow.tapMenu(wallet, "提现记录"));
        WalletFlow.waitCount(gw, "/driver/exp/bank/withdrawRecord", 1);
        RecyclerView list = records.findViewById(R.id.record_recycler);
        List<WithDrawRecordResp> rows = ((BaseQuickAdapter<WithDrawRecordResp, ?>) list.getAdapter()).getData();
        assertEquals(2, rows.size());
        // The newer withdrawal, W2, is at the top.
        assertEquals("W2", rows.get(0).getWithdrawDepositNumber());
        WalletFlow.tapRow(records, R.id.record_recycler, 0, 0);
        // The bank name is followed by the last four digits of the account, 6222...0123 giving
        // "(0123)".
        assertEquals("中国工商银行(0123)", ((android.widget.TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_bank_name)).getText().toString());
        // 2550 fen shows as 25.50 yuan with two decimals.
        assertEquals("25.50", ((android.widget.TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_withdraw_money)).getText().toString());
        Intent progress = AppHarness.started(records);
        // The progress page is a web page with the withdrawal number in its query.
        assertTrue(progress.getStringExtra("url").contains("/schedule?withdrawDepositNumber=W2"));
    }

    /** Descriptions of the record rows (headers left out) of each tab, by its catalog (0 all, 1 in, 2 out). */
    private static Map<Integer, List<String>> tabs(Activity balance) {
        // A TreeMap keeps the tabs in catalog order 0, 1, 2.
        Map<Integer, List<String>> out = new TreeMap<>();
        for (BalanceImproveFragment page : WalletFlow.pages(balance, BalanceImproveFragment.class)) {
            // A page whose view has not been created has no list yet and is left out.
            if (page.getView() == null) continue;
            List<String> rows = new ArrayList<>();
            for (BalanceResp r : WalletFlow.<BalanceResp>listData(page.getView())) {
                // Item type 2 marks a record row; the day headers in the same list have another
                // type and are skipped.
                if (r.getItemType() == 2) rows.add(r.getPaySerialDesc() + " " + r.getPayMoney());
            }
            out.put(page.mReqCatalog, rows);
        }
        return out;
    }

    /** The amounts the day headers of the "all" tab show, top to bottom. */
    private static List<String> dayTotals(Activity balance) {
        for (BalanceImproveFragment page : WalletFlow.pages(balance, BalanceImproveFragment.class)) {
            if (page.mReqCatalog != 0) continue;
            // The list is measured and laid out at a fixed 1080 by 4000 size so its rows are bound
            // and can be read as child views.
            RecyclerView list = page.getmRecyclerView();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            List<String> out = new ArrayList<>();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView total = list.getChildAt(i).findViewById(R.id.tv_money_index);
                // Only header rows have a money index view, so record rows add nothing here.
                if (total != null) out.add(total.getText().toString());
            }
            return out;
        }
        throw new AssertionError("no \"all\" tab");
    }

    @Test
    public void balanceRecordsAllInOut() {
        Driver d = WalletFlow.driver(gw, WalletFlow.EXPRESS);
        String today = LocalDate.now().toString();
        // Income from yesterday evening and two entries from just after midnight today give two
        // day groups whose totals differ.
        WalletRoutes.income(gw, d.driverId, "5000", "订单收入", 1, LocalDate.now().minusDays(1) + " 20:00:00");
        WalletRoutes.charge(gw, d.driverId, "300", "平台服务费", today + " 00:01:00");
        WalletRoutes.income(gw, d.driverId, "1200", "冲单奖励", 2, today + " 00:02:00");
        Activity wallet = WalletFlow.openWallet(gw, d);
        Activity balance = AppHarness.open(WalletFlow.tapMenu(wallet, "我的余额"));
        // Each of the three tabs asks for its own page of the balance, so the screen is only
        // complete after three replies.
        AppHarness.waitFor("three tabs", () -> WalletFlow.count(gw, "/driver/exp/wallet/getMyBalance") >= 3);
        WalletFlow.settle();
        // 5000 + 1200 - 300 = 5900 fen, shown as 59.00 yuan.
        assertEquals("59.00", WalletFlow.text(balance, R.id.tv_my_monery));
        Map<Integer, List<String>> tabs = tabs(balance);
        // The "all" tab lists the newest first and shows charges as negative amounts.
        assertEquals(Arrays.asList("冲单奖励 1200.0", "平台服务费 -300.0", "订单收入 5000.0"), tabs.get(0));
        assertEquals(Arrays.asList("冲单奖励 1200.0", "订单收入 5000.0"), tabs.get(1));
        assertEquals(Arrays.asList("平台服务费 -300.0"), tabs.get(2));
        // Today's header sums 1200 - 300 = 900 fen, "9.00元"; yesterday's has only the 5000 fen
        // income, "50.00元".
        assertEquals(Arrays.asList("9.00元", "50.00元"), dayTotals(balance));
    }
}
