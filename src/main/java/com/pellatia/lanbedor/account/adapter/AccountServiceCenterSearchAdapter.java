/*
 * Search results for service stations that show each station's name together with its service
 * center's name, both read from the same DriverStationVos item.
 */
package com.pellatia.lanbedor.account.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.bean.respbean.AccountServiceCenterResp;

import java.util.List;

public class AccountServiceCenterSearchAdapter extends BaseQuickAdapter<AccountServiceCenterResp.DriverStationVos, BaseViewHolder> {

    public AccountServiceCenterSearchAdapter(int layoutResId, @Nullable List<AccountServiceCenterResp.DriverStationVos> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountServiceCenterResp.DriverStationVos item) {
        helper.setText(R.id.adapter_service_center_search_station,item.getStationName())
        .setText(R.id.adapter_service_center_search_center,item.getServiceCenterName());

    }
}
