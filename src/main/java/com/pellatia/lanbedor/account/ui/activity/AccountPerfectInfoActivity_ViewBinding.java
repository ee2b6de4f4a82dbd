/*
 * Binds views of an AccountPerfectInfoActivity: the constructor resolves each required view id
 * under a root view into the activity's fields. It attaches click listeners that all call the
 * activity's single onClick, and three text watchers that each call their own change handler. A
 * kept reference to every listened view lets unbind, which must run after construction and only
 * once, null the activity's fields and then detach each listener. The service-station tip icon
 * gets a click listener but no activity field.
 */
package com.pellatia.lanbedor.account.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.widget.AccountCircleView;
import com.pellatia.lanbedor.account.widget.AccountCustomEditText;
import com.pellatia.lanbedor.account.widget.AccountCustomTextView;
import com.pellatia.lanbedor.account.widget.AccountProgressImageView;

public class AccountPerfectInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, where null marks the bindings as already cleared.
   */
  private AccountPerfectInfoActivity target;

  /**
   * Views that get listeners, kept apart from the activity's fields so unbind can detach listeners
   * after those fields are nulled. Views bound without a listener, such as the layouts and arrows,
   * have no entry here.
   */
  private View cardinfoDrivercardView;
  private View cardinfoTravelcardView;
  private View cardinfoGroupphotoView;
  private View baseinfoHeadView;
  private View baseinfoGetcarddateView;
  private View baseinfoCarplateView;
  private View baseinfoCarbrandView;
  private View baseinfoCarcolorView;
  private View baseinfoCarnumberView;
  private View baseinfoServiceStationView;
  private View cardinfoWordcardView;
  private View baseinfoIdnumberView;
  /**
   * Each watcher is kept next to its view because removeTextChangedListener needs the same
   * instance that was added.
   */
  private TextWatcher baseinfoIdnumberTextWatcher;
  private View baseinfoNameView;
  private TextWatcher baseinfoNameTextWatcher;
  private View perfectinfoTaxiView;
  private View perfectinfoWorkcardidView;
  private TextWatcher perfectinfoWorkcardidTextWatcher;
  private View perfectinfoNextView;
  private View cardinfoSubmitView;
  private View ivServiceStationTipView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * first or the required lookups throw.
   */
  @UiThread
  public AccountPerfectInfoActivity_ViewBinding(AccountPerfectInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the order below, and the first missing id or mismatched type throws. Fields
   * assigned before that point stay set on the activity.
   */
  @UiThread
  public AccountPerfectInfoActivity_ViewBinding(final AccountPerfectInfoActivity target, View source) {
    this.target = target;

    View view;
    // Views with no listener use findRequiredViewAsType, which finds and casts in one call and
    // keeps no reference here.
    target.top = Utils.findRequiredViewAsType(source, R.id.perfectinfo_top, "field 'top'", TopLayout.class);
    // Cast to AccountProgressImageView; any other view type under this id fails with the field
    // name in the message.
    view = Utils.findRequiredView(source, R.id.cardinfo_drivercard, "field 'drivercardImg' and method 'onClick'");
    target.drivercardImg = Utils.castView(view, R.id.cardinfo_drivercard, "field 'drivercardImg'", AccountProgressImageView.class);
    cardinfoDrivercardView = view;
    // After a click, clicks on any debounced view are dropped until a re-enable posted to the main
    // thread has run, so a quick double tap reaches onClick once.
    cardinfoDrivercardView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardinfo_travelcard, "field 'travelcardImg' and method 'onClick'");
    target.travelcardImg = Utils.castView(view, R.id.cardinfo_travelcard, "field 'travelcardImg'", AccountProgressImageView.class);
    cardinfoTravelcardView = view;
    cardinfoTravelcardView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardinfo_groupphoto, "field 'groupphotoImg' and method 'onClick'");
    target.groupphotoImg = Utils.castView(view, R.id.cardinfo_groupphoto, "field 'groupphotoImg'", AccountProgressImageView.class);
    cardinfoGroupphotoView = view;
    cardinfoGroupphotoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.stepView = Utils.findRequiredViewAsType(source, R.id.perfectinfo_step, "field 'stepView'", RecyclerView.class);
    // Every click listener in this binding calls the same onClick, so the activity must branch on
    // the view it receives.
    view = Utils.findRequiredView(source, R.id.baseinfo_head, "field 'headImg' and method 'onClick'");
    target.headImg = Utils.castView(view, R.id.baseinfo_head, "field 'headImg'", AccountProgressImageView.class);
    baseinfoHeadView = view;
    baseinfoHeadView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.baseinfo_getcarddate, "field 'getCardDateView' and method 'onClick'");
    target.getCardDateView = Utils.castView(view, R.id.baseinfo_getcarddate, "field 'getCardDateView'", AccountCustomTextView.class);
    baseinfoGetcarddateView = view;
    baseinfoGetcarddateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The arrow is stored as a plain View, so no cast is made here.
    target.getCardDateArrow = Utils.findRequiredView(source, R.id.baseinfo_getcarddate_arrow, "field 'getCardDateArrow'");
    view = Utils.findRequiredView(source, R.id.baseinfo_carplate, "field 'carPlate' and method 'onClick'");
    target.carPlate = Utils.castView(view, R.id.baseinfo_carplate, "field 'carPlate'", AccountCustomTextView.class);
    baseinfoCarplateView = view;
    baseinfoCarplateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.baseinfo_carbrand, "field 'carBrandView' and method 'onClick'");
    target.carBrandView = Utils.castView(view, R.id.baseinfo_carbrand, "field 'carBrandView'", AccountCustomTextView.class);
    baseinfoCarbrandView = view;
    baseinfoCarbrandView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.baseinfo_carcolor, "field 'carColorView' and method 'onClick'");
    target.carColorView = Utils.castView(view, R.id.baseinfo_carcolor, "field 'carColorView'", AccountCustomTextView.class);
    baseinfoCarcolorView = view;
    baseinfoCarcolorView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.carColorDisplay = Utils.findRequiredViewAsType(source, R.id.baseinfo_carcolor_display, "field 'carColorDisplay'", AccountCircleView.class);
    view = Utils.findRequiredView(source, R.id.baseinfo_carnumber, "field 'carPlateNumber' and method 'onClick'");
    target.carPlateNumber = Utils.castView(view, R.id.baseinfo_carnumber, "field 'carPlateNumber'", AccountCustomTextView.class);
    baseinfoCarnumberView = view;
    baseinfoCarnumberView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.baseinfo_service_station, "field 'serviceStationView' and method 'onClick'");
    target.serviceStationView = Utils.castView(view, R.id.baseinfo_service_station, "field 'serviceStationView'", AccountCustomTextView.class);
    baseinfoServiceStationView = view;
    baseinfoServiceStationView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.serviceStationViewArrow = Utils.findRequiredView(source, R.id.baseinfo_service_station_arrow, "field 'serviceStationViewArrow'");
    // These containers are cast to LinearLayout or RelativeLayout as written; a different
    // container type under any of these ids fails the cast.
    target.baseInfo = Utils.findRequiredViewAsType(source, R.id.perfectinfo_baseinfo, "field 'baseInfo'", LinearLayout.class);
    target.cardInfo = Utils.findRequiredViewAsType(source, R.id.perfectinfo_cardinfo, "field 'cardInfo'", LinearLayout.class);
    target.carBrandLayout = Utils.findRequiredViewAsType(source, R.id.baseinfo_carbrand_layout, "field 'carBrandLayout'", RelativeLayout.class);
    target.carColorLayout = Utils.findRequiredViewAsType(source, R.id.baseinfo_carcolor_layout, "field 'carColorLayout'", RelativeLayout.class);
    target.serviceStationLayout = Utils.findRequiredViewAsType(source, R.id.baseinfo_service_station_layout, "field 'serviceStationLayout'", RelativeLayout.class);
    target.taxiLayout = Utils.findRequiredViewAsType(source, R.id.baseinfo_taxi_layout, "field 'taxiLayout'", RelativeLayout.class);
    target.workCardIdLayout = Utils.findRequiredViewAsType(source, R.id.perfectinfo_workcardid_layout, "field 'workCardIdLayout'", RelativeLayout.class);
    target.wordCardLayout = Utils.findRequiredViewAsType(source, R.id.cardinfo_wordcard_layout, "field 'wordCardLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cardinfo_wordcard, "field 'wordCardImg' and method 'onClick'");
    target.wordCardImg = Utils.castView(view, R.id.cardinfo_wordcard, "field 'wordCardImg'", AccountProgressImageView.class);
    cardinfoWordcardView = view;
    cardinfoWordcardView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each edit field has its own watcher and handler, so the activity learns which field changed
    // from the method called, not from an argument.
    view = Utils.findRequiredView(source, R.id.baseinfo_idnumber, "field 'idNumberView' and method 'onIdNumberTextChanged'");
    target.idNumberView = Utils.castView(view, R.id.baseinfo_idnumber, "field 'idNumberView'", AccountCustomEditText.class);
    baseinfoIdnumberView = view;
    // Only onTextChanged forwards, with the text, the start of the change, the characters replaced
    // and the characters inserted. For example, typing one digit after "12" gives start 2, before
    // 0, count 1.
    baseinfoIdnumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        target.onIdNumberTextChanged(p1, p2, p3, p4);
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
      }
    };
    ((TextView) view).addTextChangedListener(baseinfoIdnumberTextWatcher);
    view = Utils.findRequiredView(source, R.id.baseinfo_name, "field 'nameView' and method 'onNameTextChanged'");
    target.nameView = Utils.castView(view, R.id.baseinfo_name, "field 'nameView'", AccountCustomEditText.class);
    baseinfoNameView = view;
    baseinfoNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        target.onNameTextChanged(p1, p2, p3, p4);
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
      }
    };
    ((TextView) view).addTextChangedListener(baseinfoNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.perfectinfo_taxi, "field 'taxiView' and method 'onClick'");
    target.taxiView = Utils.castView(view, R.id.perfectinfo_taxi, "field 'taxiView'", AccountCustomTextView.class);
    perfectinfoTaxiView = view;
    perfectinfoTaxiView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.taxiViewArrow = Utils.findRequiredView(source, R.id.perfectinfo_taxi_arrow, "field 'taxiViewArrow'");
    // The same watcher pattern, routed to onWorkCardTextChanged.
    view = Utils.findRequiredView(source, R.id.perfectinfo_workcardid, "field 'workCardIdView' and method 'onWorkCardTextChanged'");
    target.workCardIdView = Utils.castView(view, R.id.perfectinfo_workcardid, "field 'workCardIdView'", AccountCustomEditText.class);
    perfectinfoWorkcardidView = view;
    perfectinfoWorkcardidTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        target.onWorkCardTextChanged(p1, p2, p3, p4);
      }

      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void afterTextChanged(Editable p1) {
      }
    };
    ((TextView) view).addTextChangedListener(perfectinfoWorkcardidTextWatcher);
    // Stored as a plain View with no listener and no cast.
    target.space2 = Utils.findRequiredView(source, R.id.baseinfo_space2, "field 'space2'");
    view = Utils.findRequiredView(source, R.id.perfectinfo_next, "field 'next' and method 'onClick'");
    target.next = Utils.castView(view, R.id.perfectinfo_next, "field 'next'", TextView.class);
    perfectinfoNextView = view;
    perfectinfoNextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardinfo_submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.cardinfo_submit, "field 'submit'", TextView.class);
    cardinfoSubmitView = view;
    cardinfoSubmitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutContent = Utils.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.networkLayout = Utils.findRequiredViewAsType(source, R.id.network_layout, "field 'networkLayout'", NetworkLayout.class);
    // The description names only a method, so this view is found but neither cast nor stored on
    // the activity. The reference kept below is unbind's only handle on it.
    view = Utils.findRequiredView(source, R.id.iv_service_station_tip, "method 'onClick'");
    ivServiceStationTipView = view;
    ivServiceStationTipView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws if called twice; otherwise it clears the activity's fields, then detaches every
   * listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    AccountPerfectInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else so a repeated call fails at the check above.
    this.target = null;

    // Clearing these drops the activity's view references but does not stop callbacks; the
    // listener removals below do that.
    target.top = null;
    target.drivercardImg = null;
    target.travelcardImg = null;
    target.groupphotoImg = null;
    target.stepView = null;
    target.headImg = null;
    target.getCardDateView = null;
    target.getCardDateArrow = null;
    target.carPlate = null;
    target.carBrandView = null;
    target.carColorView = null;
    target.carColorDisplay = null;
    target.carPlateNumber = null;
    target.serviceStationView = null;
    target.serviceStationViewArrow = null;
    target.baseInfo = null;
    target.cardInfo = null;
    target.carBrandLayout = null;
    target.carColorLayout = null;
    target.serviceStationLayout = null;
    target.taxiLayout = null;
    target.workCardIdLayout = null;
    target.wordCardLayout = null;
    target.wordCardImg = null;
    target.idNumberView = null;
    target.nameView = null;
    target.taxiView = null;
    target.taxiViewArrow = null;
    target.workCardIdView = null;
    target.space2 = null;
    target.next = null;
    target.submit = null;
    target.layoutContent = null;
    target.networkLayout = null;

    // The anonymous listeners capture the activity, so each one is removed to stop a view that
    // outlives the activity from keeping it reachable or calling into it.
    cardinfoDrivercardView.setOnClickListener(null);
    cardinfoDrivercardView = null;
    cardinfoTravelcardView.setOnClickListener(null);
    cardinfoTravelcardView = null;
    cardinfoGroupphotoView.setOnClickListener(null);
    cardinfoGroupphotoView = null;
    baseinfoHeadView.setOnClickListener(null);
    baseinfoHeadView = null;
    baseinfoGetcarddateView.setOnClickListener(null);
    baseinfoGetcarddateView = null;
    baseinfoCarplateView.setOnClickListener(null);
    baseinfoCarplateView = null;
    baseinfoCarbrandView.setOnClickListener(null);
    baseinfoCarbrandView = null;
    baseinfoCarcolorView.setOnClickListener(null);
    baseinfoCarcolorView = null;
    baseinfoCarnumberView.setOnClickListener(null);
    baseinfoCarnumberView = null;
    baseinfoServiceStationView.setOnClickListener(null);
    baseinfoServiceStationView = null;
    cardinfoWordcardView.setOnClickListener(null);
    cardinfoWordcardView = null;
    ((TextView) baseinfoIdnumberView).removeTextChangedListener(baseinfoIdnumberTextWatcher);
    // Nulled only after the removal above, which needed this same instance.
    baseinfoIdnumberTextWatcher = null;
    baseinfoIdnumberView = null;
    ((TextView) baseinfoNameView).removeTextChangedListener(baseinfoNameTextWatcher);
    baseinfoNameTextWatcher = null;
    baseinfoNameView = null;
    perfectinfoTaxiView.setOnClickListener(null);
    perfectinfoTaxiView = null;
    ((TextView) perfectinfoWorkcardidView).removeTextChangedListener(perfectinfoWorkcardidTextWatcher);
    perfectinfoWorkcardidTextWatcher = null;
    perfectinfoWorkcardidView = null;
    perfectinfoNextView.setOnClickListener(null);
    perfectinfoNextView = null;
    cardinfoSubmitView.setOnClickListener(null);
    cardinfoSubmitView = null;
    // The tip icon has no activity field to clear, so this removal is its only cleanup.
    ivServiceStationTipView.setOnClickListener(null);
    ivServiceStationTipView = null;
  }
}
