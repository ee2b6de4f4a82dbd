/*
 * Drives a running ride order through its stages on one screen that switches between three tab
 * fragments: trip map, charge confirmation and navigation. The order arrives as an intent extra,
 * is checked, and its status picks the first tab; later server reloads and MQTT bus messages,
 * handled by a delegate, replace or update the shared runningOrder and switch tabs through
 * chaneState. Slide gestures on OrderSlideView become presenter state requests, some behind a
 * confirmation dialog. Every finish posts scroll and pool-refresh events so other screens can
 * update.
 */
package com.pellatia.lanbedor.order.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.mqtt.MQTTService;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.AppUtils;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.TimeUtils;
import com.pellatia.library.utils.enums.OrderStateEnum;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.bean.eventbus.OrderPoolRefreshEvent;
import com.pellatia.lanbedor.order.bean.eventbus.OrderScrollEvent;
import com.pellatia.lanbedor.order.presenter.OrderTripPresenter;
import com.pellatia.lanbedor.order.ui.fragment.travel.OrderDetailsChargesFragment;
import com.pellatia.lanbedor.order.ui.fragment.travel.OrderTravelMapFragment;
import com.pellatia.lanbedor.order.ui.fragment.travel.TravelMapNaviFragment;
import com.pellatia.lanbedor.order.ui.fragment.travel.TripOrderMQttDelegate;
import com.pellatia.lanbedor.order.ui.fragment.travel.manager.DialogManager;
import com.pellatia.lanbedor.order.ui.fragment.travel.manager.IOrderTravelMapFragmentCallBack;
import com.pellatia.lanbedor.order.ui.fragment.travel.manager.MapScreenDisplayManager;
import com.pellatia.lanbedor.order.view.OrderTripView;
import com.pellatia.lanbedor.order.widget.NavigateTabBar;
import com.pellatia.lanbedor.order.widget.OrderSlideView;
import com.xuexiang.rxutil2.rxjava.RxJavaUtils;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TripOrderActivity extends BaseMvpActivity<OrderTripPresenter>
        implements OrderSlideView.OnSlideViewListener,
        OrderTripView, MQTTService.PublishMessageCallback,
        TripOrderMQttDelegate.IOnTripOrderTripOrderActivityMQttDelegate,
        IOrderTravelMapFragmentCallBack {
    /**
     * Tab keys: the same string must be used in addTab and in onSelect or changeFragment for a tab
     * to be found.
     */
    public static final String ORDER_TRAVELING = "行程中";
    public static final String MAP_NAVI = "地图导航";
    public static final String ORDER_DETAILS_CHARGES = "确认费用";
    /**
     * Bundle key under which the order is handed to tab fragments; it differs from the intent
     * extra key read in initData.
     */
    public static final String RUNNING_ORDER = "RUNNING_ORDER";
    NavigateTabBar mNavigateTabBar;
    OrderSlideView slideView;
    /**
     * The single shared order: read from the intent, replaced by getRunningOrder, changed by
     * chaneState and updateOrderTravel, and read by the slide handler and finish.
     */
    private TravelOrder runningOrder;
    private OrderDetailsChargesFragment orderDetailsCharges;
    private TripOrderMQttDelegate tripOrderMQttDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden and the screen awake for the whole trip.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().addFlags(WindowManager
                .LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_travel_order_trip);
        // Registered before the tabs exist, so onMQttEvent skips messages until initData has
        // created the delegate.
        EventBus.getDefault().register(this);
        // initView must run first: initData selects a tab on mNavigateTabBar, which initView finds
        // and fills.
        initView();
        initData();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The tab bar stores its own selection, so it is restored with the activity.
        mNavigateTabBar.onSaveInstanceState(outState);
    }


    private void initData() {
        tripOrderMQttDelegate = new TripOrderMQttDelegate();
        tripOrderMQttDelegate.setOnTripOrderTripOrderActivityMQttDelegate(this);
        // An order missing its id, start point or end point is treated as unusable and the driver
        // is sent back to the home screen.
        runningOrder = (TravelOrder) getIntent().getSerializableExtra("runing_order");
        if (runningOrder != null && !TextUtils.isEmpty(runningOrder.getOrderId())
                && runningOrder.getStartPoint() != null &&
                runningOrder.getEndPoint() != null) {
            // GPS upload is switched on only when the driver has just accepted the order and its
            // type is neither 21 nor 11.
            if (runningOrder.getOrderStatus() == OrderStateEnum.DRIVER_ACCEPT_ORDER.getValue() && (runningOrder.getOrderType() != 21 && runningOrder.getOrderType() != 11)) {
                //设置isUpGps 标识 用来上传gps
                DeviceInfo.isUpGps = true;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable(RUNNING_ORDER, runningOrder);
            if (mNavigateTabBar != null) {
                // Shows the trip tab first, handing it the order under RUNNING_ORDER.
                mNavigateTabBar.onSelect(ORDER_TRAVELING, bundle);
            }
        } else {
            ActivityUtil.create(this).go(OrderHomeActivity.class).start();
            finish();
        }
    }

    private void initView() {
        mNavigateTabBar = findViewById(R.id.status_tab_bar);
        mNavigateTabBar.setFrameLayoutId(R.id.order_status_details);
        slideView = findViewById(R.id.travel_slideview);
        slideView.setOnSlideViewListener(this);
        setTitleBar(R.color.wsres_color_3C4159, 32, false);
        AppUtils.getInstance().checkExistHomeActivity();

        OrderTravelMapFragment orderTravelInfoStatusFragment = new OrderTravelMapFragment();
        // Lets the map fragment call back into this activity through
        // IOrderTravelMapFragmentCallBack.
        orderTravelInfoStatusFragment.setOrderTravelInfoStatusFragmentCallBack(this);

        orderDetailsCharges = new OrderDetailsChargesFragment();
        TravelMapNaviFragment travelMapNaviFragment = new TravelMapNaviFragment();

        mNavigateTabBar.addTab(orderTravelInfoStatusFragment, new NavigateTabBar.TabParam(ORDER_TRAVELING, this));
        mNavigateTabBar.addTab(orderDetailsCharges, new NavigateTabBar.TabParam(ORDER_DETAILS_CHARGES, this));
        // Unlike the first two tabs, the navigation tab is built without this activity as a
        // parameter.
        mNavigateTabBar.addTab(travelMapNaviFragment, new NavigateTabBar.TabParam(MAP_NAVI));
        mNavigateTabBar.setTabSelectListener(new NavigateTabBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(NavigateTabBar.ViewHolder holder) {
                // Tab clicks only switch the visible fragment; no order data is passed on this
                // path.
                mNavigateTabBar.showFragment(holder, true);

            }
        });
        // Runs after a delay, so by then initData has set runningOrder and the map layout can
        // follow the slide state.
        RxJavaUtils.delay(2, new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                showMapInScreenOnState();
            }
        });
    }


    @Override
    protected OrderTripPresenter createPresenter() {
        return new OrderTripPresenter(this);
    }

    /**
     * No TopLayout is used here; the title bar is set with setTitleBar instead.
     */
    @Override
    protected TopLayout topLayout() {
        return null;
    }

    /**
     * Both outcomes close the progress dialog whatever the tag, so it never stays up after a
     * request ends.
     */
    @Override
    public void onSuccess(String tag) {
        dismissProgressDialog();
    }

    @Override
    public void onFailed(String msg, String tag) {
        dismissProgressDialog();
    }

    @Override
    public void onFailed(PicketEntity picket) {

    }

    /**
     * The reply arrives in getRunningOrder(TravelOrder) or getRunningOrderFail.
     */
    @Override
    public void getRunningOrder() {
        if (mPresenter != null) {
            mPresenter.getRunningOrder(this);
        }
    }

    @Override
    public void getRunningOrder(TravelOrder TravelOrder) {
        // A null reply is ignored and the current order and screen are kept.
        if (TravelOrder != null) {
            runningOrder = TravelOrder;
            // Type 40 opens a separate activity by class name and leaves this one open; other
            // types must again have an id and both points.
            if (TravelOrder.getOrderType() != 40) {
                if (!TextUtils.isEmpty(TravelOrder.getOrderId()) && TravelOrder.getStartPoint() != null && TravelOrder.getEndPoint() != null) {
                    // The slide bar is set to match the server status without animation before
                    // chaneState switches the tab.
                    slideView.setCurrSlideState(OrderSlideView.SlideState.valueof(TravelOrder.getOrderStatus()), false);
                    dismissProgressDialog();
                    chaneState(TravelOrder.getOrderStatus());
                } else {
                    ActivityUtil.create(TripOrderActivity.this).go(OrderHomeActivity.class).start();
                    finish();
                }
            } else {  //车巴仕订单
                ActivityUtil.create(TripOrderActivity.this).goClass("com.pellatia.lanbedor.order.ui.activity.OrderBusCarOrderActivity").put("FLAG_BUSCAR_ORDER_DETAIL", TravelOrder.getOrderId()).startClass();
            }
        }
    }

    @Override
    public void getRunningOrderFail() {
        ActivityUtil.create(TripOrderActivity.this).go(OrderHomeActivity.class).start();
        finish();
    }

    @Override
    public void doSlideViewSuccess(OrderSlideView.SlideState state) {
        // Milliseconds until the booked start; negative once that time has passed.
        long dis = TimeUtils.dateToMs(runningOrder.getStartTime()) - System.currentTimeMillis();
        switch (state) {
            case WAITE_ARRIVE:
                // 30 * 60 * 1000 = 1,800,000 ms. Example: a start 45 minutes away gives about
                // 2,700,000, so the driver must confirm; 20 minutes away goes straight to the
                // presenter.
                if (dis > 30 * 60 * 1000) {
                    showSelectDialog("乘客预约【" + TimeUtils.getStartTime(runningOrder.getStartTime()) + "】用车，确定开始去接乘客吗？", state);
                } else {
                    mPresenter.stateUtil(OrderSlideView.SlideState.WAITE_ARRIVE, runningOrder, TripOrderActivity.this);
                }
                break;
            case ARRIVE_PASSENGER:
                // Arrival at the passenger is sent without any confirmation.
                mPresenter.stateUtil(state, runningOrder, TripOrderActivity.this);
                break;
            case START_COUNT:
                showSelectDialog("确定开始行程并计费吗？", state);
                break;
            case ARRIVE_END:
                showSelectDialog("是否确定到达目的地？", state);
                break;
            case START_PAY:
                // After the driver confirms, payment is left to the charges fragment; cancel
                // leaves everything unchanged.
                DialogManager.showSelectDialog(TripOrderActivity.this, "请核对账单，确认费用无误\r\n并提醒乘客付款！", "确定", "返回修改",
                        new DialogManager.IDialogCallBack() {
                            @Override
                            public void confirm() {
                                orderDetailsCharges.pay();
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * The presenter request runs only on confirm; cancel leaves the slide state as it was.
     */
    private void showSelectDialog(String title, final OrderSlideView.SlideState slideState) {
        DialogManager.showSelectDialog(TripOrderActivity.this, title, new DialogManager.IDialogCallBack() {
            @Override
            public void confirm() {
                mPresenter.stateUtil(slideState, runningOrder, TripOrderActivity.this);
            }

            @Override
            public void cancel() {

            }
        });
    }

    @Override
    public void showWarnDialog(final PicketEntity picket) {
        DialogManager.showWarnDialog(TripOrderActivity.this, picket.getMsg(), new DialogManager.IWarnDialogCallBack() {
            @Override
            public void confirm() {
                // Only code -17001 sends the driver home and closes this screen; for other codes
                // the dialog just closes.
                if (picket.getCode() == -17001) {
                    ActivityUtil.create(TripOrderActivity.this).go(OrderHomeActivity.class)
                            .start();
                    dismiss();
                }
            }
        });
    }


    @Override
    public void chaneState(int state) {
        if (runningOrder != null) {
            runningOrder.setOrderStatus(state);
            Bundle bundle = new Bundle();
            bundle.putSerializable(RUNNING_ORDER, runningOrder);

            switch (OrderStateEnum.valueOf(state)) {
                // The four earlier statuses fall through to START_TRAVEL and all show the trip
                // tab; END_TRAVEL shows charges; any other status leaves the tab as it is.
                case DRIVER_ACCEPT_ORDER:
                case DRIVER_WAITE_ARRIVE:
                case WAIT_REPLY:
                case DRIVER_ARRIVE_PASSENGER:

                case START_TRAVEL:
                    changeFragment(ORDER_TRAVELING, bundle);
                    break;
                case END_TRAVEL:
                    changeFragment(ORDER_DETAILS_CHARGES, bundle);
                    break;

                default:
                    break;
            }
            LogUtil.i("chaneState.state=" + state + ",slideView.state=" + slideView.getSlideState() + ",runningOrder="

                    + runningOrder.toString());
        }
    }

    /**
     * Does nothing if the tab bar is not set up yet.
     */
    public void changeFragment(String tag, Bundle bundle) {
        if (mNavigateTabBar != null) {
            mNavigateTabBar.onSelect(tag, bundle);
        }
    }

    @Override
    public void updateOrderTravel(TravelOrder order) {
        // Only the prepay flags and the price are copied; every other field of runningOrder is
        // kept.
        runningOrder.setHasPrePay(order.isHasPrePay());
        runningOrder.setPrePay(order.isPrePay());
        runningOrder.setOrderPrice(order.getOrderPrice());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMQttEvent(EventBusMsg msg) {
        // Each tagged message goes to the delegate, which reacts through the callbacks this
        // activity implements, such as chaneState and dismiss.
        if (msg != null && !TextUtils.isEmpty(msg.getTag()) && tripOrderMQttDelegate != null) {
            tripOrderMQttDelegate.setEventBusMsg(msg);
            // The class name tells the delegate which screen is handling the message.
            tripOrderMQttDelegate.handlerMQttEvent(TripOrderActivity.class.getSimpleName());
        }

    }

    @Override
    public void setCurrSlideState(OrderSlideView.SlideState state, boolean hasAnim) {
        slideView.setCurrSlideState(state, hasAnim);
    }

    @Override
    public void setPrice(String price) {
        slideView.setPrice(price);
    }

    public OrderSlideView.SlideState getSlideState() {
        return slideView.getSlideState();
    }

    private void showMapInScreenOnState() {
        // Read from the slide bar, not from runningOrder: the order-taking state shows the map in
        // screen, the four driving states zoom the map to the route span, and any other state
        // changes nothing.
        if (getSlideState().getValue() == OrderSlideView.SlideState.DRIVER_ORDERS.getValue()) {
            if (runningOrder.getOrderType() != 21 && runningOrder.getOrderType() != 11) {
                MapScreenDisplayManager.getInstance().showMapInScreen();
            } else {
                MapScreenDisplayManager.getInstance().showMapInScreen();
            }

        } else if (getSlideState().getValue() == OrderSlideView.SlideState.WAITE_ARRIVE.getValue()
                || getSlideState().getValue() == OrderSlideView.SlideState.ARRIVE_PASSENGER.getValue()
                || getSlideState().getValue() == OrderSlideView.SlideState.START_COUNT.getValue()
                || getSlideState().getValue() == OrderSlideView.SlideState.ARRIVE_END.getValue()) {

            MapScreenDisplayManager.getInstance().zoomToSpan();
        }
    }


    @Override
    public void finish() {
        // Pending handler messages are cleared so none run after the screen closes.
        super.finish();
        if (baseHandler!=null) {
            baseHandler.removeCallbacksAndMessages(null);
        }

        // Posted on every way out, including the invalid-order exits and dismiss, so listeners
        // always refresh.
        EventBus.getDefault().post(new OrderScrollEvent(6));
        if (runningOrder != null) {
            // Carries the order's last status together with the ORDER_END value.
            EventBus.getDefault().post(new OrderPoolRefreshEvent(runningOrder.getOrderStatus(), OrderStateEnum.ORDER_END.getValue()));
        }
    }

    /**
     * Goes through finish so the closing events are posted.
     */
    @Override
    public void dismiss() {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
