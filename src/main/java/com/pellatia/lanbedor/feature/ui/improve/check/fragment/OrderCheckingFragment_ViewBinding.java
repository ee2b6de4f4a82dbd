/*
 * Connects OrderCheckingFragment's progress bar, status text and check list fields to the views
 * with ids check_loading, check_status and check_list in the given root view, and clears all three
 * on unbind.
 */
package com.pellatia.lanbedor.feature.ui.improve.check.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellatia.lanbedor.feature.R;

public class OrderCheckingFragment_ViewBinding implements Unbinder {
  private OrderCheckingFragment target;

  @UiThread
  public OrderCheckingFragment_ViewBinding(OrderCheckingFragment target, View source) {
    this.target = target;

    // Each lookup throws if its view is missing or has another type, so the layout must contain
    // all three.
    target.progressbar_circle = Utils.findRequiredViewAsType(source, R.id.check_loading, "field 'progressbar_circle'", ProgressBar.class);
    target.checkStatus = Utils.findRequiredViewAsType(source, R.id.check_status, "field 'checkStatus'", TextView.class);
    target.checkList = Utils.findRequiredViewAsType(source, R.id.check_list, "field 'checkList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCheckingFragment target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressbar_circle = null;
    target.checkStatus = null;
    target.checkList = null;
  }
}
