/*
 * Shows the map screen for an order in progress: passenger header, destination, distance or start
 * time, fare details, prepay status and the entry into navigation, all switched by the order's
 * status. The host passes the order in through setControllerDate. That method renders it with
 * changeTravelInfo and, the first time both the map and the host activity are ready, initialises
 * the map and the navigation picker. EventBus messages reach onEvent and are handed to two
 * delegates, which initData registers with this fragment as their listener. Several steps also set
 * global flags on DeviceInfo and the current order id on OrderInterfaceManager, and other screens
 * read these.
 */
package com.pellatia.lanbedor.order.ui.fragment.travel;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.appinterface.MapInterface;
import com.pellatia.library.appinterface.MapNaviInterface;
import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.bean.IMBean;
import com.pellatia.library.bean.RouteStatusChangeBean;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.mqtt.MQTTService;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.tts.MyPlayer;
import com.pellatia.library.tts.TTSController;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.ImageUtils;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.library.utils.StandardDataUtils;
import com.pellatia.library.utils.TimeUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.Utils;
import com.pellatia.library.utils.enums.MapEnum;
import com.pellatia.library.utils.enums.OrderStateEnum;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.R2;
import com.pellatia.lanbedor.order.appinterface.OrderInterfaceManager;
import com.pellatia.lanbedor.order.bean.eventbus.OrderNaviFinishEvent;
import com.pellatia.lanbedor.order.bean.eventbus.OrderPayInfoEvent;
import com.pellatia.lanbedor.order.bean.eventbus.OrderPoolRefreshEvent;
import com.pellatia.lanbedor.order.bean.eventbus.OrderTravelStateEvent;
import com.pellatia.lanbedor.order.bean.mqtt.OrderCancelResp;
import com.pellatia.lanbedor.order.bean.mqtt.OrderConfirmChargeResp;
import com.pellatia.lanbedor.order.global.OrderUtils;
import com.pellatia.lanbedor.order.presenter.OrderTravelMapPresenter;
import com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity;
import com.pellatia.lanbedor.order.ui.activity.OrderTravelEndActivity;
import com.pellatia.lanbedor.order.ui.activity.TripOrderActivity;
import com.pellatia.lanbedor.order.ui.fragment.OrderBaseFragment;
import com.pellatia.lanbedor.order.ui.fragment.travel.manager.DialogManager;
import com.pellatia.lanbedor.order.ui.fragment.travel.manager.IOrderTravelMapFragmentCallBack;
import com.pellatia.lanbedor.order.ui.fragment.travel.manager.MapScreenDisplayManager;
import com.pellatia.lanbedor.order.ui.fragment.travel.manager.StatisticsManger;
import com.pellatia.lanbedor.order.utils.TextFormatUtils;
import com.pellatia.lanbedor.order.widget.OrderSlideView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单在途的地图界面、充电，行程信息界面的
 */
public class OrderTravelMapFragment extends OrderBaseFragment<OrderTravelMapPresenter> implements
        View.OnClickListener, MQTTService.PublishMessageCallback, OrderTravelMapEventDelegate.IOnTripOrderEventDelegate, TripOrderMQttDelegate.IOnOrderTravelMapFragmentMQttDelegate {

    // 底部 头像以及上乘再显示状态的View
    @BindView(R2.id.travel_head_img)
    ImageView headImg;
    //  底部 尾号 以及以及上乘再显示状态的View
    @BindView(R2.id.travel_passenger_phone)
    TextView phoneView;
    // 头部 标题    以及上乘再显示状态的View
    // 根据返回的homeOrder.getOrderStatus()  显示View  标题
    @BindView(R2.id.top_layout)
    TopLayout topLayout;
    // 上乘前显示距离时长
    @BindView(R2.id.travel_time)
    TextView travelInfo;
    // 显示要去的地址
    @BindView(R2.id.tv_end_address)
    TextView endAddress;
    // 这个是算钱的View    以及上乘再显示状态的View
    @BindView(R2.id.travel_detail_msg)
    TextView travelDetailMsg;
    // 集不集结乘的信息
    @BindView(R2.id.rl_tip)
    RelativeLayout rlTip;
    // 详单
    @BindView(R2.id.travel_detail)
    TextView detailBtn;
    // 导航
    @BindView(R2.id.travel_nav)
    LinearLayout travelNavi;
    /**
     * Contact area; every status branch in changeTravelInfo sets it visible, whether or not the
     * order is a reservation.
     */
    @BindView(R2.id.travel_connect_guid)
    LinearLayout connectGuid;
    // im的数量
    @BindView(R2.id.tv_msg_count)
    TextView imTextTv;
    // map的view
    private MapInterface.TravleMapInterface mapInterface;

    /**
     * Host callback for slide state, price and dismissal. It stays null until
     * setOrderTravelInfoStatusFragmentCallBack is called, and every use in this class checks it
     * first, so calls made before then are skipped.
     */
    private IOrderTravelMapFragmentCallBack mOrderTravelMapFragmentCallBack;

    /**
     * Order currently shown, read from the "RUNNING_ORDER" bundle entry in setControllerDate.
     * selectNavi, refreshTravel, cancelOrderRemind, startOrderTravelEndActivity and the marker
     * runnable use it without a null check, so they depend on an order having been supplied first.
     */
    protected TravelOrder runningOrder;

    /**
     * Both delegates are created in initData with this fragment as their listener, and onEvent
     * feeds each tagged message to both of them.
     */
    private OrderTravelMapEventDelegate tripOrderEventDelegate;// 事件通知类
    private TripOrderMQttDelegate tripOrderMQttDelegate;// mqtt消息处理
    //这些显示的View
    // 底部预付款的view
    @BindView(R2.id.travel_order_pay)
    TextView travelOrderPay;
    // 多按钮
    @BindView(R2.id.flag_mutiple_route_btn)
    LinearLayout multipleRouteBtn;
    // 底部联系乘客的
    @BindView(R2.id.travel_message)
    RelativeLayout travel_message;
    //  主动上报
    @BindView(R2.id.order_report_iv)
    ImageView order_report_iv;
    /**
     * Handle returned by ButterKnife.bind in onCreateView; onDestroyView releases it so the bound
     * view fields are cleared along with the view.
     */
    Unbinder unbinder;
    /**
     * Navigation picker from OrderUtils. setControllerDate initialises it with the order during
     * the one-time setup, and both selectNavi overloads and the picker button built in
     * startNaviGaode use it.
     */
    private MapNaviInterface.ChoiceNavi mNaviPop;
    /**
     * Bottom slide view built only in startNaviGaode. It stays null until that runs, and until
     * then realTimePrice skips its price update.
     */
    private OrderSlideView naviSlideView;
    /**
     * Most recent passenger position, stored from the "/mapService/passenger/uploadGps" message.
     * The marker runnable does nothing while it is null.
     */
    private PicketEntity passengerMarkEntity;
    /**
     * Host activity, cast in initData. The cast throws ClassCastException if the fragment is
     * placed in any other activity type.
     */
    private TripOrderActivity mActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View inflate = inflater.inflate(R.layout.travle_info_container, container, false);
        // Binding has to come before initView, because initView calls methods on the bound views.
        unbinder = ButterKnife.bind(this, inflate);
        // Registered here and unregistered in onDestroyView, so onEvent receives messages only
        // while this view exists.
        EventBus.getDefault().register(this);
        initView();
        // initData runs after the views exist. setControllerDate starts the map only once the
        // mapInterface and mActivity set here are non-null.
        initData();
        return inflate;
    }

    /**
     * Connects both message delegates back to this fragment, then fetches the map and the
     * navigation picker. The same map is handed to MapScreenDisplayManager so that marker calls
     * made through the manager act on this map.
     */
    private void initData() {
        tripOrderEventDelegate = new OrderTravelMapEventDelegate();
        tripOrderEventDelegate.setOrderMQttEventListener(this);

        tripOrderMQttDelegate = new TripOrderMQttDelegate();
        tripOrderMQttDelegate.setOnOrderTravelMapFragmentMQttDelegate(this);

        mapInterface = OrderUtils.getMapFragment();
        MapScreenDisplayManager.getInstance().setMapInterface(mapInterface);
        mNaviPop = OrderUtils.getMapNaviPop(getActivity());
        mActivity = (TripOrderActivity) getActivity();
    }

    private void initView() {
        // The report button is hidden when the device map type is AMAP and shown for any other map
        // type.
        order_report_iv.setVisibility(DeviceInfo.getMapType()== MapEnum.AMAP.getValue()?View.GONE:View.VISIBLE);
        // Back and right clicks on the top bar come to this fragment's onClick, where they match
        // the top_back and top_right ids.
        topLayout.setOnBackClick(this);
        topLayout.setOnRightClick(this);
        order_report_iv.setOnClickListener(this);
    }

    @Override
    protected OrderTravelMapPresenter createPresener() {
        return new OrderTravelMapPresenter();
    }

    @Override
    public void setControllerDate(Object date) {
        // 子类自己要的bundle date
        if (date != null) {
            // Expects a Bundle; any other non-null object makes this cast throw
            // ClassCastException.
            Bundle dates = (Bundle) date;
            runningOrder = (TravelOrder) dates.getSerializable("RUNNING_ORDER");

            if (runningOrder != null) {
                // The views are refreshed on every call, but the map setup below runs only once.
                changeTravelInfo(runningOrder);
                // If mapInterface or mActivity is still null, isFlage stays false, so a later call
                // can still perform the one-time map, picker and prepay setup.
                if (mapInterface != null && mActivity!=null && !isFlage) {
                    mapInterface.init(mActivity.getSupportFragmentManager(),runningOrder,R.id.map_content);
                    if (mNaviPop != null) {
                        mNaviPop.initData(runningOrder);
                    }
                    userPrePay();
                    isFlage = true;
                }

            }
        }
    }

    /**
     * Guards the one-time map setup in setControllerDate. It is set only at the end of that setup
     * and never cleared in this class, so later calls only refresh the views.
     */
    boolean isFlage;


    /**
     * 通用状体更新
     * 此方法在下面几个步骤复用
     */
    public void changeTravelInfo(TravelOrder runningOrder) {
        // The status drives the switch below and is also passed to the map after the switch,
        // whichever branch ran.
        int state = runningOrder.getOrderStatus();
        ImageUtils.glide(getContext(), runningOrder.getPassengerHeadUrl(), headImg, R.mipmap.ic_baseinfo_head, true,true);

        // A null or empty phone number leaves whatever text the view already shows.
        if (!TextUtils.isEmpty(runningOrder.getPassengerPhone())) {
            String mark = "尾号";
            // Shows "尾号" followed by the last four characters of the phone number; for example,
            // "13812345678" becomes "尾号5678".
            String info = mark + runningOrder.getPassengerPhone().substring(runningOrder.getPassengerPhone().length() - 4, runningOrder.getPassengerPhone().length());
            phoneView.setText(info);
        }
        setImMsgText();

        switch (OrderStateEnum.valueOf(state)) {
            case DRIVER_ACCEPT_ORDER: // 已接单，也就是预约单刚接好的那会
                // Reservation orders, types 21 or 11, that are accepted but not yet started clear
                // the traveling flag and show the start time instead of a distance. Navigation and
                // details stay hidden, and the break skips the pickup steps below.
                if (isReservationOrder()){
                    DeviceInfo.isTraveling = false;
                    topLayout.setTitleText("行程待开始");
                    topLayout.setShowBack(true);
                    if (mOrderTravelMapFragmentCallBack != null)
                        mOrderTravelMapFragmentCallBack.setCurrSlideState(OrderSlideView.SlideState.WAITE_ARRIVE, false);
                    endAddress.setText(TravelInfoFormat.getEndAddress(getContext(), true, "去" + runningOrder.getStartAddr()));
                    travelInfo.setText(TimeUtils.getStartTime(runningOrder.getStartTime()));
                    travelDetailMsg.setVisibility(View.INVISIBLE);
                    rlTip.setVisibility(View.GONE);
                    detailBtn.setVisibility(View.GONE);
                    travelNavi.setVisibility(View.GONE);
                    connectGuid.setVisibility(View.VISIBLE);
                    break;
                }
                // An accepted order that is not a reservation starts traveling right away. It sets
                // the global order id, shows the route to the pickup address and refreshes the
                // passenger marker.
                topLayout.setTitleText("去接乘客");
                topLayout.setShowBack(true);
                DeviceInfo.isTraveling = true;
                DeviceInfo.isUpGps = true;
                OrderInterfaceManager.getInstance().setOrderId(runningOrder.getOrderId());
                if (mOrderTravelMapFragmentCallBack != null)
                    mOrderTravelMapFragmentCallBack.setCurrSlideState(OrderSlideView.SlideState.ARRIVE_PASSENGER, false);
                endAddress.setText(TravelInfoFormat.getEndAddress(getContext(), true, "去" + runningOrder.getStartAddr()));
                travelDetailMsg.setVisibility(View.INVISIBLE);
                rlTip.setVisibility(View.GONE);
                detailBtn.setVisibility(View.VISIBLE);
                travelNavi.setVisibility(View.VISIBLE);
                connectGuid.setVisibility(View.VISIBLE);
                MyPlayer.getInstance().start(R.raw.start_and_contact_passenger);
                resetPassengerMarker();
                break;
            case DRIVER_WAITE_ARRIVE:
                // This case has no break. DRIVER_WAITE_ARRIVE turns on GPS upload and posts the
                // order pool refresh, then falls through and runs every WAIT_REPLY step as well.
                DeviceInfo.isUpGps = true;  // 更新gps
                EventBus.getDefault().post(new OrderPoolRefreshEvent(state, runningOrder.getOrderType()));// 通知回收订单池
            case WAIT_REPLY: // 等待回复中
                DeviceInfo.isTraveling = true;
                OrderInterfaceManager.getInstance().setOrderId(runningOrder.getOrderId());
                topLayout.setTitleText("去接乘客");
                topLayout.setShowBack(true);
                if (mOrderTravelMapFragmentCallBack != null)
                    mOrderTravelMapFragmentCallBack.setCurrSlideState(OrderSlideView.SlideState.ARRIVE_PASSENGER, false);
                endAddress.setText(TravelInfoFormat.getEndAddress(getContext(), true, "去" + runningOrder.getStartAddr()));
                travelDetailMsg.setVisibility(View.INVISIBLE);
                rlTip.setVisibility(View.GONE);
                detailBtn.setVisibility(View.VISIBLE);
                travelNavi.setVisibility(View.VISIBLE);
                connectGuid.setVisibility(View.VISIBLE);
                MyPlayer.getInstance().start(R.raw.start_and_contact_passenger);
                resetPassengerMarker();
                // Subscribers are told that the slide state is now ARRIVE_PASSENGER for this
                // order.
                EventBus.getDefault().post(new OrderTravelStateEvent(OrderSlideView.SlideState.ARRIVE_PASSENGER.getValue(), runningOrder));
                break;
            case DRIVER_ARRIVE_PASSENGER: // 到达上客地点
                DeviceInfo.isUpGps = true;
                DeviceInfo.isTraveling = true;
                OrderInterfaceManager.getInstance().setOrderId(runningOrder.getOrderId());
                EventBus.getDefault().post(new OrderNaviFinishEvent()); //  通知导航结束
                topLayout.setTitleText("准备出发");
                topLayout.setShowBack(true);
                // The text is "预计 ", then the formatted last distance, then "公里 ", then the
                // formatted last time. mapInterface is used here without a null check.
                String info = "预计 " + StandardDataUtils.standardDistance(1, mapInterface.getLastDistance()) + "公里 " + StandardDataUtils.standardTime(1, (int) mapInterface.getLastTime(), true);
                travelInfo.setText(info);
                if (mOrderTravelMapFragmentCallBack != null)
                    mOrderTravelMapFragmentCallBack.setCurrSlideState(OrderSlideView.SlideState.START_COUNT, false);
                endAddress.setText(TravelInfoFormat.getEndAddress(getContext(), true, "去" + runningOrder.getEndAddr()));
                travelDetailMsg.setVisibility(View.INVISIBLE);
                rlTip.setVisibility(View.VISIBLE);
                travelNavi.setVisibility(View.GONE);
                connectGuid.setVisibility(View.VISIBLE);
                MyPlayer.getInstance().start(R.raw.arrive_passenger_remind);
                EventBus.getDefault().post(new OrderTravelStateEvent(OrderSlideView.SlideState.START_COUNT.getValue(), runningOrder));
                resetPassengerMarker();
                break;
            // Once the trip starts, the title's right text is turned off, the passenger marker is
            // removed, and the prepay and message areas are hidden.
            case START_TRAVEL: // 开始行程
                DeviceInfo.isUpGps = true;
                DeviceInfo.isTraveling = true;
                OrderInterfaceManager.getInstance().setOrderId(runningOrder.getOrderId());
                topLayout.setTitleText("行程中");
                topLayout.setShowBack(true);
                topLayout.setShowRightTv(false);

                if (mOrderTravelMapFragmentCallBack != null)
                    mOrderTravelMapFragmentCallBack.setCurrSlideState(OrderSlideView.SlideState.ARRIVE_END, false);
                // In this state the fare detail text comes from TravelInfoFormat; later updates
                // from realTimePrice use TextFormatUtils.
                travelDetailMsg.setText(TravelInfoFormat.getTravelDetailText(getContext(), runningOrder));
                rlTip.setVisibility(View.GONE);
                travelNavi.setVisibility(View.VISIBLE);
                connectGuid.setVisibility(View.VISIBLE);
                MyPlayer.getInstance().start(R.raw.start_travel_msg);
                MapScreenDisplayManager.getInstance().removePassengerMarker();
                EventBus.getDefault().post(new OrderTravelStateEvent(OrderSlideView.SlideState.ARRIVE_END.getValue(), runningOrder));
                travelOrderPay.setVisibility(View.GONE);
                travel_message.setVisibility(View.GONE);
                break;
            // Any other status changes no views here, but it still reaches setOrderState below.
            default:
                break;
        }
        // Runs after the switch for every status, so the map always receives the latest order
        // state.
        if (mapInterface != null)
            mapInterface.setOrderState(state);
    }

    /**
     * 订阅接收消息
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMsg msg) {
        // Messages with a null or empty tag are ignored.
        if (msg != null && !TextUtils.isEmpty(msg.getTag())) {
            // The latest passenger position is kept for the delayed marker refresh, as in
            // OrderTravelActivity.
            if (TextUtils.equals(msg.getTag(), "/mapService/passenger/uploadGps"))
                passengerMarkEntity = (PicketEntity) msg.getObject();
            // Each tagged message goes to the event delegate first and then to the MQTT delegate,
            // which also receives this class's simple name.
            tripOrderEventDelegate.setEventBusMsg(msg);
            tripOrderEventDelegate.handlerMQttEvent();
            tripOrderMQttDelegate.setEventBusMsg(msg);
            tripOrderMQttDelegate.handlerMQttEvent(OrderTravelMapFragment.class.getSimpleName());
        }
    }

    /**
     * Until this is called, every callback use in the class is skipped.
     */
    public void setOrderTravelInfoStatusFragmentCallBack(IOrderTravelMapFragmentCallBack callBack) {
        this.mOrderTravelMapFragmentCallBack = callBack;
    }


    public boolean isReservationOrder() {
        // Order types 21 and 11 count as reservations here, and refreshTravel tests the same two
        // values, while selectNavi tests only 21. Returns false when no order is set.
        return runningOrder != null && (runningOrder.getOrderType() == 21||runningOrder.getOrderType() == 11);
    }

    @Override
    public void onDestroyView() {
        // Unbinding and unregistering here mirror the bind and register steps in onCreateView.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    @OnClick({R2.id.travel_detail, R2.id.travel_contact_passenger, R2.id.order_report_iv, R2.id.travel_nav})
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Handles the ids bound by @OnClick plus the top bar's back and right clicks. Every path
        // reports the click to SensorsData, including the early return. mActivity is used without
        // a null check in the detail, navigation and contact branches.
        int i = v.getId();
        if (i == R.id.travel_detail) {
            StatisticsManger.travelDetail(mActivity.getSlideState());
            // The Tencent detail screen also receives the selected route index from the map. Any
            // other map type opens the AMAP module screen with only the order.
            if (DeviceInfo.getMapType() == MapEnum.TENCENT.getValue()) {
                ActivityUtil.create(getActivity()).put("runing_order", runningOrder).put("ROUTE_INDEX", mapInterface.getSelectIndexRoute()).goClass("com.pellatia.lanbedor.tcmap_module.ui.activity.TravelDetailActivity").startClass();
            } else {
                ActivityUtil.create(getActivity()).put("runing_order", runningOrder).goClass("com.pellatia.lanbedor.amap.ui.TravelDetailActivity").startClass();
            }
        } else if (i == R.id.travel_nav) {
            // When Utils.enableClick() returns false, the click is tracked and otherwise ignored.
            if (!Utils.enableClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            StatisticsManger.starNavi(mActivity.getSlideState());
            selectNavi();

        } else if (i == R.id.top_back) {
            // The close message is posted before the host is asked to dismiss.
            EventBus.getDefault().post(new EventBusMsg("CLOCE_ORDERCONFIRMACTIVITY"));
            dismissActivity();
        } else if (i == R.id.top_right) {
            cancelOrder();
        } else if (i == R.id.travel_contact_passenger) {
            StatisticsManger.callPassengerPhone(mActivity.getSlideState());
        } else if (i == R.id.order_report_iv) {
            if (mapInterface != null)
                mapInterface.report();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void setImMsgText() {
    }

    @Override
    public void startImActivity(IMBean message){}
    @Override
    public void resetPassengerMarker() {
        // Posts the marker refresh 500 ms later on baseHandler, but only while the status value is
        // at or below DRIVER_ARRIVE_PASSENGER. Each call posts the runnable again, and each run
        // applies the newest stored position.
        if (baseHandler != null && runningOrder!=null&&runningOrder.getOrderStatus() <= OrderStateEnum.DRIVER_ARRIVE_PASSENGER.getValue())
            baseHandler.postDelayed(resetPassengerMarkerRunnable, 500);
    }

    /**
     * The status is read again when the runnable runs, because it can change during the 500 ms
     * delay. If the status has moved past DRIVER_ARRIVE_PASSENGER, the marker is removed instead.
     * With no passenger position stored yet, nothing happens.
     */
    Runnable resetPassengerMarkerRunnable = new Runnable() {
        @Override
        public void run() {
            if (passengerMarkEntity != null) {
                if (runningOrder.getOrderStatus() <= OrderStateEnum.DRIVER_ARRIVE_PASSENGER.getValue())
                    MapScreenDisplayManager.getInstance().setPassengerMarker(runningOrder, passengerMarkEntity);
                else
                    MapScreenDisplayManager.getInstance().removePassengerMarker();
            }
        }
    };

    /**
     * 取消订单的通知
     *
     * @param event
     * @param s
     * @param part  0 时语音播报司机取消，1 时播放乘客取消提示音
     */
    @Override
    public void cancelOrderRemind(EventBusMsg event, String s, int part) {
        // The event object must be a PicketEntity that carries an OrderCancelResp. A cancellation
        // for a different order id is ignored entirely.
        PicketEntity picketEntity = (PicketEntity) event.getObject();
        OrderCancelResp resp = picketEntity.getDataBean(OrderCancelResp.class);
        if (TextUtils.equals(resp.getOrderId(), runningOrder.getOrderId())) {
            // A part value other than 0 or 1 plays nothing, but the rest of the cancellation steps
            // still run.
            if (part == 0)
                TTSController.getInstance().playText("您取消订单了");
            else if (part == 1) {
                MyPlayer.getInstance().start(R.raw.passenger_cancel_order);
            }

            if (TextUtils.equals(event.getTag(), "/carOrder/expreserve/driverCancel") || TextUtils.equals(event.getTag(), "/carOrder/expreserve/userCancel")) {

            } else
                DeviceInfo.isTraveling = false;
            // Closes navigation, clears the global order id and puts the map into the
            // DRIVER_CANCEL state, whichever side cancelled.
            EventBus.getDefault().post(new EventBusMsg("CLOSE_NAVI"));
            OrderInterfaceManager.getInstance().setOrderId("");

            DeviceInfo.isTraveling = false;
            if (mapInterface != null)
                mapInterface.setOrderState(OrderStateEnum.DRIVER_CANCEL.getValue());
            // Confirming the warning closes the progress dialog, opens OrderHomeActivity,
            // dismisses this flow and turns GPS upload back on.
            DialogManager.showWarnDialog(getContext(), s, new DialogManager.IWarnDialogCallBack() {
                @Override
                public void confirm() {
                    dismissProgressDialog();
                    ActivityUtil.create(mActivity).go(OrderHomeActivity.class).start();
                    dismissActivity();
                    DeviceInfo.isUpGps = true;
                }
            });
        }
    }

    /**
     * 取消订单
     */
    public void cancelOrder() {
        // Does nothing without a presenter or host activity. Otherwise it records the statistic
        // for the current slide state and passes the order and this fragment to the presenter.
        if (mPresenter!=null && mActivity!=null) {
            StatisticsManger.cancelOrderTravel(mActivity.getSlideState());
            mPresenter.cancelOrder(runningOrder, this);
        }
    }

    @Override
    public void userPrePay() {
        if (runningOrder != null) {
            // 预付款状态显示
            if (!runningOrder.isPrePay() && !runningOrder.isHasPrePay() || runningOrder.getOrderStatus() >= OrderStateEnum.START_TRAVEL.getValue()) {
                travelOrderPay.setVisibility(View.GONE);
            } else if (runningOrder != null && runningOrder.isPrePay()) {
                if (runningOrder.isHasPrePay()) {
                    travelOrderPay.setVisibility(View.VISIBLE);
                    travelOrderPay.setText("乘客预付款成功");
                } else {
                    travelOrderPay.setVisibility(View.VISIBLE);
                    travelOrderPay.setText("乘客预付款中...");
                    // While payment is pending, the compound drawables are cleared so that no
                    // success icon set by prePaySuc remains.
                    travelOrderPay.setCompoundDrawables(null, null, null, null);
                }
            } else {
                if (runningOrder.isHasPrePay()) {
                    travelOrderPay.setVisibility(View.VISIBLE);
                    travelOrderPay.setText("乘客预付款成功");
                } else {
                    travelOrderPay.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void prePaySuc() {
        // Only the text and the left icon change here; visibility stays as userPrePay left it, so
        // the label shows only if userPrePay made it visible.
        travelOrderPay.setText("乘客预付款成功");
        Drawable drawableReservatio = getResources().getDrawable(R.mipmap.pay_success);
        travelOrderPay.setCompoundDrawablesWithIntrinsicBounds(drawableReservatio, null, null, null);
    }

    @Override
    public void refreshTravel() {
        if (mapInterface != null && mActivity !=null) {
            // Builds "<distance>公里 <time>" from the map's last values. The prefix depends on
            // state: "预计 " at DRIVER_ARRIVE_PASSENGER. Reservation orders whose slide state value
            // equals DRIVER_ACCEPT_ORDER or DRIVER_WAITE_ARRIVE show the start time instead. In
            // every other case the prefix is "剩余 ".
            routeStatusChangeBean = new RouteStatusChangeBean(mapInterface.getLastDistance(),
                    mapInterface.getLastTime());
            String info = StandardDataUtils.standardDistance(1, routeStatusChangeBean.getLastDistance()) + "公里 " + StandardDataUtils.standardTime(1, (int) routeStatusChangeBean.getLastTime(), true);

            if (runningOrder.getOrderStatus() == OrderStateEnum.DRIVER_ARRIVE_PASSENGER.getValue()) {
                info = "预计 " + info;
                travelInfo.setText(info);
            } else if (runningOrder.getOrderType() == 21||runningOrder.getOrderType() == 11) {
                if (mActivity.getSlideState().getValue() == OrderStateEnum.DRIVER_ACCEPT_ORDER.getValue() || mActivity.getSlideState().getValue() == OrderStateEnum.DRIVER_WAITE_ARRIVE.getValue()) {
                    travelInfo.setText(TimeUtils.getStartTime(runningOrder.getStartTime()));
                } else {
                    info = "剩余 " + info;
                    travelInfo.setText(info);
                }
            } else {
                info = "剩余 " + info;
                travelInfo.setText(info);
            }

        }
    }

    /**
     * Static, so one value is shared by every instance of this fragment. refreshTravel replaces it
     * each time it runs.
     */
    private static RouteStatusChangeBean routeStatusChangeBean;

    @Override
    public void realTimePrice(TravelOrder travelOrder) {
        // The view changes only at slide state ARRIVE_END; in any other state the fare detail is
        // hidden. mActivity is used here without a null check.
        if (mActivity.getSlideState().getValue() == OrderSlideView.SlideState.ARRIVE_END.getValue()){
            if (DeviceInfo.isTaxiDriver()){
                travelDetailMsg.setVisibility(View.GONE);
            }else {
                // This branch only ever makes the view visible. If mileage and time are both
                // negative, or the map is the built-in one, the view keeps its earlier visibility.
                if ((travelOrder.getTotalMile() >=0|| travelOrder.getTotalTime()>=0) && !mapInterface.isBuiltInMap())
                    travelDetailMsg.setVisibility(View.VISIBLE);
            }
            travelDetailMsg.setText(TextFormatUtils.getTravelDetailText(getContext(), travelOrder));
            // The price is formatted once per target: with "元" for the host callback and the
            // navigation slide view, and without it in the OrderPayInfoEvent.
            if (mOrderTravelMapFragmentCallBack != null)
                mOrderTravelMapFragmentCallBack.setPrice(StandardDataUtils.standardPrice(1, travelOrder.getOrderPrice()) + "元");
            if (naviSlideView != null)
                naviSlideView.setPrice(StandardDataUtils.standardPrice(1, travelOrder.getOrderPrice()) + "元");
            EventBus.getDefault().post(new OrderPayInfoEvent(StandardDataUtils.standardPrice(1, travelOrder.getOrderPrice())));
            return;
        }else {
            travelDetailMsg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 直接选择某个导航
     *
     * @param which
     */
    @Override
    public void selectNavi(String which) {
        // Skipped when the picker or the host is missing. Otherwise it passes the current slide
        // state value and the chosen navigation name.
        if (mNaviPop != null && mActivity !=null) {
            mNaviPop.choiceNavi(mActivity.getSlideState().getValue(), which);
        }
    }

    /**
     * 选择导航
     */
    @Override
    public void selectNavi() {
        // A stored "NAVIGATION" value that is neither "none" nor empty is handed straight to the
        // picker.
        String navigation = SharedPreferencesUtils.getPersistenceString("NAVIGATION");
        // A type 21 order still at DRIVER_ACCEPT_ORDER only gets a toast, and this is checked
        // before the stored choice.
        if (runningOrder.getOrderType() == 21 && runningOrder.getOrderStatus() == OrderStateEnum.DRIVER_ACCEPT_ORDER.getValue()) {
            showToast("您的行程还没有开始!");
        } else if (!TextUtils.equals(navigation, "none") && !TextUtils.isEmpty(navigation)) {
            if (mNaviPop != null)
                mNaviPop.choiceNavi(mActivity.getSlideState().getValue(), navigation);
        } else {
            // The AMAP map type uses the in-app navigation built in startNaviGaode. Any other map
            // type switches the host to the "地图导航" fragment.
            if (DeviceInfo.getMapType() == MapEnum.AMAP.getValue())
                startNaviGaode();
            else
                startTCNavi();
        }
    }

    @Override
    public void updateMultipleRouteBtn(int state) {
        if (multipleRouteBtn != null) {
            // A state of 1 shows the button; any other value, such as 0, hides it.
            multipleRouteBtn.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void startOrderTravelEndActivity(OrderConfirmChargeResp orderConfirmChargeResp) {
        // Returns without doing anything when the host or the response is null.
        if (mActivity == null || orderConfirmChargeResp == null)
            return;
        ActivityUtil.create(mActivity).go(OrderTravelEndActivity.class)
                .put("confirm_charce", orderConfirmChargeResp).start();
        OrderInterfaceManager.getInstance().setOrderId("");
        // Clears the global order id and tells the order pool the order is now in WAIT_PAY before
        // the host is dismissed. runningOrder is read here without a null check.
        EventBus.getDefault().post(new OrderPoolRefreshEvent(OrderStateEnum.WAIT_PAY.getValue(), runningOrder.getOrderType()));// 通知回收订单池
        dismissActivity();
    }

    private void startNaviGaode() {
        BaseLocation.Location lastLocation = OrderUtils.getLocation(mActivity);
        // A missing location, or a latitude or longitude of zero or below, counts as a failed fix;
        // the user is told to re-enter and navigation does not start.
        if (lastLocation == null || lastLocation.getLat() <= 0 || lastLocation.getLon() <= 0 || mActivity ==null){
            showToast("定位失败,请退出重进");
            return;
        }
        // Kept in a field so that realTimePrice can update its price while navigation is shown.
        naviSlideView = (OrderSlideView) View.inflate(getContext(), R.layout.order_navi_bottom_view, null);
        // 左下角导航栏下面的数据的改变
        naviSlideView.setCurrSlideState(mActivity.getSlideState(), false);
        // 左下角导航的
        naviSlideView.setOnSlideViewListener(new OrderSlideView.OnSlideViewListener() {
            @Override
            public void doSlideViewSuccess(OrderSlideView.SlideState currSlideState) {
                // Finishing the slide goes to the host activity first, and only then leaves map
                // navigation.
                mActivity.doSlideViewSuccess(currSlideState);
                if (mapInterface != null)
                    mapInterface.exitNavi();
            }
        });
        // 导航的上面的布局的一个区域,选择导航用的
        RelativeLayout middleView = (RelativeLayout) View.inflate(getContext(), R.layout.order_navi_middle_view, null);
        TextView selectNavi = (TextView) middleView.findViewById(R.id.select_navi_tv);
        selectNavi.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                // The picker opens only when checkAllNavi reports an app; otherwise a toast says
                // no third-party navigation app was found.
                if (mNaviPop.checkAllNavi()) {
                    mNaviPop.showPop(selectNavi);
                } else {
                    ToastUtils.showToast("找不到第三方导航应用");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // 开始导航    参数说明 上面一个View    下面一个View
        mapInterface.startNavi(middleView, naviSlideView);
        // In START_TRAVEL, the multiple-route button is hidden and the order id is saved under
        // "flag_mutiple_route_btn_state".
        if (runningOrder.getOrderStatus() == OrderStateEnum.START_TRAVEL.getValue()) {
            multipleRouteBtn.setVisibility(View.GONE);
            if (runningOrder != null)
                SharedPreferencesUtils.save("flag_mutiple_route_btn_state", runningOrder.getOrderId());
        }
    }

    private void startTCNavi() {
        if (mActivity != null) {
            // Uses the same "RUNNING_ORDER" key that setControllerDate reads, so the navigation
            // fragment gets the order; nothing happens without a host.
            Bundle bundle = new Bundle();
            bundle.putSerializable("RUNNING_ORDER", runningOrder);
            mActivity.changeFragment("地图导航", bundle);
        }
    }


    @Override
    public void dismissActivity() {
        // Closing is left to the host callback; without one, this does nothing.
        if (mOrderTravelMapFragmentCallBack != null)
            mOrderTravelMapFragmentCallBack.dismiss();
    }

    @Override
    public void onSuccess(String topic) {
        // Publish success and failure both only close the progress dialog.
        dismissProgressDialog();
    }

    @Override
    public void onFailed(String s, String topic) {
        dismissProgressDialog();
    }

    @Override
    public void onFailed(PicketEntity idleEntity) {

    }
}
