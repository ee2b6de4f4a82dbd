/*
 * Lists daily income totals for the range starting at the selected time, loads them through
 * IncomeMonthImprovePresenter and posts the month value from each result over EventBus. The
 * request runs from selectTime to the month's last time as computed by TimeUtils. Tapping a row
 * opens FeatureImproveIncomeDayActivity with that day in milliseconds. Callers switch months
 * through refreshDataBySelectDate, which forces the refreshing state before reloading;
 * loadMoreData does nothing, so there is no paging.
 */
package com.pellatia.lanbedor.feature.ui.improve.income.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pellatia.library.base.BaseSmartRecycleViewFragment;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.TimeUtils;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.bean.eventbus.MessageEvent;
import com.pellatia.lanbedor.feature.bean.reqbean.WalletDetailReq;
import com.pellatia.lanbedor.feature.bean.respbean.IncomeImproveMonthJson;
import com.pellatia.lanbedor.feature.ui.improve.income.activity.FeatureImproveIncomeDayActivity;
import com.pellatia.lanbedor.feature.ui.improve.income.adapter.IncomeImproveMonthAdapter;
import com.pellatia.lanbedor.feature.ui.improve.income.interf.IncomeImproveListener;
import com.pellatia.lanbedor.feature.ui.improve.income.presenter.IncomeMonthImprovePresenter;
import com.pellatia.lanbedor.feature.ui.improve.income.view.IncomeImproveMonthView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IncomeImproveMonthFragment extends BaseSmartRecycleViewFragment<IncomeMonthImprovePresenter> implements IncomeImproveMonthView, IncomeImproveListener {

    /**
     * This code is posted with the month value carried by each result.
     */
    public static final int UPDATE_INCOME_EVENTBUS_CODE_MONTH = 1030;
    /**
     * Milliseconds used as the start of the requested range. It is read from the select_time
     * argument and is 0 if that argument is absent.
     */
    private long selectTime = 0;
    /**
     * The adapter is built over this list, so changes here show up after the adapter is notified.
     */
    private List<IncomeImproveMonthJson.IncomeImproveMonth> mDatas = new ArrayList<>();
    private IncomeImproveMonthAdapter incomeImproveMonthAdapter;

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            selectTime = bundle.getLong("select_time");
        }
    }

    public static IncomeImproveMonthFragment newInstance(long select_time) {
        IncomeImproveMonthFragment incomeImproveMonthFragment = new IncomeImproveMonthFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("select_time",select_time);
        incomeImproveMonthFragment.setArguments(bundle);
        return incomeImproveMonthFragment;

    }

    @Override
    protected RecyclerView.Adapter getRecyclerAdapter() {
        incomeImproveMonthAdapter = new IncomeImproveMonthAdapter(mDatas);
        return incomeImproveMonthAdapter;
    }



    @Override
    protected boolean isLoadMoreRefresh() {
        return false;
    }

    @Override
    protected void initData() {
        super.initData();
        // Only an empty list triggers the automatic load, so rows that are already present are
        // kept.
        if (mDatas.size() == 0){
            refreshAutoData();
        }

        incomeImproveMonthAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item or an empty date sends 0 as income_date.
                long date_time = 0;
                IncomeImproveMonthJson.IncomeImproveMonth improveMonth = mDatas.get(position);
                if(improveMonth != null && !TextUtils.isEmpty(improveMonth.getDate())){
                    date_time = TimeUtils.dateToMs(improveMonth.getDate());
                }
                ActivityUtil.create(mContext)
                        .put("income_date",date_time)
                        .go(FeatureImproveIncomeDayActivity.class)
                        .start();

            }
        });

    }

    @Override
    public void loadRefreshData() {
        if (NetWorkUtils.networkDisable(mContext)) {
            showNetworkTip();

            return;
        } else {
            // Old rows are cleared and the adapter is notified before the request, so the previous
            // month does not stay on screen while loading.
            mDatas.clear();
            if (incomeImproveMonthAdapter != null) {
                incomeImproveMonthAdapter.notifyDataSetChanged();
            }
            loadIncomeData();
        }
    }

    private void loadIncomeData() {
        WalletDetailReq req = new WalletDetailReq();
        req.setBeginTime(TimeUtils.getTimeYMDHMS(selectTime));
        // The range begins at selectTime itself, not at a computed first day. Only the end is
        // derived, through getLastTimeOnMonth.
        req.setEndTime(TimeUtils.getTimeYMDHMS(TimeUtils.getLastTimeOnMonth(selectTime,true)));
        req.setType(2);
        if (mPresenter != null){
            // Passing this as the listener lets the presenter call back into this fragment.
            mPresenter.getNewMonthSun(req,this);
        }

    }

    @Override
    public void loadMoreData() {

    }

    @Override
    protected IncomeMonthImprovePresenter createPresener() {
        return new IncomeMonthImprovePresenter();
    }

    @Override
    public void onMonthListSuccess(List<IncomeImproveMonthJson.IncomeImproveMonth> list, String month) {
        loadRefreshFinish();
        setListData(list,month);
    }

    @Override
    public void onListFail() {
        // When offline, a failure shows the network tip; otherwise it shows the same empty layout
        // as an empty result.
        dismissTip();
        loadRefreshFinish();
        if(NetWorkUtils.networkDisable(mContext)){
            showNetworkTip();
        } else {
            setEmptyLayout("暂无" + mContext.getString(R.string.feature_income_month_title),R.mipmap.pic_income);
        }
    }

    @Override
    public void refreshDataBySelectDate(long selectDateTime) {
        setSelectTime(selectDateTime);
        // Setting isRefreshing by hand makes setListData replace the old rows instead of appending
        // the new month to them.
        isRefreshing = true;
        loadRefreshData();
    }

    public long getSelectTime() {
        return selectTime;
    }

    public void setSelectTime(long selectTime) {
        this.selectTime = selectTime;
    }

    private void setListData(List<IncomeImproveMonthJson.IncomeImproveMonth> listData,String month) {
        dismissTip();
        // A null list and a list of size zero both count as empty.
        boolean isEmtpy = listData == null || listData.size() == 0;
        if (isRefreshing){
            mDatas.clear();
        }
        if (!isEmtpy){
            mDatas.addAll(listData);
            incomeImproveMonthAdapter.setNewData(mDatas);
        }else {
            // An empty result with rows already present ends load-more; with no rows, the empty
            // layout is shown.
            if(mDatas.size() > 0) {
                finishLoadMoreWithNoMoreData();
            } else {
                setEmptyLayout("暂无" + mContext.getString(R.string.feature_income_month_title),R.mipmap.pic_income);
                incomeImproveMonthAdapter.setNewData(mDatas);
            }
        }
        // The month value is posted for every result, including empty ones, so listeners follow
        // the selected month even when it has no data.
        postDataByEvent(month);
    }

    public void postDataByEvent(String account) {
        EventBusMsg eventBusMsg = new MessageEvent(UPDATE_INCOME_EVENTBUS_CODE_MONTH);
        eventBusMsg.object = account;
        EventBus.getDefault().post(eventBusMsg);
    }
}
