/*
 * Produces hour labels for two pickers and a default window of two hours either side of now,
 * clamped to the current day.
 */
package com.pellatia.lanbedor.order.utils;

import com.pellatia.library.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class OrderReMapUtils {

    /**
     * Start hours run from 00:00 to 23:00 and end hours from 01:00 to 24:00, so the end label at
     * any index is one hour after the start label at the same index.
     */
    public static ArrayList<String> getLefttHourList() {
        ArrayList<String> leftTimes = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            String str = i + ":00";
            if (i < 10) {
                str = "0" + i + ":00";
            }
            leftTimes.add(str);
        }
        return leftTimes;
    }

    public static ArrayList<String> getRightHourList() {
        ArrayList<String> rightTimes = new ArrayList<>();
        for (int i = 1; i <= 24; i++) {
            String str = i + ":00";
            if (i < 10) {
                str = "0" + i + ":00";
            }
            rightTimes.add(str);
        }
        return rightTimes;
    }

    /**
     * Returns {start, end}. At 14:30 both come from TimeUtils.getHourByNum at -2 and +2 hours. At
     * 01:30 the start is taken from midnight so it stays within the day. From 22:00 on the end is
     * fixed at "24:00" rather than rolling into the next day.
     */
    public static String[] setStartAndEndTime() {
        long lt = System.currentTimeMillis();
        String startTime = TimeUtils.getHourByNum(lt, -2);
        String endTime = TimeUtils.getHourByNum(lt, 2);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(lt);
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        // Only the hour is compared, so 02:59 still takes the midnight branch.
        if (h <= 2) {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            startTime = TimeUtils.getHourByNum(calendar.getTimeInMillis(), 0);
            endTime = TimeUtils.getHourByNum(lt, 2);
        } else if (h >= 22) {
            startTime = TimeUtils.getHourByNum(lt, -2);
            calendar.set(Calendar.HOUR_OF_DAY, 24);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            endTime = "24:00";
        }
        return new String[]{startTime, endTime};
    }
}
