/*
 * Connects OrderTransportActivity's fields to views in its layout: the order tab indicator and
 * pager, the slide view, the refresh layout, the containers, the no-data network layout and the
 * queue size text. The constructor looks up each view by id in a source view, the window's decor
 * view by default. The two work-state views, the queue and go-online controls, also get a
 * debouncing click listener that calls the activity's onClick. Those two views are kept so unbind
 * can remove the listeners, and unbind clears all fields and may run only once.
 */
package com.pellatia.lanbedor.order.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.slidehelper.SlideView;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.widget.OrderWorkStateView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderTransportActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get the views; null after unbind.
   */
  private OrderTransportActivity target;

  /**
   * Go-online work-state view, kept to remove its click listener on unbind.
   */
  private View view2131493031;

  /**
   * Queue work-state view, kept for the same reason.
   */
  private View view2131493354;

  @UiThread
  public OrderTransportActivity_ViewBinding(OrderTransportActivity target) {
    // With no source given, views are looked up from the whole window, so the activity's content
    // must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderTransportActivity_ViewBinding(final OrderTransportActivity target, View source) {
    this.target = target;

    View view;
    target.magicIndicatorOrder = Utils.findRequiredViewAsType(source, R.id.magic_indicator_order, "field 'magicIndicatorOrder'", MagicIndicator.class);
    target.orderViewPager = Utils.findRequiredViewAsType(source, R.id.orderViewPager, "field 'orderViewPager'", ViewPager.class);
    // The queue view is both a field and a click source, so it is found once, cast to
    // OrderWorkStateView and then given the listener.
    view = Utils.findRequiredView(source, R.id.immediately_queue, "field 'orderWorkStateView' and method 'onClick'");
    target.orderWorkStateView = Utils.castView(view, R.id.immediately_queue, "field 'orderWorkStateView'", OrderWorkStateView.class);
    view2131493354 = view;
    // Debounced so rapid repeat taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orderSlideview = Utils.findRequiredViewAsType(source, R.id.order_slideview, "field 'orderSlideview'", SlideView.class);
    target.transport_refresh = Utils.findRequiredViewAsType(source, R.id.transport_refresh_layout, "field 'transport_refresh'", SwipeRefreshLayout.class);
    target.work_container = Utils.findRequiredViewAsType(source, R.id.work_container, "field 'work_container'", LinearLayout.class);
    target.magic_container = Utils.findRequiredViewAsType(source, R.id.magic_container, "field 'magic_container'", RelativeLayout.class);
    target.mNetWorkLayout = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'mNetWorkLayout'", NetworkLayout.class);
    target.queueSizeTv = Utils.findRequiredViewAsType(source, R.id.queue_size_tv, "field 'queueSizeTv'", TextView.class);
    // The go-online view is handled the same way as the queue view and shares the same onClick.
    view = Utils.findRequiredView(source, R.id.immediately_upLine, "field 'upLine' and method 'onClick'");
    target.upLine = Utils.castView(view, R.id.immediately_upLine, "field 'upLine'", OrderWorkStateView.class);
    view2131493031 = view;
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
    OrderTransportActivity target = this.target;
    // A second unbind is refused, as target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicatorOrder = null;
    target.orderViewPager = null;
    target.orderWorkStateView = null;
    target.orderSlideview = null;
    target.transport_refresh = null;
    target.work_container = null;
    target.magic_container = null;
    target.mNetWorkLayout = null;
    target.queueSizeTv = null;
    target.upLine = null;

    // Removing the listeners keeps the views from calling back into the activity after unbinding.
    view2131493354.setOnClickListener(null);
    view2131493354 = null;
    view2131493031.setOnClickListener(null);
    view2131493031 = null;
  }
}
