/*
 * Wires OrderPublishLineActivity's layout to its fields and handlers. Each id is looked up under a
 * root view and cast into the activity's field where one exists, then given a listener that
 * forwards to the activity's onClick or editTextChanged. Views that carry a listener are kept in
 * this object so unbind can later detach exactly those listeners. A missing id throws during
 * construction, and unbind may run only once, because a second call throws IllegalStateException.
 */
package com.pellatia.lanbedor.order.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pellatia.lanbedor.order.R;

/**
 * Binds OrderPublishLineActivity's views and listeners by id (written in the style of the butterknife-generated
 * bindings; no annotation processor runs).
 */
public class OrderPublishLineActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private OrderPublishLineActivity target;

    /**
     * Each of these holds a view that received a listener here, so unbind can clear that listener
     * even after the activity's own fields are nulled.
     */
    private View tvSelectTimeView;
    private View tvStartLocationView;
    private View tvEndLocationView;
    private View edtPriceView;
    private View tvPublishlineView;
    private View tvInsuranceDescribeView;
    /**
     * Kept because removeTextChangedListener needs the same watcher instance that was added.
     */
    private TextWatcher edtPriceTextWatcher;

    /**
     * Uses the window's decor view as the search root, so the activity's content must already be
     * set or every required lookup fails.
     */
    @UiThread
    public OrderPublishLineActivity_ViewBinding(OrderPublishLineActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderPublishLineActivity_ViewBinding(final OrderPublishLineActivity target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the error message raised when the id is absent from
        // the layout or the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.tv_select_time, "field 'tvSelectTime' and method 'onClick'");
        target.tvSelectTime = Utils.castView(view, R.id.tv_select_time, "field 'tvSelectTime'", TextView.class);
        tvSelectTimeView = view;
        // DebouncingOnClickListener drops a click that arrives before its re-enable post runs, so
        // a fast double tap reaches onClick once. Every handler here calls the same onClick, which
        // must tell views apart by the id of the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_start_location, "field 'tvStartLocation' and method 'onClick'");
        target.tvStartLocation = Utils.castView(view, R.id.tv_start_location, "field 'tvStartLocation'", TextView.class);
        tvStartLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_location, "field 'tvEndLocation' and method 'onClick'");
        target.tvEndLocation = Utils.castView(view, R.id.tv_end_location, "field 'tvEndLocation'", TextView.class);
        tvEndLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound without a listener, so no separate view reference is kept and unbind only nulls
        // the field.
        target.rlSelectSeat = Utils.findRequiredViewAsType(source, R.id.rl_select_seat, "field 'rlSelectSeat'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.edt_price, "field 'edtPrice' and method 'onClick' and method 'editTextChanged'");
        target.edtPrice = Utils.castView(view, R.id.edt_price, "field 'edtPrice'", EditText.class);
        edtPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Only onTextChanged is forwarded, with its four arguments unchanged; the before and after
        // callbacks do nothing.
        edtPriceTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.editTextChanged(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(edtPriceTextWatcher);
        // The activity has no field for this view and only its click is handled, so the reference
        // kept here is the only handle unbind has.
        view = Utils.findRequiredView(source, R.id.tv_publishline, "method 'onClick'");
        tvPublishlineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_insurance_describe, "method 'onClick'");
        tvInsuranceDescribeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderPublishLineActivity target = this.target;
        // A second call fails fast instead of reaching listener calls on view references that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first so the guard above trips on any later call, even if a step
        // below throws.
        this.target = null;

        target.tvSelectTime = null;
        target.tvStartLocation = null;
        target.tvEndLocation = null;
        target.rlSelectSeat = null;
        target.edtPrice = null;

        // Each listener is removed before its reference is dropped; dropping the reference first
        // would leave the handler attached and still pointing at the activity.
        tvSelectTimeView.setOnClickListener(null);
        tvSelectTimeView = null;
        tvStartLocationView.setOnClickListener(null);
        tvStartLocationView = null;
        tvEndLocationView.setOnClickListener(null);
        tvEndLocationView = null;
        edtPriceView.setOnClickListener(null);
        ((TextView) edtPriceView).removeTextChangedListener(edtPriceTextWatcher);
        edtPriceTextWatcher = null;
        edtPriceView = null;
        tvPublishlineView.setOnClickListener(null);
        tvPublishlineView = null;
        tvInsuranceDescribeView.setOnClickListener(null);
        tvInsuranceDescribeView = null;
    }
}
