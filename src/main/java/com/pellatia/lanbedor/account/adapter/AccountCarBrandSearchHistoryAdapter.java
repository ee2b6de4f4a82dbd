/*
 * Shows each search term as plain text in one row of the layout passed to the constructor.
 */
package com.pellatia.lanbedor.account.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellatia.lanbedor.account.R;

import java.util.List;

/**
 * Recent car brand search terms.
 */
public class AccountCarBrandSearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AccountCarBrandSearchHistoryAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // BaseQuickAdapter calls convert for every bound row, so the layout given must contain a
        // TextView with this id.
        helper.setText(R.id.adapter_carbrand_search_history_text, item);
    }
}
