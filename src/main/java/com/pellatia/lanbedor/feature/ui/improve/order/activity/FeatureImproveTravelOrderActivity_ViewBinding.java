/*
 * Binds the activity's top layout field to the base_toplayout view and clears it again on unbind.
 * The one-argument constructor binds against the window's decor view. findRequiredViewAsType fails
 * if the view is missing or of the wrong type.
 */
package com.pellatia.lanbedor.feature.ui.improve.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;

public class FeatureImproveTravelOrderActivity_ViewBinding implements Unbinder {
  private FeatureImproveTravelOrderActivity target;

  @UiThread
  public FeatureImproveTravelOrderActivity_ViewBinding(FeatureImproveTravelOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureImproveTravelOrderActivity_ViewBinding(FeatureImproveTravelOrderActivity target,
      View source) {
    this.target = target;

    target.baseTopLayout = Utils.findRequiredViewAsType(source, R.id.base_toplayout, "field 'baseTopLayout'", TopLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureImproveTravelOrderActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTopLayout = null;
  }
}
