/*
 * Shows the user's balance and a paged list of balance records, filtered by the all, income or pay
 * radio button. Every request goes through getBalanceList to the presenter. A first page comes
 * back in onListSuccess, which replaces the adapter data and sets the balance text. A later page
 * comes back in onMoreListSuccess, which appends records not already shown. The next page is keyed
 * by the create time of the last record in the adapter, and the type sent (0 all, 1 income, 2 pay)
 * follows whichever radio button is checked.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.bean.http.req.H5ParamsReq;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.utils.StandardDataUtils;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.R2;
import com.pellatia.lanbedor.feature.adapter.BalanceAdapter;
import com.pellatia.lanbedor.feature.bean.reqbean.BalanceReq;
import com.pellatia.lanbedor.feature.bean.respbean.BalanceResp;
import com.pellatia.lanbedor.feature.presenter.BalancePresenter;
import com.pellatia.lanbedor.feature.view.BalanceView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户余额
 */

public class FeatureBalanceActivity extends BaseMvpActivity<BalancePresenter> implements BalanceView {
    @BindView(R2.id.balance_top)
    TopLayout top;
    @BindView(R2.id.network_layout)
    NetworkLayout networkLayout;
    @BindView(R2.id.balance_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R2.id.balance_recycler)
    RecyclerView recyclerView;
    @BindView(R2.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R2.id.tv_money)
    TextView tvMoney;
    @BindView(R2.id.rb_all)
    RadioButton rbAll;
    @BindView(R2.id.rb_income)
    RadioButton rbIncome;
    @BindView(R2.id.rb_pay)
    RadioButton rbPay;
    @BindView(R2.id.layout_no_data)
    NetworkLayout noDataLayout;

    private BalanceAdapter adapter;
    /**
     * Initial list handed to the adapter; the refresh and filter handlers clear it before asking
     * for the first page again.
     */
    private List<BalanceResp> allList = new ArrayList<>();

    @Override
    protected TopLayout topLayout() {
        // Supplies null instead of the bound top view; the top view is set up directly in
        // initView.
        return null;
    }

    @Override
    protected BalancePresenter createPresenter() {
        return new BalancePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must run before initView,
        // because the bound view fields stay null until then.
        setContentView(R.layout.activity_feature_balance);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume resets the filter to all and refetches the first page with type 0 and an
        // empty date.
        rbAll.setChecked(true);
        getBalanceList(0,"",false);
    }

    private void initView() {
        // For taxi drivers the withdraw text is relabelled and the top bar gets a right-hand
        // action that opens a help web page; other users keep the layout's own text and get no
        // right action.
        if (DeviceInfo.isTaxiDriver()){
            tvWithdraw.setText("提现进度");
            top.setShowRightTv(true);
            top.setRightText("常见问题");
            top.setRightTextClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String path = AccessLayerHostNew.getInstance().getH5Path();
                    String h5Params = H5ParamsReq.create().build();
                    // The page address is the H5 base path, then "/issues?", then the query string
                    // built by H5ParamsReq.
                    String url = path + "/issues?" + h5Params;
                    LogUtil.i("常见问题 h5 url = " + url);
                    ActivityUtil.create(mActivity)
                            .go(FeatureWebActivity.class)
                            .put("url",url)
                            .put("title","常见问题")
                            .start();
                }
            });
        }

        // Both tip layouts are initialised with the activity before anything calls show or dismiss
        // on them.
        networkLayout.init(mActivity);
        noDataLayout.init(mActivity);
        networkLayout.setOnReconnect(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reconnect tap does nothing while the network is disabled; otherwise it resets
                // the filter to all and requests the first page.
                if(!NetWorkUtils.networkDisable(mActivity)){
                    rbAll.setChecked(true);
                    getBalanceList(0,"",false);
                }
            }
        });
        adapter = new BalanceAdapter(allList);
        // The footer is inflated with no parent and shown below the records.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.adapter_feature_balance_bottom, null);
        adapter.setFooterView(view);
        recyclerView.setAdapter(adapter);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);


        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once rather than when the reply arrives; with
                // the network disabled nothing is cleared or requested.
                refreshLayout.setRefreshing(false);
                if(!NetWorkUtils.networkDisable(mActivity)){
                    allList.clear();
                    rbAll.setChecked(true);
                    getBalanceList(0,"",false);
                }
            }
        });

        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After 500 ms the create time of the last record in the adapter becomes the
                // cursor for the next page, sent with the type of the checked filter; if the
                // adapter holds no records, no request is made.
                baseHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        List<BalanceResp> allList = adapter.getData();
                        if (allList.size()>0){
                            String date = allList.get(allList.size() - 1).getCreateTime();
                            if(rbIncome.isChecked()){
                                getBalanceList(1,date,true);
                            }else if(rbPay.isChecked()){
                                getBalanceList(2,date,true);
                            }else {
                                getBalanceList(0,date,true);
                            }

                        }
                    }
                },500);

            }
        }, recyclerView);

    }

    /**
     * Callers pass an empty date with isLoadMore false for a first page, and the last record's
     * create time with true for a later page.
     */
    private void getBalanceList(int type,String date,boolean isLoadMore){
        BalanceReq req = new BalanceReq();
        req.setType(type);
        req.setDate(date);
        mPresenter.getBalance(mActivity,req,isLoadMore);
    }

    @OnClick({R2.id.tv_withdraw,R2.id.rb_all,R2.id.rb_income,R2.id.rb_pay})
    void onClick(View v){

        // Whether this is the withdraw-progress screen or the withdraw screen depends on the same
        // taxi-driver check used in initView.
        if(v.getId() == R.id.tv_withdraw){//提现进度 或 提现
            if (DeviceInfo.isTaxiDriver()){
                ActivityUtil.create(this).go(FeatureWithdrawRecordActivity.class).start();
            }else {
                ActivityUtil.create(this).go(FeatureWithdrawActivity.class).start();
            }

        }else if (v.getId() == R.id.rb_all){
            // Each filter button clears the list and requests the first page with its own type,
            // but only while the network is available.
            if(!NetWorkUtils.networkDisable(mActivity)){
                allList.clear();
                getBalanceList(0,"",false);
            }
        }else if (v.getId() == R.id.rb_income){
            if(!NetWorkUtils.networkDisable(mActivity)){
                allList.clear();
                getBalanceList(1,"",false);
            }
        }else if (v.getId() == R.id.rb_pay){
            if(!NetWorkUtils.networkDisable(mActivity)){
                allList.clear();
                getBalanceList(2,"",false);
            }
        }


    }

    /**
     * Replaces the adapter data with the first page. An empty page shows a no-data tip: the
     * wallet-empty text for the all and income filters, and the no-pay text for pay. A page of
     * fewer than 20 records ends load-more; for example, 12 records call loadMoreEnd, while 20
     * leave it open through loadMoreComplete. The balance text is always formatted from
     * balanceAll.
     */
    @Override
    public void onListSuccess(List<BalanceResp> list, long balanceAll, int depositMoney, String depositMoneyStr) {
        networkLayout.dismissTip();
        noDataLayout.dismissTip();
        adapter.setNewData(list);
        if(list.isEmpty()){
            if (rbAll.isChecked() || rbIncome.isChecked()){
                noDataLayout.showOtherTip("钱包空了，开始接单赚钱吧",0,View.GONE);
            }else{
                noDataLayout.showOtherTip("没有支出数据",0,View.GONE);
            }

        }else if(list.size()<20){
            adapter.loadMoreEnd();
        }else{
            adapter.loadMoreComplete();
        }
        tvMoney.setText(StandardDataUtils.standardPrice(1,balanceAll));
    }

    @Override
    public void onMoreListSuccess(List<BalanceResp> list) {
        // An incoming record is added only if the current data does not already contain it, as
        // judged by BalanceResp equality, so a repeated record is shown once.
        List<BalanceResp> beforeList = adapter.getData();
        for (BalanceResp resp : list) {
            if(!beforeList.contains(resp)){
                adapter.addData(resp);
            }
        }

        // A short page ends paging. For example, 7 records call loadMoreEnd, and a full 20 calls
        // loadMoreComplete so another page can be requested.
        if(list.isEmpty() || list.size()<20){
            adapter.loadMoreEnd();
        }else{
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onListFail() {
        // Stops any load-more indicator and shows the network tip; rows already in the adapter are
        // left in place.
        adapter.loadMoreComplete();
        networkLayout.showNetworkTip();
    }

    @Override
    public void onMoreListFail() {
        // A failed later page only stops the load-more indicator, leaving the list and the tips as
        // they were.
        adapter.loadMoreComplete();
    }
}
