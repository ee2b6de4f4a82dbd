/*
 * Binds the service center screen's top bar, recycler and network layout into the activity's
 * fields, looking each one up by id under the given root. The one-argument constructor uses the
 * window's decor view, so it has to run after the content view is set. No listeners are attached,
 * so unbind only clears those three fields. It may be called once; a second call throws because
 * target is already null.
 */
package com.pellatia.lanbedor.account.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.account.R;

public class AccountServiceCenterActivity_ViewBinding implements Unbinder {
  private AccountServiceCenterActivity target;

  @UiThread
  public AccountServiceCenterActivity_ViewBinding(AccountServiceCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountServiceCenterActivity_ViewBinding(AccountServiceCenterActivity target,
      View source) {
    this.target = target;

    target.top = Utils.findRequiredViewAsType(source, R.id.servicecenter_top, "field 'top'", TopLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.servicecenter_recycler, "field 'recycler'", RecyclerView.class);
    target.networkLayout = Utils.findRequiredViewAsType(source, R.id.network_layout, "field 'networkLayout'", NetworkLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountServiceCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.recycler = null;
    target.networkLayout = null;
  }
}
