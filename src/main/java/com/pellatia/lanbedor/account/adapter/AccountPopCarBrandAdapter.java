/*
 * Popup list adapter that binds each CarBrandModel's model name into a single text view per row.
 */
package com.pellatia.lanbedor.account.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.bean.respbean.AccountCarBrandResp;

import java.util.List;

public class AccountPopCarBrandAdapter extends BaseQuickAdapter<AccountCarBrandResp.CarBrandModel, BaseViewHolder> {

    public AccountPopCarBrandAdapter(int layoutResId, @Nullable List<AccountCarBrandResp.CarBrandModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountCarBrandResp.CarBrandModel item) {
        // Only the model name is bound; the model's brand name is not shown in this popup.
        helper.setText(R.id.pop_adapter_carbrand, item.getBrandModel());
    }
}
