/*
 * Binds passenger-line entries of a bus or car-share order to rows. Each row shows the car-share
 * text, the getSpName value, the departure text with seat count, both addresses, the price, the
 * tail of the passenger's phone, the status remark and the avatar. The status code decides whether
 * an action button appears and what it says. Clicks on that button are registered as child clicks
 * for the host to handle.
 */
package com.pellatia.lanbedor.order.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellatia.library.bean.resp.BusCarOrderDetailResp;
import com.pellatia.library.utils.ImageUtils;
import com.pellatia.library.utils.StandardDataUtils;
import com.pellatia.library.utils.TimeUtils;
import com.pellatia.lanbedor.order.R;

import java.util.List;

public class OrderWaitListAdapter extends BaseQuickAdapter<BusCarOrderDetailResp.BuscarPassengerLineVo
        , BaseViewHolder> {


    public OrderWaitListAdapter(@Nullable List data) {
        super(R.layout.item_order_wait, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, BusCarOrderDetailResp.BuscarPassengerLineVo orderTransportResp) {
        TextView transport_order_car_name = helper.getView(R.id.transport_order_car_name);
        transport_order_car_name.setText(orderTransportResp.getCarShare());

        TextView organization_name = helper.getView(R.id.transport_organization_name);
        organization_name.setText(orderTransportResp.getSpName());

        TextView startTimer = (TextView) helper.getView(R.id.tv_order_time);
        // The estimated start time is converted to milliseconds. The text then joins the day
        // description relative to now, the time, and "*" followed by the seat count and the people
        // suffix.
        long l = TimeUtils.dateToMs(orderTransportResp.getEtdStartTime());
        String timerDes = TimeUtils.getTimeDDMMAfterToday(l, System.currentTimeMillis()) + " " + TimeUtils.getReserveStartTime(l) + "*" + orderTransportResp.getSeatNum() + "人";
        startTimer.setText(timerDes);

        TextView startAddress = (TextView) helper.getView(R.id.tv_start_address);
        startAddress.setText(orderTransportResp.getStartAddr());

        TextView endAddress = (TextView) helper.getView(R.id.tv_end_address);
        endAddress.setText(orderTransportResp.getEndAddr());

        TextView money = (TextView) helper.getView(R.id.tv_seat_price);
        money.setText(StandardDataUtils.standardPrice(2, orderTransportResp.getOrderMoney()));

        TextView phone_number = (TextView) helper.getView(R.id.tv_user_phone);
        // Takes the last four characters of the phone number, so the phone string must hold at
        // least four characters.
        String phoneInfo = "尾号" + orderTransportResp.getPassengerPhone().substring(orderTransportResp.getPassengerPhone().length() - 4, orderTransportResp.getPassengerPhone().length());
        phone_number.setText(phoneInfo);

        TextView order_state = (TextView) helper.getView(R.id.tv_order_state);
        order_state.setText(orderTransportResp.getOrderStatusRemark());

        TextView confirm = (TextView) helper.itemView.findViewById(R.id.tv_confirm_order);
        ImageView passengerView = (ImageView) helper.itemView.findViewById(R.id.iv_passenger_head);
        ImageUtils.glide(mContext, orderTransportResp.getPassengerHeadUrl(), passengerView, R.mipmap.ic_baseinfo_head, true, true);
        // Status 10 shows the confirm-order text, 40 the passenger-boarded text and 50 the arrived
        // text; any other status hides the button.
        switch (orderTransportResp.getStatus()) {
            case 10:
                confirm.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_confirm_order, "确认接单");
                break;
            case 40:
                confirm.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_confirm_order, "乘客已上车");
                break;
            case 50:
                confirm.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_confirm_order, "到达目的地");
                break;
            default:
                confirm.setVisibility(View.GONE);
                break;

        }
        // Registers the button as a child view, so taps reach the adapter's item-child click
        // listener; this is repeated on every bind.
        helper.addOnClickListener(R.id.tv_confirm_order);
    }


}
