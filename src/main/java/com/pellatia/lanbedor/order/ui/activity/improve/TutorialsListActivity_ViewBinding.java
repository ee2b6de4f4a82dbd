/*
 * Connects TutorialsListActivity to its top bar: the constructor finds base_toplayout under the
 * given root, casts it to TopLayout and stores it in mTotorialsTopLayout, and unbind clears that
 * field again.
 */
package com.pellatia.lanbedor.order.ui.activity.improve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.order.R;

public class TutorialsListActivity_ViewBinding implements Unbinder {
  private TutorialsListActivity target;

  @UiThread
  public TutorialsListActivity_ViewBinding(TutorialsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TutorialsListActivity_ViewBinding(TutorialsListActivity target, View source) {
    this.target = target;

    // A missing or wrongly typed view fails here, and the message names the field that needed it.
    target.mTotorialsTopLayout = Utils.findRequiredViewAsType(source, R.id.base_toplayout, "field 'mTotorialsTopLayout'", TopLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorialsListActivity target = this.target;
    // Calling unbind twice throws instead of quietly passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTotorialsTopLayout = null;
  }
}
