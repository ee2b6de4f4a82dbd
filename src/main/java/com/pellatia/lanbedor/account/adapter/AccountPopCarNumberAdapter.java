/*
 * Popup grid of strings, one per cell, with every cell sized from the width passed to the
 * constructor.
 */
package com.pellatia.lanbedor.account.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellatia.lanbedor.account.R;

import java.util.List;

public class AccountPopCarNumberAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int width;
    public AccountPopCarNumberAdapter(int layoutResId, @Nullable List<String> data,int width) {
        super(layoutResId, data);
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.pop_adapter_carnumber_info, item);
        ViewGroup.LayoutParams params = helper.itemView.getLayoutParams();
        // Ten cells per row: with a width of 1080, each cell is 1080/10-2 = 106 pixels wide and
        // 108+22 = 130 tall, and integer division drops any remainder.
        params.width = width/10 -2;
        params.height = width/10 +22;
        helper.itemView.setLayoutParams(params);
    }
}
