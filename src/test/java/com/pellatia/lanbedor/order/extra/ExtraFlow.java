package com.pellatia.lanbedor.order.extra;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrelio.whsj.AppHarness;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


/** Test helper for the order extras: the device's fix, dialogs, the slide control, screens by class name. */
final class ExtraFlow {
    private ExtraFlow() {
    }

    /** The phone's GPS fix at the civic centre (Shenzhen, Futian), taken by the location service. */
    static void locate() {
        AppHarness.locate(AppHarness.CIVIC_CENTRE_GPS[0], AppHarness.CIVIC_CENTRE_GPS[1]);
    }

    static Intent screen(String className) {
        return new Intent().setClassName(RuntimeEnvironment.getApplication(), className);
    }

    /** The first shown view (depth first) whose text is exactly text, or null. */
    static View findText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = findText(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps a view and lets the main thread run (ButterKnife takes one click per main-loop turn). */
    static void tap(View v) {
        ShadowLooper.idleMainLooper();
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The view with this text in a dialog now showing (newest first), or null. */
    static View inDialog(String text) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.getWindow() != null) {
                View v = findText(d.getWindow().getDecorView(), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps the button with this text in a dialog now showing. */
    static void tapDialog(String text) {
        AppHarness.waitFor("a dialog with " + text, () -> inDialog(text) != null);
        inDialog(text).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Drags the slide control's thumb across, as a finger would (it takes touches 1.5 s after it was last armed). */
    static void slide(View slideView) {
        try {
            java.lang.reflect.Field armed = slideView.getClass().getDeclaredField("triggerTime");
            armed.setAccessible(true);
            long ready = armed.getLong(slideView) + 1600;
            AppHarness.waitFor("the slide control to take touches", () -> System.currentTimeMillis() > ready);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        long t = SystemClock.uptimeMillis();
        slideView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 10, 0));
        slideView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 2000, 10, 0));
        slideView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 2000, 10, 0));
        ShadowLooper.idleMainLooper();
    }
}
