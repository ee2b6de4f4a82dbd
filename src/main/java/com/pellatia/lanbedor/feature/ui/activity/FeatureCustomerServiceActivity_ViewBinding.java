/*
 * ButterKnife binder for the customer service screen. The constructor looks up the phone text view
 * and two clickable views in the source view, and wires both clicks to the activity's
 * onViewClicked through debouncing listeners. unbind reverses this by clearing the activity field
 * and both listeners. It must run only once, as a second call throws.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatia.lanbedor.feature.R;

/**
 * Binds the service phone text; the phone row and the chat entry go to onViewClicked.
 */
public class FeatureCustomerServiceActivity_ViewBinding implements Unbinder {
  private FeatureCustomerServiceActivity target;

  private View viewRelCusphone;

  private View viewTvCusservice;

  @UiThread
  public FeatureCustomerServiceActivity_ViewBinding(FeatureCustomerServiceActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's content must
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureCustomerServiceActivity_ViewBinding(final FeatureCustomerServiceActivity target, View source) {
    this.target = target;

    View view;
    target.tvCusphone = Utils.findRequiredViewAsType(source, R.id.tv_cusphone, "field 'tvCusphone'", TextView.class);
    // findRequiredView throws if the layout lacks the id, so a layout change shows up at bind time
    // rather than on click.
    view = Utils.findRequiredView(source, R.id.rel_cusphone, "method 'onViewClicked'");
    viewRelCusphone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cusservice, "method 'onViewClicked'");
    viewTvCusservice = view;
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
    FeatureCustomerServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so a repeated unbind fails the null check just above.
    this.target = null;

    target.tvCusphone = null;

    // Listeners are removed so the kept views no longer call back into the activity.
    viewRelCusphone.setOnClickListener(null);
    viewRelCusphone = null;

    viewTvCusservice.setOnClickListener(null);
    viewTvCusservice = null;
  }
}
