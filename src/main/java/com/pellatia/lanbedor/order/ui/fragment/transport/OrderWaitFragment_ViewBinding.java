/*
 * Binds OrderWaitFragment's RecyclerView from its inflated layout and clears it again on unbind.
 */
package com.pellatia.lanbedor.order.ui.fragment.transport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellatia.lanbedor.order.R;

public class OrderWaitFragment_ViewBinding implements Unbinder {

  private OrderWaitFragment target;

  @UiThread
  public OrderWaitFragment_ViewBinding(OrderWaitFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks order_list_rv or it is not a RecyclerView, naming the field in
    // the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_list_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderWaitFragment target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
