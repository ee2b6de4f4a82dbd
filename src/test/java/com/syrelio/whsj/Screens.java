/*
 * Renders the visible view tree of an activity, plus the newest dialog still showing, as text
 * lines tagged input, check, button, text or control, each with its resource entry name. describe
 * starts a depth-first walk at the window's decor view; walk visits children in index order and
 * name adds a "#entry" suffix.
 */
package com.syrelio.whsj;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/** Test helper: what a screen shows, as text (its visible texts and controls). */
public final class Screens {
    private Screens() {
    }

    /**
     * Output opens with a "== ClassName" line, and any dialog section follows a "-- dialog" line;
     * dialog views are named through this activity's resources.
     */
    public static String describe(Activity activity) {
        StringBuilder sb = new StringBuilder("== ").append(activity.getClass().getSimpleName()).append('\n');
        walk(activity.getWindow().getDecorView(), sb, activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            sb.append("-- dialog\n");
            walk(dialog.getWindow().getDecorView(), sb, activity);
        }
        return sb.toString();
    }

    private static void walk(View view, StringBuilder sb, Activity activity) {
        // Returning here also skips the whole subtree, so children of a GONE or INVISIBLE parent
        // never print even if they are visible themselves.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            String text = tv.getText().toString().trim();
            // EditText and CompoundButton both extend TextView and are tested before clickability,
            // so a clickable checkbox prints as "check", while a plain Button, being a clickable
            // TextView, prints as "button".
            String kind = view instanceof EditText ? "input" : view instanceof CompoundButton ? "check"
                    : view.isClickable() ? "button" : "text";
            // An empty input shows its hint in parentheses, e.g. an empty field with hint "Phone"
            // prints "[input] (Phone)"; a TextView with neither text nor hint prints nothing.
            if (view instanceof EditText && text.isEmpty() && tv.getHint() != null) text = "(" + tv.getHint() + ")";
            if (!text.isEmpty()) sb.append("  [").append(kind).append("] ").append(text).append(name(view, activity)).append('\n');
        } else if (view.isClickable() && view.getId() != View.NO_ID && !(view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0)) {
            sb.append("  [control]").append(name(view, activity)).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) walk(group.getChildAt(i), sb, activity);
        }
    }

    /**
     * Yields an empty suffix for views without an id and for ids the resources can't name, since
     * getResourceEntryName throws for unknown ids.
     */
    private static String name(View view, Activity activity) {
        if (view.getId() == View.NO_ID) return "";
        try {
            return "  #" + activity.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return "";
        }
    }
}
