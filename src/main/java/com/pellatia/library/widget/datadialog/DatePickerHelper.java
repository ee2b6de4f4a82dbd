/*
 * Computes the earliest selectable moment for a date/time wheel dialog from a start date, and
 * builds the arrays the wheels show: months, days of a month, hours, ten-minute steps, and
 * makerDay day labels with a year and month for each day. init reads the start date through
 * TimeUtils, adds makerMin minutes, rounds up to a ten-minute step, and carries into hour, day,
 * month and year. It stores the results in the *_START fields, which getToady and the generators
 * read. The generators share the scratch lists tem and dispalyTem, clearing them on each call and
 * returning fresh arrays.
 */
package com.pellatia.library.widget.datadialog;

import com.pellatia.library.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DatePickerHelper {
    /**
     * Selects which shifted start field getToady returns.
     */
    public enum Type {
        YEAR, MOTH, DAY, WEEK, HOUR, MINUTE
    }

    private Date startDate = new Date(), endDate;
    /**
     * Filled by init after the makerMin shift and rounding; later calls read these fields, not
     * startDate.
     */
    private int MONTH_START, DAY_START, WEEK_START, HOUR_START, MINUTE_START, YEAR_START;
    /**
     * Read from endDate only while init runs with endDate already set, so setEndDate must come
     * before setStartDate for these fields to be filled.
     */
    private int MONTH_END, DAY_END, WEEK_END, HOUR_END, MINUTE_END, YEAR_END;
    private int yearLimt = 5;
    /**
     * 是否是今天
     */
    private boolean isToday = true;
    /**
     * Scratch lists reused by every generator call; each call clears them first.
     */
    private ArrayList<Integer> tem = new ArrayList<>();
    private ArrayList<String> dispalyTem = new ArrayList<>();
    private String weeks[] = new String[] { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
    private String weekArr[];
    /**
     * makerDay is the number of selectable days and sizes the label and year arrays; makerMin is
     * the number of minutes added to the start time before rounding.
     */
    private int makerDay, makerMin;

    public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public DatePickerHelper(Date startDate, int yearLimt, int makerDay, int makerMin) {
        this.startDate = startDate;
        this.yearLimt = yearLimt;
        this.makerDay = makerDay;
        this.makerMin = makerMin;
        if (this.startDate == null) this.startDate = new Date();
        init();
    }

    private void init() {
        YEAR_START = TimeUtils.getYear(this.startDate);
        MONTH_START = TimeUtils.getMoth(this.startDate);
        DAY_START = TimeUtils.getDay(this.startDate);
        WEEK_START = TimeUtils.getWeek(this.startDate);
        HOUR_START = TimeUtils.getHour(this.startDate);
        MINUTE_START = TimeUtils.getMinute(this.startDate);

        Integer arrMonth[] = genMonth();
        Integer arrDay[] = genDay(YEAR_START, MONTH_START);

        // Both indexes are taken before the minute shift, so a day rollover checks month-end and
        // year-end against the unshifted date.
        int indexMonth = findIndextByValue(MONTH_START, arrMonth);
        int indexDay = findIndextByValue(DAY_START, arrDay);

        MINUTE_START += makerMin;
        isToday = true;

        // Above 50, rounding up would reach the next hour, so the hour moves on. For example,
        // minute 47 plus makerMin 20 gives 67: the hour goes up, 67-60=7 rounds up to 10. A sum of
        // 55 gives minute 0.
        if (MINUTE_START > 50) {
            HOUR_START++;
            if (MINUTE_START > 60) {
                MINUTE_START -= 60;
                MINUTE_START = MINUTE_START % 10 == 0 ? MINUTE_START : ((MINUTE_START / 10) * 10 + 10);
                // Rounding can land on 60 (for example, 112-60=52 rounds to 60), which carries a
                // second hour.
                if (MINUTE_START == 60) {
                    HOUR_START++;
                    MINUTE_START = 0;
                }
            } else {
                MINUTE_START = 0;
            }

            if (HOUR_START >= 24) {
                if (indexDay == arrDay.length - 1) {
                    if (indexMonth == arrMonth.length - 1) {
                        YEAR_START++;//更新年
                        MONTH_START = 1;//1月份
                        DAY_START = 1;//第一天
                        HOUR_START -= 24;
                    } else {
                        MONTH_START++;
                        DAY_START = 1;
                        HOUR_START -= 24;
                    }
                } else {
                    DAY_START++;
                    HOUR_START -= 24;
                }

                // Wraps the day of week from 7 back to 1.
                WEEK_START = WEEK_START % 7 + 1;
                isToday = false;
            } else {
                isToday = true;
            }
        } else if (MINUTE_START < 50 && MINUTE_START > 0) {
            MINUTE_START = MINUTE_START % 10 == 0 ? MINUTE_START : ((MINUTE_START / 10) * 10 + 10);
        }

        if(getEndDate() != null){
        	//结束日期处理
        	YEAR_END = TimeUtils.getYear(this.endDate);
        	MONTH_END = TimeUtils.getMoth(this.endDate);
        	DAY_END = TimeUtils.getDay(this.endDate);
        	WEEK_END = TimeUtils.getWeek(this.endDate);
        	HOUR_END = TimeUtils.getHour(this.endDate);
        	MINUTE_END = TimeUtils.getMinute(this.endDate);
        }
    }

    public void setStartDate(Date startDate, int yearLimt, int makerDay, int makerMin) {
        this.startDate = startDate;
        this.yearLimt = yearLimt;
        this.makerDay = makerDay;
        this.makerMin = makerMin;
        if (this.startDate == null) this.startDate = new Date();
        init();
    }

    /**
     * Returns the start fields after init's shift.
     */
    public int getToady(Type type) {
        switch (type) {
            case YEAR:
                return YEAR_START;
            case MOTH:
                return MONTH_START;
            case DAY:
                return DAY_START;
            case WEEK:
                return WEEK_START;
            case HOUR:
                return HOUR_START;
            case MINUTE:
                return MINUTE_START;
        }
        return 0;
    }

    /**
     * Pads values below 10 to two digits and appends per, so 5 with "时" gives "05时".
     */
    public String[] getDisplayValue(Integer[] arr, String per) {
        dispalyTem.clear();
        String temp;
        for (Integer integer : arr) {
            temp = integer < 10 ? ("0" + integer) : ("" + integer);
            dispalyTem.add(temp + per);
        }
        return dispalyTem.toArray(new String[0]);
    }

    //-----------------genMonth
    public Integer[] genMonth() {
        return new Integer[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
    }

    //--------------initHour
    public Integer[] genHour() {
        return genArr(24, true);
    }

    /**
     * Drops hours before startHour, so genHour(20) gives 20..23; with 24 or more, all 24 hours are
     * kept.
     */
    public Integer[] genHour(int startHour) {
        Integer[] hourArr = genArr(24, true);
        if (startHour < hourArr.length) {
            int index = halfSearch(hourArr, startHour);
            Integer temp[] = new Integer[hourArr.length - index];
            System.arraycopy(hourArr, index, temp, 0, temp.length);
            hourArr = temp;
        }
        return hourArr;
    }

    /**
     * A linear scan despite its name; it returns the first index holding key, or -1.
     */
    public int halfSearch(Integer[] arr, int key) {
        int mid;
        for (mid = 0; mid < arr.length; mid++) {
            if (key == arr[mid]) {
                return mid;
            }
        }
        return -1;
    }

    /**
     * Produces multiples of ten starting at 0, so size 6 gives 0,10,20,30,40,50.
     */
    public Integer[] genArr(int size) {
        tem.clear();
        for (int i = 0; i < size; i++) {
            if (i == 0)
                tem.add(0);
            else
                tem.add(tem.get(i - 1) + 10);
        }
        return tem.toArray(new Integer[0]);
    }

    //------------------initMinut

    public Integer[] genMinut() {
        return genArr(6);
    }

    /**
     * Keeps the steps from startMinut onward, so 30 gives 30,40,50. startMinut is expected to be
     * one of the ten-minute steps, such as init's rounded MINUTE_START.
     */
    public Integer[] genMinut(int startMinut) {
        Integer[] minutArr = genMinut();
        if (startMinut < 59) {
            int index = halfSearch(minutArr, startMinut);
            Integer temp[] = new Integer[minutArr.length - index];
            System.arraycopy(minutArr, index, temp, 0, temp.length);
            minutArr = temp;
        }
        return minutArr;
    }

    public Integer[] genMin() {
        return genArr(6);
    }

    /**
     * With isZero set, the values run 0..size-1; without it, they run 1..size.
     */
    public Integer[] genArr(int size, boolean isZero) {
        tem.clear();
        for (int i = isZero ? 0 : 1; i < (isZero ? size : (size + 1)); i++) {
            tem.add(i);
        }
        return tem.toArray(new Integer[0]);
    }

    //------------------getDay
    public Integer[] genDay(int startYear, int moth) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months count from 0, so passing the 1-based moth lands on the first of the
        // following month. Stepping back one day gives the last day of moth. For moth 2 in a leap
        // year this is 29 February, so the result is 1..29.
        calendar.set(startYear, (moth), 1);
        calendar.add(Calendar.DATE, -1);
        SimpleDateFormat format = new SimpleDateFormat("d");
        int day = Integer.parseInt(format.format(calendar.getTime()));
        return genArr(day, false);
    }

    //----------------getYear
    public Integer[] getYear(int startYear, int moth, int day) {
        Integer[] yearArr = new Integer[makerDay];
        for (int i = 0; i < makerDay; i++) {
            yearArr[i] = startYear;
        }
        int nextYear = startYear + 1;
        List<Integer> yearList = new ArrayList<>();
        if (moth == 12 && (makerDay + day) > 31) {
            if (HOUR_START == 23 && MINUTE_START > 50) {
                for (int i = 0; i < makerDay; i++) {
                    yearArr[i] = nextYear;
                }
            } else {
                // Day numbers past 31 belong to January. For example, day 30 with makerDay 4 gives
                // start, start, next, next.
                for (int i = day; i < (makerDay + day); i++) {
                    if (i <= 31) {
                        yearList.add(startYear);
                    } else {
                        yearList.add(nextYear);
                    }
                }
                yearArr = yearList.toArray(new Integer[yearList.size()]);
            }
        }
        return yearArr;
    }

    /**
     * Works like getYear but with no December check: days numbered past 31 get startMonth+1,
     * without wrapping 12.
     */
    public Integer[] getMonth(int startMonth, int moth, int day) {
        Integer[] yearArr = new Integer[makerDay];
        for (int i = 0; i < makerDay; i++) {
            yearArr[i] = startMonth;
        }
        int nextMonth = startMonth + 1;
        List<Integer> yearList = new ArrayList<>();
        if ((makerDay + day) > 31) {
            if (HOUR_START == 23 && MINUTE_START > 50) {
                for (int i = 0; i < makerDay; i++) {
                    yearArr[i] = nextMonth;
                }
            } else {
                for (int i = day; i < (makerDay + day); i++) {
                    if (i <= 31) {
                        yearList.add(startMonth);
                    } else {
                        yearList.add(nextMonth);
                    }
                }
                yearArr = yearList.toArray(new Integer[yearList.size()]);
            }
        }
        return yearArr;
    }

    //---------------genStringDay
    public String[] genStringDay() {
        // Builds makerDay labels such as "3月5日  星期二". The first label reads "今天" while isToday
        // holds. Crossing a month end advances a local copy of MONTH_START, wrapping 12 to 1.
        String arrMonthDay[] = new String[makerDay];
        int month = MONTH_START;
        Integer arrDay[] = genDay(YEAR_START, MONTH_START);
        Integer arrYear[] = getYear();
        int indexDay = findIndextByValue(DAY_START, arrDay);
        for (int i = 0; i < makerDay; i++) {
            // Once the day index passes the month's last day, the next month's day list is loaded.
            // Setting indexDay to -i makes indexDay+i restart at 0, its first day.
            if (indexDay + i > arrDay.length - 1) {
                month = (month + 1) > 12 ? 1 : (month + 1);
                // Uses the per-day year from getYear, so a December-to-January crossing reads
                // January of the next year.
                arrDay = genDay(arrYear[i], month);
                indexDay = 0 - i;
            }
            String displayWeek = getDisplayWeek(arrYear[i], month, arrDay[indexDay+i]);
            arrMonthDay[i] = month + "月" + arrDay[indexDay + i] + "日  " + ((i == 0 && isToday) ? "今天" : displayWeek);
        }
        return arrMonthDay;
    }

    //----------------setWeek
    public String[] getWeekArr() {
        weekArr = new String[makerDay];
        return weekArr;
    }

    //----------------getDay
    public Integer[] genDay() {
        return genDay(YEAR_START, MONTH_START);
    }

    //---------------getYear
    public Integer[] getYear() {
        return getYear(YEAR_START, MONTH_START, DAY_START);
    }

    public int findIndextByValue(int value, Integer[] arr) {
        for (int i = 0; i < arr.length; i++) {
            if (value == arr[i]) return i;
        }
        return -1;
    }

    public String getDisplayWeek(int year, int moth, int day) {
        // Expects 1 for 星期日 through 7 for 星期六, matching the order of weeks.
        int week = TimeUtils.getWeek(year, moth, day);
        return weeks[week - 1];
    }

    public String getDisplayStartWeek() {
        return getDisplayWeek(YEAR_START, MONTH_START, DAY_START);
    }
}
