/*
 * Wires the bank-card binding screen's views into the activity's fields and routes their events
 * back to the activity, then removes that wiring again on unbind. The constructor looks up each
 * view under the given root, casts it to the field's type and stores it on the target. Three edit
 * fields get text watchers that forward only onTextChanged, and two text views get debounced click
 * listeners that call the target's single onClick. Each listener-bearing view and its watcher are
 * kept in fields so unbind can detach exactly what was attached. unbind can run once; a second
 * call throws because the target reference is already cleared.
 */
package com.pellatia.lanbedor.account.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.account.R;

public class AccountTaxiBindCardActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; it is set to null by unbind, and that null is how a repeated
   * unbind is detected.
   */
  private AccountTaxiBindCardActivity target;

  /**
   * The view and its watcher are kept as a pair so unbind can remove this exact watcher instance
   * from this exact view.
   */
  private View etBankCardNumberView;

  private TextWatcher etBankCardNumberWatcher;

  private View tvBindCardView;

  private View tvGetVerifyView;

  private View etPhoneNumberView;

  private TextWatcher etPhoneNumberWatcher;

  private View etVerifyView;

  private TextWatcher etVerifyWatcher;

  @UiThread
  public AccountTaxiBindCardActivity_ViewBinding(AccountTaxiBindCardActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountTaxiBindCardActivity_ViewBinding(final AccountTaxiBindCardActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted description names the field in that error.
    target.top = Utils.findRequiredViewAsType(source, R.id.bind_card_top, "field 'top'", TopLayout.class);
    target.networkLayout = Utils.findRequiredViewAsType(source, R.id.network_layout, "field 'networkLayout'", NetworkLayout.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.ivBankIcon = Utils.findRequiredViewAsType(source, R.id.iv_bank_icon, "field 'ivBankIcon'", ImageView.class);
    // Lookup and cast are split here because the raw view is needed afterwards both for the field
    // and for attaching the watcher.
    view = Utils.findRequiredView(source, R.id.et_bank_card_number, "field 'etBankCardNumber' and method 'cardNumberChanged'");
    target.etBankCardNumber = Utils.castView(view, R.id.et_bank_card_number, "field 'etBankCardNumber'", EditText.class);
    etBankCardNumberView = view;
    // Only onTextChanged is forwarded, with its four arguments passed through unchanged (text,
    // start, before, count); the other two callbacks do nothing.
    etBankCardNumberWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        target.cardNumberChanged(p1, p2, p3, p4);
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
      }
    };
    ((TextView) view).addTextChangedListener(etBankCardNumberWatcher);
    target.tvCardholder = Utils.findRequiredViewAsType(source, R.id.tv_cardholder, "field 'tvCardholder'", TextView.class);
    target.tvIdentityCard = Utils.findRequiredViewAsType(source, R.id.tv_identity_card, "field 'tvIdentityCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bind_card, "field 'tvBindCard' and method 'onClick'");
    target.tvBindCard = Utils.castView(view, R.id.tv_bind_card, "field 'tvBindCard'", TextView.class);
    tvBindCardView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs; both click views
    // call the same target.onClick, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onClick(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_verify, "field 'tvGetVerify' and method 'onClick'");
    target.tvGetVerify = Utils.castView(view, R.id.tv_get_verify, "field 'tvGetVerify'", TextView.class);
    tvGetVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onClick(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber' and method 'onPhoneTextChanged'");
    target.etPhoneNumber = Utils.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    etPhoneNumberView = view;
    etPhoneNumberWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        target.onPhoneTextChanged(p1, p2, p3, p4);
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneNumberWatcher);
    view = Utils.findRequiredView(source, R.id.et_verify, "field 'etVerify' and method 'onVerifyTextChanged'");
    target.etVerify = Utils.castView(view, R.id.et_verify, "field 'etVerify'", EditText.class);
    etVerifyView = view;
    etVerifyWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        target.onVerifyTextChanged(p1, p2, p3, p4);
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
      }
    };
    ((TextView) view).addTextChangedListener(etVerifyWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountTaxiBindCardActivity target = this.target;
    // Guards against a second unbind, since the target and the stored views are already null by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.networkLayout = null;
    target.tvBankName = null;
    target.ivBankIcon = null;
    target.etBankCardNumber = null;
    target.tvCardholder = null;
    target.tvIdentityCard = null;
    target.tvBindCard = null;
    target.tvGetVerify = null;
    target.etPhoneNumber = null;
    target.etVerify = null;

    ((TextView) etBankCardNumberView).removeTextChangedListener(etBankCardNumberWatcher);
    etBankCardNumberWatcher = null;
    etBankCardNumberView = null;

    // Setting a null listener releases the anonymous listener, which holds a reference to the
    // target activity.
    tvBindCardView.setOnClickListener(null);
    tvBindCardView = null;
    tvGetVerifyView.setOnClickListener(null);
    tvGetVerifyView = null;
    ((TextView) etPhoneNumberView).removeTextChangedListener(etPhoneNumberWatcher);
    etPhoneNumberWatcher = null;
    etPhoneNumberView = null;
    ((TextView) etVerifyView).removeTextChangedListener(etVerifyWatcher);
    etVerifyWatcher = null;
    etVerifyView = null;
  }
}
