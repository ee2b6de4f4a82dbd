/*
 * Connects OrderToSettingActivity's annotated fields to views in its layout and routes clicks to
 * the activity. The constructor looks up each view by id in a source view, the window's decor view
 * by default, and stores it in the matching field. The two switches and the save button also get a
 * debouncing click listener that calls onViewClicked, and those three views are kept so unbind can
 * remove the listeners. unbind clears the fields and listeners and may run only once.
 */
package com.pellatia.lanbedor.order.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.widget.SwitchButton;

public class OrderToSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get the views; null after unbind.
   */
  private OrderToSettingActivity target;

  /**
   * Auto-taking switch, kept to remove its click listener on unbind.
   */
  private View view2131493673;

  /**
   * Fixed-price switch, kept for the same reason.
   */
  private View view2131493675;

  /**
   * Save button, kept for the same reason.
   */
  private View view2131492935;

  @UiThread
  public OrderToSettingActivity_ViewBinding(OrderToSettingActivity target) {
    // With no source given, views are looked up from the whole window, so the activity's content
    // must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderToSettingActivity_ViewBinding(final OrderToSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup stops with an error naming the field when the id is missing from the
    // layout or the view has the wrong type.
    target.mTlSettingTop = Utils.findRequiredViewAsType(source, R.id.tl_setting_top, "field 'mTlSettingTop'", TopLayout.class);
    target.mTvOrderMode = Utils.findRequiredViewAsType(source, R.id.tv_order_mode, "field 'mTvOrderMode'", TextView.class);
    target.mTvOrderSet = Utils.findRequiredViewAsType(source, R.id.tv_order_set, "field 'mTvOrderSet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_set_switch, "field 'mTvOrderSetSwitch' and method 'onViewClicked'");
    target.mTvOrderSetSwitch = Utils.castView(view, R.id.tv_order_set_switch, "field 'mTvOrderSetSwitch'", SwitchButton.class);
    view2131493673 = view;
    // A ButterKnife debouncing listener, which drops repeat clicks that arrive too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvOrderSinglePrice = Utils.findRequiredViewAsType(source, R.id.tv_order_single_price, "field 'mTvOrderSinglePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_single_switch, "field 'mTvOrderSingleSwitch' and method 'onViewClicked'");
    target.mTvOrderSingleSwitch = Utils.castView(view, R.id.tv_order_single_switch, "field 'mTvOrderSingleSwitch'", SwitchButton.class);
    view2131493675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvOrderTypeTips = Utils.findRequiredViewAsType(source, R.id.tv_order_type_tips, "field 'mTvOrderTypeTips'", TextView.class);
    target.mRvOrderType = Utils.findRequiredViewAsType(source, R.id.rv_order_type, "field 'mRvOrderType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_order_saveset, "field 'mBtOrderSaveset' and method 'onViewClicked'");
    target.mBtOrderSaveset = Utils.castView(view, R.id.bt_order_saveset, "field 'mBtOrderSaveset'", Button.class);
    view2131492935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderToSettingActivity target = this.target;
    // A second unbind is refused, as target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlSettingTop = null;
    target.mTvOrderMode = null;
    target.mTvOrderSet = null;
    target.mTvOrderSetSwitch = null;
    target.mTvOrderSinglePrice = null;
    target.mTvOrderSingleSwitch = null;
    target.mTvOrderTypeTips = null;
    target.mRvOrderType = null;
    target.mBtOrderSaveset = null;

    view2131493673.setOnClickListener(null);
    view2131493673 = null;
    view2131493675.setOnClickListener(null);
    view2131493675 = null;
    view2131492935.setOnClickListener(null);
    view2131492935 = null;
  }
}
