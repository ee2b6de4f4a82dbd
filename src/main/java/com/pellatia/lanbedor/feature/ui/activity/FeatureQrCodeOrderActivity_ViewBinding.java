/*
 * Binds seven views of the QR-code activity to its fields and clears them again in unbind. Each
 * lookup is required, so a layout without one of these ids fails when binding rather than later on
 * a null field. unbind releases the activity reference along with the views, and a second call
 * throws. The bindings are valid only between the constructor and unbind; after that every field
 * reads null.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;

/**
 * @描述: 扫码识别预约
 */

public class FeatureQrCodeOrderActivity_ViewBinding implements Unbinder {
  private FeatureQrCodeOrderActivity target;

  @UiThread
  public FeatureQrCodeOrderActivity_ViewBinding(FeatureQrCodeOrderActivity target) {
    // The decor view serves as the root from which all seven ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureQrCodeOrderActivity_ViewBinding(FeatureQrCodeOrderActivity target, View source) {
    this.target = target;

    target.top = Utils.findRequiredViewAsType(source, R.id.code_top, "field 'top'", TopLayout.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.networkLayout = Utils.findRequiredViewAsType(source, R.id.network_layout, "field 'networkLayout'", NetworkLayout.class);
    // The error layout is bound as a plain View with no type cast, because the code only toggles
    // its visibility.
    target.mQrCodeErrorLayout = Utils.findRequiredView(source, R.id.qrcode_error_layout, "field 'mQrCodeErrorLayout'");
    target.mTvQrcodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_title, "field 'mTvQrcodeTitle'", TextView.class);
    target.mTvQrcodeDesc = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_desc, "field 'mTvQrcodeDesc'", TextView.class);
    target.mQrCodeGroup = Utils.findRequiredViewAsType(source, R.id.qrcode_group, "field 'mQrCodeGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureQrCodeOrderActivity target = this.target;
    // Guards against a repeated unbind, which would otherwise clear fields that may no longer
    // belong to this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the activity no longer holds views once the binding is released.
    target.top = null;
    target.ivQrcode = null;
    target.networkLayout = null;
    target.mQrCodeErrorLayout = null;
    target.mTvQrcodeTitle = null;
    target.mTvQrcodeDesc = null;
    target.mQrCodeGroup = null;
  }
}
