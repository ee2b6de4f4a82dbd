/*
 * Binds ten views of the payment-success layout into FeatureContractPaySucActivity's fields and
 * sends clicks on the confirm view to the activity's no-argument onClick. unbind clears those
 * fields, detaches the confirm listener, and throws if it is called twice.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatia.lanbedor.feature.R;

public class FeatureContractPaySucActivity_ViewBinding implements Unbinder {
  private FeatureContractPaySucActivity target;

  /**
   * This field holds the confirm view only so unbind can remove its listener.
   */
  private View confirmClick;

  @UiThread
  public FeatureContractPaySucActivity_ViewBinding(FeatureContractPaySucActivity target) {
    // The default search root is the window's decor view, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureContractPaySucActivity_ViewBinding(final FeatureContractPaySucActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.mPayAddress = Utils.findRequiredViewAsType(source, R.id.tv_pay_address, "field 'mPayAddress'", TextView.class);
    target.mPayTimer = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mPayTimer'", TextView.class);
    target.tvIncreaseNumber = Utils.findRequiredViewAsType(source, R.id.tv_increase_number, "field 'tvIncreaseNumber'", TextView.class);
    target.llInitContainer = Utils.findRequiredViewAsType(source, R.id.ll_init_container, "field 'llInitContainer'", LinearLayout.class);
    target.llRecommendContainer = Utils.findRequiredViewAsType(source, R.id.ll_recommend_container, "field 'llRecommendContainer'", RelativeLayout.class);
    target.introduce_number = Utils.findRequiredViewAsType(source, R.id.tv_introduce_person_number, "field 'introduce_number'", TextView.class);
    target.recommendTip = Utils.findRequiredViewAsType(source, R.id.tv_recommend_tip, "field 'recommendTip'", TextView.class);
    target.recommendPhone = Utils.findRequiredViewAsType(source, R.id.tv_recommend_phone, "field 'recommendPhone'", TextView.class);
    target.topBack = Utils.findRequiredViewAsType(source, R.id.top_back, "field 'topBack'", ImageButton.class);
    // The confirm view is not stored on the activity, so its only link to this binding is this
    // listener.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    confirmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is ignored, because the activity's onClick takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeatureContractPaySucActivity target = this.target;
    // Clearing this.target first makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNumber = null;
    target.mPayAddress = null;
    target.mPayTimer = null;
    target.tvIncreaseNumber = null;
    target.llInitContainer = null;
    target.llRecommendContainer = null;
    target.introduce_number = null;
    target.recommendTip = null;
    target.recommendPhone = null;
    target.topBack = null;

    // Detaching the listener drops its reference to the released activity.
    confirmClick.setOnClickListener(null);
    confirmClick = null;
  }
}
