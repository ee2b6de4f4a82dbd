/*
 * Adapter for a driver's purchased platform contracts. Each row shows the city, the end date
 * reformatted to year-month-day, and the price converted from the stored amount to whole units.
 */
package com.pellatia.lanbedor.feature.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.bean.respbean.DriverVipDetail;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class ContractListAdapter extends BaseQuickAdapter<DriverVipDetail.ExpDriverVipListItem, BaseViewHolder> {

    public ContractListAdapter(int layoutResId, @Nullable List<DriverVipDetail.ExpDriverVipListItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DriverVipDetail.ExpDriverVipListItem item) {
        helper.setText(R.id.adapter_contractlist_title, item.getCityName() + "平台包干费")
                .setText(R.id.adapter_contractlist_date, "到期时间 " + fromateDate(item.getEndDate()))
                .setText(R.id.adapter_contractlist_money, ((int) new BigDecimal(item.getBuyVipMoney()).divide(new BigDecimal(100)).floatValue()) + "");
    }

    /**
     * Parses and re-formats with the same yyyy-MM-dd pattern, so any text after the date, such as
     * a time part, is dropped; on a parse failure it prints the stack trace and returns null.
     */
    private String fromateDate(String originDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String format1 = null;
        try {
            format1 = format.format(format.parse(originDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return format1;
    }
}
