/*
 * Binds the lock dialog's three text views to the activity's fields by id and clears them again on
 * unbind. It attaches no listeners, so unbind only nulls the fields, after a check that throws on
 * a second call.
 */
package com.pellatia.lanbedor.order.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellatia.lanbedor.order.R;

public class OrderLockDialogActivity_ViewBinding implements Unbinder {
    private OrderLockDialogActivity target;

    @UiThread
    public OrderLockDialogActivity_ViewBinding(OrderLockDialogActivity target) {
        // Looks the views up under the window's decor view, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderLockDialogActivity_ViewBinding(OrderLockDialogActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not a TextView.
        target.dialogMsg = Utils.findRequiredViewAsType(source, R.id.dialog_msg, "field 'dialogMsg'", TextView.class);
        target.dialogSure = Utils.findRequiredViewAsType(source, R.id.dialog_sure, "field 'dialogSure'", TextView.class);
        target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderLockDialogActivity target = this.target;
        // A second unbind throws instead of clearing anything again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.dialogMsg = null;
        target.dialogSure = null;
        target.dialogTitle = null;
    }
}
