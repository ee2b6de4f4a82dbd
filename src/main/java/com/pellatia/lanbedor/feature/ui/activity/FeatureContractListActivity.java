/*
 * Shows a vertical list of the entries in a DriverVipDetail passed in the launching intent, with
 * thin dividers between rows. If the extra is missing, cannot be read or holds an empty list, the
 * activity finishes at once. The screen uses no presenter.
 */
package com.pellatia.lanbedor.feature.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.R2;
import com.pellatia.lanbedor.feature.adapter.ContractListAdapter;
import com.pellatia.lanbedor.feature.bean.respbean.DriverVipDetail;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class FeatureContractListActivity extends BaseMvpActivity {
    @BindView(R2.id.network_layout)
    NetworkLayout networkLayout;
    @BindView(R2.id.contract_list_recycler)
    RecyclerView recyclerView;

    @BindView(R2.id.contract_list_top)
    TopLayout topLayout;
    private ContractListAdapter adapter;
    /**
     * Intent key under which callers must put a Serializable DriverVipDetail.
     */
    public static final String DRIVER_VIP_DETAILS ="driver_vip_details";

    private DriverVipDetail vipDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_list);
        // Binding must come before the RecyclerView setup below, since recyclerView is null until
        // then.
        ButterKnife.bind(this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Each divider is R.dimen.x1 tall and drawn in R.color.color_0d000000.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size((int) getResources().getDimension(R.dimen.x1))
                .color(getResources().getColor(R.color.color_0d000000))
                .build());

        // The catch also covers a ClassCastException when the extra is not a DriverVipDetail,
        // which leaves vipDetail null so the check below ends the screen.
        try {
            vipDetail = (DriverVipDetail) getIntent().getSerializableExtra(DRIVER_VIP_DETAILS);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Finishing and returning here means the adapter is only created for a non-empty list.
        if(vipDetail == null || vipDetail.getExpDriverVipList() == null || vipDetail.getExpDriverVipList().isEmpty()){
            finish();
            return;
        }
        adapter = new ContractListAdapter(R.layout.adapter_feature_contractlist_item, vipDetail.getExpDriverVipList());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected BaseMvpPresenter createPresenter() {
        // This screen has no presenter, so it returns null.
        return null;
    }

    @Override
    protected TopLayout topLayout() {
        return topLayout;
    }

}
