/*
 * Binds trip-history rows with a formatted start time, shortened addresses, the status text and
 * its color, and a real-time or reservation label derived from the numeric order type. For
 * special-car drivers, order types 20 to 31 also reveal a service-type label whose text is read
 * from persistent preferences. The status color is chosen by comparing the item's status through
 * OrderStateEnum.
 */
package com.pellatia.lanbedor.order.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.pellatia.library.utils.StringUtils;
import com.pellatia.library.utils.enums.OrderStateEnum;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.bean.http.OrderTravelFragmentResp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OrderTravelItemAdapter extends BaseQuickAdapter<OrderTravelFragmentResp, BaseViewHolder> {

    public OrderTravelItemAdapter(List<OrderTravelFragmentResp> data) {
        super(R.layout.order_adapter_travelorder_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderTravelFragmentResp item) {

        // Both addresses are cut to a limit of 16 by toShortString.
        String fromAddress = StringUtils.toShortString(item.getStartAddr(), 16);
        String toAddress = StringUtils.toShortString(item.getEndAddr(), 16);
        helper.setText(R.id.adapter_travelorder_time, getTravelStartTime(item))
                .setText(R.id.adapter_travelorder_start, fromAddress)
                .setText(R.id.adapter_travelorder_end, toAddress);

        // WAIT_PAY and ORDER_END each get their own color resource; every other status uses a
        // third one.
        if (OrderStateEnum.valueOf(item.getStatus()).getValue() == OrderStateEnum.WAIT_PAY.getValue()) {
            helper.setTextColor(R.id.adapter_travelorder_state, ContextCompat.getColor(mContext, R.color.color_f18934));
        } else if (OrderStateEnum.valueOf(item.getStatus()).getValue() == OrderStateEnum.ORDER_END.getValue()) {
            helper.setTextColor(R.id.adapter_travelorder_state, ContextCompat.getColor(mContext, R.color.color_999999));
        } else {
            helper.setTextColor(R.id.adapter_travelorder_state, ContextCompat.getColor(mContext, R.color.color_333333));
        }
        // The service-type view is hidden on every bind, so a recycled row never keeps it. setGone
        // with true shows the view again only in the branches below.
        helper.setGone(R.id.order_adapter_travelorder_server_type, false);
        // Codes 10, 20 and 30 are labelled as real-time and 11, 21 and 31 as reservations; any
        // other code leaves the label untouched. Only cases 20, 30 and 31 set the label color.
        switch (item.getOrderType()) {
            case 10:
                helper.setText(R.id.adapter_travelorder_type, "实时单");

                break;
            case 11:
                helper.setText(R.id.adapter_travelorder_type, "预约单");
                break;
            case 20:
                if (DeviceInfo.isSpecialCarDriver()) {
                    helper.setGone(R.id.order_adapter_travelorder_server_type, true);
                    // Types 20 and 21 read the "type_fast_car" preference, while 30 and 31 read
                    // "type_special_car".
                    helper.setText(R.id.order_adapter_travelorder_server_type, SharedPreferencesUtils.getPersistenceString("type_fast_car"));
                }
                helper.setText(R.id.adapter_travelorder_type, "实时单");
                helper.setTextColor(R.id.adapter_travelorder_type, ContextCompat.getColor(mContext, R.color.color_0d6fb8));
                break;
            case 21:
                if (DeviceInfo.isSpecialCarDriver()) {
                    helper.setGone(R.id.order_adapter_travelorder_server_type, true);
                    helper.setText(R.id.order_adapter_travelorder_server_type, SharedPreferencesUtils.getPersistenceString("type_fast_car"));
                }
                helper.setText(R.id.adapter_travelorder_type, "预约单");
                break;
            case 30:
                if (DeviceInfo.isSpecialCarDriver()) {
                    helper.setGone(R.id.order_adapter_travelorder_server_type, true);
                    helper.setText(R.id.order_adapter_travelorder_server_type, SharedPreferencesUtils.getPersistenceString("type_special_car"));
                }
                helper.setText(R.id.adapter_travelorder_type, "实时单");
                helper.setTextColor(R.id.adapter_travelorder_type, ContextCompat.getColor(mContext, R.color.color_0d6fb8));
                break;
            case 31:
                if (DeviceInfo.isSpecialCarDriver()) {
                    helper.setGone(R.id.order_adapter_travelorder_server_type, true);
                    helper.setText(R.id.order_adapter_travelorder_server_type, SharedPreferencesUtils.getPersistenceString("type_special_car"));
                }
                helper.setText(R.id.adapter_travelorder_type, "预约单");
                helper.setTextColor(R.id.adapter_travelorder_type, ContextCompat.getColor(mContext, R.color.color_f18934));
                break;
            default:
                break;
        }
        // An empty status remark falls back to the closed text.
        if (!StringUtils.isEmpty(item.getOrderStatusRemark())) {
            helper.setText(R.id.adapter_travelorder_state, item.getOrderStatusRemark());
        } else {
            helper.setText(R.id.adapter_travelorder_state, "已关闭");
        }
    }

    /**
     * Uses the start time when present and otherwise the creation time. It parses "yyyy-MM-dd
     * HH:mm:ss" and reformats it as month, day and HH:mm. A string that fails to parse is returned
     * unchanged.
     */
    private String getTravelStartTime(OrderTravelFragmentResp data) {
        String time;
        if (!StringUtils.isEmpty(data.getStartTime())) {
            time = data.getStartTime();
        } else {
            time = data.getCreateTime();
        }
        try {
            SimpleDateFormat simpleDateFormatFrom = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            Date date = simpleDateFormatFrom.parse(time);
            SimpleDateFormat simpleDateFormatTo = new SimpleDateFormat("M月d日 HH:mm", Locale.CHINA);
            time = simpleDateFormatTo.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }


}
