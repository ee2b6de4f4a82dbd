/*
 * Callbacks for a dialog's cancel and ok clicks, each receiving the DialogInterface.
 */
package com.demo.update_apk_library.listener;

import android.content.DialogInterface;

public interface OnDialogClickListener {
    void onCancelClick(DialogInterface dialog);
    void onOkClick(DialogInterface dialog);
}
