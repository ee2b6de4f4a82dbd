/*
 * Connects FeatureWithdrawRecordActivity's three view fields (title bar, network layout and record
 * list) to views found by ID, and unbind clears them again.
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

public class FeatureWithdrawRecordActivity_ViewBinding implements Unbinder {
  private FeatureWithdrawRecordActivity target;

  @UiThread
  public FeatureWithdrawRecordActivity_ViewBinding(FeatureWithdrawRecordActivity target) {
    // Searches from the window's decor view, so the content view must already be set or the
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureWithdrawRecordActivity_ViewBinding(FeatureWithdrawRecordActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the ID is missing or the view has a different type.
    target.top = Utils.findRequiredViewAsType(source, R.id.withdraw_record_top, "field 'top'", TopLayout.class);
    target.networkLayout = Utils.findRequiredViewAsType(source, R.id.network_layout, "field 'networkLayout'", NetworkLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.record_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureWithdrawRecordActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.networkLayout = null;
    target.recyclerView = null;
  }
}
