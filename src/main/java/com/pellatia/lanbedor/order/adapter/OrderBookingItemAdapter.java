/*
 * Binds order-pool entries to list rows, choosing the layout from each item's type. Types 11, 21
 * and 31 share the booking row, and type 70 uses the charter row. Both branches of convert fill
 * the same core fields: a shortened start address, a ride-type label, a straight-line distance
 * label and a reservation time line. Both also register child clicks on the accept button and the
 * row container. The distance label needs the device location from OrderUtils and the item's start
 * point, and it is cleared when either is absent. Booking rows also show a shortened end address,
 * while charter rows show a title instead.
 */
package com.pellatia.lanbedor.order.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.bean.OrderPoolRespBean;
import com.pellatia.library.utils.StringUtils;
import com.pellatia.library.utils.TimeUtils;
import com.pellatia.library.utils.enums.OrderTypeTitleEnum;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.global.OrderUtils;

import java.util.List;
import java.util.Locale;

public class OrderBookingItemAdapter extends BaseMultiItemQuickAdapter<OrderPoolRespBean, BaseViewHolder> {

    public OrderBookingItemAdapter(List<OrderPoolRespBean> data) {
        super(data);
        // The view type comes from each bean's item type, so a bean must report 11, 21, 31 or 70
        // to be matched to one of these layouts.
        addItemType(11, R.layout.order_booking_item);
        addItemType(21, R.layout.order_booking_item);
        addItemType(31, R.layout.order_booking_item);
        addItemType(70, R.layout.order_charter_car_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderPoolRespBean item) {
        switch (helper.getItemViewType()) {
            case 11:
            case 21:
            case 31://预约单
                // Both addresses are shortened by StringUtils.toShortString with a limit of 16.
                // The end address row is hidden when the shortened value is empty.
                String startAddr = StringUtils.toShortString(item.getStartAddress(), 16);
                String endAddr = StringUtils.toShortString(item.getEndAddress(), 16);
                helper.setText(R.id.tv_starting_address, startAddr);
                helper.setVisible(R.id.tv_end_address, !TextUtils.isEmpty(endAddr));
                helper.setText(R.id.tv_end_address, endAddr);
                // Only type 21 labels the device with its ride type name. The others map the first
                // requested ride type through OrderTypeTitleEnum. If the source is empty, the
                // label is cleared.
                if (helper.getItemViewType() == 21) {
                    if (!TextUtils.isEmpty(item.getRideTypeName())) {
                        helper.setText(R.id.user_device, item.getRideTypeName());
                    } else {
                        helper.setText(R.id.user_device, "");
                    }
                } else {
                    if (item.getRequestRideType() != null && !item.getRequestRideType().isEmpty()) {
                        helper.setText(R.id.user_device, OrderTypeTitleEnum.valueof(item
                                .getRequestRideType().get(0)).getName());
                    } else {
                        helper.setText(R.id.user_device, "");
                    }
                }
                TextView view = helper.getView(R.id.tv_distance);
                BaseLocation.Location location = OrderUtils.getLocation(mContext);
                // The label is shown only with a known start point and a device location whose
                // latitude and longitude are both above zero, so an unset 0,0 location clears it.
                if (item.getStartPoint() != null && location != null
                        && location.getLat() > 0 && location.getLon() > 0) {
                    BaseLocation.Location locationStart = new BaseLocation.Location();
                    // Start point coordinates arrive as strings, and a non-numeric value makes
                    // parseDouble throw out of convert.
                    locationStart.setLat(Double.parseDouble(item.getStartPoint().getLat()));
                    locationStart.setLon(Double.parseDouble(item.getStartPoint().getLon()));
                    BaseLocation.Location locationEnd = new BaseLocation.Location();
                    locationEnd.setLat(location.getLat());
                    locationEnd.setLon(location.getLon());
                    // The figure shown is the item's own linear distance, treated as metres and
                    // divided by 1000 for km; it is not computed from the two locations built
                    // above.
                    float distance = item.getLinearDistance();
                    String title;
                    // Anything under 100 is shown as 0.1km. Otherwise, for example, 2345 becomes
                    // 2.345 and prints with one decimal as 2.3.
                    if (distance < 100) {
                        title = "距您直线约0.1km";
                    } else {
                        title = "距您直线约" + String.format(Locale.CHINA, "%.1f", distance / 1000) + "km";
                    }
                    SpannableString mSpannableString = new SpannableString(title);
                    // Colours only the number, from just after 约 up to the k of km, so for
                    // 距您直线约2.3km the span covers 2.3. The value 18 is SPAN_INCLUSIVE_INCLUSIVE.
                    mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F26229")), title.indexOf("约") + 1, title.indexOf("k"), 18);
                    view.setText(mSpannableString);
                } else {
                    view.setText("");
                }
                // The reserve start time is an epoch-millisecond string, compared against
                // currentTimeMillis for the day part and formatted again for the time part, with a
                // space between them. A null or non-numeric value throws.
                String timerDes = TimeUtils.getTimeDDMMAfterToday(Long.parseLong(item.getReserveStartTime()), System.currentTimeMillis()) + " " + TimeUtils.getReserveStartTime(Long.parseLong(item.getReserveStartTime()));
                helper.setText(R.id.tv_start_time, timerDes);
                // Child clicks go to the adapter's item-child click listener, so the host tells
                // the accept button from the row container by view id.
                helper.addOnClickListener(R.id.bt_receive_order);
                helper.addOnClickListener(R.id.ll_order_pool_item);
                break;
            case 70://包车单
                // Charter rows always map the first requested ride type; there is no
                // ride-type-name case like the one for type 21.
                if (item.getRequestRideType() != null && !item.getRequestRideType().isEmpty()) {
                    helper.setText(R.id.user_device, OrderTypeTitleEnum.valueof(item
                            .getRequestRideType().get(0)).getName());
                } else {
                    helper.setText(R.id.user_device, "");
                }
                String startAddress = StringUtils.toShortString(item.getStartAddress(), 16);
                helper.setText(R.id.tv_starting_address, startAddress);
                TextView viewDistance = helper.getView(R.id.tv_distance);
                // The same distance rules as the booking branch apply: the location gate, the
                // item's own metre value, and an orange-coloured number.
                BaseLocation.Location location1 = OrderUtils.getLocation(mContext);
                if (item.getStartPoint() != null && location1 != null && location1.getLat() > 0 && location1.getLon() > 0) {
                    BaseLocation.Location locationStart = new BaseLocation.Location();
                    locationStart.setLat(Double.parseDouble(item.getStartPoint().getLat()));
                    locationStart.setLon(Double.parseDouble(item.getStartPoint().getLon()));
                    BaseLocation.Location locationEnd = new BaseLocation.Location();
                    locationEnd.setLat(location1.getLat());
                    locationEnd.setLon(location1.getLon());
                    float distance = item.getLinearDistance();
                    String title;
                    if (distance < 100) {
                        title = "距您直线约0.1km";
                    } else {
                        title = "距您直线约" + String.format(Locale.CHINA, "%.1f", distance / 1000) + "km";
                    }
                    SpannableString mSpannableString = new SpannableString(title);
                    mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F26229")), title.indexOf("约") + 1, title.indexOf("k"), 18);
                    viewDistance.setText(mSpannableString);
                } else {
                    viewDistance.setText("");
                }
                String timerDesc = TimeUtils.getTimeDDMMAfterToday(Long.parseLong(item.getReserveStartTime()), System.currentTimeMillis()) + " " + TimeUtils.getReserveStartTime(Long.parseLong(item.getReserveStartTime()));
                helper.setText(R.id.tv_start_time, timerDesc);
                helper.addOnClickListener(R.id.bt_receive_order);
                helper.addOnClickListener(R.id.ll_order_pool_item);
                // Charter rows show the item title and no end address.
                helper.setText(R.id.tv_charter_title, item.getTitle());
                break;
            default:
                break;
        }
    }
}
