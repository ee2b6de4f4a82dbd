package com.pellatia.lanbedor.account.info;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pellatia.lanbedor.account.R;
import com.pellatia.library.utils.DeviceInfo;
import com.syrelio.whsj.AppHarness;

import gateway.Driver;
import gateway.Gateway;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.function.Predicate;

/** Steps the information screens share: a signed-in driver, photo picking, popups, gateway waits. */
final class InfoFlow {
    private InfoFlow() {
    }

    /**
     * AppHarness.startGateway, tried a second time when the broker's start trips over Moquette's
     * port lookup (a ConcurrentModificationException inside Moquette, seen now and then).
     */
    static Gateway gateway() throws Exception {
        try {
            return AppHarness.startGateway();
        } catch (java.util.ConcurrentModificationException e) {
            return AppHarness.startGateway();
        }
    }

    /** A signed-in driver whose audit state the home screen has read (as OrderHomeActivity.setDetailInfo stores it). */
    static Driver driver(Gateway gw, String phone, int category, int auditStatus) {
        AppHarness.grantPermissions();
        Driver d = AppHarness.signIn(gw, phone, "pw" + phone.substring(7), category);
        d.accountStatus = auditStatus < 0 ? -1 : 5;
        d.details.addProperty("auditStatus", auditStatus);
        DeviceInfo.auditState = auditStatus;
        return d;
    }

    /** The audit state the gateway now holds, as the home screen would read it next. */
    static int homeReadsAudit(Driver d) {
        DeviceInfo.auditState = d.details.get("auditStatus").getAsInt();
        return DeviceInfo.auditState;
    }

    /** The home screen opened as after sign-in: its driver details (OrderHomeActivity.setDetailInfo) bring the audit state and reason. */
    static void homeReadsDetails(Driver d) {
        AppHarness.open(new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity")
                .putExtra("head_detail_info", true));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS); // the home's delayed fetch
        AppHarness.waitFor("the home's driver details", () -> d.details.get("auditReaseon").getAsString().equals(DeviceInfo.auditReason)
                && DeviceInfo.auditState == d.details.get("auditStatus").getAsInt());
    }

    /**
     * A person's tap: ButterKnife's click guard re-arms through a posted runnable, which a person's
     * pause between taps lets run (the looper of an earlier test may have dropped it), then the
     * main looper runs what the tap posted.
     */
    static void tap(View v) {
        try {
            java.lang.reflect.Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        v.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** A taxi form as a driver saved it through the form (fields and photos kept by the gateway). */
    static void savedTaxiForm(Gateway gw, Driver d, int auditStatus) {
        com.google.gson.JsonObject row = new com.google.gson.JsonObject();
        row.addProperty("driverId", d.driverId);
        row.addProperty("name", "李四");
        row.addProperty("idNumber", "330106198805054321");
        row.addProperty("drivingAge", "2010-03-15 00:00:00");
        row.addProperty("carNum", "浙AT5678");
        row.addProperty("orgId", "501");
        row.addProperty("orgName", "大众出租汽车公司");
        row.addProperty("trafficMonitorNum", "JD0002");
        gw.store().table("driverinfo").put(d.driverId, row);
        for (int type : new int[]{1, 2, 3, 4, 6}) {
            String id = gw.store().putFile(new byte[]{(byte) type});
            com.google.gson.JsonObject up = new com.google.gson.JsonObject();
            up.addProperty("fileType", type);
            up.addProperty("url", gw.baseUrl() + "/stand-in/file/" + id);
            up.addProperty("driverId", d.driverId);
            gw.store().table("uploads").put(id, up);
        }
        d.name = "李四";
        d.carNum = "浙AT5678";
        d.details.addProperty("auditStatus", auditStatus);
        homeReadsAudit(d);
    }

    static Intent intent(Class<?> screen) {
        return new Intent().setClassName(RuntimeEnvironment.getApplication(), screen.getName());
    }

    static PopupWindow popup() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("a popup is shown", pop);
        return pop;
    }

    /** The content of the showing popup that holds view id (waits for it). */
    static View popupWith(int id) {
        AppHarness.waitFor("a popup with its list", () -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && p.getContentView().findViewById(id) != null;
        });
        return popup().getContentView();
    }

    /** Taps the list entry (its row view) that matches, laying the list out as a screen would. */
    @SuppressWarnings({"rawtypes"})
    static void choose(View root, int listId, Predicate<Object> which) {
        RecyclerView list = root.findViewById(listId);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (which.test(adapter.getData().get(i))) {
                list.scrollToPosition(i);
                layOut(root);
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
                assertNotNull("row " + i + " is shown", row);
                tap(row.itemView);
                return;
            }
        }
        throw new AssertionError("no entry to choose in " + adapter.getData());
    }

    private static void layOut(View root) {
        View top = root.getRootView();
        top.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        top.layout(0, 0, top.getMeasuredWidth(), top.getMeasuredHeight());
    }

    private static PopupWindow usedPhotoPop;

    /** After a tap that offers camera/album: picks a photo from the album and hands it back. */
    static void pickPhoto(Activity screen, int color) {
        AppHarness.waitFor("the camera/album choice", () -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p != usedPhotoPop && p.isShowing() && p.getContentView().findViewById(R.id.take_head_photo_album) != null;
        });
        usedPhotoPop = popup();
        tap(usedPhotoPop.getContentView().findViewById(R.id.take_head_photo_album));
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("the album is opened", pick);
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photoFile(color))));
    }

    static File photoFile(int color) {
        try {
            File f = File.createTempFile("photo", ".jpg");
            Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            b.eraseColor(color == 0 ? Color.GRAY : color);
            try (OutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            return f;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Types into the text field of the latest dialog (an AlertDialog with an input) and confirms. */
    static void dialogInput(String text) {
        android.app.AlertDialog d = (android.app.AlertDialog) dialog();
        android.widget.EditText input = find(d.getWindow().getDecorView(), android.widget.EditText.class);
        assertNotNull("the dialog has an input", input);
        input.setText(text);
        tap(d.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    /** Picks the date in the latest date dialog. */
    static void dialogDate(int year, int month, int day) {
        android.app.DatePickerDialog d = (android.app.DatePickerDialog) dialog();
        d.updateDate(year, month - 1, day);
        tap(d.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Opens the screen the activity started for a result (screens started plainly before are passed over). */
    static Activity nextForResult(Activity from) {
        final ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        AppHarness.waitFor("a screen for a result after " + from.getClass().getSimpleName(), () -> {
            ShadowActivity.IntentForResult i;
            while ((i = shadowOf(from).getNextStartedActivityForResult()) != null) {
                shadowOf(from).getNextStartedActivity();
                if (i.requestCode >= 0) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        return AppHarness.open(next[0].intent);
    }

    /** The finished screen's result goes back to the screen that asked for it. */
    static void returnResult(Activity from, Activity finished) {
        AppHarness.waitFor(finished.getClass().getSimpleName() + " finishes", finished::isFinishing);
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    static Gateway.Received await(Gateway gw, String url) throws InterruptedException {
        final Gateway.Received[] got = new Gateway.Received[1];
        AppHarness.waitFor(url, () -> {
            try {
                got[0] = gw.awaitReceived(url, 1);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            return got[0] != null;
        });
        AppHarness.waitFor("reply of " + url, () -> true);
        return got[0];
    }

    /** Number of requests taken on url so far. */
    static long count(Gateway gw, String url) {
        return gw.received().stream().filter(r -> r.url.equals(url)).count();
    }

    static void waitCount(Gateway gw, String url, long n) {
        AppHarness.waitFor(n + " x " + url, () -> count(gw, url) >= n);
        AppHarness.waitFor("idle", () -> true);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }
}
