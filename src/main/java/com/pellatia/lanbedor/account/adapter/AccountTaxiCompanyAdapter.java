/*
 * Renders a mixed list in which each item's own item type picks its layout: letter header rows or
 * company rows.
 */
package com.pellatia.lanbedor.account.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.bean.respbean.AccountTaxiCompanyResp;

import java.util.List;

/**
 * Taxi companies with first-letter header rows (type 1) between them.
 */
public class AccountTaxiCompanyAdapter extends BaseMultiItemQuickAdapter<AccountTaxiCompanyResp, BaseViewHolder> {

    public AccountTaxiCompanyAdapter(@Nullable List<AccountTaxiCompanyResp> data) {
        super(data);
        // Type 1 reuses the car brand index layout. An item's type must be 1 or 2 to match a
        // registered layout.
        addItemType(1, R.layout.adapter_carbrand_index);
        addItemType(2, R.layout.adapter_taxicompany);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountTaxiCompanyResp item) {
        // Example: the list [header A, company X, company Y] gives one row showing A's first
        // letter, then two rows with the names of X and Y.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.adapter_carbrand_index, item.getFirstLetter());
                break;
            case 2:
                helper.setText(R.id.adapter_taxicompany_info, item.getCompanyName());
                break;
            default:
                // Any other type binds nothing.
                break;
        }
    }
}
