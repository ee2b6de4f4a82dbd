/*
 * Fills BusCarPoolFragment's recyclerView from the rvPoolOrder view under the given root and
 * clears it on the first unbind; a second unbind throws IllegalStateException.
 */
package com.pellatia.lanbedor.order.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pellatia.lanbedor.order.R;

/**
 * Binds BusCarPoolFragment's views and listeners by id (written in the style of the butterknife-generated
 * bindings; no annotation processor runs).
 */
public class BusCarPoolFragment_ViewBinding implements Unbinder {
    private BusCarPoolFragment target;

    /**
     * The only constructor takes an explicit root view, which must contain rvPoolOrder or
     * construction throws.
     */
    @UiThread
    public BusCarPoolFragment_ViewBinding(final BusCarPoolFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvPoolOrder, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BusCarPoolFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // No listeners were attached, so nulling the field is the whole teardown.
        target.recyclerView = null;
    }
}
