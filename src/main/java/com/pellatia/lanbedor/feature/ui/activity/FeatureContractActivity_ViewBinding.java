/*
 * Binds the views of a FeatureContractActivity layout into the activity's fields and sends clicks
 * on six of those views to the activity's single onClick(View), then undoes all of it in unbind.
 * The constructor looks up each required id inside the source view, casts it and stores it on the
 * target. Views that take clicks are also kept in private fields so that unbind can detach their
 * listeners. unbind may run only once per binding, and the target's fields are null after it.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;

public class FeatureContractActivity_ViewBinding implements Unbinder {
  private FeatureContractActivity target;

  /**
   * Each of these click fields holds a view that has a listener, kept only so unbind can remove
   * that listener again.
   */
  private View moreViewClick;

  private View payViewClick;

  private View ruleViewClick;

  private View activityContainerClick;

  private View agreementTxtClick;

  private View participateClick;

  @UiThread
  public FeatureContractActivity_ViewBinding(FeatureContractActivity target) {
    // By default the search root is the window's decor view, so ids are found anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureContractActivity_ViewBinding(final FeatureContractActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws if the id is absent or the view has another
    // type, and its message names the field from the description string.
    target.networkLayout = Utils.findRequiredViewAsType(source, R.id.network_layout, "field 'networkLayout'", NetworkLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.contract_top, "field 'topLayout'", TopLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.contract_name, "field 'name'", TextView.class);
    target.nameId = Utils.findRequiredViewAsType(source, R.id.contract_id, "field 'nameId'", TextView.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.contract_head, "field 'headView'", ImageView.class);
    // Finding and casting are separate steps here because the same view both fills a field and
    // gets a click listener.
    view = Utils.findRequiredView(source, R.id.contract_more, "field 'moreView' and method 'onClick'");
    target.moreView = Utils.castView(view, R.id.contract_more, "field 'moreView'", TextView.class);
    moreViewClick = view;
    // Butter Knife's DebouncingOnClickListener drops repeat clicks that arrive in quick succession
    // before passing one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onClick(View), so the activity must tell the views apart
        // by p0's id.
        target.onClick(p0);
      }
    });
    target.oneView = Utils.findRequiredViewAsType(source, R.id.contract_one, "field 'oneView'", TextView.class);
    target.twoView = Utils.findRequiredViewAsType(source, R.id.contract_two, "field 'twoView'", TextView.class);
    target.agreementView = Utils.findRequiredViewAsType(source, R.id.contract_agreement_cb, "field 'agreementView'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.contract_pay, "field 'payView' and method 'onClick'");
    target.payView = Utils.castView(view, R.id.contract_pay, "field 'payView'", TextView.class);
    payViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contract_rule, "field 'ruleView' and method 'onClick'");
    target.ruleView = Utils.castView(view, R.id.contract_rule, "field 'ruleView'", TextView.class);
    ruleViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_activity_container, "field 'activity_container' and method 'onClick'");
    target.activity_container = Utils.castView(view, R.id.rl_activity_container, "field 'activity_container'", RelativeLayout.class);
    activityContainerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.contract_recycler_list = Utils.findRequiredViewAsType(source, R.id.contract_recycler_list, "field 'contract_recycler_list'", RecyclerView.class);
    // The agreement text and the participate view only take clicks and are not stored on the
    // target.
    view = Utils.findRequiredView(source, R.id.contract_agreement_txt, "method 'onClick'");
    agreementTxtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_participate, "method 'onClick'");
    participateClick = view;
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
    FeatureContractActivity target = this.target;
    // Clearing this.target first makes any later call fail here instead of touching a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.networkLayout = null;
    target.topLayout = null;
    target.name = null;
    target.nameId = null;
    target.headView = null;
    target.moreView = null;
    target.oneView = null;
    target.twoView = null;
    target.agreementView = null;
    target.payView = null;
    target.ruleView = null;
    target.activity_container = null;
    target.contract_recycler_list = null;

    // Removing the listeners drops their references to the target, and nulling the fields releases
    // the views.
    moreViewClick.setOnClickListener(null);
    moreViewClick = null;
    payViewClick.setOnClickListener(null);
    payViewClick = null;
    ruleViewClick.setOnClickListener(null);
    ruleViewClick = null;
    activityContainerClick.setOnClickListener(null);
    activityContainerClick = null;
    agreementTxtClick.setOnClickListener(null);
    agreementTxtClick = null;
    participateClick.setOnClickListener(null);
    participateClick = null;
  }
}
