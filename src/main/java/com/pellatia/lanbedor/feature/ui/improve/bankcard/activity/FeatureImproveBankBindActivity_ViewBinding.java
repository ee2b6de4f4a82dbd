/*
 * Wires the bank-card binding screen's views into the activity's fields and connects their focus,
 * text and click events to the activity's handlers. The constructor finds each required view under
 * the source root, casts it, stores it, and attaches listeners that forward straight to the
 * activity. Each listened-to view and its listener are also kept here so that unbind can detach
 * those exact instances. unbind may run only once after construction; a second call throws. Both
 * the get-verify and the add-bank views send clicks to the same onBankClickCommit, which receives
 * the clicked view to tell them apart.
 */
package com.pellatia.lanbedor.feature.ui.improve.bankcard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatia.library.widget.ClearEditText;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;

/**
 * 银行卡绑定(新)【绑定信息】
 */

public class FeatureImproveBankBindActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind detects a repeated
   * call.
   */
  private FeatureImproveBankBindActivity target;

  /**
   * Kept so unbind can remove these same objects, since removeTextChangedListener only detaches
   * the identical watcher instance that was added.
   */
  private View cardNumberView;
  private TextWatcher cardNumberWatcher;
  private View phoneView;
  private TextWatcher phoneWatcher;
  private View verifyCodeView;
  private TextWatcher verifyCodeWatcher;
  private View getVerifyView;
  private View addBankView;

  @UiThread
  public FeatureImproveBankBindActivity_ViewBinding(FeatureImproveBankBindActivity target) {
    // The decor view is the window's root view, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureImproveBankBindActivity_ViewBinding(final FeatureImproveBankBindActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.balance_top, "field 'mTopLayout'", TopLayout.class);
    target.mNetWorkLayout = Utils.findRequiredViewAsType(source, R.id.network_layout, "field 'mNetWorkLayout'", NetworkLayout.class);
    target.mTvUname = Utils.findRequiredViewAsType(source, R.id.tv_uname, "field 'mTvUname'", TextView.class);
    target.mTvIdCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_idcard_number, "field 'mTvIdCardNumber'", TextView.class);
    // findRequiredView throws if the id is missing, and the description string names the field and
    // methods in that error.
    view = Utils.findRequiredView(source, R.id.et_card_number, "field 'mEtCardNumber', method 'onBankNumberFocusChange', and method 'cardNumberChanged'");
    // castView checks the found view against ClearEditText and fails with the field name if the
    // type differs.
    target.mEtCardNumber = Utils.castView(view, R.id.et_card_number, "field 'mEtCardNumber'", ClearEditText.class);
    cardNumberView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onBankNumberFocusChange(p0, p1);
      }
    });
    // Only onTextChanged forwards, passing the new text plus the start index, replaced length and
    // inserted length of the edit.
    cardNumberWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.cardNumberChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

      }

      @Override
      public void afterTextChanged(Editable p0) {

      }
    };
    ((TextView) view).addTextChangedListener(cardNumberWatcher);
    target.mEtBankCardName = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_name, "field 'mEtBankCardName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_bank_phone, "field 'mEtBankPhone' and method 'onPhoneTextChanged'");
    target.mEtBankPhone = Utils.castView(view, R.id.et_bank_phone, "field 'mEtBankPhone'", ClearEditText.class);
    phoneView = view;
    phoneWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

      }

      @Override
      public void afterTextChanged(Editable p0) {

      }
    };
    ((TextView) view).addTextChangedListener(phoneWatcher);
    view = Utils.findRequiredView(source, R.id.et_bank_phone_code, "field 'mEtBankPhoneCode' and method 'onVerifyTextChanged'");
    target.mEtBankPhoneCode = Utils.castView(view, R.id.et_bank_phone_code, "field 'mEtBankPhoneCode'", ClearEditText.class);
    verifyCodeView = view;
    // Unlike the other two watchers, this one forwards from afterTextChanged, so the handler gets
    // the Editable after the edit is applied.
    verifyCodeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onVerifyTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(verifyCodeWatcher);
    view = Utils.findRequiredView(source, R.id.tv_get_verify, "field 'mTvGetVerify' and method 'onBankClickCommit'");
    target.mTvGetVerify = Utils.castView(view, R.id.tv_get_verify, "field 'mTvGetVerify'", TextView.class);
    getVerifyView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still pending
    // dispatch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBankClickCommit(p0);
      }
    });
    // Routes to the same handler as the get-verify view, so the handler has to branch on the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.tv_add_bank, "field 'tvBindCard' and method 'onBankClickCommit'");
    target.tvBindCard = Utils.castView(view, R.id.tv_add_bank, "field 'tvBindCard'", TextView.class);
    addBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBankClickCommit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureImproveBankBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that a second unbind hits the guard above.
    this.target = null;

    // Dropping these references lets the activity's views be collected once the screen is gone.
    target.mTopLayout = null;
    target.mNetWorkLayout = null;
    target.mTvUname = null;
    target.mTvIdCardNumber = null;
    target.mEtCardNumber = null;
    target.mEtBankCardName = null;
    target.mEtBankPhone = null;
    target.mEtBankPhoneCode = null;
    target.mTvGetVerify = null;
    target.tvBindCard = null;

    // Listeners are removed so the views stop calling into the activity after unbinding.
    cardNumberView.setOnFocusChangeListener(null);
    ((TextView) cardNumberView).removeTextChangedListener(cardNumberWatcher);
    cardNumberWatcher = null;
    cardNumberView = null;
    ((TextView) phoneView).removeTextChangedListener(phoneWatcher);
    phoneWatcher = null;
    phoneView = null;
    ((TextView) verifyCodeView).removeTextChangedListener(verifyCodeWatcher);
    verifyCodeWatcher = null;
    verifyCodeView = null;
    getVerifyView.setOnClickListener(null);
    getVerifyView = null;
    addBankView.setOnClickListener(null);
    addBankView = null;
  }
}
