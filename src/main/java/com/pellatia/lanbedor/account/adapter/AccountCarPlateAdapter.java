/*
 * Binds each province abbreviation string to one row of the given layout, one row per list entry.
 */
package com.pellatia.lanbedor.account.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellatia.lanbedor.account.R;

import java.util.List;

/**
 * Province abbreviations of the plate picker.
 */
public class AccountCarPlateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AccountCarPlateAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Called by BaseQuickAdapter for every bound row; the layout must hold a TextView with
        // this id.
        helper.setText(R.id.adapter_car_plate_info, item);
    }
}
