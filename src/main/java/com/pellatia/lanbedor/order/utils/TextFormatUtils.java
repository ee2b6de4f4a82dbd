package com.pellatia.lanbedor.order.utils;

import android.content.Context;

import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.utils.StandardDataUtils;

/**
 * Display texts built from order data.
 */
public class TextFormatUtils {

    /**
     * The driven-so-far line of a running trip, e.g. "已行驶 3.2公里 12分钟" (mileage in metres,
     * time in seconds).
     */
    public static String getTravelDetailText(Context context, TravelOrder travelOrder) {
        if (travelOrder == null) {
            return "";
        }
        int mile = Math.max(travelOrder.getTotalMile(), 0);
        int time = Math.max(travelOrder.getTotalTime(), 0);
        return "已行驶 " + StandardDataUtils.standardDistance(StandardDataUtils.PROGRAMME1, mile) + "公里 "
                + StandardDataUtils.standardTime(StandardDataUtils.PROGRAMME1, time, true);
    }
}
