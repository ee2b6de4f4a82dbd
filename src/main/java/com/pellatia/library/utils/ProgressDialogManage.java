/*
 * Keeps one ProgressDialog, and the context it was built for, in a singleton. createDialog
 * rebuilds the dialog only when the context changes, and shows it if it is hidden. dismissDialog
 * hides it without dropping it, so the next createDialog for the same context shows the same
 * dialog again.
 */
package com.pellatia.library.utils;

import android.app.Activity;
import android.content.Context;

import com.pellatia.library.R;
import com.pellatia.library.widget.ProgressDialog;

/**
 * One shared loading dialog for activities: createDialog shows it over the given activity,
 * dismissDialog closes it.
 */
public class ProgressDialogManage {
    private static ProgressDialogManage instance;
    private ProgressDialog dialog;
    /**
     * Compared by reference, not equals, to decide whether the existing dialog can be reused.
     */
    private Context owner;

    public static ProgressDialogManage getInstance() {
        if (instance == null) {
            synchronized (ProgressDialogManage.class) {
                if (instance == null) {
                    instance = new ProgressDialogManage();
                }
            }
        }
        return instance;
    }

    /**
     * Reuses the dialog while it belongs to the same activity; a new activity gets a new one.
     */
    public void createDialog(Context context) {
        // Showing a dialog on a finishing Activity fails with a window token error, so that case
        // returns early.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        try {
            // The old dialog belongs to another context's window, so it is dismissed and dropped
            // before a new one is built.
            if (dialog != null && owner != context) {
                dismissDialog();
                dialog = null;
            }
            if (dialog == null) {
                dialog = new ProgressDialog(context, R.style.Theme_ProgressDialog);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setMessage("加载中...");
                owner = context;
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            LogUtil.e("createDialog: " + e.getMessage());
        }
    }

    public void dismissDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            LogUtil.e("dismissDialog: " + e.getMessage());
        }
    }
}
