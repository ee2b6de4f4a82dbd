/*
 * Connects the permission activity's listview field to the permission_listview view and clears it
 * again in unbind.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellatia.lanbedor.feature.R;

/**
 * @描述: 权限设置
 */

public class FeaturePermissionActivity_ViewBinding implements Unbinder {
  private FeaturePermissionActivity target;

  @UiThread
  public FeaturePermissionActivity_ViewBinding(FeaturePermissionActivity target) {
    // Uses the window's decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeaturePermissionActivity_ViewBinding(FeaturePermissionActivity target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.permission_listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturePermissionActivity target = this.target;
    // A second call to unbind throws rather than clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
