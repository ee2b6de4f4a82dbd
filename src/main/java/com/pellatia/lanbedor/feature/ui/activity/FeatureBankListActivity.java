/*
 * Shows a list of banks fetched from the presenter when the screen is created and again after a
 * reconnect tap. onCreate binds the views, then initView sets up the adapter and the network tip
 * layout, and only then does getBankList send the request. Results arrive through onListSuccess,
 * which hides the tip and replaces the adapter data, or through onListFail, which shows the
 * network tip.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.utils.NetWorkUtils;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.R2;
import com.pellatia.lanbedor.feature.adapter.BankListAdapter;
import com.pellatia.lanbedor.feature.bean.respbean.BankResp;
import com.pellatia.lanbedor.feature.presenter.BankListPresenter;
import com.pellatia.lanbedor.feature.view.BankListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持银行列表
 */

public class FeatureBankListActivity extends BaseMvpActivity<BankListPresenter> implements BankListView {
    @BindView(R2.id.network_layout)
    NetworkLayout networkLayout;
    @BindView(R2.id.bank_list_top)
    TopLayout top;
    @BindView(R2.id.bank_recycler)
    RecyclerView recyclerView;

    private BankListAdapter adapter;

    @Override
    protected TopLayout topLayout() {
        return null;
    }

    @Override
    protected BankListPresenter createPresenter() {
        return new BankListPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_bank_list);
        ButterKnife.bind(this);
        initView();
        // The request comes after initView so the adapter and the network layout are ready when
        // the result arrives.
        getBankList();
    }

    private void getBankList(){
        mPresenter.getBankList(mActivity);
    }

    private void initView() {
        // The adapter starts with an empty list; rows appear only after onListSuccess.
        adapter = new BankListAdapter(R.layout.adapter_feature_bank_item,new ArrayList<BankResp>());
        recyclerView.setAdapter(adapter);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        networkLayout.init(mActivity);
        networkLayout.setOnReconnect(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the network is disabled, a reconnect tap sends no request and the tip
                // stays up.
                if(!NetWorkUtils.networkDisable(mActivity)){
                    getBankList();
                }
            }
        });
    }

    @Override
    public void onListSuccess(List<BankResp> list) {
        networkLayout.dismissTip();
        adapter.setNewData(list);
    }

    @Override
    public void onListFail() {
        // On failure the rows already in the adapter are kept, and only the network tip is shown.
        networkLayout.showNetworkTip();
    }
}
