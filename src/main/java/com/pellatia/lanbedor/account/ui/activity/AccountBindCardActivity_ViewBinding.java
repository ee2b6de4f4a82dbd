/*
 * Connects AccountBindCardActivity's fields and handlers to its layout. It looks up each view by
 * id and stores it in the matching activity field. It routes clicks on the two buttons to onClick,
 * and routes text changes in the two input fields to their handlers. unbind reverses every step:
 * it clears the fields, detaches the listeners and watchers it attached, and may run only once.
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

public class AccountBindCardActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private AccountBindCardActivity target;

  /**
   * These views and watchers are kept so that unbind can detach exactly the listeners that were
   * attached here.
   */
  private View tvBindCardView;
  private View tvGetVerifyView;
  private View etPhoneNumberView;
  private TextWatcher etPhoneNumberTextWatcher;
  private View etVerifyView;
  private TextWatcher etVerifyTextWatcher;

  @UiThread
  public AccountBindCardActivity_ViewBinding(AccountBindCardActivity target) {
    // Searches the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountBindCardActivity_ViewBinding(final AccountBindCardActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is not found or the
    // view has the wrong type.
    target.top = Utils.findRequiredViewAsType(source, R.id.bind_card_top, "field 'top'", TopLayout.class);
    target.networkLayout = Utils.findRequiredViewAsType(source, R.id.network_layout, "field 'networkLayout'", NetworkLayout.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.ivBankIcon = Utils.findRequiredViewAsType(source, R.id.iv_bank_icon, "field 'ivBankIcon'", ImageView.class);
    target.tvBankCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_number, "field 'tvBankCardNumber'", TextView.class);
    target.tvCardholder = Utils.findRequiredViewAsType(source, R.id.tv_cardholder, "field 'tvCardholder'", TextView.class);
    target.tvIdentityCard = Utils.findRequiredViewAsType(source, R.id.tv_identity_card, "field 'tvIdentityCard'", TextView.class);
    // The view is found as a plain View first, so the same object fills the field and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_bind_card, "field 'tvBindCard' and method 'onClick'");
    target.tvBindCard = Utils.castView(view, R.id.tv_bind_card, "field 'tvBindCard'", TextView.class);
    tvBindCardView = view;
    // Repeated clicks in quick succession are dropped before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons go to the same onClick, which tells them apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_verify, "field 'tvGetVerify' and method 'onClick'");
    target.tvGetVerify = Utils.castView(view, R.id.tv_get_verify, "field 'tvGetVerify'", TextView.class);
    tvGetVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber' and method 'onPhoneTextChanged'");
    target.etPhoneNumber = Utils.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    etPhoneNumberView = view;
    // Only onTextChanged is forwarded. The before and after callbacks do nothing.
    etPhoneNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // The arguments are passed in order as text, start, before and count, which the activity
        // receives as s, a, b and c.
        target.onPhoneTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneNumberTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_verify, "field 'etVerify' and method 'onVerifyTextChanged'");
    target.etVerify = Utils.castView(view, R.id.et_verify, "field 'etVerify'", EditText.class);
    etVerifyView = view;
    etVerifyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onVerifyTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etVerifyTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountBindCardActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, and its countdown checks tvGetVerify for
    // that case.
    target.top = null;
    target.networkLayout = null;
    target.tvBankName = null;
    target.ivBankIcon = null;
    target.tvBankCardNumber = null;
    target.tvCardholder = null;
    target.tvIdentityCard = null;
    target.tvBindCard = null;
    target.tvGetVerify = null;
    target.etPhoneNumber = null;
    target.etVerify = null;

    // Detaching the click listeners and removing the same watcher instances that were added keeps
    // the views from calling into the activity any longer.
    tvBindCardView.setOnClickListener(null);
    tvBindCardView = null;
    tvGetVerifyView.setOnClickListener(null);
    tvGetVerifyView = null;
    ((TextView) etPhoneNumberView).removeTextChangedListener(etPhoneNumberTextWatcher);
    etPhoneNumberTextWatcher = null;
    etPhoneNumberView = null;
    ((TextView) etVerifyView).removeTextChangedListener(etVerifyTextWatcher);
    etVerifyTextWatcher = null;
    etVerifyView = null;
  }
}
