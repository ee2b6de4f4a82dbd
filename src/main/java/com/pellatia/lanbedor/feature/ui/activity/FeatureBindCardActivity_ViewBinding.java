/*
 * Connects the activity's annotated fields and handlers to the inflated layout, and undoes that on
 * unbind. The constructor looks up each view by id and assigns it to the activity's field. It also
 * attaches click listeners and text watchers that forward to onClick, onPhoneTextChanged and
 * onVerifyTextChanged. The views and watchers are kept in this object so unbind can detach exactly
 * what was attached and null out the activity's view fields.
 */
package com.pellatia.lanbedor.feature.ui.activity;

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
import com.pellatia.lanbedor.feature.R;

public class FeatureBindCardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind clears it first, so a second unbind call finds it null and
   * throws.
   */
  private FeatureBindCardActivity target;

  /**
   * These references exist only so unbind can remove the listeners and watchers added here.
   */
  private View bindCardView;
  private View getVerifyView;
  private TextWatcher phoneNumberWatcher;
  private View phoneNumberView;
  private TextWatcher verifyCodeWatcher;
  private View verifyCodeView;

  @UiThread
  public FeatureBindCardActivity_ViewBinding(FeatureBindCardActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureBindCardActivity_ViewBinding(final FeatureBindCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // quoted field. A layout mismatch therefore fails at bind time instead of later as a null
    // field.
    target.top = Utils.findRequiredViewAsType(source, R.id.bind_card_top, "field 'top'", TopLayout.class);
    target.networkLayout = Utils.findRequiredViewAsType(source, R.id.network_layout, "field 'networkLayout'", NetworkLayout.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.ivBankIcon = Utils.findRequiredViewAsType(source, R.id.iv_bank_icon, "field 'ivBankIcon'", ImageView.class);
    target.tvBankCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_number, "field 'tvBankCardNumber'", TextView.class);
    target.tvCardholder = Utils.findRequiredViewAsType(source, R.id.tv_cardholder, "field 'tvCardholder'", TextView.class);
    target.tvIdentityCard = Utils.findRequiredViewAsType(source, R.id.tv_identity_card, "field 'tvIdentityCard'", TextView.class);
    // Click views are fetched as plain Views, so the same reference can be cast into the field and
    // also kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_bind_card, "field 'tvBindCard' and method 'onClick'");
    target.tvBindCard = Utils.castView(view, R.id.tv_bind_card, "field 'tvBindCard'", TextView.class);
    bindCardView = view;
    // DebouncingOnClickListener ignores further clicks until a task it posts after the first click
    // re-enables them, so a double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons forward to the same onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_verify, "field 'tvGetVerify' and method 'onClick'");
    target.tvGetVerify = Utils.castView(view, R.id.tv_get_verify, "field 'tvGetVerify'", TextView.class);
    getVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber' and method 'onPhoneTextChanged'");
    target.etPhoneNumber = Utils.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    phoneNumberView = view;
    // Only onTextChanged forwards; the other two callbacks stay empty because the activity handles
    // only the TEXT_CHANGED callback.
    phoneNumberWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneNumberWatcher);
    view = Utils.findRequiredView(source, R.id.et_verify, "field 'etVerify' and method 'onVerifyTextChanged'");
    target.etVerify = Utils.castView(view, R.id.et_verify, "field 'etVerify'", EditText.class);
    verifyCodeView = view;
    verifyCodeWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(verifyCodeWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears target before anything else, so the guard below rejects a repeated unbind.
    FeatureBindCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields is what the countdown's tvGetVerify null check relies on
    // after unbinding.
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

    // Listeners and watchers are removed from the stored views, so those views no longer call back
    // into the activity.
    bindCardView.setOnClickListener(null);
    bindCardView = null;
    getVerifyView.setOnClickListener(null);
    getVerifyView = null;
    ((TextView) phoneNumberView).removeTextChangedListener(phoneNumberWatcher);
    phoneNumberWatcher = null;
    phoneNumberView = null;
    ((TextView) verifyCodeView).removeTextChangedListener(verifyCodeWatcher);
    verifyCodeWatcher = null;
    verifyCodeView = null;
  }
}
