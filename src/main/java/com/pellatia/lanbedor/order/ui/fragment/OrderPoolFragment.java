/*
 * Lists the orders a driver can grab, keeps that list current and turns taps into either a grab
 * request or a trip preview. Refreshes come from pull-to-refresh, the reconnect button, a
 * 90-second poll on baseHandler and several EventBus messages. Each one builds a location-based
 * request for OrderPoolPresenter, whose callbacks fill mDatas, stop the spinners and toggle the
 * network tip. The accept button asks for confirmation and then sends a grab request; tapping
 * elsewhere on an item opens a trip confirmation screen. EventBus registration and polling both
 * start in onCreateView and stop in onDestroyView.
 */
package com.pellatia.lanbedor.order.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.bean.OrderPoolRespBean;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.bean.http.req.Point;
import com.pellatia.library.bean.http.req.RobOrder;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.DensityUtil;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.library.utils.StringUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.Utils;
import com.pellatia.library.utils.enums.OrderAuditStateEnum;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.utils.sensors.SensorsDataHelper;
import com.pellatia.library.widget.BaseDialog;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.adapter.OrderBookingItemAdapter;
import com.pellatia.lanbedor.order.bean.eventbus.OrderScrollEvent;
import com.pellatia.lanbedor.order.bean.http.OrderPoolReq;
import com.pellatia.lanbedor.order.global.OrderUtils;
import com.pellatia.lanbedor.order.manager.OrderDialogManager;
import com.pellatia.lanbedor.order.presenter.OrderPoolPresenter;
import com.pellatia.lanbedor.order.view.OrderPoolView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderPoolFragment extends OrderBaseFragment<OrderPoolPresenter> implements OrderPoolView {

    SmartRefreshLayout mSmartRefreshLayout;
    RecyclerView mRecyclerView;
    NetworkLayout mNetWorkLayout;
    // 订单池列表
    private OrderBookingItemAdapter mOrderPoolAdapter;
    /**
     * Backs the adapter; as a fragment field it survives view recreation, and initData relies on
     * that to skip the automatic refresh when orders are already held.
     */
    private List<OrderPoolRespBean> mDatas = new ArrayList<>();
    /**
     * Chooses replace or append in setListData; refreshAutoData sets it and only onLoadMore clears
     * it, and load-more is disabled, so it normally stays true and each result replaces the list.
     */
    protected boolean isRefreshing;
    private boolean allowWork = true;//用户是否允许拉单
    /**
     * Holds the most recently tapped item, so the confirm dialog's positive button, which runs
     * later, can pass it to checkHaveOrder.
     */
    private OrderPoolRespBean orderPoolRespBean;
    public static OrderPoolFragment newInstance() {
        OrderPoolFragment mFragment = new OrderPoolFragment();
        return mFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mFragmentView = inflater.inflate(R.layout.fragment_improve_orderpool_list, container, false);
        // Registered here and unregistered in onDestroyView, which gives each created view one
        // registration.
        EventBus.getDefault().register(this);
        initView(mFragmentView);
        initData();
        return mFragmentView;
    }

    private void initView(View mFragmentView) {
        mNetWorkLayout = mFragmentView.findViewById(R.id.layout_no_data);
        mSmartRefreshLayout = mFragmentView.findViewById(R.id.refreshLayout);
        mRecyclerView = mFragmentView.findViewById(R.id.recyclerView);
        mSmartRefreshLayout.setEnableRefresh(true);
        // Only pull-to-refresh is enabled; the load-more gesture never fetches.
        mSmartRefreshLayout.setEnableLoadMore(false);

        mOrderPoolAdapter = new OrderBookingItemAdapter(mDatas);
        mRecyclerView.setAdapter(mOrderPoolAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mOrderPoolAdapter.setEmptyView(getEmptyView());
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefreshing = false;
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestRefreshData();
            }
        });
        mNetWorkLayout.init(getContext());
        mNetWorkLayout.setOnReconnect(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                requestRefreshData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mOrderPoolAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Checks run in order, and any failure ends the tap. No network returns
                    // silently. An audit status below DRIVER_ABLE, or a taxi driver with
                    // bindCardStatus 0, shows a toast; a missing bindCardStatus reads as -1 and
                    // does not block.
                    if (NetWorkUtils.networkDisable(getActivity())) {
                        return;
                    }
                    if (SharedPreferencesUtils.getInt("auditStatus") < OrderAuditStateEnum.DRIVER_ABLE.getValue()) {
                        ToastUtils.showToast("您还没有完善资料，不能接单");
                        return;
                    }
                    if (DeviceInfo.isTaxiDriver() && SharedPreferencesUtils.getInt("bindCardStatus", -1) == 0) {
                        ToastUtils.showToast("未绑定银行卡，不能接单");
                        return;
                    }
                    // Taps on an empty list, and taps that Utils.enableClick() rejects, are also
                    // ignored.
                    if(mDatas.size() == 0||!Utils.enableClick()){
                        return;
                    }
                    orderPoolRespBean = mDatas.get(position);
                    if (orderPoolRespBean == null)
                        return;
                    // The accept button only asks for confirmation; the grab request goes out from
                    // the dialog's positive button.
                    if (view.getId() == R.id.bt_receive_order) {
                        final BaseDialog dialog = new BaseDialog(getActivity());
                        dialog.setTouchOutsideCancel(true).setTitle("").setMessage("是否确认接单？")
                            .setCancelButton(null).setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View v) {
                                    checkHaveOrder(orderPoolRespBean);
                                    dialog.dismiss();
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                        dialog.show();
                    } else {
                        // Any other child view opens the trip confirmation screen with a
                        // TravelOrder built from the item. Start coordinates are parsed from
                        // strings, so a missing start point or non-numeric lat/lon throws; the
                        // catch below absorbs it and nothing opens. The end point is optional.
                        TravelOrder runingOrder = new TravelOrder();
                        runingOrder.setOrderId(orderPoolRespBean.getOrderId());
                        runingOrder.setStartAddr(orderPoolRespBean.getStartAddress());
                        runingOrder.setStartPoint(new Point(Double.parseDouble(orderPoolRespBean.getStartPoint().getLat()),
                            Double.parseDouble(orderPoolRespBean.getStartPoint().getLon())));
                        runingOrder.setEndAddr(orderPoolRespBean.getEndAddress());
                        runingOrder.setTaoCanTitle(orderPoolRespBean.getTitle());
                        if (null != orderPoolRespBean.getEndPoint()) {
                            runingOrder.setEndPoint(new Point(Double.parseDouble(orderPoolRespBean.getEndPoint().getLat()),
                                Double.parseDouble(orderPoolRespBean.getEndPoint().getLon())));
                        }
                        runingOrder.setStartTime(orderPoolRespBean.getReserveStartTime());
                        runingOrder.setOrderType(StringUtils.stringToInt(orderPoolRespBean.getOrderType()));
                        ActivityUtil.create(getActivity()).put("runing_order", runingOrder)
                            .goClass("com.pellatia.lanbedor.amap.ui.TravelConfirmActivity").startClass();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initData() {
        // Refreshes automatically only when nothing is held; polling restarts on every view
        // creation, and startTimmerToWork clears any pending run first, so only one chain exists.
        if (mDatas.size() == 0) {
            refreshAutoData();
        }
        startTimmerToWork();
    }

    private View getEmptyView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.order_adapter_empty_view, null);
        TextView emptyTitle = view.findViewById(R.id.empty_title);
        ImageView emptyImage = view.findViewById(R.id.empty_iv);
        emptyImage.setImageDrawable(getResources().getDrawable(R.mipmap.pic_list_empty));
        // The cast needs the image's parent in order_adapter_empty_view to be a LinearLayout; the
        // image gets a bottom margin of the x30 dimension.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyImage.getLayoutParams();
        layoutParams.setMargins(0,0,0, getResources().getDimensionPixelSize(R.dimen.x30));
        emptyImage.setLayoutParams(layoutParams);
        emptyTitle.setText("当前没有新的订单");
        return view;
    }

    /**
     * 拉单
     * @param orderPoolRespBean
     */
    private void checkHaveOrder(OrderPoolRespBean orderPoolRespBean) {
        // robOrder stays null when the item is null or the driver's location is unusable; the
        // Sensors Data accept event is still sent, but no dialog is shown and no request is made.
        RobOrder robOrder = null;
        if(orderPoolRespBean != null){
         robOrder = getRobOrdReqParams(orderPoolRespBean);
        }
        SensorsDataHelper.getInstance().driverAcceptOrderSensorEvent(orderPoolRespBean);
        if(mPresenter != null&&robOrder!=null){
            // The matching dialog is shown before the request; when it succeeds,
            // callBackReservationRob reloads the list.
            OrderDialogManager.getInstance().showRobBookingOrderDialog(getActivity(),"系统正在匹配，请稍后...",true,false);
            mPresenter.reservationRobOrder(getActivity(),orderPoolRespBean.getOrderType(),robOrder);
        }
    }

    private RobOrder getRobOrdReqParams(OrderPoolRespBean item) {
        BaseLocation.Location location = OrderUtils.getLocation(getActivity());
        RobOrder requestParams = null;
        // Returns null unless the item has a start point and the driver's latitude and longitude
        // are both non-zero; the request carries the driver's own position, not the item's start
        // point.
        if (item.getStartPoint() != null&&location!=null&&location.getLat()!=0&&location.getLon()!=0) {
            requestParams = new RobOrder();
            requestParams.setOrderId(item.getOrderId());
            Point positionBean = new Point();
            positionBean.setLat(location.getLat());
            positionBean.setLon(location.getLon());
            positionBean.setAreaCode(location.getAreaCode());
            positionBean.setElevation(location.getElevation());
            // Concatenating an empty string turns a null address into the text "null".
            positionBean.setAddress(location.getAddress() + "");
            requestParams.setPosition(positionBean);
        }
        return requestParams;
    }

    private OrderPoolReq getOrderPoolReqParams() {
        BaseLocation.Location location = OrderUtils.getLocation(getActivity());
        OrderPoolReq requestParams = null;
        // Stricter than the grab check: latitude and longitude must be positive and the OrderUtils
        // area code must not be "0". When this returns null, callers send nothing and no presenter
        // callback follows.
        if (location != null&&!TextUtils.equals(OrderUtils.getAreaCode(getActivity()),"0")&&location.getLat()>0&&location.getLon()>0) {
            requestParams = new OrderPoolReq();
            requestParams.setAreaCode(location.getAreaCode());
            requestParams.setLat(String.valueOf(location.getLat()));
            requestParams.setLon(String.valueOf(location.getLon()));
        }
        return requestParams;
    }

    public void refreshAutoData(){
        // Set before posting so the result replaces the list; autoRefresh is posted so it runs
        // after layout, and it fires onRefresh, which calls requestRefreshData.
        isRefreshing = true;
        mSmartRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSmartRefreshLayout.autoRefresh();
            }
        });
    }

    public void requestRefreshData() {
        OrderPoolReq requestParams = getOrderPoolReqParams();
        if (mPresenter != null && requestParams != null) {
            mPresenter.getrOrderPoolListInfo(getContext(), requestParams);
        }
    }

    public void requestLoadMoreData() {
        OrderPoolReq requestParams = getOrderPoolReqParams();
        // Pages by cursor: the last held item's createTime and passengerId tell the server where
        // to continue; with an empty list the request goes out without a cursor.
        int dataSize = mDatas.size();
        if (dataSize > 0&&requestParams!=null) {
            OrderPoolRespBean lastItem = mDatas.get(dataSize - 1);
            requestParams.setCreateTime(lastItem.getCreateTime());
            requestParams.setPassengerId(lastItem.getPassengerId());
        }
        if (mPresenter != null && requestParams != null) {
            mPresenter.getrOrderPoolListInfo(getContext(), requestParams);
        }
    }

    /**
     * 开始轮询获取拉单数据
     */
    private void startTimmerToWork(){
        // Clearing first keeps a single chain; the start moment is stored under
        // ORDER_POOL_REFRESH_TIME, and the first poll runs 90000 ms (90 s) later.
        baseHandler.removeCallbacks(timerRunnable);
        SharedPreferencesUtils.save("ORDER_POOL_REFRESH_TIME",System.currentTimeMillis());
        baseHandler.postDelayed(timerRunnable, 90000L);
    }

    /**
     * 轮询
     */
    Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            requestRefreshData();
            // Reposts itself, so a reload runs every 90 s until stopGetBookingOrderList removes
            // it.
            baseHandler.postDelayed(timerRunnable, 90000L);
        }
    };

    /**
     * 停止获取预约拉单信息
     */
    private void stopGetBookingOrderList() {
        baseHandler.removeCallbacks(timerRunnable);
    }

    @Override
    protected OrderPoolPresenter createPresener() {
        return new OrderPoolPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops polling before the view goes, so no reload is requested for a destroyed view.
        stopGetBookingOrderList();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void callBackOrderPoolListResult(List<OrderPoolRespBean> respBeans) {
        // Spinners stop on every result; a null list keeps the current data.
        loadRefreshFinish();
        if (respBeans != null){
            setListData(respBeans);
        }
    }

    @Override
    public void callBackErrorResult(boolean isFixedOrder) {
        // isFixedOrder is not read; any error stops the spinners and shows the network tip, whose
        // reconnect button triggers a reload.
        loadRefreshFinish();
        showNetworkTip();
    }

    @Override
    public void callBackReservationRob() {
        requestRefreshData();
    }


    private void setListData(List<OrderPoolRespBean> respBeans) {
        dismissTip();
        // The refresh branch clears before appending. Example: holding 10 orders, a result of 4
        // leaves 4 when isRefreshing is true and 14 when it is false.
        if(isRefreshing){
            mDatas.clear();
            mDatas.addAll(respBeans);
        }else {
            mDatas.addAll(respBeans);
        }
        // The adapter gets mDatas itself, and load-more is then marked as having no more data.
        mOrderPoolAdapter.setNewData(mDatas);
        finishLoadMoreWithNoMoreData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMsg event) {
        // The tag must not be null, as a switch on a null String throws NullPointerException.
        String tag = event.getTag();
        switch (tag) {
            // Schedule and match notifications for both order kinds only trigger a reload.
            case "/carOrder/expreserve/autoSchedule":
            case "/carOrder/chartered/autoSchedule":
                requestRefreshData();
                break;

            case "/carOrder/exp/orderMatch":
            case "/carOrder/chartered/orderMatch":
                requestRefreshData();
                break;

            case "/carOrder/expreserve/rob":
                PicketEntity robEntity = (PicketEntity) event.getObject();
                if (robEntity != null && robEntity.getData() != null && !TextUtils.isEmpty(robEntity.getData())) {
                    // Only code -17007 with a non-empty data payload is handled: another EventBus
                    // message closes the order confirmation screen, and the server's message is
                    // shown; other codes are ignored.
                    if (robEntity.getCode() == -17007) {
                        /**提示拉客失败信息*/
                        EventBus.getDefault().post(new EventBusMsg("CLOCE_ORDERCONFIRMACTIVITY"));
                        ToastUtils.showToast(robEntity.getMsg());
                    }
                }
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderScrollEvent scrollEvent) {
        if (scrollEvent != null) {
            int msgCode = scrollEvent.getMsgCode();
            switch (msgCode) {
                //下单成功是刷新拉客列表
                case 5:
                    requestRefreshData();
                    break;
                //拉客成功或者预约单改派时，移除列表
                case 7:
                    // Code 7 removes every item whose orderId equals the event's; removing through
                    // the iterator avoids ConcurrentModificationException, and each item's orderId
                    // must be non-null for equals.
                    if (mOrderPoolAdapter != null) {
                        Iterator<OrderPoolRespBean> iterator = mOrderPoolAdapter.getData().iterator();
                        while (iterator.hasNext()) {
                            OrderPoolRespBean item = iterator.next();
                            String itemOrderId = item.getOrderId();
                            if (itemOrderId.equals(scrollEvent.getOrderId())) {
                                iterator.remove();
                                mOrderPoolAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                break;
            }
        }
    }

    public void loadRefreshFinish(){
        if(mSmartRefreshLayout!=null){
            // Both spinners are stopped so whichever one is running ends; posting defers the calls
            // to the layout's message queue.
            mSmartRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSmartRefreshLayout.finishRefresh();
                    mSmartRefreshLayout.finishLoadMore();
                }
            });
        }
    }

    public void showNetworkTip(){
        if(mNetWorkLayout!=null){
            // The tip change is posted to baseHandler instead of running inline; dismissTip does
            // the same, so the two run in the order they were posted.
            baseHandler.post(new Runnable() {
                @Override
                public void run() {
                    mNetWorkLayout.showNetworkTip();
                }
            });
        }
    }

    public void dismissTip(){
        if(mNetWorkLayout!=null){
            baseHandler.post(new Runnable() {
                @Override
                public void run() {
                    mNetWorkLayout.dismissTip();
                }
            });
        }
    }

    public void finishLoadMoreWithNoMoreData(){
        mSmartRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // This keeps load-more closed after every result, matching the disabled gesture
                // set in initView.
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
    }

}
