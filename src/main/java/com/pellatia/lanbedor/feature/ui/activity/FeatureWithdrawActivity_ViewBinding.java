/*
 * Connects a withdraw activity's view fields to the views found by ID under a source view, and
 * routes user input back into the activity. Taps on eight views go to the activity's click method,
 * and each text change in the card-number and amount fields goes to cardNumberChanged or
 * moneyChanged. The constructor must run once before unbind, and unbind may run only once. unbind
 * clears the activity's fields and detaches every listener this binding attached, using the view
 * references this object kept.
 */
package com.pellatia.lanbedor.feature.ui.activity;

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
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;

/**
 * Holds the bound activity plus each view that received a listener, so unbind can still reach
 * those views after the activity's own fields are nulled.
 */
public class FeatureWithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind relies on a null value to detect a
   * repeated call.
   */
  private FeatureWithdrawActivity target;

  private View layoutRuleView;
  /**
   * Kept as the exact instance that was added, because removing a text watcher needs that same
   * object.
   */
  private TextWatcher etCardNumberTextWatcher;
  private View etCardNumberView;
  private View tvBankNameView;
  private TextWatcher etWithdrawMoneyTextWatcher;
  private View etWithdrawMoneyView;
  private View tvWithdrawView;
  private View ivDeleteView;
  private View tvSupportBankView;
  private View tvWithdrawAllView;
  private View tvWithdrawProgressView;
  private View tvQuestionView;

  @UiThread
  public FeatureWithdrawActivity_ViewBinding(FeatureWithdrawActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; otherwise each required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureWithdrawActivity_ViewBinding(final FeatureWithdrawActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the ID is absent under source. The quoted string names the field
    // in that error.
    target.layoutRoot = Utils.findRequiredView(source, R.id.layout_root, "field 'layoutRoot'");
    target.top = Utils.findRequiredViewAsType(source, R.id.withdraw_top, "field 'top'", TopLayout.class);
    target.networkLayout = Utils.findRequiredViewAsType(source, R.id.network_layout, "field 'networkLayout'", NetworkLayout.class);
    // The local view variable is reused for each view that needs a listener. It is also copied
    // into a matching field so unbind can detach the listener later.
    view = Utils.findRequiredView(source, R.id.layout_rule, "field 'layoutRule' and method 'click'");
    target.layoutRule = view;
    layoutRuleView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a quick double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views call the same click method with the tapped view, so the
        // activity has to tell them apart by that view.
        target.click(p0);
      }
    });
    target.tvRuleTip = Utils.findRequiredViewAsType(source, R.id.tv_rule_tip, "field 'tvRuleTip'", TextView.class);
    target.tvCardholder = Utils.findRequiredViewAsType(source, R.id.tv_cardholder, "field 'tvCardholder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_card_number, "field 'etCardNumber' and method 'cardNumberChanged'");
    // castView throws unless the found view is a ClearEditText. The uncast view is also kept in
    // etCardNumberView for unbind.
    target.etCardNumber = Utils.castView(view, R.id.et_card_number, "field 'etCardNumber'", ClearEditText.class);
    etCardNumberView = view;
    etCardNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged is forwarded, with its text, start, replaced count and inserted count
        // passed through unchanged. The before and after callbacks do nothing.
        target.cardNumberChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etCardNumberTextWatcher);
    target.layoutShowBank = Utils.findRequiredView(source, R.id.layout_show_bank, "field 'layoutShowBank'");
    view = Utils.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName' and method 'click'");
    target.tvBankName = Utils.castView(view, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    tvBankNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ivBankArrow = Utils.findRequiredViewAsType(source, R.id.iv_bank_arrow, "field 'ivBankArrow'", ImageView.class);
    target.tvNotSupportBankTips = Utils.findRequiredViewAsType(source, R.id.tv_not_support_bank_tips, "field 'tvNotSupportBankTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_withdraw_money, "field 'etWithdrawMoney' and method 'moneyChanged'");
    target.etWithdrawMoney = Utils.castView(view, R.id.et_withdraw_money, "field 'etWithdrawMoney'", ClearEditText.class);
    etWithdrawMoneyView = view;
    etWithdrawMoneyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Same pattern as the card number: every edit of the amount field reaches moneyChanged
        // through onTextChanged.
        target.moneyChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etWithdrawMoneyTextWatcher);
    target.tvWithdrawAble = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_able, "field 'tvWithdrawAble'", TextView.class);
    target.tvWithdrawError = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_error, "field 'tvWithdrawError'", TextView.class);
    target.tvToAccount = Utils.findRequiredViewAsType(source, R.id.tv_to_account, "field 'tvToAccount'", TextView.class);
    target.layoutWithdrawMax = Utils.findRequiredView(source, R.id.layout_withdraw_max, "field 'layoutWithdrawMax'");
    target.layoutToAccount = Utils.findRequiredView(source, R.id.layout_to_account, "field 'layoutToAccount'");
    target.layoutServiceCharge = Utils.findRequiredView(source, R.id.layout_service_charge, "field 'layoutServiceCharge'");
    target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);
    target.tvFeeType = Utils.findRequiredViewAsType(source, R.id.tv_fee_type, "field 'tvFeeType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'click'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvXDayToAccount = Utils.findRequiredViewAsType(source, R.id.tv_x_day_to_account, "field 'tvXDayToAccount'", TextView.class);
    // Bound only for its click, with no matching field on the activity, which is why the
    // description names only the method.
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'click'");
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_support_bank, "method 'click'");
    tvSupportBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_all, "method 'click'");
    tvWithdrawAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_progress, "method 'click'");
    tvWithdrawProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question, "method 'click'");
    tvQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureWithdrawActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these view fields gets null.
    target.layoutRoot = null;
    target.top = null;
    target.networkLayout = null;
    target.layoutRule = null;
    target.tvRuleTip = null;
    target.tvCardholder = null;
    target.etCardNumber = null;
    target.layoutShowBank = null;
    target.tvBankName = null;
    target.ivBankArrow = null;
    target.tvNotSupportBankTips = null;
    target.etWithdrawMoney = null;
    target.tvWithdrawAble = null;
    target.tvWithdrawError = null;
    target.tvToAccount = null;
    target.layoutWithdrawMax = null;
    target.layoutToAccount = null;
    target.layoutServiceCharge = null;
    target.tvServiceCharge = null;
    target.tvFeeType = null;
    target.tvWithdraw = null;
    target.tvXDayToAccount = null;

    // Detaching uses this object's own view references, since the activity's fields were nulled
    // above. Clearing the click listeners stops the views from holding on to the activity.
    layoutRuleView.setOnClickListener(null);
    layoutRuleView = null;
    ((TextView) etCardNumberView).removeTextChangedListener(etCardNumberTextWatcher);
    etCardNumberTextWatcher = null;
    etCardNumberView = null;
    tvBankNameView.setOnClickListener(null);
    tvBankNameView = null;
    ((TextView) etWithdrawMoneyView).removeTextChangedListener(etWithdrawMoneyTextWatcher);
    etWithdrawMoneyTextWatcher = null;
    etWithdrawMoneyView = null;
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    tvSupportBankView.setOnClickListener(null);
    tvSupportBankView = null;
    tvWithdrawAllView.setOnClickListener(null);
    tvWithdrawAllView = null;
    tvWithdrawProgressView.setOnClickListener(null);
    tvWithdrawProgressView = null;
    tvQuestionView.setOnClickListener(null);
    tvQuestionView = null;
  }
}
