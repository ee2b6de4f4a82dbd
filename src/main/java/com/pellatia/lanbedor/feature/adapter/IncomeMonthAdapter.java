/*
 * Binds a list of IncomeMonth entries into two row layouts: type 1 rows show a week label and
 * amount, and type 2 rows show a day label and amount. The multi-item base adapter picks each
 * row's layout from the type registered in the constructor, and convert fills only the views that
 * layout holds.
 */
package com.pellatia.lanbedor.feature.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellatia.library.utils.StandardDataUtils;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.bean.respbean.IncomeMonth;

import java.util.List;

public class IncomeMonthAdapter extends BaseMultiItemQuickAdapter<IncomeMonth, BaseViewHolder> {

    public IncomeMonthAdapter(List<IncomeMonth> data) {
        super(data);
        addItemType(1, R.layout.adapter_feature_wallet_detail_index);
        addItemType(2, R.layout.adapter_feature_wallet_detail_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeMonth item) {
        switch (helper.getItemViewType()) {
            case 1:
                // Type 1 rows hide line_top only at adapter position 0, so the first header has
                // nothing above it. The explicit VISIBLE branch is needed because recycled holders
                // may arrive with the view still hidden.
                if(helper.getLayoutPosition()==0){
                    helper.getView(R.id.line_top).setVisibility(View.GONE);
                }else{
                    helper.getView(R.id.line_top).setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tv_week_index, item.getWeek());
                helper.setText(R.id.tv_money_index, StandardDataUtils.standardPrice(1, item.getMoney()) + "元");
                break;
            case 2:
                helper.setText(R.id.tv_day_item, item.getDateWeek())
                        .setText(R.id.tv_money_item, StandardDataUtils.standardPrice(1, item.getMoney()) + "元");
                break;
        }
    }


}
