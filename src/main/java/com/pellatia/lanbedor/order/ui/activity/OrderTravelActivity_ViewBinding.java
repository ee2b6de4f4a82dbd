/*
 * Connects an OrderTravelActivity to the views of its layout: it looks each view up by resource
 * id, stores it in an activity field, and attaches click and text listeners that forward events to
 * the activity's own handler methods. The constructor must run once the layout is in place, since
 * every lookup is required and a missing id fails at once. The binding holds the only references
 * to the views that carry listeners and to the three text watchers, because unbind needs them to
 * detach those listeners. Calling unbind nulls every activity field and listener reference, and it
 * can succeed only once.
 */
package com.pellatia.lanbedor.order.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatia.library.widget.AlwaysMarqueeTextView;
import com.pellatia.library.widget.StatusLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.library.widget.slideview.TravelSlideView;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.widget.IMNewMessageView;
import com.pellatia.lanbedor.order.widget.OrderCircleView;

/**
 * Implements the Unbinder contract: build the bindings once, then call unbind once when the
 * activity's views are no longer needed. Apart from the references kept for unbinding, it holds no
 * state and does no work of its own.
 */
public class OrderTravelActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses null here to detect a second
   * call.
   */
  private OrderTravelActivity target;

  /**
   * One reference for each view given a listener, so unbind can detach exactly those listeners.
   * Views bound only to activity fields need no entry here, because clearing the field is enough.
   */
  private View travelDetailView;
  private View travelInfoLayoutView;
  private View payinfoContactpassengerView;
  /**
   * The watcher instance is kept because removeTextChangedListener must receive the same object
   * that was added. A fresh watcher would not match, and the old one would stay attached.
   */
  private TextWatcher payinfoTaxiMoneyTextWatcher;
  private View payinfoTaxiMoneyView;
  private View travelPositionView;
  private View travelContactCustomerView;
  private TextWatcher payinfoOtherMoneyTextWatcher;
  private View payinfoOtherMoneyView;
  private View travelCancelBuiltInNaviView;
  private View ibCloseTipView;
  private View travelNavView;
  private View multipleRouteBtnView;
  private View travelMessageView;
  private View orderReportIvView;
  private TextWatcher payinfoReductionMoneyEtTextWatcher;
  private View payinfoReductionMoneyEtView;
  private View modifyEndAddressView;
  private View travelContactPassengerView;
  private View payinfoContactMeImgView;
  private View travelContactPassengerOldView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's hierarchy can
   * be found. Only valid after the activity has set its content view, or the required lookups
   * fail.
   */
  @UiThread
  public OrderTravelActivity_ViewBinding(OrderTravelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds fields in a fixed sequence against source; the order only matters in that the first
   * missing or wrong-typed view aborts construction with an exception. The bindings made before
   * that point stay set on the target.
   */
  @UiThread
  public OrderTravelActivity_ViewBinding(final OrderTravelActivity target, View source) {
    this.target = target;

    // Scratch variable reused for every view that needs both a field and a listener, so the same
    // lookup result can be cast into the field and also given the listener.
    View view;
    // findRequiredViewAsType throws instead of returning null when the id is absent or the view
    // has the wrong class. The quoted description names the field in that error message, so the
    // activity can treat these fields as non-null while bound.
    target.orderMapLayout = Utils.findRequiredViewAsType(source, R.id.order_map_layout, "field 'orderMapLayout'", FrameLayout.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.travel_head, "field 'headImg'", ImageView.class);
    target.headImg_old = Utils.findRequiredViewAsType(source, R.id.travel_head_old, "field 'headImg_old'", ImageView.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.travel_phone, "field 'phoneView'", TextView.class);
    target.phoneView_old = Utils.findRequiredViewAsType(source, R.id.travel_phone_old, "field 'phoneView_old'", TextView.class);
    target.endAddress = Utils.findRequiredViewAsType(source, R.id.travel_end_address, "field 'endAddress'", TextView.class);
    target.travelInfo = Utils.findRequiredViewAsType(source, R.id.travel_info, "field 'travelInfo'", TextView.class);
    // Two-step pattern for views that are both fields and click targets: an untyped lookup, then a
    // cast into the field, so the same View instance also gets the listener.
    view = Utils.findRequiredView(source, R.id.travel_detail, "field 'detailBtn' and method 'onClick'");
    // castView checks the found view against TextView and reports the field name on mismatch. For
    // example, if travel_detail were an ImageView, construction would fail here instead of at
    // first use.
    target.detailBtn = Utils.castView(view, R.id.travel_detail, "field 'detailBtn'", TextView.class);
    // Keep the reference so unbind can later clear this view's click listener.
    travelDetailView = view;
    // The debouncing listener drops a rapid repeat click before it reaches doClick. Every click
    // target in this class shares the single target.onClick, so the view passed in is what tells
    // the fifteen click sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.travel_info_layout, "field 'travelInfoLayout' and method 'onClick'");
    target.travelInfoLayout = Utils.castView(view, R.id.travel_info_layout, "field 'travelInfoLayout'", RelativeLayout.class);
    travelInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Stored as a plain View with no cast, so any widget type at payinfo_layout is accepted.
    target.payInfoLayout = Utils.findRequiredView(source, R.id.payinfo_layout, "field 'payInfoLayout'");
    target.payinfoHead = Utils.findRequiredViewAsType(source, R.id.payinfo_head, "field 'payinfoHead'", ImageView.class);
    target.payinfoPhone = Utils.findRequiredViewAsType(source, R.id.payinfo_phone, "field 'payinfoPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.payinfo_contactpassenger, "field 'payinfoContactpassenger' and method 'onClick'");
    target.payinfoContactpassenger = Utils.castView(view, R.id.payinfo_contactpassenger, "field 'payinfoContactpassenger'", ImageView.class);
    payinfoContactpassengerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.payinfoEnd = Utils.findRequiredViewAsType(source, R.id.payinfo_end, "field 'payinfoEnd'", TextView.class);
    target.payinfoStart = Utils.findRequiredViewAsType(source, R.id.payinfo_start, "field 'payinfoStart'", TextView.class);
    target.payinfo_total_amount = Utils.findRequiredViewAsType(source, R.id.payinfo_total_amount, "field 'payinfo_total_amount'", TextView.class);
    target.payinfo_distance_desc = Utils.findRequiredViewAsType(source, R.id.payinfo_distance, "field 'payinfo_distance_desc'", TextView.class);
    target.payinfo_time_desc = Utils.findRequiredViewAsType(source, R.id.payinfo_time, "field 'payinfo_time_desc'", TextView.class);
    target.payinfo_time_money = Utils.findRequiredViewAsType(source, R.id.payinfo_time_money, "field 'payinfo_time_money'", TextView.class);
    // The taxi-money EditText is bound to a field and to onTextChanged, and its watcher is kept in
    // a field so that unbind can remove it.
    view = Utils.findRequiredView(source, R.id.payinfo_taxi_money, "field 'payinfo_taxi_money' and method 'onTextChanged'");
    target.payinfo_taxi_money = Utils.castView(view, R.id.payinfo_taxi_money, "field 'payinfo_taxi_money'", EditText.class);
    payinfoTaxiMoneyView = view;
    // Only onTextChanged forwards anything, and it passes the full current text, not the changed
    // range. Typing "1" then "2" calls target.onTextChanged("1") and then
    // target.onTextChanged("12"). Text set in code also fires this, so the activity's handler runs
    // on its own updates too.
    payinfoTaxiMoneyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      // Left empty: the handler only needs the text after each change, which onTextChanged already
      // supplies.
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(payinfoTaxiMoneyTextWatcher);
    // These three layout containers are bound as plain Views, so their concrete layout class can
    // change without touching this binding.
    target.payinfo_time_layout = Utils.findRequiredView(source, R.id.cl_time_layout, "field 'payinfo_time_layout'");
    target.payinfo_distance_layout = Utils.findRequiredView(source, R.id.cl_distance_layout, "field 'payinfo_distance_layout'");
    target.payinfo_taxi_money_layout = Utils.findRequiredView(source, R.id.cl_taxi_layout, "field 'payinfo_taxi_money_layout'");
    // Typed lookups to library widgets such as TravelSlideView still fail at bind time if the
    // layout declares a different class at this id.
    target.slideView = Utils.findRequiredViewAsType(source, R.id.travel_slideview, "field 'slideView'", TravelSlideView.class);
    view = Utils.findRequiredView(source, R.id.travel_position, "field 'positionView' and method 'onClick'");
    target.positionView = Utils.castView(view, R.id.travel_position, "field 'positionView'", ImageView.class);
    travelPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.travel_contact_customer, "field 'contactCustomer' and method 'onClick'");
    target.contactCustomer = Utils.castView(view, R.id.travel_contact_customer, "field 'contactCustomer'", ImageView.class);
    travelContactCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.travel_top, "field 'topLayout'", TopLayout.class);
    target.payinfo_distance_money = Utils.findRequiredViewAsType(source, R.id.payinfo_distance_money, "field 'payinfo_distance_money'", TextView.class);
    target.startImg = Utils.findRequiredViewAsType(source, R.id.payinfo_start_img, "field 'startImg'", OrderCircleView.class);
    // The other-money EditText has its own watcher, which calls onOtherTextChanged. Each money
    // field therefore reaches a distinct handler instead of sharing one.
    view = Utils.findRequiredView(source, R.id.payinfo_other_money, "field 'payinfo_other_money' and method 'onOtherTextChanged'");
    target.payinfo_other_money = Utils.castView(view, R.id.payinfo_other_money, "field 'payinfo_other_money'", EditText.class);
    payinfoOtherMoneyView = view;
    // Same forwarding rule as the taxi-money watcher: each edit passes the complete current text
    // to target.onOtherTextChanged, and the before and after hooks do nothing.
    payinfoOtherMoneyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onOtherTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(payinfoOtherMoneyTextWatcher);
    // Another click target routed to target.onClick; its reference is kept so unbind can clear the
    // listener.
    view = Utils.findRequiredView(source, R.id.travel_cancel_built_in_navi, "field 'builtInNaviCancel' and method 'onClick'");
    target.builtInNaviCancel = Utils.castView(view, R.id.travel_cancel_built_in_navi, "field 'builtInNaviCancel'", ImageView.class);
    travelCancelBuiltInNaviView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.travelDetailMsg = Utils.findRequiredViewAsType(source, R.id.travel_detail_msg, "field 'travelDetailMsg'", TextView.class);
    target.payinfoOrderDetail = Utils.findRequiredViewAsType(source, R.id.payinfo_order_detail, "field 'payinfoOrderDetail'", RelativeLayout.class);
    target.rlTip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rlTip'", RelativeLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", AlwaysMarqueeTextView.class);
    // The close-tip button is bound as an ImageButton field and as a click source. Like the other
    // click views, it calls the shared target.onClick.
    view = Utils.findRequiredView(source, R.id.ib_close_tip, "field 'ibCloseTip' and method 'onClick'");
    target.ibCloseTip = Utils.castView(view, R.id.ib_close_tip, "field 'ibCloseTip'", ImageButton.class);
    ibCloseTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Custom library widgets are bound by their concrete class, so the activity can call their own
    // methods without casting.
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.sl_layout, "field 'statusLayout'", StatusLayout.class);
    target.payinfo_empty = Utils.findRequiredViewAsType(source, R.id.payinfo_emptyback, "field 'payinfo_empty'", TextView.class);
    target.payinfo_empty_money = Utils.findRequiredViewAsType(source, R.id.payinfo_emptyback_money, "field 'payinfo_empty_money'", TextView.class);
    target.connectGuid = Utils.findRequiredViewAsType(source, R.id.connect_guid, "field 'connectGuid'", LinearLayout.class);
    // This click target is a LinearLayout, so a tap anywhere inside it that a child does not
    // consume reaches the shared onClick.
    view = Utils.findRequiredView(source, R.id.travel_nav, "field 'travelNavi' and method 'onClick'");
    target.travelNavi = Utils.castView(view, R.id.travel_nav, "field 'travelNavi'", LinearLayout.class);
    travelNavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The multiple-route control is also a LinearLayout click target that forwards to
    // target.onClick.
    view = Utils.findRequiredView(source, R.id.multiple_route_btn, "field 'multipleRouteBtn' and method 'onClick'");
    target.multipleRouteBtn = Utils.castView(view, R.id.multiple_route_btn, "field 'multipleRouteBtn'", LinearLayout.class);
    multipleRouteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only text views: they are bound to fields with no listener, so unbind clears the
    // fields but has nothing to detach.
    target.travelOrderPay = Utils.findRequiredViewAsType(source, R.id.travel_order_pay, "field 'travelOrderPay'", TextView.class);
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tvMsgCount'", TextView.class);
    target.im_new_message = Utils.findRequiredViewAsType(source, R.id.im_new_message, "field 'im_new_message'", IMNewMessageView.class);
    // A RelativeLayout used as a click target; the message-count text and the new-message view
    // bound just above are separate fields and get no listener of their own.
    view = Utils.findRequiredView(source, R.id.travel_message, "field 'travel_message' and method 'onClick'");
    target.travel_message = Utils.castView(view, R.id.travel_message, "field 'travel_message'", RelativeLayout.class);
    travelMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.payinfo_waitingFee_time = Utils.findRequiredViewAsType(source, R.id.payinfo_waitingfee_time, "field 'payinfo_waitingFee_time'", TextView.class);
    target.payinfo_waitingFee_money = Utils.findRequiredViewAsType(source, R.id.payinfo_waitingfee_money, "field 'payinfo_waitingFee_money'", TextView.class);
    target.payinfo_insuranceFee_money = Utils.findRequiredViewAsType(source, R.id.payinfo_insurancefee_money, "field 'payinfo_insuranceFee_money'", TextView.class);
    target.payinfo_start_money = Utils.findRequiredViewAsType(source, R.id.payinfo_start_money, "field 'payinfo_start_money'", TextView.class);
    target.payinfo_minimum_money = Utils.findRequiredViewAsType(source, R.id.payinfo_minimum_money, "field 'payinfo_minimum_money'", TextView.class);
    // The report icon forwards its clicks to the same target.onClick as every other click source.
    view = Utils.findRequiredView(source, R.id.order_report_iv, "field 'order_report_iv' and method 'onClick'");
    target.order_report_iv = Utils.castView(view, R.id.order_report_iv, "field 'order_report_iv'", ImageView.class);
    orderReportIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.payinfo_order_detail_start_container = Utils.findRequiredView(source, R.id.cl_order_start_price, "field 'payinfo_order_detail_start_container'");
    target.payinfo_taxi_money_yuan = Utils.findRequiredViewAsType(source, R.id.payinfo_taxi_money_yuan, "field 'payinfo_taxi_money_yuan'", TextView.class);
    target.payinfo_other_money_yuan = Utils.findRequiredViewAsType(source, R.id.payinfo_other_money_yuan, "field 'payinfo_other_money_yuan'", TextView.class);
    target.mPayinfoReductionMoneyYuan = Utils.findRequiredViewAsType(source, R.id.payinfo_reduction_money_yuan, "field 'mPayinfoReductionMoneyYuan'", TextView.class);
    target.payinfo_start_money_label = Utils.findRequiredViewAsType(source, R.id.payinfo_start_money_desc, "field 'payinfo_start_money_label'", TextView.class);
    // The reduction-money EditText is the third text field with a watcher; it reports to
    // onReductionTextChanged.
    view = Utils.findRequiredView(source, R.id.payinfo_reduction_money_et, "field 'mPayInfoReductionMoneyEt' and method 'onReductionTextChanged'");
    target.mPayInfoReductionMoneyEt = Utils.castView(view, R.id.payinfo_reduction_money_et, "field 'mPayInfoReductionMoneyEt'", EditText.class);
    payinfoReductionMoneyEtView = view;
    // Same rule as the other two watchers: each change passes the whole current text to
    // target.onReductionTextChanged.
    payinfoReductionMoneyEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onReductionTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(payinfoReductionMoneyEtTextWatcher);
    // Bound as an untyped View, so any widget class at this id is accepted.
    target.mPayInfoReductionMoneyJian = Utils.findRequiredView(source, R.id.payinfo_reduction_money_jian, "field 'mPayInfoReductionMoneyJian'");
    target.daijiao_iv = Utils.findRequiredViewAsType(source, R.id.daijiao_iv, "field 'daijiao_iv'", ImageView.class);
    // Modify-end-address is a LinearLayout field and also a click target handled by
    // target.onClick.
    view = Utils.findRequiredView(source, R.id.modify_end_address, "field 'modify_end_address' and method 'onClick'");
    target.modify_end_address = Utils.castView(view, R.id.modify_end_address, "field 'modify_end_address'", LinearLayout.class);
    modifyEndAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.payinfo_setmeal_money = Utils.findRequiredViewAsType(source, R.id.payinfo_setmeal_money, "field 'payinfo_setmeal_money'", TextView.class);
    target.payinfo_time_exceed_desc = Utils.findRequiredViewAsType(source, R.id.payinfo_time_exceed_desc, "field 'payinfo_time_exceed_desc'", TextView.class);
    target.payinfo_time_exceed_money = Utils.findRequiredViewAsType(source, R.id.payinfo_time_exceed_money, "field 'payinfo_time_exceed_money'", TextView.class);
    target.payinfo_mileage_exceed_money = Utils.findRequiredViewAsType(source, R.id.payinfo_mileage_exceed_money, "field 'payinfo_mileage_exceed_money'", TextView.class);
    target.payinfo_mileage_exceed_desc = Utils.findRequiredViewAsType(source, R.id.payinfo_mileage_exceed_desc, "field 'payinfo_mileage_exceed_desc'", TextView.class);
    target.charter_container = Utils.findRequiredViewAsType(source, R.id.charter_container, "field 'charter_container'", LinearLayout.class);
    target.travel_details = Utils.findRequiredViewAsType(source, R.id.travel_details, "field 'travel_details'", RelativeLayout.class);
    target.old_rl_container = Utils.findRequiredViewAsType(source, R.id.old_rl_container, "field 'old_rl_container'", RelativeLayout.class);
    target.tv_charter_title = Utils.findRequiredViewAsType(source, R.id.tv_charter_title, "field 'tv_charter_title'", TextView.class);
    target.mTvPayinfoDetailFixedPriceMoney = Utils.findRequiredViewAsType(source, R.id.tv_payinfo_detail_fixed_price_money, "field 'mTvPayinfoDetailFixedPriceMoney'", TextView.class);
    target.mClOrderDetailFixedPrice = Utils.findRequiredView(source, R.id.cl_order_detail_fixed_price, "field 'mClOrderDetailFixedPrice'");
    target.payServiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_service_fee_title, "field 'payServiceTitle'", TextView.class);
    target.payServiceFee = Utils.findRequiredViewAsType(source, R.id.payinfo_service_fee, "field 'payServiceFee'", TextView.class);
    target.mPayInfoDistanceDesc = Utils.findRequiredViewAsType(source, R.id.payinfo_distance_desc, "field 'mPayInfoDistanceDesc'", TextView.class);
    target.mPayInfoTimeMoneyDesc = Utils.findRequiredViewAsType(source, R.id.payinfo_time_money_desc, "field 'mPayInfoTimeMoneyDesc'", TextView.class);
    // The last three click sources bind a method only: no activity field receives them, so the
    // activity sees these views only as the argument to onClick.
    view = Utils.findRequiredView(source, R.id.travel_contact_passenger, "method 'onClick'");
    // With no activity field, this reference is the only place the binding can reach the view to
    // clear its listener.
    travelContactPassengerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Method-only binding like the one above; it is found, given the shared click handler, and
    // kept here for unbinding.
    view = Utils.findRequiredView(source, R.id.payinfo_contact_me_img, "method 'onClick'");
    payinfoContactMeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The third method-only click source. Like every other lookup it is required, so a layout
    // without this id fails construction.
    view = Utils.findRequiredView(source, R.id.travel_contact_passenger_old, "method 'onClick'");
    travelContactPassengerOldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor. It must be called at most once, and callers that override it must
   * call through to this version, as the CallSuper annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the method clear this.target before working on the activity's fields.
    OrderTravelActivity target = this.target;
    // A second call sees the null left by the first and fails loudly instead of clearing things
    // twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing this first marks the binding as spent, so any later call to unbind stops at the
    // check above.
    this.target = null;

    // Nulls every activity field set in the constructor, so the activity no longer holds views
    // after unbind. Code that reads these fields afterwards gets null.
    target.orderMapLayout = null;
    target.headImg = null;
    target.headImg_old = null;
    target.phoneView = null;
    target.phoneView_old = null;
    target.endAddress = null;
    target.travelInfo = null;
    target.detailBtn = null;
    target.travelInfoLayout = null;
    target.payInfoLayout = null;
    target.payinfoHead = null;
    target.payinfoPhone = null;
    target.payinfoContactpassenger = null;
    target.payinfoEnd = null;
    target.payinfoStart = null;
    target.payinfo_total_amount = null;
    target.payinfo_distance_desc = null;
    target.payinfo_time_desc = null;
    target.payinfo_time_money = null;
    target.payinfo_taxi_money = null;
    target.payinfo_time_layout = null;
    target.payinfo_distance_layout = null;
    target.payinfo_taxi_money_layout = null;
    target.slideView = null;
    target.positionView = null;
    target.contactCustomer = null;
    target.topLayout = null;
    target.payinfo_distance_money = null;
    target.startImg = null;
    target.payinfo_other_money = null;
    target.builtInNaviCancel = null;
    target.travelDetailMsg = null;
    target.payinfoOrderDetail = null;
    target.rlTip = null;
    target.tvTip = null;
    target.ibCloseTip = null;
    target.statusLayout = null;
    target.payinfo_empty = null;
    target.payinfo_empty_money = null;
    target.connectGuid = null;
    target.travelNavi = null;
    target.multipleRouteBtn = null;
    target.travelOrderPay = null;
    target.tvMsgCount = null;
    target.im_new_message = null;
    target.travel_message = null;
    target.payinfo_waitingFee_time = null;
    target.payinfo_waitingFee_money = null;
    target.payinfo_insuranceFee_money = null;
    target.payinfo_start_money = null;
    target.payinfo_minimum_money = null;
    target.order_report_iv = null;
    target.payinfo_order_detail_start_container = null;
    target.payinfo_taxi_money_yuan = null;
    target.payinfo_other_money_yuan = null;
    target.mPayinfoReductionMoneyYuan = null;
    target.payinfo_start_money_label = null;
    target.mPayInfoReductionMoneyEt = null;
    target.mPayInfoReductionMoneyJian = null;
    target.daijiao_iv = null;
    target.modify_end_address = null;
    target.payinfo_setmeal_money = null;
    target.payinfo_time_exceed_desc = null;
    target.payinfo_time_exceed_money = null;
    target.payinfo_mileage_exceed_money = null;
    target.payinfo_mileage_exceed_desc = null;
    target.charter_container = null;
    target.travel_details = null;
    target.old_rl_container = null;
    target.tv_charter_title = null;
    target.mTvPayinfoDetailFixedPriceMoney = null;
    target.mClOrderDetailFixedPrice = null;
    target.payServiceTitle = null;
    target.payServiceFee = null;
    target.mPayInfoDistanceDesc = null;
    target.mPayInfoTimeMoneyDesc = null;

    // Detaching listeners drops each anonymous listener and, through it, its captured reference to
    // the activity; the binding's own reference is then nulled.
    travelDetailView.setOnClickListener(null);
    travelDetailView = null;
    travelInfoLayoutView.setOnClickListener(null);
    travelInfoLayoutView = null;
    payinfoContactpassengerView.setOnClickListener(null);
    payinfoContactpassengerView = null;
    ((TextView) payinfoTaxiMoneyView).removeTextChangedListener(payinfoTaxiMoneyTextWatcher);
    // Nulled only after the removal call above has used it, since removal needs this exact
    // instance.
    payinfoTaxiMoneyTextWatcher = null;
    // The view reference is cleared last for this field, after both the watcher removal and the
    // watcher reference.
    payinfoTaxiMoneyView = null;
    travelPositionView.setOnClickListener(null);
    travelPositionView = null;
    travelContactCustomerView.setOnClickListener(null);
    travelContactCustomerView = null;
    ((TextView) payinfoOtherMoneyView).removeTextChangedListener(payinfoOtherMoneyTextWatcher);
    // Same order as for taxi money: remove the watcher from the view first, then drop both
    // references.
    payinfoOtherMoneyTextWatcher = null;
    payinfoOtherMoneyView = null;
    travelCancelBuiltInNaviView.setOnClickListener(null);
    travelCancelBuiltInNaviView = null;
    ibCloseTipView.setOnClickListener(null);
    ibCloseTipView = null;
    travelNavView.setOnClickListener(null);
    travelNavView = null;
    multipleRouteBtnView.setOnClickListener(null);
    multipleRouteBtnView = null;
    travelMessageView.setOnClickListener(null);
    travelMessageView = null;
    orderReportIvView.setOnClickListener(null);
    orderReportIvView = null;
    ((TextView) payinfoReductionMoneyEtView).removeTextChangedListener(payinfoReductionMoneyEtTextWatcher);
    // The reduction-money watcher is released only after its removal from the EditText.
    payinfoReductionMoneyEtTextWatcher = null;
    payinfoReductionMoneyEtView = null;
    modifyEndAddressView.setOnClickListener(null);
    modifyEndAddressView = null;
    // The method-only click sources are unbound the same way as the others, even though the
    // activity never held them in fields.
    travelContactPassengerView.setOnClickListener(null);
    travelContactPassengerView = null;
    payinfoContactMeImgView.setOnClickListener(null);
    payinfoContactMeImgView = null;
    // After this line no listener added by the constructor is still attached, and the binding
    // holds no views.
    travelContactPassengerOldView.setOnClickListener(null);
    travelContactPassengerOldView = null;
  }
}
