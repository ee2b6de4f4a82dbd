/*
 * Binds the guide screen's pager, indicator and read button to the activity's fields and routes
 * button taps to onViewClicked; unbind reverses all of it. Binding happens in the constructor, so
 * the views must already exist under source. unbind may run only once.
 */
package com.pellatia.lanbedor.account.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pellatia.lanbedor.account.R;

/**
 * Written in the style of the generated bindings (no annotation processor runs): sets the view
 * fields and click handlers on bind and clears them in unbind.
 */
public class AccountGuideActivity_ViewBinding implements Unbinder {
  private AccountGuideActivity target;

  private View view_btn_readgo;

  @UiThread
  public AccountGuideActivity_ViewBinding(AccountGuideActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountGuideActivity_ViewBinding(final AccountGuideActivity target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.noticeIndicator = Utils.findRequiredViewAsType(source, R.id.noticeIndicator, "field 'noticeIndicator'", LinearLayout.class);
    // Required lookup: a missing view throws at bind time, with the field and method named in the
    // message.
    view = Utils.findRequiredView(source, R.id.btn_readgo, "field 'btnReadgo' and method 'onViewClicked'");
    target.btnReadgo = Utils.castView(view, R.id.btn_readgo, "field 'btnReadgo'", TextView.class);
    view_btn_readgo = view;
    // The debouncing listener ignores a rapid repeat tap, so a double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountGuideActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.btnReadgo = null;
    target.noticeIndicator = null;

    // The listener is removed so the button no longer refers to the activity.
    view_btn_readgo.setOnClickListener(null);
    view_btn_readgo = null;
  }
}
