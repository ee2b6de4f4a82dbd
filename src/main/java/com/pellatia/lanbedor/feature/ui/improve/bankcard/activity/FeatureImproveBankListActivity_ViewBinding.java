/*
 * Binds the bank-list screen's views into the activity's fields and sends taps on the add/change
 * button to addOrChangeBankClick. The constructor looks up each required view under the source
 * root, failing if one is missing or of the wrong type. unbind may run only once; it clears the
 * fields and removes the click listener from the saved button view.
 */
package com.pellatia.lanbedor.feature.ui.improve.bankcard.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;

/**
 * 银行卡绑定(新)【银行卡列表】
 */

public class FeatureImproveBankListActivity_ViewBinding implements Unbinder {
  private FeatureImproveBankListActivity target;

  /**
   * Kept so unbind can remove its click listener after the field has been nulled.
   */
  private View addBankView;

  @UiThread
  public FeatureImproveBankListActivity_ViewBinding(FeatureImproveBankListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureImproveBankListActivity_ViewBinding(final FeatureImproveBankListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mNetworkLayout = Utils.findRequiredViewAsType(source, R.id.network_layout, "field 'mNetworkLayout'", NetworkLayout.class);
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.balance_top, "field 'mTopLayout'", TopLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_bank, "field 'mTvAddBank' and method 'addOrChangeBankClick'");
    target.mTvAddBank = Utils.castView(view, R.id.tv_add_bank, "field 'mTvAddBank'", TextView.class);
    addBankView = view;
    // Debounced: a click arriving while an earlier one is still pending dispatch is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOrChangeBankClick(p0);
      }
    });
    target.mIvBankIcon = Utils.findRequiredViewAsType(source, R.id.iv_bank_icon, "field 'mIvBankIcon'", ImageView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_number, "field 'mTvBankNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureImproveBankListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind call throws at the guard above.
    this.target = null;

    target.mNetworkLayout = null;
    target.mTopLayout = null;
    target.mTvAddBank = null;
    target.mIvBankIcon = null;
    target.mTvBankName = null;
    target.mTvBankNumber = null;

    addBankView.setOnClickListener(null);
    addBankView = null;
  }
}
