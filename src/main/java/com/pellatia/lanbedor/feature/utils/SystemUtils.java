/*
 * Writes plain text to the system clipboard and reads text back from it. Writing does nothing when
 * the clipboard service is unavailable, and reading then returns "".
 */
package com.pellatia.lanbedor.feature.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.pellatia.library.utils.AppUtils;

/**
 * System clipboard access for the web page bridge.
 */
public class SystemUtils {

    public static void setClipboardData(Context context, String data) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // Replaces whatever clip is there; "text" is only the clip's label, not its content.
            cm.setPrimaryClip(ClipData.newPlainText("text", data));
        }
    }

    /**
     * Text of the first clip, or "" when the clipboard is empty.
     */
    public static String getClipboardData() {
        ClipboardManager cm = (ClipboardManager) AppUtils.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || !cm.hasPrimaryClip() || cm.getPrimaryClip().getItemCount() == 0) {
            return "";
        }
        // coerceToText also yields text for clips that hold a URI or intent rather than text.
        CharSequence text = cm.getPrimaryClip().getItemAt(0).coerceToText(AppUtils.getAppContext());
        return text == null ? "" : text.toString();
    }
}
