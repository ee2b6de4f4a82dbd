/*
 * Binds the withdraw screen's views to fields of the activity and routes their click and text
 * events to the activity's handlers, then undoes all of it in unbind. The constructor looks up
 * each required view under the source root, casts it and stores it on the target. Views that carry
 * listeners are also kept in private fields, so unbind can detach exactly the listeners it
 * attached. Three views send clicks to the same withDrawClick method, and edits to the money field
 * go to moneyChanged. unbind works once per binding; a second call throws.
 */
package com.pellatia.lanbedor.feature.ui.improve.withdraw.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatia.library.widget.ClearEditText;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;

public class FeatureImproveWithdrawActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private FeatureImproveWithdrawActivity target;

  private View view7f0c0348;

  private View view7f0c00d3;

  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added; a new
   * one would not be removed.
   */
  private TextWatcher view7f0c00d3TextWatcher;

  private View view7f0c02d7;

  private View view7f0c0326;

  @UiThread
  public FeatureImproveWithdrawActivity_ViewBinding(FeatureImproveWithdrawActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureImproveWithdrawActivity_ViewBinding(final FeatureImproveWithdrawActivity target,
      View source) {
    this.target = target;

    View view;
    // Each "required" lookup throws if the id is absent or the view has the wrong type, and the
    // quoted string names the field in that error.
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.balance_top, "field 'mTopLayout'", TopLayout.class);
    target.mTvUname = Utils.findRequiredViewAsType(source, R.id.tv_ucard_name, "field 'mTvUname'", TextView.class);
    target.mIvBankIcon = Utils.findRequiredViewAsType(source, R.id.iv_bank_icon, "field 'mIvBankIcon'", ImageView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    // mEtCardNumber is bound as a plain TextView on tv_bank_number, so the activity should not
    // treat it as editable.
    target.mEtCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'mEtCardNumber'", TextView.class);
    target.mTvCashReset = Utils.findRequiredViewAsType(source, R.id.tv_cash_reset, "field 'mTvCashReset'", TextView.class);
    // The description names both the field and the handler, since this one view is stored on the
    // target and also wired to withDrawClick.
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'mTvWithDraw' and method 'withDrawClick'");
    target.mTvWithDraw = Utils.castView(view, R.id.tv_withdraw, "field 'mTvWithDraw'", TextView.class);
    view7f0c0348 = view;
    // The debouncing listener ignores extra clicks until the main thread re-enables it, so a fast
    // double tap calls withDrawClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withDrawClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_withdraw_money, "field 'etWithdrawMoney' and method 'moneyChanged'");
    target.etWithdrawMoney = Utils.castView(view, R.id.et_withdraw_money, "field 'etWithdrawMoney'", ClearEditText.class);
    view7f0c00d3 = view;
    // Only onTextChanged is forwarded; the before and after callbacks are left empty.
    view7f0c00d3TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.moneyChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0c00d3TextWatcher);
    target.mTvCashError = Utils.findRequiredViewAsType(source, R.id.tv_cash_error, "field 'mTvCashError'", TextView.class);
    // Both container views are bound as plain View, with no cast.
    target.mClCashView = Utils.findRequiredView(source, R.id.cl_cash_view, "field 'mClCashView'");
    target.mClErrorView = Utils.findRequiredView(source, R.id.cl_tip_error_view, "field 'mClErrorView'");
    // This view has no field on the target; it is kept here only so unbind can clear its click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_cash_all, "method 'withDrawClick'");
    view7f0c02d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withDrawClick(p0);
      }
    });
    // withDrawClick is shared by three views, so it must tell them apart by the view it is passed.
    view = Utils.findRequiredView(source, R.id.tv_rule_tips, "method 'withDrawClick'");
    view7f0c0326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withDrawClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureImproveWithdrawActivity target = this.target;
    // A second unbind, or an unbind after a failed one, ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbind.
    target.mTopLayout = null;
    target.mTvUname = null;
    target.mIvBankIcon = null;
    target.mTvBankName = null;
    target.mEtCardNumber = null;
    target.mTvCashReset = null;
    target.mTvWithDraw = null;
    target.etWithdrawMoney = null;
    target.mTvCashError = null;
    target.mClCashView = null;
    target.mClErrorView = null;

    // The anonymous listeners capture target, so detaching them keeps the views from holding the
    // activity reachable.
    view7f0c0348.setOnClickListener(null);
    view7f0c0348 = null;
    ((TextView) view7f0c00d3).removeTextChangedListener(view7f0c00d3TextWatcher);
    view7f0c00d3TextWatcher = null;
    view7f0c00d3 = null;
    view7f0c02d7.setOnClickListener(null);
    view7f0c02d7 = null;
    view7f0c0326.setOnClickListener(null);
    view7f0c0326 = null;
  }
}
