/*
 * Adapter for failed check steps. Each row shows the item title with an error suffix, its details,
 * and a retry label that is visible only when retry text exists. Taps on the retry label go to the
 * base adapter's child click listener.
 */
package com.pellatia.lanbedor.feature.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.bean.CheckOrderItem;

import java.util.List;

public class CheckOrderFailedAdapter extends BaseQuickAdapter<CheckOrderItem, BaseViewHolder> {

    public CheckOrderFailedAdapter(int layoutResId, @Nullable List<CheckOrderItem> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CheckOrderItem item) {
        helper.setText(R.id.check_title, item.getTitle() + "异常");
        helper.setText(R.id.check_details, item.getDetails());
        helper.setText(R.id.retry_tv, item.getRetryText());
        // setVisible switches between VISIBLE and INVISIBLE, so rows without retry text still
        // reserve the label's space.
        helper.setVisible(R.id.retry_tv, !TextUtils.isEmpty(item.getRetryText()));
        helper.addOnClickListener(R.id.retry_tv);
        int position = helper.getAdapterPosition();
        helper.getView(R.id.line).setVisibility(position == getData().size() - 1 ? View.GONE : View.VISIBLE);
    }

}
