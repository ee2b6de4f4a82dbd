/*
 * Sectioned list of service centers built like the station popup. Type 1 items are first-letter
 * headers in the car-brand index layout, and type 2 items show a service center name. Each
 * AccountServiceCenterResp supplies its own type.
 */
package com.pellatia.lanbedor.account.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.bean.respbean.AccountServiceCenterResp;

import java.util.List;

public class AccountServiceCenterAdapter extends BaseMultiItemQuickAdapter<AccountServiceCenterResp, BaseViewHolder> {

    public AccountServiceCenterAdapter(@Nullable List<AccountServiceCenterResp> data) {
        super(data);
        addItemType(1, R.layout.adapter_carbrand_index);
        addItemType(2, R.layout.adapter_service_center);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountServiceCenterResp item) {
        // Headers read getFirstLetter and center rows read getServiceCenterName, both from the
        // same response type.
        switch (helper.getItemViewType()){
            case 1:
                helper.setText(R.id.adapter_carbrand_index,item.getFirstLetter());
                break;
            case 2:
                helper.setText(R.id.adapter_service_center_info,item.getServiceCenterName());
                break;
            default:break;
        }
    }
}
