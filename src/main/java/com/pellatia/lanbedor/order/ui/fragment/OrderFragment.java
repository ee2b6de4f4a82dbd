/*
 * Shows one incoming ride order to the driver as a card, runs a two-phase countdown (a short
 * lock-out, then an accept window) and either grabs the order or sends an ignore message when time
 * runs out. An EventBus message tagged "orderbean" stores the order, and showOrderLayout then
 * fills the views, speaks the order aloud and starts timeDown. A tap on the wave view, or an
 * automatic grab for dispatch-category orders, goes through robOrder, which sends the grab request
 * and starts a fallback timer. Later MQTT-driven events either open OrderTravelActivity or call
 * dismissClearOrderBean. Shared state lives in orderBean, disposable, countDownTimer, isRob,
 * isShowing and the static DeviceInfo.isTraveling flag.
 */
package com.pellatia.lanbedor.order.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pellatia.library.bean.DataBase;
import com.pellatia.library.bean.OrderComingResp;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.bean.http.req.Point;
import com.pellatia.library.bean.http.req.RobOrder;
import com.pellatia.library.mqtt.MQTTService;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.tts.MyPlayer;
import com.pellatia.library.tts.TTSController;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.AppUtils;
import com.pellatia.library.utils.DensityUtil;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.NumberForamtUtils;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.library.utils.StringUtils;
import com.pellatia.library.utils.TalkingDataManage;
import com.pellatia.library.utils.TimeUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.Utils;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.widget.ProgressDialog;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.bean.mqtt.OrderCancelId;
import com.pellatia.lanbedor.order.bean.mqtt.OrderCancelResp;
import com.pellatia.lanbedor.order.global.OrderUtils;
import com.pellatia.lanbedor.order.manager.MqttManager;
import com.pellatia.lanbedor.order.manager.OrderDialogManager;
import com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity;
import com.pellatia.lanbedor.order.ui.activity.OrderTravelActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import me.itangqi.waveloadingview.WaveLoadingView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the click listener for its own views and as the MQTT publish callback passed to
 * publishMsg and MqttManager.robOrder; results reach the fragment only through EventBus tags, not
 * through these callbacks.
 */
public class OrderFragment extends Fragment implements View.OnClickListener, MQTTService.PublishMessageCallback {
    public static final String TAG = "OrderFragment";
    private ImageView cancelView;
    private TextView distanceView, startView, endView, countDownTimerText, msgInfo,tvOrderType
            ,tvTime;
    private WaveLoadingView countDownView;
    private RelativeLayout orderInfo;
    private View view;
    private OrderComingResp orderBean;
    private OrderHomeActivity activity;
    private Gson gson = new Gson();
    /**
     * Read once when the fragment is constructed; cancelOrder uses it to choose between the taxi
     * and the exp ignore topic.
     */
    private boolean isTaxi = DeviceInfo.isTaxiDriver();//是否是出租车
    /**
     * Set by robOrder and reset by dismiss; while true, cancelOrder sends nothing and onNext keeps
     * the wave view disabled.
     */
    private boolean isRob = false;
    /**
     * True after showOrderLayout or showMsgLayout, false after dismiss; the "fragment_close" and
     * "FLAG_USER_CANCEL" cases depend on it.
     */
    private boolean isShowing = false;
    private RelativeLayout orderLayout;
    private LinearLayout msgLayout;
    private FragmentManager fragmentManager;
    private View spaceMsg;
    private ProgressBar progressBar;
    private TextView orderServerType;
    private LinearLayout llReserverTime,orderDistanceLayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be an OrderHomeActivity; its fragment manager is later
        // used to show and hide this fragment.
        activity = (OrderHomeActivity) getActivity();
        fragmentManager = activity.getSupportFragmentManager();
        // Registered in onCreate rather than in onCreateView, so events keep arriving while the
        // fragment is hidden, until onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown interval and the grab fallback timer so that neither one calls
        // dismiss after the fragment is gone.
        if (disposable != null) disposable.dispose();
        if (countDownTimer != null) countDownTimer.cancel();
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.order_fragment_order_coming, container, false);
        distanceView = (TextView) view.findViewById(R.id.order_distance);
        startView = (TextView) view.findViewById(R.id.order_start);
        endView = (TextView) view.findViewById(R.id.order_end);
        orderServerType = (TextView) view.findViewById(R.id.order_server_type);
        countDownView = (WaveLoadingView) view.findViewById(R.id.order_count_down);
        countDownTimerText = (TextView) view.findViewById(R.id.order_wave_text);
        cancelView = (ImageView) view.findViewById(R.id.order_cancel);
        msgInfo = (TextView) view.findViewById(R.id.order_msg_info);
        orderLayout = (RelativeLayout) view.findViewById(R.id.order_info_layout);
        orderInfo = (RelativeLayout) view.findViewById(R.id.order_info);
        msgLayout = (LinearLayout) view.findViewById(R.id.order_msg_layout);
        spaceMsg = view.findViewById(R.id.order_msg_space);
        progressBar = (ProgressBar) view.findViewById(R.id.order_msg_progressbar);
        tvOrderType = (TextView) view.findViewById(R.id.order_type);
        llReserverTime = view.findViewById(R.id.ll_reserver_time);
        orderDistanceLayout = view.findViewById(R.id.order_distance_layout);
        tvTime = view.findViewById(R.id.tv_time);
        countDownView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        orderInfo.setOnClickListener(this);
        // Detects swipes by comparing the down and up points. A horizontal move of more than
        // MINTOUCH in either direction opens the details and consumes the event. A vertical move
        // is only consumed. Anything smaller returns false, so the normal click still reaches
        // onClick. Example: down at x=500, up at x=250 gives 250 > 200, so the details open.
        orderInfo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    x1 = event.getX(); // 按下的坐标x
                    y1 = event.getY(); // 按下的坐标y
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    x2 = event.getX();
                    y2 = event.getY();
                    if (x1 - x2 > MINTOUCH) {
                        showTravelDetialActivity();
                        return true;
                    } else if (x2 - x1 > MINTOUCH) {
                        showTravelDetialActivity();
                        return true;
                    } else if (y1 - y2 > MINTOUCH || y2 - y1 > MINTOUCH) {
                        // 上下滑动只消费事件
                        return true;
                    }
                }
                return false;
            }
        });

        // A listener with an empty body makes this layout take the clicks itself, so taps on it
        // never reach the views beneath.
        view.findViewById(R.id.order_dialog_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拦截点击，避免穿透到下层
            }
        });
        return view;
    }

    /**
     * Kept between touch events: x1/y1 come from ACTION_DOWN and x2/y2 from ACTION_UP of the same
     * gesture.
     */
    private float x1;
    private float x2;
    private float y1;
    private float y2;
    /**
     * Swipe threshold in pixels, because MotionEvent.getX/getY report pixel positions.
     */
    private static final int MINTOUCH = 200;


    public boolean isRob() {
        return isRob;
    }

    /**
     * Runs on the main thread and switches on the message tag. The exp, specialCar and taxi
     * variants of each MQTT topic share one branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMqttEvent(EventBusMsg event) {
        if (event == null || TextUtils.isEmpty(event.getTag())) return;
        switch (event.getTag()) {
            case "orderbean":
                //暂存订单信息 滑动出现
                orderBean = (OrderComingResp) event.getObject();

                //派单状态为1全局单 为2竞单时隐藏取消按钮
                if (orderBean.getReceiveOrderModel() == 1 && orderBean.getDispatchCategory() == 2) {
                    cancelView.setVisibility(View.INVISIBLE);
                } else {
                    cancelView.setVisibility(View.VISIBLE);
                }
                break;
            case "DEVICE_MQTT_ERROR":
                //断开连接，取消订单，拉去接口查询。
                dismissClearOrderBean();
                EventBus.getDefault().post(new EventBusMsg("getRunningOrder"));
                break;
            case "/carOrder/exp/otherRob":
            case "/carOrder/specialCar/otherRob":
            case "/carOrder/taxi/otherRob":
                //订单被抢,其他司机抢单
                if (DeviceInfo.isTraveling) {
                    MyPlayer.getInstance().start(R.raw.order_other_rob);
                    ToastUtils.showToast("订单已被抢！");
                    dismissClearOrderBean();
                }
                break;
            case "/carOrder/exp/rob":
            case "/carOrder/specialCar/rob":
            case "/carOrder/taxi/rob":
                // The grab was acknowledged: stopping the fallback timer keeps it from clearing
                // the card while the message layout with its spinner waits for orderMatch.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                PicketEntity robEntity = (PicketEntity) event.getObject();
                showMsgLayout(robEntity.getMsg(), true);
                break;
            case "/carOrder/expreserve/rob":
            case "/carOrder/specialCarreserve/rob":
                // A reservation order grabbed through these topics just closes the card without
                // further handling here.
                dismissClearOrderBean();
                //预约单放走
                break;
            case "/carOrder/exp/driverIgnore":
            case "/carOrder/specialCar/driverIgnore":
            case "/carOrder/taxi/driverIgnore":
                PicketEntity cancelOrdeEntity = (PicketEntity) event.getObject();
                //取消订单
                OrderCancelResp resp = cancelOrdeEntity.getDataBean(OrderCancelResp.class);
                // Matching order ids keeps an ignore message for another order from closing the
                // current card; with no parsed response or no stored order, nothing changes.
                if (resp != null && orderBean != null && TextUtils.equals(resp.getOrderId(), orderBean.getOrderId())) {
                    dismissClearOrderBean();
                }
                break;

            case "/carOrder/exp/orderMatch":
            case "/carOrder/specialCar/orderMatch":
            case "/carOrder/chartered/orderMatch":
            case "/carOrder/taxi/orderMatch":
                // A match result ends the wait, so the fallback timer and the booking dialog are
                // both closed before the payload is examined.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                OrderDialogManager.getInstance().dismissRobBookingOrderDialog();
                //抢单结果，成功后去行中页面
                PicketEntity matchEntity = (PicketEntity) event.getObject();
                // Only a non-empty data payload is handled. Code -17007 closes the card with a
                // toast and breaks out before navigation. Codes 1032, 1033 and 1037 show the
                // message without a spinner, and 1037 also speaks it. After that, whatever the
                // code, a payload that parses into a TravelOrder with an id opens the travel
                // screen.
                if (matchEntity != null && matchEntity.getData() != null && !TextUtils.isEmpty(matchEntity.getData())) {
                    if (matchEntity.getCode() == -17007) {
                        dismissClearOrderBean();
                        ToastUtils.showToast(matchEntity.getMsg());
                        break;
                    } else if (matchEntity.getCode() == 1032 || matchEntity.getCode() == 1033 || matchEntity.getCode() == 1037) {
                        if (matchEntity.getCode() == 1037) {
                            TTSController.getInstance().playText(matchEntity.getMsg());
                        }
                        showMsgLayout(matchEntity.getMsg(), false);
                    }
                    TravelOrder runningOrder = matchEntity.getDataBean(TravelOrder.class);
                    if (runningOrder != null && !TextUtils.isEmpty(runningOrder.getOrderId())) {
                        LogUtil.i("1runningOrder = " + runningOrder.toString());
                        ActivityUtil.create(getActivity())
                                .go(OrderTravelActivity.class)
                                .put("runing_order", runningOrder)
                                .start();
                        // dismissClearOrderBean sets isTraveling to false, so the flag has to be
                        // set back to true after that call, not before.
                        dismissClearOrderBean();
                        DeviceInfo.isTraveling = true;
                    }
                }
                break;
            case "fragment_close":
                //详情显示时. 其他页面刷新滑动消失，滑动详情时，当前的滑动消失
                if (isShowing) {
                    orderInfo.setVisibility(View.VISIBLE);
                    //派单状态为1全局单 为2竞单时隐藏取消按钮
                    if (orderBean.getReceiveOrderModel() == 1 && orderBean.getDispatchCategory() == 2) {
                        cancelView.setVisibility(View.INVISIBLE);
                    } else {
                        cancelView.setVisibility(View.VISIBLE);
                    }
                    orderDistanceLayout.setVisibility(View.VISIBLE);
                    tvOrderType.setVisibility(View.VISIBLE);
                }
                break;
            case "travel_detail_rob_order":
                // Accepts a grab from the detail screen only while the wave view is enabled, which
                // is after the lock-out phase and before any grab.
                if (null != countDownView && countDownView.isEnabled()) {
                    //详情页抢单
                    EventBus.getDefault().post(new EventBusMsg("travel_detail_home_close"));
                    robOrder();
                }
                break;
            case "FLAG_USER_CANCEL":
                TTSController.getInstance().stopSpeaking();
                // Closes the card only when it is showing and no order is in progress. Speech
                // stops in every case.
                if (isShowing() && !DeviceInfo.isTraveling) {
                    dismissClearOrderBean();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.order_count_down) {
            //抢单
            robOrder();
        } else if (v.getId() == R.id.order_cancel) {
            //关闭--取消
            TalkingDataManage.getInstace().setEvent("c_td_gbdd", "点击关闭订单");
            // cancelOrder must run first because it reads orderBean, which dismissClearOrderBean
            // sets to null.
            cancelOrder();
            dismissClearOrderBean();
        } else if (v.getId() == R.id.order_dialog_layout) {
            //屏蔽点击

        } else if (v.getId() == R.id.order_info) {
            showTravelDetialActivity();
        }
    }

    /**
     * 打开订单详情
     */
    private void showTravelDetialActivity() {
        // Does nothing unless Utils.enableClick() returns true.
        if (Utils.enableClick()) {
            if (null != orderBean) {
                // Copies the start and end addresses and coordinates into a new TravelOrder, which
                // is posted with code 0 for the detail screen.
                TravelOrder orderData = new TravelOrder();
                orderData.setStartAddr(orderBean.getStartAddr());
                orderData.setStartPoint(new Point(orderBean.getStartPoint().getLat(), orderBean.getStartPoint().getLon()));
                orderData.setEndAddr(orderBean.getEndAddr());
                orderData.setEndPoint(new Point(orderBean.getEndPoint().getLat(), orderBean.getEndPoint().getLon()));
                EventBusMsg eventBusMsg = new EventBusMsg("travel_detail_home_open", orderData);
                eventBusMsg.setCode(0);
                EventBus.getDefault().post(eventBusMsg);
            }
            if (null != orderInfo) {//隐藏路程和取消按钮
                // These views stay hidden until a "fragment_close" event makes them visible again.
                orderInfo.setVisibility(View.INVISIBLE);
                cancelView.setVisibility(View.INVISIBLE);
                orderDistanceLayout.setVisibility(View.INVISIBLE);
                tvOrderType.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Requires a stored order with an id, a start address and an end address; otherwise the method
     * does nothing and no countdown starts.
     */
    public void showOrderLayout() {
        if (null != orderBean && !TextUtils.isEmpty(orderBean.getOrderId())
                && !TextUtils.isEmpty(orderBean.getStartAddr())
                && !TextUtils.isEmpty(orderBean.getEndAddr())) {
            msgLayout.setVisibility(View.GONE);
            orderLayout.setVisibility(View.VISIBLE);
            orderInfo.setVisibility(View.VISIBLE);
            //派单状态为1全局单 为2竞单时隐藏取消按钮
            if (orderBean.getReceiveOrderModel() == 1 && orderBean.getDispatchCategory() == 2) {
                cancelView.setVisibility(View.INVISIBLE);
            } else {
                cancelView.setVisibility(View.VISIBLE);
            }
            orderDistanceLayout.setVisibility(View.VISIBLE);
            tvOrderType.setVisibility(View.VISIBLE);
            // The straight-line distance from getSlDistance is divided by 1000 before display;
            // getDistance computes the road distance itself.
            distanceView.setText(getDistance(orderBean, NumberForamtUtils.div(orderBean.getSlDistance(), 1000)));
            startView.setText(orderBean.getStartAddr());
            endView.setText(orderBean.getEndAddr());
            String ttsType = "";
            // Order type 21 is shown as a reservation with its departure time; every other type is
            // shown as real-time, styled by driver kind and by whether the type is 30.
            if (orderBean.getOrderType() == 21) {//预约 实时
                tvOrderType.setText("预约单");
                ttsType = "预约，";
                tvOrderType.setBackgroundResource(R.mipmap.ic_order_realtime_reserver);
                llReserverTime.setVisibility(View.VISIBLE);
                tvTime.setText(getStartTime(orderBean.getStartTime()));
                orderServerType.setVisibility(View.GONE);
            } else {
                // Special-car drivers see type 30 with an orange bar and no label, and other types
                // with the "type_fast_car" label. Other drivers see the "type_special_car" label
                // only for type 30.
                if (DeviceInfo.isSpecialCarDriver()) {
                    //当前是专车司机
                    if (orderBean.getOrderType() == 30) {
                        orderDistanceLayout.setBackgroundResource(R.drawable.top_listener_order_orange);
                        orderServerType.setVisibility(View.GONE);
                    } else {
                        orderDistanceLayout.setBackgroundResource(R.drawable.top_listener_order);
                        orderServerType.setVisibility(View.VISIBLE);
                        orderServerType.setText(SharedPreferencesUtils.getPersistenceString("type_fast_car"));
                        orderServerType.setTextColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.color_666666));
                        orderServerType.setBackgroundResource(R.drawable.coming_exp_order_bg);
                    }
                } else {
                    if (orderBean.getOrderType() == 30) {
                        //判断特殊标识,并且设置车型名称、特殊样式
                        orderDistanceLayout.setBackgroundResource(R.drawable.top_listener_order_orange);
                        orderServerType.setVisibility(View.VISIBLE);
                        orderServerType.setText(SharedPreferencesUtils.getPersistenceString("type_special_car"));
                        orderServerType.setTextColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.color_fe9949));
                        orderServerType.setBackgroundResource(R.drawable.coming_special_car_order_bg);
                    } else {
                        orderDistanceLayout.setBackgroundResource(R.drawable.top_listener_order);
                        orderServerType.setVisibility(View.GONE);
                    }
                }
                tvOrderType.setText("实时单");
                ttsType = "实时，";
                tvOrderType.setBackgroundResource(R.mipmap.ic_order_realtime);
                llReserverTime.setVisibility(View.GONE);
            }

            // Stops any earlier speech so that the new announcement does not overlap it.
            TTSController.getInstance().stopSpeaking();
            TTSController.getInstance().playText(ttsType + "距您车程约" + NumberForamtUtils.div(orderBean.getDistance(), 1000) + "公里，直线约" + NumberForamtUtils.div(orderBean.getSlDistance(), 1000) + "公里有新的订单，从" + orderBean.getStartAddr() + "出发去往" + orderBean.getEndAddr());

            // The countdown starts only after the views are filled. commitAllowingStateLoss lets
            // the fragment be shown even after the activity has saved its state.
            timeDown(orderBean.getCountDownTimes());
            isShowing = true;
            DeviceInfo.isTraveling = true;
            fragmentManager.beginTransaction().show(OrderFragment.this).commitAllowingStateLoss();
        }
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Builds a two-line distance text and styles the two numbers. The prefix "距您车程约" is 5
     * characters long, so the road number spans [5, 5+len). The line number ends 2 characters
     * ("公里") before the end. Example: "3.2" and "2.5" give a 20-character string, with spans 5..8
     * and 15..18.
     */
    private SpannableString getDistance(OrderComingResp orderBean, String lineDistance) {
        String distance = NumberForamtUtils.div(orderBean.getDistance(), 1000);
        SpannableString spannableString = new SpannableString("距您车程约" + distance + "公里\r\n直线约" + lineDistance + "公里");
        // Special-car drivers viewing type 30 or 31 get both numbers in white at 20dp. Everyone
        // else gets the numbers in orange at the default size.
        if (DeviceInfo.isSpecialCarDriver() && (orderBean.getOrderType() == 30 || orderBean.getOrderType() == 31)) {
            int size = DensityUtil.dp2px(AppUtils.getAppContext(), 20);
            spannableString.setSpan(new AbsoluteSizeSpan(size), 5, distance.length() + 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(size), spannableString.length() - lineDistance.length() - 2, spannableString.length() - 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppUtils.getAppContext(), R.color.white)), 5, distance.length() + 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppUtils.getAppContext(), R.color.white)), spannableString.length() - lineDistance.length() - 2, spannableString.length() - 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppUtils.getAppContext(), R.color.color_f18934)), 5, distance.length() + 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppUtils.getAppContext(), R.color.color_f18934)), spannableString.length() - lineDistance.length() - 2, spannableString.length() - 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }


    /**
     * Disposes the countdown interval so the accept timer stops, then swaps the order card for a
     * message. The spacer appears only when both the spinner and the message text are visible.
     */
    private void showMsgLayout(String msg, boolean isShowProgram) {
        if (disposable != null) disposable.dispose();
        msgLayout.setVisibility(View.VISIBLE);
        orderLayout.setVisibility(View.GONE);
        progressBar.setVisibility(isShowProgram ? View.VISIBLE : View.GONE);
        msgInfo.setText(msg);
        msgInfo.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        isShowing = true;
        spaceMsg.setVisibility((progressBar.getVisibility() == View.GONE || msgInfo.getVisibility() == View.GONE) ? View.GONE : View.VISIBLE);
        fragmentManager.beginTransaction().show(OrderFragment.this).commitAllowingStateLoss();
    }

    private CountDownTimer countDownTimer;

    /**
     * Shows a progress dialog and starts a one-shot timer of time seconds. If no rob or match
     * event cancels it first, onFinish clears the order and asks for the running order. Example:
     * time 15 gives a 15000 ms timer.
     */
    private void showMsgLayoutDelay(String msg, boolean isShowProgram, int time) {
        showProgressDialog("加载中...", false);
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                dismissClearOrderBean();
                EventBus.getDefault().post(new EventBusMsg("getRunningOrder"));
            }
        };
        countDownTimer.start();
    }

    /**
     * Created on first use and reused for every later call.
     */
    public ProgressDialog dialog;

    protected void showProgressDialog(CharSequence msg, boolean canCancel) {
        // Opening this dialog also disposes the countdown interval, so the accept countdown stops
        // at this point.
        if (disposable != null) disposable.dispose();
        if (dialog == null) {
            dialog = new ProgressDialog(getActivity(), R.style.Theme_ProgressDialog);
        }
        dialog.setCanceledOnTouchOutside(canCancel);
        // The back key can always cancel the dialog; canCancel controls only whether a touch
        // outside closes it.
        dialog.setCancelable(true);
        dialog.setMessage(msg);
        if (!dialog.isShowing())
            dialog.show();
    }

    public void dismissProgressDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    private int totalTime;
    private long progress = 0;
    private Disposable disposable;

    /**
     * Emits 1..totalTime, one value per second with no initial delay, and delivers them on the
     * main thread. Example: coolTime 2 and countDownTime 15 give coolTime 3 and totalTime 18.
     * Values 1 and 2 show "2s" and "1s". From 3 onward progress runs from 0 to 15, and the value
     * 18 ignores and closes the order.
     */
    public void timeDown(int countDownTime) {
        // With no order stored, the lock-out defaults to 3 seconds before the +1 is added.
        final int coolTime = (null != orderBean ? orderBean.getCoolTime() : 3) + 1;
        totalTime = countDownTime + coolTime;
        Observable.intervalRange(1, totalTime, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that showMsgLayout, showProgressDialog, cancelOrder and dismiss
                        // can stop this countdown.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Once the order is cleared or the view is missing, ticks no longer change
                        // anything.
                        if (null == orderBean || null == view) return;
                        if (aLong < coolTime) {
                            progress = coolTime - aLong;
                            countDownView.setEnabled(false);
                            countDownTimerText.setText(progress + "s");
                            countDownTimerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.getAppContext().getResources().getDimension(R.dimen.text_size_36));
                            countDownView.setWaveColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.transparent_color));//隐藏波浪线
                            countDownView.setWaveBgColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.color_999999));
                        } else if (null != orderBean) {
                            countDownView.setEnabled(!isRob);
                            // Auto-dispatch orders are grabbed on the first accept tick, and the
                            // interval is stopped right after that.
                            if (orderBean.getDispatchCategory() == 2 && orderBean.getReceiveOrderModel() == 1) {
                                robOrder();
                                if (disposable != null) disposable.dispose();
                            } else {
                                progress = aLong - coolTime;
                                // Integer percentage of the accept window: progress 6 of 15 gives
                                // 600/15 = 40.
                                countDownView.setProgressValue((int) progress * 100 / countDownTime);
                                countDownView.setWaveColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.color_ffc08f));//淡橙色
                                countDownView.setWaveBgColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.color_f18934));
                                if (aLong >= totalTime) {
                                    //可以抢单倒计时完成时，取消订单
                                    cancelOrder();
                                    dismissClearOrderBean();
                                }
                                // Shows the seconds left: countDownTime minus elapsed, e.g. 15 - 6
                                // = 9.
                                countDownTimerText.setText("接受\r\n" + (countDownTime - (int) progress) + "s");
                                countDownTimerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.getAppContext().getResources().getDimension(R.dimen.text_size_24));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed timer closes the order instead of leaving it stuck on screen.
                        dismissClearOrderBean();
                    }

                    @Override
                    public void onComplete() {
                        // Completion follows the final value totalTime, which has already closed
                        // the order, so this call repeats that cleanup.
                        dismissClearOrderBean();
                    }
                });
    }

    /**
     * 忽略当前订单
     */
    private void cancelOrder() {
        // Sends the ignore only for a pending order that has not been grabbed and has an id.
        // Special-car drivers also use the exp topic. The payload is the order id as JSON, wrapped
        // together with the topic in a DataBase and serialized again.
        if (DeviceInfo.isTraveling && !isRob && orderBean != null && !TextUtils.isEmpty(orderBean.getOrderId())) {
            if (disposable != null)
                disposable.dispose();
            String data = gson.toJson(new DataBase(gson.toJson(new OrderCancelId(orderBean.getOrderId())), isTaxi ? "/carOrder/taxi/driverIgnore" : "/carOrder/exp/driverIgnore"));
            MQTTService.getInstance().publishMsg(data, isTaxi ? "/carOrder/taxi/driverIgnore" : "/carOrder/exp/driverIgnore", OrderFragment.this);
        }
    }

    /**
     * Stops both timers and any speech, hides the fragment and resets isRob, but keeps orderBean;
     * dismissClearOrderBean adds the data cleanup.
     */
    public void dismiss() {
        if (disposable != null)
            disposable.dispose();
        if (countDownView != null) {
            countDownView.setEnabled(false);
            countDownView.setProgressValue(0);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        TTSController.getInstance().stopSpeaking();
        isShowing = false;
        fragmentManager.beginTransaction().hide(OrderFragment.this).commitAllowingStateLoss();
        isRob = false;
        // Tells the detail screen to close, since it shows this order.
        EventBus.getDefault().post(new EventBusMsg("travel_detail_home_close"));
    }

    /**
     * 清理该订单内存中的数据,和隐藏dialog
     */
    public void dismissClearOrderBean() {
        // dismiss runs first; then the pending flag is cleared, the stored order is dropped and
        // the progress dialog is closed.
        dismiss();
        DeviceInfo.isTraveling = false;
        orderBean = null;
        dismissProgressDialog();
    }

    /**
     * 抢单
     */
    public void robOrder() {
        // Runs before any check, so the progress dialog and the fallback timer start, and the
        // countdown is disposed, even when no grab is sent. The timer lasts countDownTimes
        // seconds, or 15 with no order.
        showMsgLayoutDelay("", true, orderBean != null ? orderBean.getCountDownTimes() : 15);
        // The enabled wave view acts as the guard against a double grab: it is disabled right
        // away, and onNext keeps it disabled while isRob is true.
        if (orderBean != null && countDownView.isEnabled()) {
            isRob = true;
            countDownView.setEnabled(false);
            Point position = OrderUtils.getPoint(AppUtils.getAppContext());
            // Without a current location the grab request is never sent; the fallback timer then
            // clears the order.
            if (position != null) {
                RobOrder robOrder = new RobOrder();
                robOrder.setOrderId(orderBean.getOrderId());
                robOrder.setPosition(position);
                MqttManager.getInstance().robOrder(orderBean, robOrder, OrderFragment.this);
            }
        }
    }

    /**
     * These publish callbacks do nothing; grab and ignore results arrive as EventBus messages
     * handled in onMqttEvent.
     */
    @Override
    public void onSuccess(String method) {

    }

    @Override
    public void onFailed(String message, String method) {

    }

    @Override
    public void onFailed(PicketEntity picketEntity) {

    }

    /**
     * Returns an empty string when no order is stored or the stored id is empty.
     */
    public String getOrderId() {
        return (null != orderBean && !TextUtils.isEmpty(orderBean.getOrderId())) ?
                orderBean.getOrderId() : "";
    }

    /**
     * 获取预约单出发的时间
     */
    @SuppressLint("SimpleDateFormat")
    private String getStartTime(String time) {
        try {
            if (!StringUtils.isEmpty(time)) {
                time = String.valueOf(TimeUtils.dateToMs(time));
                if (TimeUtils.isToday(Long.parseLong(time))) {
                    // 同一天
                    SimpleDateFormat sdf = new SimpleDateFormat("今天 HH:mm 出发", Locale.CHINA);
                    return sdf.format(new Date(Long.parseLong(time)));
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("M月d日 HH:mm 出发", Locale.CHINA);
                    return sdf.format(new Date(Long.parseLong(time)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After an exception this returns the current value of time, which is the millisecond
        // string if the failure came after the conversion.
        return time;
    }

}
