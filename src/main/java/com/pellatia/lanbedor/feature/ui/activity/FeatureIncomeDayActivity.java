/*
 * Shows one day's income entries for one of two categories, with the day's total, and lets the
 * user step one day at a time between about six months ago and today. The starting day comes from
 * the "income_date" extra. After that, every date change, category switch or reconnect sends a
 * first-page request through getDetailList. Scrolling to the end sends a follow-up request in
 * loadMoreList, using the last row's createTime as a cursor. The presenter replies through
 * onDayListSuccess, which replaces the rows and the total, onMoreListSuccess, which appends rows,
 * or onDayListFail. The fields time, type, currentTime and earliestTime are read by every request
 * and every navigation handler.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.StandardDataUtils;
import com.pellatia.library.utils.TimeUtils;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.R2;
import com.pellatia.lanbedor.feature.adapter.IncomeDayAdapter;
import com.pellatia.lanbedor.feature.bean.reqbean.IncomeDayReq;
import com.pellatia.lanbedor.feature.bean.respbean.IncomeDayResp;
import com.pellatia.lanbedor.feature.presenter.IncomeDayPresenter;
import com.pellatia.lanbedor.feature.view.IncomeDayView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收入详情
 */
public class FeatureIncomeDayActivity extends BaseMvpActivity<IncomeDayPresenter> implements IncomeDayView {

    @BindView(R2.id.wallet_detail_top)
    TopLayout top;
    @BindView(R2.id.network_layout)
    NetworkLayout networkLayout;
    @BindView(R2.id.layout_no_data)
    NetworkLayout noDataLayout;
    @BindView(R2.id.wallet_detail_recycler)
    RecyclerView recyclerView;
    @BindView(R2.id.iv_previous_day)
    ImageView ivPreviousDay;
    @BindView(R2.id.iv_next_day)
    ImageView ivNextDay;
    @BindView(R2.id.tv_date)
    TextView tvDate;
    @BindView(R2.id.rb_type_fee)
    RadioButton rbTypeFee;
    @BindView(R2.id.rb_type_award)
    RadioButton rbTypeAward;
    @BindView(R2.id.rg_fee_type)
    RadioGroup rgFeeType;

    /**
     * Message code that handlerMessage answers by reloading the first page for the current day and
     * type.
     */
    public static final int MSG_NEXT_DATA = 1;

    @Override
    protected TopLayout topLayout() {
        return null;
    }

    @Override
    protected IncomeDayPresenter createPresenter() {
        return new IncomeDayPresenter();
    }

    /**
     * 1，费用  2，奖励
     */
    private int type = 1;
    /**
     * Start of today in milliseconds, from TimeUtils.getTodayMs; this is the upper bound for
     * forward navigation.
     */
    private long currentTime;
    /**
     * Day currently shown, in milliseconds; it starts from the intent extra and moves only in
     * whole 24-hour steps.
     */
    private long time;
    /**
     * Lower bound for backward navigation: 180 days before currentTime.
     */
    private long earliestTime;
    private IncomeDayAdapter adapter;
    @BindView(R2.id.tv_day_money)
    TextView tvDayMoney;
    private int dayIncome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_income_day);
        ButterKnife.bind(this);
        setTitleBar(R.color.color_262d48, -1, false);
        initView();
        // Runs after initView because it needs time, which initView reads from the intent.
        getDetailList();
    }


    private void initView() {
        networkLayout.init(mActivity);
        noDataLayout.init(mActivity);
        networkLayout.setOnReconnect(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // When offline, the click is still tracked but no request is sent.
                if (NetWorkUtils.networkDisable(mActivity)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                getDetailList();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // If the extra is missing, time is 0, which is below earliestTime, so the first press of
        // the previous button only disables that button.
        time = getIntent().getLongExtra("income_date", 0);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new IncomeDayAdapter(R.layout.adapter_feature_wallet_detail_fee, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        //半年
        currentTime = TimeUtils.getTodayMs();
        // 6*30*24*60*60 = 15,552,000 fits in an int, and the final *1000L makes it a long of
        // 15,552,000,000 ms, which is 180 days.
        earliestTime = currentTime - 6 * 30 * 24 * 60 * 60 * 1000L;
        tvDate.setText(TimeUtils.getTimeMDCN(time));

        // Prevents moving past today when the screen opens on today or a later day.
        if (time >= currentTime) {
            ivNextDay.setEnabled(false);
        }
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Waits 500 ms before reading the rows; with no rows there is no cursor, so no
                // request is made.
                baseHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        List<IncomeDayResp> allList = adapter.getData();
                        if (allList.size() > 0) {
                            // The createTime of the last loaded row marks where the next page
                            // starts.
                            String lastDate = allList.get(allList.size() - 1).getCreateTime();
                            loadMoreList(lastDate);
                        }
                    }
                }, 500);
            }
        }, recyclerView);
    }

    /**
     * 获取当日收入明细
     */
    private void getDetailList() {
        IncomeDayReq req = new IncomeDayReq();
        req.setDate(TimeUtils.getTimeYMDHMS(time));
        req.setType(type);
        // An empty createTime asks for the first page; the false flag marks this as a first-page
        // request, while loadMoreList passes true.
        req.setCreateTime("");
        mPresenter.getDayDetailList(mActivity, req, false);
    }

    /**
     * 加载更多当日收入明细
     */
    private void loadMoreList(String lastDate) {
        IncomeDayReq req = new IncomeDayReq();
        req.setDate(TimeUtils.getTimeYMDHMS(time));
        req.setType(type);
        req.setCreateTime(lastDate);
        mPresenter.getDayDetailList(mActivity, req, true);
    }


    @OnClick({R2.id.iv_previous_day, R2.id.iv_next_day})
    void onClick(View view) {
        // Going back always leaves a later day available, so next is re-enabled first. Example:
        // from earliestTime + 1 day, one step lands exactly on earliestTime, and the check below
        // then disables previous.
        if (view.getId() == R.id.iv_previous_day) {
            ivNextDay.setEnabled(true);
            if (time > earliestTime) {
                time = time - 24 * 60 * 60 * 1000L;
                nextDate();
            }
            if (time <= earliestTime) {
                ivPreviousDay.setEnabled(false);
            }
        } else if (view.getId() == R.id.iv_next_day) {
            ivPreviousDay.setEnabled(true);
            // Mirror of the backward case: step while before today, then disable next once time
            // reaches currentTime.
            if (time < currentTime) {
                time = time + 24 * 60 * 60 * 1000L;
                nextDate();
            }
            if (time >= currentTime) {
                ivNextDay.setEnabled(false);
            }
        }
    }

    @OnCheckedChanged({R2.id.rb_type_fee, R2.id.rb_type_award})
    public void onRadioCheck(CompoundButton view, boolean isChanged) {
        if (view.getId() == R.id.rb_type_fee) {
            // The radio button being unchecked also fires, with false; only the newly checked one
            // sends a request, so each switch makes one call.
            if (isChanged) {
                type = 1;
                getDetailList();
            }
        } else if (view.getId() == R.id.rb_type_award) {
            if (isChanged) {
                type = 2;
                getDetailList();
            }
        }
    }

    private void nextDate() {
        // Clears the old day's total so it is not shown while the new day loads.
        tvDayMoney.setText("0.00");
        tvDate.setText(TimeUtils.getTimeMDCN(time));
        getDetailList();
    }

    @Override
    public void handlerMessage(Message msg) {
        super.handlerMessage(msg);
        switch (msg.what) {
            case MSG_NEXT_DATA:
                getDetailList();
                break;
        }
    }

    @Override
    public void onDayListSuccess(List<IncomeDayResp> list, long amount) {
        tvDayMoney.setText("0.00");
        networkLayout.dismissTip();
        noDataLayout.dismissTip();
        // Replaces the rows; a first page never appends to another day's or type's rows.
        adapter.setNewData(list);
        if (list.isEmpty()) {
            if (type == 1) {
                // The empty message differs by type: type 1 (fee) mentions orders, type 2 (award)
                // does not.
                noDataLayout.showOtherTip("还没有订单，暂无收入", 0, View.GONE);
            } else {
                noDataLayout.showOtherTip("暂无收入", 0, View.GONE);
            }
        } else {
            // Pages hold up to 20 rows. Fewer than 20 means the day is exhausted; exactly 20
            // allows another load-more.
            if (list.size() < 20) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
        tvDayMoney.setText(StandardDataUtils.standardPrice(1, amount));
    }

    @Override
    public void onMoreListSuccess(List<IncomeDayResp> list) {
        adapter.addData(list);
        // Any page shorter than 20 rows, including an empty one, ends paging.
        if (list.isEmpty() || list.size() < 20) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onDayListFail() {
        // Only the network tip is shown; the rows already on screen are left as they are.
        networkLayout.showNetworkTip();
    }
}
