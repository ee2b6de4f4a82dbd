/*
 * Shows each SeaSubPoiBean as one adapter_plantchlid_item row, putting the value of getSubPoiName
 * into tv3. The constructor's list may be null, as its annotation allows.
 */
package com.pellatia.lanbedor.feature.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellatia.library.bean.resp.SeaSubPoiBean;
import com.pellatia.lanbedor.feature.R;

import java.util.List;

public class SeachChildrenAdapter extends BaseQuickAdapter<SeaSubPoiBean, BaseViewHolder> {


    public SeachChildrenAdapter(@Nullable List<SeaSubPoiBean> data) {
        super(R.layout.adapter_plantchlid_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeaSubPoiBean item) {
        helper.setText(R.id.tv3, item.getSubPoiName());
    }
}
