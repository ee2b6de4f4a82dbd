/*
 * Renders a travel order list with two row kinds: type 1 rows are date headers, and type 2 rows
 * are order cards. For a card, convert labels the order type, then sets the supplier-dependent
 * views and the pending-count banners. It then picks either a QR-code layout or a route layout
 * with a status line. The server-type label is made visible and both pending containers are hidden
 * at the start of each bind, and only later branches change them, so a recycled holder does not
 * keep a previous row's state.
 */
package com.pellatia.lanbedor.feature.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellatia.library.utils.StandardDataUtils;
import com.pellatia.library.utils.StringUtils;
import com.pellatia.library.utils.enums.OrderStateEnum;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.bean.respbean.TravelOrderResp;

import java.util.List;

public class TravelOrderAdapter extends BaseMultiItemQuickAdapter<TravelOrderResp, BaseViewHolder> {


    /**
     * Item types 1 and 2 are the only ones registered here, so a row reporting any other type gets
     * no layout from this constructor.
     */
    public TravelOrderAdapter(List<TravelOrderResp> data) {
        super(data);
        addItemType(1, R.layout.adapter_feature_travelorder_index);
        addItemType(2, R.layout.feature_feature_adapter_travelorder_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, TravelOrderResp item) {
        // The base adapter supplies each TravelOrderResp's item type. Header rows set only the
        // month/day and weekday text.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.adapter_travelorder_date, item.getMonthAndDay())
                        .setText(R.id.adapter_travelorder_week, item.getWeek());
                break;
            case 2:
                // In this adapter library, setGone(id, true) makes a view VISIBLE and false makes
                // it GONE. The operation-mode label starts visible, and only type 40 hides it.
                helper.setGone(R.id.adapter_travelorder_server_type, true);
                // Order type codes map to labels: 10, 20, 22, 30 and 32 show 实时单 (real-time); 11,
                // 21 and 31 show 预约单 (reservation); 40 shows the village carpool label and hides
                // the operation-mode label; 70 shows 包车单 (charter).
                switch (item.getOrderType()) {
                    case 10:
                        helper.setText(R.id.adapter_travelorder_type, "实时单");
                        break;
                    case 11:
                        helper.setText(R.id.adapter_travelorder_type, "预约单");
                        break;
                    case 20:
                        helper.setText(R.id.adapter_travelorder_type, "实时单");
                        break;
                    case 21:
                        helper.setText(R.id.adapter_travelorder_type, "预约单");
                        break;
                    case 22:
                    case 32:
                        helper.setText(R.id.adapter_travelorder_type, "实时单");
                        break;
                    case 30:
                        helper.setText(R.id.adapter_travelorder_type, "实时单");
                        break;
                    case 31:
                        helper.setText(R.id.adapter_travelorder_type, "预约单");
                        break;
                    case 40:
                        helper.setText(R.id.adapter_travelorder_type, "村村通拼车");
                        helper.setGone(R.id.adapter_travelorder_server_type, false);
                        break;
                    case 70:
                        helper.setText(R.id.adapter_travelorder_type, "包车单");
                        break;
                }

                //待支付提示信息
                helper.setGone(R.id.old_pay_tip, !TextUtils.isEmpty(item.getPayStatusMindStr()));
                helper.setText(R.id.old_pay_tip, item.getPayStatusMindStr());
                // For supplier orders, the order-type label is replaced by the provider name from
                // getSpName, whose view has the opposite visibility. The operation-mode text also
                // comes from getCarShare instead of getDriverAccountCategory.
                boolean isCarSupplier = item.isCarSupplier();
                helper.getView(R.id.adapter_travelorder_type).setVisibility(isCarSupplier ? View.GONE : View.VISIBLE);
                TextView tv_order_transport_name = helper.getView(R.id.order_transpot_name);
                tv_order_transport_name.setVisibility(isCarSupplier ? View.VISIBLE : View.GONE);
                tv_order_transport_name.setText(item.getSpName());
                TextView wait = helper.getView(R.id.wait_number);
                TextView wait_pay_number = helper.getView(R.id.wait_pay_number);
                //车辆运营方式
                helper.setText(R.id.adapter_travelorder_server_type, isCarSupplier ? item.getCarShare() : item.getDriverAccountCategory());
                // The one-price badge is shown only when getEstimateType() is 20.
                helper.setGone(R.id.order_type_oneprice, item.getEstimateType() == 20);
                // Both pending containers are hidden here, so the branches below only need to show
                // them. setVisible(id, true) later makes them VISIBLE.
                helper.setGone(R.id.wait_container, false);
                helper.setGone(R.id.wait_pay_container, false);
                // Supplier rows show at most one banner, chosen by status, and only when its count
                // is above zero. Status 0 or 10 shows the to-confirm count and status 20 shows the
                // to-pay count. For example, status 20 with 3 unpaid orders shows 待付款订单：3单.
                if (isCarSupplier) {
                    switch (item.getStatus()) {
                        case 0:
                        case 10:
                            if (item.getWaitConfirmOrderCount() > 0) {
                                wait.setText("待确认订单：" + item.getWaitConfirmOrderCount() + "单");
                                helper.setVisible(R.id.wait_container, true);
                            } else {
                                helper.setGone(R.id.wait_container, false);
                            }
                            break;
                        case 20: //待支付
                            if (item.getWaitPayOrderCount() > 0) {
                                wait_pay_number.setText("待付款订单：" + item.getWaitPayOrderCount() + "单");
                                helper.setVisible(R.id.wait_pay_container, true);
                            } else {
                                helper.setGone(R.id.wait_pay_container, false);
                            }
                            break;
                        default:
                            helper.setGone(R.id.wait_container, false);
                            helper.setGone(R.id.wait_pay_container, false);
                            break;
                    }
                } else {
                    // Non-supplier rows show banners only for order types 40, 31 and 30, and can
                    // show both at once. Every other type keeps both hidden.
                    if (item.getOrderType() == 40 || item.getOrderType() == 31 || item.getOrderType() == 30) {
                        //数量 >0 显示数量，否者不显示布局
                        if (item.getWaitPayOrderCount() > 0) {
                            wait_pay_number.setText("待付款订单：" + item.getWaitPayOrderCount() + "单");
                            helper.setVisible(R.id.wait_pay_container, true);
                        } else {
                            helper.setGone(R.id.wait_pay_container, false);
                        }

                        if (item.getWaitConfirmOrderCount() > 0) {
                            wait.setText("待确认订单：" + item.getWaitConfirmOrderCount() + "单");
                            helper.setVisible(R.id.wait_container, true);
                        } else {
                            helper.setGone(R.id.wait_container, false);
                        }
                    } else {
                        helper.setGone(R.id.wait_pay_container, false);
                        helper.setGone(R.id.wait_container, false);
                    }


                }

                // Type 12 swaps the route and status blocks for the QR blocks and shows only the
                // time and the ¥ price. The same four visibility calls are reversed in the else
                // branch, so a recycled row switches back.
                if (item.getOrderType() == 12) {//二维码订单
                    helper.getView(R.id.rl_travelorder_start_to_end).setVisibility(View.GONE);
                    helper.getView(R.id.rl_order_state).setVisibility(View.GONE);
                    helper.getView(R.id.rl_qrcode).setVisibility(View.VISIBLE);
                    helper.getView(R.id.rl_qrcode_money).setVisibility(View.VISIBLE);
                    helper.setText(R.id.adapter_travelorder_time, item.getTimeOfDay());
                    helper.setText(R.id.tv_qrcode_money, "¥" + StandardDataUtils.standardPrice(1, item.getOrderPrice()));
                } else {
                    helper.getView(R.id.rl_travelorder_start_to_end).setVisibility(View.VISIBLE);
                    helper.getView(R.id.rl_order_state).setVisibility(View.VISIBLE);
                    helper.getView(R.id.rl_qrcode).setVisibility(View.GONE);
                    helper.getView(R.id.rl_qrcode_money).setVisibility(View.GONE);
                    // Both addresses go through StringUtils.toShortString with 16 before display,
                    // while the emptiness checks below use the unshortened getEndAddr.
                    String start = StringUtils.toShortString(item.getStartAddr(), 16); //起始地
                    String end = StringUtils.toShortString(item.getEndAddr(), 16); //终点地
                    helper.setText(R.id.adapter_travelorder_time, item.getTimeOfDay())
                            .setText(R.id.adapter_travelorder_start, start)
                            .setText(R.id.adapter_travelorder_end, end);
                    helper.setTextColor(R.id.adapter_travelorder_end, Color.BLACK);
                    // Without an end address, the end text and cv_icon_red are hidden, and
                    // total_title shows the getTaoCanTitle text in their place when that text is
                    // non-empty.
                    helper.setGone(R.id.adapter_travelorder_end, !TextUtils.isEmpty(item.getEndAddr()));
                    helper.setGone(R.id.cv_icon_red, !TextUtils.isEmpty(item.getEndAddr()));
                    TextView charter_car_title = helper.getView(R.id.total_title);
                    charter_car_title.setText(item.getTaoCanTitle());
                    charter_car_title.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                    charter_car_title.setVisibility((TextUtils.isEmpty(item.getEndAddr()) && !TextUtils.isEmpty(item.getTaoCanTitle())) ? View.VISIBLE : View.GONE);
                    // OrderStateEnum.valueOf here takes the int status. The status text uses
                    // color_f18934 only for WAIT_PAY, while ORDER_END and every other state use
                    // color_999999.
                    if (OrderStateEnum.valueOf(item.getStatus()).getValue() == OrderStateEnum.WAIT_PAY.getValue()) {
                        helper.setTextColor(R.id.adapter_travelorder_state,ContextCompat.getColor(mContext,R.color.color_f18934));
                    } else if (OrderStateEnum.valueOf(item.getStatus()).getValue() == OrderStateEnum.ORDER_END.getValue()) {
                        helper.setTextColor(R.id.adapter_travelorder_state,ContextCompat.getColor(mContext,R.color.color_999999));
                    } else {
                        helper.setTextColor(R.id.adapter_travelorder_state,ContextCompat.getColor(mContext,R.color.color_999999));
                    }
                    // A non-empty getOrderStatusRemark becomes the status text; otherwise the text
                    // falls back to 已关闭 (closed).
                    if (!StringUtils.isEmpty(item.getOrderStatusRemark())) {
                        helper.setText(R.id.adapter_travelorder_state, item.getOrderStatusRemark());
                    } else {
                        helper.setText(R.id.adapter_travelorder_state, "已关闭");
                    }

                }

                break;
        }
    }

}
