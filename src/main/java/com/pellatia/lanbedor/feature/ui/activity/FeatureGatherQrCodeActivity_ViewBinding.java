/*
 * ButterKnife binder for the collect-fare QR code screen. The constructor finds the title,
 * divider, amount, two action views, top bar and QR image in the source view and stores them on
 * the activity. It wires the save and set-amount views to onViewClicked through debouncing
 * listeners, which drop repeat clicks that arrive before the first is handled. The two clickable
 * views are also kept here so that unbind can detach their listeners. unbind nulls every activity
 * field it set and throws if called twice.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatia.lanbedor.feature.R;
import com.pellatia.library.widget.TopLayout;

/**
 * Binds the collect-fare QR code screen; "set amount" and "save QR code" go to onViewClicked.
 */
public class FeatureGatherQrCodeActivity_ViewBinding implements Unbinder {
  private FeatureGatherQrCodeActivity target;

  private View viewTvSetMoney;

  private View viewTvSaveQrcode;

  @UiThread
  public FeatureGatherQrCodeActivity_ViewBinding(FeatureGatherQrCodeActivity target) {
    // Binds against the window's decor view, so setContentView must already have run or every
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureGatherQrCodeActivity_ViewBinding(final FeatureGatherQrCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvQrcodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_title, "field 'mTvQrcodeTitle'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // Found once as a plain View for the listener and then cast for the field. castView throws if
    // the view under this id is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_save_qrcode, "field 'tvSaveQrcode' and method 'onViewClicked'");
    target.tvSaveQrcode = Utils.castView(view, R.id.tv_save_qrcode, "field 'tvSaveQrcode'", TextView.class);
    viewTvSaveQrcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_money, "field 'tvSetMoney' and method 'onViewClicked'");
    target.tvSetMoney = Utils.castView(view, R.id.tv_set_money, "field 'tvSetMoney'", TextView.class);
    viewTvSetMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // TopLayout comes from the shared widget library; a layout using another view type for this id
    // fails at bind.
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", TopLayout.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureGatherQrCodeActivity target = this.target;
    // A second unbind throws here because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvQrcodeTitle = null;
    target.line = null;
    target.tvMoney = null;
    target.tvSaveQrcode = null;
    target.tvSetMoney = null;
    target.top = null;
    target.ivQrcode = null;

    // Listener views are kept separately from the activity fields, so they can still be detached
    // after those fields are nulled.
    viewTvSetMoney.setOnClickListener(null);
    viewTvSetMoney = null;

    viewTvSaveQrcode.setOnClickListener(null);
    viewTvSaveQrcode = null;
  }
}
