/*
 * Binds eight fields of AcctountDrivinglicenseInfoActivity. Clicks on the front-side image, the
 * second-side image and the other-upload button all go to a single onViewClicked(View), which
 * receives the clicked view so it can tell them apart. Each clickable view is also kept in a
 * private field, because unbind clears the activity's fields first and still has to remove those
 * listeners. Every lookup is required: a missing id or a wrong view type fails with an exception
 * naming the field. unbind works only once; a second call throws.
 */
package com.pellatia.lanbedor.account.ui.activity.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.widget.NiceImageView;

public class AcctountDrivinglicenseInfoActivity_ViewBinding implements Unbinder {
  private AcctountDrivinglicenseInfoActivity target;

  /**
   * These three fields exist only so unbind can reach the views whose listeners it must clear.
   */
  private View drivingFrontsideView;
  private View rcrlDrivingSecondsideView;
  private View btOtherUploadInfoView;

  @UiThread
  public AcctountDrivinglicenseInfoActivity_ViewBinding(
      AcctountDrivinglicenseInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcctountDrivinglicenseInfoActivity_ViewBinding(
      final AcctountDrivinglicenseInfoActivity target, View source) {
    this.target = target;

    // This local is reused for each clickable view, so every listener hangs off the view it was
    // just assigned.
    View view;
    target.mTlDriviingTop = Utils.findRequiredViewAsType(source, R.id.tl_driviing_top, "field 'mTlDriviingTop'", TopLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_driving_frontside, "field 'mIvDrivingFrontside' and method 'onViewClicked'");
    target.mIvDrivingFrontside = Utils.castView(view, R.id.iv_driving_frontside, "field 'mIvDrivingFrontside'", NiceImageView.class);
    drivingFrontsideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was tapped; passing it through lets the shared handler branch on its
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rcrl_driving_secondside, "field 'mRcrlDrivingSecondside' and method 'onViewClicked'");
    target.mRcrlDrivingSecondside = Utils.castView(view, R.id.rcrl_driving_secondside, "field 'mRcrlDrivingSecondside'", NiceImageView.class);
    rcrlDrivingSecondsideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four result and date text views only display data, so they are bound without any
    // listener.
    target.mTvDrivingResultTip = Utils.findRequiredViewAsType(source, R.id.tv_driving_result_tip, "field 'mTvDrivingResultTip'", TextView.class);
    target.mTvDrivingResultNum = Utils.findRequiredViewAsType(source, R.id.tv_driving_result_num, "field 'mTvDrivingResultNum'", TextView.class);
    target.mTvGetDrivingDay = Utils.findRequiredViewAsType(source, R.id.tv_get_driving_day, "field 'mTvGetDrivingDay'", TextView.class);
    target.mTvGetDrivingLastday = Utils.findRequiredViewAsType(source, R.id.tv_get_driving_lastday, "field 'mTvGetDrivingLastday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_other_upload_info, "field 'mBtOtherUploadInfo' and method 'onViewClicked'");
    target.mBtOtherUploadInfo = Utils.castView(view, R.id.bt_other_upload_info, "field 'mBtOtherUploadInfo'", Button.class);
    btOtherUploadInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AcctountDrivinglicenseInfoActivity target = this.target;
    // Clearing target before nulling the fields makes any repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlDriviingTop = null;
    target.mIvDrivingFrontside = null;
    target.mRcrlDrivingSecondside = null;
    target.mTvDrivingResultTip = null;
    target.mTvDrivingResultNum = null;
    target.mTvGetDrivingDay = null;
    target.mTvGetDrivingLastday = null;
    target.mBtOtherUploadInfo = null;

    // Each anonymous listener holds the final target, so removing all three releases those
    // references to the activity.
    drivingFrontsideView.setOnClickListener(null);
    drivingFrontsideView = null;
    rcrlDrivingSecondsideView.setOnClickListener(null);
    rcrlDrivingSecondsideView = null;
    btOtherUploadInfoView.setOnClickListener(null);
    btOtherUploadInfoView = null;
  }
}
