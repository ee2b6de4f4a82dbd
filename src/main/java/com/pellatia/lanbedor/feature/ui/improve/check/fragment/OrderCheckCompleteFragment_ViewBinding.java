/*
 * Connects OrderCheckCompleteFragment's checkErrorList field to the RecyclerView with id
 * check_error_list in the given root view, and clears it again on unbind.
 */
package com.pellatia.lanbedor.feature.ui.improve.check.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellatia.lanbedor.feature.R;

public class OrderCheckCompleteFragment_ViewBinding implements Unbinder {
  private OrderCheckCompleteFragment target;

  @UiThread
  public OrderCheckCompleteFragment_ViewBinding(OrderCheckCompleteFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not a RecyclerView.
    target.checkErrorList = Utils.findRequiredViewAsType(source, R.id.check_error_list, "field 'checkErrorList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCheckCompleteFragment target = this.target;
    // unbind may run only once; a second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkErrorList = null;
  }
}
