/*
 * Wires the fragment's annotated fields to views in its inflated layout and sends avatar taps to
 * its onClick method. unbind clears all of these references and the listener.
 */
package com.pellatia.lanbedor.order.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatia.lanbedor.order.R;

public class OrderMyFragment_ViewBinding implements Unbinder {
  private OrderMyFragment target;

  private View tvHeadView;

  @UiThread
  public OrderMyFragment_ViewBinding(final OrderMyFragment target, View source) {
    this.target = target;

    View view;
    target.serviceScore = Utils.findRequiredViewAsType(source, R.id.tv_service_score, "field 'serviceScore'", TextView.class);
    target.starScore = Utils.findRequiredViewAsType(source, R.id.tv_star_score, "field 'starScore'", TextView.class);
    // The avatar is both a field and a click target, so the raw view is kept in tvHeadView for
    // unbind to clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_head, "field 'tvHead' and method 'onClick'");
    target.tvHead = Utils.castView(view, R.id.tv_head, "field 'tvHead'", ImageView.class);
    tvHeadView = view;
    // The debouncing listener ignores a second tap that arrives right after the first, so one
    // quick double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userName'", TextView.class);
    target.gvMore = Utils.findRequiredViewAsType(source, R.id.gv_more, "field 'gvMore'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMyFragment target = this.target;
    // Since target is nulled on the first call, a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceScore = null;
    target.starScore = null;
    target.tvHead = null;
    target.userName = null;
    target.gvMore = null;

    tvHeadView.setOnClickListener(null);
    tvHeadView = null;
  }
}
