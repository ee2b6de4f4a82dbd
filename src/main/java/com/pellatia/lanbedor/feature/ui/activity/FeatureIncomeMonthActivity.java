/*
 * Shows one month's income list and the month total, stepping one month at a time between about
 * six months ago and the current month. Rows whose item type is 2 open the day screen for that
 * row's time. The list is fetched week by week. The first request uses the month's last week
 * index, which is the week count minus 1, and weekNum then counts down as each later week is
 * requested through getDetailList(true). Replies carry a month, and list pages for a month that is
 * no longer shown are not added, so late replies cannot mix into the current month. The total is
 * fetched separately by getMonthSun and shown through onMonthSumSuccess or onMonthSumFail.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.HandlerUtils;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.StandardDataUtils;
import com.pellatia.library.utils.TimeUtils;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.R2;
import com.pellatia.lanbedor.feature.adapter.IncomeMonthAdapter;
import com.pellatia.lanbedor.feature.bean.reqbean.WalletDetailReq;
import com.pellatia.lanbedor.feature.bean.respbean.IncomeMonth;
import com.pellatia.lanbedor.feature.presenter.IncomeMonthPresenter;
import com.pellatia.lanbedor.feature.view.IncomeMonthView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收入
 */
public class FeatureIncomeMonthActivity extends BaseMvpActivity<IncomeMonthPresenter> implements IncomeMonthView {

    @BindView(R2.id.income_month_top)
    TopLayout top;
    @BindView(R2.id.network_layout)
    NetworkLayout networkLayout;
    @BindView(R2.id.layout_no_data)
    NetworkLayout noDataLayout;
    @BindView(R2.id.wallet_detail_recycler)
    RecyclerView recyclerView;
    @BindView(R2.id.iv_previous_month)
    ImageView ivPreviousMonth;
    @BindView(R2.id.iv_next_month)
    ImageView ivNextMonth;
    @BindView(R2.id.tv_date)
    TextView tvDate;
    @BindView(R2.id.tv_month_money)
    TextView tvMonthMoney;

    /**
     * Posted with a 500 ms delay by the load-more listener; every new request removes it first, so
     * at most one stays pending.
     */
    public static final int MSG_NEXT_DATA = 1;
    public static final int MSG_NEXT_MONTH = 2;

    @Override
    protected TopLayout topLayout() {
        return null;
    }

    @Override
    protected IncomeMonthPresenter createPresenter() {
        return new IncomeMonthPresenter();
    }

    private long currentTime;
    private long time;
    private long earliestTime;
    /**
     * Index of the week the next load-more will request; it counts down toward 0.
     */
    private int weekNum = 0;
    private int monthLastWeekNum = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_income_month);
        ButterKnife.bind(this);
        setTitleBar(R.color.color_262d48, -1, false);
        initView();
    }

    private IncomeMonthAdapter adapter;

    private void initView() {
        networkLayout.init(mActivity);
        noDataLayout.init(mActivity);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new IncomeMonthAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<IncomeMonth> tmpList = adapter.getData();
                // Type-2 rows pass their time as "income_date", which the day screen reads as the
                // day to show.
                if (tmpList.get(position).getItemType() == 2) {
                    ActivityUtil.create(mActivity).go(FeatureIncomeDayActivity.class)
                            .put("income_date", tmpList.get(position).getTime())
                            .start();
                }
            }
        });
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Going through a handler message lets a month change or a new request cancel a
                // pending load-more with removeMessages.
                HandlerUtils.sendMessageDelay(baseHandler, MSG_NEXT_DATA, 500);
            }
        }, recyclerView);
        //半年
        currentTime = TimeUtils.formMonthMs(System.currentTimeMillis());
        // 15,552,000,000 ms, or 180 days, before currentTime; with month steps this allows about
        // six steps back.
        earliestTime = currentTime - 6 * 30 * 24 * 60 * 60 * 1000L;
        time = currentTime;
        tvDate.setText(TimeUtils.getTimeMCN(time));

        // time has just been set to currentTime, so this always holds and next starts disabled.
        if (time >= currentTime) {
            ivNextMonth.setEnabled(false);
        }
        getDetailList(false);
        getMonthSun();
        // The first request above already used the week count directly; this sets weekNum so
        // onListSuccess can decrement it from the last week.
        weekNum = TimeUtils.getWeekCountOfMonth(time) - 1;
        networkLayout.setOnReconnect(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (NetWorkUtils.networkDisable(mActivity)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Resets weekNum before reloading, so paging restarts from the month's last week.
                lastWeekNum();
                getDetailList(false);
                getMonthSun();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void lastWeekNum() {
        weekNum = TimeUtils.getWeekCountOfMonth(time) - 1;
    }

    /**
     * 获取本月总额
     */
    private void getMonthSun() {
        WalletDetailReq req = new WalletDetailReq();
        req.setBeginTime(TimeUtils.getTimeYMDHMS(time));
        // The range runs from time to one month later, as computed by toMonthMs(time, 1).
        req.setEndTime(TimeUtils.getTimeYMDHMS(TimeUtils.toMonthMs(time, 1)));
        req.setType(2);
        mPresenter.getMonthSun(req);
    }

    /**
     * 获取本月收入明细，按周分批加载
     */
    private void getDetailList(boolean isLoadMore) {
        // Cancels any delayed load-more so it cannot fire after this request has changed the month
        // or weekNum.
        baseHandler.removeMessages(MSG_NEXT_DATA);
        WalletDetailReq req = new WalletDetailReq();
        req.setBeginTime(TimeUtils.getTimeYMDHMS(time));
        req.setEndTime(TimeUtils.getTimeYMDHMS(TimeUtils.toMonthMs(time, 1)));
        req.setType(2);
        req.setMonth(TimeUtils.getMonthRaw(time));
        // A first page always asks for the last week. Example: a month with 5 weeks requests week
        // 4 first, and load-more then uses weekNum.
        req.setWeekNum(isLoadMore ? weekNum : TimeUtils.getWeekCountOfMonth(time) - 1);
        req.setYear(TimeUtils.getYear(time));
        mPresenter.getMonthDetailList(req, isLoadMore);
    }

    @OnClick({R2.id.iv_previous_month, R2.id.iv_next_month})
    void onClick(View view) {
        if (view.getId() == R.id.iv_previous_month) {
            // Offline taps are ignored entirely, with no change to the buttons or the month.
            if (NetWorkUtils.networkDisable(mActivity)) {
                return;
            }
            ivNextMonth.setEnabled(true);
            if (time > earliestTime) {
                // Steps back exactly one month; previous is disabled once time is at or below
                // earliestTime.
                time = TimeUtils.toMonthMs(time, -1);
                nextMonth();
            }
            if (time <= earliestTime) {
                ivPreviousMonth.setEnabled(false);
            }
        } else if (view.getId() == R.id.iv_next_month) {
            if (NetWorkUtils.networkDisable(mActivity)) {
                return;
            }
            ivPreviousMonth.setEnabled(true);
            if (time < currentTime) {
                time = TimeUtils.toMonthMs(time, 1);
                nextMonth();
            }
            if (time >= currentTime) {
                ivNextMonth.setEnabled(false);
            }
        }
    }

    private void nextMonth() {
        // Order matters: the pending load-more is cancelled and weekNum reset before the new
        // month's first page is requested.
        baseHandler.removeMessages(MSG_NEXT_DATA);
        weekNum = TimeUtils.getWeekCountOfMonth(time) - 1;
        tvMonthMoney.setText("0.00");
        tvDate.setText(TimeUtils.getTimeMCN(time));
        getDetailList(false);
        getMonthSun();
    }

    private boolean isIniting = true;

    @Override
    public void handlerMessage(Message msg) {
        super.handlerMessage(msg);
        switch (msg.what) {
            case MSG_NEXT_DATA:
                getDetailList(true);
                break;
        }
    }

    @Override
    public void onListSuccess(List<IncomeMonth> list, int montIncome) {
        // As in onMonthListSuccess, a first page of a month no longer shown is dropped.
        if (montIncome != TimeUtils.getMonthRaw(time)) {
            return;
        }
        // Clears the network and empty tips before showing the new month's first page.
        networkLayout.dismissTip();
        noDataLayout.dismissTip();
        adapter.setNewData(list);
        adapter.loadMoreComplete();
        // The first page used week count minus 1, which equals weekNum, so the decrement points at
        // the previous week. Example: 5 weeks means week 4 is loaded and weekNum becomes 3.
        weekNum--;
        // A short first page immediately fetches the previous week to fill the list instead of
        // waiting for a scroll.
        if (list.size() < 20) {
            getDetailList(true);
        }
    }

    @Override
    public void onMonthListSuccess(List<IncomeMonth> list, int month) {
        // Removes any delayed load-more, since this reply decides below whether to fetch again.
        baseHandler.removeMessages(MSG_NEXT_DATA);
        // Pages for a month that is no longer shown are not added, but the paging checks below
        // still run on the rows already shown.
        if (month == TimeUtils.getMonthRaw(time)) {
            adapter.addData(list);
        }
        // With fewer than 20 rows shown, earlier weeks are fetched one after another until the
        // list reaches 20 rows or week 0 has been loaded. Example: with weekNum 0, the reply for
        // week 0 ends paging and shows the empty tip if nothing arrived.
        if (adapter.getData().size() < 20) {
            if (weekNum < 1) {
                if (adapter.getData().isEmpty()) {
                    noDataLayout.showOtherTip("暂无收入", 0, View.GONE);
                }
                adapter.loadMoreEnd();
            } else {
                weekNum--;
                getDetailList(true);
            }
        } else if (weekNum < 1) {
            // Enough rows are shown and week 0 is already loaded, so paging ends.
            adapter.loadMoreEnd();
        } else {
            // Enough rows are shown, so the next week waits for a scroll; weekNum moves to it now.
            adapter.loadMoreComplete();
            weekNum--;
        }
    }

    @Override
    public void onListFail() {
        // Only the tip is shown; the reconnect handler then restarts from the first page and
        // reloads the total.
        networkLayout.showNetworkTip();
    }

    @Override
    public void onMonthSumSuccess(int month) {
        tvMonthMoney.setText("0.00");
        // The int parameter is the month total; it is formatted with
        // StandardDataUtils.standardPrice.
        tvMonthMoney.setText("" + StandardDataUtils.standardPrice(1, month));
    }

    @Override
    public void onMonthSumFail() {
        // On failure the total shows 0.00 rather than the previous month's value.
        tvMonthMoney.setText("0.00");
    }
}
