/*
 * Connects the search activity's fields to views found by id under a root view. Clicks on the
 * clear, search and back views are routed to the activity's onClick through
 * DebouncingOnClickListener. unbind reverses every assignment and listener, and it can run only
 * once per instance.
 */
package com.pellatia.lanbedor.account.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.widget.AccountSearchTopLayout;

public class AccountCarBrandSearchActivity_ViewBinding implements Unbinder {
  private AccountCarBrandSearchActivity target;

  private View clearView;
  private View searchBtnView;
  private View backView;

  @UiThread
  public AccountCarBrandSearchActivity_ViewBinding(AccountCarBrandSearchActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountCarBrandSearchActivity_ViewBinding(final AccountCarBrandSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout change shows up at bind time.
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.carbrand_search_edit, "field 'searchEdit'", AccountSearchTopLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.carbrand_search_recycler, "field 'recycler'", RecyclerView.class);
    // The clear view is both the clearHistory field and a click target. It is also kept in
    // clearView so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.carbrand_search_clear, "field 'clearHistory' and method 'onClick'");
    target.clearHistory = Utils.castView(view, R.id.carbrand_search_clear, "field 'clearHistory'", TextView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.carbrand_search_emptyview, "field 'emptyView'", LinearLayout.class);
    target.searchTop = Utils.findRequiredViewAsType(source, R.id.carbrand_search_top, "field 'searchTop'", LinearLayout.class);
    target.noRecord = Utils.findRequiredViewAsType(source, R.id.no_record, "field 'noRecord'", TextView.class);
    // The search and back views have no activity field. They are kept only in private fields so
    // that unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.carbrand_search_btn, "method 'onClick'");
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.carbrand_search_back, "method 'onClick'");
    backView = view;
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
    // target is cleared before anything else, so a second unbind call hits the exception instead
    // of clearing the fields twice.
    AccountCarBrandSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;
    target.recycler = null;
    target.clearHistory = null;
    target.emptyView = null;
    target.searchTop = null;
    target.noRecord = null;

    clearView.setOnClickListener(null);
    clearView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
