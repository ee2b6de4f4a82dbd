/*
 * Connects the charges fragment's payinfoHead field to the ImageView with id payinfo_head inside
 * the given view, failing if that view is missing or of another type, and unbind clears the field
 * again.
 */
package com.pellatia.lanbedor.order.ui.fragment.travel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellatia.lanbedor.order.R;

public class OrderDetailsChargesFragment_ViewBinding implements Unbinder {
  private OrderDetailsChargesFragment target;

  @UiThread
  public OrderDetailsChargesFragment_ViewBinding(OrderDetailsChargesFragment target, View source) {
    this.target = target;

    target.payinfoHead = Utils.findRequiredViewAsType(source, R.id.payinfo_head, "field 'payinfoHead'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsChargesFragment target = this.target;
    // A second unbind throws here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payinfoHead = null;
  }
}
