/*
 * Connects the balance activity's fields and click handling to views found by id in a source view,
 * which by default is the activity window's decor view. The withdraw text and the three radio
 * buttons are kept in fields of their own and given debouncing listeners that forward every click
 * to the activity's onClick. Keeping them lets unbind take those listeners off again. unbind works
 * once: it clears the target's view fields, removes the listeners and drops the kept views, and a
 * second call throws IllegalStateException.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;

public class FeatureBalanceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while the bindings are live; unbind sets it to null and uses that to reject a
   * second call.
   */
  private FeatureBalanceActivity target;

  private View view7f0c0348;

  private View view7f0c01ca;

  private View view7f0c01cd;

  private View view7f0c01cf;

  @UiThread
  public FeatureBalanceActivity_ViewBinding(FeatureBalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureBalanceActivity_ViewBinding(final FeatureBalanceActivity target, View source) {
    this.target = target;

    View view;
    target.top = Utils.findRequiredViewAsType(source, R.id.balance_top, "field 'top'", TopLayout.class);
    target.networkLayout = Utils.findRequiredViewAsType(source, R.id.network_layout, "field 'networkLayout'", NetworkLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.balance_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.balance_recycler, "field 'recyclerView'", RecyclerView.class);
    // A single lookup serves both the field and the click listener; a missing view, or one of the
    // wrong type, fails with the quoted description in its message.
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onClick'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    view7f0c0348 = view;
    // Clicks that arrive before the debounce resets are dropped, so a quick double tap reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rb_all, "field 'rbAll' and method 'onClick'");
    target.rbAll = Utils.castView(view, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    view7f0c01ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_income, "field 'rbIncome' and method 'onClick'");
    target.rbIncome = Utils.castView(view, R.id.rb_income, "field 'rbIncome'", RadioButton.class);
    view7f0c01cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_pay, "field 'rbPay' and method 'onClick'");
    target.rbPay = Utils.castView(view, R.id.rb_pay, "field 'rbPay'", RadioButton.class);
    view7f0c01cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'noDataLayout'", NetworkLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureBalanceActivity target = this.target;
    // Guards against unbinding twice; the check comes before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.networkLayout = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvWithdraw = null;
    target.tvMoney = null;
    target.rbAll = null;
    target.rbIncome = null;
    target.rbPay = null;
    target.noDataLayout = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    view7f0c0348.setOnClickListener(null);
    view7f0c0348 = null;
    view7f0c01ca.setOnClickListener(null);
    view7f0c01ca = null;
    view7f0c01cd.setOnClickListener(null);
    view7f0c01cd = null;
    view7f0c01cf.setOnClickListener(null);
    view7f0c01cf = null;
  }
}
