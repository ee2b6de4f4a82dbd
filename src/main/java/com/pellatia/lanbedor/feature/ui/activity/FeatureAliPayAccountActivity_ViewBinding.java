/*
 * Wires FeatureAliPayAccountActivity's fields to views found by id under a root view, and forwards
 * clicks on the bind_alipay view to the activity's onClick through a debouncing listener. The
 * one-argument constructor uses the window's decor view as that root. unbind nulls the activity's
 * view fields and detaches the click listener, and it may run only once, because a second call
 * throws.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.lanbedor.feature.R;

public class FeatureAliPayAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then uses the null to detect a repeated call.
   */
  private FeatureAliPayAccountActivity target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View bindAlipayView;

  @UiThread
  public FeatureAliPayAccountActivity_ViewBinding(FeatureAliPayAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureAliPayAccountActivity_ViewBinding(final FeatureAliPayAccountActivity target,
      View source) {
    this.target = target;

    target.bind_alipay_container = Utils.findRequiredViewAsType(source, R.id.bind_alipay_container, "field 'bind_alipay_container'", RelativeLayout.class);
    View view;
    // Throws with this description if the layout lacks the id, so a layout mismatch fails at bind
    // time instead of as a later null field.
    view = Utils.findRequiredView(source, R.id.bind_alipay, "field 'tv_bind_alipay' and method 'onClick'");
    target.tv_bind_alipay = Utils.castView(view, R.id.bind_alipay, "field 'tv_bind_alipay'", TextView.class);
    bindAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.image_add = Utils.findRequiredViewAsType(source, R.id.image_add, "field 'image_add'", ImageView.class);
    target.pay_details = Utils.findRequiredViewAsType(source, R.id.pay_details, "field 'pay_details'", TextView.class);
    target.add_alipay = Utils.findRequiredViewAsType(source, R.id.add_alipay, "field 'add_alipay'", TextView.class);
    target.networkLayout = Utils.findRequiredViewAsType(source, R.id.network_layout, "field 'networkLayout'", NetworkLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureAliPayAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bind_alipay_container = null;
    target.tv_bind_alipay = null;
    target.image_add = null;
    target.pay_details = null;
    target.add_alipay = null;
    target.networkLayout = null;

    // Removing the listener drops the anonymous class's captured reference to the activity from
    // the view.
    bindAlipayView.setOnClickListener(null);
    bindAlipayView = null;
  }
}
