/*
 * Shows one category of balance records (all, income or spending) as a list grouped by day, loaded
 * a page at a time through BalanceImprovePresenterlmpl. A refresh clears the list and requests
 * from an empty date. Loading more uses the last item's creation time as the date for the next
 * request. The presenter calls back into onListSuccess, onMoreListSuccess or the fail methods. The
 * success paths rebuild the grouped list with a date header before each day, and a first-page
 * success also passes the totals to the registered BalanceResultCallBackListener.
 */
package com.pellatia.lanbedor.feature.ui.improve.balance.fragment;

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
import com.pellatia.library.utils.TimeUtils;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.adapter.BalanceAdapter;
import com.pellatia.lanbedor.feature.bean.reqbean.BalanceReq;
import com.pellatia.lanbedor.feature.bean.respbean.BalanceResp;
import com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity;
import com.pellatia.lanbedor.feature.ui.improve.balance.interf.BalanceResultCallBackListener;
import com.pellatia.lanbedor.feature.ui.improve.balance.presenter.BalanceImprovePresenterlmpl;
import com.pellatia.lanbedor.feature.view.BalanceView;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 余额明细界面
 */


public class BalanceImproveFragment extends BaseSmartRecycleViewFragment<BalanceImprovePresenterlmpl> implements BalanceView {


    /**
     * Raw records across all loaded pages, without headers; the adapter gets a regrouped copy on
     * each load.
     */
    private List<BalanceResp> mDatas = new ArrayList<>();
    /**
     * Paging date sent with each request; empty means the first page.
     */
    private String lastTime = "";
    private BalanceAdapter balanceAdapter = null;


    /**
     * 全部
     */
    public static final int CATALOG_ALL = 0;

    /**
     * 收入
     */
    public static final int CATALOG_IN = 1;

    /**
     * 支出
     */
    public static final int CATALOG_OUT = 2;

    /**
     * 请求类别在 Bundle 中的键
     */
    public static final String BUNDLE_KEY_REQUEST_CATALOG = "BUNDLE_KEY_REQUEST_CATALOG";

    /**
     * 当前请求的类别
     */
    public int mReqCatalog;



    /**
     * 创建实例
     *
     * @param type 请求类型
     */
    public static Fragment newInstance(int type,BalanceResultCallBackListener balanceResultCallBackListener) {
        // The category goes into the arguments, but the listener is only set on this instance.
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_REQUEST_CATALOG, type);
        BalanceImproveFragment balanceFragment = new BalanceImproveFragment();
        balanceFragment.setBalanceResultCallBackListener(balanceResultCallBackListener);
        balanceFragment.setArguments(bundle);
        return balanceFragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Falls back to CATALOG_ALL when the key is missing.
        mReqCatalog = bundle.getInt(BUNDLE_KEY_REQUEST_CATALOG, CATALOG_ALL);
    }

    @Override
    protected void onRestartInstance(Bundle bundle) {
        super.onRestartInstance(bundle);
        mReqCatalog = bundle.getInt(BUNDLE_KEY_REQUEST_CATALOG, CATALOG_ALL);
    }

    private BalanceResultCallBackListener mBalanceResultCallBackListener;

    public BalanceResultCallBackListener getBalanceResultCallBackListener() {
        return mBalanceResultCallBackListener;
    }

    public void setBalanceResultCallBackListener(BalanceResultCallBackListener balanceResultCallBackListener) {
        mBalanceResultCallBackListener = balanceResultCallBackListener;
    }

    @Override
    protected RecyclerView.Adapter getRecyclerAdapter() {
        balanceAdapter = new BalanceAdapter(mDatas);
        return balanceAdapter;
    }

    @Override
    protected void initData() {
        super.initData();
        if (balanceAdapter != null){
            // Only item view type 2 reacts to the tap; the date headers built in setListData carry
            // type 1.
            balanceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (adapter.getItemViewType(position) == 2) {
                        if (view.getId() == R.id.ll_item) {//通过控件的Id来区分
                            BalanceResp balanceResp = (BalanceResp) adapter.getItem(position);
                            if (balanceResp != null) {
                                H5ParamsReq h5ParamsReq = H5ParamsReq.create();
                                h5ParamsReq.append("paySerialNum",balanceResp.getPaySerialNum());
                                // The serial number is passed as a query parameter on the
                                // incomeDetail H5 page, which opens in FeatureWebActivity.
                                String uri = AccessLayerHostNew.getInstance().getH5Path()+ "/incomeDetail?" + h5ParamsReq.build();
                                LogUtil.i("收支详情 h5 url = "+uri);
                                ActivityUtil.create(mContext).go(FeatureWebActivity.class).put("url", uri).put("title","收支详情").start();
                            }
                        }
                    }
                }
            });
        }
        // Loading starts once the click listener is attached.
        refreshAutoData();
    }


    @Override
    public void loadRefreshData() {
        lastTime = "";
        // Clearing and notifying before the request means old rows do not stay visible while the
        // first page loads.
        mDatas.clear();
        if (balanceAdapter != null) {
            balanceAdapter.notifyDataSetChanged();
        }
        getBalanceList(mReqCatalog, lastTime, false);
    }

    @Override
    public void loadMoreData() {
        if (balanceAdapter != null && !balanceAdapter.getData().isEmpty()) {
            // The last adapter item is always a record rather than a header, because every header
            // is followed by at least one record.
            BalanceResp balanceResp = balanceAdapter.getData().get(balanceAdapter.getData().size() - 1);
            lastTime = balanceResp.getCreateTime();
        }
        getBalanceList(mReqCatalog, lastTime, true);
    }

    private void getBalanceList(final int type, final String date, final boolean isLoadMore) {
        BalanceReq balanceReq = new BalanceReq();
        balanceReq.setType(type);
        balanceReq.setDate(date);
        mPresenter.getBalance(mContext, balanceReq, isLoadMore);
    }

    @Override
    protected BalanceImprovePresenterlmpl createPresener() {
        return new BalanceImprovePresenterlmpl();
    }

    @Override
    public void onListSuccess(List<BalanceResp> data, long balanceAll, int hasDeposit,String depositStr) {
        loadRefreshFinish();
        setListData(data);
        if (getBalanceResultCallBackListener() != null) {
            getBalanceResultCallBackListener().balanceTotalCountResult(balanceAll, hasDeposit, depositStr);
        }
    }

    private void setListData(List<BalanceResp> listData) {
        dismissTip();
        boolean isEmpty = listData == null || listData.size() == 0;
        // isRefreshing comes from the base class; on a refresh the records are dropped so the new
        // page replaces them rather than being appended.
        if (isRefreshing) {
            mDatas.clear();
        }
        if (!isEmpty) {
            mDatas.addAll(listData);
            BalanceResp tempHeader = new BalanceResp();
            List<BalanceResp> tempList = new ArrayList<>();
            // 按日期分组，每组前插入一条日期头
            for (BalanceResp balanceResp : mDatas) {
                String dateString = TimeUtils.getTimeYMDCN(TimeUtils.dateToMs(balanceResp.getCreateTime()));
                if (!TextUtils.equals(tempHeader.getDate(), dateString)) {
                    tempHeader = new BalanceResp();
                    tempHeader.setDate(dateString);
                    tempHeader.setType(1);
                    tempList.add(tempHeader);
                }
                // The header shows the day's total of the rows under it.
                tempHeader.setPayMoney(tempHeader.getPayMoney() + balanceResp.getPayMoney());
                tempList.add(balanceResp);
            }
            balanceAdapter.setNewData(tempList);
        } else if (mDatas.size() > 0) {
            finishLoadMoreWithNoMoreData();
        } else {
            // The empty message depends on the category, and any value other than CATALOG_ALL or
            // CATALOG_IN counts as spending.
            if (mReqCatalog == CATALOG_ALL) {
                setEmptyLayout("暂无余额明细记录", R.mipmap.pic_income);
            } else if (mReqCatalog == CATALOG_IN) {
                setEmptyLayout("暂无收入记录", R.mipmap.pic_income);
            } else {
                setEmptyLayout("暂无支出记录", R.mipmap.pic_income);
            }
        }
    }

    @Override
    public void onMoreListSuccess(List<BalanceResp> data) {
        // Later pages go through the same regrouping but do not report totals to the listener.
        loadRefreshFinish();
        setListData(data);
    }

    @Override
    public void onListFail() {
        loadRefreshFinish();
        // A failed first page shows the network tip; a failed later page only stops the loading
        // indicator.
        showNetworkTip();
    }

    @Override
    public void onMoreListFail() {
        loadRefreshFinish();
    }
}
