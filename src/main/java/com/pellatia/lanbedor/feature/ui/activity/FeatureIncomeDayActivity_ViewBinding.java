/*
 * Butter Knife binding for FeatureIncomeDayActivity. The constructor finds each annotated view by
 * id under a root view and stores it in the activity's fields. It routes the radio buttons'
 * checked-change events to onRadioCheck and the day arrows' clicks to onClick. unbind reverses
 * this: it clears the fields, detaches every listener and drops its own references, and it can
 * succeed only once.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;

/**
 * Created by Butterknife
 */
public class FeatureIncomeDayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a null value marks the bindings as cleared.
   */
  private FeatureIncomeDayActivity target;

  /**
   * Views that carry listeners are kept here so unbind can detach them after the activity's fields
   * are nulled.
   */
  private View rbTypeFeeView;
  private View rbTypeAwardView;
  private View ivNextDayView;
  private View ivPreviousDayView;

  @UiThread
  public FeatureIncomeDayActivity_ViewBinding(FeatureIncomeDayActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureIncomeDayActivity_ViewBinding(final FeatureIncomeDayActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and the
    // message names the field.
    target.top = Utils.findRequiredViewAsType(source, R.id.wallet_detail_top, "field 'top'", TopLayout.class);
    target.networkLayout = Utils.findRequiredViewAsType(source, R.id.network_layout, "field 'networkLayout'", NetworkLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'noDataLayout'", NetworkLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.wallet_detail_recycler, "field 'recyclerView'", RecyclerView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDayMoney = Utils.findRequiredViewAsType(source, R.id.tv_day_money, "field 'tvDayMoney'", TextView.class);
    // Lookup and cast are done separately so the raw view can be kept for unbind; the description
    // names both the field and the handler.
    view = Utils.findRequiredView(source, R.id.rb_type_fee, "field 'rbTypeFee' and method 'onRadioCheck'");
    target.rbTypeFee = Utils.castView(view, R.id.rb_type_fee, "field 'rbTypeFee'", RadioButton.class);
    rbTypeFeeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      @SensorsDataInstrumented
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Forwards both checking and unchecking to the activity; the analytics call runs after the
        // handler returns.
        target.onRadioCheck(button, isChecked);
        SensorsDataAutoTrackHelper.trackViewOnClick(button);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_type_award, "field 'rbTypeAward' and method 'onRadioCheck'");
    target.rbTypeAward = Utils.castView(view, R.id.rb_type_award, "field 'rbTypeAward'", RadioButton.class);
    rbTypeAwardView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      @SensorsDataInstrumented
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onRadioCheck(button, isChecked);
        SensorsDataAutoTrackHelper.trackViewOnClick(button);
      }
    });
    target.rgFeeType = Utils.findRequiredViewAsType(source, R.id.rg_fee_type, "field 'rgFeeType'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_next_day, "field 'ivNextDay' and method 'onClick'");
    target.ivNextDay = Utils.castView(view, R.id.iv_next_day, "field 'ivNextDay'", ImageView.class);
    ivNextDayView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been processed,
    // so a quick double tap steps the date only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_previous_day, "field 'ivPreviousDay' and method 'onClick'");
    target.ivPreviousDay = Utils.castView(view, R.id.iv_previous_day, "field 'ivPreviousDay'", ImageView.class);
    ivPreviousDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureIncomeDayActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it no longer refers to the old views.
    target.top = null;
    target.networkLayout = null;
    target.noDataLayout = null;
    target.recyclerView = null;
    target.tvDate = null;
    target.tvDayMoney = null;
    target.rbTypeFee = null;
    target.rbTypeAward = null;
    target.rgFeeType = null;
    target.ivNextDay = null;
    target.ivPreviousDay = null;

    ((CompoundButton) rbTypeFeeView).setOnCheckedChangeListener(null);
    rbTypeFeeView = null;
    ((CompoundButton) rbTypeAwardView).setOnCheckedChangeListener(null);
    rbTypeAwardView = null;
    ivNextDayView.setOnClickListener(null);
    ivNextDayView = null;
    ivPreviousDayView.setOnClickListener(null);
    ivPreviousDayView = null;
  }
}
