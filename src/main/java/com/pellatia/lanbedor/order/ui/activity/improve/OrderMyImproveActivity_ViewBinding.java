/*
 * Connects OrderMyImproveActivity to its views: the constructor looks up ib_left, ll_top and
 * ib_right under the given root, fills mIVLeftIcon and mLLTop, and routes clicks on both buttons
 * to orderMyClick. unbind reverses this by clearing the fields and detaching both click listeners.
 */
package com.pellatia.lanbedor.order.ui.activity.improve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatia.lanbedor.order.R;

public class OrderMyImproveActivity_ViewBinding implements Unbinder {
  private OrderMyImproveActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View ibLeftView;
  private View ibRightView;

  @UiThread
  public OrderMyImproveActivity_ViewBinding(OrderMyImproveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderMyImproveActivity_ViewBinding(final OrderMyImproveActivity target, View source) {
    this.target = target;

    View view;
    // One lookup of ib_left serves both the field and the click handler, and the message names
    // both uses if the view is missing.
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIVLeftIcon' and method 'orderMyClick'");
    target.mIVLeftIcon = Utils.castView(view, R.id.ib_left, "field 'mIVLeftIcon'", ImageView.class);
    ibLeftView = view;
    // A debouncing listener drops a tap that arrives before the previous one has been handled, so
    // a quick double tap runs orderMyClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderMyClick(p0);
      }
    });
    target.mLLTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLLTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_right, "method 'orderMyClick'");
    ibRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderMyClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMyImproveActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVLeftIcon = null;
    target.mLLTop = null;

    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
    ibRightView.setOnClickListener(null);
    ibRightView = null;
  }
}
