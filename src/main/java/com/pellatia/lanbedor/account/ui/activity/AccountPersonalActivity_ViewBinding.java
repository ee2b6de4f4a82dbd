/*
 * Binds the four view fields of the personal account screen to views found under a root view, and
 * clears them again on unbind. The one-argument constructor uses the activity's decor view as that
 * root. Each lookup is required, so a missing id or a view of the wrong type fails while the
 * binding is being built. unbind can succeed only once per binding.
 */
package com.pellatia.lanbedor.account.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.pellatia.lanbedor.account.R;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;

/**
 * Written in the style of the generated bindings (no annotation processor runs): sets the view
 * fields and click handlers on bind and clears them in unbind.
 */
public class AccountPersonalActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks this binding as cleared.
   */
  private AccountPersonalActivity target;

  @UiThread
  public AccountPersonalActivity_ViewBinding(AccountPersonalActivity target) {
    // Searches the whole window, so the layout has to be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountPersonalActivity_ViewBinding(final AccountPersonalActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.infoTop = Utils.findRequiredViewAsType(source, R.id.infoTop, "field 'infoTop'", TopLayout.class);
    target.networkLayout = Utils.findRequiredViewAsType(source, R.id.networkLayout, "field 'networkLayout'", NetworkLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountPersonalActivity target = this.target;
    // A second unbind call throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding counts as cleared even if the steps
    // below are reached only once.
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbind.
    target.mTabLayout = null;
    target.mViewPager = null;
    target.infoTop = null;
    target.networkLayout = null;
  }
}
