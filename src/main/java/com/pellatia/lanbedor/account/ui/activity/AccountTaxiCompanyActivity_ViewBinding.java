/*
 * Binds the company list screen's top bar, list and network layout into the activity's fields by
 * id and clears them on unbind; no listeners are attached. unbind can run only once, since it
 * clears the target and a second call throws.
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

public class AccountTaxiCompanyActivity_ViewBinding implements Unbinder {
  private AccountTaxiCompanyActivity target;

  @UiThread
  public AccountTaxiCompanyActivity_ViewBinding(AccountTaxiCompanyActivity target) {
    // The decor view is the lookup root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountTaxiCompanyActivity_ViewBinding(AccountTaxiCompanyActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description when the id is missing or the view has
    // another type.
    target.top = Utils.findRequiredViewAsType(source, R.id.taxicompany_top, "field 'top'", TopLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.taxicompany_recycler, "field 'recycler'", RecyclerView.class);
    target.networkLayout = Utils.findRequiredViewAsType(source, R.id.network_layout, "field 'networkLayout'", NetworkLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountTaxiCompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so a repeated unbind hits the guard above.
    this.target = null;

    target.top = null;
    target.recycler = null;
    target.networkLayout = null;
  }
}
