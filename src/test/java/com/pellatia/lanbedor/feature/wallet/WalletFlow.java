package com.pellatia.lanbedor.feature.wallet;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.pellatia.library.utils.DeviceInfo;
import com.syrelio.whsj.AppHarness;

import gateway.Driver;
import gateway.Gateway;
import gateway.WalletRoutes;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

/** Steps the wallet jobs share: a signed-in driver with a real name, screens opened as the code opens them, taps and waits. */
final class WalletFlow {
    static final int TAXI = 300;
    static final int EXPRESS = 200;
    static final String WALLET = "com.pellatia.lanbedor.feature.ui.improve.wallet.activity.FeatureImproveWalletActivity";
    private static final AtomicInteger PHONES = new AtomicInteger();

    private WalletFlow() {
    }

    /** A driver of this category signed in, audited and able (as the home screen reads it), with a real name. */
    static Driver driver(Gateway gw, int category) {
        AppHarness.grantPermissions();
        ShadowToast.reset();
        Driver d = AppHarness.signIn(gw, "1360000" + (1000 + PHONES.incrementAndGet()), "pw123456", category);
        d.details.addProperty("auditStatus", 25);
        DeviceInfo.auditState = 25;
        WalletRoutes.realName(gw, d.driverId, "李四", "110101199001011234");
        return d;
    }

    /** A card bound as the bank-card job binds it (the row the gateway keeps for a bound card). */
    static void boundCard(Gateway gw, Driver d, String number, String bank) {
        JsonObject b = new JsonObject();
        b.addProperty("driverId", d.driverId);
        b.addProperty("bankCardNumber", number);
        b.addProperty("bankName", bank);
        b.addProperty("bankImgUrl", "");
        b.addProperty("cardHolder", "李四");
        b.addProperty("idCard", "110101199001011234");
        b.addProperty("userPhone", d.phone);
        b.addProperty("changeMonth", "");
        b.addProperty("changes", 0);
        gw.store().table("bankcards").put(d.driverId, b);
    }

    static Intent intent(String className) {
        return new Intent().setClassName(RuntimeEnvironment.getApplication(), className);
    }

    /** The wallet as the home tile (OrderMainFragment fragment_wallet) opens it, once its figures are in. */
    static Activity openWallet(Gateway gw, Driver d) {
        Activity wallet = AppHarness.open(intent(WALLET));
        waitCount(gw, (d.isTaxi() ? "/driver/taxi/wallet/taxiMyWallet" : "/driver/exp/wallet/expMyWallet"), 1);
        return wallet;
    }

    static long count(Gateway gw, String url) {
        return gw.received().stream().filter(r -> url.equals(r.url)).count();
    }

    static Gateway.Received last(Gateway gw, String url) {
        Gateway.Received last = null;
        for (Gateway.Received r : gw.received()) if (url.equals(r.url)) last = r;
        return last;
    }

    /** Waits until the gateway has answered url n times and the reply has reached the screen. */
    static void waitCount(Gateway gw, String url, long n) {
        AppHarness.waitFor(n + " x " + url, () -> count(gw, url) >= n);
        settle(40); // the reply still has to travel back and be posted to the main thread
    }

    /** Runs the main looper (and its delayed posts) for a short while, as time passes on a device. */
    static void settle() {
        settle(15);
    }

    static void settle(int rounds) {
        for (int i = 0; i < rounds; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
        settle();
    }

    /** Taps a view the way a finger does (ButterKnife's DebouncingOnClickListener needs the looper between taps). */
    static void tap(View v) {
        assertNotNull(v);
        v.performClick();
        settle();
    }

    /** Taps the row at position (its child view childId, or the row itself). */
    static void tapRow(Activity a, int listId, int position, int childId) {
        tap(row(a, listId, position, childId));
    }

    /** The text of a list row's child view, as shown. */
    static String rowText(Activity a, int listId, int position, int childId) {
        return ((TextView) row(a, listId, position, childId)).getText().toString();
    }

    @SuppressWarnings("rawtypes")
    private static View row(Activity a, int listId, int position, int childId) {
        RecyclerView list = a.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " of " + ((BaseQuickAdapter) list.getAdapter()).getData(), row);
        return childId == 0 ? row.itemView : row.itemView.findViewById(childId);
    }

    /** Taps the wallet menu row of this name (rows differ by role) and returns the Intent it starts. */
    @SuppressWarnings("unchecked")
    static Intent tapMenu(Activity wallet, String name) {
        RecyclerView list = wallet.findViewById(com.pellatia.lanbedor.feature.R.id.wallet_menu_recycleview);
        java.util.List<com.pellatia.lanbedor.feature.ui.improve.wallet.bean.WalletItemViewInfo> rows =
                ((BaseQuickAdapter<com.pellatia.lanbedor.feature.ui.improve.wallet.bean.WalletItemViewInfo, ?>) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (name.equals(rows.get(i).getWalletLeftText())) {
                tapRow(wallet, com.pellatia.lanbedor.feature.R.id.wallet_menu_recycleview, i, com.pellatia.lanbedor.feature.R.id.item_wall_layout);
                return AppHarness.started(wallet);
            }
        }
        throw new AssertionError("no menu row " + name);
    }

    /** The fragments of this type anywhere in the activity (pages of its view pagers too). */
    static <F> java.util.List<F> pages(Activity a, Class<F> type) {
        java.util.List<F> out = new java.util.ArrayList<>();
        collect(((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments(), type, out);
        return out;
    }

    private static <F> void collect(java.util.List<android.support.v4.app.Fragment> fs, Class<F> type, java.util.List<F> out) {
        for (android.support.v4.app.Fragment f : fs) {
            if (type.isInstance(f)) out.add(type.cast(f));
            if (f.isAdded()) collect(f.getChildFragmentManager().getFragments(), type, out);
        }
    }

    /** The data of the first list in the view. */
    @SuppressWarnings("unchecked")
    static <T> java.util.List<T> listData(View v) {
        RecyclerView list = findList(v);
        assertNotNull("a list in " + v, list);
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    private static RecyclerView findList(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView r = findList(g.getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The showing dialog of this type (loading dialogs may have come after it). */
    static <D extends Dialog> D dialog(Class<D> type) {
        D found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d) && d.isShowing()) found = type.cast(d);
        assertNotNull("a " + type.getSimpleName() + " is showing", found);
        return found;
    }
}
