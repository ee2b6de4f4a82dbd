/*
 * Finds the bank list activity's network layout, top bar and recycler view by id in a source view,
 * the activity window's decor view by default, and assigns them to its fields. No click listeners
 * are set, so unbind only clears those three fields and the target, and calling it a second time
 * throws IllegalStateException.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;

public class FeatureBankListActivity_ViewBinding implements Unbinder {
  private FeatureBankListActivity target;

  @UiThread
  public FeatureBankListActivity_ViewBinding(FeatureBankListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureBankListActivity_ViewBinding(FeatureBankListActivity target, View source) {
    this.target = target;

    target.networkLayout = Utils.findRequiredViewAsType(source, R.id.network_layout, "field 'networkLayout'", NetworkLayout.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.bank_list_top, "field 'top'", TopLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.bank_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureBankListActivity target = this.target;
    // The null target marks the bindings as already cleared, so a repeat call fails before
    // touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.networkLayout = null;
    target.top = null;
    target.recyclerView = null;
  }
}
