/*
 * Binds AccountNotApprovedActivity's annotated fields to views inside a source view and sends
 * clicks on audit_fix to onViewClicked. unbind reverses both steps. The one-argument constructor
 * uses the activity window's decor view as the source, so the activity must already have its
 * content set. Every lookup is required: a missing id or a view of the wrong type fails with an
 * exception that names the field. unbind may run only once, because it clears target before
 * releasing anything.
 */
package com.pellatia.lanbedor.account.ui.activity.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.account.R;

public class AccountNotApprovedActivity_ViewBinding implements Unbinder {
  private AccountNotApprovedActivity target;

  private View auditFixView;

  @UiThread
  public AccountNotApprovedActivity_ViewBinding(AccountNotApprovedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountNotApprovedActivity_ViewBinding(final AccountNotApprovedActivity target,
                                                View source) {
    this.target = target;

    View view;
    target.mAuditState = Utils.findRequiredViewAsType(source, R.id.audit_state, "field 'mAuditState'", TextView.class);
    target.mAuditReason = Utils.findRequiredViewAsType(source, R.id.audit_reason, "field 'mAuditReason'", TextView.class);
    // One lookup serves both the field and the click method, so the error text names both in case
    // the view is absent.
    view = Utils.findRequiredView(source, R.id.audit_fix, "field 'mAuditFix' and method 'onViewClicked'");
    target.mAuditFix = Utils.castView(view, R.id.audit_fix, "field 'mAuditFix'", TextView.class);
    // The view is kept here because unbind clears the activity's field before it removes this
    // listener.
    auditFixView = view;
    // ButterKnife's debouncing listener ignores quick repeat clicks, so a double tap does not
    // start the info screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLayoutAuditFail = Utils.findRequiredViewAsType(source, R.id.layout_audit_fail, "field 'mLayoutAuditFail'", LinearLayout.class);
    target.mCompleteTop = Utils.findRequiredViewAsType(source, R.id.complete_top, "field 'mCompleteTop'", TopLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountNotApprovedActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAuditState = null;
    target.mAuditReason = null;
    target.mAuditFix = null;
    target.mLayoutAuditFail = null;
    target.mCompleteTop = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    auditFixView.setOnClickListener(null);
    auditFixView = null;
  }
}
