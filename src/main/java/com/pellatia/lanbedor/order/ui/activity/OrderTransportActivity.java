/*
 * Drives a driver's bus-car order screen. It loads the current order's detail and the driver's
 * queue and online state from the presenter, shows passengers awaiting confirmation in a paged
 * list, and lets the driver slide to start or finish a trip. onCreate wires the views and calls
 * onRefresh, which asks the presenter for the order detail and, for the transport or order-pool
 * entry, for the location and queue state. The presenter answers through the OrderTransportView
 * callbacks, which update buttons, layout weights and the shared orderId. EventBus messages, and a
 * location poll that runs between onResume and onPause, trigger further refreshes, while
 * startStatus decides which controls show and where a non-running order leads.
 */
package com.pellatia.lanbedor.order.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.bean.resp.BusCarOrderDetailResp;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.tts.MyPlayer;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.DensityUtil;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.widget.BaseDialog;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.library.widget.slidehelper.SlideView;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.R2;
import com.pellatia.lanbedor.order.adapter.OrderTransportAdapter;
import com.pellatia.lanbedor.order.appinterface.OrderInterfaceManager;
import com.pellatia.lanbedor.order.bean.mqtt.OrderCancelId;
import com.pellatia.lanbedor.order.bean.req.BusCarTravelReq;
import com.pellatia.lanbedor.order.bean.req.OrderTransportQueuingReq;
import com.pellatia.lanbedor.order.bean.resp.OrderTransportLocationResp;
import com.pellatia.lanbedor.order.global.OrderUtils;
import com.pellatia.lanbedor.order.presenter.OrderTransportPresenter;
import com.pellatia.lanbedor.order.ui.fragment.transport.OrderWaitFragment;
import com.pellatia.lanbedor.order.view.OrderTransportView;
import com.pellatia.lanbedor.order.widget.OrderWorkStateView;
import com.xuexiang.rxutil2.rxjava.DisposablePool;
import com.xuexiang.rxutil2.rxjava.RxJavaUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with EventBus from onCreate to onDestroy, and serves as both the pull-to-refresh
 * listener and the slide-completion listener.
 */
public class OrderTransportActivity extends BaseMvpActivity<OrderTransportPresenter> implements OrderTransportView, SwipeRefreshLayout.OnRefreshListener, SlideView.OnSlideViewListener{

    @BindView(R2.id.transport_refresh)
    SwipeRefreshLayout transport_refresh;
    @BindView(R2.id.network_layout)
    NetworkLayout mNetWorkLayout;
    @BindView(R2.id.queue_size_tv)
    TextView queueSizeTv;
    @BindView(R2.id.order_slideview)
    SlideView orderSlideview;
    @BindView(R2.id.order_viewPager)
    ViewPager orderViewPager;
    @BindView(R2.id.magic_indicator_order)
    MagicIndicator magicIndicatorOrder;
    @BindView(R2.id.magic_container)
    RelativeLayout magic_container;
    @BindView(R2.id.immediately_upLine)
    OrderWorkStateView upLine;
    @BindView(R2.id.immediately_queue)
    OrderWorkStateView orderWorkStateView;
    @BindView(R2.id.work_container)
    LinearLayout work_container;


    /**
     * Set by ButterKnife.bind in onCreate, then unbound and cleared in onDestroy.
     */
    Unbinder unbinder;
    private OrderWaitFragment orderWaitFragment;

    /**
     * Last order detail received, and null until the first successful fetch; createSCTX, the
     * remaining-seat check and startBusCarTravelActivity read it.
     */
    private BusCarOrderDetailResp busCarOrderDetailResp;
    /**
     * Time of the previous tap on the queue button while queued, compared against the next tap to
     * detect a double tap within 500 ms.
     */
    private long currentTime;

    /**
     * Queue confirmation dialog, created lazily and set back to null when either button is
     * pressed, so the next tap builds it again with a message matching the current queue state.
     */
    private BaseDialog baseDialog;
    private BaseDialog baseOnlineDialog;
    /**
     * Entry type read from the intent, defaulting to transportStartThis when the extra is absent.
     */
    private int startStatus = transportStartThis;
    /**
     * Online state in the 1/2 coding of changeWorkState: 1 shows the "上线" button and 2 shows "下线".
     * It is passed to showOnLineDialog as the current state.
     */
    private int workState = 1;
    /**
     * Set on a first tap while queued and cleared by a second tap within 500 ms; the delayed
     * runnable shows the double-tap hint only while this is still true.
     */
    private boolean isShowClassRemind;

    /**
     * Queue states; changeWorkState also reuses queue_up and queue_end as online-status values.
     */
    public static final int queue_end = 2;
    public static final int queue_up = 1;
    /**
     * Static, so the last known queue state is shared by every instance and outlives this
     * activity; onClick reads it to decide whether one tap or a double tap opens the queue dialog.
     */
    public static int currentQueueStatus = queue_end;


    /**
     * Values of the START_THIS_TYPE intent extra, compared against startStatus to choose the
     * visible controls and whether location is polled.
     */
    public static int orderPoolStartThis = 1;
    public static int transportStartThis = 2;
    public static int orderListStartThis = 3;
    public static int orderListComplete = 4;
    /**
     * Driver order id. It comes from the intent, is filled from the first detail response if
     * empty, and is cleared on a system cancel of the passenger so that the next detail response
     * supplies it.
     */
    private String orderId;

    /**
     * Tab titles for the pager adapter and the indicator, which draws one title per entry.
     */
    public static final String[] titles ={"待接订单","已接订单"};

    @Override
    protected OrderTransportPresenter createPresenter() {
        return new OrderTransportPresenter();
    }

    @Override
    protected TopLayout topLayout() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transport);
        EventBus.getDefault().register(this);

        unbinder = ButterKnife.bind(this);

        // initView dereferences the bound fields, so it must follow ButterKnife.bind; initData
        // then reads the intent and triggers the first load.
        initView();
        initData();
    }

    private void initView() {
        orderSlideview.setOnSlideViewListener(this);
        transport_refresh.setOnRefreshListener(this);
        transport_refresh.setColorSchemeColors(getResources().getColor(R.color.orange));
        mNetWorkLayout.init(this);
        // The retry action on the network error layout repeats the same fetch as a
        // pull-to-refresh.
        mNetWorkLayout.setOnReconnect(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });


    }

    private void initData() {

        // startStatus must be read before changeOrderSlideViewStatus, which picks visibility and
        // weights from it.
        orderId = getIntent().getStringExtra("FLAG_BUSCAR_ORDER_DETAIL");
        startStatus = getIntent().getIntExtra("START_THIS_TYPE", transportStartThis);
        changeOrderSlideViewStatus();

        ArrayList<Fragment> mFragments = new ArrayList<>();
        orderWaitFragment = new OrderWaitFragment();

        mFragments.add(orderWaitFragment);

        // The pending-order fragment is kept in a field so that detail responses can push list
        // data and the order id into it.
        OrderTransportAdapter orderTransportAdapter = new OrderTransportAdapter(getSupportFragmentManager(), titles, mFragments);
        this.orderViewPager.setAdapter(orderTransportAdapter);

        final List<String> mDataList = Arrays.asList(titles);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // mDataList comes from Arrays.asList on the constant titles array, so the count is
                // the number of titles, which is two.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setTextSize(18f);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so tapping a title pages the ViewPager to
                        // that tab.
                        orderViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Fixed-width line of 20 dp, 4 dp tall with 2 dp rounded ends, converted to pixels
                // for this context.
                indicator.setLineWidth(DensityUtil.dp2px(context,20));
                indicator.setLineHeight(DensityUtil.dp2px(context,4));
                indicator.setRoundRadius(DensityUtil.dp2px(context,2));
                indicator.setColors(Color.parseColor("#fe9949"));
                return indicator;
            }
        });
        // Adjust mode spreads the titles evenly across the width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        magicIndicatorOrder.setNavigator(commonNavigator);
        final LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 10));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));

        // Keeps the indicator and the pager in step: swiping the pager moves the indicator, and
        // the title clicks above move the pager.
        ViewPagerHelper.bind(magicIndicatorOrder, orderViewPager);


        // First load, which fetches the detail and, for the transport or pool entry, the queue
        // state.
        onRefresh();
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMsg event) {
        // Messages with an empty tag are ignored, and tags not listed below fall through the
        // switch without effect.
        if (event != null) {
            if (TextUtils.isEmpty(event.getTag())) {
                return;
            }
            switch (event.getTag()) {
                // Order changes pushed from elsewhere re-fetch everything with the current
                // orderId.
                case "BUSCAR_UPDATA_ORDERDETAIL":
                case "/carOrder/buscar/passengerMatchDriver":
                case "/carOrder/buscar/passengerCancel":
                case "/carOrder/buscar/driverRefuse":
                case "/carOrder/buscar/driverAccept":
                case "/carOrder/passenger/paySuccess":
                case "/carOrder/passenger/rewardPaySuccess":
                    onRefresh();
                    break;

                case "/carOrder/buscar/systemCancelPassenger":
                    // With orderId empty, busCarOrderDetailSuccess adopts the id in the next
                    // response instead of keeping the cancelled one.
                    orderId = "";
                    onRefresh();
                    break;

                case "/carOrder/buscar/systemCancelDriver":
                    // The payload is cast to PicketEntity carrying an OrderCancelId. The screen
                    // closes only when the cancelled id equals the one shown, so cancels for other
                    // orders are ignored.
                    PicketEntity picketEntity = (PicketEntity) event.getObject();
                    OrderCancelId cancelOrder = picketEntity.getDataBean(OrderCancelId.class);
                    if (TextUtils.equals(cancelOrder.getOrderId(), orderId)) {
                        ToastUtils.showToast("系统已取消该订单");
                        finish();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location polling runs only for the transport and order-pool entries, the same entries
        // for which onRefresh calls refreshLocation.
        if (startStatus == transportStartThis || startStatus == orderPoolStartThis) {
            // Removing the tagged task first keeps at most one poll alive if onResume runs again
            // without an onPause in between.
            DisposablePool.get().remove("getLocation");
            // Each tick sends the current position, so the server returns queue, online and fence
            // state through refreshLocationScu; 30 is the interval argument passed to the polling
            // helper.
            DisposablePool.get().add(RxJavaUtils.polling(30, new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    if (mPresenter != null) {
                        mPresenter.refreshLocation(OrderTransportActivity.this, getCurrentLocation());
                    }
                }
            }), "getLocation");
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops the poll while the screen is not in front; onResume starts it again.
        DisposablePool.get().remove("getLocation");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R2.id.immediately_queue,R2.id.immediately_upLine})
    public void onClick(View view) {
        // When not queued, one tap asks to join; when queued, leaving needs a double tap. For taps
        // at t=0 and t=300 ms, the first sets the flag and schedules the hint for t=600, and the
        // second sees 300 ≤ 500, so it opens the dialog and clears the flag, and the hint at t=600
        // stays silent. A single tap leaves the flag set, so the hint appears after 600 ms.
        if (view.getId() == R.id.immediately_queue) {
            if (currentQueueStatus == queue_end) {
                showWarnDialog();
            } else {
                isShowClassRemind = true;
                if (System.currentTimeMillis() - currentTime <= 500) {
                    showWarnDialog();
                    isShowClassRemind = false;
                }
                baseHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isShowClassRemind) {
                            ToastUtils.showToast("收队请双击");
                        }
                    }
                }, 600);
                // Recorded after the check, so each tap is compared with the tap just before it.
                currentTime = System.currentTimeMillis();
            }
        } else if (view.getId() == R.id.immediately_upLine) {
            showOnLineDialog(workState);
        }
    }

    /**
     * Picks join or leave from currentQueueStatus when the dialog is built. Confirming calls
     * startQueuing or endQueuing with the current position, and the presenter's answer arrives
     * through changeQueuingStatue.
     */
    private void showWarnDialog() {

        boolean startQueue = currentQueueStatus == queue_end; //收队状态 开始排队 为true

        String warnString = startQueue ? "排队后系统将为您派单" : "取消排队系统将停止为您派单";

        if (baseDialog == null) {
            baseDialog = new BaseDialog(this);
            baseDialog.setTouchOutsideCancel(false)
                    .setMessage(warnString)
                    .setCancelButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Nulling the field after dismiss lets a later call rebuild the dialog
                            // with fresh text and a fresh startQueue.
                            baseDialog.dismiss();
                            if (baseDialog != null) {
                                baseDialog = null;
                            }
                        }
                    }).setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseDialog.dismiss();
                    if (baseDialog != null) {
                        baseDialog = null;
                    }
                    if (mPresenter != null) {
                        if (startQueue) {
                            mPresenter.startQueuing(OrderTransportActivity.this, getCurrentLocation());
                        } else {
                            mPresenter.endQueuing(OrderTransportActivity.this, getCurrentLocation());
                        }
                    }
                }
            });
        }
        // Skips show when the dialog is already open from an earlier tap.
        if (baseDialog != null && ! baseDialog.isShowing()) {
            baseDialog.show();
        }
    }


    /**
     * type is the current online state. With 1 (offline, showing "上线") the dialog asks to go
     * online and sends 2, and any other value asks to go offline and sends 1. The result comes
     * back through workOnline.
     */
    private void showOnLineDialog(int type) {

        boolean startQueue = type == 1;

        String warnString = startQueue ? "上线后系统将为您指派预约单" : "下线后系统将停止为您派预约单";

        if (baseOnlineDialog == null) {
            baseOnlineDialog = new BaseDialog(this);
            baseOnlineDialog.setTouchOutsideCancel(false)
                    .setMessage(warnString)
                    .setCancelButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            baseOnlineDialog.dismiss();
                            if (baseOnlineDialog != null) {
                                baseOnlineDialog = null;
                            }
                        }
                    }).setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseOnlineDialog.dismiss();
                    if (baseOnlineDialog != null) {
                        baseOnlineDialog = null;
                    }
                    if (mPresenter != null) {
                        // Requests the opposite of the current state; for example, workState 1
                        // sends 2.
                        if (type == 1) {
                            mPresenter.onlineDriver(OrderTransportActivity.this, 2);
                        } else {
                            mPresenter.onlineDriver(OrderTransportActivity.this, 1);
                        }
                    }
                }
            });
        }
        if (baseOnlineDialog != null && ! baseOnlineDialog.isShowing()) {
            baseOnlineDialog.show();
        }
    }

    @Override
    public void workOnline(int type) {
        // Displays the presenter's reported state through changeWorkState, in the same 1/2 coding.
        changeWorkState(type);
    }

    @Override
    public void changeQueuingStatue(int queuing) {
        // Values other than queue_up and queue_end leave the button unchanged but are still stored
        // in currentQueueStatus.
        switch (queuing) {
            case queue_up:
                orderWorkStateView.setWorking(true);
                orderWorkStateView.setText("排队中...");
                break;

            case queue_end:
                orderWorkStateView.setWorking(false);
                orderWorkStateView.setText("立即排队");
                break;
        }
        currentQueueStatus = queuing;
    }

    /**
     * Reuses the queue constants for online status: 1 (queue_up) means offline and shows "上线", and
     * 2 (queue_end) means online and shows "下线". The stored workState becomes the type for the
     * next showOnLineDialog, and other values only update the field.
     */
    public void changeWorkState(int queuing) {
        switch (queuing) {
            case queue_up:
                upLine.setWorking(false);
                upLine.setText("上线");
                break;

            case queue_end:
                upLine.setWorking(true);
                upLine.setText("下线");
                break;
        }
        workState = queuing;
    }

    @Override
    public void busCarOrderDetailSuccess(BusCarOrderDetailResp orderDetailResp, int code) {
        // Every response clears the error tip and stops the refresh spinner, even a null one.
        dismissTip();
        transport_refresh.setRefreshing(false);
        if (orderDetailResp != null) {
            busCarOrderDetailResp = orderDetailResp;
            // An id already held, from the intent or an earlier response, takes precedence over
            // the response's id.
            orderId = TextUtils.isEmpty(orderId) ? orderDetailResp.getOrderId() : orderId;

            List<BusCarOrderDetailResp.BuscarPassengerLineVo> buscarPassengerLineVos = orderDetailResp.getPassengerWaitConfirmList();
            // With no passengers waiting the queue button fills the row; otherwise the slide
            // control replaces it.
            orderWorkStateStatus(buscarPassengerLineVos == null || buscarPassengerLineVos.isEmpty());

            orderWaitFragment.setListData(buscarPassengerLineVos);
            orderWaitFragment.setPrimaryId(orderId);

            // Statuses 0 and 10 keep the driver here with the slide set to start or finish. -21
            // keeps only the list and layout updates above. Any other status, for the transport or
            // pool entry, tells the order list to refresh, opens the order message screen for this
            // order and closes this one.
            if (orderDetailResp.getStatus() == 0) {
                orderSlideview.setTextString("开始出发", orderDetailResp.getStatus());
            } else if (orderDetailResp.getStatus() == 10) {
                //服务中
                DeviceInfo.isTraveling = true;
                // Repeats the side effects of a successful start (travel flag, createSCTX, state
                // 3, shared order id, start broadcast), so they also apply when an order already
                // in status 10 is loaded rather than started here.
                createSCTX();
                OrderUtils.setSCTXState(3, orderId);
                OrderInterfaceManager.getInstance().setOrderId(orderDetailResp.getOrderId());
                EventBus.getDefault().post(new EventBusMsg("/carOrder/buscar/startTravel"));
                orderSlideview.setTextString("完成行程", orderDetailResp.getStatus());

            } else if (orderDetailResp.getStatus() != -21) {
                if (startStatus == transportStartThis || startStatus == orderPoolStartThis) {

                    EventBus.getDefault().post(new EventBusMsg("FLAG_PUBLISH_LINE_ORDER_LIST"));

                    ActivityUtil.create(mActivity)
                            .go(OrderBusCarMsgActivity.class)
                            .put("FLAG_BUSCAR_ORDER_DETAIL", orderDetailResp.getOrderId())
                            .start();
                    finish();
                }
            }
        }
    }

    /**
     * isStatus is true when no passenger waits, and weight 1 then gives the queue button the whole
     * row. With passengers the queue button gets weight 0.3 but is hidden, and the slide view,
     * sized by changeOrderSlideViewStatus, is shown. The online button is made visible in both
     * cases.
     */
    public void orderWorkStateStatus(boolean isStatus) {

        LogUtil.w("RetrofitHelper 列表数据为null     "+upLine.getVisibility());
        this.upLine.setVisibility(View.VISIBLE);

        if (isStatus) {
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            this.orderWorkStateView.setLayoutParams(mParams);
            this.orderWorkStateView.setVisibility(View.VISIBLE);
            this.orderSlideview.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.3f);
            this.orderWorkStateView.setLayoutParams(mParams);
            this.orderWorkStateView.setVisibility(View.GONE);
            this.orderSlideview.setVisibility(View.VISIBLE);

        }

    }



    /**
     * Called from initData to shape the bottom bar from startStatus. The completed-list entry
     * hides the whole bar, and the queue-count row shows only for entries other than completed,
     * pool and list. Pool and list entries give the slide view the full row and hide the queue
     * button; the others give the slide view 0.7 and show the queue button beside it.
     */
    public void changeOrderSlideViewStatus() {

        LogUtil.w("RetrofitHelper ======>"+startStatus);

        work_container.setVisibility(startStatus == orderListComplete ? View.GONE : View.VISIBLE);

        if (queueSizeTv != null) {
            ((View) queueSizeTv.getParent()).setVisibility((startStatus == orderListComplete || startStatus == orderPoolStartThis || startStatus == orderListStartThis) ? View.GONE : View.VISIBLE);
        }


        if (startStatus == orderPoolStartThis || startStatus == orderListStartThis) {
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            // setMargins takes raw pixels, so the left margin is 20 px regardless of density.
            mParams.setMargins(20, 0, 0, 0);
            this.orderSlideview.setLayoutParams(mParams);
            this.orderWorkStateView.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.7f);
            mParams.setMargins(20, 0, 0, 0);
            this.orderSlideview.setLayoutParams(mParams);
            this.orderWorkStateView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void busCarOrderDetailFailed(int code, String msg) {
        // Failures show the network error layout, whose retry button calls onRefresh.
        showNetworkTip();
    }

    @Override
    public void onRefresh() {
        // With no network no callback will arrive, so the spinner is stopped here.
        if (!NetWorkUtils.isNetWorkEnable()) {
            ToastUtils.showToast(mActivity, "网络不给力，请检查网络！");
            transport_refresh.setRefreshing(false);
            return;
        }
        if (mPresenter != null) {
            // The detail fetch runs for every entry, and the location fetch only for the entries
            // that also poll.
            mPresenter.getBuscarOrderDetails(this, orderId);
            if (startStatus == transportStartThis || startStatus == orderPoolStartThis) {
                mPresenter.refreshLocation(this, getCurrentLocation());
            }
        }
    }

    @Override
    public void refreshLocationScu(OrderTransportLocationResp locationResp) {
        if (locationResp != null) {

            // 是否 在班次中
            boolean isCurrent = locationResp.isCurrentTeam();
            // isCurrentTeam maps to queue_up, otherwise queue_end; the online status is passed
            // through unchanged in the 1/2 coding.
            changeQueuingStatue(isCurrent ? queue_up : queue_end);
            changeWorkState(locationResp.getOnlineStatus());

            //是否排队中
            if (queueSizeTv != null) {
                ((View) queueSizeTv.getParent()).setVisibility((locationResp.getFrontNumber() > 0 && startStatus == transportStartThis) ? View.VISIBLE : View.GONE);
                // The count row set just above is visible only when someone is ahead and the
                // screen came from the transport entry, but the text is updated either way; for
                // example, frontNumber 3 gives "您前面有3位正在排队...".
                queueSizeTv.setText("您前面有" + locationResp.getFrontNumber() + "位正在排队...");
            }

            //是否禁止排队
            boolean isFence = locationResp.isCurrentFence();//true 代表 无禁止
            // When isCurrentFence is true the button gets the normal background and stays enabled;
            // when false it gets the prohibited background and ignores clicks.
            orderWorkStateView.setBackground(isFence ? getResources().getDrawable(R.drawable.bg_button_immediately_queue) : getResources().getDrawable(R.drawable.bg_queue_prohibit));
            orderWorkStateView.setEnabled(isFence);
        }

    }

    @Override
    public void doSlideViewSuccess(int type) {

        LogUtil.w("==============================>"+type);
        if (type == 0) {
            // With free seats on an order whose share is 0, the driver is asked first: "不等了"
            // starts anyway, while "再等等" has no action of its own. Both start paths send
            // getTravelReq with no passenger id.
            if (busCarOrderDetailResp != null  && busCarOrderDetailResp.getRemaindSeatNum() > 0 && busCarOrderDetailResp.getShare() == 0) {
                final BaseDialog baseDialog = new BaseDialog(mActivity);
                baseDialog.setMessage("还有余座，你是否再等等")
                        .setCancelButton("不等了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseDialog.dismiss();
                                mPresenter.busCarStartTravel(mActivity, getTravelReq(orderId,null));
                            }
                        })
                        .setPositiveButton("再等等", null)
                        .show();
            } else {
                mPresenter.busCarStartTravel(this, getTravelReq(orderId,null));
            }

        } else if (type == 10) {
            mPresenter.busCarComplete(this, getTravelReq(orderId,null));
        }

    }

    @Override
    public void busCarStartTravelComplete(int code, String msg) {
        // Code 1 sets the travel flag, starts the trip recording with state 3, re-fetches and
        // broadcasts the start and list refresh. Code -19323 shows the server message in a dialog,
        // and other codes toast it and re-fetch to resync the screen.
        if (code == 1) {
            //开行成功，
            DeviceInfo.isTraveling = true;
            createSCTX();
            OrderUtils.setSCTXState(3, orderId);
            // The shared order id is set only when a loaded detail has a non-empty id.
            if(busCarOrderDetailResp != null && !TextUtils.isEmpty(busCarOrderDetailResp.getOrderId())){
                OrderInterfaceManager.getInstance().setOrderId(busCarOrderDetailResp.getOrderId());
            }

            onRefresh();
            EventBus.getDefault().post(new EventBusMsg("/carOrder/buscar/startTravel"));
            EventBus.getDefault().post(new EventBusMsg("FLAG_PUBLISH_LINE_ORDER_LIST"));
        } else if (code == -19323) {
            BaseDialog unReviewDialog = new BaseDialog(mActivity);
            unReviewDialog.setMessage(msg)
                    .setPositiveButton("我知道了", null)
                    .show();
        } else {
            ToastUtils.showToast(msg);
            onRefresh();
        }
    }

    @Override
    public void busCarOrderComplete(BusCarOrderDetailResp busCarOrderDetailResp, int code, final String msg) {
        // Code 1 ends the trip. It clears the travel flag and plays the income sound only when
        // driverIncome is above zero. It then marks state 4, clears the shared order id, posts
        // three refresh messages and opens the order message screen, preferring the response's id
        // over orderId. Code -19301 only clears the flag and closes.
        if (code == 1) {
            DeviceInfo.isTraveling = false;
            //完成行程
            if (busCarOrderDetailResp != null && busCarOrderDetailResp.getDriverIncome() > 0) {
                MyPlayer.getInstance().start(R.raw.arrive_a_money);//语音播放到账
            }
            OrderUtils.setSCTXState(4, orderId);
            OrderInterfaceManager.getInstance().setOrderId("");
            EventBus.getDefault().post(new EventBusMsg("get_driver_detail_info"));
            EventBus.getDefault().post(new EventBusMsg("/carOrder/buscar/complete"));
            EventBus.getDefault().post(new EventBusMsg("FLAG_PUBLISH_LINE_ORDER_LIST"));

            ActivityUtil.create(mActivity)
                    .go(OrderBusCarMsgActivity.class)
                    .put("FLAG_BUSCAR_ORDER_DETAIL", busCarOrderDetailResp != null ? busCarOrderDetailResp.getOrderId() : orderId)
                    .start();
            finish();
        } else if (code == -19301) {
            DeviceInfo.isTraveling = false;
            finish();
        } else {
            // Codes -19314 and -19323 show the message in a dialog, -19324 and 20 re-fetch without
            // a message, and any other code shows a toast.
            if (code == -19314 || code == -19323) {
                final BaseDialog unReviewDialog = new BaseDialog(mActivity);
                unReviewDialog.setMessage(msg)
                        .setPositiveButton("我知道了", null)
                        .show();
            } else if (code == -19324 || code == 20) {
                onRefresh();
            } else {
                ToastUtils.showToast(msg);
            }


        }

    }

    /**
     * Opens the travel screen for one waiting passenger along with the current order detail; it
     * does nothing when the passenger is null or no detail has loaded yet.
     */
    public void startBusCarTravelActivity(BusCarOrderDetailResp.BuscarPassengerLineVo userDetailsResp) {
        if (userDetailsResp != null && busCarOrderDetailResp != null) {
            Intent intent = new Intent(this, OrderTransportTravelActivity.class);
            intent.putExtra("BUSCAR_TRAVELE_USER_DETAILS", userDetailsResp);
            intent.putExtra("BUSCAR_TRAVELE_ORDER_DETAILS", busCarOrderDetailResp);
            startActivity(intent);
        }
    }


    /**
     * Builds a TravelOrder from the last detail's start point, end point and id and passes it to
     * OrderUtils.creatSCTX; skipped while no detail has arrived.
     */
    private void createSCTX() {
        if (busCarOrderDetailResp != null) {
            TravelOrder order = new TravelOrder();
            order.setStartPoint(busCarOrderDetailResp.getStartPoint());
            order.setEndPoint(busCarOrderDetailResp.getEndPoint());
            order.setOrderId(busCarOrderDetailResp.getOrderId());
            OrderUtils.creatSCTX(order, true);
        }
    }


    /**
     * Request for starting or completing a trip, carrying the device's current coordinates, area
     * code and address plus the driver order id. passId is the passenger order id, null in every
     * call here.
     */
    private BusCarTravelReq getTravelReq(String orderId,String passId) {
        BusCarTravelReq travelReq = new BusCarTravelReq();
        com.pellatia.library.bean.http.req.Point point = new com.pellatia.library.bean.http.req.Point();
        point.setLat(DeviceInfo.getCurrentLocation().getLat());
        point.setLon(DeviceInfo.getCurrentLocation().getLon());
        point.setAreaCode(DeviceInfo.getCurrentLocation().getAreaCode());
        travelReq.setPoint(point);
        travelReq.setDriverOrderId(orderId);
        travelReq.setAddr(DeviceInfo.getCurrentLocation().getAddress());
        travelReq.setPassengerOrderId(passId);
        return travelReq;
    }

    /**
     * Queue and location request carrying only the current coordinates and area code, used for
     * queue changes and for location polling.
     */
    private OrderTransportQueuingReq getCurrentLocation() {
        OrderTransportQueuingReq queuingReq = new OrderTransportQueuingReq();
        com.pellatia.library.bean.http.req.Point point = new com.pellatia.library.bean.http.req.Point();
        point.setAreaCode(DeviceInfo.getCurrentLocation().getAreaCode());
        point.setLon(DeviceInfo.getCurrentLocation().getLon());
        point.setLat(DeviceInfo.getCurrentLocation().getLat());
        queuingReq.setCurrentPoint(point);
        return queuingReq;
    }


    /**
     * 显示无网络提示
     */
    public void showNetworkTip() {
        // A failure ends the pending refresh, so the spinner stops here too.
        transport_refresh.setRefreshing(false);
        if (mNetWorkLayout != null) {
            mNetWorkLayout.showNetworkTip();
        }
    }

    /**
     * 隐藏无网络提示
     */
    public void dismissTip() {
        if (mNetWorkLayout != null) {
            mNetWorkLayout.dismissTip();
        }
    }


}
