/*
 * Binds the top bar and the two requirement text views of AccountReadyInfoActivity from a source
 * view, using the window's decor view by default. It attaches no click listeners, since the
 * activity wires its own back and next handlers. Each lookup is required and throws when an id is
 * missing. unbind nulls the three fields.
 */
package com.pellatia.lanbedor.account.ui.activity.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.account.R;

public class AccountReadyInfoActivity_ViewBinding implements Unbinder {
  private AccountReadyInfoActivity target;

  @UiThread
  public AccountReadyInfoActivity_ViewBinding(AccountReadyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountReadyInfoActivity_ViewBinding(AccountReadyInfoActivity target, View source) {
    this.target = target;

    target.mRegisterTop = Utils.findRequiredViewAsType(source, R.id.tl_ready_top, "field 'mRegisterTop'", TopLayout.class);
    target.mTvIdAge = Utils.findRequiredViewAsType(source, R.id.tv_id_age, "field 'mTvIdAge'", TextView.class);
    target.mTvDrivingAge = Utils.findRequiredViewAsType(source, R.id.tv_driving_age, "field 'mTvDrivingAge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountReadyInfoActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegisterTop = null;
    target.mTvIdAge = null;
    target.mTvDrivingAge = null;
  }
}
