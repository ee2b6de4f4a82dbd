/*
 * Looks up the cashier screen's views by id under a root view, casts each to its expected widget
 * type and stores it in the activity's fields. Clicks on the balance checkbox and on the pay
 * button are routed to the activity's onClick through debounced listeners. unbind reverses this:
 * it nulls every bound field and detaches both listeners, and it may run only once per binding.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.lanbedor.feature.R;

public class FeatureCashierActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, which is how a second unbind call is detected.
   */
  private FeatureCashierActivity target;

  /**
   * Kept apart from the activity's field so that unbind can still remove the click listener after
   * that field has been nulled.
   */
  private View contractBalaneImgView;

  private View contractPayView;

  @UiThread
  public FeatureCashierActivity_ViewBinding(FeatureCashierActivity target) {
    // Searches from the window's decor view, so every required id must already be in the
    // activity's content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureCashierActivity_ViewBinding(final FeatureCashierActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an error naming the field if the id is missing or the view has
    // another type, so a field is never left silently null.
    target.networkLayout = Utils.findRequiredViewAsType(source, R.id.network_layout, "field 'networkLayout'", NetworkLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.contractBalaneIcon = Utils.findRequiredViewAsType(source, R.id.contract_balane_icon, "field 'contractBalaneIcon'", ImageView.class);
    target.contractBalaneName = Utils.findRequiredViewAsType(source, R.id.contract_balane_name, "field 'contractBalaneName'", TextView.class);
    target.contractBalane = Utils.findRequiredViewAsType(source, R.id.contract_balane, "field 'contractBalane'", TextView.class);
    // Fetched as a plain View first because the same view both fills a field and receives a click
    // listener.
    view = Utils.findRequiredView(source, R.id.contract_balane_img, "field 'contractBalaneImg' and method 'onClick'");
    target.contractBalaneImg = Utils.castView(view, R.id.contract_balane_img, "field 'contractBalaneImg'", CheckBox.class);
    contractBalaneImgView = view;
    // Rapid repeat taps are dropped before they reach target.onClick, which gets the tapped view
    // so it can tell this checkbox from the pay button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlPayType = Utils.findRequiredViewAsType(source, R.id.rl_pay_type, "field 'rlPayType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.contract_pay, "field 'contractPay' and method 'onClick'");
    target.contractPay = Utils.castView(view, R.id.contract_pay, "field 'contractPay'", TextView.class);
    contractPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.contractBalaneLayout = Utils.findRequiredViewAsType(source, R.id.contract_balane_layout, "field 'contractBalaneLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureCashierActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.networkLayout = null;
    target.tvPrice = null;
    target.contractBalaneIcon = null;
    target.contractBalaneName = null;
    target.contractBalane = null;
    target.contractBalaneImg = null;
    target.rlPayType = null;
    target.contractPay = null;
    target.contractBalaneLayout = null;

    // Listeners are removed last, through the saved views, because the activity's fields are
    // already null by this point.
    contractBalaneImgView.setOnClickListener(null);
    contractBalaneImgView = null;
    contractPayView.setOnClickListener(null);
    contractPayView = null;
  }
}
