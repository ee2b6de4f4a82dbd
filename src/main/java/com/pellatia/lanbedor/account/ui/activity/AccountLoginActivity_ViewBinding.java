/*
 * Binds views of an AccountLoginActivity to its fields and handler methods, then undoes that
 * binding. The constructor finds each required view under a root view, casts it into the
 * activity's field, and attaches listeners that pass text edits, clicks and check changes on to
 * the activity. It also keeps its own reference to each view that got a listener. unbind must come
 * after construction and at most once: it nulls the activity's fields first, then detaches every
 * listener through those kept references.
 */
package com.pellatia.lanbedor.account.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.widget.ClearEditText;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.account.R;

public class AccountLoginActivity_ViewBinding implements Unbinder {
  /**
   * Receives the views and callbacks. It is non-null from construction until unbind, which uses
   * null to detect a second call.
   */
  private AccountLoginActivity target;

  /**
   * Each of these keeps a view that got a listener, so unbind can still detach it after the
   * activity's matching field is nulled. loginTop and line get no listener and so have no entry
   * here.
   */
  private View loginPhoneView;
  private TextWatcher loginPhoneTextWatcher;
  private View loginPasswordView;
  private TextWatcher loginPasswordTextWatcher;
  private View loginForgetpasswordView;
  private View loginInView;
  private View loginRegisterView;
  private View loginQuickView;
  private View loginEyeView;
  private View ivHostView;

  /**
   * Searches from the window's decor view, so the activity's content must already be set;
   * otherwise the required lookups below throw.
   */
  @UiThread
  public AccountLoginActivity_ViewBinding(AccountLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If an id is absent, the lookup throws an exception naming the field and method from its
   * description string. If the view has the wrong type, the cast fails the same way, so a layout
   * missing any of these ids cannot be bound.
   */
  @UiThread
  public AccountLoginActivity_ViewBinding(final AccountLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_phone, "field 'phoneEdit' and method 'onPhoneTextChanged'");
    target.phoneEdit = Utils.castView(view, R.id.login_phone, "field 'phoneEdit'", ClearEditText.class);
    loginPhoneView = view;
    // Only onTextChanged forwards, passing the text, the start index, the count of replaced
    // characters and the count of new ones; the other two callbacks do nothing.
    loginPhoneTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(loginPhoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.login_password, "field 'loginPassword' and method 'onPassWordTextChanged'");
    target.loginPassword = Utils.castView(view, R.id.login_password, "field 'loginPassword'", EditText.class);
    loginPasswordView = view;
    loginPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        target.onPassWordTextChanged(p1, p2, p3, p4);
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
      }
    };
    ((TextView) view).addTextChangedListener(loginPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.login_forgetpassword, "field 'loginForgetpassword' and method 'onClick'");
    target.loginForgetpassword = Utils.castView(view, R.id.login_forgetpassword, "field 'loginForgetpassword'", TextView.class);
    loginForgetpasswordView = view;
    // After a click, clicks on any debounced view are dropped until a re-enable posted to the main
    // thread has run, so a quick double tap reaches onClick once.
    loginForgetpasswordView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This listener and the others like it all call the same onClick, which has to tell the views
    // apart by the one it is passed.
    view = Utils.findRequiredView(source, R.id.login_in, "field 'loginIn' and method 'onClick'");
    target.loginIn = Utils.castView(view, R.id.login_in, "field 'loginIn'", TextView.class);
    loginInView = view;
    loginInView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register, "field 'loginRegister' and method 'onClick'");
    target.loginRegister = Utils.castView(view, R.id.login_register, "field 'loginRegister'", TextView.class);
    loginRegisterView = view;
    loginRegisterView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_quick, "field 'loginQuick' and method 'onClick'");
    target.loginQuick = Utils.castView(view, R.id.login_quick, "field 'loginQuick'", TextView.class);
    loginQuickView = view;
    loginQuickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_eye, "field 'loginEye' and method 'onCheckedChanged'");
    target.loginEye = Utils.castView(view, R.id.login_eye, "field 'loginEye'", CheckBox.class);
    loginEyeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      @SensorsDataInstrumented
      public void onCheckedChanged(CompoundButton p1, boolean p2) {
        // The activity's handler runs before the click is reported to the analytics helper, so a
        // throw in the handler skips that report.
        target.onCheckedChanged(p1, p2);
        SensorsDataAutoTrackHelper.trackViewOnClick(p1);
      }
    });
    // No listener is attached, so the lookup and the cast happen in one call and no reference is
    // kept.
    target.loginTop = Utils.findRequiredViewAsType(source, R.id.login_top, "field 'loginTop'", TopLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_host, "field 'ivHost' and method 'onClick'");
    target.ivHost = Utils.castView(view, R.id.iv_host, "field 'ivHost'", ImageView.class);
    ivHostView = view;
    ivHostView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Stored as a plain View, so no cast is made and any view type under this id is accepted.
    target.line = Utils.findRequiredView(source, R.id.reg_line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountLoginActivity target = this.target;
    // A second unbind fails here instead of calling methods on views that were already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call also stops at the check above.
    this.target = null;

    target.phoneEdit = null;
    target.loginPassword = null;
    target.loginForgetpassword = null;
    target.loginIn = null;
    target.loginRegister = null;
    target.loginQuick = null;
    target.loginEye = null;
    target.loginTop = null;
    target.ivHost = null;
    target.line = null;

    ((TextView) loginPhoneView).removeTextChangedListener(loginPhoneTextWatcher);
    // The watcher was detached above while its reference was still held. The anonymous listeners
    // capture the activity, so a view left holding one would keep the activity reachable and keep
    // calling into it.
    loginPhoneTextWatcher = null;
    loginPhoneView = null;
    ((TextView) loginPasswordView).removeTextChangedListener(loginPasswordTextWatcher);
    loginPasswordTextWatcher = null;
    loginPasswordView = null;
    loginForgetpasswordView.setOnClickListener(null);
    loginForgetpasswordView = null;
    loginInView.setOnClickListener(null);
    loginInView = null;
    loginRegisterView.setOnClickListener(null);
    loginRegisterView = null;
    loginQuickView.setOnClickListener(null);
    loginQuickView = null;
    ((CompoundButton) loginEyeView).setOnCheckedChangeListener(null);
    loginEyeView = null;
    ivHostView.setOnClickListener(null);
    ivHostView = null;
  }
}
