/*
 * Binds FeatureWebActivity's eight view fields by id from a root view, failing on any view that is
 * missing or of the wrong type, and nulls them on unbind. The single-argument constructor uses the
 * window's decor view as the root, so it must run after setContentView.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.lanbedor.feature.R;

public class FeatureWebActivity_ViewBinding implements Unbinder {
  /**
   * Nulled on unbind; a second unbind then throws instead of clearing the fields again.
   */
  private FeatureWebActivity target;

  @UiThread
  public FeatureWebActivity_ViewBinding(FeatureWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureWebActivity_ViewBinding(FeatureWebActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, when the id is absent from source or
    // the view is not of the given class.
    target.webTitle = Utils.findRequiredViewAsType(source, R.id.web_title, "field 'webTitle'", TextView.class);
    target.webImgBack = Utils.findRequiredViewAsType(source, R.id.web_img_back, "field 'webImgBack'", ImageView.class);
    target.webTextBack = Utils.findRequiredViewAsType(source, R.id.web_text_back, "field 'webTextBack'", TextView.class);
    target.webClose = Utils.findRequiredViewAsType(source, R.id.web_close, "field 'webClose'", TextView.class);
    target.networkLayout = Utils.findRequiredViewAsType(source, R.id.network_layout, "field 'networkLayout'", NetworkLayout.class);
    target.webProgress = Utils.findRequiredViewAsType(source, R.id.web_progress, "field 'webProgress'", ProgressBar.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.web_frame, "field 'frameLayout'", FrameLayout.class);
    target.webLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'webLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureWebActivity target = this.target;
    // Unbinding twice is an error, and the reference is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webTitle = null;
    target.webImgBack = null;
    target.webTextBack = null;
    target.webClose = null;
    target.networkLayout = null;
    target.webProgress = null;
    target.frameLayout = null;
    target.webLayout = null;
  }
}
