/*
 * Shows the driver's pool of bus car orders in a list, keeps it in step with server message tags
 * and scroll events, and sends each tap to the matching order screen. The presenter fetches the
 * data and answers through the view methods here: busCarOrderList refills the list, orderDetails
 * and runningOrder open travel screens, and busCarQRCodeComplete shows a QR popup. Event
 * subscription follows the view: it starts in onCreateView and ends in onDestroyView. Most tag
 * events refetch the pool and play a voice prompt, while scroll events scroll, refresh or check
 * the list.
 */
package com.pellatia.lanbedor.order.ui.fragment;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.tts.MyPlayer;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.NotifyManager;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.enums.OrderStateEnum;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.R2;
import com.pellatia.lanbedor.order.adapter.OrderBusCarPoolAdapter;
import com.pellatia.lanbedor.order.bean.eventbus.OrderScrollEvent;
import com.pellatia.lanbedor.order.bean.http.OrderTravelDetailReq;
import com.pellatia.lanbedor.order.bean.resp.BusCarOrderListResp;
import com.pellatia.lanbedor.order.bean.resp.PayOrderResp;
import com.pellatia.lanbedor.order.bean.resp.QRResp;
import com.pellatia.lanbedor.order.presenter.OrderBusCarPresenter;
import com.pellatia.lanbedor.order.ui.activity.OrderBusCarOrderActivity;
import com.pellatia.lanbedor.order.ui.activity.OrderTransportActivity;
import com.pellatia.lanbedor.order.ui.activity.OrderTravelActivity;
import com.pellatia.lanbedor.order.view.OrderView;
import com.pellatia.lanbedor.order.widget.BusCarQrCodePop;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des : 客运池
 */
public class BusCarPoolFragment extends OrderBaseFragment<OrderBusCarPresenter> implements OrderView.BusCarPoolView, OrderBusCarPoolAdapter.OnRecyclerViewItemClickListener {
    /**
     * Intent action set on the notification intent built in startIntentActivity; it is a public,
     * non-final static.
     */
    public static String ACTION_START_ACTIVITY = "com.pellatia.lanbedor.start_activity";

    /**
     * Bound by ButterKnife in onCreateView and released through unbinder in onDestroyView, so it
     * can only be used while the view exists.
     */
    @BindView(R2.id.rvPoolOrder)
    RecyclerView recyclerView;

    private OrderBusCarPoolAdapter adapter;
    private Unbinder unbinder;
    /**
     * Holds the latest list from busCarOrderList. The tap and QR handlers index it with the
     * adapter position, so it must stay in the same order as the adapter's data.
     */
    private List<BusCarOrderListResp.PublishOrderListBean> orderPoolList = new ArrayList<>();

    @Override
    protected OrderBusCarPresenter createPresener() {
        return new OrderBusCarPresenter();
    }

    public static BusCarPoolFragment newInstance() {
        BusCarPoolFragment fragment = new BusCarPoolFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_pool_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initView();
        return view;
    }


    private void initView() {
        LogUtil.w("==========================初始化recyclerView===============================>");
        // The view must be set before getOrderList, because the presenter reports the result
        // through busCarOrderList on this fragment.
        mPresenter.setOrderView(this);
        mPresenter.getOrderList();
        adapter = new OrderBusCarPoolAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Registers this fragment for the adapter's own click interface, which delivers onClick
        // for child views such as the QR button; the next call sets the whole-row tap handler.
        adapter.setOnItemClickListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (orderPoolList != null &&
                        orderPoolList.get(position) != null &&
                        orderPoolList.size() > position) {
                    BusCarOrderListResp.PublishOrderListBean busCarOrder = orderPoolList.get(position);
                    String orderId = busCarOrder.getOrderId();
                    int orderType = busCarOrder.getOrderType();
                    // Supplier orders go to the transport screen. Type 40 with an id opens the bus
                    // car order screen. Types 21, 31 and 11, and type 70 only in the
                    // driver-accepted state, fetch details that come back in orderDetails.
                    // Anything else asks for the running order, which is answered in runningOrder;
                    // for example, type 70 in any other state takes that last branch.
                    if (busCarOrder.isCarSupplier()) {
                        ActivityUtil.create(getActivity()).goClass("com.pellatia.lanbedor.order.ui.activity.OrderTransportActivity")
                                .put("START_THIS_TYPE", OrderTransportActivity.orderPoolStartThis)
                                .put("FLAG_BUSCAR_ORDER_DETAIL", orderId).startClass();
                    } else if (!TextUtils.isEmpty(orderId) && busCarOrder.getOrderType() == 40) {
                        ActivityUtil.create(getActivity()).goClass("com.pellatia.lanbedor.order.ui.activity.OrderBusCarOrderActivity")
                                .put("FLAG_BUSCAR_ORDER_DETAIL", orderId)
                                .startClass();
                    } else if (orderType == 21 || orderType == 31 || orderType == 11 || (orderType == 70 && busCarOrder.getStatus() == OrderStateEnum.DRIVER_ACCEPT_ORDER.getValue())) {
                        // The detail request carries the order id, the planned start time as the
                        // creation time, and the current status.
                        OrderTravelDetailReq req = new OrderTravelDetailReq();
                        req.setOrderId(orderId);
                        req.setCreateTime(busCarOrder.getEtdStartTime());
                        req.setOrderStatus(busCarOrder.getStatus());
                        mPresenter.getOrderDetailMsg(getActivity(), req);
                    } else {
                        mPresenter.getRunningOrder(getActivity());

                    }
                }

            }
        });

    }

    @Override
    public void busCarOrderList(List<BusCarOrderListResp.PublishOrderListBean> orderList) {
        // A null list leaves the current rows on screen, while an empty list clears them.
        if (orderList != null) {
            orderPoolList.clear();
            orderPoolList.addAll(orderList);
            adapter.setNewData(orderPoolList);
            adapter.notifyDataSetChanged();

            // Code 11 reaches this fragment's own scroll handler, which passes the refreshed
            // adapter data to checkOrderListTime.
            EventBus.getDefault().post(new OrderScrollEvent(11));
            EventBus.getDefault().post(new OrderScrollEvent(4));

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMsg event) {
        // The switch keys on the tag, so events without one are ignored.
        if (event == null || TextUtils.isEmpty(event.getTag())) {
            return;
        }
        String tag = event.getTag();
        switch (tag) {
            // The line-published, refresh-request and driver accept or refuse tags all just
            // refetch the pool.
            case "FLAG_PUBLIS_LINE_SUCCESS":
            case "FLAG_PUBLISH_LINE_ORDER_LIST":
            case "/carOrder/buscar/driverRefuse":
            case "/carOrder/buscar/driverAccept":
                mPresenter.getOrderList();
                break;
            case "/carOrder/passenger/rewardPaySuccess":
            case "/carOrder/passenger/paySuccess":
                // Payment events must carry a PicketEntity as their object. Its data is read as a
                // PayOrderResp to get the order type.
                PicketEntity picketEntityPay = (PicketEntity) event.getObject();
                PayOrderResp orderResp_pay = picketEntityPay.getDataBean(PayOrderResp.class);
                // Only type 40 payments refresh the pool and play the passenger-paid prompt. Other
                // types play the money-received sound and post a request to reload the driver
                // detail info.
                if (orderResp_pay.getOrderType() == 40) {
                    mPresenter.getOrderList();
                    msgTipMethod(event, R.raw.buscar_user_pay, "您有一笔订单乘客已付款，请提前做好接送准备！");
                } else {
                    MyPlayer.getInstance().start(R.raw.arrive_a_money);
                    EventBus.getDefault().post(new EventBusMsg("get_driver_detail_info"));
                }
                break;
            case "/carOrder/buscar/warnstart":
                msgTipMethod(event, R.raw.ready_to_start, "已临近出发时间，请做好发车准备");
                break;
            case "/carOrder/buscar/passengerMatchDriver":
                mPresenter.getOrderList();
                msgTipMethod(event, R.raw.buscar_user_invitat, "已有乘客邀请你接单，请及时处理！");
                break;
            case "/carOrder/buscar/passengerCancel":
                mPresenter.getOrderList();
                msgTipMethod(event, R.raw.buscar_user_cancel, "您有一笔订单已被乘客取消，请做好行程安排！");
                break;
            case "/carOrder/buscar/systemCancelPassenger":
                // This posts the refresh tag instead of fetching directly; this same handler
                // receives that tag and calls getOrderList.
                EventBus.getDefault().post(new EventBusMsg("FLAG_PUBLISH_LINE_ORDER_LIST"));
                msgTipMethod(event, R.raw.system_cancel_user, "您有一笔乘客订单已被系统取消，请及时做好行程安排！");
                break;
            case "/carOrder/buscar/systemCancelDriver":
                EventBus.getDefault().post(new EventBusMsg("FLAG_PUBLISH_LINE_ORDER_LIST"));
                msgTipMethod(event, R.raw.system_cancel_user, "您有一笔路线订单已被系统关闭，请及时做好行程安排");
                break;
            default:
                break;
        }
    }

    /**
     * Stopping first means a new prompt replaces any that is still playing. The event object must
     * be a PicketEntity.
     */
    public void msgTipMethod(EventBusMsg event, int rawId, String msg) {
        MyPlayer.getInstance().stop();
        MyPlayer.getInstance().start(rawId);

        PicketEntity picketEntity = (PicketEntity) event.getObject();
        PayOrderResp orderResp_pay = picketEntity.getDataBean(PayOrderResp.class);
    }

    /**
     * Builds a notification with the given text. When the response has an order id, tapping it
     * opens the bus car order screen for that id; otherwise the notification has no content
     * intent.
     */
    public void startIntentActivity(PayOrderResp orderResp_pay, String msg) {
        PendingIntent contentIntent = null;
        if (orderResp_pay != null && !TextUtils.isEmpty(orderResp_pay.getOrderId())) {
            Intent intent = new Intent(getActivity(), OrderBusCarOrderActivity.class);
            intent.setAction(ACTION_START_ACTIVITY);
            intent.putExtra("FLAG_BUSCAR_ORDER_DETAIL", orderResp_pay.getOrderId());
            // SINGLE_TOP hands the intent to the screen if it is already on top, instead of
            // creating another one.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The process id is the request code, so every notification from this process shares
            // one PendingIntent. FLAG_UPDATE_CURRENT replaces its extras with the newest order id.
            contentIntent = PendingIntent.getActivity(getActivity(), android.os.Process.myPid(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
            LogUtil.w("RetrofitHelper=================startIntentActivity=================>" + orderResp_pay.getOrderId());
        }
        NotifyManager.getInstance().getNotification(msg, contentIntent);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderScrollEvent event) {
        // Codes other than 3, 6 and 11, including the 4 posted by busCarOrderList, fall through
        // with no action.
        if (event != null) {
            switch (event.getMsgCode()) {
                case 3://移动到顶部监听
                    if (recyclerView != null)
                        recyclerView.scrollToPosition(0);
                    break;
                case 6://刷新列表
                    mPresenter.getOrderList();
                    break;
                case 11://做剔除处理
                    if (adapter != null)
                        mPresenter.checkOrderListTime(adapter.getData());
                    break;
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here mirrors the registration in onCreateView, so events stop before the
        // bound views are released; a later onCreateView registers again.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v, int position) {
        // Only QR button clicks are handled. A line with seats left requests its QR code, which
        // busCarQRCodeComplete shows later; a full line shows a toast; a negative seat count does
        // nothing.
        if (v.getId() == R.id.tv_line_qrcode) {
            if (orderPoolList != null &&
                    orderPoolList.get(position) != null &&
                    orderPoolList.get(position).getRemaindSeatNum() > 0) {
                mPresenter.getOrderQrCode(getActivity(), orderPoolList.get(position).getOrderId());
            } else if (orderPoolList != null &&
                    orderPoolList.get(position) != null &&
                    orderPoolList.get(position).getRemaindSeatNum() == 0) {
                ToastUtils.showToast("座位已满，再上车要超载噢");
            }
        }
    }

    @Override
    public void busCarQRCodeComplete(QRResp qrResp) {
        // The popup is built from the URL the presenter returned and shown with its animation.
        BusCarQrCodePop qrCodePop = new BusCarQrCodePop(getActivity(), qrResp.getQrCodeUrl());
        qrCodePop.showPopAnimation();
    }

    @Override
    public void runningOrder(TravelOrder runningOrder, int orderType) {
        // Orders without an id are ignored. Types other than 40 open the travel screen with the
        // whole order, and type 40 opens the bus car order screen by id.
        if (runningOrder != null && !TextUtils.isEmpty(runningOrder.getOrderId())) {
            if (runningOrder != null && runningOrder.getOrderType() != 40) {
                ActivityUtil.create(getActivity())
                        .go(OrderTravelActivity.class)
                        .put("runing_order", runningOrder)
                        .start();
            } else {
                ActivityUtil.create(BusCarPoolFragment.this).goClass("com.pellatia.lanbedor.order.ui.activity.OrderBusCarOrderActivity")
                        .put("FLAG_BUSCAR_ORDER_DETAIL", runningOrder.getOrderId())
                        .startClass();
            }

        }
    }

    @Override
    public void orderDetails(TravelOrder resp, int orderType) {
        // A negative status counts as cancelled, and the pool is refetched by calling the scroll
        // handler with code 6 directly. Any other status opens the travel screen with the returned
        // order.
        if (resp.getOrderStatus() < 0) {
            ToastUtils.showToast("订单已被取消");
            //取消订单，刷新列表
            onEvent(new OrderScrollEvent(6));
        } else {
            ActivityUtil.create(BusCarPoolFragment.this)
                    .go(OrderTravelActivity.class)
                    .put("runing_order", resp)
                    .start();
        }
    }


}
