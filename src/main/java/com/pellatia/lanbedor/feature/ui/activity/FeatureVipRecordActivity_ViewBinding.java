/*
 * Looks up the activity's four bound views by id under a root view and stores them in its fields;
 * unbind clears those fields and the held activity.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;

public class FeatureVipRecordActivity_ViewBinding implements Unbinder {
  private FeatureVipRecordActivity target;

  @UiThread
  public FeatureVipRecordActivity_ViewBinding(FeatureVipRecordActivity target) {
    // The window's decor view serves as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureVipRecordActivity_ViewBinding(FeatureVipRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type, naming the field from the
    // description string.
    target.contractTop = Utils.findRequiredViewAsType(source, R.id.contract_top, "field 'contractTop'", TopLayout.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", RecyclerView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", NetworkLayout.class);
    target.vipRecordRefresh = Utils.findRequiredViewAsType(source, R.id.vip_record_refresh, "field 'vipRecordRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureVipRecordActivity target = this.target;
    // A second unbind throws, because the first has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contractTop = null;
    target.recyclerList = null;
    target.layoutNoData = null;
    target.vipRecordRefresh = null;
  }
}
