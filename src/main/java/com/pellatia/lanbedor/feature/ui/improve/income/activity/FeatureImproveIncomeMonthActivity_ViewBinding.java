/*
 * Looks up the monthly income screen's top bar, amount and date labels and the two month arrows in
 * a given root view, and stores them in the activity's fields. It sends both arrows' clicks to the
 * activity's single onClick, which has to tell them apart by the view passed in. unbind clears
 * those fields and listeners and can run only once per binding.
 */
package com.pellatia.lanbedor.feature.ui.improve.income.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatia.lanbedor.feature.R;
import com.pellatia.library.widget.TopLayout;

/**
 * Binds the monthly income header; the previous/next month arrows go to onClick.
 */
public class FeatureImproveIncomeMonthActivity_ViewBinding implements Unbinder {
  private FeatureImproveIncomeMonthActivity target;

  private View viewIvPreviousMonth;

  private View viewIvNextMonth;

  @UiThread
  public FeatureImproveIncomeMonthActivity_ViewBinding(FeatureImproveIncomeMonthActivity target) {
    // Uses the decor view as the root, so the activity's layout must already be set or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureImproveIncomeMonthActivity_ViewBinding(final FeatureImproveIncomeMonthActivity target, View source) {
    this.target = target;

    View view;
    target.mIncomeTop = Utils.findRequiredViewAsType(source, R.id.income_month_top, "field 'mIncomeTop'", TopLayout.class);
    target.tvMonthMoney = Utils.findRequiredViewAsType(source, R.id.tv_month_money, "field 'tvMonthMoney'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // The description string only names the field and method in the exception Butter Knife throws
    // when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_previous_month, "field 'ivPreviousMonth' and method 'onClick'");
    target.ivPreviousMonth = Utils.castView(view, R.id.iv_previous_month, "field 'ivPreviousMonth'", ImageView.class);
    viewIvPreviousMonth = view;
    // The listener captures target directly, so unbind must remove it for the view to stop
    // referring to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next_month, "field 'ivNextMonth' and method 'onClick'");
    target.ivNextMonth = Utils.castView(view, R.id.iv_next_month, "field 'ivNextMonth'", ImageView.class);
    viewIvNextMonth = view;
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
    FeatureImproveIncomeMonthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIncomeTop = null;
    target.tvMonthMoney = null;
    target.tvDate = null;
    target.ivPreviousMonth = null;
    target.ivNextMonth = null;

    viewIvPreviousMonth.setOnClickListener(null);
    viewIvPreviousMonth = null;

    viewIvNextMonth.setOnClickListener(null);
    viewIvNextMonth = null;
  }
}
