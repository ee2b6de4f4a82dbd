/*
 * Binds daily summary rows, each a date with its weekday and a total, into the wallet detail item
 * layout, hiding the divider under the last row.
 */
package com.pellatia.lanbedor.feature.ui.improve.income.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellatia.library.utils.StandardDataUtils;
import com.pellatia.library.utils.TimeUtils;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.bean.respbean.IncomeImproveMonthJson;

import java.util.List;

public class IncomeImproveMonthAdapter extends BaseQuickAdapter<IncomeImproveMonthJson.IncomeImproveMonth, BaseViewHolder> {

    public IncomeImproveMonthAdapter(List<IncomeImproveMonthJson.IncomeImproveMonth> data) {
        // The row layout is fixed here, while the day adapter takes its layout from the caller.
        super(R.layout.adapter_feature_wallet_detail_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeImproveMonthJson.IncomeImproveMonth item) {
        // A null item skips all text binding, but the divider logic below still runs for it.
        if (item != null) {
            String month = "";
            String week = "";
            // With an empty date, the day and week texts are set to empty strings. The week view
            // is made visible here but never hidden in this method.
            if(!TextUtils.isEmpty(item.getDate())) {
                month = TimeUtils.getMonthByFormate(item.getDate());
                // getWeek takes a timestamp, so the date string is first converted to
                // milliseconds.
                week = TimeUtils.getWeek(TimeUtils.dateToMs(item.getDate()));
                helper.setVisible(R.id.tv_week_item,true);
            }
            helper.setText(R.id.tv_day_item, month)//日期
                    .setText(R.id.tv_week_item, week)//星期
                    .setText(R.id.tv_money_item, StandardDataUtils.standardPrice(1,item.getCount())+"元");//收益
        }
        // The divider is hidden only for the final item and shown again for the others, which also
        // undoes a GONE state left on a recycled holder.
        if (helper.getAdapterPosition() == getData().size() - 1){
            helper.getView(R.id.ll_line).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.ll_line).setVisibility(View.VISIBLE);
        }

    }

}
