/*
 * Binds IMDetailAmapActivity's two text views and the centre button's click handler to views found
 * under a root view, and undoes this in unbind. The one-argument constructor uses the activity's
 * window decor view as that root. Each required lookup throws if its id is missing, naming the
 * field or method in the message.
 */
package com.pellatia.lanbedor.order.ui.activity.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatia.lanbedor.order.R;

public class IMDetailAmapActivity_ViewBinding implements Unbinder {
  private IMDetailAmapActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View view2131493129;

  @UiThread
  public IMDetailAmapActivity_ViewBinding(IMDetailAmapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMDetailAmapActivity_ViewBinding(final IMDetailAmapActivity target, View source) {
    this.target = target;

    View view;
    target.tvDetailsAddress = Utils.findRequiredViewAsType(source, R.id.tv_details_address, "field 'tvDetailsAddress'", TextView.class);
    target.tvDetailsArea = Utils.findRequiredViewAsType(source, R.id.tv_details_area, "field 'tvDetailsArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_movecenter, "method 'onClick'");
    view2131493129 = view;
    // This listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IMDetailAmapActivity target = this.target;
    // unbind works only once, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDetailsAddress = null;
    target.tvDetailsArea = null;

    // Removing the listener releases the reference that the anonymous listener holds to the
    // activity.
    view2131493129.setOnClickListener(null);
    view2131493129 = null;
  }
}
