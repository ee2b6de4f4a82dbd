/*
 * Connects OrderBusCarMsgActivity's view fields to the views in its layout and clears them again
 * on unbind. The constructor looks up each field's view by resource id and checks its type, and
 * unbind sets all of them back to null. No listeners are attached here.
 */
package com.pellatia.lanbedor.order.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.order.R;

public class OrderBusCarMsgActivity_ViewBinding implements Unbinder {
  /**
   * Held only so that unbind can clear its fields; it is set to null once unbind runs.
   */
  private OrderBusCarMsgActivity target;

  @UiThread
  public OrderBusCarMsgActivity_ViewBinding(OrderBusCarMsgActivity target) {
    // Without an explicit root, lookups start from the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderBusCarMsgActivity_ViewBinding(OrderBusCarMsgActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time when the id is missing from the layout or its view
    // is not a RecyclerView, and the quoted field name appears in that error.
    target.travalorderRecyler = Utils.findRequiredViewAsType(source, R.id.travalorder_recyler, "field 'travalorderRecyler'", RecyclerView.class);
    target.travalorderTop = Utils.findRequiredViewAsType(source, R.id.travalorder_top, "field 'travalorderTop'", TopLayout.class);
    target.tvStartLocation = Utils.findRequiredViewAsType(source, R.id.tv_start_location, "field 'tvStartLocation'", TextView.class);
    target.tvEndLocation = Utils.findRequiredViewAsType(source, R.id.tv_end_location, "field 'tvEndLocation'", TextView.class);
    target.tvSeatPrice = Utils.findRequiredViewAsType(source, R.id.tv_seat_price, "field 'tvSeatPrice'", TextView.class);
    target.tvLineTime = Utils.findRequiredViewAsType(source, R.id.tv_line_time, "field 'tvLineTime'", TextView.class);
    target.networkLayout = Utils.findRequiredViewAsType(source, R.id.network_layout_msg, "field 'networkLayout'", NetworkLayout.class);
    target.tvInsurancePrice = Utils.findRequiredViewAsType(source, R.id.tv_insurance_price, "field 'tvInsurancePrice'", TextView.class);
    target.tvActualPrice = Utils.findRequiredViewAsType(source, R.id.tv_actual_price, "field 'tvActualPrice'", TextView.class);
    target.rlInsurance = Utils.findRequiredViewAsType(source, R.id.rl_Insurance, "field 'rlInsurance'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderBusCarMsgActivity target = this.target;
    // A second unbind throws, because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.travalorderRecyler = null;
    target.travalorderTop = null;
    target.tvStartLocation = null;
    target.tvEndLocation = null;
    target.tvSeatPrice = null;
    target.tvLineTime = null;
    target.networkLayout = null;
    target.tvInsurancePrice = null;
    target.tvActualPrice = null;
    target.rlInsurance = null;
  }
}
