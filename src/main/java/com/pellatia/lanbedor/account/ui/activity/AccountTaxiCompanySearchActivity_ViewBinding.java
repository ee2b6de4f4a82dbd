/*
 * Binds the taxi-company search screen's views from its layout into the activity's fields and
 * sends clicks on three views (clear, back and search button) to the activity's single onClick
 * method. The constructor looks up each required view under the given root and keeps the clickable
 * views in its own fields. unbind later uses those fields to detach the listeners. unbind must run
 * at most once, after which the activity's view fields are null again.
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

public class AccountTaxiCompanySearchActivity_ViewBinding implements Unbinder {
  private AccountTaxiCompanySearchActivity target;

  private View centerSearchClearView;
  private View serviceCenterSearchBackView;
  private View centerSearchBtnView;

  @UiThread
  public AccountTaxiCompanySearchActivity_ViewBinding(AccountTaxiCompanySearchActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountTaxiCompanySearchActivity_ViewBinding(final AccountTaxiCompanySearchActivity target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife throws at bind time if a required id is missing or the view is not of the
    // requested type, so layout changes surface immediately rather than as a later null field.
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.service_center_search_edit, "field 'searchEdit'", AccountSearchTopLayout.class);
    target.searchRecycler = Utils.findRequiredViewAsType(source, R.id.service_center_search_recycler, "field 'searchRecycler'", RecyclerView.class);
    target.searchTop = Utils.findRequiredViewAsType(source, R.id.service_center_search_top, "field 'searchTop'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.service_center_search_emptyview, "field 'emptyView'", LinearLayout.class);
    target.noRecord = Utils.findRequiredViewAsType(source, R.id.no_record, "field 'noRecord'", TextView.class);
    target.historySearchRecycler = Utils.findRequiredViewAsType(source, R.id.history_center_search_recycler, "field 'historySearchRecycler'", RecyclerView.class);
    // The raw view is kept as well as the cast field, because the listener and the later unbind
    // work on the plain view.
    view = Utils.findRequiredView(source, R.id.center_search_clear, "field 'centerSearchClear' and method 'onClick'");
    target.centerSearchClear = Utils.castView(view, R.id.center_search_clear, "field 'centerSearchClear'", TextView.class);
    centerSearchClearView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap reaches the
    // activity's onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view has no field in the activity; this reference is held only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.service_center_search_back, "method 'onClick'");
    serviceCenterSearchBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_search_btn, "method 'onClick'");
    centerSearchBtnView = view;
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
    AccountTaxiCompanySearchActivity target = this.target;
    // A second unbind fails here instead of silently repeating, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;
    target.searchRecycler = null;
    target.searchTop = null;
    target.emptyView = null;
    target.noRecord = null;
    target.historySearchRecycler = null;
    target.centerSearchClear = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous classes after unbinding.
    centerSearchClearView.setOnClickListener(null);
    centerSearchClearView = null;
    serviceCenterSearchBackView.setOnClickListener(null);
    serviceCenterSearchBackView = null;
    centerSearchBtnView.setOnClickListener(null);
    centerSearchBtnView = null;
  }
}
