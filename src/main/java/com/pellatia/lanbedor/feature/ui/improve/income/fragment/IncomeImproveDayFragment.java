/*
 * Shows one day's income entries for a catalog in a refreshable list, loads them through
 * IncomeDayPresenter and reports the day total over EventBus. newInstance packs the catalog and
 * selected time into arguments, which initBundle reads back. A refresh clears mDatas and requests
 * with an empty createTime cursor, while load-more sends the createTime of the last shown entry.
 * Presenter callbacks feed setListData, which uses the base class's isRefreshing flag to choose
 * between replacing and appending. Select-time events from FeatureImproveIncomeDayActivity change
 * the day and trigger a refresh.
 */
package com.pellatia.lanbedor.feature.ui.improve.income.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pellatia.library.base.BaseSmartRecycleViewFragment;
import com.pellatia.library.bean.http.req.H5ParamsReq;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.TimeUtils;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.bean.eventbus.MessageEvent;
import com.pellatia.lanbedor.feature.bean.reqbean.IncomeDayReq;
import com.pellatia.lanbedor.feature.bean.respbean.IncomeDayResp;
import com.pellatia.lanbedor.feature.presenter.IncomeDayPresenter;
import com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity;
import com.pellatia.lanbedor.feature.ui.improve.income.activity.FeatureImproveIncomeDayActivity;
import com.pellatia.lanbedor.feature.ui.improve.income.adapter.IncomeImproveDayAdapter;
import com.pellatia.lanbedor.feature.view.IncomeDayView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IncomeImproveDayFragment extends BaseSmartRecycleViewFragment<IncomeDayPresenter> implements IncomeDayView {

    public static final String BUNDLE_KEY_REQUEST_CATALOG = "BUNDLE_KEY_REQUEST_CATALOG";

    /**
     * These catalog values are sent as the request type. CATALOG_CARFEE is also the default when
     * the argument is missing, and it selects which empty-state text is shown.
     */
    public static final int CATALOG_CARFEE = 1;
    public static final int CATALOG_OTHER = 2;

    /**
     * This code is posted with the day total as a String so that listeners can tell this
     * fragment's events apart.
     */
    public static final int UPDATE_INCOME_EVENTBUS_CODE_DAY = 1029;

    /**
     * The adapter is built over this same list, so clearing or appending here changes what it
     * shows once it is notified.
     */
    List<IncomeDayResp> mDatas = new ArrayList<>();
    private IncomeImproveDayAdapter incomeImproveDayAdapter;

    public int mReqCatalog;
    /**
     * Holds the selected day in milliseconds and is formatted into a timestamp string for every
     * request. It stays 0 until arguments or an event set it.
     */
    private long selectTime = 0;
    /**
     * Paging cursor: empty for a refresh, otherwise the createTime of the last loaded entry.
     */
    private String lastTime = "";

    public static Fragment newInstance(int catalog, long selectTime) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_REQUEST_CATALOG , catalog);
        bundle.putLong("select_time", selectTime);
        IncomeImproveDayFragment fragment = new IncomeImproveDayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            selectTime = bundle.getLong("select_time");
            mReqCatalog = bundle.getInt(BUNDLE_KEY_REQUEST_CATALOG, CATALOG_CARFEE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Only an empty list triggers the automatic refresh. If mDatas already holds entries, they
        // are kept and no request is made.
        if(mDatas.size() == 0) {
            refreshAutoData();
        }
        if (incomeImproveDayAdapter != null) {
            incomeImproveDayAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.rl_item) {

                            // position indexes mDatas directly, which matches the adapter because
                            // both share one list.
                            IncomeDayResp dayResp = mDatas.get(position);
                            if (dayResp != null){
                                H5ParamsReq h5ParamsReq = H5ParamsReq.create();
                                h5ParamsReq.append("paySerialNum",dayResp.getPaySerialNum());
                                // The detail page URL is the H5 path plus /incomeDetail and a
                                // query built from the entry's paySerialNum.
                                String h5IncomeDetailPath = AccessLayerHostNew.getInstance().getH5Path()+"/incomeDetail?" +h5ParamsReq.build();
                                LogUtil.i("收支详情 h5 url = "+ h5IncomeDetailPath);
                                ActivityUtil.create(mContext).go(FeatureWebActivity.class)
                                        .put("url", h5IncomeDetailPath).put("title", "收支详情").start();
                            }

                    }


                }
            });
        }
    }

    @Override
    protected boolean isLoadMoreRefresh() {
        return false;
    }

    @Override
    public void loadRefreshData() {
        // With no network, only the tip is shown and the current rows are left untouched.
        if (NetWorkUtils.networkDisable(mContext)) {
            showNetworkTip();
            return;
        } else {
            loadIncomeData(mReqCatalog);
        }
    }

    private void loadIncomeData(int catalog) {
        // A refresh resets the cursor and empties the list before the request, and notifying the
        // adapter removes stale rows at once.
        lastTime = "";
        mDatas.clear();
        if (incomeImproveDayAdapter != null) {
            incomeImproveDayAdapter.notifyDataSetChanged();
        }
        IncomeDayReq req = new IncomeDayReq();
        req.setDate(TimeUtils.getTimeYMDHMS(selectTime));
        req.setType(catalog);
        req.setCreateTime(lastTime);
        if (mPresenter != null) {
            // false here, against true in loadMoreData, tells the presenter whether this is a
            // refresh or a page load.
            mPresenter.getDayDetailList(mContext,req,false);
        }

    }

    @Override
    public void loadMoreData() {

        if (NetWorkUtils.networkDisable(mContext)) {
            showNetworkTip();
            return;
        } else {
            IncomeDayReq req = new IncomeDayReq();

            // If the list is empty, lastTime keeps its previous value, which is empty after a
            // refresh.
            if (incomeImproveDayAdapter != null && !incomeImproveDayAdapter.getData().isEmpty()){
                IncomeDayResp resp = incomeImproveDayAdapter.getData().get(incomeImproveDayAdapter.getData().size()-1);
                lastTime = resp.getCreateTime();
            }
            req.setDate(TimeUtils.getTimeYMDHMS(selectTime));
            req.setType(mReqCatalog);
            req.setCreateTime(lastTime);
            if (mPresenter != null){
                mPresenter.getDayDetailList(mContext,req,true);
            }
        }
    }

    @Override
    protected IncomeDayPresenter createPresener() {
        return new IncomeDayPresenter();
    }



    @Override
    public void onDayListSuccess(List<IncomeDayResp> list, long amount) {
        loadRefreshFinish();
        setListData(list);
        // Only a refresh posts the total, converted to text; for example, an amount of 1500 is
        // posted as "1500".
        postDataByEvent(amount + "");
    }

    @Override
    public void onMoreListSuccess(List<IncomeDayResp> list) {
        loadRefreshFinish();
        // A page load appends rows and posts no total.
        setListData(list);
    }

    @Override
    public void onDayListFail() {
        // Any failure ends the refresh indicator and shows the network tip, whatever its cause.
        loadRefreshFinish();
        showNetworkTip();
    }


    @Override
    protected RecyclerView.Adapter getRecyclerAdapter() {
        incomeImproveDayAdapter = new IncomeImproveDayAdapter(R.layout.adapter_feature_improve_wallet_detail_fee,mDatas);
        return incomeImproveDayAdapter;
    }

    private void setListData(List<IncomeDayResp> listData){
        dismissTip();
        // A null list and a list of size zero both count as empty.
        boolean isEmpty = listData == null || listData.size() == 0;
        // While refreshing, earlier rows are dropped so the results replace the list instead of
        // being appended to it.
        if (isRefreshing){
            mDatas.clear();
        }
        if (!isEmpty){
            mDatas.addAll(listData);
            incomeImproveDayAdapter.setNewData(mDatas);
        }else {
            // An empty page after existing rows marks the end of paging. An empty result with no
            // rows shows the catalog's empty layout instead.
            if(mDatas.size() > 0) {
                finishLoadMoreWithNoMoreData();
            } else {
                if(mReqCatalog == CATALOG_CARFEE) {
                    setEmptyLayout("暂无收入记录", R.mipmap.pic_income);
                } else {
                    setEmptyLayout("暂无奖励记录", R.mipmap.pic_income);
                }
                incomeImproveDayAdapter.setNewData(mDatas);
            }
        }
    }

    /**
     * Changes the day used by later requests, clears any tip and starts the base class's automatic
     * refresh.
     */
    public void refreshDataBySelectDate(long selectDateTime) {
        selectTime = selectDateTime;
        dismissTip();
        refreshAutoData();
    }

    public void postDataByEvent(String account) {
        EventBusMsg eventBusMsg = new MessageEvent(UPDATE_INCOME_EVENTBUS_CODE_DAY);
        eventBusMsg.object = account;
        EventBus.getDefault().post(eventBusMsg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIncomeDayUpdate(MessageEvent event) {
        if(event.code == FeatureImproveIncomeDayActivity.UPDATE_INCOME_EVENTBUS_CODE_SELECT_TIME) {
            // The payload is a millisecond string. An empty, unparseable or non-positive value
            // such as "0" keeps the current selectTime, but the refresh below still runs.
            String myTime = (String) event.getObject();
            if(!TextUtils.isEmpty(myTime)) {
                try {
                    long tempSelectTime = Long.parseLong(myTime);
                    if(tempSelectTime > 0) {
                        selectTime = tempSelectTime;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            refreshDataBySelectDate(selectTime);
        }

    }

    @Override
    public boolean isUserEventBus() {
        return true;
    }
}
