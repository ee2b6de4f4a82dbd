/*
 * Wires the month-income screen's views into its activity's fields and sends taps on the
 * next-month and previous-month arrows to the activity's single onClick. unbind undoes all of
 * this. The constructor looks up each view by id under the source view and stores it in the
 * target's package-visible fields. The two arrow views are also kept here so unbind can detach
 * their listeners after the target's fields are gone. Construction must come before any use of
 * those fields, and unbind may run only once.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;

public class FeatureIncomeMonthActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null afterwards marks this binding as spent.
     */
    private FeatureIncomeMonthActivity target;
    private View ivNextMonthView;
    private View ivPreviousMonthView;

    @UiThread
    public FeatureIncomeMonthActivity_ViewBinding(FeatureIncomeMonthActivity target) {
        // Uses the window's decor view as the search root, so every bound id must be somewhere in
        // the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeatureIncomeMonthActivity_ViewBinding(FeatureIncomeMonthActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is absent or the view has another type,
        // and the message carries the quoted field description. A layout change therefore shows up
        // at bind time rather than as a null later.
        target.top = Utils.findRequiredViewAsType(source, R.id.income_month_top, "field 'top'", TopLayout.class);
        target.networkLayout = Utils.findRequiredViewAsType(source, R.id.network_layout, "field 'networkLayout'", NetworkLayout.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'noDataLayout'", NetworkLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.wallet_detail_recycler, "field 'recyclerView'", RecyclerView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvMonthMoney = Utils.findRequiredViewAsType(source, R.id.tv_month_money, "field 'tvMonthMoney'", TextView.class);
        // The arrow is fetched as a plain view first because the same view gets both a field and a
        // click listener. The debouncing listener drops repeated quick taps, and both arrows share
        // target.onClick, which must tell them apart by view id.
        View view = Utils.findRequiredView(source, R.id.iv_next_month, "field 'ivNextMonth' and method 'onClick'");
        target.ivNextMonth = Utils.castView(view, R.id.iv_next_month, "field 'ivNextMonth'", ImageView.class);
        ivNextMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_previous_month, "field 'ivPreviousMonth' and method 'onClick'");
        target.ivPreviousMonth = Utils.castView(view, R.id.iv_previous_month, "field 'ivPreviousMonth'", ImageView.class);
        ivPreviousMonthView = view;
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
        FeatureIncomeMonthActivity target = this.target;
        // A second unbind throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top = null;
        target.networkLayout = null;
        target.noDataLayout = null;
        target.recyclerView = null;
        target.tvDate = null;
        target.tvMonthMoney = null;
        target.ivNextMonth = null;
        target.ivPreviousMonth = null;

        // Listeners are removed through the kept view references, since the target's fields were
        // nulled just above.
        ivNextMonthView.setOnClickListener(null);
        ivNextMonthView = null;
        ivPreviousMonthView.setOnClickListener(null);
        ivPreviousMonthView = null;
        
    }
}
