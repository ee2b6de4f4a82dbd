/*
 * Connects a FeatureTravelOrderDetailActivity to the views in its layout. The constructor looks up
 * each view by id under a root view, stores it in the activity's matching field, and gives eight
 * of these views a click listener that passes the tapped view to the activity's single onClick.
 * Each view with a listener is also kept in a field of this object, so that unbind can detach the
 * listener later; two of them have no activity field at all. unbind is the only teardown step: it
 * clears the activity's fields and the listeners once, and it rejects any second call.
 */
package com.pellatia.lanbedor.feature.ui.activity;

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

public class FeatureTravelOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in here; unbind sets this to null, which is how a repeated
   * unbind is detected.
   */
  private FeatureTravelOrderDetailActivity target;

  /**
   * Each View field of this class holds a view that received a click listener, kept only so unbind
   * can remove that listener; six of them are also typed fields on the activity, but phoneImgView
   * and imContantMsgView are reachable only through this object.
   */
  private View getmoneyBtnView;

  private View detailRuleView;

  private View qrCodeOrderPayView;

  private View appraiseImgView;

  private View tvImMsgView;

  private View payMoneyView;

  private View phoneImgView;

  private View imContantMsgView;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity layout; the
   * content view must already be set or the required lookups fail.
   */
  @UiThread
  public FeatureTravelOrderDetailActivity_ViewBinding(FeatureTravelOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds under any root view. Every lookup is required: findRequiredView throws if the id is
   * absent under source, and the quoted text names the field or method in that error, while
   * castView and findRequiredViewAsType also throw when the view is not of the stated class.
   */
  @UiThread
  public FeatureTravelOrderDetailActivity_ViewBinding(final FeatureTravelOrderDetailActivity target,
      View source) {
    this.target = target;

    // Reused local for views that need both a typed field and a listener: the untyped lookup comes
    // first so the same instance can be cast into the field, stored for unbind and given its
    // listener.
    View view;
    // Views that need no listener use findRequiredViewAsType, which does the lookup and the cast
    // in one call.
    target.state = Utils.findRequiredViewAsType(source, R.id.traval_order_detail_state, "field 'state'", TextView.class);
    view = Utils.findRequiredView(source, R.id.traval_order_detail_getmoney_btn, "field 'getmoneyBtn' and method 'onClick'");
    target.getmoneyBtn = Utils.castView(view, R.id.traval_order_detail_getmoney_btn, "field 'getmoneyBtn'", TextView.class);
    getmoneyBtnView = view;
    // The debouncing listener runs doClick only while its re-enable task is not pending, so taps
    // arriving before that task runs on the main thread are dropped; the tapped view is forwarded
    // so the activity can tell the eight click sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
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
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.stateImg = Utils.findRequiredViewAsType(source, R.id.traval_order_detail_stateimg, "field 'stateImg'", ImageView.class);
    target.detailTop = Utils.findRequiredViewAsType(source, R.id.travalorderdetail_top, "field 'detailTop'", TopLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.travalorderdetail_rootview, "field 'rootView'", ScrollView.class);
    target.networkLayout = Utils.findRequiredViewAsType(source, R.id.network_layout, "field 'networkLayout'", NetworkLayout.class);
    target.detailEmptyback = Utils.findRequiredViewAsType(source, R.id.traval_order_detail_emptyback, "field 'detailEmptyback'", TextView.class);
    target.detailEmptybackMoney = Utils.findRequiredViewAsType(source, R.id.traval_order_detail_emptyback_money, "field 'detailEmptybackMoney'", TextView.class);
    target.payinfo_minimum_money = Utils.findRequiredViewAsType(source, R.id.payinfo_minimum_money, "field 'payinfo_minimum_money'", TextView.class);
    // The tap target here is a whole RelativeLayout rather than a single widget, but it is routed
    // to the same onClick.
    view = Utils.findRequiredView(source, R.id.rl_qrcode_order_pay, "field 'qrCodeOrderPay' and method 'onClick'");
    target.qrCodeOrderPay = Utils.castView(view, R.id.rl_qrcode_order_pay, "field 'qrCodeOrderPay'", RelativeLayout.class);
    qrCodeOrderPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.traval_order_detail_appraise_img, "field 'appraiseImg' and method 'onClick'");
    target.appraiseImg = Utils.castView(view, R.id.traval_order_detail_appraise_img, "field 'appraiseImg'", ImageView.class);
    appraiseImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvImMsg follows the same order as the other clickable fields: untyped lookup, cast into the
    // field, store for unbind, then attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.tv_im_msg, "field 'tvImMsg' and method 'onClick'");
    target.tvImMsg = Utils.castView(view, R.id.tv_im_msg, "field 'tvImMsg'", TextView.class);
    tvImMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A custom IMNewMessageView, looked up and type-checked exactly like the stock widgets.
    target.imMessage = Utils.findRequiredViewAsType(source, R.id.im_new_message, "field 'imMessage'", IMNewMessageView.class);
    target.mPayInfoStartMoneryDesc = Utils.findRequiredViewAsType(source, R.id.traval_order_detail_start_price_desc, "field 'mPayInfoStartMoneryDesc'", TextView.class);
    // Bound as a plain View with no cast, so any view type carrying this id is accepted.
    target.traval_order_detail_start_container = Utils.findRequiredView(source, R.id.traval_order_detail_start_container, "field 'traval_order_detail_start_container'");
    target.traval_order_detail_start_price = Utils.findRequiredViewAsType(source, R.id.traval_order_detail_start_price, "field 'traval_order_detail_start_price'", TextView.class);
    target.traval_order_detail_writ_money = Utils.findRequiredViewAsType(source, R.id.traval_order_detail_writ_money, "field 'traval_order_detail_writ_money'", TextView.class);
    target.traval_order_detail_writ_time = Utils.findRequiredViewAsType(source, R.id.traval_order_detail_writ_time, "field 'traval_order_detail_writ_time'", TextView.class);
    target.traval_order_detail_insurance_time_money = Utils.findRequiredViewAsType(source, R.id.traval_order_detail_insurance_time_money, "field 'traval_order_detail_insurance_time_money'", TextView.class);
    target.tv_traval_order_detail_start_price_title = Utils.findRequiredViewAsType(source, R.id.tv_traval_order_detail_start_price_title, "field 'tv_traval_order_detail_start_price_title'", TextView.class);
    target.mPayInfoDistanceDesc = Utils.findRequiredViewAsType(source, R.id.payinfo_distance_desc, "field 'mPayInfoDistanceDesc'", TextView.class);
    target.mPayInfoTimeMoneyDesc = Utils.findRequiredViewAsType(source, R.id.payinfo_time_money_desc, "field 'mPayInfoTimeMoneyDesc'", TextView.class);
    target.mPlayInfoReductionMoney = Utils.findRequiredViewAsType(source, R.id.traval_order_detail_reduction_money, "field 'mPlayInfoReductionMoney'", TextView.class);
    target.mPlayRedMoney = Utils.findRequiredViewAsType(source, R.id.traval_order_detail_red_money, "field 'mPlayRedMoney'", TextView.class);
    target.payinfo_time_exceed_desc = Utils.findRequiredViewAsType(source, R.id.payinfo_time_exceed_desc, "field 'payinfo_time_exceed_desc'", TextView.class);
    target.payinfo_time_exceed_money = Utils.findRequiredViewAsType(source, R.id.payinfo_time_exceed_money, "field 'payinfo_time_exceed_money'", TextView.class);
    target.payinfo_mileage_exceed_money = Utils.findRequiredViewAsType(source, R.id.payinfo_mileage_exceed_money, "field 'payinfo_mileage_exceed_money'", TextView.class);
    target.payinfo_mileage_exceed_desc = Utils.findRequiredViewAsType(source, R.id.payinfo_mileage_exceed_desc, "field 'payinfo_mileage_exceed_desc'", TextView.class);
    target.payinfo_setmeal_money = Utils.findRequiredViewAsType(source, R.id.payinfo_setmeal_money, "field 'payinfo_setmeal_money'", TextView.class);
    // The description mentions both the field and onClick, so a missing id reports both uses of
    // this view.
    view = Utils.findRequiredView(source, R.id.pay_money, "field 'pay_money' and method 'onClick'");
    target.pay_money = Utils.castView(view, R.id.pay_money, "field 'pay_money'", TextView.class);
    payMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is wanted for this view, so it is fetched untyped and held solely in
    // phoneImgView, with no activity field.
    view = Utils.findRequiredView(source, R.id.traval_order_detail_phone_img, "method 'onClick'");
    phoneImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like the phone image, this view has no activity field and is kept here only so its listener
    // can be removed on unbind.
    view = Utils.findRequiredView(source, R.id.im_contant_msg, "method 'onClick'");
    imContantMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * May be called only once per binding; CallSuper requires any overriding class to call through
   * to this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and clears the field before any other work, so a second call
    // finds null and throws instead of touching the activity again.
    FeatureTravelOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set, so the activity no longer holds its views after
    // unbinding.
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
    target.mPlayInfoReductionMoney = null;
    target.mPlayRedMoney = null;
    target.payinfo_time_exceed_desc = null;
    target.payinfo_time_exceed_money = null;
    target.payinfo_mileage_exceed_money = null;
    target.payinfo_mileage_exceed_desc = null;
    target.payinfo_setmeal_money = null;
    target.pay_money = null;

    // Each listener is removed before its reference is dropped; the listeners capture the
    // activity, so leaving them on the views would keep the activity reachable through them.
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
    payMoneyView.setOnClickListener(null);
    payMoneyView = null;
    phoneImgView.setOnClickListener(null);
    phoneImgView = null;
    imContantMsgView.setOnClickListener(null);
    imContantMsgView = null;
  }
}
