/*
 * Checks the express driver's income screens. Incomes are seeded with WalletRoutes at set times,
 * and the daily screen is opened either directly or from the monthly screen's row. Its total and
 * per-tab rows are read from the adapter data of each IncomeImproveDayFragment. The daily test
 * then picks yesterday by turning the three NumberPicker wheels of the date dialog and checks that
 * the reload shows only yesterday's income. Amounts are seeded in fen, so 3000 and 500 show as
 * 35.00 元 in total while the rows keep the raw 3000.0 and 500.0.
 */
package com.pellatia.lanbedor.feature.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.bean.respbean.IncomeDayResp;
import com.pellatia.lanbedor.feature.ui.improve.income.fragment.IncomeImproveDayFragment;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/** Jobs 6 and 7: daily income (home tile, date picker) and monthly income (wallet menu -> a day -> daily income). */
@RunWith(RobolectricTestRunner.class)
public class IncomeTest {
    /**
     * Class name of the daily income screen, opened directly and also expected as the monthly
     * row's target.
     */
    private static final String DAY = "com.pellatia.lanbedor.feature.ui.improve.income.activity.FeatureImproveIncomeDayActivity";
    private Gateway gw;

    @Before
    public void start() throws Exception {
        gw = AppHarness.startGateway();
    }

    @After
    public void stop() {
        gw.close();
    }

    private static String at(Calendar day, int hour) {
        // Cloned so the caller's day is left unchanged.
        Calendar c = (Calendar) day.clone();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        // Locale.ROOT keeps ASCII digits whatever the default locale; milliseconds are not reset,
        // but the pattern drops them.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(c.getTime());
    }

    /** Each tab's rows (1 fares, 2 other incomes) as "desc amount". */
    private static Map<Integer, List<String>> tabs(Activity day) {
        // A TreeMap keys the tabs by catalog in ascending order.
        Map<Integer, List<String>> out = new TreeMap<>();
        for (IncomeImproveDayFragment page : WalletFlow.pages(day, IncomeImproveDayFragment.class)) {
            List<String> rows = new ArrayList<>();
            for (IncomeDayResp r : WalletFlow.<IncomeDayResp>listData(page.getView())) rows.add(r.getDesc() + " " + r.getAmount());
            // A catalog seen twice keeps the later page's rows.
            out.put(page.mReqCatalog, rows);
        }
        return out;
    }

    private static List<NumberPicker> wheels(View v, List<NumberPicker> out) {
        // Depth-first in child order, so the picker's wheels come out as year, month, day, which
        // the test relies on.
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** Turns a wheel of the picker as a finger would (its change listener runs). */
    private static void turn(NumberPicker wheel, int value) {
        // setValue alone does not call the change listener, so the old value is kept and the
        // listener is called by hand.
        int old = wheel.getValue();
        wheel.setValue(value);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    @Test
    public void dailyIncomeWithDatePicker() {
        Driver d = WalletFlow.driver(gw, WalletFlow.EXPRESS);
        Calendar today = Calendar.getInstance();
        Calendar yesterday = (Calendar) today.clone();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // 3000 and 500 land at midnight today, 1800 at nine yesterday.
        WalletRoutes.income(gw, d.driverId, "3000", "订单收入", 1, at(today, 0));
        WalletRoutes.income(gw, d.driverId, "500", "冲单奖励", 2, at(today, 0));
        WalletRoutes.income(gw, d.driverId, "1800", "订单收入", 1, at(yesterday, 9));
        // OrderMainFragment main_income_layout: no extras
        Activity day = AppHarness.open(WalletFlow.intent(DAY));
        // Two todayIncome requests are awaited on opening, and two more after the date change.
        WalletFlow.waitCount(gw, "/driver/exp/income/todayIncome", 2);
        // 3000 + 500 fen = 3500 fen, shown as 35.00 元; yesterday's 1800 is left out.
        assertEquals("35.00 元", WalletFlow.text(day, R.id.tv_month_money));
        Map<Integer, List<String>> tabs = tabs(day);
        assertEquals(Arrays.asList("订单收入 3000.0"), tabs.get(1));
        assertEquals(Arrays.asList("冲单奖励 500.0"), tabs.get(2));

        WalletFlow.tap(day.findViewById(R.id.top_right));
        Dialog picker = WalletFlow.dialog();
        List<NumberPicker> w = wheels(picker.getWindow().getDecorView(), new ArrayList<>());
        assertEquals(3, w.size());
        turn(w.get(0), yesterday.get(Calendar.YEAR));
        // Calendar months count from 0, the wheel from 1.
        turn(w.get(1), yesterday.get(Calendar.MONTH) + 1);
        turn(w.get(2), yesterday.get(Calendar.DAY_OF_MONTH));
        WalletFlow.tap(picker.findViewById(R.id.layout_date_sure));
        WalletFlow.waitCount(gw, "/driver/exp/income/todayIncome", 4);
        // Both sides drop one leading zero, so 03月05日 and 3月05日 compare equal.
        assertEquals(new SimpleDateFormat("MM月dd日", Locale.CHINA).format(yesterday.getTime()).replaceFirst("^0", ""),
                WalletFlow.text(day, R.id.tv_date).replaceFirst("^0", ""));
        assertEquals("18.00 元", WalletFlow.text(day, R.id.tv_month_money));
        assertEquals(Arrays.asList("订单收入 1800.0"), tabs(day).get(1));
        // Yesterday had no other income, so tab 2 is empty.
        assertEquals(new ArrayList<String>(), tabs(day).get(2));
    }

    @Test
    public void monthlyIncomeToADay() {
        Driver d = WalletFlow.driver(gw, WalletFlow.EXPRESS);
        Calendar today = Calendar.getInstance();
        Calendar lastMonth = (Calendar) today.clone();
        lastMonth.add(Calendar.MONTH, -1);
        WalletRoutes.income(gw, d.driverId, "3000", "订单收入", 1, at(today, 0));
        WalletRoutes.income(gw, d.driverId, "500", "冲单奖励", 2, at(today, 0));
        // Last month's 9900 must stay out of this month's 35.00 元 total.
        WalletRoutes.income(gw, d.driverId, "9900", "订单收入", 1, at(lastMonth, 9));
        Activity wallet = WalletFlow.openWallet(gw, d);
        Activity month = AppHarness.open(WalletFlow.tapMenu(wallet, "本月收入"));
        WalletFlow.waitCount(gw, "/driver/exp/wallet/expMonthSum", 1);
        assertEquals("35.00 元", WalletFlow.text(month, R.id.tv_month_money));
        // Today's two incomes fall on one day, so the month list has a single row.
        assertEquals(1, WalletFlow.listData(month.getWindow().getDecorView()).size());
        WalletFlow.tapRow(month, listId(month), 0, 0);
        Intent next = AppHarness.started(month);
        // The row starts the daily screen, which then shows the same day's 35.00 元.
        assertEquals(DAY, next.getComponent().getClassName());
        Activity day = AppHarness.open(next);
        WalletFlow.waitCount(gw, "/driver/exp/income/todayIncome", 2);
        assertEquals("35.00 元", WalletFlow.text(day, R.id.tv_month_money));
    }

    private static int listId(Activity a) {
        // Found by type, since the list's id is not known here.
        return findId(a.getWindow().getDecorView());
    }

    private static int findId(View v) {
        // The first RecyclerView's id is returned; 0 means none in this branch, and the search
        // moves on to the next child.
        if (v instanceof android.support.v7.widget.RecyclerView) return v.getId();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                int id = findId(((ViewGroup) v).getChildAt(i));
                if (id != 0) return id;
            }
        }
        return 0;
    }
}
