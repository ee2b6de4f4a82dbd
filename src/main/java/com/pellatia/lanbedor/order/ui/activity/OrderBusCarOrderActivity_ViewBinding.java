/*
 * Connects OrderBusCarOrderActivity's view fields to its layout and routes its click and check
 * events back to the activity. The constructor looks up each view by resource id, stores the typed
 * fields, and attaches listeners. The cancel, QR-code and record-description views forward clicks
 * to target.onClick, and both radio buttons forward check changes to target.onRadioCheck, followed
 * by a Sensors Data click event. unbind nulls the fields and detaches each listener it attached,
 * using the raw view references it kept.
 */
package com.pellatia.lanbedor.order.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.library.widget.slidehelper.SlideView;
import com.pellatia.lanbedor.order.R;

public class OrderBusCarOrderActivity_ViewBinding implements Unbinder {
  private OrderBusCarOrderActivity target;

  /**
   * Raw references to the views that got listeners, kept so that unbind can remove those listeners
   * even after the activity's fields are cleared.
   */
  private View tvCancelLineView;
  private View rbUnfinishedView;
  private View rbFinishedView;
  private View tvLineQrcodeView;
  private View travalorderRecordDescView;

  @UiThread
  public OrderBusCarOrderActivity_ViewBinding(OrderBusCarOrderActivity target) {
    // Uses the activity window's decor view as the lookup root, so this must run after the content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderBusCarOrderActivity_ViewBinding(final OrderBusCarOrderActivity target, View source) {
    this.target = target;

    target.travalorderRecyler = Utils.findRequiredViewAsType(source, R.id.travalorder_recyler, "field 'travalorderRecyler'", RecyclerView.class);
    target.refreLayout = Utils.findRequiredViewAsType(source, R.id.travalorder_refrelayout, "field 'refreLayout'", SwipeRefreshLayout.class);
    target.travalorderTop = Utils.findRequiredViewAsType(source, R.id.travalorder_top, "field 'travalorderTop'", TopLayout.class);
    target.tvStartLocation = Utils.findRequiredViewAsType(source, R.id.tv_start_location, "field 'tvStartLocation'", TextView.class);
    target.tvEndLocation = Utils.findRequiredViewAsType(source, R.id.tv_end_location, "field 'tvEndLocation'", TextView.class);
    target.tvSeatPrice = Utils.findRequiredViewAsType(source, R.id.tv_seat_price, "field 'tvSeatPrice'", TextView.class);
    target.tvLineTime = Utils.findRequiredViewAsType(source, R.id.tv_line_time, "field 'tvLineTime'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_cancel_line, "field 'tvCancelLine' and method 'onClick'");
    target.tvCancelLine = Utils.castView(view, R.id.tv_cancel_line, "field 'tvCancelLine'", TextView.class);
    tvCancelLineView = view;
    // ButterKnife's DebouncingOnClickListener collapses rapid repeat clicks, so the activity's
    // onClick sees one call for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.networkLayout = Utils.findRequiredViewAsType(source, R.id.network_layout, "field 'networkLayout'", NetworkLayout.class);
    view = Utils.findRequiredView(source, R.id.rb_unfinished, "field 'rbUnfinished' and method 'onRadioCheck'");
    target.rbUnfinished = Utils.castView(view, R.id.rb_unfinished, "field 'rbUnfinished'", RadioButton.class);
    rbUnfinishedView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      @SensorsDataInstrumented
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onRadioCheck(button, isChecked);
        // The analytics event is recorded after the activity's own handler has run, and for both
        // checked and unchecked changes.
        SensorsDataAutoTrackHelper.trackViewOnClick(button);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_finished, "field 'rbFinished' and method 'onRadioCheck'");
    target.rbFinished = Utils.castView(view, R.id.rb_finished, "field 'rbFinished'", RadioButton.class);
    rbFinishedView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      @SensorsDataInstrumented
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onRadioCheck(button, isChecked);
        SensorsDataAutoTrackHelper.trackViewOnClick(button);
      }
    });
    target.tvSeatTip = Utils.findRequiredViewAsType(source, R.id.tv_seat_tip, "field 'tvSeatTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_line_qrcode, "field 'tvLineQrcode' and method 'onClick'");
    target.tvLineQrcode = Utils.castView(view, R.id.tv_line_qrcode, "field 'tvLineQrcode'", TextView.class);
    tvLineQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orderSlideview = Utils.findRequiredViewAsType(source, R.id.order_slideview, "field 'orderSlideview'", SlideView.class);
    target.travalorderGroup = Utils.findRequiredViewAsType(source, R.id.travalorder_group, "field 'travalorderGroup'", RadioGroup.class);
    // This view is looked up only to attach the click listener; the activity has no field for it,
    // so unbind clears nothing on the target for it.
    view = Utils.findRequiredView(source, R.id.traval_order_record_desc, "method 'onClick'");
    travalorderRecordDescView = view;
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
    OrderBusCarOrderActivity target = this.target;
    // A second unbind throws, because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.travalorderRecyler = null;
    target.refreLayout = null;
    target.travalorderTop = null;
    target.tvStartLocation = null;
    target.tvEndLocation = null;
    target.tvSeatPrice = null;
    target.tvLineTime = null;
    target.tvCancelLine = null;
    target.networkLayout = null;
    target.rbUnfinished = null;
    target.rbFinished = null;
    target.tvSeatTip = null;
    target.tvLineQrcode = null;
    target.orderSlideview = null;
    target.travalorderGroup = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the unbound activity.
    tvCancelLineView.setOnClickListener(null);
    tvCancelLineView = null;
    ((CompoundButton) rbUnfinishedView).setOnCheckedChangeListener(null);
    rbUnfinishedView = null;
    ((CompoundButton) rbFinishedView).setOnCheckedChangeListener(null);
    rbFinishedView = null;
    tvLineQrcodeView.setOnClickListener(null);
    tvLineQrcodeView = null;
    travalorderRecordDescView.setOnClickListener(null);
    travalorderRecordDescView = null;
  }
}
