/*
 * Renders one switch row per ride type, showing its name and a tip text. Each switch starts
 * checked when the status is 1. User toggles are forwarded to an optional OnCheckedListener as the
 * row's adapter position and the new state.
 */
package com.pellatia.lanbedor.order.adapter;

import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.bean.RideTypeReceive;

import java.util.List;

/**
 * 订单类型选择适配器
 */

public class OrderTakeTypeAdapter extends BaseQuickAdapter<RideTypeReceive, BaseViewHolder> {
    public OnCheckedListener mCheckedListener;

    public OrderTakeTypeAdapter(List<RideTypeReceive> data) {
        super(R.layout.layout_item_order_type, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, RideTypeReceive item) {
        // The listener is cleared before setChecked so that binding a recycled row does not fire
        // the old listener for a programmatic change. It is reattached afterwards.
        helper.setText(R.id.tv_order_type_name, item.getRideTypeName() + "订单")
                .setOnCheckedChangeListener(R.id.tv_order_type_switch, (CompoundButton.OnCheckedChangeListener) null)
                .setChecked(R.id.tv_order_type_switch, item.getStatus() == 1)
                .setOnCheckedChangeListener(R.id.tv_order_type_switch, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (mCheckedListener != null) {
                            // The position is read when the toggle happens, so it reflects the
                            // row's current adapter position rather than the one at bind time.
                            mCheckedListener.isChecked(helper.getAdapterPosition(), isChecked);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                    }
                });
        helper.setText(R.id.tv_order_type_tips, "打开后可接【" + item.getRideTypeName() + "】订单");

    }

    /**
     * Replaces any earlier listener; passing null stops toggles from being forwarded.
     */
    public void setCheckedChangeListener(OnCheckedListener listener) {
        mCheckedListener = listener;
    }

    public interface OnCheckedListener{
        void isChecked(int position, boolean isChecked);
    }
}
