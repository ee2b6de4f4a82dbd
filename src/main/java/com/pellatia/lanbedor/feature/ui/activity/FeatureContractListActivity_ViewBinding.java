/*
 * Binds the three views of the contract list layout into FeatureContractListActivity's fields and
 * clears them again in unbind. No click listeners are set. unbind throws if it is called a second
 * time.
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

public class FeatureContractListActivity_ViewBinding implements Unbinder {
  private FeatureContractListActivity target;

  @UiThread
  public FeatureContractListActivity_ViewBinding(FeatureContractListActivity target) {
    // The source defaults to the window's decor view, so ids are searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureContractListActivity_ViewBinding(FeatureContractListActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view is of another type.
    target.networkLayout = Utils.findRequiredViewAsType(source, R.id.network_layout, "field 'networkLayout'", NetworkLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.contract_list_recycler, "field 'recyclerView'", RecyclerView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.contract_list_top, "field 'topLayout'", TopLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureContractListActivity target = this.target;
    // Nulling the target before clearing fields makes a repeated unbind fail fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.networkLayout = null;
    target.recyclerView = null;
    target.topLayout = null;
  }
}
