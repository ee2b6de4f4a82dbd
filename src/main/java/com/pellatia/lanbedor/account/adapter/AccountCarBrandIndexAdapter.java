/*
 * Letter index bar for the car-brand list: each row shows an item's first letter, colored 208cf2
 * when it equals currText and 333333 otherwise. setCurrText changes the highlighted letter and
 * rebinds every row.
 */
package com.pellatia.lanbedor.account.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.bean.respbean.AccountCarBrandResp;

import java.util.List;

public class AccountCarBrandIndexAdapter extends BaseQuickAdapter<AccountCarBrandResp, BaseViewHolder> {

    /**
     * Starts as "A", so the A entry is highlighted before any setCurrText call.
     */
    private String currText = "A";

    public void setCurrText(String currText) {
        this.currText = currText;
        notifyDataSetChanged();
    }

    public AccountCarBrandIndexAdapter(int layoutResId, @Nullable List<AccountCarBrandResp> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountCarBrandResp item) {
        helper.setText(R.id.adapter_carbrandindex_name, item.getFirstLetter());
        // getFirstLetter must be non-null here because equals is called on it; both branches set a
        // color, so a recycled row never keeps a stale highlight.
        if (item.getFirstLetter().equals(currText)) {
            helper.setTextColor(R.id.adapter_carbrandindex_name, ContextCompat.getColor(mContext, R.color.color_208cf2));
        } else {
            helper.setTextColor(R.id.adapter_carbrandindex_name, ContextCompat.getColor(mContext, R.color.color_333333));
        }
    }
}
