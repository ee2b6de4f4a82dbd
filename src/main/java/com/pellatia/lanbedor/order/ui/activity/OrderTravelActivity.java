/*
 * Runs the driver's screen for one ride in progress. It starts from the order passed in the
 * intent, hosts a map component, a hidden input-destination fragment and a slide control, and
 * redraws the whole screen through chaneState whenever the order status changes. A driver slide
 * passes through doSlideViewSuccess, confirmation dialogs and optional face checks into stateUtil,
 * which publishes the step through MqttManager. The resulting tagged EventBus messages reach
 * onMqttEvent, which calls chaneState again with the new status. runningOrder is the state shared
 * by nearly every method, while orderStop holds the priced order that the fee panel, the three fee
 * input handlers and confirPayDialog read. A confirmCharge message opens OrderTravelEndActivity
 * and finishes this screen.
 */
package com.pellatia.lanbedor.order.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.pellatia.library.appinterface.MapInterface;
import com.pellatia.library.appinterface.MapNaviInterface;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.bean.IMBean;
import com.pellatia.library.bean.RouteStatusChangeBean;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.bean.WSMarker;
import com.pellatia.library.bean.http.req.CancelOrder;
import com.pellatia.library.bean.http.req.DriverUpLoadGps;
import com.pellatia.library.bean.http.req.Point;
import com.pellatia.library.bean.http.req.RobOrder;
import com.pellatia.library.bean.http.req.SureOrder;
import com.pellatia.library.mqtt.MQTTService;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.tts.MyPlayer;
import com.pellatia.library.tts.TTSController;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.AppUtils;
import com.pellatia.library.utils.DecimalDigitsInputFilter;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.ImageUtils;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.NumberForamtUtils;
import com.pellatia.library.utils.SettingUtils;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.library.utils.StandardDataUtils;
import com.pellatia.library.utils.TalkingDataManage;
import com.pellatia.library.utils.TimeUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.Utils;
import com.pellatia.library.utils.WSLog;
import com.pellatia.library.utils.enums.MapEnum;
import com.pellatia.library.utils.enums.OrderStateEnum;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.utils.sensors.SensorsDataHelper;
import com.pellatia.library.widget.AlwaysMarqueeTextView;
import com.pellatia.library.widget.BaseDialog;
import com.pellatia.library.widget.StatusLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.library.widget.slideview.OnSlideViewListener;
import com.pellatia.library.widget.slideview.SlideState;
import com.pellatia.library.widget.slideview.TravelSlideView;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.R2;
import com.pellatia.lanbedor.order.appinterface.OrderInterfaceManager;
import com.pellatia.lanbedor.order.bean.eventbus.OrderNaviFinishEvent;
import com.pellatia.lanbedor.order.bean.eventbus.OrderPayInfoEvent;
import com.pellatia.lanbedor.order.bean.eventbus.OrderPoolRefreshEvent;
import com.pellatia.lanbedor.order.bean.eventbus.OrderScrollEvent;
import com.pellatia.lanbedor.order.bean.eventbus.OrderSlideStateEvent;
import com.pellatia.lanbedor.order.bean.eventbus.OrderTravelStateEvent;
import com.pellatia.lanbedor.order.bean.mqtt.OrderCancelResp;
import com.pellatia.lanbedor.order.bean.mqtt.OrderConfirmChargeResp;
import com.pellatia.lanbedor.order.bean.mqtt.OrderRunningState;
import com.pellatia.lanbedor.order.bean.req.UpdateEndAddressReq;
import com.pellatia.lanbedor.order.global.OrderUtils;
import com.pellatia.lanbedor.order.manager.MqttManager;
import com.pellatia.lanbedor.order.manager.OrderUrlManager;
import com.pellatia.lanbedor.order.presenter.OrderTravelPresenter;
import com.pellatia.lanbedor.order.ui.activity.auth.UserFaceVerifyTipsActivity;
import com.pellatia.lanbedor.order.ui.fragment.InputDestinationFragment;
import com.pellatia.lanbedor.order.ui.fragment.NaviFragment;
import com.pellatia.lanbedor.order.utils.FaceAuthUtils;
import com.pellatia.lanbedor.order.utils.RecordHelperUtils;
import com.pellatia.lanbedor.order.view.OrderTravelView;
import com.pellatia.lanbedor.order.widget.IMNewMessageView;
import com.pellatia.lanbedor.order.widget.OrderCircleView;
import com.pellatia.lanbedor.order.widget.OrderSlideView;
import com.pellatia.lanbedor.order.widget.PhoneContactsDialog;
import com.pellatia.lanbedor.order.widget.TerminalTravelConfirmDialog;
import com.pellatia.lanbedor.order.widget.TravelConfirmDialog;
import com.lanbedor.ws_recorder.bean.RecordingItem;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 行程
 */

public class OrderTravelActivity extends BaseMvpActivity<OrderTravelPresenter> implements OnSlideViewListener, OrderTravelView, MQTTService.PublishMessageCallback, InputDestinationFragment.OnInputDestinationListener {

    @BindView(R2.id.travel_top)
    TopLayout topLayout;
    @BindView(R2.id.travel_info_layout)
    RelativeLayout travelInfoLayout;
    @BindView(R2.id.ib_close_tip)
    ImageButton ibCloseTip;
    @BindView(R2.id.rl_tip)
    RelativeLayout rlTip;
    @BindView(R2.id.travel_message)
    RelativeLayout travel_message;
    @BindView(R2.id.order_report_iv)
    ImageView order_report_iv;
    @BindView(R2.id.order_map_layout)
    FrameLayout orderMapLayout;
    @BindView(R2.id.sl_layout)
    StatusLayout statusLayout;
    @BindView(R2.id.payinfo_start_img)
    OrderCircleView startImg;
    @BindView(R2.id.travel_end_address)
    TextView endAddress;
    @BindView(R2.id.modify_end_address)
    LinearLayout modify_end_address;
    @BindView(R2.id.old_rl_container)
    RelativeLayout old_rl_container;
    @BindView(R2.id.travel_detail_msg)
    TextView travelDetailMsg;
    @BindView(R2.id.daijiao_iv)
    ImageView daijiao_iv;
    @BindView(R2.id.travel_position)
    ImageView positionView;
    @BindView(R2.id.travel_details)
    RelativeLayout travel_details;
    @BindView(R2.id.travel_head)
    ImageView headImg;
    @BindView(R2.id.travel_head_old)
    ImageView headImg_old;
    @BindView(R2.id.charter_container)
    LinearLayout charter_container;
    @BindView(R2.id.travel_contact_customer)
    ImageView contactCustomer;
    @BindView(R2.id.travel_phone)
    TextView phoneView;
    @BindView(R2.id.travel_phone_old)
    TextView phoneView_old;
    @BindView(R2.id.travel_slideview)
    TravelSlideView slideView;
    @BindView(R2.id.travel_info)
    TextView travelInfo;
    @BindView(R2.id.tv_tip)
    AlwaysMarqueeTextView tvTip;
    @BindView(R2.id.connect_guid)
    LinearLayout connectGuid;
    @BindView(R2.id.tv_charter_title)
    TextView tv_charter_title;
    /**
     * When true, the START_TRAVEL branch of chaneState skips the start-of-trip voice prompt. The
     * updateEndAddress message sets it before it redraws the screen, so the route-change sound is
     * not followed by the start sound.
     */
    private boolean isUpdateTravel;
    @BindView(R2.id.tv_message_count)
    TextView tvMsgCount;
    @BindView(R2.id.travel_detail)
    TextView detailBtn;
    @BindView(R2.id.multiple_route_btn)
    LinearLayout multipleRouteBtn;
    /**
     * =======费用明细======
     */
    @BindView(R2.id.payinfo_layout)
    View payInfoLayout;
    @BindView(R2.id.payinfo_head)
    ImageView payinfoHead;
    @BindView(R2.id.payinfo_start)
    TextView payinfoStart;
    @BindView(R2.id.payinfo_end)
    TextView payinfoEnd;
    @BindView(R2.id.payinfo_phone)
    TextView payinfoPhone;
    @BindView(R2.id.payinfo_contactpassenger)
    ImageView payinfoContactpassenger;
    @BindView(R2.id.payinfo_order_detail)
    RelativeLayout payinfoOrderDetail;
    @BindView(R2.id.cl_order_start_price)
    View payinfo_order_detail_start_container;
    @BindView(R2.id.payinfo_start_money_desc)
    TextView payinfo_start_money_label; // 起步费描述
    @BindView(R2.id.payinfo_start_money)
    TextView payinfo_start_money; // 起步费金额
    @BindView(R2.id.payinfo_setmeal_money)
    TextView payinfo_setmeal_money;
    @BindView(R2.id.payinfo_mileage_exceed_desc)
    TextView payinfo_mileage_exceed_desc; // 超出里程描述
    @BindView(R2.id.payinfo_mileage_exceed_money)
    TextView payinfo_mileage_exceed_money; // 超出里程费
    @BindView(R2.id.payinfo_time_exceed_desc)
    TextView payinfo_time_exceed_desc; // 超出时长描述
    @BindView(R2.id.payinfo_time_exceed_money)
    TextView payinfo_time_exceed_money; // 超出时长费


    @BindView(R2.id.payinfo_distance_desc)
    TextView mPayInfoDistanceDesc; // 里程费描述
    @BindView(R2.id.payinfo_distance)
    TextView payinfo_distance_desc;
    @BindView(R2.id.payinfo_distance_money)
    TextView payinfo_distance_money;
    @BindView(R2.id.cl_distance_layout)
    View payinfo_distance_layout;

    @BindView(R2.id.payinfo_time_money_desc)
    TextView mPayInfoTimeMoneyDesc; // 时长费描述
    @BindView(R2.id.payinfo_time)
    TextView payinfo_time_desc;
    @BindView(R2.id.payinfo_time_money)
    TextView payinfo_time_money;
    @BindView(R2.id.cl_time_layout)
    View payinfo_time_layout;
    @BindView(R2.id.cl_taxi_layout)
    View payinfo_taxi_money_layout;
    @BindView(R2.id.payinfo_emptyback)
    TextView payinfo_empty;
    @BindView(R2.id.payinfo_emptyback_money)
    TextView payinfo_empty_money;
    @BindView(R2.id.payinfo_insurancefee_money)
    TextView payinfo_insuranceFee_money;
    @BindView(R2.id.payinfo_waitingfee_money)
    TextView payinfo_waitingFee_money;
    @BindView(R2.id.payinfo_waitingfee_time)
    TextView payinfo_waitingFee_time;
    @BindView(R2.id.payinfo_minimum_money)
    TextView payinfo_minimum_money;

    /**
     * Taximeter amount typed by the driver, in yuan with at most two decimals and a value of at
     * most 9999, as set by the filter in initView. confirPayDialog reads it and multiplies it by
     * 100 before sending, and every change recomputes the displayed total.
     */
    @BindView(R2.id.payinfo_taxi_money)
    EditText payinfo_taxi_money;
    @BindView(R2.id.payinfo_taxi_money_yuan)
    TextView payinfo_taxi_money_yuan;
    /**
     * Optional extra fee in yuan. An empty field counts as zero both in the totals and in the
     * request sent by confirPayDialog.
     */
    @BindView(R2.id.payinfo_other_money)
    EditText payinfo_other_money;
    @BindView(R2.id.payinfo_other_money_yuan)
    TextView payinfo_other_money_yuan;
    /**
     * Shows the fare total. setPayInfo first sets it from orderStop's price, and each of the three
     * fee text-change handlers then overwrites it with its own sum.
     */
    @BindView(R2.id.payinfo_total_amount)
    TextView payinfo_total_amount;
    @BindView(R2.id.tv_payinfo_detail_fixed_price_money)
    TextView mTvPayinfoDetailFixedPriceMoney;  //一口价明细
    @BindView(R2.id.payinfo_service_fee)
    TextView payServiceFee;
    @BindView(R2.id.tv_service_fee_title)
    TextView payServiceTitle;

    @BindView(R2.id.cl_order_detail_fixed_price)
    View mClOrderDetailFixedPrice;  //一口价明细布局

    /**
     * Reduction the driver grants to the passenger. setPayInfo shows its row only for non-taxi
     * orders whose orderStop reports isDerate(). onReductionTextChanged rejects values larger than
     * the base price.
     */
    @BindView(R2.id.payinfo_reduction_money_et)
    EditText mPayInfoReductionMoneyEt;  //减免金额
    @BindView(R2.id.payinfo_reduction_money_yuan)
    TextView mPayinfoReductionMoneyYuan;  //减免金额
    @BindView(R2.id.payinfo_reduction_money_jian)
    View mPayInfoReductionMoneyJian;  //减免金额
/****END*****/

    public String ACTION_START_ACTIVITY = "com.pellatia.lanbedor.start_activity";

    /**************组件实例**********/
    private MapInterface.TravleMapInterface mapInterface;
    /**
     * Third-party navigation chooser. initData is called with the order on creation and again
     * after every end-address change, so it always routes to the current destination.
     */
    private MapNaviInterface.ChoiceNavi naviPop;
    /**
     * Created only by startTCNavi when the map is not in built-in mode. It is removed by exitNavi,
     * and also in the END_TRAVEL branch of chaneState if the map reports built-in mode at that
     * point.
     */
    private NaviFragment naviFragment;
    /**
     * Added hidden to the map container in initView under the tag InputDestinationFragment. Its
     * visibility is switched only through showInputDestinationFragment and
     * hideInputDestinationFragment.
     */
    private InputDestinationFragment inputDestinationFragment;
    /**
     * Built lazily by showPhoneContacts. Each of its two buttons sets this field back to null, so
     * the next tap builds a new dialog.
     */
    private PhoneContactsDialog phoneContactsDialog;
    /****************************/
    private TravelOrder runningOrder;
    /**
     * Order carrying the final prices. onCreate seeds it with runningOrder, and the stopCharge
     * message replaces it with the priced payload. The fee handlers divide its price by 100 to get
     * the yuan base amount.
     */
    private TravelOrder orderStop;
    /**
     * Latest live pricing received through a flushprice message. The START_TRAVEL branch of
     * chaneState uses it for the trip detail text.
     */
    private TravelOrder orderCharge;
    /**
     * Snapshot of the map's remaining distance and time, taken on each route_status_change event.
     * startTCNavi passes it to NaviFragment, and the stopCharge message clears it.
     */
    private RouteStatusChangeBean routeStatusChangeBean;
    /**
     * Last passenger GPS message kept so that the delayed resetPassengerMarkerRunnable can draw
     * the passenger's latest position. A null value means no position has arrived yet, and then
     * nothing is drawn.
     */
    private EventBusMsg lastPassengerGpsEvent;
    private boolean isMutiplePopShowing = false;
    /**
     * Mirrors the persisted flag_mutiple_route_btn_state preference. initView sets it to true when
     * the stored order id equals the current order's id, so the multiple-route button stays hidden
     * for that order after the screen is reopened.
     */
    private boolean isMutipleRouteBtnDismiss = false;

    /**
     * Works out the prepayment label. The first test groups as order present AND (neither prepay
     * flag set OR status at or beyond START_TRAVEL), because && binds tighter than ||. For
     * example, isPrePay false, hasPrePay true and a status before START_TRAVEL skips the first two
     * branches and shows the success text. A null order always ends in the last branch and hides
     * the label.
     */
    public void userPrePay() {
        if (runningOrder != null && (!runningOrder.isPrePay() && !runningOrder.isHasPrePay() || runningOrder.getOrderStatus() >= OrderStateEnum.START_TRAVEL.getValue())) {
            travelOrderPay.setVisibility(View.GONE);
        } else if (runningOrder != null && runningOrder.isPrePay()) {
            if (runningOrder.isHasPrePay()) {
                travelOrderPay.setVisibility(View.VISIBLE);
                travelOrderPay.setText("乘客预付款成功");
            } else {
                travelOrderPay.setVisibility(View.VISIBLE);
                travelOrderPay.setText("乘客预付款中...");
                // Removes any icon on the label, such as the one the prePaySuccess message sets,
                // so that an "in progress" text never shows a success icon.
                travelOrderPay.setCompoundDrawables(null, null, null, null);
            }
        } else if (runningOrder != null && runningOrder.isHasPrePay()) {
            travelOrderPay.setVisibility(View.VISIBLE);
            travelOrderPay.setText("乘客预付款成功");
        } else {
            travelOrderPay.setVisibility(View.GONE);
        }
    }


    private static final String TAG = OrderTravelActivity.class.getSimpleName();
    private BaseDialog warnMapVersionDialog;
    /**
     * Kept in a field so that finish() can dismiss the cancellation dialog if the screen closes
     * while the dialog is still up.
     */
    private BaseDialog cancelBaseDialog;

    @BindView(R2.id.travel_cancel_built_in_navi)
    ImageView builtInNaviCancel;
    @BindView(R2.id.travel_nav)
    LinearLayout travelNavi;
    @BindView(R2.id.im_new_message)
    IMNewMessageView im_new_message;
    @BindView(R2.id.travel_order_pay)
    TextView travelOrderPay;

    /**
     * Most recent message entity. The handlers in onMqttEvent and cancelOrderRemind overwrite it,
     * and the DEVICE_MQTT_ERROR dialog's click listener reads it again when tapped.
     */
    private PicketEntity picketEntity;
    /**
     * 是否出租车
     */
    private boolean isTaxi = DeviceInfo.isTaxiDriver();
    /**
     * Only one instance exists at a time. showTerminalTravelConfirmDialog creates it only when
     * this field is null, and disTerminalTravelConfirm dismisses it and sets the field back to
     * null.
     */
    private TerminalTravelConfirmDialog terminalTravelConfirmDialog;

    /**
     * One handler for every bound clickable view. It branches on v.getId(), so a view added to the
     * annotation also needs its own branch here, or taps on it do nothing.
     */
    @OnClick({R2.id.travel_nav, R2.id.travel_detail, R2.id.travel_contact_passenger, R2.id.travel_info_layout, R2.id.payinfo_contactpassenger, R2.id.payinfo_contact_me_img, R2.id.travel_position, R2.id.travel_message,
            R2.id.travel_cancel_built_in_navi, R2.id.ib_close_tip, R2.id.travel_contact_customer, R2.id.multiple_route_btn, R2.id.order_report_iv, R2.id.modify_end_address, R2.id.travel_contact_passenger_old})
    void onClick(View v) {
        if (v.getId() == R.id.travel_info_layout) {
        } else if (v.getId() == R.id.travel_nav) {
            // Navigation opens only when Utils.enableClick() allows it. The TalkingData event
            // logged depends on the current slide state, and states other than the two listed log
            // nothing.
            if (Utils.enableClick()) {
                if (slideView.getSlideState().getValue() == OrderSlideView.SlideState.WAITE_ARRIVE.getValue()) {
                    TalkingDataManage.getInstace().setEvent("c_xcdks_dh", "行程待开始点击导航");
                } else if (slideView.getSlideState().getValue() == OrderSlideView.SlideState.START_COUNT.getValue()) {
                    TalkingDataManage.getInstace().setEvent("c_zbcf_dh", "准备出发点击导航");
                }
                selectNavi(true);
            }
        } else if (v.getId() == R.id.travel_detail) {
            if (slideView.getSlideState().getValue() == OrderSlideView.SlideState.ARRIVE_PASSENGER.getValue()) {
                TalkingDataManage.getInstace().setEvent("c_qjck_xq", "去接乘客进入详情小地图");
            } else if (slideView.getSlideState().getValue() == OrderSlideView.SlideState.START_COUNT.getValue()) {
                TalkingDataManage.getInstace().setEvent("c_zbcf_xq", "准备出发进入详情小地图");
            } else {
                TalkingDataManage.getInstace().setEvent("c_xcz_xq", "行程中进入详情小地图");
            }
            // Kept disabled until the detail screen posts fragment_close, which onEvent handles by
            // enabling the button again. This stops a second tap from opening the detail screen
            // twice.
            detailBtn.setEnabled(false);
            // The detail activity is started by class name and depends on the map type. Only the
            // TENCENT variant also receives the currently selected route index.
            if (DeviceInfo.getMapType() == MapEnum.TENCENT.getValue()) {
                ActivityUtil.create(mActivity).put("runing_order", runningOrder).put("ROUTE_INDEX", mapInterface.getSelectIndexRoute()).
                        goClass("com.pellatia.lanbedor.tcmap_module.ui.activity.TravelDetailActivity").startClass();
            } else {
                ActivityUtil.create(mActivity).put("runing_order", runningOrder).goClass("com.pellatia.lanbedor.amap.ui.TravelDetailActivity").startClass();
            }
        } else if (v.getId() == R.id.travel_contact_passenger || v.getId() == R.id.travel_contact_passenger_old) {
            if (slideView.getSlideState().getValue() == OrderSlideView.SlideState.ARRIVE_END.getValue()) {
                TalkingDataManage.getInstace().setEvent("c_xcz_lxck", "点击联系乘客");
            }
            // Calls are placed only when a passenger phone exists. For an order booked for someone
            // else (getIsForOthers() == 1), a dialog offers both numbers; otherwise the passenger
            // phone is dialled together with the order id.
            if (runningOrder != null && !TextUtils.isEmpty(runningOrder.getPassengerPhone())) {
                if (runningOrder.getIsForOthers() == 1) {
                    showPhoneContacts();
                } else {
                    SettingUtils.callPhone(mActivity, runningOrder.getPassengerPhone(), runningOrder.getOrderId());
                }
            }
        } else if (v.getId() == R.id.payinfo_contactpassenger) {
            if (runningOrder != null && !TextUtils.isEmpty(runningOrder.getPassengerPhone())) {
                if (runningOrder.getIsForOthers() == 1) {
                    showPhoneContacts();
                } else {
                    SettingUtils.callPhone(mActivity, runningOrder.getPassengerPhone(), runningOrder.getOrderId());
                }
            }
        } else if (v.getId() == R.id.payinfo_contact_me_img) {
            // Confirmation dialog that cannot be dismissed by an outside touch. Only the "呼叫"
            // button dials the support number from DeviceInfo.
            final BaseDialog dialog2 = new BaseDialog(mActivity);
            dialog2.setTouchOutsideCancel(false).setTitle("呼叫客服").setMessage(DeviceInfo.getContactPhone()).setCancelButton("取消", null).setPositiveButton("呼叫", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog2.dismiss();
                    SettingUtils.callPhone(mActivity, DeviceInfo.getContactPhone());
                }
            }).show();
        } else if (v.getId() == R.id.travel_cancel_built_in_navi) {
            selectNavi(false);
        } else if (v.getId() == R.id.travel_position) {
            showMapInScreenOnSatte();
        } else if (v.getId() == R.id.ib_close_tip) {
            rlTip.setVisibility(View.GONE);
        } else if (v.getId() == R.id.travel_contact_customer) {
            final BaseDialog dialog = new BaseDialog(mActivity);
            dialog.setTouchOutsideCancel(false).setTitle("呼叫客服").setMessage(DeviceInfo.getContactPhone()).setCancelButton("取消", null).setPositiveButton("呼叫", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    SettingUtils.callPhone(mActivity, DeviceInfo.getContactPhone());
                }
            }).show();
        } else if (v.getId() == R.id.multiple_route_btn) {
            mapInterface.showMutipleRouteDialog();
        } else if (v.getId() == R.id.travel_message) {
            IMBean imBean = new IMBean();
            imBean.setPassengerId(runningOrder.getAppUserId());
            imBean.setDriverPhone(DeviceInfo.getPhone());
            imBean.setOrderId(runningOrder.getOrderId());
            imBean.setOrderType(runningOrder.getOrderType());
            imBean.setUserPhone(runningOrder.getAppUserPhone());
            imBean.setId(runningOrder.getAppUserId());
            tvMsgCount.setVisibility(View.GONE);
        } else if (v.getId() == R.id.order_report_iv) {
            if (mapInterface != null) {
                mapInterface.report();
            }
        } else if(v.getId() == R.id.modify_end_address){
            // Opens the address search with request code 1. The result reaches the fragments
            // through onActivityResult and handleResult, and the chosen address comes back through
            // callbackInputDestination.
            ActivityUtil.create(this).goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureSearchActivity")
                    .put("SRARCH_ADDRESS",1).startForResultClass(1);
            // The edit-destination entry stays visible only for order type 70 with a non-empty end
            // address. The same rule is repeated in chaneState, initView and
            // callbackInputDestination.
            modify_end_address.setVisibility(TextUtils.isEmpty(runningOrder.getEndAddr()) || runningOrder.getOrderType() != 70 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 显示联系乘客对话框
     */
    private void showPhoneContacts() {
        // The listener closes over the phoneContactsDialog field, not a local variable, so both
        // buttons act on whichever dialog the field refers to when tapped.
        if (phoneContactsDialog == null) {
            phoneContactsDialog = new PhoneContactsDialog();
            phoneContactsDialog.setOnPhoneContactsListener(new PhoneContactsDialog.OnPhoneContactsListener() {
                @Override
                public void passengersContact() {
                    // Dials the contact phone with no order id, while the other button dials the
                    // passenger phone with the order id.
                    SettingUtils.callPhone(mActivity, runningOrder.getContactPhone());
                    phoneContactsDialog.dismiss();
                    if (phoneContactsDialog != null) {
                        phoneContactsDialog = null;
                    }
                }

                @Override
                public void nextPersonContact() {
                    SettingUtils.callPhone(mActivity, runningOrder.getPassengerPhone(), runningOrder.getOrderId());
                    phoneContactsDialog.dismiss();
                    if (phoneContactsDialog != null) {
                        phoneContactsDialog = null;
                    }
                }
            });
        }
        // The dialog is shown with its class's simple name as the fragment tag.
        phoneContactsDialog.show(getSupportFragmentManager(), PhoneContactsDialog.class.getSimpleName());
    }

    /**
     * 选择地图
     */
    private void selectNavi(boolean isOpenBuiltIn) {
        // Reads the preferred navigation app from the NAVIGATION preference. The value "none" or
        // an empty value means in-app navigation, which the map type routes to startNaviGaode
        // (AMAP) or startTCNavi (any other type). Any other value is handed to naviPop together
        // with the current slide state.
        String str = SharedPreferencesUtils.getPersistenceString("NAVIGATION");
        // Two situations return without navigating. An order of type 21 still at
        // DRIVER_ACCEPT_ORDER shows a "trip not started" toast. A trip in START_TRAVEL with no end
        // address or end point gets no feedback at all.
        if (runningOrder.getOrderType() == 21
                && runningOrder.getOrderStatus() == OrderStateEnum.DRIVER_ACCEPT_ORDER.getValue()) {
            showToast("您的行程还没有开始!");
        } else if (currentState == OrderStateEnum.START_TRAVEL.getValue() &&
                (TextUtils.isEmpty(runningOrder.getEndAddr()) || runningOrder.getEndPoint() == null)) {
        } else if (TextUtils.equals(str, "none") || TextUtils.isEmpty(str)) {
            if (DeviceInfo.getMapType() == MapEnum.AMAP.getValue()) {
                startNaviGaode();
            } else {
                startTCNavi();
            }
        } else {
            // Without a naviPop there is nothing to hand the choice to, so a stored third-party
            // preference leads to no action.
            if (naviPop != null) {
                naviPop.choiceNavi(slideView.getSlideState().getValue(), str);
            }
        }
    }

    /**
     * Carries the app name sent with a select_navi event straight to naviPop, skipping the checks
     * done by the boolean overload.
     */
    private void selectNavi(String str) {
        if (naviPop != null) {
            naviPop.choiceNavi(slideView.getSlideState().getValue(), str);
        }
    }

    /**
     * Slide control inside the in-app navigation bottom view. realTime pushes the live price into
     * it as well, so the price is visible during navigation.
     */
    private TravelSlideView naviSlideView;

    /**
     * 启动高德导航
     */
    private void startNaviGaode() {
        // In-app navigation needs a location whose latitude and longitude are both greater than
        // zero. A location at 0,0 or with negative coordinates shows the location-failure toast
        // instead.
        BaseLocation.Location location = OrderUtils.getLocation(mActivity);
        if (location != null && location.getLat() > 0 && location.getLon() > 0) {
            // The bottom view gets its own slide control that starts from the main slider's state.
            // The middle view holds a button that opens the third-party app picker.
            View view = View.inflate(this, R.layout.order_navi_bottom_view, null);
            naviSlideView = (TravelSlideView) view.findViewById(R.id.travel_slideview);
            naviSlideView.setCurrSlideState(slideView.getSlideState(), false);
            naviSlideView.setOnSlideViewListener(new OnSlideViewListener() {
                @Override
                public void doSlideViewSuccess(SlideState slideState) {
                    // isFlushNavi lets one successful slide per navigation session through. That
                    // slide exits navigation and then runs the normal doSlideViewSuccess flow;
                    // later slides are ignored until startNavi runs again and resets the flag.
                    if (!isFlushNavi) {
                        if (mapInterface != null) {
                            mapInterface.exitNavi();
                        }
                        OrderTravelActivity.this.doSlideViewSuccess(slideState);
                        isFlushNavi = true;
                    }
                }
            });
            RelativeLayout middleView = (RelativeLayout) View.inflate(this, R.layout.order_navi_middle_view, null);

            final TextView selectNavi = (TextView) middleView.findViewById(R.id.select_navi_tv);
            selectNavi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the picker only when naviPop reports that third-party navigation apps
                    // are available; otherwise a toast says none can be found.
                    if (naviPop.checkAllNavi()) {
                        naviPop.showPop(selectNavi);
                    } else {
                        ToastUtils.showToast("找不到第三方导航应用");
                    }
                }
            });
            // The flag is cleared after startNavi, so this navigation session accepts exactly one
            // slide through the listener above.
            mapInterface.startNavi(middleView, view);
            isFlushNavi = false;
            // Starting navigation during the trip also hides the multiple-route button for good.
            // The order id is stored in the flag_mutiple_route_btn_state preference, and initView
            // reads it back on the next open.
            if (runningOrder.getOrderStatus() == OrderStateEnum.START_TRAVEL.getValue()) {
                multipleRouteBtn.setVisibility(View.GONE);
                isMutipleRouteBtnDismiss = true;
                if (runningOrder != null) {
                    SharedPreferencesUtils.save("flag_mutiple_route_btn_state", runningOrder.getOrderId());
                }

            }
        } else {
            showToast("定位失败,请退出重进");
        }
    }

    /**
     * 启动腾讯导航
     */
    private void startTCNavi() {
        // The fragment is created only when the map is not in built-in mode. It goes into
        // navi_container, and the order overlays are hidden so that navigation fills the screen;
        // exitNavi shows them again.
        if (!mapInterface.isBuiltInMap()) {
            naviFragment = new NaviFragment();
            naviFragment.setNaviInterface(new NaviFragment.INaviInterface() {
                @Override
                public void exit() {
                    exitNavi();
                }
            });
            naviFragment.init(getSupportFragmentManager(), R.id.navi_container, mapInterface, routeStatusChangeBean, runningOrder);
            travelInfoLayout.setVisibility(View.GONE);
            travelDetailMsg.setVisibility(View.GONE);
            topLayout.setVisibility(View.GONE);
            positionView.setVisibility(View.GONE);
            contactCustomer.setVisibility(View.GONE);
            travelOrderPay.setVisibility(View.GONE);
            order_report_iv.setVisibility(View.GONE);
        }
    }


    /**
     * 停止腾讯导航
     */
    public void exitNavi() {
        // Runs only when a NaviFragment exists and the map now reports built-in mode. In any other
        // case it returns without touching the views.
        if (naviFragment != null && mapInterface.isBuiltInMap()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The removal is recorded on the back stack before it is committed.
            transaction.addToBackStack(null);
            transaction.remove(naviFragment).commit();
            travelInfoLayout.setVisibility(View.VISIBLE);
            if (currentState == OrderStateEnum.START_TRAVEL.getValue()) {
                travelDetailMsg.setVisibility(View.VISIBLE);
            }
            // The report icon follows the same rule as in initView: it is hidden on AMAP and shown
            // on every other map type.
            order_report_iv.setVisibility(DeviceInfo.getMapType() == MapEnum.AMAP.getValue() ? View.GONE : View.VISIBLE);
            topLayout.setVisibility(View.VISIBLE);
            positionView.setVisibility(View.VISIBLE);
            contactCustomer.setVisibility(View.VISIBLE);
            // The prepayment label goes back through userPrePay rather than being forced visible,
            // because startTCNavi hid it regardless of its state.
            userPrePay();
            mapInterface.switchOrderMap();
        }
    }

    /**
     * 当前行程状态
     */
    private int currentState;
    /**
     * Set to true by cancelOrderRemind as soon as any cancellation message arrives, even one for a
     * different order.
     */
    private boolean isCancelOrder;

    /**
     * 切换状态页面UI
     */
    private void chaneState(int state) {
        // Redraws every panel for a status value and copies the status into runningOrder. The
        // switch runs inside a try, so an exception from a view or from mapInterface is only
        // printed and leaves the screen partly updated.
        if (runningOrder.getOrderType() == 70) {
            try {
                modify_end_address.setVisibility(TextUtils.isEmpty(runningOrder.getEndAddr()) || runningOrder.getOrderType() != 70 ? View.GONE : View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only mode 0 counts as the standard layout. Modes 1 and 2 hide the contact guide in
        // several states and show old_rl_container from DRIVER_ARRIVE_PASSENGER onwards.
        boolean isYoungMan = runningOrder.getIsOldManMode() == 0 ? true : false;

        try {
            old_rl_container.setVisibility(View.GONE);
            detailBtn.setVisibility(TextUtils.isEmpty(runningOrder.getEndAddr()) ? View.INVISIBLE : View.VISIBLE);
            // currentState is recorded before the switch, so selectNavi and exitNavi see the new
            // status even when the branch below fails part-way.
            currentState = state;
            switch (OrderStateEnum.valueOf(state)) {
                // Acceptance is shown in one of two ways. Order types other than 21, 11 and 70 go
                // straight to the pickup layout and start GPS upload. Types 21, 11 and 70 show the
                // "waiting to start" layout with the start time and no navigation button.
                case DRIVER_ACCEPT_ORDER:
                    if (runningOrder.getOrderType() != 21 && runningOrder.getOrderType() != 11
                            && runningOrder.getOrderType() != 70) {
                        topLayout.setTitleText("去接乘客");
                        topLayout.setShowBack(true);
                        DeviceInfo.isTraveling = true;
                        DeviceInfo.isUpGps = true;
                        OrderInterfaceManager.getInstance().setOrderId(runningOrder.getOrderId());
                        slideView.setCurrSlideState(SlideState.ARRIVE_PASSENGER, false);
                        endAddress.setText(mPresenter.getEndAndressText(true, "去" + runningOrder.getStartAddr()));
                        travelDetailMsg.setVisibility(View.INVISIBLE);
                        rlTip.setVisibility(View.VISIBLE);
                        tvTip.setText("请及时与乘客联系,再次确认上车点。");
                        travelInfoLayout.setVisibility(mapInterface.isBuiltInMap() ? View.GONE : View.VISIBLE);
                        payInfoLayout.setVisibility(View.GONE);
                        travelNavi.setVisibility(View.VISIBLE);
                        connectGuid.setVisibility(View.VISIBLE);
                        MyPlayer.getInstance().start(R.raw.start_and_contact_passenger);
                        resetPassengerMarker();
                    } else {
                        // For the waiting layout, the device is marked as not traveling.
                        DeviceInfo.isTraveling = false;
                        topLayout.setTitleText("行程待开始");
                        topLayout.setShowBack(true);
                        slideView.setCurrSlideState(SlideState.WAITE_ARRIVE, false);
                        endAddress.setText(mPresenter.getEndAndressText(true, "去" + runningOrder.getStartAddr()));
                        travelInfo.setText(TimeUtils.getStartTime(runningOrder.getStartTime()) + "");
                        travelDetailMsg.setVisibility(View.INVISIBLE);
                        rlTip.setVisibility(View.GONE);
                        detailBtn.setVisibility(View.GONE);
                        travelInfoLayout.setVisibility(mapInterface.isBuiltInMap() ? View.GONE : View.VISIBLE);
                        payInfoLayout.setVisibility(View.GONE);
                        travelNavi.setVisibility(View.GONE);
                        connectGuid.setVisibility(View.VISIBLE);
                    }
                    // The position and customer-contact buttons are hidden while the map is in
                    // built-in mode; otherwise they are shown.
                    positionView.setVisibility(mapInterface.isBuiltInMap() ? View.GONE : View.VISIBLE);
                    contactCustomer.setVisibility(mapInterface.isBuiltInMap() ? View.GONE : View.VISIBLE);

                    runningOrder.setOrderStatus(state);
                    break;
                // Turns GPS upload on and posts a pool refresh. There is no break here, so
                // execution continues into WAIT_REPLY, and both statuses share the pickup layout
                // below.
                case DRIVER_WAITE_ARRIVE://前往接乘客
                    DeviceInfo.isUpGps = true;
                    /**********刷新广播*********/
                    EventBus.getDefault().post(new OrderPoolRefreshEvent(state, runningOrder.getOrderType()));
                // Pickup layout. The cancel text in the title bar is hidden only for order type
                // 70. OrderTravelStateEvent tells other listeners that the slide state is now
                // ARRIVE_PASSENGER.
                case WAIT_REPLY:
                    DeviceInfo.isTraveling = true;
                    OrderInterfaceManager.getInstance().setOrderId(runningOrder.getOrderId());
                    topLayout.setTitleText("去接乘客");
                    topLayout.setShowBack(true);
                    topLayout.setShowRightTv(runningOrder.getOrderType() == 70 ? false : true);
                    slideView.setCurrSlideState(SlideState.ARRIVE_PASSENGER, false);
                    endAddress.setText(mPresenter.getEndAndressText(true, "去" + runningOrder.getStartAddr()));
                    travelDetailMsg.setVisibility(View.INVISIBLE);
                    rlTip.setVisibility(View.VISIBLE);
                    tvTip.setText("请及时与乘客联系,再次确认上车点。");

                    positionView.setVisibility(mapInterface.isBuiltInMap() ? View.GONE : View.VISIBLE);
                    contactCustomer.setVisibility(mapInterface.isBuiltInMap() ? View.GONE : View.VISIBLE);
                    travelInfoLayout.setVisibility(mapInterface.isBuiltInMap() ? View.GONE : View.VISIBLE);

                    payInfoLayout.setVisibility(View.GONE);
                    travelNavi.setVisibility(View.VISIBLE);
                    connectGuid.setVisibility(isYoungMan ? View.VISIBLE : View.GONE);
                    MyPlayer.getInstance().start(R.raw.start_and_contact_passenger);
                    MyPlayer.getInstance().stop();
                    resetPassengerMarker();
                    runningOrder.setOrderStatus(state);
                    /*****刷新新状态***/
                    EventBus.getDefault().post(new OrderTravelStateEvent(OrderSlideView.SlideState.ARRIVE_PASSENGER.getValue(), runningOrder));
                    break;
                // Arrived-at-pickup layout. It closes navigation through OrderNaviFinishEvent and
                // may open the destination input for orders that have no end address. The slider
                // moves to START_COUNT.
                case DRIVER_ARRIVE_PASSENGER:
                    topLayout.setShowRightTv(true);
                    DeviceInfo.isUpGps = true;
                    DeviceInfo.isTraveling = true;
                    OrderInterfaceManager.getInstance().setOrderId(runningOrder.getOrderId());
                    EventBus.getDefault().post(new OrderNaviFinishEvent());
                    topLayout.setTitleText("准备出发");
                    // showInputDestinationFragment decides on its own whether the fragment
                    // actually appears, based on order type, mode and driver-update flag.
                    showInputDestinationFragment();
                    topLayout.setShowBack(true);
                    slideView.setCurrSlideState(SlideState.START_COUNT, false);
                    endAddress.setText(mPresenter.getEndAndressText(true, "去" + runningOrder.getEndAddr()));
                    travelDetailMsg.setVisibility(View.INVISIBLE);
                    rlTip.setVisibility(View.VISIBLE);
                    tvTip.setText("已到达乘客约定起点，如果没找到乘客，请主动电话联系。");
                    travelInfoLayout.setVisibility(mapInterface.isBuiltInMap() ? View.GONE : View.VISIBLE);
                    topLayout.setShowRightTv(runningOrder.getOrderType() == 70 ? false : true);
                    // The estimate uses the map's last route distance and time. StandardDataUtils
                    // formats them with format code 1 into a text such as "预计 x公里 y".
                    travelInfo.setText("预计 " + StandardDataUtils.standardDistance(1, mapInterface.getLastDistance()) + "公里 " + StandardDataUtils.standardTime(1, (int) mapInterface.getLastTime(), true));
                    payInfoLayout.setVisibility(View.GONE);
                    positionView.setVisibility(mapInterface.isBuiltInMap() ? View.GONE : View.VISIBLE);
                    contactCustomer.setVisibility(mapInterface.isBuiltInMap() ? View.GONE : View.VISIBLE);
                    travelNavi.setVisibility(View.GONE);
                    MyPlayer.getInstance().start(R.raw.start_plase_and_contact_passenger);
                    connectGuid.setVisibility(isYoungMan ? View.VISIBLE : View.GONE);
                    runningOrder.setOrderStatus(state);
                    /*****刷新新状态***/
                    EventBus.getDefault().post(new OrderTravelStateEvent(OrderSlideView.SlideState.START_COUNT.getValue(), runningOrder));
                    resetPassengerMarker();
                    // When the order has no end address, the package row is shown (standard mode
                    // only) and the detail row is hidden. When an end address exists, the detail
                    // row is shown instead.
                    charter_container.setVisibility(TextUtils.isEmpty(runningOrder.getEndAddr()) && isYoungMan ? View.VISIBLE : View.INVISIBLE);
                    old_rl_container.setVisibility(isYoungMan ? View.INVISIBLE : View.VISIBLE);
                    travel_details.setVisibility(!TextUtils.isEmpty(runningOrder.getEndAddr()) ? View.VISIBLE : View.INVISIBLE);
                    break;
                // Trip-in-progress layout. Both destination-confirmation dialogs close first, so
                // neither stays open once billing starts.
                case START_TRAVEL:
                    disTerminalTravelConfirm();
                    disTravelConfirm();
                    // Modes 1 and 2 hide the destination input when the trip starts. Every other
                    // mode asks showInputDestinationFragment again.
                    if(runningOrder.getIsOldManMode() == 1 || runningOrder.getIsOldManMode() == 2){
                        hideInputDestinationFragment();
                    }else{
                        showInputDestinationFragment();
                    }
                    DeviceInfo.isUpGps = true;
                    DeviceInfo.isTraveling = true;
                    endAddress.setText(mPresenter.getEndAndressText(true, "去" + runningOrder.getEndAddr()));
                    OrderInterfaceManager.getInstance().setOrderId(runningOrder.getOrderId());
                    topLayout.setTitleText("行程中");
                    topLayout.setShowBack(true);
                    topLayout.setShowRightTv(false);
                    // The slider moves to ARRIVE_END, which is the state realTime checks before it
                    // shows the live fare.
                    slideView.setCurrSlideState(SlideState.ARRIVE_END, false);
                    // The detail text comes from orderCharge, the latest flushprice payload, not
                    // from runningOrder.
                    travelDetailMsg.setText(mPresenter.getTravelDetailText(orderCharge));
                    travelInfo.setText("剩余 " + StandardDataUtils.standardDistance(1, mapInterface.getLastDistance()) + "公里 " + StandardDataUtils.standardTime(1, (int) mapInterface.getLastTime(), true));
                    rlTip.setVisibility(View.GONE);
                    positionView.setVisibility(mapInterface.isBuiltInMap() ? View.GONE : View.VISIBLE);
                    travelInfoLayout.setVisibility(mapInterface.isBuiltInMap() ? View.GONE : View.VISIBLE);
                    payInfoLayout.setVisibility(View.GONE);
                    contactCustomer.setVisibility(mapInterface.isBuiltInMap() ? View.GONE : View.VISIBLE);
                    travelNavi.setVisibility(View.VISIBLE);
                    connectGuid.setVisibility(View.VISIBLE);
                    if (!isUpdateTravel) {
                        MyPlayer.getInstance().start(R.raw.start_travel_msg);
                        isUpdateTravel = false;
                    }
                    // After pickup the passenger's marker and dashed line are no longer drawn.
                    removePassengerMarker();
                    runningOrder.setOrderStatus(state);
                    /*****刷新新状态***/
                    EventBus.getDefault().post(new OrderTravelStateEvent(OrderSlideView.SlideState.ARRIVE_END.getValue(), runningOrder));
                    travelOrderPay.setVisibility(View.GONE);
                    travel_message.setVisibility(View.GONE);
                    charter_container.setVisibility(TextUtils.isEmpty(runningOrder.getEndAddr()) && isYoungMan ? View.VISIBLE : View.INVISIBLE);
                    travel_details.setVisibility(!TextUtils.isEmpty(runningOrder.getEndAddr()) ? View.VISIBLE : View.INVISIBLE);
                    break;
                // Fee confirmation layout. It shows the fee panel, turns the slider to START_PAY
                // with its price hidden, and closes both navigation and the planned route.
                case END_TRAVEL:
                    EventBus.getDefault().post(new OrderNaviFinishEvent());
                    DeviceInfo.isTraveling = true;
                    topLayout.setShowRightTv(false);
                    topLayout.setTitleText("确认费用");
                    topLayout.setShowBack(true);
                    topLayout.setVisibility(View.VISIBLE);
                    positionView.setVisibility(View.GONE);
                    contactCustomer.setVisibility(View.GONE);
                    travelInfoLayout.setVisibility(mapInterface.isBuiltInMap() ? View.GONE : View.VISIBLE);
                    payInfoLayout.setVisibility(View.VISIBLE);
                    builtInNaviCancel.setVisibility(View.GONE);
                    travelDetailMsg.setVisibility(View.GONE);
                    multipleRouteBtn.setVisibility(View.GONE);
                    // Cancels every pending runnable on baseHandler, including the delayed
                    // passenger-marker redraw and the map-in-screen refresh.
                    baseHandler.removeCallbacksAndMessages(null);
                    slideView.setCurrSlideState(SlideState.START_PAY, false);
                    slideView.setPriceVisible(View.GONE);
                    order_report_iv.setVisibility(View.GONE);
                    rlTip.setVisibility(View.GONE);
                    MyPlayer.getInstance().start(R.raw.arrive_end);
                    detailBtn.setVisibility(View.GONE);
                    connectGuid.setVisibility(isYoungMan ? View.VISIBLE : View.GONE);
                    runningOrder.setOrderStatus(state);
                    // A built-in navigation fragment still attached is removed here, because
                    // exitNavi is not called on this path.
                    if (naviFragment != null && mapInterface.isBuiltInMap()) {
                        getSupportFragmentManager().beginTransaction().remove(naviFragment).commit();
                    }
                    if (mapInterface != null) {
                        mapInterface.destroyRoute();
                    }

                    charter_container.setVisibility(TextUtils.isEmpty(runningOrder.getEndAddr()) && isYoungMan ? View.VISIBLE : View.INVISIBLE);
                    old_rl_container.setVisibility(isYoungMan ? View.INVISIBLE : View.VISIBLE);
                    travel_details.setVisibility(!TextUtils.isEmpty(runningOrder.getEndAddr()) ? View.VISIBLE : View.INVISIBLE);
                    break;
                default:
                    break;
            }
            // Runs after every branch, including default, so the map always learns the new status.
            mapInterface.setOrderState(state);
            LogUtil.i("chaneState.state=" + state + ",slideView.state=" + slideView.getSlideState() + ",runningOrder=" + runningOrder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更改UI状态
     */
    @Override
    public void doSlideViewSuccess(SlideState slideState) {
        // longInvert is the time until the booked start in milliseconds; a negative value means
        // the start time has passed. needFace callbacks are empty here. The
        // FLAG_FACE_VERIFY_FROM_URL case in onEvent compares the returned URL with the same two
        // URLs to resume the matching step.
        long longInvert = TimeUtils.dateToMs(runningOrder.getStartTime()) - System.currentTimeMillis();
        switch (slideState) {
            case WAITE_ARRIVE:
                final String fromUrl = OrderUrlManager.getInstance().getOrderTipsUrl(runningOrder.getOrderType());
                FaceAuthUtils.getInstance().requestFaceAuth(mActivity, "EVENT_FACE_FROM_ORDER_TRIP", fromUrl, new FaceAuthUtils.FaceAuthCallBack() {
                    @Override
                    public void needFace() {
                    }

                    @Override
                    public void noToFace() {
                        // A start more than 1,800,000 ms (30 minutes) away asks for confirmation
                        // first. For example, a start at 10:00 seen at 9:15 gives 2,700,000 ms, so
                        // the dialog appears; at 9:45 the difference is 900,000 ms and the pickup
                        // step is sent at once.
                        if (longInvert > 1800000) {
                            final BaseDialog baseDialog = new BaseDialog(mActivity);
                            baseDialog.setTouchOutsideCancel(false)
                                    .setMessage("乘客预约【" + TimeUtils.getStartTime(runningOrder.getStartTime()) + "】用车，确定开始去接乘客吗？")
                                    .setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (baseDialog != null) {
                                                baseDialog.dismiss();
                                            }
                                            stateUtil(SlideState.WAITE_ARRIVE);
                                        }
                                    })
                                    .setCancelButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (baseDialog != null) {
                                                baseDialog.dismiss();
                                            }
                                        }
                                    }).show();
                        } else {
                            stateUtil(SlideState.WAITE_ARRIVE);
                        }
                    }
                });
                break;
            case ARRIVE_PASSENGER:
                final String arriveUrl = OrderUrlManager.getInstance().arrivePassengerAddress(runningOrder.getOrderType());
                FaceAuthUtils.getInstance().requestFaceAuth(mActivity, "EVENT_FACE_FROM_ORDER_TRIP", arriveUrl, new FaceAuthUtils.FaceAuthCallBack() {
                    @Override
                    public void needFace() {
                    }

                    @Override
                    public void noToFace() {
                        stateUtil(slideState);
                    }
                });

                break;
            case START_COUNT:
                // Billing starts only after the driver confirms. Order type 22 must also pass
                // startVerifyFace before stateUtil runs.
                final BaseDialog baseDialog = new BaseDialog(mActivity);
                baseDialog.setTouchOutsideCancel(false)
                        .setMessage("确定开始行程并计费吗？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (baseDialog != null) {
                                    baseDialog.dismiss();
                                }
                                if (runningOrder.getOrderType() == 22) {
                                    startVerifyFace(slideState);
                                } else {
                                    stateUtil(slideState);
                                }
                            }
                        })
                        .setCancelButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (baseDialog != null) {
                                    baseDialog.dismiss();
                                }
                            }
                        }).show();
                break;
            case ARRIVE_END:
                // The arrival confirmation dialog is posted 500 ms later. If baseHandler is null,
                // which onDestroy causes, the slide has no effect.
                if (baseHandler != null) {
                    baseHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            final BaseDialog destinationDialog = new BaseDialog(mActivity);
                            destinationDialog.setTouchOutsideCancel(false)
                                    .setMessage("是否确定到达目的地？")
                                    .setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            destinationDialog.dismiss();
                                            stateUtil(slideState);
                                        }
                                    })
                                    .setCancelButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            destinationDialog.dismiss();
                                        }
                                    }).show();
                        }
                    }, 500);
                }

                break;
            // Fee confirmation goes through confirPayDialog, which sends the final amounts.
            case START_PAY:
                confirPayDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 弹出支付框
     */
    private void confirPayDialog() {
        // Builds and sends the fee confirmation. The dialog closes first, then the request is
        // assembled from orderStop's price and the three fee fields. The progress dialog stays up
        // until onSuccess or onFailed runs.
        final BaseDialog baseDialog = new BaseDialog(mActivity);
        baseDialog.setTouchOutsideCancel(false).setMessage("请核对账单，确认费用无误\r\n并提醒乘客付款！").setCancelButton("返回修改", null)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        baseDialog.dismiss();
                        SureOrder sureOrder = new SureOrder();
                        // The order price is sent in orderStop's own unit, the same value that the
                        // fee handlers divide by 100 to show yuan.
                        sureOrder.setOrderPrice(orderStop.getOrderPrice() + "");
                        sureOrder.setOrderId(runningOrder.getOrderId());
                        // An empty Point is set first, so the request always has a position. It is
                        // replaced when a current location is available.
                        sureOrder.setPosition(new Point());
                        sureOrder.setOrderType(runningOrder.getOrderType());
                        Point point = OrderUtils.getPoint(mActivity);
                        if (point != null) {
                            sureOrder.setPosition(point);
                        }

                        // Taxi orders must include a positive meter amount. An empty field or a
                        // value of zero or less shows a toast and returns before anything is sent.
                        String taxiBilling = payinfo_taxi_money.getText().toString();
                        if (isTaxi) {
                            if (taxiBilling.isEmpty() || Double.parseDouble(taxiBilling) <= 0) {
                                showToast("打表金额不能为零");
                                baseDialog.dismiss();
                                return;
                            }

                            // The meter amount goes from yuan to the smaller unit by multiplying
                            // by 100, so "35.50" becomes 3550.
                            sureOrder.setMeterFee(NumberForamtUtils.mul(taxiBilling, 100));
                        }

                        SureOrder.Surcharge surcharge = new SureOrder.Surcharge();
                        String otherFee = payinfo_other_money.getText().toString();
                        String reductionMoney = mPayInfoReductionMoneyEt.getText().toString();
                        // Empty extra-fee and reduction fields count as "0", so the request always
                        // contains both values.
                        if (TextUtils.isEmpty(otherFee)) {
                            otherFee = "0";
                        }

                        if (TextUtils.isEmpty(reductionMoney)){
                            reductionMoney = "0";
                        }

                        // The reduction is scaled by 100 in the same way, so "5" is sent as 500.
                        sureOrder.setDerateMoney(NumberForamtUtils.mul(reductionMoney, 100));

                        surcharge.setOtherFee(NumberForamtUtils.mul(otherFee, 100));
                        sureOrder.setSurcharge(surcharge);
                        // The activity itself receives the publish result through onSuccess or
                        // onFailed.
                        MqttManager.getInstance().sureMoney(sureOrder, OrderTravelActivity.this);
                        showProgressDialogDelay();
                    }
                }).show();
    }


    /**
     * 是否是预约单
     */
    public boolean isReservationOrder(TravelOrder order) {
        // Returns true only for order types 21 and 11, and false for a null order.
        if (order == null || (order.getOrderType() != 21
                && order.getOrderType() != 11)) {
            return false;
        }
        return true;
    }

    /**
     * 通知
     */
    private void stateUtil(SlideState state) {
        // Sends the server call that matches a slide state, together with an analytics event.
        // Without a current location, nothing is sent and no progress dialog appears. START_PAY
        // and any other state send nothing and then show the progress dialog.
        Point position = OrderUtils.getPoint(mActivity);
        if (position != null) {
            RobOrder robOrder = new RobOrder();
            robOrder.setPosition(position);
            robOrder.setOrderId(runningOrder.getOrderId());
            robOrder.setOrderType(runningOrder.getOrderType());

            // Each slide state has its own call: WAITE_ARRIVE sends goTopasserger,
            // ARRIVE_PASSENGER sends arrivePassenger, START_COUNT sends startGetMoney and
            // ARRIVE_END sends stopGetMoney.
            if (state == SlideState.WAITE_ARRIVE) {
                MqttManager.getInstance().goTopasserger(robOrder, this);
                SensorsDataHelper.getInstance().sensorGoPickupPassener(runningOrder);
            } else if (state == SlideState.ARRIVE_PASSENGER) {
                MqttManager.getInstance().arrivePassenger(robOrder, this);
                SensorsDataHelper.getInstance().sensorWaitDriver(runningOrder);
            } else if (state.getValue() == SlideState.START_COUNT.getValue()) {
                MqttManager.getInstance().startGetMoney(robOrder, this);
                SensorsDataHelper.getInstance().sensorStartTrip(runningOrder);
            } else if (state.getValue() == SlideState.ARRIVE_END.getValue()) {
                SensorsDataHelper.getInstance().sensorOnTrip(runningOrder);
                MqttManager.getInstance().stopGetMoney(robOrder, this);
            }
            // onSuccess or onFailed dismiss the progress dialog when the publish completes.
            showProgressDialogDelay();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNaviSlideViewEvent(OrderSlideStateEvent event) {
        // Handles slides made inside the navigation screen, which arrive as OrderSlideStateEvent.
        // The state mapping matches stateUtil, with no analytics events.
        if (event != null) {
            // The event carries an int compared against OrderSlideView.SlideState values, not the
            // SlideState enum that stateUtil receives.
            int stateValue = event.getSlideState();
            Point position = OrderUtils.getPoint(mActivity);
            if (position != null) {
                RobOrder robOrder = new RobOrder();
                robOrder.setOrderId(runningOrder.getOrderId());
                robOrder.setOrderType(runningOrder.getOrderType());
                robOrder.setPosition(position);
                if (stateValue == OrderSlideView.SlideState.WAITE_ARRIVE.getValue()) {
                    MqttManager.getInstance().goTopasserger(robOrder, this);
                } else if (stateValue == OrderSlideView.SlideState.ARRIVE_PASSENGER.getValue()) {
                    MqttManager.getInstance().arrivePassenger(robOrder, this);
                } else if (stateValue == OrderSlideView.SlideState.START_COUNT.getValue()) {
                    MqttManager.getInstance().startGetMoney(robOrder, this);
                } else if (stateValue == OrderSlideView.SlideState.ARRIVE_END.getValue()) {
                    MqttManager.getInstance().stopGetMoney(robOrder, this);
                }
                showProgressDialogDelay();
            }
        }
    }


    /**
     * Shows the unread message count. For example, 150 shows "99+" at text size 7, 12 shows "12"
     * at size 10, and 0 or a negative value hides the badge.
     */
    public void setImMsgText(int status) {
        if (status > 0) {
            tvMsgCount.setVisibility(View.VISIBLE);
            if (status > 99) {
                tvMsgCount.setText("99+");
                tvMsgCount.setTextSize(7);
            } else {
                tvMsgCount.setText(status + "");
                tvMsgCount.setTextSize(10);
            }
        } else {
            tvMsgCount.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets up the window before the layout: the soft keyboard pans the content and starts
        // hidden, and the screen stays on for the whole ride.
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.order_activity_travel);
        // The order comes from the runing_order extra, and both branches send the driver home if
        // it has no order id or no start point. The return happens before ButterKnife.bind, so
        // none of the view fields are bound on that path.
        runningOrder = (TravelOrder) (getIntent().getSerializableExtra("runing_order"));
        if (runningOrder.getOrderType() != 70) {
            if (runningOrder == null || TextUtils.isEmpty(runningOrder.getOrderId()) || runningOrder.getStartPoint() == null) {
                ActivityUtil.create(this).go(OrderHomeActivity.class).start();
                finish();
                return;
            }
        } else {
            if (runningOrder == null || TextUtils.isEmpty(runningOrder.getOrderId()) || runningOrder.getStartPoint() == null) {
                ActivityUtil.create(this).go(OrderHomeActivity.class).start();
                finish();
                return;
            }
        }

        ButterKnife.bind(this);
        setTitleBar(R.color.wsres_color_3C4159, 32, false);
        // orderStop starts as the running order so that the fee handlers have a price before any
        // stopCharge message arrives.
        if (orderStop == null || TextUtils.isEmpty(orderStop.getOrderId())) {
            orderStop = runningOrder;
        }
        initView();
        // A freshly accepted order of any type other than 21, 11 or 70 starts GPS upload right
        // away, matching the first branch of chaneState.
        if (runningOrder.getOrderStatus() == OrderStateEnum.DRIVER_ACCEPT_ORDER.getValue()
                && runningOrder.getOrderType() != 21 && runningOrder.getOrderType() != 11 && runningOrder.getOrderType() != 70) {
            DeviceInfo.isUpGps = true;
        }
        // Registration comes after initView. Because onCancelEvent is sticky, a cancellation
        // posted before this screen opened is delivered as soon as this call registers it.
        EventBus.getDefault().register(this);
        AppUtils.getInstance().checkExistHomeActivity();
        if (routeStatusChangeBean != null) {
            onEvent(new EventBusMsg("route_status_change"));
        }
        // The back arrow posts CLOCE_ORDERCONFIRMACTIVITY before finishing. The hardware back key
        // goes through onBackPressed instead.
        topLayout.setOnBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventBusMsg("CLOCE_ORDERCONFIRMACTIVITY"));
                finish();
            }
        });
    }

    @Override
    protected OrderTravelPresenter createPresenter() {
        return new OrderTravelPresenter(this);
    }

    @Override
    protected TopLayout topLayout() {
        return topLayout;
    }

    private void initView() {
        LogUtil.w("=======================================initView====a");
        //设置滚动
        tvTip.setSelected(true);
        //位置服务接口
        mapInterface = OrderUtils.getMapFragment();
        // The map fragment is placed in order_map_layout. The input-destination fragment is then
        // added hidden on top of it with the tag that showInputDestinationFragment looks up.
        if (mapInterface != null) {
            mapInterface.init(mActivity.getSupportFragmentManager(), runningOrder, R.id.order_map_layout);
        }
        //输入目的地页面
        inputDestinationFragment = new InputDestinationFragment();
        inputDestinationFragment.setOnInputDestinationListener(this);
        getSupportFragmentManager().beginTransaction().add(R.id.order_map_layout, inputDestinationFragment, "InputDestinationFragment").
                hide(inputDestinationFragment).commitAllowingStateLoss();

        //选择地图导航
        naviPop = OrderUtils.getMapNaviPop(this);
        if (naviPop != null) {
            naviPop.initData(runningOrder);
        }
        // The report icon is hidden on AMAP and shown on every other map type.
        order_report_iv.setVisibility(DeviceInfo.getMapType() == MapEnum.AMAP.getValue() ? View.GONE : View.VISIBLE);
        // The same passenger photo goes into the three avatar views, with icon_per_portrait as the
        // fallback image.
        ImageUtils.glide(this, runningOrder.getPassengerHeadUrl(), headImg, R.mipmap.icon_per_portrait, true, true);
        ImageUtils.glide(this, runningOrder.getPassengerHeadUrl(), headImg_old, R.mipmap.icon_per_portrait, true, true);
        ImageUtils.glide(this, runningOrder.getPassengerHeadUrl(), payinfoHead, R.mipmap.icon_per_portrait, true, true);
        // The "booked for someone else" badge is shown only when getIsForOthers() is 1.
        daijiao_iv.setVisibility(runningOrder.getIsForOthers() == 1 ? View.VISIBLE : View.GONE); //是否是代叫
        if (runningOrder != null && !TextUtils.isEmpty(runningOrder.getPassengerPhone())) {
            // Only the last four digits of the passenger phone are shown. A number ending in 5678
            // gives the plain text "尾号5678" and an HTML version with the digits in red.
            String nomalPhone = "尾号" + runningOrder.getPassengerPhone().substring((runningOrder.getPassengerPhone().length() - 4), runningOrder.getPassengerPhone().length());
            String fontSizePhone = "尾号<font color='#E8341D' size='16px'>" + runningOrder.getPassengerPhone().substring((runningOrder.getPassengerPhone().length() - 4), runningOrder.getPassengerPhone().length()) + "</font>";
            CharSequence text = nomalPhone;
            // API 24 and later use the flag-taking fromHtml; older versions use the one-argument
            // form. If either throws, the plain text is used.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    text = Html.fromHtml(fontSizePhone, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    text = Html.fromHtml(fontSizePhone);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            phoneView.setText(text);
            phoneView_old.setText(text);
            // The fee panel gets the plain text without colour.
            payinfoPhone.setText(nomalPhone);
        }

        // A status of 10 or below labels the route towards the start address. Any higher status
        // labels it towards the end address, and from 30 upwards it also hides the cancel text and
        // fills in the fee panel.
        if (runningOrder.getOrderStatus() <= 10) {
            endAddress.setText(mPresenter.getEndAndressText(false, "去" + runningOrder.getStartAddr()));
        } else {
            endAddress.setText(mPresenter.getEndAndressText(true, "去" + runningOrder.getEndAddr()));
            if (runningOrder.getOrderStatus() >= 30) {
                topLayout.setShowRightTv(false);
                setPayInfo(runningOrder);
            }
        }
        payinfoStart.setText(runningOrder.getStartAddr());
        payinfoEnd.setText(runningOrder.getEndAddr());
        startImg.setColor(ContextCompat.getColor(mActivity, R.color.color_59c999));
        travel_message.setVisibility(View.GONE);
        // The edit-destination entry appears only for order type 70 with a known end address.
        modify_end_address.setVisibility(TextUtils.isEmpty(runningOrder.getEndAddr()) || runningOrder.getOrderType() != 70 ? View.GONE : View.VISIBLE);
        tv_charter_title.setText(runningOrder.getTaoCanTitle());
        // The meter amount row exists only for taxi drivers.
        payinfo_taxi_money_layout.setVisibility(isTaxi ? View.VISIBLE : View.GONE);
        slideView.setCurrSlideState(SlideState.valueof(runningOrder.getOrderStatus()), false);

        // The title bar's right text cancels the order. The TalkingData event logged depends on
        // the slide state at the time of the tap.
        topLayout.setRightTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (slideView.getSlideState().getValue() == OrderSlideView.SlideState.WAITE_ARRIVE.getValue()) {
                    TalkingDataManage.getInstace().setEvent("c_xcdks_qxdd", "行程待开始取消订单");
                } else if (slideView.getSlideState().getValue() == OrderSlideView.SlideState.ARRIVE_PASSENGER.getValue()) {
                    TalkingDataManage.getInstace().setEvent("c_qjck_qxdd", "去接乘客取消订单");
                } else if (slideView.getSlideState().getValue() == OrderSlideView.SlideState.START_COUNT.getValue()) {
                    TalkingDataManage.getInstace().setEvent("c_zbcf_qxdd", "准备出发取消订单");
                }

                final BaseDialog baseDialog = new BaseDialog(mActivity);
                baseDialog.setTouchOutsideCancel(false).setMessage("确认要取消订单吗？")
                        .setCancelButton("放弃取消", null)
                        .setPositiveButton("确认取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // After the driver confirms, the progress dialog appears first. A
                                // cancel request is then built with the current address,
                                // coordinates and location time, and sent through MqttManager.
                                showProgressDialogDelay();
                                CancelOrder order = new CancelOrder(runningOrder.getOrderId());
                                Point point = new Point();
                                point.setAddress(DeviceInfo.getCurrentLocation().getAddress());
                                point.setLon(DeviceInfo.getCurrentLocation().getLon());
                                point.setLat(DeviceInfo.getCurrentLocation().getLat());
                                point.setLocTime(DeviceInfo.getCurrentLocation().getLocTime());
                                order.setOrderType(runningOrder.getOrderType());
                                order.setPoint(point);
                                // get_driver_detail_info is posted right after the cancel request,
                                // so the driver details are refreshed.
                                MqttManager.getInstance().cancelDriverOrder(order, OrderTravelActivity.this);
                                //更新订单
                                EventBus.getDefault().post(new EventBusMsg("get_driver_detail_info"));
                                baseDialog.dismiss();
                            }
                        }).show();
            }
        });
        // The main slider reports through this activity's doSlideViewSuccess.
        slideView.setOnSlideViewListener(this);

        // 只允许输入两位小数
        DecimalDigitsInputFilter inputFilter = new DecimalDigitsInputFilter();
        // One filter array is shared by the three fee fields, so each accepts at most two decimals
        // and a value up to 9999.
        inputFilter.setDecimalLength(2);
        inputFilter.setMaxValue(9999d);
        InputFilter[] inputFilters = {inputFilter};
        payinfo_taxi_money.setFilters(inputFilters);
        payinfo_other_money.setFilters(inputFilters);
        mPayInfoReductionMoneyEt.setFilters(inputFilters);

        /********获取位置刷新页面*********/
        EventBus.getDefault().post(new OrderPoolRefreshEvent(runningOrder.getOrderStatus(), runningOrder.getOrderType()));
        // The map is fitted to the screen two seconds later through mapInScreenRunnable, which
        // onDestroy cancels.
        baseHandler.postDelayed(mapInScreenRunnable, 2000);

        // The first full redraw happens only after the views, map, fragments and listeners above
        // are set up, because chaneState uses all of them.
        chaneState(runningOrder.getOrderStatus());
        // The multiple-route button stays hidden if it was dismissed earlier for this same order
        // id.
        String muBtntateOrderID = SharedPreferencesUtils.getString("flag_mutiple_route_btn_state");
        if (muBtntateOrderID != null && muBtntateOrderID.equals(runningOrder.getOrderId())) {
            isMutipleRouteBtnDismiss = true;
        } else {
            isMutipleRouteBtnDismiss = false;
        }

        userPrePay();
        if (baseHandler != null) {
            baseHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 300);
        }
    }

    @Override
    public void getRunningOrder(TravelOrder travelOrder) {
        // Order type 40 opens the bus-order screen with the order id. Any other order replaces
        // runningOrder, as long as it has an id, a start point and an end point.
        if (travelOrder == null || travelOrder.getOrderType() == 40) {
            ActivityUtil.create(this).goClass("com.pellatia.lanbedor.order.ui.activity.OrderBusCarOrderActivity").put("FLAG_BUSCAR_ORDER_DETAIL", travelOrder.getOrderId()).startClass();
        } else {
            runningOrder = travelOrder;
            // This check is stricter than the one in onCreate because an end point is also
            // required. An order without one sends the driver home.
            if (TextUtils.isEmpty(runningOrder.getOrderId()) || runningOrder.getStartPoint() == null || runningOrder.getEndPoint() == null) {
                ActivityUtil.create(this).go(OrderHomeActivity.class).start();
                finish();
            } else {
                // The slider is set before the redraw so that chaneState and realTime read the
                // reloaded state.
                slideView.setCurrSlideState(SlideState.valueof(runningOrder.getOrderStatus()), false);
                dismissProgressDialog();
                chaneState(runningOrder.getOrderStatus());
            }
        }
    }

    @Override
    public void getRunningOrderFail() {
        // When the running order cannot be reloaded, the driver is sent home and this screen
        // closes.
        ActivityUtil.create(this).go(OrderHomeActivity.class).start();
        finish();
    }

    @OnTextChanged(R2.id.payinfo_taxi_money)
    void onTextChanged(CharSequence s) {
        // Recomputes the total when the meter amount changes. A lone "." in either field counts as
        // zero.
        String taxiFee = payinfo_taxi_money.getText().toString();
        String otherFee = payinfo_other_money.getText().toString();
        if (".".equals(taxiFee)) {
            taxiFee = "0";
        }
        if (".".equals(otherFee)) {
            otherFee = "0";
        }
        // An empty meter field resets the total to 0.00 and shows the input hint.
        if (TextUtils.isEmpty(taxiFee)) {
            payinfo_total_amount.setText("0.00");
            payinfo_other_money_yuan.setVisibility(View.GONE);
            payinfo_taxi_money.setHint("请输入打表金额");
        } else {
            payinfo_other_money_yuan.setVisibility(View.VISIBLE);
            payinfo_taxi_money.setHint("");

            if (TextUtils.isEmpty(otherFee)) {
                otherFee = "0";
                payinfo_other_money_yuan.setVisibility(View.GONE);
                payinfo_other_money.setHint("其它费用，非必填");
            } else {
                payinfo_other_money_yuan.setVisibility(View.VISIBLE);
                payinfo_other_money.setHint("");
            }

            // Total = extra fee + typed meter amount + orderStop price / 100; the reduction is not
            // subtracted on this path. For example, a price of 1200 with an extra of 5 and a meter
            // of 30 gives 12 + 5 + 30 = 47.
            try {
                String startPrice = NumberForamtUtils.div(orderStop.getOrderPrice(), 100);
                taxiFee = NumberForamtUtils.add(otherFee, s.toString());
                taxiFee = NumberForamtUtils.add(taxiFee, startPrice + "");
                payinfo_total_amount.setText(taxiFee);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnTextChanged(R2.id.payinfo_reduction_money_et)
    void onReductionTextChanged(CharSequence s){
        // Recomputes the total when the reduction changes. The base is orderStop's price divided
        // by 100.
        String startPrice = NumberForamtUtils.div(orderStop.getOrderPrice(), 100);
        String reductionFee = mPayInfoReductionMoneyEt.getText().toString();
        String otherFee = payinfo_other_money.getText().toString();
        String taxiFee = payinfo_taxi_money.getText().toString();

        // An empty reduction counts as 0 and hides the yuan and minus labels.
        if (TextUtils.isEmpty(reductionFee)){
            reductionFee = "0";
            mPayinfoReductionMoneyYuan.setVisibility(View.GONE);
            mPayInfoReductionMoneyJian.setVisibility(View.GONE);
            mPayInfoReductionMoneyEt.setHint("给乘客减免，非必填");
        } else {
            mPayinfoReductionMoneyYuan.setVisibility(View.VISIBLE);
            mPayInfoReductionMoneyJian.setVisibility(View.VISIBLE);
            mPayInfoReductionMoneyEt.setHint("");

            if (".".equals(reductionFee)){
                reductionFee = "0";
            } else {
                // A reduction larger than the base price shows a centred toast and returns,
                // leaving the total as it was. For example, a base of 20 with a reduction of 25 is
                // refused.
                double reduction = Double.parseDouble(reductionFee);
                double start = Double.parseDouble(startPrice);
                if (reduction > start) {
                    Toast toast = Toast.makeText(getApplicationContext(),
                            "减免费不能大于订单金额", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
            }
        }

        if (TextUtils.isEmpty(otherFee)){
            otherFee = "0";
        }

        if (TextUtils.isEmpty(taxiFee)){
            taxiFee = "0";
        }

        // Total = base + meter − reduction + extra fee. For example, a base of 20, an empty meter,
        // a reduction of 5 and an extra of 3 gives 18.
        taxiFee = NumberForamtUtils.add(startPrice + "", taxiFee);
        taxiFee = NumberForamtUtils.sub(taxiFee, reductionFee);
        taxiFee = NumberForamtUtils.add(taxiFee, otherFee);
        payinfo_total_amount.setText(taxiFee);
    }

    @OnTextChanged(R2.id.payinfo_other_money)
    void onOtherTextChanged(CharSequence s) {
        // Recomputes the total when the extra fee changes. If either the meter or the extra field
        // holds only ".", the total and labels stay as they are.
        String reductionFee = mPayInfoReductionMoneyEt.getText().toString();
        String taxiFee = payinfo_taxi_money.getText().toString();
        String otherFee = payinfo_other_money.getText().toString();
        if (".".equals(taxiFee) || ".".equals(otherFee)) {
        } else {
            if (TextUtils.isEmpty(taxiFee)) {
                taxiFee = "0";
                payinfo_taxi_money_yuan.setVisibility(View.GONE);
                payinfo_taxi_money.setHint("请输入打表金额");
            } else {
                payinfo_taxi_money_yuan.setVisibility(View.VISIBLE);
                payinfo_taxi_money.setHint("");
            }

            if (TextUtils.isEmpty(otherFee)) {
                otherFee = "0";
                payinfo_other_money_yuan.setVisibility(View.GONE);
                payinfo_other_money.setHint("其它费用，非必填");
            } else {
                payinfo_other_money_yuan.setVisibility(View.VISIBLE);
                payinfo_other_money.setHint("");
            }

            try {
                // Total = meter + extra + base, minus the reduction only when that field is
                // non-empty. For example, a meter of 30, an extra of 2, a base of 12 and a
                // reduction of 4 gives 40.
                String startPrice = NumberForamtUtils.div(orderStop.getOrderPrice(), 100);
                taxiFee = NumberForamtUtils.add(taxiFee, otherFee);
                taxiFee = NumberForamtUtils.add(taxiFee, startPrice);
                if (!TextUtils.isEmpty(reductionFee)) {
                    taxiFee = NumberForamtUtils.sub(taxiFee, reductionFee);
                }
                payinfo_total_amount.setText(taxiFee);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onResume() {

        super.onResume();
    }


    @Override
    protected void onRestart() {
        // The map component gets its restart callback before the framework's.
        if (mapInterface != null) {
            mapInterface.onRestart();
        }
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes both named runnables and then everything else, and sets the handler to null. The
        // null checks in resetPassengerMarker and the ARRIVE_END slide then stop any new posts.
        if (baseHandler != null) {
            baseHandler.removeCallbacks(mapInScreenRunnable);
            baseHandler.removeCallbacks(resetPassengerMarkerRunnable);
            baseHandler.removeCallbacksAndMessages(null);
            baseHandler = null;
            if (mapInScreenRunnable != null) {
                mapInScreenRunnable = null;
            }
            if (resetPassengerMarkerRunnable != null) {
                resetPassengerMarkerRunnable = null;
            }
        }
        // The IM message view receives its own destroy call.
        im_new_message.onDestroy();
        LogUtil.w("==========================orderOndestroy======================");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void finish() {
        // EventBus is unregistered in finish rather than onDestroy, so no message is handled after
        // the screen starts to close.
        super.finish();
        LogUtil.w("=======================================finish====");
        EventBus.getDefault().unregister(this);
        if (mapInterface != null) {
            // The planned route is destroyed and every pending runnable is cancelled.
            mapInterface.destroyRoute();
        }
        isMutipleRouteBtnDismiss = false;
        baseHandler.removeCallbacksAndMessages(null);
        /****刷新广播*****/
        EventBus.getDefault().post(new OrderScrollEvent(6));
        // The pool refresh is posted with the current status and the ORDER_END value, so listeners
        // know the ride screen has closed.
        EventBus.getDefault().post(new OrderPoolRefreshEvent(runningOrder.getOrderStatus(), OrderStateEnum.ORDER_END.getValue()));
        // An open cancellation dialog is closed and released.
        if (cancelBaseDialog != null) {
            cancelBaseDialog.dismiss();
            cancelBaseDialog = null;
        }
    }

    @Override
    public void onCalculateRouteSuccess() {
        // The progress dialog shown while the route was calculated is closed.
        dismissProgressDialog();
    }

    @Override
    public void onBackPressed() {
        // super is never called, so the back key never closes this screen. It only reopens
        // navigation when the built-in navigation cancel button is visible.
        if (builtInNaviCancel.getVisibility() == View.VISIBLE) {
            selectNavi(true);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCancelEvent(EventBusMsg event) {
        // Sticky subscription for cancellations. A passenger cancellation uses type 1, which plays
        // an audio clip; a system cancellation uses type -1, which plays no sound.
        if (event != null && !TextUtils.isEmpty(event.getTag())) {
            switch (event.getTag()) {
                case "/carOrder/exp/userCancel":
                case "/carOrder/expreserve/userCancel":
                case "/carOrder/expappoint/userCancel":
                case "/carOrder/taxi/userCancel":
                case "/carOrder/specialCar/userCancel":
                case "/carOrder/specialCarreserve/userCancel":
                case "/carOrder/specialCarappoint/userCancel":
                case "/carOrder/chartered/userCancel":
                    cancelOrderRemind(event, "乘客取消订单了", 1);
                    break;
                case "/carOrder/exp/systemCancel":
                case "/carOrder/specialCar/systemCancel":
                case "/carOrder/taxi/systemCancel":
                case "/carOrder/chartered/systemCancel":
                    cancelOrderRemind(event, "系统取消订单了", -1);
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMqttEvent(final EventBusMsg event) {
        // Handles tagged server messages. Each case reads its payload from the PicketEntity object
        // that the event carries.
        if (event != null && !TextUtils.isEmpty(event.getTag())) {
            switch (event.getTag()) {
                case "DEVICE_MQTT_ERROR":
                    // The error entity comes from the event object when one is attached; otherwise
                    // it is parsed from the message JSON with Gson.
                    picketEntity = event.getObject() != null ? (PicketEntity) event.getObject() : new Gson().fromJson(event.getMessage(), PicketEntity.class);
                    // Codes -17001 and -19701 show the server message in a dialog that cannot be
                    // cancelled. Only -17001 also ends the trip state and sends the driver home
                    // when tapped. Code -17002 reloads the running order through the presenter.
                    if (picketEntity.getCode() == -17001 || picketEntity.getCode() == -19701) {
                        if (picketEntity.getCode() == -17001) {
                            DeviceInfo.isTraveling = false;
                            OrderInterfaceManager.getInstance().setOrderId("");
                        }

                        final BaseDialog baseDialog = new BaseDialog(mActivity);
                        baseDialog.setCancelable(false);
                        baseDialog.setMessage(picketEntity.getMsg()).setPositiveButton("我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseDialog.dismiss();
                                if (picketEntity.getCode() == -17001) {
                                    ActivityUtil.create(OrderTravelActivity.this).go(OrderHomeActivity.class).start();
                                    finish();
                                }
                            }
                        }).show();

                    } else if (picketEntity.getCode() == -17002) {
                        mPresenter.getRunningOrder(this);
                    }
                    break;
                case "/carOrder/exp/driverCancel":
                case "/carOrder/expreserve/driverCancel":
                case "/carOrder/expappoint/driverCancel":
                case "/carOrder/specialCar/driverCancel":
                case "/carOrder/charteredbus/driverCancel":
                case "/carOrder/specialCarreserve/driverCancel":
                case "/carOrder/specialCarappoint/driverCancel":
                case "/carOrder/taxi/driverCancel":
                    // A cancellation by the driver speaks through TTS (type 0). The return skips
                    // the break-based exit, which has the same effect.
                    cancelOrderRemind(event, "您取消订单了", 0);
                    return;
                case "/carOrder/charteredbus/start":
                case "/carOrder/expreserve/start":
                case "/carOrder/specialCarreserve/start":
                case "/carOrder/taxi/start":
                    picketEntity = (PicketEntity) event.getObject();
                    // A start message only redraws the screen for the status it carries.
                    chaneState(picketEntity.getDataBean(OrderRunningState.class).getOrderStatus());
                    break;
                case "/carOrder/charteredbus/arrive":
                case "/carOrder/exp/arrive":
                case "/carOrder/expreserve/arrive":
                case "/carOrder/specialCarreserve/arrive":
                case "/carOrder/specialCar/arrive":
                case "/carOrder/taxi/arrive": {
                    // The local runningOrder here hides the field, and the field is reached
                    // through this.runningOrder. The old-man mode is copied before chaneState so
                    // that the redraw uses the new mode. The package title and prepay flags are
                    // copied afterwards, and the prepay label is refreshed.
                    picketEntity = (PicketEntity) event.getObject();
                    OrderRunningState runningState = picketEntity.getDataBean(OrderRunningState.class);
                    TravelOrder runningOrder = picketEntity.getDataBean(TravelOrder.class);
                    if (runningOrder != null) {
                        this.runningOrder.setIsOldManMode(runningState.getIsOldManMode());
                    }
                    // Uses the status from OrderRunningState, not from the TravelOrder payload.
                    chaneState(runningState.getOrderStatus());
                    if (runningOrder != null) {
                        this.runningOrder.setTaoCanTitle(runningOrder.getTaoCanTitle());
                        this.runningOrder.setHasPrePay(runningOrder.isHasPrePay());
                        this.runningOrder.setPrePay(runningOrder.isPrePay());
                        userPrePay();
                    }
                    tv_charter_title.setText(runningState.getTaoCanTitle());
                    break;
                }
                case "/carOrder/charteredbus/startCharge":
                case "/carOrder/expappoint/startCharge":
                case "/carOrder/exp/startCharge":
                case "/carOrder/specialCar/startCharge":
                case "/carOrder/taxi/startCharge":
                case "/carOrder/expreserve/startCharge":
                case "/carOrder/specialCarappoint/startCharge":
                case "/carOrder/specialCarreserve/startCharge": {
                    // When billing starts, the screen is redrawn and an audio recording begins.
                    // The recording's file path and name are both the order id as a string.
                    picketEntity = (PicketEntity) event.getObject();
                    chaneState(picketEntity.getDataBean(OrderRunningState.class).getOrderStatus());
                    RecordingItem item = new RecordingItem();
                    item.setFilePath(String.valueOf(picketEntity.getDataBean(OrderRunningState.class).getOrderId()));
                    item.setName(String.valueOf(picketEntity.getDataBean(OrderRunningState.class).getOrderId()));
                    RecordHelperUtils.initConfig(mActivity.getApplication(), item);
                    RecordHelperUtils.startRecord(item.getFilePath());
                    break;
                }
                case "/carOrder/charteredbus/stopCharge":
                case "/carOrder/expappoint/stopCharge":
                case "/carOrder/exp/stopCharge":
                case "/carOrder/specialCar/stopCharge":
                case "/carOrder/taxi/stopCharge":
                case "/carOrder/expreserve/stopCharge":
                case "/carOrder/specialCarappoint/stopCharge":
                case "/carOrder/specialCarreserve/stopCharge": {
                    // When billing stops, the route snapshot is cleared, the screen is redrawn,
                    // GPS upload stops and the current order id is cleared.
                    if (routeStatusChangeBean != null) {
                        routeStatusChangeBean = null;
                    }
                    picketEntity = (PicketEntity) event.getObject();
                    chaneState(picketEntity.getDataBean(OrderRunningState.class).getOrderStatus());
                    DeviceInfo.isUpGps = false;
                    OrderInterfaceManager.getInstance().setOrderId("");
                    // orderStop must be replaced before setPayInfo below, because the fee panel
                    // and the three fee handlers read prices from it.
                    orderStop = picketEntity.getDataBean(TravelOrder.class);
                    //终点为空时显示当前位置
                    if(runningOrder.getOrderType() == 70
                            &&(TextUtils.isEmpty(runningOrder.getEndAddr()) || runningOrder.getEndPoint() == null)){
                        // For order type 70 with no destination, the fee panel's end address shows
                        // the driver's current address instead.
                        Point point = OrderUtils.getPoint(OrderTravelActivity.this);
                        if (point != null) {
                            payinfoEnd.setText(point.getAddress());
                        }
                    }
                    setPayInfo(orderStop);
                    // runningOrder takes the final price as well, so both orders agree once
                    // billing has stopped.
                    runningOrder.setOrderPrice(orderStop.getOrderPrice());
                    break;
                }
                case "/carOrder/charteredbus/confirmCharge":
                case "/carOrder/expappoint/confirmCharge":
                case "/carOrder/exp/confirmCharge":
                case "/carOrder/specialCar/confirmCharge":
                case "/carOrder/taxi/confirmCharge":
                case "/carOrder/expreserve/confirmCharge":
                case "/carOrder/specialCarappoint/confirmCharge":
                case "/carOrder/specialCarreserve/confirmCharge":
                    // Fee confirmation logs the price analytics and opens OrderTravelEndActivity
                    // with the response. A parsing failure is only printed; the steps after the
                    // try still run.
                    try {
                        picketEntity = (PicketEntity) event.getObject();
                        OrderConfirmChargeResp charceResp = picketEntity.getDataBean(OrderConfirmChargeResp.class);
                        SensorsDataHelper.getInstance().sensorSendOrderPrice(runningOrder, charceResp.getOtherFee(), charceResp.getConcessionarAmount(), true, "");
                        ActivityUtil.create(this).go(OrderTravelEndActivity.class).put("confirm_charce", charceResp).start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The recording is stopped and released, the current order id is cleared and a
                    // WAIT_PAY refresh is posted, whether or not the next screen opened.
                    RecordHelperUtils.stopRecord();
                    RecordHelperUtils.GCRecord();
                    OrderInterfaceManager.getInstance().setOrderId("");
                    /*********刷新状态********/
                    EventBus.getDefault().post(new OrderPoolRefreshEvent(OrderStateEnum.WAIT_PAY.getValue(), runningOrder.getOrderType()));
                    finish();
                    break;
                case "/carOrder/exp/flushprice":
                case "/carOrder/specialCar/flushprice":
                    // Each live price update replaces orderCharge and pushes the new amount
                    // through realTime.
                    try {
                        picketEntity = (PicketEntity) event.getObject();
                        if (picketEntity != null) {
                            orderCharge = picketEntity.getDataBean(TravelOrder.class);
                            realTime(orderCharge);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "/mapService/passenger/uploadGps":
                    // The passenger's position is kept and drawn 500 ms later through
                    // resetPassengerMarker. Nothing is drawn after the pickup stage.
                    picketEntity = (PicketEntity) event.getObject();
                    lastPassengerGpsEvent = event;
                    resetPassengerMarker();
                    break;

                case "/carOrder/exp/dispatch/instantOrder":
                case "/carOrder/specialCar/dispatch/instantOrder":
                case "/carOrder/expreserve/dispatch/reserveOrder":
                case "/carOrder/specialCarreserve/dispatch/reserveOrder":
                case "/carOrder/taxi/dispatch/instantOrder":
                    //行程中收到新订单
                    LogUtil.save("行程中来单了", "订单信息======>" + DeviceInfo.isTraveling + "====>" + TextUtils.isEmpty(DeviceInfo.getToken()));
                    // A dispatch message arriving during a ride closes this screen only when the
                    // device is not traveling and a token is present. In every other case it is
                    // ignored.
                    if (DeviceInfo.isTraveling || TextUtils.isEmpty(DeviceInfo.getToken())) {

                    } else {
                        finish();
                    }
                    break;
                case "/carOrder/passenger/prePaySuccess":
                    // The icon is placed on the left at its own size, through the first argument
                    // of setCompoundDrawablesWithIntrinsicBounds.
                    travelOrderPay.setText("乘客预付款成功");
                    Drawable rightImg = getResources().getDrawable(R.mipmap.pay_success);
                    travelOrderPay.setCompoundDrawablesWithIntrinsicBounds(rightImg,null, null, null);
                    break;
                case "/carOrder/exp/updateEndAddress": {
                    // A destination change replaces runningOrder with the payload. The route,
                    // navigation data and fee addresses are then refreshed, and the update is
                    // posted again with the order as its object.
                    picketEntity = (PicketEntity) event.getObject();
                    TravelOrder travelOrder = picketEntity.getDataBean(TravelOrder.class);
                    if (travelOrder != null) {
                        runningOrder = travelOrder;
                        if (mapInterface != null) {
                            // Set before chaneState so that START_TRAVEL plays the route-change
                            // sound instead of the start-of-trip sound.
                            isUpdateTravel = true;
                            MyPlayer.getInstance().start(R.raw.change_endpoint);
                            mapInterface.updateTravel(runningOrder);
                            chaneState(travelOrder.getOrderStatus());
                            if (naviPop != null) {
                                naviPop.initData(runningOrder);
                            }
                            payinfoStart.setText(runningOrder.getStartAddr());
                            payinfoEnd.setText(runningOrder.getEndAddr());
                        }
                        // There is no break after this block, so the confirmEndAddress steps below
                        // also run after every destination update.
                        EventBus.getDefault().post(new EventBusMsg("/carOrder/exp/updateEndAddress", travelOrder));
                    }
                }
                case "/carOrder/exp/confirmEndAddress":
                    // A confirmed destination brings back the slider, closes both confirmation
                    // dialogs, hides the input page and redraws the screen.
                    if(slideView != null){
                        slideView.setVisibility(View.VISIBLE);
                    }
                    disTravelConfirm();
                    disTerminalTravelConfirm();
                    hideInputDestinationFragment();
                    chaneState(runningOrder.getOrderStatus());
                    break;
                case "/carOrder/exp/disagreeEndAddress":
                    // A rejected destination closes the dialogs and shows the input page again so
                    // the driver can enter another address.
                    disTerminalTravelConfirm();
                    disTravelConfirm();
                    showInputDestinationFragment();
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMsg msg) {
        // Handles app-local events. Their tags do not overlap with those in onMqttEvent or
        // onCancelEvent, even though all three methods receive every EventBusMsg.
        if (msg != null && !TextUtils.isEmpty(msg.getTag())) {
            switch (msg.getTag()) {
                case "fragment_close":
                    detailBtn.setEnabled(true);
                    break;
                case "select_navi":
                    // The event message holds the navigation app that was picked, and it goes
                    // straight to naviPop.
                    selectNavi(msg.getMessage());
                    break;
                case "finish_navi_activity":
                    if (mapInterface != null) {
                        mapInterface.exitNavi();
                    }
                    break;
                case "map_version":
                    // Each event builds a new dialog whose text names the map from the event
                    // message.
                    warnMapVersionDialog = new BaseDialog(mActivity);
                    warnMapVersionDialog.setMessage("当前" + msg.getMessage() + "地图版本过低，请先更新")
                            .setPositiveButton("我知道了", null);
                    if (!warnMapVersionDialog.isShowing()) {
                        warnMapVersionDialog.show();
                    }
                    break;
                case "route_status_change": {
                    if (mapInterface != null) {
                        // Keeps the map's remaining distance and time and rewrites travelInfo. At
                        // pickup it shows an estimate ("预计"). For order types 21 and 11 it shows
                        // the start time while the slider value equals the accept or waiting
                        // value. In every other case it shows the remaining distance and time
                        // ("剩余").
                        routeStatusChangeBean = new RouteStatusChangeBean(mapInterface.getLastDistance(), mapInterface.getLastTime());
                        WSLog.d("里程", routeStatusChangeBean.getLastDistance() + ">>>>公里" + routeStatusChangeBean.getLastTime() + "时长");
                        if (runningOrder.getOrderStatus() == OrderStateEnum.DRIVER_ARRIVE_PASSENGER.getValue()) {
                            travelInfo.setText("预计 " + StandardDataUtils.standardDistance(1, routeStatusChangeBean.getLastDistance()) + "公里 " + StandardDataUtils.standardTime(1, (int) routeStatusChangeBean.getLastTime(), true));
                        } else if (runningOrder.getOrderType() == 21 || runningOrder.getOrderType() == 11) {
                            if (slideView.getSlideState().getValue() == OrderStateEnum.DRIVER_ACCEPT_ORDER.getValue()
                                    || slideView.getSlideState().getValue() == OrderStateEnum.DRIVER_WAITE_ARRIVE.getValue()) {
                                travelInfo.setText(TimeUtils.getStartTime(runningOrder.getStartTime()));
                            } else {
                                travelInfo.setText("剩余 " + StandardDataUtils.standardDistance(1, routeStatusChangeBean.getLastDistance()) + "公里 " + StandardDataUtils.standardTime(1, (int) routeStatusChangeBean.getLastTime(), true));
                            }
                        } else {
                            travelInfo.setText("剩余 " + StandardDataUtils.standardDistance(1, routeStatusChangeBean.getLastDistance()) + "公里 " + StandardDataUtils.standardTime(1, (int) routeStatusChangeBean.getLastTime(), true));
                        }
                    }
                    break;
                }
                case "mutiple_route_btn_change":
                    LogUtil.w((multipleRouteBtn != null) + "=====FLAG_MUTIPLE_ROUTE_BTN_CHANGE=======>" + msg.code + "===" + isMutipleRouteBtnDismiss);
                    if (multipleRouteBtn != null) {
                        // Code 1 leaves the button alone. Code 2 hides it and stores the order id
                        // in the preference. Any other code hides it for now without storing
                        // anything.
                        if (msg.code == 1) {
                            break;
                        }
                        if (msg.code == 2) {
                            multipleRouteBtn.setVisibility(View.GONE);
                            isMutipleRouteBtnDismiss = true;
                            if (runningOrder != null) {
                                SharedPreferencesUtils.save("flag_mutiple_route_btn_state", runningOrder.getOrderId());
                            }
                            break;
                        }
                        multipleRouteBtn.setVisibility(View.GONE);
                    }
                    break;
                case "mutiple_route_pop_change":
                    // Code 1 means the route dialog closed, so the position and contact buttons
                    // come back. Any other code hides them together with the route button.
                    if (msg.code == 1) {
                        isMutiplePopShowing = false;
                        positionView.setVisibility(View.VISIBLE);
                        contactCustomer.setVisibility(View.VISIBLE);
                        break;
                    }
                    isMutiplePopShowing = true;
                    multipleRouteBtn.setVisibility(View.GONE);
                    positionView.setVisibility(View.GONE);
                    contactCustomer.setVisibility(View.GONE);
                    break;
                case "mutiple_route_start_navi":
                    // Starting navigation from the route dialog goes through the same click
                    // throttle and selectNavi path as the navigation button.
                    if (Utils.enableClick()) {
                        selectNavi(true);
                    }
                    break;
                case "FLAG_IM_MSG_NUM"://更新状态
                    int status = (Integer) msg.getObject();
                    if (baseHandler != null) {
                        baseHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, 300);
                    }
                    break;
                case "FLAG_IM_END_CHAT"://结束聊天
                    // The unread badge is reset only when the chat that ended belongs to this
                    // order.
                    if (TextUtils.equals(runningOrder.getOrderId(), msg.getMessage())) {
                        setImMsgText(0);
                    }
                    break;
                case "EVENT_FACE_FROM_ORDER_TRIP": {
                    String face_url = "";
                    if (!TextUtils.isEmpty(msg.getMessage())) {
                        face_url = msg.getMessage();
                    }
                    // Opens the face-verification tips screen with the URL from the event, or with
                    // an empty string when there is none.
                    ActivityUtil.create(this).go(UserFaceVerifyTipsActivity.class).put("FLAG_FACE_VERIFY_FROM_URL", face_url).start();
                    break;
                }
                case "FLAG_FACE_VERIFY_FROM_URL": { //提示语webview结束
                    String url = "";
                    // Resumes the step that needed a face check by matching the returned URL. The
                    // order tips URL sends the pickup call directly, without stateUtil's progress
                    // dialog or the 30-minute confirmation. The arrive URL goes through stateUtil.
                    String startCountUrl = OrderUrlManager.getInstance().getOrderTipsUrl(runningOrder.getOrderType());
                    String arriveUrl = OrderUrlManager.getInstance().arrivePassengerAddress(runningOrder.getOrderType());
                    if(!TextUtils.isEmpty(msg.getMessage())){
                        url = msg.getMessage();
                    }
                    if(!TextUtils.isEmpty(url)){
                        if(url.equals(startCountUrl)){ //去接乘客
                            Point position = OrderUtils.getPoint(mActivity);
                            if (position != null) {
                                RobOrder robOrder = new RobOrder();
                                robOrder.setPosition(position);
                                robOrder.setOrderId(runningOrder.getOrderId());
                                robOrder.setOrderType(runningOrder.getOrderType());
                                MqttManager.getInstance().goTopasserger(robOrder, this);
                                SensorsDataHelper.getInstance().sensorGoPickupPassener(runningOrder);
                            }
                        }else if(url.equals(arriveUrl)){ //到达乘客
                            stateUtil(SlideState.ARRIVE_PASSENGER);
                        }
                    }
                    break;
                }
                case "flag_face_verify_result"://人脸识别结果
                    // The face result is ignored once the screen is finishing; otherwise
                    // verifyFaceResultTips receives the boolean.
                    if (!isFinishing()) {
                        boolean result = (Boolean) msg.getObject();
                        verifyFaceResultTips(result);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 取消订单提醒
     *
     * @param event
     */
    private void cancelOrderRemind(EventBusMsg event, String message, int type) {
        // Ends the ride locally after a cancellation, but only when the cancelled order id matches
        // runningOrder's. A different order only sets the flag and stores the entity.
        isCancelOrder = true;
        picketEntity = (PicketEntity) event.getObject();
        final OrderCancelResp resp = picketEntity.getDataBean(OrderCancelResp.class);
        if (TextUtils.equals(resp.getOrderId(), runningOrder.getOrderId())) {
            isCancelOrder = true;
            // Type 0 speaks the driver-cancel text, type 1 plays the passenger-cancel clip, and
            // any other type stays silent.
            if (type == 0) {
                TTSController.getInstance().playText("您取消订单了");
            } else if (type == 1) {
                MyPlayer.getInstance().start(R.raw.passenger_cancel_order);
            }
            if (!TextUtils.equals(event.getTag(), "/carOrder/expreserve/driverCancel") &&
                    !TextUtils.equals(event.getTag(), "/carOrder/expreserve/userCancel")) {
                DeviceInfo.isTraveling = false;
            }

            // Navigation is closed, the order id is cleared, the recording is stopped and
            // released, and the map switches to the DRIVER_CANCEL state before the dialog appears.
            EventBus.getDefault().post(new EventBusMsg("CLOSE_NAVI"));

            OrderInterfaceManager.getInstance().setOrderId("");
            RecordHelperUtils.stopRecord();
            RecordHelperUtils.GCRecord();
            DeviceInfo.isTraveling = false;
            mapInterface.setOrderState(OrderStateEnum.DRIVER_CANCEL.getValue());
            // The dialog cannot be cancelled, so the driver must tap it. It is kept in a field so
            // finish() can dismiss it.
            cancelBaseDialog = new BaseDialog(mActivity);
            cancelBaseDialog.setCancelable(false);
            cancelBaseDialog.setMessage(message).setPositiveButton("我知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the activity is already finishing, the tap does nothing. Otherwise it
                    // closes the dialogs, goes home, finishes this screen and turns GPS upload
                    // back on.
                    if (mActivity != null && mActivity.isFinishing()) {
                    } else {
                        if (mActivity != null) {
                            cancelBaseDialog.dismiss();
                        }
                        /******disSmiss dialog*******/
                        dismissProgressDialog();
                        ActivityUtil.create(OrderTravelActivity.this).go(OrderHomeActivity.class).start();
                        finish();
                        DeviceInfo.isUpGps = true;
                    }
                }
            }).show();
        }
    }

    /**
     * 设置费用明细
     *
     * @param orderStop
     */
    private void setPayInfo(TravelOrder orderStop) {
        // Fills the fee panel from a priced order. Each row's parent view is shown only when its
        // amount is positive, and taxi drivers see none of the itemised rows. The format codes
        // passed to StandardDataUtils decide distance, time and price precision.
        String distance = StandardDataUtils.standardDistance(3, orderStop.getInitialMileage());
        String time = StandardDataUtils.standardTime(1, orderStop.getInitialTime(), true);
        payinfo_start_money_label.setText("含里程" + distance + "公里,时长" + time);
        // The start-fee description and its container appear only for non-taxi orders with
        // charging type 10.
        payinfo_start_money_label.setVisibility(isTaxi || orderStop.getChargingType() != 10 ? View.GONE : View.VISIBLE);

        ((View) payinfo_waitingFee_money.getParent()).setVisibility(isTaxi || orderStop.getWaitingFee() <= 0 ? View.GONE : View.VISIBLE);
        ((View) payinfo_insuranceFee_money.getParent()).setVisibility(isTaxi || orderStop.getInsuranceFee() <= 0 ? View.GONE : View.VISIBLE);

        payinfo_order_detail_start_container.setVisibility(isTaxi || orderStop.getChargingType() != 10 ? View.GONE : View.VISIBLE);
        payinfo_start_money.setText(StandardDataUtils.standardPrice(1, orderStop.getInitialFee()) + "元");
        payinfo_waitingFee_time.setText("(" + StandardDataUtils.standardTime(1, orderStop.getWaitingTime(), true) + ")");
        payinfo_waitingFee_money.setText(StandardDataUtils.standardPrice(1, orderStop.getWaitingFee()));
        payinfo_insuranceFee_money.setText("- " + StandardDataUtils.standardPrice(1, orderStop.getInsuranceFee()) + "元");
        // The distance and time descriptions need charging type 10 and a positive overflow. The
        // minimum-fee row needs charging type 20 and a positive amount. The reduction row needs
        // isDerate().
        mPayInfoDistanceDesc.setVisibility(isTaxi || !(orderStop.getChargingType() == 10 && orderStop.getSpillInitialMileage() > 0) ? View.GONE : View.VISIBLE);
        payinfo_distance_money.setText(StandardDataUtils.standardPrice(1, orderStop.getMileageFee()) + "元");
        ((View) payinfo_distance_money.getParent()).setVisibility(isTaxi || orderStop.getMileageFee() <= 0 ? View.GONE : View.VISIBLE);
        mPayInfoTimeMoneyDesc.setVisibility(isTaxi || !(orderStop.getChargingType() == 10 && orderStop.getSpillInitialTime() > 0) ? View.GONE : View.VISIBLE);
        payinfo_time_money.setText(StandardDataUtils.standardPrice(1, orderStop.getTimeFee()) + "元");
        ((View) payinfo_time_money.getParent()).setVisibility(isTaxi || orderStop.getTimeFee() <= 0 ? View.GONE : View.VISIBLE);
        payinfo_minimum_money.setText(StandardDataUtils.standardPrice(1, orderStop.getLowestConsumeFee()) + "元");
        ((View) payinfo_minimum_money.getParent()).setVisibility(isTaxi || !(orderStop.getChargingType() == 20 && orderStop.getLowestConsumeFee() > 0) ? View.GONE : View.VISIBLE);
        ((View) mPayInfoReductionMoneyEt.getParent()).setVisibility(isTaxi || !orderStop.isDerate() ? View.GONE : View.VISIBLE);
        // The return-trip row is hidden when its fee is zero or less, and hidden for taxi drivers
        // otherwise.
        if (orderStop.getFarReturnFee() <= 0) {
            ((View) payinfo_empty_money.getParent()).setVisibility(View.GONE);
        } else {
            ((View) payinfo_empty_money.getParent()).setVisibility(isTaxi ? View.GONE : View.VISIBLE);
        }

        payinfo_empty.setText("(" + StandardDataUtils.standardDistance(3, orderStop.getFarReturnMileage()) + "公里)");
        payinfo_empty_money.setText(StandardDataUtils.standardPrice(1, orderStop.getFarReturnFee()) + "元");
        // realTime runs before the total is set, so the total below always starts from orderStop's
        // price. The fee input handlers rewrite it later.
        realTime(orderStop);
        payinfo_total_amount.setText(StandardDataUtils.standardPrice(1, orderStop.getOrderPrice()));

        ((View) payinfo_setmeal_money.getParent()).setVisibility(isTaxi || orderStop.getChargingParamPrice() <= 0 ? View.GONE : View.VISIBLE);
        payinfo_setmeal_money.setText(StandardDataUtils.standardPrice(1, orderStop.getChargingParamPrice()) + "元");
        payinfo_time_exceed_desc.setText("(" + StandardDataUtils.standardTime(1, orderStop.getSpillInitialTime(), true) + ")");
        payinfo_time_exceed_money.setText(StandardDataUtils.standardPrice(1, orderStop.getSpillInitialTimeFee()) + "元");
        ((View) payinfo_time_exceed_money.getParent()).setVisibility(orderStop.getSpillInitialTimeFee() <= 0 ? View.GONE : View.VISIBLE);
        payinfo_mileage_exceed_desc.setText("(" + StandardDataUtils.standardDistance(3, orderStop.getSpillInitialMileage()) + "公里)");
        payinfo_mileage_exceed_money.setText(StandardDataUtils.standardPrice(1, orderStop.getSpillInitialMileageFee()) + "元");
        ((View) payinfo_mileage_exceed_money.getParent()).setVisibility(orderStop.getSpillInitialMileageFee() <= 0 ? View.GONE : View.VISIBLE);

        // For a non-taxi fixed-price order (estimate type 20), the fixed price row appears and the
        // distance and time labels show the whole trip. Otherwise the labels show only the
        // overflow beyond the included mileage and time.
        if (!isTaxi && orderStop.getEstimateType() == 20) { // 一口价
            mTvPayinfoDetailFixedPriceMoney.setText(StandardDataUtils.standardPrice(1, orderStop.getFixedPrice()) + "元");
            mClOrderDetailFixedPrice.setVisibility(orderStop.getFixedPrice() <= 0 ? View.GONE : View.VISIBLE);
            payinfo_distance_desc.setText("(" + StandardDataUtils.standardDistance(3, orderStop.getTotalMileage()) + "公里)");
            payinfo_time_desc.setText("(" + StandardDataUtils.standardTime(1, orderStop.getTotalTime(), true) + ")");
        } else {
            payinfo_distance_desc.setText("(" + StandardDataUtils.standardDistance(3, orderStop.getSpillInitialMileage()) + "公里)");
            payinfo_time_desc.setText("(" + StandardDataUtils.standardTime(1, orderStop.getSpillInitialTime(), true) + ")");

        }

        // The service-fee row is hidden when no service fee object exists or its amount is zero or
        // less. Its title and amount are set only when a fee name is present.
        if (orderStop.getServiceFee() != null) {
            if (orderStop.getServiceFee().getServiceFee() <= 0) {
                ((View) payServiceFee.getParent()).setVisibility(View.GONE);
            } else {
                ((View) payServiceFee.getParent()).setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(orderStop.getServiceFeeName())) {
                    payServiceTitle.setText(orderStop.getServiceFeeName());
                    payServiceFee.setText(StandardDataUtils.standardPrice(1, orderStop.getServiceFee().getServiceFee()) + "元");
                }
            }
        } else {
            ((View) payServiceFee.getParent()).setVisibility(View.GONE);
        }
    }

    /**
     * 实时费用
     *
     * @param orderStop
     */
    private void realTime(TravelOrder orderStop) {
        // Live pricing is shown only while the slider is in ARRIVE_END. In any other state the
        // detail line is hidden but keeps its space.
        if (slideView.getSlideState().getValue() == OrderSlideView.SlideState.ARRIVE_END.getValue()) {
            // Taxi drivers never see the detail line. For other drivers it appears when mileage or
            // time is not negative and the map is not in built-in mode.
            if (isTaxi) {
                travelDetailMsg.setVisibility(View.GONE);
            } else if (orderStop.getTotalMile() >= 0 || orderStop.getTotalTime() >= 0) {
                if (!mapInterface.isBuiltInMap()) {
                    travelDetailMsg.setVisibility(View.VISIBLE);
                }
            }

            travelDetailMsg.setText(mPresenter.getTravelDetailText(orderStop));
            // The price goes to the main slider, to the navigation slider when one exists, and to
            // OrderPayInfoEvent listeners.
            slideView.setPrice(StandardDataUtils.standardPrice(1, orderStop.getOrderPrice()) + "元");

            if (naviSlideView != null) {
                naviSlideView.setPrice(StandardDataUtils.standardPrice(1, orderStop.getOrderPrice()) + "元");
            }
            //计费更新时更新状态
            EventBus.getDefault().post(new OrderPayInfoEvent(StandardDataUtils.standardPrice(1, orderStop.getOrderPrice())));
        } else {
            travelDetailMsg.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onSuccess(String s) {
        /**************dismiss Pac************/
        dismissProgressDialog();
        LogUtil.sd("行程", s);
        // Extra steps run only on the TENCENT map type. A successful exp stopCharge publish closes
        // navigation, and a successful arrive publish for the listed types leaves built-in
        // navigation.
        if (DeviceInfo.getMapType() == MapEnum.TENCENT.getValue()) {
            if (s.equals("/carOrder/exp/stopCharge")) {
                EventBus.getDefault().post(new EventBusMsg("CLOSE_NAVI"));
            }

            if (s.equals("/carOrder/exp/arrive") || s.equals("/carOrder/expreserve/arrive") || s.equals("/carOrder/specialCar/arrive") || s.equals("/carOrder/specialCarreserve/arrive") || s.equals("/carOrder/taxi/arrive")) {
                exitNavi();
            }
        }
    }

    /**
     * 请求失败回调
     *
     * @param errPic
     */
    @Override
    public void onFailed(PicketEntity errPic) {
    }

    @Override
    public void onFailed(String s, String s1) {
        // The progress dialog closes on every failure. When the second argument equals the order
        // URL that MqttManager gives for orderStop's type, a failed price-send event is logged
        // with the first argument.
        dismissProgressDialog();
        LogUtil.sd("行程", s1 + ":" + s);
        if (s1.equals(MqttManager.getInstance().getOrderUrl(orderStop.getOrderType()))) {
            SensorsDataHelper.getInstance().sensorSendOrderPrice(runningOrder, 0, 0L, false, s);
        }
    }

    /**
     * Fits the map to the current stage; initView posts it two seconds after setup.
     */
    Runnable mapInScreenRunnable = new Runnable() {
        @Override
        public void run() {
            showMapInScreenOnSatte();
        }
    };

    /**
     * 重置乘客位置标志
     */
    public void resetPassengerMarker() {
        // Schedules a redraw 500 ms later, but only up to DRIVER_ARRIVE_PASSENGER and only while
        // baseHandler exists.
        if (baseHandler != null && runningOrder != null) {
            if (runningOrder.getOrderStatus() <= OrderStateEnum.DRIVER_ARRIVE_PASSENGER.getValue()) {
                baseHandler.postDelayed(resetPassengerMarkerRunnable, 500);
            }
        }
    }

    Runnable resetPassengerMarkerRunnable = new Runnable() {
        @Override
        public void run() {
            // With no passenger GPS received yet, nothing happens. Otherwise the marker is drawn
            // before pickup when the map is not built-in, and removed in any other case.
            if (lastPassengerGpsEvent != null) {
                if (runningOrder.getOrderStatus() <= OrderStateEnum.DRIVER_ARRIVE_PASSENGER.getValue()
                        && !mapInterface.isBuiltInMap()) {
                    setPassengerMarker(runningOrder, (PicketEntity) lastPassengerGpsEvent.getObject());
                } else {
                    removePassengerMarker();
                }
            }
        }
    };

    /**
     * 乘客位置信息
     */
    public void setPassengerMarker(final TravelOrder runningOrder, PicketEntity picketEntity) {
        // Reads the first GPS point from the message's JSON data and places a marker with the
        // passenger's photo, falling back to icon_per_portrait. It then draws a dashed line from
        // the order's start point to that position. Any failure, such as an empty GPS list, is
        // only logged.
        try {
            DriverUpLoadGps driverUpLoadGps = new Gson().fromJson(picketEntity.getData(), DriverUpLoadGps.class);
            WSMarker wsMarker = new WSMarker();
            wsMarker.setLatitude(driverUpLoadGps.getGpsList().get(0).getLat());
            wsMarker.setLongitude(driverUpLoadGps.getGpsList().get(0).getLon());
            // The two-space title identifies this marker, and removePassengerMarker removes it by
            // the same title.
            wsMarker.setTitle("  ");
            if (!TextUtils.isEmpty(runningOrder.getPassengerHeadUrl())) {
                wsMarker.setImgUrl(runningOrder.getPassengerHeadUrl());
            }
            wsMarker.setErrorIconId(R.mipmap.icon_per_portrait);
            mapInterface.ctreatMarker(wsMarker);

            BaseLocation.Location startPoint = new BaseLocation.Location();
            startPoint.setLat(runningOrder.getStartPoint().getLat());
            startPoint.setLon(runningOrder.getStartPoint().getLon());
            BaseLocation.Location passengerPoint = new BaseLocation.Location();
            passengerPoint.setLat(driverUpLoadGps.getGpsList().get(0).getLat());
            passengerPoint.setLon(driverUpLoadGps.getGpsList().get(0).getLon());
            mapInterface.addDashedLine(startPoint, passengerPoint);

        } catch (Exception e) {
            LogUtil.e(e.getLocalizedMessage());
        }
    }

    public void removePassengerMarker() {
        // Removes the marker by its two-space title and clears the dashed line drawn by
        // setPassengerMarker.
        mapInterface.removeMarker("  ");
        mapInterface.removeDashedLine();
    }

    public void showMapInScreen() {
        // Map state 1 is the one that showMapInScreenOnSatte uses for the accept and waiting
        // stages.
        mapInterface.setMapState(1);
    }

    public void zoomToSpan() {
        // Map state 2 is the one that showMapInScreenOnSatte uses from pickup until arrival.
        mapInterface.setMapState(2);
    }

    /**
     * 显示位置
     */
    private void showMapInScreenOnSatte() {
        // DRIVER_ORDERS and WAITE_ARRIVE use showMapInScreen. ARRIVE_PASSENGER, START_COUNT and
        // ARRIVE_END use zoomToSpan. Any other slide state changes nothing.
        if (slideView.getSlideState().getValue() == OrderSlideView.SlideState.DRIVER_ORDERS.getValue()) {
            if (runningOrder.getOrderType() == 21 || runningOrder.getOrderType() == 11) {
                showMapInScreen();
            } else {
                showMapInScreen();
            }

        } else if (slideView.getSlideState().getValue() == OrderSlideView.SlideState.WAITE_ARRIVE.getValue()) {
            showMapInScreen();
        } else if (slideView.getSlideState().getValue() == OrderSlideView.SlideState.ARRIVE_PASSENGER.getValue()) {
            zoomToSpan();
        } else if (slideView.getSlideState().getValue() == OrderSlideView.SlideState.START_COUNT.getValue()) {
            zoomToSpan();
        } else if (slideView.getSlideState().getValue() == OrderSlideView.SlideState.ARRIVE_END.getValue()) {
            zoomToSpan();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is passed to each attached fragment and, through handleResult, to
        // their children. This is how the search opened for the edit-destination entry reaches the
        // fragment that handles it.
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fragmentManager = getSupportFragmentManager();
        for (int index = 0; index < fragmentManager.getFragments().size(); index++) {
            Fragment fragment = fragmentManager.getFragments().get(index);
            // A null entry in the fragment list is logged with the request code in hex; request
            // code 1 appears as 0x1.
            if (fragment == null) {
                Log.w(TAG, "Activity result no fragment exists for index: 0x"
                        + Integer.toHexString(requestCode));
            } else {
                handleResult(fragment, requestCode, resultCode, data);
            }
        }
    }


    private void handleResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        // Each fragment receives the result before its children, and each non-null child is
        // visited recursively.
        fragment.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "MyBaseFragmentActivity");
        List<Fragment> childFragment = fragment.getChildFragmentManager().getFragments();
        if (childFragment != null) {
            for (Fragment f : childFragment) {
                if (f != null) {
                    handleResult(f, requestCode, resultCode, data);
                }
            }
        }
        if (childFragment == null) {
            Log.e(TAG, "MyBaseFragmentActivity1111");
            return;
        }

    }

    @Override
    public void callbackInputDestination(String value, Point point) {
        // Saves the entered address and point into runningOrder before the map route and
        // navigation data are refreshed, so both use the new destination.
        if (mapInterface != null) {
            runningOrder.setEndAddr(value);
            runningOrder.setEndPoint(point);
            mapInterface.updateTravel(runningOrder);
        }
        if (naviPop != null) {
            naviPop.initData(runningOrder);
        }
        chaneState(runningOrder.getOrderStatus());
        payinfoStart.setText(runningOrder.getStartAddr());
        payinfoEnd.setText(runningOrder.getEndAddr());
        // Order type 70 is redrawn again and the input page is closed at once.
        if(runningOrder.getOrderType() == 70){
            chaneState(runningOrder.getOrderStatus());
            hideInputDestinationFragment();
        }
        // Mode 1 and order type 70 send the new destination to the server right away. Mode 2 first
        // shows the terminal confirmation dialog, whose confirm button sends it.
        if(runningOrder.getIsOldManMode() == 1 || runningOrder.getOrderType() == 70){
            updateEndAddress();
        }
        if(runningOrder.getIsOldManMode() == 2){
            showTerminalTravelConfirmDialog();
        }
        // The edit entry, package row and detail row are recomputed from the new end address.
        modify_end_address.setVisibility(TextUtils.isEmpty(runningOrder.getEndAddr()) || runningOrder.getOrderType() != 70 ? View.GONE : View.VISIBLE);
        charter_container.setVisibility(TextUtils.isEmpty(runningOrder.getEndAddr()) && runningOrder.getIsOldManMode() == 0 ? View.VISIBLE : View.INVISIBLE);
        travel_details.setVisibility(!TextUtils.isEmpty(runningOrder.getEndAddr()) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Set to true after a show attempt even when the conditions below left the page hidden, so
     * later calls do not try again until hideInputDestinationFragment resets it.
     */
    private boolean isInputDestinationFragmentShowing;  // 输入目的地页面是否展示

    private void showInputDestinationFragment() {
        try{
            // A null order skips everything, including the confirmation dialogs below.
            if (runningOrder == null) {
                return;
            }

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // When the fragment is already attached under its tag, it gets the current order
            // directly; otherwise the order is passed as the travelorder argument.
            if (getSupportFragmentManager().findFragmentByTag("InputDestinationFragment") != null) {
                inputDestinationFragment.setControllerDate(runningOrder);
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("travelorder", runningOrder);
                inputDestinationFragment.setArguments(bundle);
            }
            if (!isInputDestinationFragmentShowing) {
                // Type 70 shows the page only when the end point or end address is missing. Other
                // types show it in two cases: mode 1 or 2 before START_TRAVEL with no destination,
                // or getIsDriverUpdate() equal to 3 or 1 in any state. The second case also hides
                // the slider.
                if(runningOrder.getOrderType() == 70){
                    if(runningOrder.getEndPoint() == null || TextUtils.isEmpty(runningOrder.getEndAddr())) {
                        fragmentTransaction.show(inputDestinationFragment).commitAllowingStateLoss();
                    }
                }else if ((runningOrder.getIsOldManMode() == 1 || runningOrder.getIsOldManMode() == 2)&& runningOrder.getOrderStatus() < OrderStateEnum.START_TRAVEL.getValue() && (TextUtils.isEmpty(runningOrder.getEndAddr()) || runningOrder.getEndPoint() == null) || runningOrder.getIsDriverUpdate()==3 || runningOrder.getIsDriverUpdate()==1) {
                    fragmentTransaction.show(inputDestinationFragment).commitAllowingStateLoss();
                    slideView.setVisibility(View.GONE);
                }
                isInputDestinationFragmentShowing = true;
            }

            // A pending driver update (getIsDriverUpdate() == 1) opens the travel confirmation in
            // mode 1 and the terminal confirmation in mode 2.
            if(runningOrder.getIsOldManMode() == 1 && runningOrder.getIsDriverUpdate()==1) {
                // 显示行程确认弹框
                showTravelConfirm();
            }
            if(runningOrder.getIsOldManMode() == 2 && runningOrder.getIsDriverUpdate()==1){
                showTerminalTravelConfirmDialog();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private TravelConfirmDialog travelConfirmDialog;

    // 展示终端客确认行程弹框
    private void showTerminalTravelConfirmDialog(){
        // Does nothing while a dialog already exists. Confirm sends the new destination, and the
        // dialog stays open until disTerminalTravelConfirm runs.
        if(terminalTravelConfirmDialog==null){
            terminalTravelConfirmDialog = new TerminalTravelConfirmDialog(OrderTravelActivity.this);
            terminalTravelConfirmDialog.setCancelable(false);
            terminalTravelConfirmDialog.setOnTerminalTravelConfirm(new TerminalTravelConfirmDialog.OnTerminalTravelConfirm() {
                @Override
                public void confirm() {
                    //更改终点
                    updateEndAddress();

                }

                @Override
                public void cancel() {
                    disTerminalTravelConfirm();
                }
            });
            terminalTravelConfirmDialog.show();
        }
    }

    private void showTravelConfirm() {
        // This dialog has no buttons wired here. It closes through disTravelConfirm, which
        // START_TRAVEL, the confirmEndAddress message and the disagreeEndAddress message each
        // call.
        if(travelConfirmDialog==null){
            travelConfirmDialog = new TravelConfirmDialog(OrderTravelActivity.this);
            travelConfirmDialog.setCancelable(false);
            travelConfirmDialog.show();
        }
    }

    private void disTravelConfirm(){
        // Dismisses the dialog and sets the field to null, so the next show builds a new one.
        if(travelConfirmDialog!=null){
            travelConfirmDialog.dismiss();
            travelConfirmDialog = null;
        }
    }

    private void disTerminalTravelConfirm(){
        if(terminalTravelConfirmDialog!=null){
            terminalTravelConfirmDialog.dismiss();
            terminalTravelConfirmDialog = null;
        }
    }

    private void updateEndAddress() {
        // Builds the request from runningOrder's current destination and mode. updateAddressScu
        // handles a successful response.
        if(mPresenter != null){
            UpdateEndAddressReq updateEndAddressReq = new UpdateEndAddressReq();
            updateEndAddressReq.setEndAddr(runningOrder.getEndAddr());
            updateEndAddressReq.setEndPoint(runningOrder.getEndPoint());
            updateEndAddressReq.setOrderId(runningOrder.getOrderId());
            updateEndAddressReq.setIsOldManMode(runningOrder.getIsOldManMode());
            mPresenter.postUpdateEndAddress(this, updateEndAddressReq);
        }

    }

    @Override
    public void updateAddressScu() {
        // After a successful update, mode 1 shows the travel confirmation and mode 2 closes the
        // terminal confirmation.
        if(runningOrder != null){
            if(runningOrder.getIsOldManMode() == 1){
                showTravelConfirm();
            }else if(runningOrder.getIsOldManMode() == 2){
                disTerminalTravelConfirm();
            }
        }

    }

    private void hideInputDestinationFragment() {
        // The slider comes back even when no fragment exists. The showing flag is reset only when
        // the fragment is hidden.
        slideView.setVisibility(View.VISIBLE);
        if (inputDestinationFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(inputDestinationFragment).commitAllowingStateLoss();
            isInputDestinationFragmentShowing = false;
        }
    }

    private void startVerifyFace(final SlideState slideState) {
        //调用人脸识别
        final String arriveUrl = OrderUrlManager.getInstance().arrivePassengerAddress(22);
        // Face checks before billing always use the arrive URL for order type 22. When no face
        // check is needed, the given slide state goes straight to stateUtil.
        FaceAuthUtils.getInstance().requestFaceAuth(mActivity, "EVENT_FACE_FROM_ORDER_TRIP", arriveUrl, new FaceAuthUtils.FaceAuthCallBack() {
            @Override
            public void needFace() {
            }

            @Override
            public void noToFace() {
                stateUtil(slideState);
            }
        });
    }

    /**
     * Set to true once a navigation slide has been handled, and set back to false each time
     * startNaviGaode starts navigation.
     */
    boolean isFlushNavi;

    private void verifyFaceResultTips(boolean realTimeResult) {
        //处理结果
        if (!realTimeResult) {
            // A failed face check shows a warning dialog that cannot be cancelled, and billing
            // does not start. A passed check starts billing through stateUtil with START_COUNT.
            final BaseDialog baseDialog = new BaseDialog(mActivity);
            baseDialog.setCancelable(false);
            baseDialog.setTouchOutsideCancel(false);
            baseDialog.setMessage("人脸识别失败次数过多将会导致无法接单，建议到光线充足的环境操作，待识别通过后再接单").setPositiveButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (baseDialog != null && baseDialog.isShowing()) {
                        baseDialog.dismiss();
                    }
                }
            }).show();
        } else {
            stateUtil(SlideState.START_COUNT);
        }
    }

}
