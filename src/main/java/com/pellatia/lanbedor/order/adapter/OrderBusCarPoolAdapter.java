/*
 * Binds bus and car-pool order summaries to a single row layout and forwards QR-code taps to a
 * host listener. convert sets visibility and text from the item's supplier flag, estimate type,
 * order type and counts. The order type picks the type label, and only type 40 shows the seat
 * price block and the QR area. Each QR text view gets this adapter as its click listener and its
 * adapter position as its tag. onClick reads that tag back before calling the listener registered
 * through setOnItemClickListener. All binding runs inside one try block, so an exception stops the
 * rest of that row's binding and is only printed.
 */
package com.pellatia.lanbedor.order.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.utils.StandardDataUtils;
import com.pellatia.library.utils.TimeUtils;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.bean.resp.BusCarOrderListResp;

import java.util.List;

public class OrderBusCarPoolAdapter extends BaseQuickAdapter<BusCarOrderListResp.PublishOrderListBean, BaseViewHolder> implements View.OnClickListener {

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public OrderBusCarPoolAdapter(List<BusCarOrderListResp.PublishOrderListBean> pageOrderVoList) {
        super(R.layout.order_dapter_buscar_pool_item, pageOrderVoList);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusCarOrderListResp.PublishOrderListBean item) {
        try {
            // Car-supplier orders show the transport provider name and car-share category and hide
            // the divider. Other orders show the driver account category and the divider.
            boolean carSupplier = item.isCarSupplier();
            TextView tv_order_transport_name = helper.getView(R.id.tv_order_transport_name);
            tv_order_transport_name.setVisibility(carSupplier ? View.VISIBLE : View.GONE);
            tv_order_transport_name.setText(item.getSpName());
            // setGone shows the one-price tag only when the estimate type is 20 and hides it
            // otherwise.
            helper.setGone(R.id.tv_order_type_oneprice, item.getEstimateType() == 20);
            helper.setText(R.id.tv_order_state, item.getOrderStatusRemark());
            helper.setText(R.id.tv_start_location, item.getStartAddr());
            // The end location stays visible only when the end address is non-empty.
            helper.setGone(R.id.tv_end_location, !TextUtils.isEmpty(item.getEndAddr()));
            helper.setText(R.id.tv_end_location, item.getEndAddr());
            helper.setText(R.id.tv_order_category, carSupplier ? item.getCarShare() : item.getDriverAccountCategory());
            helper.getView(R.id.line).setVisibility(carSupplier ? View.GONE : View.VISIBLE);
            helper.itemView.findViewById(R.id.tv_line_qrcode).setVisibility(item.getShowScanCode() == 0 ? View.GONE : View.VISIBLE);
            TextView waittingNum = helper.itemView.findViewById(R.id.tv_watting_num);
            // The pending-confirmation badge appears only for a positive count; for example, 3
            // shows 待确认订单：3单.
            if (item.getWaitConfirmOrderCount() > 0) {
                waittingNum.setVisibility(View.VISIBLE);
                waittingNum.setText("待确认订单：" + item.getWaitConfirmOrderCount() + "单");
            } else {
                waittingNum.setVisibility(View.GONE);
            }
            // Type 40 appends departure and remaining seats to the time, so 2 seats left adds
            // 出发·余2座, while other types show the time alone. With an empty time the view is not
            // touched and keeps whatever text it showed before.
            if (item.getOrderType() == 40 && !TextUtils.isEmpty(item.getEtdStartTime())) {
                helper.setText(R.id.tv_order_time, (TimeUtils.getMDHm(item.getEtdStartTime()) + " 出发" + "·余" + item.getRemaindSeatNum() + "座"));
            } else if (!TextUtils.isEmpty(item.getEtdStartTime())) {
                helper.setText(R.id.tv_order_time, TimeUtils.getMDHm(item.getEtdStartTime()));
            }
            // Types 10, 20 and 30 are labelled real-time, and 11, 21 and 31 reservation. Types
            // matching none of the branches hide the label here, though type 70 shows it again
            // below.
            if (item.getOrderType() == 10 || item.getOrderType() == 20 || item.getOrderType() == 30) {
                TextView tv_order_type = helper.itemView.findViewById(R.id.tv_order_type);
                tv_order_type.setVisibility(View.VISIBLE);
                tv_order_type.setText("实时单");
            } else if (item.getOrderType() == 11 || item.getOrderType() == 21 || item.getOrderType() == 31) {
                TextView tv_order_type = helper.itemView.findViewById(R.id.tv_order_type);
                tv_order_type.setVisibility(View.VISIBLE);
                tv_order_type.setText("预约单");
            } else if (item.getOrderType() == 22 || item.getOrderType() == 32) {
                TextView tv_order_type = helper.itemView.findViewById(R.id.tv_order_type);
                tv_order_type.setVisibility(View.VISIBLE);
                tv_order_type.setText(item.getDriverAccountCategory());
                tv_order_type.setText("实时单");
            } else {
                helper.itemView.findViewById(R.id.tv_order_type).setVisibility(View.GONE);
            }

            // This runs after the chain above, so for type 70 it overrides the label with 包车单.
            if (item.getOrderType() == 70) {
                if (TextUtils.isEmpty(item.getEndAddr())) {
                    helper.setText(R.id.tv_end_location, item.getTaoCanTitle())
                            .setTextColor(R.id.tv_end_location, ContextCompat.getColor(mContext, R.color.color_f18934));
                }
                TextView tv_order_type = helper.itemView.findViewById(R.id.tv_order_type);
                tv_order_type.setVisibility(View.VISIBLE);
                tv_order_type.setText("包车单");
            }

            // Type 40 shows the QR area, and the seat price and its tip appear only when the order
            // money is positive.
            if (item.getOrderType() == 40) {
                helper.itemView.findViewById(R.id.rl_qrcode).setVisibility(View.VISIBLE);
                helper.itemView.findViewById(R.id.tv_seat_price).setVisibility(item.getOrderMoney() > 0 ? View.VISIBLE : View.GONE);
                helper.itemView.findViewById(R.id.tv_price_tip).setVisibility(item.getOrderMoney() > 0 ? View.VISIBLE : View.GONE);
                helper.setText(R.id.tv_seat_price, StandardDataUtils.standardPrice(2, item.getOrderMoney()));
            } else {
                helper.itemView.findViewById(R.id.tv_seat_price).setVisibility(View.GONE);
                helper.itemView.findViewById(R.id.tv_price_tip).setVisibility(View.GONE);
                helper.itemView.findViewById(R.id.rl_qrcode).setVisibility(View.GONE);
            }

            // The tag is set on every bind because rows are reused, and onClick casts it back to
            // the position.
            helper.itemView.findViewById(R.id.tv_line_qrcode).setOnClickListener(this);
            helper.itemView.findViewById(R.id.tv_line_qrcode).setTag(helper.getAdapterPosition());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setOnItemClickListener(OnRecyclerViewItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The cast expects the clicked view to carry an Integer tag, as the QR view gets in
        // convert.
        int position = (int) view.getTag();
        if (mOnItemClickListener != null) {
            // Only the listed ids reach the host, but the analytics call below runs for every
            // click, whether or not a listener is set.
            if (view.getId() == R.id.rl_order_state || view.getId() == R.id.tv_line_qrcode) {
                mOnItemClickListener.onClick(view, position);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Receives the clicked view and the adapter position captured when its row was last bound.
     */
    public interface OnRecyclerViewItemClickListener {
        void onClick(View view, int position);
    }
}
