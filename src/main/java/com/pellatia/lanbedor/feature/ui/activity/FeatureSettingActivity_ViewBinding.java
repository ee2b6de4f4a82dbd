/*
 * Finds the settings screen's list and top bar in a root view and stores them in the activity's
 * fields. It also routes the exit button's clicks to the activity's onClick. unbind undoes both
 * and may run just once per binding.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatia.lanbedor.feature.R;
import com.pellatia.library.widget.TopLayout;

/**
 * Binds the settings list and top bar, and the exit button to onClick.
 */
public class FeatureSettingActivity_ViewBinding implements Unbinder {
  private FeatureSettingActivity target;

  private View viewTvExit;

  @UiThread
  public FeatureSettingActivity_ViewBinding(FeatureSettingActivity target) {
    // Searches from the window's decor view, so this must run after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureSettingActivity_ViewBinding(final FeatureSettingActivity target, View source) {
    this.target = target;

    View view;
    target.listview = Utils.findRequiredViewAsType(source, R.id.setting_listview, "field 'listview'", ListView.class);
    target.settingTop = Utils.findRequiredViewAsType(source, R.id.setting_top, "field 'settingTop'", TopLayout.class);
    // Kept only here, not on the activity, so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onClick'");
    viewTvExit = view;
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
    FeatureSettingActivity target = this.target;
    // A second unbind throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.settingTop = null;

    viewTvExit.setOnClickListener(null);
    viewTvExit = null;
  }
}
