/*
 * Two-layout list adapter for balance records. BalanceResp items of type 1 render as a date header
 * with a money total, and items of type 2 render as a timed entry with a description and a signed
 * amount. The item type reported by each BalanceResp selects both the registered layout and the
 * branch of convert.
 */
package com.pellatia.lanbedor.feature.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellatia.library.utils.StandardDataUtils;
import com.pellatia.library.utils.TimeUtils;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.bean.respbean.BalanceResp;

import java.util.List;

public class BalanceAdapter extends BaseMultiItemQuickAdapter<BalanceResp, BaseViewHolder> {

    public BalanceAdapter(List<BalanceResp> data) {
        super(data);
        // Types 1 and 2 must match the values BalanceResp reports as its item type, since only
        // these two have layouts registered here.
        addItemType(1, R.layout.adapter_feature_balance_index);
        addItemType(2, R.layout.adapter_feature_balance_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceResp item) {
        switch (helper.getItemViewType()) {
            case 1:
                if (helper.getLayoutPosition() == 0) {
                    helper.getView(R.id.line_top).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.line_top).setVisibility(View.VISIBLE);
                }
                helper.getView(R.id.line_top).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_date_index, item.getDate());
                helper.setText(R.id.tv_money_index, StandardDataUtils.standardPrice(1,item.getPayMoney()) + "元");
                break;
            case 2:
                // createTime is converted with dateToMs and then formatted with getTimeHM for
                // display.
                String time = TimeUtils.getTimeHM(TimeUtils.dateToMs(item.getCreateTime()));
                helper.setText(R.id.tv_time_item, time).setText(R.id.tv_desc_item, item.getPaySerialDesc());
                double money = item.getPayMoney();
                // Zero and positive amounts get a leading plus, so 12.5 shows as a plus before the
                // formatted value; negative amounts are shown as standardPrice formats them.
                if (money >= 0) {
                    helper.setText(R.id.tv_money_item, "+"+StandardDataUtils.standardPrice(1,money)+"元");
                } else {
                    helper.setText(R.id.tv_money_item, StandardDataUtils.standardPrice(1,money)+"元");
                }

                // Only the last entry in the whole data list hides its bottom divider; every other
                // row shows it again after recycling.
                if (helper.getAdapterPosition() == getData().size() - 1) {
                    helper.getView(R.id.bottom_line).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.bottom_line).setVisibility(View.VISIBLE);
                }
                // Registers ll_item as a child click target, so taps reach the adapter's item
                // child click listener along with this position.
                helper.addOnClickListener(R.id.ll_item);

                break;
        }
    }


}
