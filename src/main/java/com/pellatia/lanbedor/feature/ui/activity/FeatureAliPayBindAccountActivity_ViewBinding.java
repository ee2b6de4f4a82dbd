/*
 * Binds FeatureAliPayBindAccountActivity's fields to views under a root view and connects its
 * handlers. Four edit fields get TextWatchers whose onTextChanged forwards all four arguments to
 * the matching activity method. The get-code and confirm buttons share a debounced listener that
 * calls the activity's onClick, which tells them apart by id. The one-argument constructor roots
 * lookups at the window's decor view, and unbind, allowed once, nulls the fields and removes each
 * watcher and click listener added here.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatia.library.widget.ClearEditText;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;

public class FeatureAliPayBindAccountActivity_ViewBinding implements Unbinder {
  private FeatureAliPayBindAccountActivity target;

  /**
   * Each view and watcher pair is kept so that unbind can remove exactly the watcher instance that
   * was added, since removeTextChangedListener matches by instance.
   */
  private View idCarNumberView;
  private TextWatcher idCarNumberWatcher;
  private View alipayNumberView;
  private TextWatcher alipayNumberWatcher;
  private View phoneNumberView;
  private TextWatcher phoneNumberWatcher;
  private View verifyView;
  private TextWatcher verifyWatcher;
  private View getVerifyView;
  private View bindConfirmView;

  @UiThread
  public FeatureAliPayBindAccountActivity_ViewBinding(FeatureAliPayBindAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureAliPayBindAccountActivity_ViewBinding(final FeatureAliPayBindAccountActivity target,
      View source) {
    this.target = target;

    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", TextView.class);
    View view;
    // findRequiredView throws with this description when the id is missing, so a layout mismatch
    // fails during onCreate.
    view = Utils.findRequiredView(source, R.id.et_id_car_number, "field 'et_id_car_number' and method 'onIDCarChanged'");
    target.et_id_car_number = Utils.castView(view, R.id.et_id_car_number, "field 'et_id_car_number'", ClearEditText.class);
    idCarNumberView = view;
    idCarNumberWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onIDCarChanged(p0, p1, p2, p3);
      }

      // Only onTextChanged is forwarded; beforeTextChanged and afterTextChanged do nothing.
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(idCarNumberWatcher);
    view = Utils.findRequiredView(source, R.id.et_alipay_number, "field 'et_alipay_number' and method 'onAliPayTextChanged'");
    target.et_alipay_number = Utils.castView(view, R.id.et_alipay_number, "field 'et_alipay_number'", ClearEditText.class);
    alipayNumberView = view;
    alipayNumberWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onAliPayTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(alipayNumberWatcher);
    view = Utils.findRequiredView(source, R.id.et_phone_number, "field 'et_phone_number' and method 'onPhoneTextChanged'");
    target.et_phone_number = Utils.castView(view, R.id.et_phone_number, "field 'et_phone_number'", ClearEditText.class);
    phoneNumberView = view;
    phoneNumberWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(phoneNumberWatcher);
    view = Utils.findRequiredView(source, R.id.et_verify, "field 'et_verify' and method 'onVerifyTextChanged'");
    target.et_verify = Utils.castView(view, R.id.et_verify, "field 'et_verify'", ClearEditText.class);
    verifyView = view;
    verifyWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onVerifyTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(verifyWatcher);
    // DebouncingOnClickListener ignores a repeat click until the main thread has re-enabled it, so
    // a fast double tap calls onClick once.
    view = Utils.findRequiredView(source, R.id.tv_get_verify, "field 'tv_get_verify' and method 'onClick'");
    target.tv_get_verify = Utils.castView(view, R.id.tv_get_verify, "field 'tv_get_verify'", TextView.class);
    getVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_alipay_confirm, "field 'bind_alipay_confirm' and method 'onClick'");
    target.bind_alipay_confirm = Utils.castView(view, R.id.bind_alipay_confirm, "field 'bind_alipay_confirm'", TextView.class);
    bindConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.contract_top, "field 'topLayout'", TopLayout.class);
    target.bind_suc = Utils.findRequiredViewAsType(source, R.id.bind_suc, "field 'bind_suc'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureAliPayBindAccountActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_id_car_number = null;
    target.et_alipay_number = null;
    target.et_phone_number = null;
    target.et_verify = null;
    target.tv_get_verify = null;
    target.bind_alipay_confirm = null;
    target.topLayout = null;
    target.bind_suc = null;

    ((TextView) idCarNumberView).removeTextChangedListener(idCarNumberWatcher);
    // Nulling these drops the binding's references to the view and to the watcher, which captures
    // target.
    idCarNumberWatcher = null;
    idCarNumberView = null;
    ((TextView) alipayNumberView).removeTextChangedListener(alipayNumberWatcher);
    alipayNumberWatcher = null;
    alipayNumberView = null;
    ((TextView) phoneNumberView).removeTextChangedListener(phoneNumberWatcher);
    phoneNumberWatcher = null;
    phoneNumberView = null;
    ((TextView) verifyView).removeTextChangedListener(verifyWatcher);
    verifyWatcher = null;
    verifyView = null;
    // Clearing the click listeners likewise drops their captured reference to the activity.
    getVerifyView.setOnClickListener(null);
    getVerifyView = null;
    bindConfirmView.setOnClickListener(null);
    bindConfirmView = null;
  }
}
