/*
 * Binds an AccountSettlementFragment to its inflated layout. The constructor stores the fragment,
 * assigns its seven view fields by id and routes clicks on the change-card view to onViewClicked;
 * unbind reverses each of these steps. The clicked view is kept in its own field so unbind can
 * remove its listener after the target's fields are cleared. Once unbound, target is null and a
 * second unbind throws.
 */
package com.pellatia.lanbedor.account.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pellatia.lanbedor.account.R;
import com.pellatia.library.widget.NetworkLayout;

/**
 * Written in the style of the generated bindings (no annotation processor runs): sets the view
 * fields and click handlers on bind and clears them in unbind.
 */
public class AccountSettlementFragment_ViewBinding implements Unbinder {
  private AccountSettlementFragment target;

  private View view_tv_change_card;

  @UiThread
  public AccountSettlementFragment_ViewBinding(final AccountSettlementFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws IllegalStateException naming the quoted field
    // when the id is missing or the view has another type.
    target.tvBankCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_number, "field 'tvBankCardNumber'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.ivBankIcon = Utils.findRequiredViewAsType(source, R.id.iv_bank_icon, "field 'ivBankIcon'", ImageView.class);
    target.tvChangeDate = Utils.findRequiredViewAsType(source, R.id.tv_change_date, "field 'tvChangeDate'", TextView.class);
    target.tvChangeTimes = Utils.findRequiredViewAsType(source, R.id.tv_change_times, "field 'tvChangeTimes'", TextView.class);
    target.networkLayout = Utils.findRequiredViewAsType(source, R.id.networkLayout, "field 'networkLayout'", NetworkLayout.class);
    // The view is fetched untyped first so the same instance can be cast for the field and also
    // kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_change_card, "field 'tvChangeCard' and method 'onViewClicked'");
    target.tvChangeCard = Utils.castView(view, R.id.tv_change_card, "field 'tvChangeCard'", TextView.class);
    view_tv_change_card = view;
    // The debouncing listener ignores clicks that arrive before the previous one has finished, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSettlementFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBankCardNumber = null;
    target.tvBankName = null;
    target.ivBankIcon = null;
    target.tvChangeDate = null;
    target.tvChangeTimes = null;
    target.tvChangeCard = null;
    target.networkLayout = null;

    // Removing the listener drops the view's reference to the anonymous class, which holds the
    // fragment.
    view_tv_change_card.setOnClickListener(null);
    view_tv_change_card = null;
  }
}
