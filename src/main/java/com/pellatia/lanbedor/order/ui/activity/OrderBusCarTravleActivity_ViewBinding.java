/*
 * Connects the layout views of OrderBusCarTravleActivity to its fields and sends their clicks to
 * its onClick. The constructor looks up each view by id under the given root. For the five
 * clickable views it keeps a View reference and sets a debouncing listener that calls
 * target.onClick. unbind clears the fields and those listeners; it may run once, and a second call
 * throws IllegalStateException.
 */
package com.pellatia.lanbedor.order.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatia.library.widget.TopLayout;
import com.pellatia.library.widget.slidehelper.SlideView;
import com.pellatia.lanbedor.order.R;

public class OrderBusCarTravleActivity_ViewBinding implements Unbinder {
  private OrderBusCarTravleActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners, including iv_movecenter,
   * which has no field in the activity.
   */
  private View tvCancleOrderView;
  private View ivCustomerPhoneView;
  private View ivNaviView;
  private View paymentCodeView;
  private View moveCenterView;

  @UiThread
  public OrderBusCarTravleActivity_ViewBinding(OrderBusCarTravleActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderBusCarTravleActivity_ViewBinding(final OrderBusCarTravleActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step. The quoted text names the field in the
    // error raised when the view is absent or of the wrong type.
    target.orderMapLayout = Utils.findRequiredViewAsType(source, R.id.order_map_layout, "field 'orderMapLayout'", FrameLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.toplayout, "field 'topLayout'", TopLayout.class);
    target.tvStartLocation = Utils.findRequiredViewAsType(source, R.id.tv_start_location, "field 'tvStartLocation'", TextView.class);
    target.tvEndLocation = Utils.findRequiredViewAsType(source, R.id.tv_end_location, "field 'tvEndLocation'", TextView.class);
    target.tvSeatPrice = Utils.findRequiredViewAsType(source, R.id.tv_seat_price, "field 'tvSeatPrice'", TextView.class);
    target.tvLineTime = Utils.findRequiredViewAsType(source, R.id.tv_line_time, "field 'tvLineTime'", TextView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    // Clickable views are found first and cast separately, so the plain View can be stored for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.tv_cancle_order, "field 'tvCancleOrder' and method 'onClick'");
    target.tvCancleOrder = Utils.castView(view, R.id.tv_cancle_order, "field 'tvCancleOrder'", TextView.class);
    tvCancleOrderView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, then forwards to the activity's
    // single onClick, which dispatches by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.travelSlideview = Utils.findRequiredViewAsType(source, R.id.travel_slideview, "field 'travelSlideview'", SlideView.class);
    view = Utils.findRequiredView(source, R.id.iv_customer_phone, "field 'ivCustomerPhone' and method 'onClick'");
    target.ivCustomerPhone = Utils.castView(view, R.id.iv_customer_phone, "field 'ivCustomerPhone'", ImageView.class);
    ivCustomerPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_navi, "field 'ivNavi' and method 'onClick'");
    target.ivNavi = Utils.castView(view, R.id.iv_navi, "field 'ivNavi'", ImageView.class);
    ivNaviView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStartDiff = Utils.findRequiredViewAsType(source, R.id.tv_start_diff, "field 'tvStartDiff'", TextView.class);
    target.tvEndDiff = Utils.findRequiredViewAsType(source, R.id.tv_end_diff, "field 'tvEndDiff'", TextView.class);
    // wait_pat_tv gets no listener here; the activity sets its click listener itself in initView.
    target.wait_pat_tv = Utils.findRequiredViewAsType(source, R.id.bus_wait_pay, "field 'wait_pat_tv'", Button.class);
    view = Utils.findRequiredView(source, R.id.payment_code, "field 'payment_code' and method 'onClick'");
    target.payment_code = Utils.castView(view, R.id.payment_code, "field 'payment_code'", TextView.class);
    paymentCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a click binding exists for iv_movecenter, so its View is kept here and not assigned to
    // the target.
    view = Utils.findRequiredView(source, R.id.iv_movecenter, "method 'onClick'");
    moveCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderBusCarTravleActivity target = this.target;
    // target is cleared below, so a second call fails here rather than touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once binding is over.
    target.orderMapLayout = null;
    target.topLayout = null;
    target.tvStartLocation = null;
    target.tvEndLocation = null;
    target.tvSeatPrice = null;
    target.tvLineTime = null;
    target.ivUserHead = null;
    target.tvUserPhone = null;
    target.tvCancleOrder = null;
    target.travelSlideview = null;
    target.ivCustomerPhone = null;
    target.ivNavi = null;
    target.tvStartDiff = null;
    target.tvEndDiff = null;
    target.wait_pat_tv = null;
    target.payment_code = null;

    // The anonymous listeners capture target, so removing them stops the views from holding the
    // activity.
    tvCancleOrderView.setOnClickListener(null);
    tvCancleOrderView = null;
    ivCustomerPhoneView.setOnClickListener(null);
    ivCustomerPhoneView = null;
    ivNaviView.setOnClickListener(null);
    ivNaviView = null;
    paymentCodeView.setOnClickListener(null);
    paymentCodeView = null;
    moveCenterView.setOnClickListener(null);
    moveCenterView = null;
  }
}
