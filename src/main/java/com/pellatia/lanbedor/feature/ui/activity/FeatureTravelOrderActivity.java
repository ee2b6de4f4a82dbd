/*
 * Trip order list that runs in one of two modes, set by the is_today_order extra. Today mode hides
 * the radio group and queries type 1. Normal mode shows the group and queries type 2 or 3,
 * depending on showType. getOrderList requests the first page on every resume, pull-to-refresh,
 * reconnect and radio change. The load-more listener asks for later pages, passing the last loaded
 * item as a cursor. The presenter answers through showOrderList or loadFailOrderList. isFirstReq
 * decides whether a result replaces or extends the list and whether error or empty tips appear.
 * isLoadingMore and reloadPending make a first-page reload wait until a pending load-more request
 * has answered. Tapping an item routes it by order type and status to a detail query, the running
 * order, a bus screen or the detail activity.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.TimeUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.enums.OrderStateEnum;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.R2;
import com.pellatia.lanbedor.feature.adapter.TravelOrderAdapter;
import com.pellatia.lanbedor.feature.bean.reqbean.TravelOrderDetailReq;
import com.pellatia.lanbedor.feature.bean.reqbean.TravelOrderReq;
import com.pellatia.lanbedor.feature.bean.respbean.TravelOrderResp;
import com.pellatia.lanbedor.feature.presenter.TravelOrderPresenter;
import com.pellatia.lanbedor.feature.view.TravelOrderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 行程订单列表页面
 */

public class FeatureTravelOrderActivity extends BaseMvpActivity<TravelOrderPresenter> implements TravelOrderView {

    /**
     * The two values of showType; running maps to query type 2 and finished to type 3.
     */
    public static final int TYPE_RUNNING_ORDER  = 0;//未完成的行程单
    public static final int TYPE_FINISHED_ORDER = 1;//已完成的行程单

    @BindView(R2.id.travalorder_top)
    TopLayout top;
    @BindView(R2.id.travalorder_group)
    RadioGroup group;
    @BindView(R2.id.travalorder_recyler)
    RecyclerView recylerView;
    @BindView(R2.id.network_layout)
    NetworkLayout networkLayout;
    @BindView(R2.id.travalorder_refrelayout)
    SwipeRefreshLayout refreLayout;
    @BindView(R2.id.view_top)
    View viewTop;
    private TravelOrderAdapter adapter;
    /**
     * Set to true by each getOrderList call and cleared by the first successful response. Later
     * responses count as load-more pages and are appended.
     */
    private boolean isFirstReq   = true;//控制网络错误和无数据页面的显示
    /**
     * Read once from the intent in onCreate, defaulting to false.
     */
    private boolean isTodayOrder = false;//是否是接单页面
    /**
     * Set just before a load-more request and cleared by reloadAfterLoadMore when either response
     * callback arrives.
     */
    private boolean isLoadingMore = false;//加载更多请求进行中
    /**
     * Set when getOrderList is called while a load-more request is running; the reload starts once
     * that request answers.
     */
    private boolean reloadPending = false;//加载更多返回后需重新加载首页
    private int showType         = TYPE_RUNNING_ORDER;//列表显示类型，未完成或者已经完成的行程单

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_travel_order);
        ButterKnife.bind(this);
        isTodayOrder = getIntent().getBooleanExtra("is_today_order", false);
        LogUtil.i("isTodayOrder = " + isTodayOrder);
        top.setTitleText(isTodayOrder ? "今日接单" : "行程订单");

        // Today mode hides the running/finished switch, so showType stays at its initial value
        // there.
        if (isTodayOrder) {
            viewTop.setVisibility(View.VISIBLE);
            group.setVisibility(View.GONE);
        } else {
            viewTop.setVisibility(View.GONE);
            group.setVisibility(View.VISIBLE);
        }
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        recylerView.setLayoutManager(manager);
        RecyclerViewDivider
                .with(this)
                .color(ContextCompat.getColor(mActivity, R.color.color_f4f5f7))
                .size((int) getResources().getDimension(R.dimen.x1))
                .build()
                .addTo(recylerView);

        adapter = new TravelOrderAdapter(new ArrayList<TravelOrderResp>());
        recylerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                TravelOrderReq req = new TravelOrderReq();

                // The last loaded item is the cursor. With ten items, the one at index 9 supplies
                // createTime and orderId. An empty list sends the request without a cursor.
                if (adapter != null && !adapter.getData().isEmpty()) {
                    TravelOrderResp resp = adapter.getData().get(adapter.getData().size() - 1);
                    req.setCreateTime(resp.getCreateTime());
                    req.setOrderId(resp.getOrderId());
                }
                // The query type uses the same mode and showType mapping as getOrderList.
                if (isTodayOrder) {
                    req.setQueryType(1);
                } else {
                    if (showType == TYPE_RUNNING_ORDER) {
                        req.setQueryType(2);
                    } else {
                        req.setQueryType(3);
                    }
                }
                // Set before the presenter call, so any getOrderList that runs before the answer
                // only marks reloadPending.
                isLoadingMore = true;
                mPresenter.getOrderList(req, mActivity, isTodayOrder, true);
            }
        }, recylerView);

        refreLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When offline, no request is sent; the spinner is stopped and a toast is shown.
                if (!NetWorkUtils.isNetWorkEnable()) {
                    ToastUtils.showToast(mActivity, "网络不给力，请检查网络！");
                    refreLayout.setRefreshing(false);
                } else {
                    getOrderList();
                }
            }
        });
        networkLayout.init(mActivity);
        networkLayout.setOnReconnect(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A reconnect tap only reloads when the network is available, and it is recorded
                // for analytics in both branches.
                if (NetWorkUtils.networkDisable(mActivity)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                } else {
                    getOrderList();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            }
        });

        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_finished) {
                }
                // Only records the checked button with the analytics helper.
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first page every time the screen becomes visible again, for example after
        // returning from an order screen.
        getOrderList();
    }

    private void getOrderList() {
        // A pending load-more page is awaited first; the reload then starts from its response.
        if (isLoadingMore) {
            reloadPending = true;
            return;
        }
        // Makes the coming response replace the adapter's data instead of appending.
        isFirstReq = true;
        TravelOrderReq req = new TravelOrderReq();
        if (isTodayOrder) {
            req.setQueryType(1);
        } else {
            if (showType == TYPE_RUNNING_ORDER) {
                req.setQueryType(2);
            } else {
                req.setQueryType(3);
            }
        }
        // The final false marks this as a first-page request, unlike the load-more call, which
        // passes true.
        mPresenter.getOrderList(req, mActivity, isTodayOrder, false);

    }

    /**
     * Runs at the start of both response callbacks. It always ends the load-more state, and if a
     * reload was requested meanwhile, it starts that reload and returns true so the caller drops
     * this response. Example: a resume during paging sets reloadPending; when the page answers
     * with ten items, they are discarded and a first-page request is sent instead.
     */
    private boolean reloadAfterLoadMore() {
        isLoadingMore = false;
        if (!reloadPending)
            return false;
        reloadPending = false;
        getOrderList();
        return true;
    }

    @Override
    public void loadFailOrderList() {
        if (reloadAfterLoadMore())
            return;
        // The full-screen network tip appears only when a first-page request fails; any failure
        // marks the load-more footer as failed.
        if (isFirstReq) {
            networkLayout.showNetworkTip();
            refreLayout.setVisibility(View.GONE);
        }
        refreLayout.setRefreshing(false);
        adapter.loadMoreFail();
    }

    @Override
    public void showOrderList(List<TravelOrderResp> list) {
        if (reloadAfterLoadMore())
            return;
        networkLayout.dismissTip();
        refreLayout.setVisibility(View.VISIBLE);
        refreLayout.setRefreshing(false);
        if (isFirstReq) {
            isFirstReq = false;
            // An empty first page shows the no-data tip and returns before the load-more state or
            // item listener is updated.
            if (list.isEmpty()) {
                refreLayout.setVisibility(View.GONE);
                networkLayout.showNoDataTip("行程订单");
                return;
            }
            adapter.setNewData(list);
        } else {
            if (!list.isEmpty()) {
                adapter.addData(list);
            }
        }

        // Treats ten items as a full page. A response with ten or more keeps load-more enabled;
        // seven, say, ends it.
        if (!list.isEmpty() && list.size() >= 10) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
        // Set again on every response, replacing the previous listener each time.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps too soon after the previous one are ignored.
                if (TimeUtils.isFastClick())
                    return;
                List<TravelOrderResp> tmpList = adapter.getData();
                // Items of order type 12 open nothing.
                if (tmpList.get(position).getOrderType() == 12)
                    return;
                //类型为21、31、11且司机已接单的订单，点击后查询详情
                if (((tmpList.get(position).getOrderType() == 21 || tmpList.get(position).getOrderType() == 31
                        || tmpList.get(position).getOrderType() == 11)
                        && tmpList.get(position).getStatus() == OrderStateEnum.DRIVER_ACCEPT_ORDER.getValue())) {
                    TravelOrderDetailReq req = new TravelOrderDetailReq();
                    req.setCreateTime(tmpList.get(position).getCreateTime());
                    req.setOrderId(tmpList.get(position).getOrderId());
                    req.setOrderStatus(tmpList.get(position).getStatus());
                    mPresenter.getOrderDetail(FeatureTravelOrderActivity.this, req);
                    return;
                }

                // Accepted-to-ended statuses outside type 40 fetch the running order behind a
                // delayed progress dialog, answered by getRunningOrder or getRunningOrderFail.
                if (tmpList.get(position).getStatus() >= OrderStateEnum.DRIVER_ACCEPT_ORDER.getValue() && tmpList.get(position).getStatus() <= OrderStateEnum.END_TRAVEL.getValue()
                        && tmpList.get(position).getOrderType() != 40) {
                    FeatureTravelOrderActivity.this.showProgressDialogDelay();
                    mPresenter.getRunningOrder(FeatureTravelOrderActivity.this);
                } else if (tmpList.get(position).getItemType() == 2 && tmpList.get(position).getOrderType() == 40) {
                    // Bus orders with status 0 or 10 open the order screen with just the id. Other
                    // statuses open the message screen with time and state too.
                    if (tmpList.get(position).getStatus() == 0 || tmpList.get(position).getStatus() == 10) {
                        ActivityUtil.create(FeatureTravelOrderActivity.this).put("FLAG_BUSCAR_ORDER_DETAIL", tmpList.get(position).getOrderId())
                                .goClass("com.pellatia.lanbedor.order.ui.activity.OrderBusCarOrderActivity")
                                .startClass();

                    } else {
                        ActivityUtil.create(FeatureTravelOrderActivity.this).put("FLAG_BUSCAR_ORDER_DETAIL", tmpList.get(position).getOrderId())
                                .put("FLAG_BUSCAR_ORDER_TIME", tmpList.get(position).getCreateTime())
                                .put("FLAG_BUSCAR_ORDER_STATE", tmpList.get(position).getStatus())
                                .goClass("com.pellatia.lanbedor.order.ui.activity.OrderBusCarMsgActivity")
                                .startClass();

                    }
                } else if (tmpList.get(position).getItemType() == 2 && !TextUtils.isEmpty(tmpList.get(position).getOrderId())) {
                    // Any other type-2 item with an order id opens the detail activity with the
                    // whole item; items that match no branch do nothing.
                    ActivityUtil.create(FeatureTravelOrderActivity.this).go(FeatureTravelOrderDetailActivity.class)
                            .put("travelorder", tmpList.get(position))
                            .start();
                }
            }
        });


    }

    @Override
    protected TravelOrderPresenter createPresenter() {
        return new TravelOrderPresenter();
    }

    @Override
    protected TopLayout topLayout() {
        return top;
    }

    @Override
    public void getRunningOrder(TravelOrder runningOrder) {
        // The dialog from the item tap is dismissed before any navigation, including when no order
        // comes back.
        dismissProgressDialog();
        if (runningOrder != null && !TextUtils.isEmpty(runningOrder.getOrderId())) {
            // Type 40 goes to the bus order screen by id; other types go to the travel screen with
            // the whole order.
            if (runningOrder.getOrderType() != 40) {
                ActivityUtil.create(this)
                        .goClass("com.pellatia.lanbedor.order.ui.activity.OrderTravelActivity")
                        .put("runing_order", runningOrder)
                        .startClass();
            } else {
                ActivityUtil.create(this)
                        .goClass("com.pellatia.lanbedor.order.ui.activity.OrderBusCarOrderActivity")
                        .put("FLAG_BUSCAR_ORDER_DETAIL", runningOrder.getOrderId())
                        .startClass();
            }
        }
    }

    @Override
    public void getRunningOrderFail() {
        dismissProgressDialog();
    }

    @Override
    public void showOrderDetail(TravelOrder runningOrder) {
        // A negative status shows a toast and reloads the list; otherwise the travel screen opens
        // with the returned order.
        if (runningOrder.getOrderStatus() < 0) {
            ToastUtils.showToast("订单已被取消");
            getOrderList();
        } else {
            ActivityUtil.create(this)
                    .goClass("com.pellatia.lanbedor.order.ui.activity.OrderTravelActivity")
                    .put("runing_order", runningOrder)
                    .startClass();
        }
    }

    @Override
    public void showOrderDetailFail() {
    }

    @OnCheckedChanged({R2.id.payinfo_reduction_money_yuan, R2.id.payinfo_other_money})
    public void onRadioCheck(CompoundButton button, boolean isChanged) {
        if (button.getId() == R.id.rb_unfinished) {
            if (isChanged) {
                showType = TYPE_RUNNING_ORDER;
                adapter.setNewData(new ArrayList<TravelOrderResp>());
                getOrderList();
            }
        } else if (button.getId() == R.id.rb_finished) {
            if (isChanged) {
                showType = TYPE_FINISHED_ORDER;
                adapter.setNewData(new ArrayList<TravelOrderResp>());
                getOrderList();
            }
        }
    }
}
