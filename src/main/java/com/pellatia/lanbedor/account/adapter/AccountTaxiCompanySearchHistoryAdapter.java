/*
 * Shows each past search term as plain text in one row of the layout passed in.
 */
package com.pellatia.lanbedor.account.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellatia.lanbedor.account.R;

import java.util.List;

/**
 * Recent taxi company search terms; shown in the company row layout.
 */
public class AccountTaxiCompanySearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AccountTaxiCompanySearchHistoryAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Reuses the company row's TextView id, so the given layout must contain
        // adapter_taxicompany_info, as the taxi company row layout does.
        helper.setText(R.id.adapter_taxicompany_info, item);
    }
}
