/*
 * Shows the user's withdrawal records in a paged list, fetching them through
 * WithdrawRecordPresenter. The presenter answers through the onListSuccess, onMoreListSuccess and
 * onListFail callbacks. The first page is requested with an empty apply-time cursor, and each
 * later page passes the apply time of the last record shown. A page with fewer than 20 records
 * ends paging. Tapping a record opens a web page showing its progress, and the network layout's
 * reconnect action repeats the first-page request.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.bean.http.req.H5ParamsReq;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.R2;
import com.pellatia.lanbedor.feature.adapter.WithdrawRecordAdapter;
import com.pellatia.lanbedor.feature.bean.reqbean.WithdrawRecordReq;
import com.pellatia.lanbedor.feature.bean.respbean.WithDrawRecordResp;
import com.pellatia.lanbedor.feature.presenter.WithdrawRecordPresenter;
import com.pellatia.lanbedor.feature.view.WithdrawRecordView;

import java.util.ArrayList;
import java.util.List;

//提现记录
public class FeatureWithdrawRecordActivity extends BaseMvpActivity<WithdrawRecordPresenter> implements WithdrawRecordView {

    @BindView(R2.id.withdraw_record_top)
    TopLayout top;
    @BindView(R2.id.network_layout)
    NetworkLayout networkLayout;
    @BindView(R2.id.record_recycler)
    RecyclerView recyclerView;

    private String progress;
    private WithdrawRecordAdapter adapter;

    @Override
    protected WithdrawRecordPresenter createPresenter() {
        return new WithdrawRecordPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_withdraw_record);
        ButterKnife.bind(this);
        initView();
        // An empty cursor requests the first page, and false marks this as a first-page load
        // rather than a load-more.
        getRecordList("",false);

    }

    @Override
    protected TopLayout topLayout() {
        return null;
    }

    private void initView() {
        networkLayout.init(mActivity);
        networkLayout.setOnReconnect(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Retries only while the device reports a network. The click is passed to the
                // analytics helper in either case.
                if (!NetWorkUtils.networkDisable(mActivity)) {
                    getRecordList("",false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Starts empty. Records arrive later through setNewData and addData in the callbacks
        // below.
        adapter = new WithdrawRecordAdapter(R.layout.adapter_feature_withdraw_record_item, new ArrayList<WithDrawRecordResp>());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!NetWorkUtils.networkDisable(mActivity)) {
                    List<WithDrawRecordResp> list = adapter.getData();
                    // Joins the H5 base path, the tapped record's withdrawDepositNumber and the
                    // common H5 parameters. The resulting address is opened in FeatureWebActivity
                    // under the url extra.
                    String url = AccessLayerHostNew.getInstance().getH5Path() + "/schedule?withdrawDepositNumber=" + list.get(position)
                            .getWithdrawDepositNumber() + "&" + H5ParamsReq.create().build();
                    LogUtil.i("进度 h5 url = " + url);
                    ActivityUtil.create(mActivity).go(FeatureWebActivity.class)
                            .put("url", url)
                            .put("title", "结算进度")
                            .start();
                }
            }
        });

        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next-page request runs 500 ms after the adapter asks for more, posted on
                // baseHandler.
                baseHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        List<WithDrawRecordResp> allList = adapter.getData();
                        // With no records shown there is no cursor to page from, so no request is
                        // made.
                        if(allList.size()>0){
                            // The last record's apply time becomes the cursor; for example, after
                            // 20 records the 20th record's time is sent for the next page.
                            String lastDate=allList.get(allList.size()-1).getWithdrawApplyTime();
                            getRecordList(lastDate,true);
                        }

                    }
                }, 500);
            }
        }, recyclerView);

    }

    private void getRecordList(String lastDate,final boolean isLoadMore) {
        final WithdrawRecordReq withdrawRecordReq=new WithdrawRecordReq();
        // An empty string for the first page, otherwise the last shown record's apply time.
        withdrawRecordReq.setWithdrawApplyTime(lastDate);
        mPresenter.getWithdrawRecordList(mActivity,withdrawRecordReq,isLoadMore);
    }

    @Override
    public void onListSuccess(List<WithDrawRecordResp> list) {
        networkLayout.dismissTip();
        // Replaces whatever was shown, so a reconnect retry starts the list over from this page.
        adapter.setNewData(list);
        // The page size is taken as 20. For example, 12 records ends load-more, while 20 records
        // leaves it open so that scrolling to the end asks for another page.
        if (list.isEmpty()){
            networkLayout.showOtherTip("暂无结算记录数据", R.mipmap.pic_recording);
        }else if (list.size() < 20){
            adapter.loadMoreEnd();
        }else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onMoreListSuccess(List<WithDrawRecordResp> list) {
        adapter.addData(list);
        // Appends to the list. An empty or short page, say 7 records, marks the end, while a full
        // page of 20 allows another request.
        if (list.isEmpty() || list.size() < 20){
            adapter.loadMoreEnd();
        }else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onListFail() {
        // With records already shown, a failure marks the load-more as failed; otherwise the network tip is shown.
        if (!adapter.getData().isEmpty()) {
            adapter.loadMoreFail();
            return;
        }
        networkLayout.showNetworkTip();
    }
}
