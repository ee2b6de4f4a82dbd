/*
 * Fills the five view fields of AccountCarBrandActivity from a view tree by id and clears them
 * again in unbind. No listeners are attached, so unbinding only nulls the fields and drops the
 * target.
 */
package com.pellatia.lanbedor.account.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.account.R;

public class AccountCarBrandActivity_ViewBinding implements Unbinder {
  private AccountCarBrandActivity target;

  @UiThread
  public AccountCarBrandActivity_ViewBinding(AccountCarBrandActivity target) {
    // Looks the views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountCarBrandActivity_ViewBinding(AccountCarBrandActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested type, and the
    // error names the field.
    target.top = Utils.findRequiredViewAsType(source, R.id.carbrand_top, "field 'top'", TopLayout.class);
    target.indexRecycler = Utils.findRequiredViewAsType(source, R.id.carbrand_recycler_index, "field 'indexRecycler'", RecyclerView.class);
    target.indexText = Utils.findRequiredViewAsType(source, R.id.carbrand_recycler_text, "field 'indexText'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.carbrand_recycler, "field 'recycler'", RecyclerView.class);
    target.networkLayout = Utils.findRequiredViewAsType(source, R.id.network_layout, "field 'networkLayout'", NetworkLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountCarBrandActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.indexRecycler = null;
    target.indexText = null;
    target.recycler = null;
    target.networkLayout = null;
  }
}
