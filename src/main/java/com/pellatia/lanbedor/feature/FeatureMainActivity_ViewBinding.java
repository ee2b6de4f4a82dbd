/*
 * Connects FeatureMainActivity's phone, password and type inputs and its two text buttons to the
 * activity's fields, and sends both buttons' clicks to the activity's onClick; unbind undoes all
 * of it. Until unbind runs, the binding and both click listeners keep a reference to the activity.
 */
package com.pellatia.lanbedor.feature;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatia.lanbedor.feature.R;

/**
 * Binds the test login form; both buttons go to onClick.
 */
public class FeatureMainActivity_ViewBinding implements Unbinder {
  private FeatureMainActivity target;

  private View viewTvLogin;

  private View viewTvJust;

  @UiThread
  public FeatureMainActivity_ViewBinding(FeatureMainActivity target) {
    // Searches from the window's decor view, so this only works after setContentView; before that
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureMainActivity_ViewBinding(final FeatureMainActivity target, View source) {
    this.target = target;

    View view;
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    // The quoted text names the field and method in the error raised when the id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewTvLogin = view;
    // The debouncing listener drops clicks that arrive before the previous one is handled, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same onClick, which has to tell them apart by p0's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_just, "field 'tvJust' and method 'onClick'");
    target.tvJust = Utils.castView(view, R.id.tv_just, "field 'tvJust'", TextView.class);
    viewTvJust = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtType = Utils.findRequiredViewAsType(source, R.id.edt_type, "field 'edtType'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureMainActivity target = this.target;
    // target is nulled first, so a second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhone = null;
    target.edtPassword = null;
    target.tvLogin = null;
    target.tvJust = null;
    target.edtType = null;

    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;

    viewTvJust.setOnClickListener(null);
    viewTvJust = null;
  }
}
