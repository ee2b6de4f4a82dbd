/*
 * Binds one day's income entries into list rows showing a time, a description and an amount with a
 * sign, hiding the divider on the last row. Each row's rl_item is a child-click target, and the
 * hosting fragment handles those clicks.
 */
package com.pellatia.lanbedor.feature.ui.improve.income.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellatia.library.utils.StandardDataUtils;
import com.pellatia.library.utils.TimeUtils;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.bean.respbean.IncomeDayResp;

import java.util.List;

public class IncomeImproveDayAdapter extends BaseQuickAdapter<IncomeDayResp,BaseViewHolder> {


    public IncomeImproveDayAdapter(int layoutResId, @Nullable List<IncomeDayResp> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, IncomeDayResp item) {
        // The divider is hidden only for the final item. The else branch is still needed because a
        // recycled holder may carry GONE from an earlier binding.
        if (helper.getAdapterPosition() == getData().size() - 1){
            helper.getView(R.id.line).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }
        // A null creation time clears the text so a recycled row never shows a previous entry's
        // time.
        if (item.getCreateTime() != null) {
            helper.setText(R.id.tv_time_fee, TimeUtils.getTimeHM(item.getCreateTime()));//时间
        } else {
            helper.setText(R.id.tv_time_fee, "");
        }
        String price = StandardDataUtils.standardPrice(1,item.getAmount());
        // Only positive amounts get a leading plus. Zero and negative amounts are shown exactly as
        // formatted, with no prefix.
        if (item.getAmount() > 0) {
            price = "+" + price;
        }

        helper.setText(R.id.tv_service_type_fee, item.getDesc())//类型
                .setText(R.id.tv_money_fee, price + "元");//费用

        // Taps on rl_item reach the adapter's child-click listener, which IncomeImproveDayFragment
        // sets in initData.
        helper.addOnClickListener(R.id.rl_item);

    }
}
