/*
 * Binds a travel order screen's views to fields on its activity and sends check changes from two
 * radio buttons to the activity's onRadioCheck, then reports each change to an analytics tracker.
 * Construction looks up every view under one root view and fails if any is absent. Call unbind
 * afterwards, only once, to clear the fields and listeners.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;

public class FeatureTravelOrderActivity_ViewBinding implements Unbinder {
  private FeatureTravelOrderActivity target;

  /**
   * Held so unbind can remove this button's listener, since the activity has no field for it.
   */
  private View rbUnfinished;

  private View rbFinished;

  @UiThread
  public FeatureTravelOrderActivity_ViewBinding(FeatureTravelOrderActivity target) {
    // Searches from the window's decor view, so lookups cover all of the window's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureTravelOrderActivity_ViewBinding(final FeatureTravelOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class. The quoted
    // text names the field in that error.
    target.recylerView = Utils.findRequiredViewAsType(source, R.id.travalorder_recyler, "field 'recylerView'", RecyclerView.class);
    target.refreLayout = Utils.findRequiredViewAsType(source, R.id.travalorder_refrelayout, "field 'refreLayout'", SwipeRefreshLayout.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.travalorder_top, "field 'top'", TopLayout.class);
    target.networkLayout = Utils.findRequiredViewAsType(source, R.id.network_layout, "field 'networkLayout'", NetworkLayout.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.travalorder_group, "field 'group'", RadioGroup.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    view = Utils.findRequiredView(source, R.id.rb_unfinished, "method 'onRadioCheck'");
    rbUnfinished = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      @SensorsDataInstrumented
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs when the button is checked and when it is unchecked, so onRadioCheck also gets
        // isChecked false for the button losing its check.
        target.onRadioCheck(buttonView, isChecked);
        // Runs after the activity's handler, so an exception thrown there skips the tracking call.
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_finished, "method 'onRadioCheck'");
    rbFinished = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      @SensorsDataInstrumented
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRadioCheck(buttonView, isChecked);
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureTravelOrderActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recylerView = null;
    target.refreLayout = null;
    target.top = null;
    target.networkLayout = null;
    target.group = null;
    target.viewTop = null;

    ((CompoundButton) rbUnfinished).setOnCheckedChangeListener(null);
    rbUnfinished = null;
    ((CompoundButton) rbFinished).setOnCheckedChangeListener(null);
    rbFinished = null;
  }
}
