/*
 * Connects FeatureForgetPassWordActivity's annotated fields and handlers to its layout, and undoes
 * the connection in unbind. The two-argument constructor finds each required view under source and
 * casts it into the activity's field. It then attaches the listener the activity asked for: text
 * watchers that forward onTextChanged, debounced click listeners for both buttons, and a checked
 * listener for the visibility toggle. Each view that gets a listener, and each watcher, is kept in
 * a field so unbind can detach exactly what was attached. unbind clears the activity fields,
 * removes the listeners and drops its own references; a second call throws because target is
 * already null.
 */
package com.pellatia.lanbedor.feature.ui.activity;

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
import com.pellatia.lanbedor.feature.R;

public class FeatureForgetPassWordActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private FeatureForgetPassWordActivity target;

  /**
   * Phone field, kept so unbind can remove its watcher.
   */
  private View view2131493094;

  private TextWatcher view2131493094TextWatcher;

  /**
   * Code button, kept so unbind can clear its click listener.
   */
  private View view2131493100;

  private View view2131493101;

  private TextWatcher view2131493101TextWatcher;

  private View view2131493091;

  private TextWatcher view2131493091TextWatcher;

  private View view2131493096;

  private TextWatcher view2131493096TextWatcher;

  /**
   * Submit button, kept for the same reason.
   */
  private View view2131493098;

  /**
   * Visibility toggle, kept so unbind can clear its checked listener.
   */
  private View view2131493103;

  @UiThread
  public FeatureForgetPassWordActivity_ViewBinding(FeatureForgetPassWordActivity target) {
    // Binds against the activity's decor view, so every id must already be in the window content;
    // the activity binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureForgetPassWordActivity_ViewBinding(final FeatureForgetPassWordActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and methods, so a missing view or a view of the wrong
    // type reports which binding failed.
    view = Utils.findRequiredView(source, R.id.forgetpassword_phone, "field 'phoneEdit', method 'onPassWordTextChanged', and method 'onTextChanged'");
    target.phoneEdit = Utils.castView(view, R.id.forgetpassword_phone, "field 'phoneEdit'", EditText.class);
    view2131493094 = view;
    // One watcher serves both phone handlers: onPassWordTextChanged runs first, then
    // onTextChanged.
    view2131493094TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPassWordTextChanged(p0, p1, p2, p3);
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

      }

      @Override
      public void afterTextChanged(Editable p0) {

      }
    };
    ((TextView) view).addTextChangedListener(view2131493094TextWatcher);
    view = Utils.findRequiredView(source, R.id.forgetpassword_verifi_btn, "field 'verifiBtn' and method 'onClick'");
    target.verifiBtn = Utils.castView(view, R.id.forgetpassword_verifi_btn, "field 'verifiBtn'", TextView.class);
    view2131493100 = view;
    // The debouncing listener ignores further clicks until the next frame after it handles one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetpassword_verifi_code, "field 'verifiCodeEdit' and method 'onPassWordTextChanged'");
    target.verifiCodeEdit = Utils.castView(view, R.id.forgetpassword_verifi_code, "field 'verifiCodeEdit'", EditText.class);
    view2131493101 = view;
    view2131493101TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131493101TextWatcher);
    view = Utils.findRequiredView(source, R.id.forgetpassword_new, "field 'passwordEdit' and method 'onPassWordTextChanged'");
    target.passwordEdit = Utils.castView(view, R.id.forgetpassword_new, "field 'passwordEdit'", EditText.class);
    view2131493091 = view;
    view2131493091TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131493091TextWatcher);
    view = Utils.findRequiredView(source, R.id.forgetpassword_repeat, "field 'passwordRepeatEdit' and method 'onPassWordTextChanged'");
    target.passwordRepeatEdit = Utils.castView(view, R.id.forgetpassword_repeat, "field 'passwordRepeatEdit'", EditText.class);
    view2131493096 = view;
    view2131493096TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131493096TextWatcher);
    // The top bar has no listener, so it is looked up with its type directly and not stored for
    // unbind.
    target.top = Utils.findRequiredViewAsType(source, R.id.forgetpassword_top, "field 'top'", TopLayout.class);
    view = Utils.findRequiredView(source, R.id.forgetpassword_sure, "field 'sure' and method 'onClick'");
    target.sure = Utils.castView(view, R.id.forgetpassword_sure, "field 'sure'", TextView.class);
    view2131493098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The toggle has no field in the activity; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.forgetpassword_visible_password, "method 'onCheckedChanged'");
    view2131493103 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      @SensorsDataInstrumented
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
        // The change is reported to the analytics helper after the activity has handled it.
        SensorsDataAutoTrackHelper.trackViewOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureForgetPassWordActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared so the activity no longer holds these views after
    // unbinding.
    target.phoneEdit = null;
    target.verifiBtn = null;
    target.verifiCodeEdit = null;
    target.passwordEdit = null;
    target.passwordRepeatEdit = null;
    target.top = null;
    target.sure = null;

    ((TextView) view2131493094).removeTextChangedListener(view2131493094TextWatcher);
    view2131493094TextWatcher = null;
    view2131493094 = null;
    // Each listener is removed through its stored view, using the same watcher instance that was
    // added.
    view2131493100.setOnClickListener(null);
    view2131493100 = null;
    ((TextView) view2131493101).removeTextChangedListener(view2131493101TextWatcher);
    view2131493101TextWatcher = null;
    view2131493101 = null;
    ((TextView) view2131493091).removeTextChangedListener(view2131493091TextWatcher);
    view2131493091TextWatcher = null;
    view2131493091 = null;
    ((TextView) view2131493096).removeTextChangedListener(view2131493096TextWatcher);
    view2131493096TextWatcher = null;
    view2131493096 = null;
    view2131493098.setOnClickListener(null);
    view2131493098 = null;
    ((CompoundButton) view2131493103).setOnCheckedChangeListener(null);
    view2131493103 = null;
  }
}
