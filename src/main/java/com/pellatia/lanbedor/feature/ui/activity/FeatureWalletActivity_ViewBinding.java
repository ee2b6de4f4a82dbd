/*
 * Stores the network layout, top bar, two tabs, four labels and the QR code row in the activity's
 * fields. It routes clicks of five views, the two tabs and three rows, to the one onClick, which
 * sees the clicked view. Views that are clicked keep a second reference here, so unbind can detach
 * their listeners after it has cleared the activity's fields. A missing id or wrong view type
 * throws during construction, and unbind throws if called twice.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatia.lanbedor.feature.R;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;

/**
 * Binds the old wallet screen; the income, balance and QR code rows and the week/month tabs go to
 * onClick.
 */
public class FeatureWalletActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is what makes a second unbind throw.
   */
  private FeatureWalletActivity target;

  private View viewLayoutIncome;

  private View viewLayoutBalance;

  private View viewRbWeek;

  private View viewRbMonth;

  private View viewLayoutDrcode;

  @UiThread
  public FeatureWalletActivity_ViewBinding(FeatureWalletActivity target) {
    // Searches from the window's decor view, so call it only after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureWalletActivity_ViewBinding(final FeatureWalletActivity target, View source) {
    this.target = target;

    View view;
    target.networkLayout = Utils.findRequiredViewAsType(source, R.id.network_layout, "field 'networkLayout'", NetworkLayout.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", TopLayout.class);
    // One lookup serves both the rbWeek field and the click listener, so the field and the click
    // source are the same view.
    view = Utils.findRequiredView(source, R.id.rb_week, "field 'rbWeek' and method 'onClick'");
    target.rbWeek = Utils.castView(view, R.id.rb_week, "field 'rbWeek'", RadioButton.class);
    viewRbWeek = view;
    // Butter Knife's debouncing listener drops further clicks on any debounced view until the main
    // thread runs the re-enable task it posted, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_month, "field 'rbMonth' and method 'onClick'");
    target.rbMonth = Utils.castView(view, R.id.rb_month, "field 'rbMonth'", RadioButton.class);
    viewRbMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNextDay = Utils.findRequiredViewAsType(source, R.id.tv_next_day, "field 'tvNextDay'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvWeekMonthIncome = Utils.findRequiredViewAsType(source, R.id.tv_week_month_income, "field 'tvWeekMonthIncome'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // Kept as a plain View, so no cast is made or checked for this row.
    view = Utils.findRequiredView(source, R.id.layout_drcode, "field 'layoutDrcode' and method 'onClick'");
    target.layoutDrcode = view;
    viewLayoutDrcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The income and balance rows are looked up only for their clicks; the activity gets no field
    // for them.
    view = Utils.findRequiredView(source, R.id.layout_income, "method 'onClick'");
    viewLayoutIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_balance, "method 'onClick'");
    viewLayoutBalance = view;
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
    FeatureWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first and listeners after; both steps use the local target, since
    // this.target is already null.
    target.networkLayout = null;
    target.top = null;
    target.rbWeek = null;
    target.rbMonth = null;
    target.tvNextDay = null;
    target.tvMoney = null;
    target.tvWeekMonthIncome = null;
    target.tvBalance = null;
    target.layoutDrcode = null;

    viewLayoutIncome.setOnClickListener(null);
    viewLayoutIncome = null;

    viewLayoutBalance.setOnClickListener(null);
    viewLayoutBalance = null;

    viewRbWeek.setOnClickListener(null);
    viewRbWeek = null;

    viewRbMonth.setOnClickListener(null);
    viewRbMonth = null;

    viewLayoutDrcode.setOnClickListener(null);
    viewLayoutDrcode = null;
  }
}
