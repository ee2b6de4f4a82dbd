/*
 * Builds coloured display text for trip views. getEndAddress shortens an address and colours it.
 * getTravelDetailText writes the distance and duration driven so far into a fixed sentence, with
 * both numbers highlighted.
 */
package com.pellatia.lanbedor.order.ui.fragment.travel;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.utils.NumberForamtUtils;
import com.pellatia.library.utils.StandardDataUtils;
import com.pellatia.lanbedor.order.R;

public class TravelInfoFormat {


    //超过10个字符的地址截断并加省略号
    public static SpannableStringBuilder getEndAddress(Context context, boolean isEnd, String targetAddress) {
        // Example: a 12-character address keeps its first 10 characters and gains "...", giving 13
        // characters; addresses of 10 or fewer are left as they are. A null address throws here.
        if (targetAddress.length() > 10) {
            targetAddress = targetAddress.substring(0, 10) + "...";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(targetAddress);
        ForegroundColorSpan startSpan;
        if (isEnd) {
            startSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ef5150));
        } else {
            startSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ef5150));
        }
        builder.setSpan(startSpan, 1, builder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static SpannableStringBuilder getTravelDetailText(Context context, TravelOrder travelOrder) {
        // Defaults shown when there is no order: 0.0 kilometres and 0 minutes.
        String distance = "0.0";
        String time = "0";
        //判断实时行程查询结果是否为空
        if (travelOrder != null) {
            // Mileage is divided by 1000 to give the kilometre figure shown in the sentence.
            distance = NumberForamtUtils.div(travelOrder.getTotalMile(), 1000);
            time = StandardDataUtils.standardTime(1, travelOrder.getTotalTime(), false);
        }
        String content = "已行驶" + distance + "公里，时长"
                + time + "分钟";
        SpannableStringBuilder builder = new SpannableStringBuilder(content);

        ForegroundColorSpan span1 = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_f18934));
        // The distance starts at index 3, right after the three-character prefix; with distance
        // "2.5" the span covers indices 3 to 5.
        builder.setSpan(span1, 3, 3 + String.valueOf(distance).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span2 = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_f18934));
        // The time is located from the end, since the text always closes with the two-character
        // minute unit. With distance "2.5" and time "15" the text is 15 characters long, so the
        // span runs from 11 to 13 and colours exactly "15".
        builder.setSpan(span2, builder.length() - String.valueOf(time).length() - 2, builder.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }


}
