/*
 * Wires the travel map fragment's view fields to the views in its layout and routes clicks on four
 * views to the fragment's onClick. The constructor looks up each id in the source view, failing if
 * a required view is missing or has another type. It also stores the four clickable views so
 * unbind can later detach their listeners. unbind nulls every bound field on the fragment, removes
 * the click listeners and may run only once per binding.
 */
package com.pellatia.lanbedor.order.ui.fragment.travel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.order.R;

public class OrderTravelMapFragment_ViewBinding implements Unbinder {
  private OrderTravelMapFragment target;

  /**
   * The clickable views are kept here because the contact-passenger view has no fragment field,
   * and unbind still needs each one to clear its listener.
   */
  private View detailBtnView;

  private View travelNaviView;

  private View orderReportIvView;

  private View contactPassengerView;

  @UiThread
  public OrderTravelMapFragment_ViewBinding(final OrderTravelMapFragment target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.travel_top, "field 'topLayout'", TopLayout.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.travel_head, "field 'headImg'", ImageView.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.travel_phone, "field 'phoneView'", TextView.class);
    target.endAddress = Utils.findRequiredViewAsType(source, R.id.travel_end_address, "field 'endAddress'", TextView.class);
    target.travelInfo = Utils.findRequiredViewAsType(source, R.id.travel_info, "field 'travelInfo'", TextView.class);
    // The lookup description names both the field and the click method, so an error for a missing
    // view reports both uses.
    View view = Utils.findRequiredView(source, R.id.travel_detail, "field 'detailBtn' and method 'onClick'");
    target.detailBtn = Utils.castView(view, R.id.travel_detail, "field 'detailBtn'", TextView.class);
    detailBtnView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after another, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick, so the fragment tells the sources apart by the
        // view passed in.
        target.onClick(p0);
      }
    });
    target.rlTip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rlTip'", RelativeLayout.class);
    target.travelDetailMsg = Utils.findRequiredViewAsType(source, R.id.travel_detail_msg, "field 'travelDetailMsg'", TextView.class);
    target.connectGuid = Utils.findRequiredViewAsType(source, R.id.connect_guid, "field 'connectGuid'", LinearLayout.class);
    // view is reused for each clickable lookup, so its value is saved into the matching field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.travel_nav, "field 'travelNavi' and method 'onClick'");
    target.travelNavi = Utils.castView(view, R.id.travel_nav, "field 'travelNavi'", LinearLayout.class);
    travelNaviView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.travelOrderPay = Utils.findRequiredViewAsType(source, R.id.travel_order_pay, "field 'travelOrderPay'", TextView.class);
    target.travel_message = Utils.findRequiredViewAsType(source, R.id.travel_message, "field 'travel_message'", RelativeLayout.class);
    target.multipleRouteBtn = Utils.findRequiredViewAsType(source, R.id.multiple_route_btn, "field 'multipleRouteBtn'", LinearLayout.class);
    target.imTextTv = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'imTextTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_report_iv, "field 'order_report_iv' and method 'onClick'");
    target.order_report_iv = Utils.castView(view, R.id.order_report_iv, "field 'order_report_iv'", ImageView.class);
    orderReportIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is attached here; this view is kept solely in contactPassengerView.
    view = Utils.findRequiredView(source, R.id.travel_contact_passenger, "method 'onClick'");
    contactPassengerView = view;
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
    OrderTravelMapFragment target = this.target;
    // A second call throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to the destroyed views while the
    // fragment itself lives on.
    target.topLayout = null;
    target.headImg = null;
    target.phoneView = null;
    target.endAddress = null;
    target.travelInfo = null;
    target.detailBtn = null;
    target.rlTip = null;
    target.travelDetailMsg = null;
    target.connectGuid = null;
    target.travelNavi = null;
    target.travelOrderPay = null;
    target.travel_message = null;
    target.multipleRouteBtn = null;
    target.imTextTv = null;
    target.order_report_iv = null;

    // Listeners are removed too, because each anonymous listener holds the fragment as its target.
    detailBtnView.setOnClickListener(null);
    detailBtnView = null;
    travelNaviView.setOnClickListener(null);
    travelNaviView = null;
    orderReportIvView.setOnClickListener(null);
    orderReportIvView = null;
    contactPassengerView.setOnClickListener(null);
    contactPassengerView = null;
  }
}
