/*
 * Binds the five views of the transport travel order detail activity into that activity's fields,
 * and clears those fields again on unbind. Each view is looked up by resource id under a root view
 * and cast to its declared type. The binding must be created after the layout exists and unbound
 * at most once.
 */
package com.pellatia.lanbedor.feature.ui.improve.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.lanbedor.feature.R;

public class FeatureTransportTravelOrderDetailActivity_ViewBinding implements Unbinder {
    private FeatureTransportTravelOrderDetailActivity target;

    @UiThread
    public FeatureTransportTravelOrderDetailActivity_ViewBinding(FeatureTransportTravelOrderDetailActivity target) {
        // The root is the window's decor view, so the activity's content view must already be set;
        // a missing required view makes the lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeatureTransportTravelOrderDetailActivity_ViewBinding(FeatureTransportTravelOrderDetailActivity target, View source) {
        // The target is kept only so that unbind can null the same fields later; it is the single
        // piece of state this binding owns.
        this.target = target;
        target.traval_order_detail_start = Utils.findRequiredViewAsType(source, R.id.traval_order_detail_start, "field 'traval_order_detail_start'", TextView.class);
        target.traval_order_detail_end = Utils.findRequiredViewAsType(source, R.id.traval_order_detail_end, "field 'traval_order_detail_end'", TextView.class);
        target.traval_order_detail_insurance_time_money = Utils.findRequiredViewAsType(source, R.id.traval_order_detail_insurance_time_money, "field 'traval_order_detail_insurance_time_money'", TextView.class);
        target.traval_order_detail_total_money = Utils.findRequiredViewAsType(source, R.id.traval_order_detail_total_money, "field 'traval_order_detail_total_money'", TextView.class);
        target.networkLayout = Utils.findRequiredViewAsType(source, R.id.network_layout, "field 'networkLayout'", NetworkLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeatureTransportTravelOrderDetailActivity target = this.target;
        // A second unbind finds target already null and throws, so exactly one unbind call is
        // allowed per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.traval_order_detail_start = null;
        target.traval_order_detail_end = null;
        target.traval_order_detail_insurance_time_money = null;
        target.traval_order_detail_total_money = null;
        target.networkLayout = null;
    }
}
