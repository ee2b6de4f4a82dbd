/*
 * Binds tutorial items to adapter_item_improve_tutorial rows, showing the item name and hiding the
 * divider under the last row. It registers cl_tutorial_item so that taps reach the adapter's child
 * click listener.
 */
package com.pellatia.lanbedor.order.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.bean.TutorialsItemInfo;

import java.util.List;

public class TutorialsListAdapter extends BaseQuickAdapter<TutorialsItemInfo, BaseViewHolder> {

    public TutorialsListAdapter(@Nullable List<TutorialsItemInfo> data) {
        super(R.layout.adapter_item_improve_tutorial, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TutorialsItemInfo item) {
        if (item != null) {
            helper.setText(R.id.tv_item_name, item.getItemName());
            // Compares the row's layout position with the last data index; with 5 items, only
            // position 4 loses its divider.
            if (helper.getLayoutPosition() == getData().size() - 1){
                helper.setGone(R.id.line,true);
            } else {
                helper.setVisible(R.id.line,true);
            }
            helper.addOnClickListener(R.id.cl_tutorial_item);
        }
    }
}
