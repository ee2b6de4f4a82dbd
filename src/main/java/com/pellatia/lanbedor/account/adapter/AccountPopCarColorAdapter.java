/*
 * Popup list of car colors in which each row shows a color's name beside an
 * AccountCircleBorderView that receives that item's color value.
 */
package com.pellatia.lanbedor.account.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.bean.respbean.AccountCarColorResp;
import com.pellatia.lanbedor.account.widget.AccountCircleBorderView;

import java.util.List;

public class AccountPopCarColorAdapter extends BaseQuickAdapter<AccountCarColorResp, BaseViewHolder> {

    public AccountPopCarColorAdapter(int layoutResId, @Nullable List<AccountCarColorResp> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountCarColorResp item) {
        helper.setText(R.id.pop_adapter_carcolor_text, item.getColorName());
        // Looked up directly on itemView to get the custom view type that has setColor; the value
        // from getColorValue is passed on unchanged.
        AccountCircleBorderView circle = helper.itemView.findViewById(R.id.pop_adapter_carcolor_circle);
        circle.setColor(item.getColorValue());
    }
}
