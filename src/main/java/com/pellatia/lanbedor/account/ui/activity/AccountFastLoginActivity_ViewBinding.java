/*
 * Connects AccountFastLoginActivity to views found under a source view. It assigns five of the
 * activity's view fields and attaches listeners that forward text, click and check events to the
 * activity's methods. Each listened-to view and each text watcher is kept in its own field. unbind
 * reverses this: it clears the activity's fields and detaches every listener, so it can run only
 * once after construction.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.widget.ClearEditText;
import com.pellatia.lanbedor.account.R;

public class AccountFastLoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views and events; unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private AccountFastLoginActivity target;

  private View view7f0c00d5;

  /**
   * The watcher instance is kept because removeTextChangedListener needs the same object that was
   * added.
   */
  private TextWatcher view7f0c00d5TextWatcher;

  private View view7f0c00da;

  private TextWatcher view7f0c00daTextWatcher;

  private View view7f0c00d8;

  private View view7f0c00db;

  private View view7f0c01bc;

  private View view7f0c01bd;

  private View view7f0c02db;

  private View view7f0c02ea;

  @UiThread
  public AccountFastLoginActivity_ViewBinding(AccountFastLoginActivity target) {
    // Uses the window's decor view as the search root, so the views must already be in the
    // activity's window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountFastLoginActivity_ViewBinding(final AccountFastLoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is absent from source; the string only describes the field and
    // method in that failure.
    view = Utils.findRequiredView(source, R.id.fast_login_phone, "field 'phoneEdit' and method 'onTextChanged'");
    target.phoneEdit = Utils.castView(view, R.id.fast_login_phone, "field 'phoneEdit'", ClearEditText.class);
    view7f0c00d5 = view;
    // Only onTextChanged is forwarded, passing the text and the start, before and count values
    // unchanged; the other two callbacks do nothing.
    view7f0c00d5TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        target.onTextChanged(p1, p2, p3, p4);
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0c00d5TextWatcher);
    view = Utils.findRequiredView(source, R.id.fast_login_verifi, "field 'verifiEdit' and method 'onVerifiCodeChanged'");
    target.verifiEdit = Utils.castView(view, R.id.fast_login_verifi, "field 'verifiEdit'", EditText.class);
    view7f0c00da = view;
    view7f0c00daTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        target.onVerifiCodeChanged(p1, p2, p3, p4);
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0c00daTextWatcher);
    view = Utils.findRequiredView(source, R.id.fast_login_sure, "field 'sure' and method 'onClick'");
    target.sure = Utils.castView(view, R.id.fast_login_sure, "field 'sure'", TextView.class);
    view7f0c00d8 = view;
    // DebouncingOnClickListener ignores a click that follows another in quick succession, so a
    // burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fast_login_verifi_btn, "field 'verifiBtn' and method 'onClick'");
    target.verifiBtn = Utils.castView(view, R.id.fast_login_verifi_btn, "field 'verifiBtn'", TextView.class);
    view7f0c00db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_rule_check, "field 'readRuleCheck' and method 'onCheckChanged'");
    target.readRuleCheck = Utils.castView(view, R.id.read_rule_check, "field 'readRuleCheck'", CheckBox.class);
    view7f0c01bc = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      @SensorsDataInstrumented
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChanged(p0, p1);
        SensorsDataAutoTrackHelper.trackViewOnClick(p0);
      }
    });
    // This view and the next two are bound only for clicks and have no activity field; all of them
    // go to the same onClick, which receives the clicked view.
    view = Utils.findRequiredView(source, R.id.read_rule_title, "method 'onClick'");
    view7f0c01bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_rule, "method 'onClick'");
    view7f0c02db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClick'");
    view7f0c02ea = view;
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
    AccountFastLoginActivity target = this.target;
    // A second call finds target null and throws, so unbind is single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared before listeners are removed; removal uses the stored view
    // references, since the activity's fields are already null.
    target.phoneEdit = null;
    target.verifiEdit = null;
    target.sure = null;
    target.verifiBtn = null;
    target.readRuleCheck = null;

    ((TextView) view7f0c00d5).removeTextChangedListener(view7f0c00d5TextWatcher);
    view7f0c00d5TextWatcher = null;
    view7f0c00d5 = null;
    ((TextView) view7f0c00da).removeTextChangedListener(view7f0c00daTextWatcher);
    view7f0c00daTextWatcher = null;
    view7f0c00da = null;
    // A null listener detaches the forwarding, so no further click reaches the released activity.
    view7f0c00d8.setOnClickListener(null);
    view7f0c00d8 = null;
    view7f0c00db.setOnClickListener(null);
    view7f0c00db = null;
    ((CompoundButton) view7f0c01bc).setOnCheckedChangeListener(null);
    view7f0c01bc = null;
    view7f0c01bd.setOnClickListener(null);
    view7f0c01bd = null;
    view7f0c02db.setOnClickListener(null);
    view7f0c02db = null;
    view7f0c02ea.setOnClickListener(null);
    view7f0c02ea = null;
  }
}
