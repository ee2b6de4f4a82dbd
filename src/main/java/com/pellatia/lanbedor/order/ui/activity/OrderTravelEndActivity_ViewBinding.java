/*
 * Fills the travel-end activity's view fields from a root view and sends taps on five views to the
 * activity's single onClick(View) handler. The constructor finds each required view by resource id
 * and casts it to its field's type. It keeps each clickable view in a private field so that unbind
 * can detach its listener later. unbind nulls the target first, then clears every bound field on
 * the activity, then removes the five listeners. Build this only after the activity's layout is in
 * place, because every lookup is required.
 */
package com.pellatia.lanbedor.order.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.widget.OrderSuperTextView;

public class OrderTravelEndActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null marks the binding as cleared.
   */
  private OrderTravelEndActivity target;

  /**
   * This field and the four like it below keep the clickable views only so that unbind can remove
   * their listeners.
   */
  private View viewGetMoney;

  private View viewTravelEndWorkout;

  private View viewTravelEndFinish;

  private View viewTravelPhoneImg;

  private View viewTravelAppraiseImg;

  @UiThread
  public OrderTravelEndActivity_ViewBinding(OrderTravelEndActivity target) {
    // Searches from the window's decor view, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderTravelEndActivity_ViewBinding(final OrderTravelEndActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.orderMoneyView = Utils.findRequiredViewAsType(source, R.id.travel_end_ordermoney, "field 'orderMoneyView'", TextView.class);
    target.orderAcountView = Utils.findRequiredViewAsType(source, R.id.travel_end_orderacount, "field 'orderAcountView'", TextView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.travel_end_top, "field 'top'", TopLayout.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.layoutMoney = Utils.findRequiredViewAsType(source, R.id.layout_money, "field 'layoutMoney'", LinearLayout.class);
    target.layoutTip = Utils.findRequiredViewAsType(source, R.id.layout_tip, "field 'layoutTip'", LinearLayout.class);
    target.llFree = Utils.findRequiredViewAsType(source, R.id.ll_free, "field 'llFree'", LinearLayout.class);
    target.tvFreeTime = Utils.findRequiredViewAsType(source, R.id.tv_free_time, "field 'tvFreeTime'", TextView.class);
    target.tvFreeMsg = Utils.findRequiredViewAsType(source, R.id.tv_free_msg, "field 'tvFreeMsg'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", OrderSuperTextView.class);
    // A clickable field is looked up once as a plain View, then cast into the field, kept for
    // unbind, and given a listener, so one view serves both roles.
    view = Utils.findRequiredView(source, R.id.get_money, "field 'get_money' and method 'onClick'");
    target.get_money = Utils.castView(view, R.id.get_money, "field 'get_money'", TextView.class);
    viewGetMoney = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick(View), which must tell the sources apart by the
        // view passed in.
        target.onClick(p0);
      }
    });
    target.mOldModeLayout = Utils.findRequiredViewAsType(source, R.id.ll_old_mode_layout, "field 'mOldModeLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.travel_end_workout, "field 'mTravelEndWorkout' and method 'onClick'");
    target.mTravelEndWorkout = Utils.castView(view, R.id.travel_end_workout, "field 'mTravelEndWorkout'", TextView.class);
    viewTravelEndWorkout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.travel_end_finish, "field 'mTravelEndFinish' and method 'onClick'");
    target.mTravelEndFinish = Utils.castView(view, R.id.travel_end_finish, "field 'mTravelEndFinish'", TextView.class);
    viewTravelEndFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.order_tip = Utils.findRequiredViewAsType(source, R.id.order_tip, "field 'order_tip'", TextView.class);
    // The phone and appraise images have no activity field; only their listener is bound, so this
    // field exists purely so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.traval_order_detail_phone_img, "method 'onClick'");
    viewTravelPhoneImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.traval_order_detail_appraise_img, "method 'onClick'");
    viewTravelAppraiseImg = view;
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
    OrderTravelEndActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderMoneyView = null;
    target.orderAcountView = null;
    target.top = null;
    target.ivQrcode = null;
    target.layoutMoney = null;
    target.layoutTip = null;
    target.llFree = null;
    target.tvFreeTime = null;
    target.tvFreeMsg = null;
    target.tvTips = null;
    target.get_money = null;
    target.mOldModeLayout = null;
    target.mTravelEndWorkout = null;
    target.mTravelEndFinish = null;
    target.order_tip = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, so views that
    // outlive it do not hold it.
    viewGetMoney.setOnClickListener(null);
    viewGetMoney = null;
    viewTravelEndWorkout.setOnClickListener(null);
    viewTravelEndWorkout = null;
    viewTravelEndFinish.setOnClickListener(null);
    viewTravelEndFinish = null;
    viewTravelPhoneImg.setOnClickListener(null);
    viewTravelPhoneImg = null;
    viewTravelAppraiseImg.setOnClickListener(null);
    viewTravelAppraiseImg = null;
  }
}
