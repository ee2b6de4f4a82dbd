/*
 * Binds the registration screen's views to the activity's fields and connects their text, click
 * and check events to the activity's handlers. Both constructors lead to the two-argument one,
 * which looks up each view by id under the given root and stores it into the target. Views that
 * carry a listener are also kept in this object, along with each text watcher, so that unbind can
 * detach exactly what was attached. Construction must happen after the layout is set, and unbind
 * may run only once; it clears the activity's fields and detaches every listener.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.account.R;

public class AccountRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and that is how a second
   * unbind call is detected.
   */
  private AccountRegisterActivity target;

  /**
   * Each edit view is kept together with its watcher because removeTextChangedListener needs the
   * same watcher instance that was added.
   */
  private View phoneView;
  private TextWatcher phoneTextWatcher;
  private View verifiCodeView;
  private TextWatcher verifiCodeTextWatcher;
  private View passwordView;
  private TextWatcher passwordTextWatcher;
  private View passwordRepeatView;
  private TextWatcher passwordRepeatTextWatcher;
  private View nextView;
  private View verifiBtnView;
  private View readRuleCheckView;
  private View sureView;
  private View visiblePasswordView;
  private View privacyView;
  private View loginRuleView;

  @UiThread
  public AccountRegisterActivity_ViewBinding(AccountRegisterActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole window; the
    // activity's content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountRegisterActivity_ViewBinding(final AccountRegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is missing, and the
    // description string only appears in that error message.
    view = Utils.findRequiredView(source, R.id.register_phone, "field 'phoneEdit' and method 'onTextChanged'");
    target.phoneEdit = Utils.castView(view, R.id.register_phone, "field 'phoneEdit'", EditText.class);
    phoneView = view;
    // Only onTextChanged forwards to the activity; the before and after callbacks are left empty
    // on purpose so that each edit produces one call.
    phoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneTextWatcher);
    // The verification code, password and repeated password fields all forward to the same
    // onPassWordTextChanged. It gets only the text and offsets, not the source view, so from its
    // arguments alone it cannot tell which of the three fields changed.
    view = Utils.findRequiredView(source, R.id.register_verifi_code, "field 'verifiCodeEdit' and method 'onPassWordTextChanged'");
    target.verifiCodeEdit = Utils.castView(view, R.id.register_verifi_code, "field 'verifiCodeEdit'", EditText.class);
    verifiCodeView = view;
    verifiCodeTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(verifiCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.register_password, "field 'passwordEdit' and method 'onPassWordTextChanged'");
    target.passwordEdit = Utils.castView(view, R.id.register_password, "field 'passwordEdit'", EditText.class);
    passwordView = view;
    passwordTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    view = Utils.findRequiredView(source, R.id.register_password_repeat, "field 'passwordRepeatEdit' and method 'onPassWordTextChanged'");
    target.passwordRepeatEdit = Utils.castView(view, R.id.register_password_repeat, "field 'passwordRepeatEdit'", EditText.class);
    passwordRepeatView = view;
    passwordRepeatTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(passwordRepeatTextWatcher);
    // These views only fill fields and get no listener, so nothing for them is kept here and
    // unbind just clears the activity's fields.
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.register_phone_layout, "field 'phoneLayout'", RelativeLayout.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.register_password_layout, "field 'passwordLayout'", RelativeLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.register_top, "field 'topLayout'", TopLayout.class);
    view = Utils.findRequiredView(source, R.id.register_next, "field 'next' and method 'onClick'");
    target.next = Utils.castView(view, R.id.register_next, "field 'next'", TextView.class);
    nextView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on next reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click-bound view here calls the same onClick(View), so the activity must branch on
        // the view's id to tell them apart.
        target.onClick(p0);
      }
    });
    target.rule = Utils.findRequiredViewAsType(source, R.id.read_rule_title, "field 'rule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_verifi_btn, "field 'verifiBtn' and method 'onClick'");
    target.verifiBtn = Utils.castView(view, R.id.register_verifi_btn, "field 'verifiBtn'", TextView.class);
    verifiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_rule_check, "field 'readRuleCheck' and method 'onCheckChanged'");
    target.readRuleCheck = Utils.castView(view, R.id.read_rule_check, "field 'readRuleCheck'", CheckBox.class);
    readRuleCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      @SensorsDataInstrumented
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // The rule checkbox calls onCheckChanged, while the visible-password toggle below calls
        // the separately named onCheckedChanged.
        target.onCheckChanged(p0, p1);
        SensorsDataAutoTrackHelper.trackViewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_sure, "field 'sure' and method 'onClick'");
    target.sure = Utils.castView(view, R.id.register_sure, "field 'sure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a method is bound to this view and the activity gets no field for it, so
    // visiblePasswordView exists only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.register_visible_password, "method 'onCheckedChanged'");
    visiblePasswordView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      @SensorsDataInstrumented
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
        SensorsDataAutoTrackHelper.trackViewOnClick(p0);
      }
    });
    // The privacy and login-rule texts have no activity fields either; their clicks go to the
    // shared onClick like the buttons.
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClick'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_rule, "method 'onClick'");
    loginRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountRegisterActivity target = this.target;
    // A second unbind call fails here because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from pointing at views after unbind; any handler
    // that runs later will see null fields.
    target.phoneEdit = null;
    target.verifiCodeEdit = null;
    target.passwordEdit = null;
    target.passwordRepeatEdit = null;
    target.phoneLayout = null;
    target.passwordLayout = null;
    target.topLayout = null;
    target.next = null;
    target.rule = null;
    target.verifiBtn = null;
    target.readRuleCheck = null;
    target.sure = null;

    ((TextView) phoneView).removeTextChangedListener(phoneTextWatcher);
    // The watcher was removed above using the kept instance before this reference is dropped; if
    // the order were swapped, the removal would receive null and the watcher would stay attached.
    phoneTextWatcher = null;
    phoneView = null;
    ((TextView) verifiCodeView).removeTextChangedListener(verifiCodeTextWatcher);
    verifiCodeTextWatcher = null;
    verifiCodeView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordView = null;
    ((TextView) passwordRepeatView).removeTextChangedListener(passwordRepeatTextWatcher);
    passwordRepeatTextWatcher = null;
    passwordRepeatView = null;
    // A view has only one click listener, so setting it to null detaches the debounced listener
    // without needing a kept reference to it.
    nextView.setOnClickListener(null);
    nextView = null;
    verifiBtnView.setOnClickListener(null);
    verifiBtnView = null;
    ((CompoundButton) readRuleCheckView).setOnCheckedChangeListener(null);
    readRuleCheckView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    ((CompoundButton) visiblePasswordView).setOnCheckedChangeListener(null);
    visiblePasswordView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    loginRuleView.setOnClickListener(null);
    loginRuleView = null;
  }
}
