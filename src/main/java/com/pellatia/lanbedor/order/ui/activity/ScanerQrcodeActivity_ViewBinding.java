/*
 * Connects the activity's topLayout field to the scan_top view and clears it again on unbind.
 * ButterKnife.bind in the activity creates it, and the activity calls unbind once in onDestroy.
 */
package com.pellatia.lanbedor.order.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.order.R;

public class ScanerQrcodeActivity_ViewBinding implements Unbinder {
  private ScanerQrcodeActivity target;

  @UiThread
  public ScanerQrcodeActivity_ViewBinding(ScanerQrcodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanerQrcodeActivity_ViewBinding(ScanerQrcodeActivity target, View source) {
    this.target = target;

    // Throws if scan_top is missing from the layout or is not a TopLayout, so a layout change
    // shows up at bind time.
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.scan_top, "field 'topLayout'", TopLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanerQrcodeActivity target = this.target;
    // A second unbind throws, so the owner must call it only once; the activity nulls its Unbinder
    // after the call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
  }
}
