/*
 * Connects OrderImproveMessageActivity to its views: the constructor looks up the top bar by id
 * under the given root and stores it in the activity's field, and unbind clears that field so the
 * activity stops holding the view.
 */
package com.pellatia.lanbedor.order.ui.activity.improve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.order.R;

public class OrderImproveMessageActivity_ViewBinding implements Unbinder {
  private OrderImproveMessageActivity target;

  @UiThread
  public OrderImproveMessageActivity_ViewBinding(OrderImproveMessageActivity target) {
    // With no root given, the search starts from the window's decor view, so the activity's layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderImproveMessageActivity_ViewBinding(OrderImproveMessageActivity target, View source) {
    this.target = target;

    target.mBaseTopLayout = Utils.findRequiredViewAsType(source, R.id.base_toplayout, "field 'mBaseTopLayout'", TopLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderImproveMessageActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBaseTopLayout = null;
  }
}
