/*
 * Fills the three view fields of FeatureTravelOrderQrCodePayActivity from its layout and clears
 * them on unbind; no listeners are attached, so only the target reference is kept.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;

public class FeatureTravelOrderQrCodePayActivity_ViewBinding implements Unbinder {
  private FeatureTravelOrderQrCodePayActivity target;

  @UiThread
  public FeatureTravelOrderQrCodePayActivity_ViewBinding(
      FeatureTravelOrderQrCodePayActivity target) {
    // Uses the decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureTravelOrderQrCodePayActivity_ViewBinding(
      FeatureTravelOrderQrCodePayActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class.
    target.top = Utils.findRequiredViewAsType(source, R.id.tl_qrcode_pay_top, "field 'top'", TopLayout.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.networkLayout = Utils.findRequiredViewAsType(source, R.id.network_layout, "field 'networkLayout'", NetworkLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of clearing the fields again.
    FeatureTravelOrderQrCodePayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.ivQrcode = null;
    target.networkLayout = null;
  }
}
