/*
 * Connects the forgot-password activity's views to its fields and handlers, and later detaches
 * them. The constructor looks up each required view by id, casts it, and assigns it to the
 * activity's field. It keeps its own reference to every view and listener it attaches, so unbind
 * can remove exactly those listeners. Text watchers forward only onTextChanged to the activity.
 * Both clickable views share the activity's single onClick handler. unbind may run once per
 * binding and throws on a second call.
 */
package com.pellatia.lanbedor.account.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.account.R;

public class AccountForgetPassWordActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, which uses null to tell that the bindings were
   * already cleared.
   */
  private AccountForgetPassWordActivity target;

  /**
   * These views and watchers are held apart from the activity's fields so unbind can detach the
   * exact listener instances after it has nulled the target's fields.
   */
  private View phoneEditView;
  private TextWatcher phoneEditTextWatcher;
  private View verifiBtnView;
  private View verifiCodeEditView;
  private TextWatcher verifiCodeEditTextWatcher;
  private View passwordEditView;
  private TextWatcher passwordEditTextWatcher;
  private View passwordRepeatEditView;
  private TextWatcher passwordRepeatEditTextWatcher;
  private View sureView;
  private View visiblePasswordView;

  /**
   * Looks views up under the window's decor view, so the activity's content view must already be
   * set or findRequiredView fails for every id.
   */
  @UiThread
  public AccountForgetPassWordActivity_ViewBinding(AccountForgetPassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountForgetPassWordActivity_ViewBinding(final AccountForgetPassWordActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string only appears in the error that findRequiredView raises when source
    // has no view with this id.
    view = Utils.findRequiredView(source, R.id.forgetpassword_phone, "field 'phoneEdit', method 'onPhoneAndVerifiCodeTextChanged', and method 'onTextChanged'");
    target.phoneEdit = Utils.castView(view, R.id.forgetpassword_phone, "field 'phoneEdit'", EditText.class);
    phoneEditView = view;
    // Each phone edit calls onPhoneAndVerifiCodeTextChanged and then onTextChanged, so the second
    // handler runs after any state the first one changes.
    phoneEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneAndVerifiCodeTextChanged(p0, p1, p2, p3);
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneEditTextWatcher);
    view = Utils.findRequiredView(source, R.id.forgetpassword_verifi_btn, "field 'verifiBtn' and method 'onClick'");
    target.verifiBtn = Utils.castView(view, R.id.forgetpassword_verifi_btn, "field 'verifiBtn'", TextView.class);
    verifiBtnView = view;
    // The debouncing listener suppresses repeated clicks in quick succession; the send button and
    // the confirm button both end in target.onClick, so that handler must branch on the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetpassword_verifi_code, "field 'verifiCodeEdit' and method 'onPhoneAndVerifiCodeTextChanged'");
    target.verifiCodeEdit = Utils.castView(view, R.id.forgetpassword_verifi_code, "field 'verifiCodeEdit'", EditText.class);
    verifiCodeEditView = view;
    // The code field shares onPhoneAndVerifiCodeTextChanged with the phone field but, unlike it,
    // does not call onTextChanged.
    verifiCodeEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneAndVerifiCodeTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(verifiCodeEditTextWatcher);
    view = Utils.findRequiredView(source, R.id.forgetpassword_new, "field 'passwordEdit' and method 'onPassWordTextChanged'");
    target.passwordEdit = Utils.castView(view, R.id.forgetpassword_new, "field 'passwordEdit'", EditText.class);
    passwordEditView = view;
    // Both password fields call onPassWordTextChanged with only the text arguments, so the handler
    // cannot tell from the call which field changed.
    passwordEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPassWordTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordEditTextWatcher);
    view = Utils.findRequiredView(source, R.id.forgetpassword_repeat, "field 'passwordRepeatEdit' and method 'onPassWordTextChanged'");
    target.passwordRepeatEdit = Utils.castView(view, R.id.forgetpassword_repeat, "field 'passwordRepeatEdit'", EditText.class);
    passwordRepeatEditView = view;
    passwordRepeatEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPassWordTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordRepeatEditTextWatcher);
    // top has no listener, so it is found and typed in one step and no view reference is kept for
    // unbind.
    target.top = Utils.findRequiredViewAsType(source, R.id.forgetpassword_top, "field 'top'", TopLayout.class);
    view = Utils.findRequiredView(source, R.id.forgetpassword_sure, "field 'sure' and method 'onClick'");
    target.sure = Utils.castView(view, R.id.forgetpassword_sure, "field 'sure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The visibility toggle is bound only for its callback; no activity field receives it, so
    // unbind clears its listener but no target field.
    view = Utils.findRequiredView(source, R.id.forgetpassword_visible_password, "method 'onCheckedChanged'");
    visiblePasswordView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      @SensorsDataInstrumented
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
        // The analytics click is recorded after the activity's handler has run.
        SensorsDataAutoTrackHelper.trackViewOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountForgetPassWordActivity target = this.target;
    // Because target is nulled on the first call, a repeated unbind fails loudly instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields first is harmless to what follows, because listener removal
    // uses this binding's own view fields.
    target.phoneEdit = null;
    target.verifiBtn = null;
    target.verifiCodeEdit = null;
    target.passwordEdit = null;
    target.passwordRepeatEdit = null;
    target.top = null;
    target.sure = null;

    ((TextView) phoneEditView).removeTextChangedListener(phoneEditTextWatcher);
    phoneEditTextWatcher = null;
    phoneEditView = null;
    // Clearing listeners drops the views' references to the anonymous listeners, which capture the
    // activity.
    verifiBtnView.setOnClickListener(null);
    verifiBtnView = null;
    ((TextView) verifiCodeEditView).removeTextChangedListener(verifiCodeEditTextWatcher);
    verifiCodeEditTextWatcher = null;
    verifiCodeEditView = null;
    ((TextView) passwordEditView).removeTextChangedListener(passwordEditTextWatcher);
    passwordEditTextWatcher = null;
    passwordEditView = null;
    ((TextView) passwordRepeatEditView).removeTextChangedListener(passwordRepeatEditTextWatcher);
    passwordRepeatEditTextWatcher = null;
    passwordRepeatEditView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    ((CompoundButton) visiblePasswordView).setOnCheckedChangeListener(null);
    visiblePasswordView = null;
  }
}
