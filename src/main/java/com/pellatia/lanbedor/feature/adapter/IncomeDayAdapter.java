/*
 * Adapter for one day's income entries. Each row shows the entry time, a payment status driven by
 * its state code, the description, and the amount with a plus sign when it is positive. The
 * divider is hidden on the first row and restored on the rest for recycled views.
 */
package com.pellatia.lanbedor.feature.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellatia.library.utils.StandardDataUtils;
import com.pellatia.library.utils.TimeUtils;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.bean.respbean.IncomeDayResp;

import java.util.List;

public class IncomeDayAdapter extends BaseQuickAdapter<IncomeDayResp, BaseViewHolder> {

    public IncomeDayAdapter(int layoutResId, @Nullable List<IncomeDayResp> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeDayResp item) {
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }

        // A null time clears the text the recycled view already had.
        if (item.getCreateTime() != null) {
            helper.setText(R.id.tv_time_fee, TimeUtils.getTimeHM(item.getCreateTime()));
        } else {
            helper.setText(R.id.tv_time_fee, "");
        }
        TextView statusText = helper.getView(R.id.tv_status_fee);
        // State 50 is shown as pending in red and 60 as paid in grey; any other code blanks the
        // status text, which would otherwise keep a recycled row's text.
        if (item.getState() == 50) {
            helper.setText(R.id.tv_status_fee, "待付款");
            statusText.setText("待付款");
            statusText.setTextColor(ContextCompat.getColor(mContext, R.color.color_ef5150));
        } else if (item.getState() == 60) {
            statusText.setText("已付款");
            statusText.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
        } else {
            statusText.setText("");
        }

        String money = StandardDataUtils.standardPrice(1,item.getAmount());
        // Only amounts above zero get a plus, so 15 gains a leading plus while 0 is shown exactly
        // as standardPrice formats it.
        if (item.getAmount() > 0) {
            money = "+" + money;
        }
        helper.setText(R.id.tv_service_type_fee, item.getDesc()).setText(R.id.tv_money_fee, money + "元");

    }
}
