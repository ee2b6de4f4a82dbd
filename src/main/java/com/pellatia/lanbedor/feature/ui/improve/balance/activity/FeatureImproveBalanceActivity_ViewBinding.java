/*
 * Binds the four header TextViews of FeatureImproveBalanceActivity to the views with matching ids
 * and clears them again on unbind. Each lookup fails with a message naming the field if its view
 * is missing or of the wrong type.
 */
package com.pellatia.lanbedor.feature.ui.improve.balance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellatia.lanbedor.feature.R;

public class FeatureImproveBalanceActivity_ViewBinding implements Unbinder {
  private FeatureImproveBalanceActivity target;

  @UiThread
  public FeatureImproveBalanceActivity_ViewBinding(FeatureImproveBalanceActivity target) {
    // Uses the activity's decor view as the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureImproveBalanceActivity_ViewBinding(FeatureImproveBalanceActivity target,
      View source) {
    this.target = target;

    target.mTvMyMonery = Utils.findRequiredViewAsType(source, R.id.tv_my_monery, "field 'mTvMyMonery'", TextView.class);
    target.mTvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'mTvCash'", TextView.class);
    target.mTvCashTips = Utils.findRequiredViewAsType(source, R.id.tv_cash_tips, "field 'mTvCashTips'", TextView.class);
    target.mTvHeaderMoneryTitle = Utils.findRequiredViewAsType(source, R.id.tv_my_monery_title, "field 'mTvHeaderMoneryTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureImproveBalanceActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMyMonery = null;
    target.mTvCash = null;
    target.mTvCashTips = null;
    target.mTvHeaderMoneryTitle = null;
  }
}
