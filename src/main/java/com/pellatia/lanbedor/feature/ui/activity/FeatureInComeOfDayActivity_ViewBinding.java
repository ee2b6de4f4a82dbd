/*
 * Connects FeatureInComeOfDayActivity's annotated fields and its radio handler to views. The
 * constructor finds each required view by id under the source view and assigns it to the matching
 * activity field. It also attaches check-change listeners to both radio buttons; these call
 * onRadioCheck and then report the click to SensorsDataAutoTrackHelper. unbind reverses this by
 * clearing the fields and listeners, and it may run only once.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;

public class FeatureInComeOfDayActivity_ViewBinding implements Unbinder {
  private FeatureInComeOfDayActivity target;

  /**
   * Kept so unbind can still remove the listeners after the activity fields have been cleared.
   */
  private View rbTypeFeeView;
  private View rbTypeAwardView;

  @UiThread
  public FeatureInComeOfDayActivity_ViewBinding(FeatureInComeOfDayActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureInComeOfDayActivity_ViewBinding(final FeatureInComeOfDayActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.top = Utils.findRequiredViewAsType(source, R.id.income_of_day_top, "field 'top'", TopLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.wallet_detail_recycler, "field 'recyclerView'", RecyclerView.class);
    target.tvDayMoney = Utils.findRequiredViewAsType(source, R.id.tv_day_money, "field 'tvDayMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rb_type_fee, "field 'rbTypeFee' and method 'onRadioCheck'");
    target.rbTypeFee = Utils.castView(view, R.id.rb_type_fee, "field 'rbTypeFee'", RadioButton.class);
    rbTypeFeeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          @SensorsDataInstrumented
          public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // onRadioCheck runs first, and the click is tracked afterwards for both checked and
            // unchecked states.
            target.onRadioCheck(button, isChecked);
            SensorsDataAutoTrackHelper.trackViewOnClick(button);
          }
        });
    view = Utils.findRequiredView(source, R.id.rb_type_award, "field 'rbTypeAward' and method 'onRadioCheck'");
    target.rbTypeAward = Utils.castView(view, R.id.rb_type_award, "field 'rbTypeAward'", RadioButton.class);
    rbTypeAwardView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          @SensorsDataInstrumented
          public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // Same forwarding as the fee button, so both buttons share one handler that tells them
            // apart by id.
            target.onRadioCheck(button, isChecked);
            SensorsDataAutoTrackHelper.trackViewOnClick(button);
          }
        });
    target.rgFeeType = Utils.findRequiredViewAsType(source, R.id.rg_fee_type, "field 'rgFeeType'", RadioGroup.class);
    target.networkLayout = Utils.findRequiredViewAsType(source, R.id.network_layout, "field 'networkLayout'", NetworkLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'noDataLayout'", NetworkLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureInComeOfDayActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the check above fail on any later call.
    this.target = null;

    target.top = null;
    target.recyclerView = null;
    target.tvDayMoney = null;
    target.rbTypeFee = null;
    target.rbTypeAward = null;
    target.rgFeeType = null;
    target.networkLayout = null;
    target.noDataLayout = null;

    ((CompoundButton) rbTypeFeeView).setOnCheckedChangeListener(null);
    // The listener is detached before the stored view is dropped, so the button stops calling into
    // the activity.
    rbTypeFeeView = null;
    ((CompoundButton) rbTypeAwardView).setOnCheckedChangeListener(null);
    rbTypeAwardView = null;
  }
}
