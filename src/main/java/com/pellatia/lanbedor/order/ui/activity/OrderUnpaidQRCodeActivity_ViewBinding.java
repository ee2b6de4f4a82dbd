/*
 * Fills OrderUnpaidQRCodeActivity's ivQrcode and goBackHome fields from views found by id under a
 * root view, with no listeners, so unbind only has to null those two fields. The first unbind
 * clears target, and any later one throws IllegalStateException.
 */
package com.pellatia.lanbedor.order.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pellatia.lanbedor.order.R;

/**
 * Binds OrderUnpaidQRCodeActivity's views and listeners by id (written in the style of the butterknife-generated
 * bindings; no annotation processor runs).
 */
public class OrderUnpaidQRCodeActivity_ViewBinding implements Unbinder {
    private OrderUnpaidQRCodeActivity target;

    @UiThread
    public OrderUnpaidQRCodeActivity_ViewBinding(OrderUnpaidQRCodeActivity target) {
        // Uses the window's decor view as the root, so the layout must be set first or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderUnpaidQRCodeActivity_ViewBinding(final OrderUnpaidQRCodeActivity target, View source) {
        this.target = target;

        target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
        // The field name differs from the id; binding goes by the id, and the cast requires a
        // TextView.
        target.goBackHome = Utils.findRequiredViewAsType(source, R.id.tv_back_home, "field 'goBackHome'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderUnpaidQRCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivQrcode = null;
        target.goBackHome = null;
    }
}
