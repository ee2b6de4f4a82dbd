/*
 * Connects the order-detail activity's fields and click handling to the views in its layout,
 * following the ButterKnife Unbinder contract. The constructor looks up each id under a root view
 * and assigns the typed view to a field of the activity. For ten of those views it also installs a
 * debounced listener that forwards to the activity's single onClick method, and keeps each of
 * those views in a private field here. unbind uses the kept views to detach the listeners, clears
 * the activity's view fields, and may be called only once.
 */
package com.pellatia.lanbedor.feature.ui.improve.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.widget.IMNewMessageView;

public class FeatureImproveTravelOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private FeatureImproveTravelOrderDetailActivity target;

  /**
   * Views that carry click listeners are held here apart from the activity's fields. Two of them,
   * the phone image and the contact-message view, have no activity field at all, and unbind still
   * needs a reference to clear their listeners.
   */
  private View getmoneyBtnView;
  private View detailRuleView;
  private View qrCodeOrderPayView;
  private View appraiseImgView;
  private View tvImMsgView;
  private View tvOrderDetailIncomeView;
  private View payMoneyView;
  private View travalOrderRecordDescView;
  private View phoneImgView;
  private View imContantMsgView;

  @UiThread
  public FeatureImproveTravelOrderDetailActivity_ViewBinding(
      FeatureImproveTravelOrderDetailActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's content
    // hierarchy can be found. The content must already be set on the window, otherwise the
    // required-view lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root under which every id below is searched. Callers binding against a view
   * other than the decor view pass it here.
   */
  @UiThread
  public FeatureImproveTravelOrderDetailActivity_ViewBinding(
      final FeatureImproveTravelOrderDetailActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call looks the id up under source and casts the view to the
    // given class. ButterKnife throws if the id is missing or the view has another type, and the
    // quoted description names the field in that error.
    target.state = Utils.findRequiredViewAsType(source, R.id.traval_order_detail_state, "field 'state'", TextView.class);
    View view;
    // Views with a click handler are first fetched untyped, so the same View can both be cast into
    // the field and be kept for listener registration. The description names both the field and
    // the method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.traval_order_detail_getmoney_btn, "field 'getmoneyBtn' and method 'onClick'");
    target.getmoneyBtn = Utils.castView(view, R.id.traval_order_detail_getmoney_btn, "field 'getmoneyBtn'", TextView.class);
    getmoneyBtnView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // processed, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every bound view shares this one handler, so the activity's onClick has to branch on the
        // clicked view's id to tell them apart.
        target.onClick(clickedView);
      }
    });
    target.headImg = Utils.findRequiredViewAsType(source, R.id.traval_order_detail_headimg, "field 'headImg'", ImageView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.traval_order_detail_phone, "field 'phone'", TextView.class);
    target.start = Utils.findRequiredViewAsType(source, R.id.traval_order_detail_start, "field 'start'", TextView.class);
    target.end = Utils.findRequiredViewAsType(source, R.id.traval_order_detail_end, "field 'end'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.traval_order_detail_distance, "field 'distance'", TextView.class);
    target.distanceMoney = Utils.findRequiredViewAsType(source, R.id.traval_order_detail_distance_money, "field 'distanceMoney'", TextView.class);
    target.detailTime = Utils.findRequiredViewAsType(source, R.id.traval_order_detail_time, "field 'detailTime'", TextView.class);
    target.timeMoney = Utils.findRequiredViewAsType(source, R.id.traval_order_detail_time_money, "field 'timeMoney'", TextView.class);
    target.taxiMoney = Utils.findRequiredViewAsType(source, R.id.traval_order_detail_taxi_money, "field 'taxiMoney'", TextView.class);
    target.otherMoney = Utils.findRequiredViewAsType(source, R.id.traval_order_detail_other_money, "field 'otherMoney'", TextView.class);
    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.traval_order_detail_total_money, "field 'totalMoney'", TextView.class);
    target.timeDownRemind = Utils.findRequiredViewAsType(source, R.id.traval_order_detail_timedown, "field 'timeDownRemind'", TextView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.traval_order_detail_infolayout, "field 'infoLayout'", LinearLayout.class);
    target.orderState = Utils.findRequiredViewAsType(source, R.id.traval_order_state, "field 'orderState'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.traval_order_detail_rule, "field 'detailRule' and method 'onClick'");
    target.detailRule = Utils.castView(view, R.id.traval_order_detail_rule, "field 'detailRule'", TextView.class);
    detailRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.stateImg = Utils.findRequiredViewAsType(source, R.id.traval_order_detail_stateimg, "field 'stateImg'", ImageView.class);
    target.detailTop = Utils.findRequiredViewAsType(source, R.id.travalorderdetail_top, "field 'detailTop'", TopLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.travalorderdetail_rootview, "field 'rootView'", ScrollView.class);
    target.networkLayout = Utils.findRequiredViewAsType(source, R.id.network_layout, "field 'networkLayout'", NetworkLayout.class);
    target.detailEmptyback = Utils.findRequiredViewAsType(source, R.id.traval_order_detail_emptyback, "field 'detailEmptyback'", TextView.class);
    target.detailEmptybackMoney = Utils.findRequiredViewAsType(source, R.id.traval_order_detail_emptyback_money, "field 'detailEmptybackMoney'", TextView.class);
    target.payinfo_minimum_money = Utils.findRequiredViewAsType(source, R.id.payinfo_minimum_money, "field 'payinfo_minimum_money'", TextView.class);
    // The layout must declare this id as a RelativeLayout or a subclass of it, or castView throws.
    view = Utils.findRequiredView(source, R.id.rl_qrcode_order_pay, "field 'qrCodeOrderPay' and method 'onClick'");
    target.qrCodeOrderPay = Utils.castView(view, R.id.rl_qrcode_order_pay, "field 'qrCodeOrderPay'", RelativeLayout.class);
    qrCodeOrderPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.traval_order_detail_appraise_img, "field 'appraiseImg' and method 'onClick'");
    target.appraiseImg = Utils.castView(view, R.id.traval_order_detail_appraise_img, "field 'appraiseImg'", ImageView.class);
    appraiseImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_im_msg, "field 'tvImMsg' and method 'onClick'");
    target.tvImMsg = Utils.castView(view, R.id.tv_im_msg, "field 'tvImMsg'", TextView.class);
    tvImMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.imMessage = Utils.findRequiredViewAsType(source, R.id.im_new_message, "field 'imMessage'", IMNewMessageView.class);
    target.mPayInfoStartMoneryDesc = Utils.findRequiredViewAsType(source, R.id.traval_order_detail_start_price_desc, "field 'mPayInfoStartMoneryDesc'", TextView.class);
    // Bound with findRequiredView rather than findRequiredViewAsType, so the field receives a
    // plain View with no cast.
    target.traval_order_detail_start_container = Utils.findRequiredView(source, R.id.traval_order_detail_start_container, "field 'traval_order_detail_start_container'");
    target.traval_order_detail_start_price = Utils.findRequiredViewAsType(source, R.id.traval_order_detail_start_price, "field 'traval_order_detail_start_price'", TextView.class);
    target.traval_order_detail_writ_money = Utils.findRequiredViewAsType(source, R.id.traval_order_detail_writ_money, "field 'traval_order_detail_writ_money'", TextView.class);
    target.traval_order_detail_writ_time = Utils.findRequiredViewAsType(source, R.id.traval_order_detail_writ_time, "field 'traval_order_detail_writ_time'", TextView.class);
    target.traval_order_detail_insurance_time_money = Utils.findRequiredViewAsType(source, R.id.traval_order_detail_insurance_time_money, "field 'traval_order_detail_insurance_time_money'", TextView.class);
    target.tv_traval_order_detail_start_price_title = Utils.findRequiredViewAsType(source, R.id.tv_traval_order_detail_start_price_title, "field 'tv_traval_order_detail_start_price_title'", TextView.class);
    target.mPayInfoDistanceDesc = Utils.findRequiredViewAsType(source, R.id.payinfo_distance_desc, "field 'mPayInfoDistanceDesc'", TextView.class);
    target.mPayInfoTimeMoneyDesc = Utils.findRequiredViewAsType(source, R.id.payinfo_time_money_desc, "field 'mPayInfoTimeMoneyDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.traval_order_detail_income, "field 'tvOrderDetailIncome' and method 'onClick'");
    target.tvOrderDetailIncome = Utils.castView(view, R.id.traval_order_detail_income, "field 'tvOrderDetailIncome'", TextView.class);
    tvOrderDetailIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mPlayInfoReductionMoney = Utils.findRequiredViewAsType(source, R.id.traval_order_detail_reduction_money, "field 'mPlayInfoReductionMoney'", TextView.class);
    target.mPlayRedMoney = Utils.findRequiredViewAsType(source, R.id.traval_order_detail_red_money, "field 'mPlayRedMoney'", TextView.class);
    target.payinfo_time_exceed_desc = Utils.findRequiredViewAsType(source, R.id.payinfo_time_exceed_desc, "field 'payinfo_time_exceed_desc'", TextView.class);
    target.payinfo_time_exceed_money = Utils.findRequiredViewAsType(source, R.id.payinfo_time_exceed_money, "field 'payinfo_time_exceed_money'", TextView.class);
    target.payinfo_mileage_exceed_money = Utils.findRequiredViewAsType(source, R.id.payinfo_mileage_exceed_money, "field 'payinfo_mileage_exceed_money'", TextView.class);
    target.payinfo_mileage_exceed_desc = Utils.findRequiredViewAsType(source, R.id.payinfo_mileage_exceed_desc, "field 'payinfo_mileage_exceed_desc'", TextView.class);
    target.payinfo_setmeal_money = Utils.findRequiredViewAsType(source, R.id.payinfo_setmeal_money, "field 'payinfo_setmeal_money'", TextView.class);
    target.mPayinfoDetailFixedPriceTitle = Utils.findRequiredViewAsType(source, R.id.payinfo_detail_fixed_price_title, "field 'mPayinfoDetailFixedPriceTitle'", TextView.class);
    target.mPayinfoDetailFixedPriceYuan = Utils.findRequiredViewAsType(source, R.id.payinfo_detail_fixed_price_yuan, "field 'mPayinfoDetailFixedPriceYuan'", TextView.class);
    target.mPayinfoDetailFixedPriceMoney = Utils.findRequiredViewAsType(source, R.id.payinfo_detail_fixed_price_money, "field 'mPayinfoDetailFixedPriceMoney'", TextView.class);
    target.mTravalOrderDetailFixedPrice = Utils.findRequiredViewAsType(source, R.id.traval_order_detail_fixed_price, "field 'mTravalOrderDetailFixedPrice'", RelativeLayout.class);
    target.payServiceTitle = Utils.findRequiredViewAsType(source, R.id.payinfo_service_fee_title, "field 'payServiceTitle'", TextView.class);
    target.payServiceFee = Utils.findRequiredViewAsType(source, R.id.payinfo_service_fee_money, "field 'payServiceFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_money, "field 'pay_money' and method 'onClick'");
    target.pay_money = Utils.castView(view, R.id.pay_money, "field 'pay_money'", TextView.class);
    payMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.traval_order_record_desc, "field 'traval_order_record_desc' and method 'onClick'");
    target.traval_order_record_desc = Utils.castView(view, R.id.traval_order_record_desc, "field 'traval_order_record_desc'", TextView.class);
    travalOrderRecordDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Only a click method is bound here; no activity field receives this view. phoneImgView is
    // therefore the only reference unbind can use to remove its listener.
    view = Utils.findRequiredView(source, R.id.traval_order_detail_phone_img, "method 'onClick'");
    phoneImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Same method-only binding as the phone image; imContantMsgView is its only stored reference.
    view = Utils.findRequiredView(source, R.id.im_contant_msg, "method 'onClick'");
    imContantMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Releases the bindings when the activity's views go away. Afterwards the activity no longer
   * holds the views, and the views no longer hold the activity through their listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    FeatureImproveTravelOrderDetailActivity target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing it first means any later call hits the guard above, even one made after a failure
    // partway through the steps below.
    this.target = null;

    // Every field assigned in the constructor is reset here. A field added to the constructor
    // needs a matching line, or the activity keeps a stale view reference after unbind.
    target.state = null;
    target.getmoneyBtn = null;
    target.headImg = null;
    target.phone = null;
    target.start = null;
    target.end = null;
    target.distance = null;
    target.distanceMoney = null;
    target.detailTime = null;
    target.timeMoney = null;
    target.taxiMoney = null;
    target.otherMoney = null;
    target.totalMoney = null;
    target.timeDownRemind = null;
    target.infoLayout = null;
    target.orderState = null;
    target.detailRule = null;
    target.stateImg = null;
    target.detailTop = null;
    target.rootView = null;
    target.networkLayout = null;
    target.detailEmptyback = null;
    target.detailEmptybackMoney = null;
    target.payinfo_minimum_money = null;
    target.qrCodeOrderPay = null;
    target.appraiseImg = null;
    target.tvImMsg = null;
    target.imMessage = null;
    target.mPayInfoStartMoneryDesc = null;
    target.traval_order_detail_start_container = null;
    target.traval_order_detail_start_price = null;
    target.traval_order_detail_writ_money = null;
    target.traval_order_detail_writ_time = null;
    target.traval_order_detail_insurance_time_money = null;
    target.tv_traval_order_detail_start_price_title = null;
    target.mPayInfoDistanceDesc = null;
    target.mPayInfoTimeMoneyDesc = null;
    target.tvOrderDetailIncome = null;
    target.mPlayInfoReductionMoney = null;
    target.mPlayRedMoney = null;
    target.payinfo_time_exceed_desc = null;
    target.payinfo_time_exceed_money = null;
    target.payinfo_mileage_exceed_money = null;
    target.payinfo_mileage_exceed_desc = null;
    target.payinfo_setmeal_money = null;
    target.mPayinfoDetailFixedPriceTitle = null;
    target.mPayinfoDetailFixedPriceYuan = null;
    target.mPayinfoDetailFixedPriceMoney = null;
    target.mTravalOrderDetailFixedPrice = null;
    target.payServiceTitle = null;
    target.payServiceFee = null;
    target.pay_money = null;
    target.traval_order_record_desc = null;

    // Listeners are removed through the stored views, because the activity's fields are already
    // null at this point. Removing them drops each anonymous listener's captured reference to the
    // activity.
    getmoneyBtnView.setOnClickListener(null);
    getmoneyBtnView = null;
    detailRuleView.setOnClickListener(null);
    detailRuleView = null;
    qrCodeOrderPayView.setOnClickListener(null);
    qrCodeOrderPayView = null;
    appraiseImgView.setOnClickListener(null);
    appraiseImgView = null;
    tvImMsgView.setOnClickListener(null);
    tvImMsgView = null;
    tvOrderDetailIncomeView.setOnClickListener(null);
    tvOrderDetailIncomeView = null;
    payMoneyView.setOnClickListener(null);
    payMoneyView = null;
    travalOrderRecordDescView.setOnClickListener(null);
    travalOrderRecordDescView = null;
    phoneImgView.setOnClickListener(null);
    phoneImgView = null;
    imContantMsgView.setOnClickListener(null);
    imContantMsgView = null;
  }
}
