/*
 * Binds the five views that FeatureImproveIncomeDayActivity's annotated fields need and clears
 * them again in unbind. The one-argument constructor searches the activity's decor view, and the
 * two-argument one searches any given root. Each lookup is required and typed, so a missing id or
 * a view of the wrong class fails at bind time rather than later.
 */
package com.pellatia.lanbedor.feature.ui.improve.income.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;

public class FeatureImproveIncomeDayActivity_ViewBinding implements Unbinder {
    private FeatureImproveIncomeDayActivity target;

    @UiThread
    public FeatureImproveIncomeDayActivity_ViewBinding(FeatureImproveIncomeDayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeatureImproveIncomeDayActivity_ViewBinding(FeatureImproveIncomeDayActivity target, View source) {
        this.target = target;

        target.mIncomeTop = Utils.findRequiredViewAsType(source, R.id.income_month_top, "field 'mIncomeTop'", TopLayout.class);
        target.tvMonthMoney = Utils.findRequiredViewAsType(source, R.id.tv_month_money, "field 'tvMonthMoney'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.ivPreviousMonth = Utils.findRequiredViewAsType(source, R.id.iv_previous_month, "field 'ivPreviousMonth'", ImageView.class);
        target.ivNextMonth = Utils.findRequiredViewAsType(source, R.id.iv_next_month, "field 'ivNextMonth'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeatureImproveIncomeDayActivity target = this.target;
        // A second unbind throws because target was already set to null; nulling the fields drops
        // the activity's references to its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIncomeTop = null;
        target.tvMonthMoney = null;
        target.tvDate = null;
        target.ivPreviousMonth = null;
        target.ivNextMonth = null;
    }
}
