/*
 * Binds the wallet activity's views by looking up each required id in a source view, casting it to
 * the expected type, and storing it in the activity's fields. unbind later sets those fields back
 * to null. The one-argument constructor uses the window's decor view as the source, so it has to
 * run after the activity's content view is set; before that, the lookups fail.
 */
package com.pellatia.lanbedor.feature.ui.improve.wallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellatia.library.widget.StatusLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;

public class FeatureImproveWalletActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; null afterwards marks the bindings as cleared.
   */
  private FeatureImproveWalletActivity target;

  @UiThread
  public FeatureImproveWalletActivity_ViewBinding(FeatureImproveWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureImproveWalletActivity_ViewBinding(FeatureImproveWalletActivity target, View source
  ) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, and the quoted field
    // name appears in that error message.
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.wallet_top, "field 'mTopLayout'"
        , TopLayout.class);
    target.mTvMyMonery = Utils.findRequiredViewAsType(source, R.id.tv_my_monery, "field 'mTvMyMonery'"
        , TextView.class);
    target.mTvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'mTvCash'", TextView.class);
    target.mTvCashTips = Utils.findRequiredViewAsType(source, R.id.tv_cash_tips, "field 'mTvCashTips'"
        , TextView.class);
    target.mWalletMenuRecycleView = Utils.findRequiredViewAsType(source, R.id.wallet_menu_recycleview, "field 'mWalletMenuRecycleView'", RecyclerView.class);
    target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'mStatusLayout'"
        , StatusLayout.class);
    target.mTvHeaderMoneryTitle = Utils.findRequiredViewAsType(source, R.id.tv_my_monery_title, "field 'mTvHeaderMoneryTitle'"
        , TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureImproveWalletActivity target = this.target;
    // A second unbind finds the target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopLayout = null;
    target.mTvMyMonery = null;
    target.mTvCash = null;
    target.mTvCashTips = null;
    target.mWalletMenuRecycleView = null;
    target.mStatusLayout = null;
    target.mTvHeaderMoneryTitle = null;
  }
}
