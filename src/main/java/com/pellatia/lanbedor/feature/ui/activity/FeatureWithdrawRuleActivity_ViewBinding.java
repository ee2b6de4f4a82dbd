/*
 * Binds the single tvRule text view of FeatureWithdrawRuleActivity and clears it on unbind.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellatia.lanbedor.feature.R;

public class FeatureWithdrawRuleActivity_ViewBinding implements Unbinder {
  private FeatureWithdrawRuleActivity target;

  @UiThread
  public FeatureWithdrawRuleActivity_ViewBinding(FeatureWithdrawRuleActivity target) {
    // Looks the view up under the window's decor view, so setContentView must run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureWithdrawRuleActivity_ViewBinding(FeatureWithdrawRuleActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this ID or that view is not a TextView.
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureWithdrawRuleActivity target = this.target;
    // A repeated unbind throws, since target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRule = null;
  }
}
