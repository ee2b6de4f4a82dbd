/*
 * Shows incoming ride orders in a list inside a fragment that is hidden and shown rather than
 * recreated. showOrderLayout is the entry point: it records the order, shows the fragment, merges
 * the order into the list through setControllerDate and, in dispatch mode, starts an auto-hide
 * countdown. Tapping a row opens a confirm screen with that row's countdown state. Grabbing an
 * order goes through the presenter, and dismissFrame hides the fragment and stops both countdowns.
 * orderComingList tracks orders taken in since the last clear, while the adapter owns the rows on
 * screen. Tagged EventBus messages are passed to OrderMQttDelegate, which calls back into this
 * fragment as its listener.
 */
package com.pellatia.lanbedor.order.ui.fragment.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tts.client.SpeechError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.appinterface.InterfaceBean.IBaseCallback;
import com.pellatia.library.bean.OrderComingResp;
import com.pellatia.library.bean.OrderConfirm;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.bean.http.req.Point;
import com.pellatia.library.tts.MyPlayer;
import com.pellatia.library.tts.TTSController;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.DensityUtil;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.Utils;
import com.pellatia.library.utils.WSLog;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.utils.sensors.SensorsDataHelper;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.adapter.OrderComingAdapter;
import com.pellatia.lanbedor.order.bean.CountDownTimer;
import com.pellatia.lanbedor.order.bean.mqtt.OrderCancelId;
import com.pellatia.lanbedor.order.presenter.OrderRobPresenter;
import com.pellatia.lanbedor.order.ui.activity.OrderTravelActivity;
import com.pellatia.lanbedor.order.ui.fragment.OrderBaseFragment;
import com.pellatia.lanbedor.order.utils.ScreenAdapterUtil;
import com.pellatia.lanbedor.order.view.OrderRobView;
import com.pellatia.lanbedor.order.widget.recyclanimator.FadeInLeftAnimator;
import com.xuexiang.rxutil2.exception.RxException;
import com.xuexiang.rxutil2.rxjava.DisposablePool;
import com.xuexiang.rxutil2.rxjava.RxJavaUtils;
import com.xuexiang.rxutil2.subsciber.BaseSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view, the adapter's handler and click listener, and the MQTT
 * delegate's listener, so most public methods are callbacks invoked from those objects.
 */
public class OrderDispatchFragment extends OrderBaseFragment<OrderRobPresenter> implements
        OrderRobView, OrderComingAdapter.IOrderAdapterHandler, OrderComingAdapter.OnItemClickListener, OrderMQttDelegate.IonOrderMQttEventListener{

    private String TAG = OrderDispatchFragment.class.getSimpleName();
    private OrderComingAdapter mOrderComingAdapter;
    private TextView close_text;
    private TextView order_model;
    private TextView order_pattern;
    private FragmentManager fragmentManager;
    /**
     * Handed to the adapter as its data when it is built; this fragment reads rows afterwards only
     * through mOrderComingAdapter.getList().
     */
    private CopyOnWriteArrayList orderArrayList = new CopyOnWriteArrayList<>();
    /**
     * Last order passed to showOrderLayout. Its dispatch category decides how cancelOrder, robErr,
     * the timeouts and dismissFrame behave. initData only sets a local variable of the same name,
     * so this stays null until showOrderLayout runs.
     */
    private OrderComingResp orderComingResp;
    /**
     * Set only in robOrder when a presenter exists; the ignore analytics in
     * cancelOrderForSensorEvent report this order, which is null before any grab.
     */
    private OrderComingResp currentComingResp;
    /**
     * Orders added by handlerTitleInfo since the last clear, in arrival order; in dispatch mode
     * setControllerDate trims it to robListenNum entries.
     */
    private ArrayList<OrderComingResp> orderComingList = new ArrayList<>();
    private boolean isShowing;//当前是否正在显示
    /**
     * Set after playText and cleared by stopTTS or by either speak-listener callback, so a second
     * playTTS during one utterance only replaces the listener.
     */
    private boolean coverTTS;//TTS 正在播报
    private OrderMQttDelegate orderMQttDelegate;

    @Override
    protected OrderRobPresenter createPresener() {
        return new OrderRobPresenter();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View localView = inflater.inflate(R.layout.fragment_rob_order, container, false);
        fragmentManager = Objects.requireNonNull(getActivity()).getSupportFragmentManager();
        EventBus.getDefault().register(this);
        // initView must run before initData, because initData may call handlerTitleInfo and
        // addItem, which need the text views and the adapter.
        initView(localView);
        initData();
        return localView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMQTTEvent(EventBusMsg event) {
        // Messages without a tag, or arriving before initData has created the delegate, are
        // dropped.
        if(event == null  || TextUtils.isEmpty(event.getTag()) || orderMQttDelegate == null) return;
        // The delegate keeps the message and then handles it, so the message must be set before
        // handlerMQttEvent is called.
        orderMQttDelegate.setEventBusMsg(event);
        orderMQttDelegate.handlerMQttEvent();
    }

    private void initData() {
        orderMQttDelegate = new OrderMQttDelegate();
        orderMQttDelegate.setOrderMQttEventListener(this);
        // An order passed in the arguments under "OrderComingResp" goes straight into adapter
        // index 0 without the duplicate and limit checks of setControllerDate.
        if(getArguments() != null && getArguments().getSerializable("OrderComingResp") != null){
            OrderComingResp orderComingResp = (OrderComingResp) getArguments().getSerializable("OrderComingResp");
            if(orderComingResp != null){
                handlerTitleInfo(orderComingResp);
                mOrderComingAdapter.addItem(0, orderComingResp);
            }
        }
    }

    /**
     * Refreshes the mode labels and close button for an order, then appends it to orderComingList.
     * It appends even when the order is already there, so it should run once per incoming order.
     */
    public void handlerTitleInfo(OrderComingResp orderComingResp){
        int dispatchCategory = orderComingResp.getDispatchCategory();
        int receiveOrderModel = orderComingResp.getReceiveOrderModel();
        /* 抢单模式:1  派单模式:2*/
        order_pattern.setText(dispatchCategory == 1 ? "抢单模式" : "派单模式");
        // The auto/manual label is only shown in dispatch mode.
        order_model.setVisibility(dispatchCategory == 1 ? View.GONE : View.VISIBLE);
        /* 自动:1  手动:2*/
        order_model.setText(receiveOrderModel == 1 ? " -  自动" : "  -  手动");
        /* 派单模式的自动接单 没有关闭*/
        if (dispatchCategory == 2 && receiveOrderModel == 1) {
            close_text.setVisibility(View.GONE);
        } else {
            close_text.setVisibility(View.VISIBLE);
        }

        orderComingList.add(orderComingResp);

    }

    private void initView(View mView) {
        RecyclerView mOrderRecyclerView = mView.findViewById(R.id.order_list_rv);
        close_text = mView.findViewById(R.id.closer_order_tv);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLinearLayoutManager.setStackFromEnd(true);
        // Reverse layout draws adapter index 0 at the bottom and later indices above it.
        mLinearLayoutManager.setReverseLayout(true);
        mOrderRecyclerView.setLayoutManager(mLinearLayoutManager);
        mOrderComingAdapter = new OrderComingAdapter(getContext(), orderArrayList);
        mOrderComingAdapter.onOrderHandler(this);
        // Rows fade in from the left when added and out when removed, each over 300 ms.
        mOrderRecyclerView.setItemAnimator(new FadeInLeftAnimator());
        mOrderRecyclerView.getItemAnimator().setAddDuration(300);
        mOrderRecyclerView.getItemAnimator().setRemoveDuration(300);
        mOrderRecyclerView.setAdapter(mOrderComingAdapter);
        mOrderComingAdapter.setOnItemClickListener(this);
        order_pattern = mView.findViewById(R.id.order_pattern_tv);
        order_model = mView.findViewById(R.id.order_model);
        //关闭弹窗
        close_text.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Hides first, then empties the list; the type value is passed unchanged to the
                // adapter's removeAll (openOrderTravelActivity passes 3).
                dismissFrame();
                cleanOrder(2);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //适配全面屏
        if (ScreenAdapterUtil.hasNotchScreen(getActivity())) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) order_pattern.getLayoutParams();
            params.setMargins(0, (int) getResources().getDimension(R.dimen.x50), 0, 0);
            order_pattern.setLayoutParams(params);
            order_model.setLayoutParams(params);
        }
    }


    /**
     * Merges an incoming order into the shown list. Any row with the same order ID is removed, and
     * in dispatch mode any orders beyond the limit are cancelled through the presenter. The new
     * order is then appended only if the list is below the limit. Any exception, including a
     * failed cast, hides the frame.
     */
    @Override
    public void setControllerDate(Object obj) {
        try {
            if (obj != null) {
                OrderComingResp newOrderComingResp = (OrderComingResp) obj;
                if (newOrderComingResp != null) {

                    handlerTitleInfo(newOrderComingResp);
                    if (mOrderComingAdapter == null || mOrderComingAdapter.getList() == null) {
                        return;
                    }
                    List<OrderComingResp> list = mOrderComingAdapter.getList();
                    int robListenNum = 1;
                    if (!list.isEmpty()) {
                        OrderComingResp oldOrderComingResp = mOrderComingAdapter.getList().get(mOrderComingAdapter.getList().size() - 1);
                        if (oldOrderComingResp != null) {
                            // The limit is taken from the last row: a robListenNum of 3 gives 3,
                            // while 0 or a negative value keeps the default of 1. With an empty
                            // list the limit stays 1 and the order is appended.
                            robListenNum = (oldOrderComingResp.getRobListenNum() <= 0) ? robListenNum : oldOrderComingResp.getRobListenNum();
                        }

                        for (int i = 0; i < list.size(); i++) {
                            OrderComingResp orderComingResp = list.get(i);
                            // A re-sent order removes its old row, flagged as a repeat, and its
                            // entry in orderComingList, so the same order never appears twice.
                            if (newOrderComingResp.getOrderId().equals(orderComingResp.getOrderId())) {
                                removeOrder(orderComingResp.getOrderId(), true);
                                orderComingList.remove(orderComingResp);
                            }
                        }

                        //更新派单订单队列，取消派单模式旧订单
                        if (newOrderComingResp.getDispatchCategory() == 2) {
                            if (!orderComingList.isEmpty()) {
                                // Cancels every entry at index robListenNum or above, with ignore
                                // type 1. Example: with a limit of 1 and orderComingList holding A
                                // and B (B just added by handlerTitleInfo), B is cancelled and the
                                // while loop trims the list back to A.
                                for (int k = robListenNum; k < orderComingList.size(); k++) {
                                    OrderComingResp orderComingResp = orderComingList.get(k);
                                    OrderCancelId orderCancelId = new OrderCancelId(orderComingResp.getOrderId());
                                    orderCancelId.setReceiveTimeout(orderComingResp.getReceiveTimeout());
                                    orderCancelId.setDriverIgnoreType(1);
                                    orderCancelId.setOrderType(orderComingResp.getOrderType());
                                    if (mPresenter != null) {
                                        mPresenter.cancelOrder(orderCancelId);
                                    }

                                }
                                // Removes entries from the end until exactly robListenNum remain,
                                // matching the cancellations above.
                                while (orderComingList.size() > robListenNum) {
                                    orderComingList.remove(orderComingList.size() - 1);
                                }
                            }
                        }
                    }
                    // Once the limit is reached the new order is not shown. For example, with a
                    // limit of 1 and A still listed, only A stays.
                    if (mOrderComingAdapter.getList().size() < robListenNum) {
                        mOrderComingAdapter.addItem(mOrderComingAdapter.getList().size(), newOrderComingResp);
                    }

                } else dismissFrame();

            } else dismissFrame();
        } catch (Exception ex) {
            ex.printStackTrace();
            dismissFrame();
        }
    }

    @Override
    public void cancelOrder(OrderCancelId orderCancelId) {
        // Always stops speech. The cancel request is skipped only when the last shown order is
        // dispatch mode with automatic accept, the case where handlerTitleInfo hides the close
        // button.
        stopTTS();
        //非派单免确认的方式，进行主动取消订单逻辑
        if (mPresenter != null && !(orderComingResp != null && orderComingResp.getDispatchCategory() == 2 && orderComingResp.getReceiveOrderModel() == 1)) {
            mPresenter.cancelOrder(orderCancelId);
        }
    }

    @Override
    public void cancelOrderForSensorEvent(int ignoreCloseType) {

        // Value 0 records a driver close and value 1 records the countdown running out; any other
        // value records nothing.
        switch (ignoreCloseType){
            case 0:
                SensorsDataHelper.getInstance().driverIgnoreOrderSensorEvent(currentComingResp, "主动关闭订单");
                break;
            case 1:
                SensorsDataHelper.getInstance().driverIgnoreOrderSensorEvent(currentComingResp, "倒计时结束");
                break;
            default:
                break;
        }
    }

    @Override
    public void removeOrder(String orderID, boolean isRepeatOrder) {
        //清除正在打开的订单确认页面
        EventBus.getDefault().post(new EventBusMsg("CLOCE_ORDERCONFIRMACTIVITY"));
        if (mOrderComingAdapter != null) {
            mOrderComingAdapter.removeItem(orderID, isRepeatOrder);
        }
    }

    @Override
    public void openOrderTravelActivity(TravelOrder travelOrder) {

        WSLog.d(TAG, "openOrderTravelActivity 进入行程");
        // Opens the trip screen with the order under "runing_order", then clears the list with
        // type 3; the fragment itself is not hidden here.
        ActivityUtil.create(getActivity())
                .go(OrderTravelActivity.class)
                .put("runing_order", travelOrder)
                .start();

        cleanOrder(3);
    }

    @Override
    public void robErr(String tag, String code) {
        // Only a dispatch-mode frame hides on a grab error; in grab mode the list stays visible.
        if (orderComingResp != null && orderComingResp.getDispatchCategory() == 2) {
            dismissFrame();
        }
    }

    @Override
    public void playTTS(final String msg) {
        if (baseHandler != null) {
            // Speech starts one second later, and only if nothing is already being spoken. The
            // speak listener is replaced on every call, even when the text is skipped.
            baseHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!coverTTS) {
                        LogUtil.d("OrderDispatch", ">>>>>>play tts");
                        TTSController.getInstance().playText(msg);
                        coverTTS = true;
                    }
                    TTSController.getInstance().setSpeakListener(new TTSController.SpeakListener() {
                        @Override
                        public void onCompleted(String error) {
                            // On completion the flag is cleared and the listener removes itself,
                            // so later utterances don't report back here.
                            coverTTS = false;
                            LogUtil.d("OrderDispatch", ">>>>>>play tts end");
                            TTSController.getInstance().setSpeakListener(null);
                        }

                        @Override
                        public void playFaile(String utteranceId, SpeechError speechError) {
                            LogUtil.i("TAG", "========playFaile===============" + utteranceId);
                            coverTTS = false;
                            // On failure the fallback player is stopped and then plays the bundled
                            // order-coming failure sound.
                            MyPlayer.getInstance().stop();
                            MyPlayer.getInstance().start(R.raw.order_coming_play_fail);
                            TTSController.getInstance().setSpeakListener(null);
                        }
                    });
                }
            }, 1000);
        }

    }

    @Override
    public void stopTTS() {
        TTSController.getInstance().stopSpeaking();
        coverTTS = false;
    }

    @Override
    public void robOrder(OrderComingResp orderComingRespData) {
        // The loading countdown lasts the order's countdown time, or 10 seconds when that is zero
        // or less.
        showMsgLayoutDelay(orderComingRespData.getCountDownTimes() > 0 ? orderComingRespData.getCountDownTimes() : 10);
        SensorsDataHelper.getInstance().driverAcceptOrderSensorEvent(orderComingRespData);
        if (mPresenter != null) {
            // currentComingResp is set only when a presenter exists, just before the grab request
            // is sent.
            currentComingResp = orderComingRespData;
            mPresenter.robOrder(orderComingRespData);
        }
        // dismissFrame also disposes the "timer" countdown and closes the dialog that
        // showMsgLayoutDelay just opened.
        dismissFrame();
    }

    private void showMsgLayoutDelay(int customerSecond) {
        WSLog.d(TAG, "showMsgLayoutDelay " + customerSecond);
        showProgressDialog("加载中...", false);
        //倒计时结束后自行关闭加载框
        DisposablePool.get().remove("timer");
        DisposablePool.get().add("timer", RxJavaUtils.countDown(customerSecond, new BaseSubscriber<Long>() {
            @Override
            public void onError(RxException e) {
                dismissProgress();
            }

            @Override
            public void onSuccess(Long test) {
                if (test == 0) {
                    dismissProgress();
                    WSLog.d(TAG, "抢单超时了>>>>>>>>>>>>");
                    if (orderComingResp != null && orderComingResp.getDispatchCategory() == 2) {
                        dismissFrame();
                    }
                    //重新调订单校验接口
                    EventBus.getDefault().post(new EventBusMsg("getRunningOrder"));
                }
            }
        }));
    }

    @Override
    public void dismissProgress() {
        // Once "timer" is disposed, the loading countdown can no longer hide the frame or post
        // getRunningOrder.
        DisposablePool.get().remove("timer");
        dismissProgressDialog();
    }

    @Override
    public void onClick(int position) {
        try {
            if (Utils.enableClick() && mOrderComingAdapter != null) {
                List<OrderComingResp> list = mOrderComingAdapter.getList();
                HashMap<String, CountDownTimer> countDownTimerMap = mOrderComingAdapter.getCountDownTimerMap();
                OrderComingResp orderComingResp = list.get(position);
                if (orderComingResp != null) {
                    CountDownTimer countDownTimer = countDownTimerMap.get(orderComingResp.getOrderId());
                    TravelOrder travelOrder = new TravelOrder();
                    travelOrder.setOrderId(orderComingResp.getOrderId());
                    travelOrder.setStartAddr(orderComingResp.getStartAddr());
                    travelOrder.setStartPoint(new Point(orderComingResp.getStartPoint().getLat(), orderComingResp.getStartPoint().getLon()));
                    // End address and end point are optional and copied only when present.
                    if (!TextUtils.isEmpty(orderComingResp.getEndAddr())) {
                        travelOrder.setEndAddr(orderComingResp.getEndAddr());
                    }
                    travelOrder.setStartTime(orderComingResp.getStartTime());
                    if (orderComingResp.getEndPoint() != null) {
                        travelOrder.setEndPoint(new Point(orderComingResp.getEndPoint().getLat(), orderComingResp.getEndPoint().getLon()));
                    }
                    travelOrder.setOrderType(orderComingResp.getOrderType());

                    OrderConfirm orderConfirm = new OrderConfirm();
                    orderConfirm.setTotalTime(countDownTimer.getTotalTime());
                    orderConfirm.setReceiveOrderModel(orderComingResp.getReceiveOrderModel());//派单模式有手动确认和自动确认
                    orderConfirm.setCurrentTimer(countDownTimer.getCurrentTimer());
                    orderConfirm.setFinalCoolTime(countDownTimer.getFinalCoolTime());
                    orderConfirm.setDispatchCategory(orderComingResp.getDispatchCategory());
                    orderConfirm.setCountDownTimes(orderComingResp.getCountDownTimes());//确认页的倒计时依赖于此时间
                    ActivityUtil.create(getActivity())
                            .put("FLAG_ORDER_CONFIRM", orderConfirm)
                            .put("runing_order", travelOrder)
                            .goClass("com.pellatia.lanbedor.amap.ui.TravelConfirmActivity")
                            .startClass();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface IOnOrderEvent extends IBaseCallback {
        void dismiss();
    }


    /**
     * Empties the adapter through removeAll(type) and clears orderComingList; the fragment's
     * visibility is left unchanged.
     */
    public void cleanOrder(int type) {
        if (mOrderComingAdapter != null) {
            mOrderComingAdapter.removeAll(type);
        }
        if (orderComingList != null) {
            orderComingList.clear();
        }
    }

    public void showOrderLayout(OrderComingResp orderComingResp) {
        // Resetting isShowing first means the show transaction runs on every valid call, even if
        // the fragment is already visible. An invalid order returns early and leaves the flag
        // false.
        isShowing = false;
        if (orderComingResp == null
                || TextUtils.isEmpty(orderComingResp.getOrderId())
                || TextUtils.isEmpty(orderComingResp.getStartAddr())) {
            return;
        }
        this.orderComingResp = orderComingResp;
        WSLog.d(TAG, "showOrderLayout" + orderComingResp.toString());
        if (fragmentManager != null && !isShowing) {
            fragmentManager.beginTransaction().show(this).commitAllowingStateLoss();
            WSLog.d(TAG, "显示DispatchFragment");
            isShowing = true;
        }

        // The order goes through setControllerDate even if the fragment was already showing.
        setControllerDate(orderComingResp);
        if (orderComingResp.getDispatchCategory() == 2) {
            // Dispatch orders auto-hide after cool time + 8 + countdown seconds; for example, a
            // cool time of 5 and a countdown of 15 give 28 seconds.
            showAutoRobDelay(orderComingResp.getCoolTime() + 8 + orderComingResp.getCountDownTimes()); //按照冷却时间 自动消失弹框

        }

    }

    //派单模式倒计时结束后自动关闭弹框
    private void showAutoRobDelay(int customerSecond) {
        WSLog.d(TAG, "showAutoRobDelay " + customerSecond);
        // Keyed "showAutoRobDelay", so each new dispatch order restarts the countdown instead of
        // stacking another one. The 0 tick hides the frame only if the latest shown order is still
        // dispatch mode.
        DisposablePool.get().remove("showAutoRobDelay");
        DisposablePool.get().add("showAutoRobDelay", RxJavaUtils.countDown(customerSecond, new BaseSubscriber<Long>() {
            @Override
            public void onError(RxException e) {
                // An error also closes the loading dialog and disposes the "timer" countdown.
                dismissProgress();
            }

            @Override
            public void onSuccess(Long test) {
                if (test == 0) {
                    WSLog.d(TAG, "派单模式抢单超时了>>>>>>>>>>>>");
                    if (orderComingResp != null && orderComingResp.getDispatchCategory() == 2) {
                        dismissFrame();
                    }
                }
            }
        }));
    }


    @Override
    public void dismissFrame() {
        // Closes any confirm screen and the loading dialog, hides the fragment, clears
        // orderComingList and disposes both countdowns.
        EventBus.getDefault().post(new EventBusMsg("CLOCE_ORDERCONFIRMACTIVITY"));
        dismissProgressDialog();
        isShowing = false;
        if (fragmentManager != null) {
            fragmentManager.beginTransaction().hide(this).commitAllowingStateLoss();
        }
        if (orderComingList != null) {
            orderComingList.clear();
        }
        WSLog.d(TAG, "隐藏DispatchFragment");
        DisposablePool.get().remove("timer");
        DisposablePool.get().remove("showAutoRobDelay");
        // The adapter's rows and timers are cleared only when the last shown order is dispatch
        // mode, so grab-mode rows remain in the adapter after a hide.
        if (orderComingResp != null && mOrderComingAdapter != null && orderComingResp.getDispatchCategory() == 2) {
            HashMap<String, CountDownTimer> countDownTimerMap = mOrderComingAdapter.getCountDownTimerMap();
            countDownTimerMap.clear();
            mOrderComingAdapter.getList().clear();
            if (orderComingList != null) {
                orderComingList.clear();
            }
            mOrderComingAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing the loading and auto-hide countdowns here keeps their last tick from touching
        // the destroyed view.
        DisposablePool.get().remove("timer");
        DisposablePool.get().remove("showAutoRobDelay");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration made in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
