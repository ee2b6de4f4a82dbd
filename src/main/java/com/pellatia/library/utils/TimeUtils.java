/*
 * Converts between epoch milliseconds, Date objects and date-time strings, which are mostly in the
 * yyyy-MM-dd HH:mm:ss form, and renders them as Chinese labels such as relative times (刚刚, N分前),
 * today and tomorrow prefixes, weekday names and elapsed-time counters. Every method is static,
 * and formatters and calendars are created per call rather than shared. They use the device's
 * default time zone except where GMT+8 is set explicitly. Most entry points treat 0, null or an
 * empty string as no value and return "" or 0, and parse failures are printed and usually become
 * an empty or default result. The only shared state is lastClickTime, which isFastClick reads and
 * overwrites on each call.
 */
package com.pellatia.library.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间工具类
 */
public class TimeUtils {
    /**
     * Minimum gap in milliseconds between two calls of the no-argument isFastClick for the second
     * call to count as a repeat.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击间隔
    /**
     * Time of the most recent isFastClick call, shared by every caller in the process; it starts
     * at 0, so the first call sees a gap far larger than any interval and returns false.
     */
    private static long lastClickTime;


    /**
     * yyyy-MM-dd HH:mm:ss转成HH:mm
     */
    public static String getTimeHM(String time) {
        // Parses a full yyyy-MM-dd HH:mm:ss string and keeps only the hour and minute, so
        // "2018-02-26 09:05:30" becomes "09:05".
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.CHINA);
        SimpleDateFormat Formater = new SimpleDateFormat("HH:mm",
                Locale.CHINA);
        // temp starts as "", so a ParseException gives the caller an empty string instead of an
        // exception.
        String temp = "";
        try {
            Date date = f.parse(time);
            temp = Formater.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * yyyy-MM-dd HH:mm:ss转成yyyy-MM-dd HH:mm
     */
    public static String getTimeYMD(String time) {
        // Same parse-and-reformat as getTimeHM(String) but drops only the seconds: "2018-02-26
        // 09:05:30" becomes "2018-02-26 09:05", and a failure gives "".
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.CHINA);
        SimpleDateFormat Formater = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                Locale.CHINA);
        String temp = "";
        try {
            Date date = f.parse(time);
            temp = Formater.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * yyyy-MM-dd HH:mm:ss转成MM-dd HH:mm
     */
    public static String getTimeMD(String time) {
        // Drops the year and the seconds: "2018-02-26 09:05:30" becomes "02-26 09:05", and a
        // failure gives "".
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.CHINA);
        SimpleDateFormat Formater = new SimpleDateFormat("MM-dd HH:mm",
                Locale.CHINA);
        String temp = "";
        try {
            Date date = f.parse(time);
            temp = Formater.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return temp;
    }

    public static String getDateTime(Date date) {
        // Reverse of the string parsers above: a Date becomes yyyy-MM-dd HH:mm:ss in the default
        // time zone, and null gives "".
        if (date == null) {
            return "";
        }
        SimpleDateFormat Formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.CHINA);
        return Formater.format(date);
    }

    public static String getMMDDHM(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        // These two formatters use the default locale rather than Locale.CHINA; the Chinese
        // characters in the output pattern are literal text because only ASCII letters are pattern
        // letters.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat resultFormat = new SimpleDateFormat("MM月dd日 H:mm");
        // Unlike the getTime* string converters, result starts as null, so a parse failure returns
        // null rather than "". Example: "2018-02-05 09:07:00" gives "02月05日 9:07", with the hour
        // unpadded by the single H.
        String result = null;
        try {
            Date date = format.parse(data);
            result = resultFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getSimpleMDHM(String data) {
        // Same conversion as getMMDDHM but with month, day and hour unpadded, so "2018-02-05
        // 09:07:00" gives "2月5日 9:07"; an empty string reaches parse, fails, and returns null.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat resultFormat = new SimpleDateFormat("M月d日 H:mm");
        String result = null;
        try {
            Date date = format.parse(data);
            result = resultFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取今天、明天、具体日期的时间
     **/
    public static String getMDHm(Date date) {
        if (date == null) {
            return "";
        }
        // Yields 今天 or 明天 with HH:mm when the calendar-day difference is 0 or 1, and the full
        // MM月dd日 HH:mm otherwise.
        SimpleDateFormat resultFormat = new SimpleDateFormat("MM月dd日 HH:mm");
        // Both instants become local day numbers, so the difference counts calendar days rather
        // than 24-hour spans: 23:50 today and 00:10 tomorrow differ by 1.
        long currentDay = getDayNumber(date);
        long nowDay = getDayNumber(new Date(System.currentTimeMillis()));
        String result = null;
        try {
            // Splitting "02月26日 09:05" on the space puts the date at index 0 and the time at index
            // 1; only index 1 is used for the 今天 and 明天 labels, and past days (negative
            // difference) or days two or more ahead fall through to the full form.
            String times[] = resultFormat.format(date).split(" ");
            if (currentDay - nowDay == 0) {
                result = "今天 " + times[1];
            } else if (currentDay - nowDay == 1) {
                result = "明天 " + times[1];
            } else {
                result = resultFormat.format(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getMDHm(long date) {
        // Overload for epoch milliseconds, where 0 means no value; format receives the long
        // directly, which DateFormat accepts as a Number of milliseconds.
        if (date == 0) {
            return "";
        }
        SimpleDateFormat resultFormat = new SimpleDateFormat("MM月dd日 HH:mm");
        long currentDay = getDayNumber(new Date(date));
        long nowDay = getDayNumber(new Date(System.currentTimeMillis()));
        String result = null;
        try {
            String times[] = resultFormat.format(date).split(" ");
            if (currentDay - nowDay == 0) {
                result = "今天 " + times[1];
            } else if (currentDay - nowDay == 1) {
                result = "明天 " + times[1];
            } else {
                result = resultFormat.format(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取今天、明天、具体日期的时间
     **/
    public static String getMDHm(String time) {
        // Parses yyyy-MM-dd HH:mm:ss first, then labels the result as the Date overload does;
        // nowTime starts as "", so a parse failure returns an empty string.
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        String nowTime = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.CHINA);
        try {
            Date date = format.parse(time);
            SimpleDateFormat resultFormat = new SimpleDateFormat("MM月dd日 HH:mm");
            long currentDay = getDayNumber(date);
            long nowDay = getDayNumber(new Date(System.currentTimeMillis()));
            String times[] = resultFormat.format(date).split(" ");
            if (currentDay - nowDay == 0) {
                nowTime = "今天 " + times[1];
            } else if (currentDay - nowDay == 1) {
                nowTime = "明天 " + times[1];
            } else {
                nowTime = resultFormat.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return nowTime;
    }

    public static String getTimeHM(long time) {
        // Epoch milliseconds to HH:mm in the default time zone; getTimeDesc uses this for times
        // between one hour and one day old.
        if (time == 0) {
            return "";
        }
        SimpleDateFormat Formater = new SimpleDateFormat("HH:mm", Locale.CHINA);
        Date date = new Date(time);
        return Formater.format(date);
    }

    /**
     * yyyy-MM-dd
     **/
    public static String getTimeYMD(long time) {
        // Date part only, in the default time zone; 0 gives "".
        if (time == 0) {
            return "";
        }
        SimpleDateFormat Formater = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date = new Date(time);
        return Formater.format(date);
    }

    /**
     * yyyy-MM-dd
     **/
    public static String getTimeYMDFromString(String dateStr) {
        // Parses and reformats with the same yyyy-MM-dd pattern, which normalises the text:
        // parsing ignores anything after the date and the formatter is lenient, so "2018-2-5
        // 10:00:00" gives "2018-02-05" and "2018-13-01" rolls over to "2019-01-01". Failures print
        // the message and return "".
        if (TextUtils.isEmpty(dateStr)) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date = null;
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            System.out.println(e.getMessage());
        }
        String newDate = date == null ? "" : sdf.format(date);
        return newDate;
    }

    /**
     * 2016-01-11 15:12:45
     **/
    public static String getCurrentTimeMillisecond(long millisecond) {
        // Full date and time to the second; getTimeInterval falls back to this for gaps of three
        // days or more.
        if (millisecond == 0) {
            return "";
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.CHINA);
        return f.format(new Date(millisecond));
    }

    public static String getMMddHHmmss(long millisecond) {
        if (millisecond == 0) {
            return "";
        }
        // Month, day and time to the second, without the year; 0 gives "".
        SimpleDateFormat f = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.CHINA);
        return f.format(new Date(millisecond));
    }

    /**
     * 2016-01-11 15:12:45:555
     **/
    public static String getCurrentTimeMillisecondSSS(long millisecond) {
        if (millisecond == 0) {
            return "";
        }
        // SSS always prints three digits, so 5 ms appears as "005" at the end.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS",
                Locale.CHINA);
        return f.format(new Date(millisecond));
    }

    /**
     * ddMM月
     **/
    public static String getCurrentTimeDDMM(long millisecond) {
        if (millisecond == 0) {
            return "";
        }
        // Day comes before month in this pattern, so 26 February renders as "2602月"; getTimeDDMM
        // falls back to this.
        SimpleDateFormat f = new SimpleDateFormat("ddMM月", Locale.CHINA);
        return f.format(new Date(millisecond));
    }

    /**
     * 09月11日
     **/
    public static String getCurrentTimeMMDD(long millisecond) {
        if (millisecond == 0) {
            return "";
        }
        // Used as the fallback label by getTimeDesc and getTimeDDMMAfterToday.
        SimpleDateFormat f = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        return f.format(new Date(millisecond));
    }

    /**
     * 2018-01-11 15:12:45
     **/
    public static String getTimeYMDHMS(long millisecond) {
        if (millisecond == 0) {
            return "";
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.CHINA);
        return f.format(new Date(millisecond));
    }

    /**
     * 2018年02月26日
     **/
    public static String getTimeYMDCN(long millisecond) {
        if (millisecond == 0) {
            return "";
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy年MM月dd日",
                Locale.CHINA);
        return f.format(new Date(millisecond));
    }

    /**
     * 02月26日
     **/
    public static String getTimeMDCN(long millisecond) {
        if (millisecond == 0) {
            return "";
        }
        SimpleDateFormat f = new SimpleDateFormat("MM月dd日",
                Locale.CHINA);
        return f.format(new Date(millisecond));
    }

    /**
     * 02月
     **/
    public static String getTimeMCN(long millisecond) {
        if (millisecond == 0) {
            return "";
        }
        SimpleDateFormat f = new SimpleDateFormat("MM月",
                Locale.CHINA);
        return f.format(new Date(millisecond));
    }


    public static String getTimeYear(String time) {
        // Parses only the leading yyyy-MM-dd, so both "2018-02-26" and "2018-02-26 09:05:30" give
        // "2018"; unparsable input gives "".
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd",
                Locale.CHINA);
        SimpleDateFormat Formater = new SimpleDateFormat("yyyy",
                Locale.CHINA);
        String temp = "";
        try {
            Date date = f.parse(time);
            temp = Formater.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * 将时间转换成毫秒
     **/
    public static long timeMillisecond(String time) {
        // 0 is returned for empty and for unparsable input, so callers cannot tell those apart
        // from the epoch itself. The conversion matches dateToMs except that this parser uses
        // Locale.CHINA.
        long mis = 0;
        if (!TextUtils.isEmpty(time)) {
            SimpleDateFormat formart = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                    Locale.CHINA);
            try {
                Date d = formart.parse(time);
                mis = d.getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mis;
    }

    /**
     * 比较时间差，是否已超过一天
     */
    public static boolean compareTime(long currentTime) {
        // True only when strictly more than 24 hours have passed, counted in whole seconds: an
        // elapsed 86,400,999 ms truncates to 86,400 s and returns false. A future time gives a
        // negative difference and false.
        if (currentTime == 0) {
            return false;
        }
        return (System.currentTimeMillis() - currentTime) / 1000 > 24 * 60 * 60;
    }

    /**
     * 获取刷新的时间
     */
    public static String getLastUpdateTimeDesc(String time) {
        String result = "";
        if (TextUtils.isEmpty(time)) {
            return result;
        }
        // Any exception, including a parse failure, is caught and the original string is returned,
        // unlike most methods here which return "".
        SimpleDateFormat d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            long updateTime = d.parse(time).getTime();//刷新的时间
            long delay = System.currentTimeMillis() - updateTime;//毫秒
            long secondsOfOneHour = 60 * 60;
            long secondsOfOneDay = secondsOfOneHour * 24;
            long secondsOfTwoDay = secondsOfOneDay * 2;
            long secondsOfThreeDay = secondsOfOneDay * 3;
            // Thresholds in seconds: under 10 gives 刚刚, 10 to 60 inclusive counts seconds, then
            // whole minutes below an hour (150 s gives "2分前"), whole hours below a day (7,300 s
            // gives "2小时前"), then 一天前 and 两天前. Three days or more match no branch and leave result
            // as "". A time in the future gives a negative delay and 刚刚.
            long delaySeconds = delay / 1000;
            if (delaySeconds < 10) {
                result = "刚刚";
            } else if (delaySeconds <= 60) {
                result = delaySeconds + "秒前";
            } else if (delaySeconds < secondsOfOneHour) {
                result = delaySeconds / 60 + "分前";
            } else if (delaySeconds < secondsOfOneDay) {
                result = delaySeconds / 60 / 60 + "小时前";
            } else if (delaySeconds < secondsOfTwoDay) {
                result = "一天前";
            } else if (delaySeconds < secondsOfThreeDay) {
                result = "两天前";
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = time;
        }
        return result;
    }

    /**
     * 获取时间描述
     */
    public static String getTimeDesc(long nowTime) {
        if (nowTime == 0) {
            return "";
        }
        String result = "";
        try {
            // Same thresholds as getLastUpdateTimeDesc up to one hour; from one hour to under a
            // day it shows the clock time through getTimeHM, and from one day on the date through
            // getCurrentTimeMMDD.
            long delay = System.currentTimeMillis() - nowTime;//毫秒
            long secondsOfOneHour = 60 * 60;
            long secondsOfOneDay = secondsOfOneHour * 24;
            long delaySeconds = delay / 1000;
            if (delaySeconds < 10) {
                result = "刚刚";
            } else if (delaySeconds <= 60) {
                result = delaySeconds + "秒前";
            } else if (delaySeconds < secondsOfOneHour) {
                result = delaySeconds / 60 + "分前";
            } else if (delaySeconds < secondsOfOneDay) {
                result = getTimeHM(nowTime);
            } else {
                //超过一天，直接改为时间格式
                result = getCurrentTimeMMDD(nowTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取刷新的时间
     */
    public static String getTimeInterval(long time, long nowTime) {
        if (time == 0 || nowTime == 0) {
            return "";
        }
        String result = "";
        Date start_date = new Date(time);
        Date nowTime_date = new Date(nowTime);//现在时间
        // Measures nowTime minus time, so the caller supplies the reference moment instead of the
        // system clock; the thresholds match getLastUpdateTimeDesc, and three days or more fall
        // back to the full yyyy-MM-dd HH:mm:ss of time.
        long delay = nowTime_date.getTime() - start_date.getTime();//毫秒
        long secondsOfOneHour = 60 * 60;
        long secondsOfOneDay = secondsOfOneHour * 24;
        long secondsOfTwoDay = secondsOfOneDay * 2;
        long secondsOfThreeDay = secondsOfOneDay * 3;
        long delaySeconds = delay / 1000;
        if (delaySeconds < 10) {
            result = "刚刚";
        } else if (delaySeconds <= 60) {
            result = delaySeconds + "秒前";
        } else if (delaySeconds < secondsOfOneHour) {
            result = delaySeconds / 60 + "分前";
        } else if (delaySeconds < secondsOfOneDay) {
            result = delaySeconds / 60 / 60 + "小时前";
        } else if (delaySeconds < secondsOfTwoDay) {
            result = "一天前";
        } else if (delaySeconds < secondsOfThreeDay) {
            result = "两天前";
        } else {
            //超过两天的，直接改为时间格式
            result = getCurrentTimeMillisecond(time);
        }
        return result;
    }

    public static String getTimeDDMM(long time, long nowTime) {
        if (time == 0 || nowTime == 0) {
            return "";
        }
        String result = "";
        Date start_date = new Date(time);
        Date nowTime_date = new Date(nowTime);//现在时间
        // Buckets by elapsed 24-hour spans, not calendar days: anything under 86,400 s, including
        // a time after nowTime, is 今天, so 23:00 yesterday seen at 08:00 today is still 今天. One to
        // under two days gives 昨天, two to under three gives 前天, and later times get the ddMM月
        // form.
        long delay = nowTime_date.getTime() - start_date.getTime();//毫秒
        long secondsOfOneHour = 60 * 60;
        long secondsOfOneDay = secondsOfOneHour * 24;
        long secondsOfTwoDay = secondsOfOneDay * 2;
        long secondsOfThreeDay = secondsOfOneDay * 3;
        long delaySeconds = delay / 1000;
        if (delaySeconds < secondsOfOneDay) {
            result = "今天";
        } else if (delaySeconds < secondsOfTwoDay) {
            result = "昨天";
        } else if (delaySeconds < secondsOfThreeDay) {
            result = "前天";
        } else {
            //超过两天的，直接改为时间格式
            result = getCurrentTimeDDMM(time);
        }
        return result;
    }

    /**
     * 根据两个时间计算时分秒时间格式
     */
    public static String getTimeIntervalMMSS(Date start_date, Date nowTime_date) {
        if (start_date == null || nowTime_date == null) {
            return "";
        }
        // After the null guard, the gap is formatted by the millisecond overload.
        long delay = nowTime_date.getTime() - start_date.getTime();//毫秒
        return getTimeIntervalMMSS(delay);
    }

    /**
     * 根据两个时间计算时分秒时间格式
     */
    public static String getTimeIntervalMMSS(long time, long nowTime) {
        if (time == 0 || nowTime == 0) {
            return "";
        }
        Date start_date = new Date(time);
        Date nowTime_date = new Date(nowTime);//现在时间
        // 0 in either argument means no value; otherwise the gap nowTime minus time goes to the
        // millisecond overload.
        long delay = nowTime_date.getTime() - start_date.getTime();//毫秒
        return getTimeIntervalMMSS(delay);
    }

    /**
     * 根据两个时间计算相差的秒数
     */
    public static int getTimeIntervalSS(long time, long nowTime) {
        if (time == 0 || nowTime == 0) {
            return 0;
        }
        // Whole seconds, truncated toward zero by long division and then cast to int; a negative
        // result means time is after nowTime.
        return (int) ((nowTime - time) / 1000);
    }

    /**
     * 根据时间间隔(毫秒)计算时分秒时间格式
     */
    public static String getTimeIntervalMMSS(long millisecond) {
        // A zero gap gives "" rather than "00:00".
        if (millisecond == 0) {
            return "";
        }
        String result = "";
        long secondsOfOneHour = 60 * 60;
        long secondsOfOneDay = secondsOfOneHour * 24;
        long secondsOfTwoDay = secondsOfOneDay * 2;
        long secondsOfThreeDay = secondsOfOneDay * 3;
        // Under a minute the seconds are zero-padded after "00:", and under an hour the output is
        // minutes and seconds: 125,000 ms is 125 s, shown as "02:05". From one hour on only whole
        // hours are shown (3 h 59 m gives "3小时"), then 一天, 两天, and 超过两天 at three days or more.
        long delaySeconds = millisecond / 1000;
        if (delaySeconds < 60) {
            result = String.format(Locale.CHINA, "00:%02d", delaySeconds);
        } else if (delaySeconds < secondsOfOneHour) {
            result = String.format(Locale.CHINA, "%02d:%02d", delaySeconds / 60, delaySeconds % 60);
        } else if (delaySeconds < secondsOfOneDay) {
            result = delaySeconds / 60 / 60 + "小时";
        } else if (delaySeconds < secondsOfTwoDay) {
            result = "一天";
        } else if (delaySeconds < secondsOfThreeDay) {
            result = "两天";
        } else {
            result = "超过两天";
        }
        return result;
    }

    public static String getTimeIntervalMMSSCN(long millisecond) {
        if (millisecond == 0) {
            return "";
        }
        String result = "";
        long secondsOfOneHour = 60 * 60;
        long secondsOfOneDay = secondsOfOneHour * 24;
        long secondsOfTwoDay = secondsOfOneDay * 2;
        long secondsOfThreeDay = secondsOfOneDay * 3;
        // Same buckets as getTimeIntervalMMSS, with 分 and 秒 in place of the colon: 125,000 ms
        // gives "02分05秒".
        long delaySeconds = millisecond / 1000;
        if (delaySeconds < 60) {
            result = String.format(Locale.CHINA, "00分%02d秒", delaySeconds);
        } else if (delaySeconds < secondsOfOneHour) {
            result = String.format(Locale.CHINA, "%02d分%02d秒", delaySeconds / 60, delaySeconds % 60);
        } else if (delaySeconds < secondsOfOneDay) {
            result = delaySeconds / 60 / 60 + "小时";
        } else if (delaySeconds < secondsOfTwoDay) {
            result = "一天";
        } else if (delaySeconds < secondsOfThreeDay) {
            result = "两天";
        } else {
            result = "超过两天";
        }
        return result;
    }

    /**
     * 获取星期几
     */
    public static String getDayOfWeek(long timeStamp) {
        if (timeStamp == 0) {
            return "";
        }
        String result = "";
        // Returns the raw Calendar value as text, "1" for Sunday through "7" for Saturday, in the
        // default time zone.
        Calendar cd = Calendar.getInstance();
        cd.setTime(new Date(timeStamp));
        int day = cd.get(Calendar.DAY_OF_WEEK);//判断星期几
        result = String.valueOf(day);
        return result;
    }

    /**
     * 获取星期几
     */
    public static String getWeek(long timeStamp) {
        // There is no zero check here, so 0 is treated as the epoch instant and gets that day's
        // weekday label.
        Calendar cd = Calendar.getInstance();
        cd.setTime(new Date(timeStamp));
        int day = cd.get(Calendar.DAY_OF_WEEK);//判断星期几
        String result = toWeek(day);
        return result;
    }

    /**
     * 根据星期返回几
     */
    public static String toWeek(int myDate) {
        // 0 gives "". Both 1 (Calendar.SUNDAY) and 8 map to 周日, 2 to 7 map to 周一 through 周六, and
        // any other nonzero value returns null.
        if (myDate == 0) {
            return "";
        }
        String week = null;
        if (myDate == Calendar.SUNDAY || myDate == 8)
            week = "周日";
        else if (myDate == Calendar.MONDAY)
            week = "周一";
        else if (myDate == Calendar.TUESDAY)
            week = "周二";
        else if (myDate == Calendar.WEDNESDAY)
            week = "周三";
        else if (myDate == Calendar.THURSDAY)
            week = "周四";
        else if (myDate == Calendar.FRIDAY)
            week = "周五";
        else if (myDate == Calendar.SATURDAY)
            week = "周六";
        return week;
    }

    /**
     * 根据星期返回几
     */
    public static String toWeekNum(int myDate) {
        // Same mapping as toWeek but yields only the bare numeral character, so 2 gives 一.
        if (myDate == 0) {
            return "";
        }
        String week = null;
        if (myDate == Calendar.SUNDAY || myDate == 8)
            week = "日";
        else if (myDate == Calendar.MONDAY)
            week = "一";
        else if (myDate == Calendar.TUESDAY)
            week = "二";
        else if (myDate == Calendar.WEDNESDAY)
            week = "三";
        else if (myDate == Calendar.THURSDAY)
            week = "四";
        else if (myDate == Calendar.FRIDAY)
            week = "五";
        else if (myDate == Calendar.SATURDAY)
            week = "六";
        return week;
    }

    public static String getTimeAndWeek(long timeStamp) {
        if (timeStamp == 0) {
            return "";
        }
        String dateString = getTimeMDCN(timeStamp);
        String weekday = getWeek(timeStamp);
        String date = dateString + "\u3000" + weekday;
        return date;
    }

    public static String getMDAndWeek(long timeStamp) {
        if (timeStamp == 0) {
            return "";
        }
        String dateString = getTimeMDCN(timeStamp);
        String weekday = getWeek(timeStamp);
        String date = dateString + "\u3000" + weekday;
        return date;
    }

    public static String getWeekOfMonth(long timeStamp) {
        if (timeStamp == 0) {
            return "";
        }
        // index comes from getWeekNumberOfMonth with Monday-start weeks; values 1 to 6 pick a
        // label, and anything else, such as 0, keeps the 第一周 default.
        int index = getWeekNumberOfMonth(timeStamp);
        String result = "第一周";
        if (index == 1) {
            result = "第一周";
        } else if (index == 2) {
            result = "第二周";
        } else if (index == 3) {
            result = "第三周";
        } else if (index == 4) {
            result = "第四周";
        } else if (index == 5) {
            result = "第五周";
        } else if (index == 6) {
            result = "第六周";
        }
        return result;
    }

    public static int getWeekNumberOfMonth(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);//设置一个星期从星期几开始（星期一）
        // WEEK_OF_MONTH is counted with Monday-start weeks, so a Sunday belongs to the week that
        // began on the Monday before; there is no zero guard, so 0 is treated as the epoch
        // instant.
        calendar.setTimeInMillis(timeStamp);
        int weekOfMonth = calendar.get(Calendar.WEEK_OF_MONTH);
        return weekOfMonth;
    }

    public static int getWeekCountOfMonth(long timeStamp) {
        if (timeStamp == 0) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);//设置一个星期从星期几开始（星期一）
        calendar.setTimeInMillis(timeStamp);
        // getActualMaximum gives how many Monday-start weeks the month touches, counting partial
        // first and last weeks.
        return calendar.getActualMaximum(Calendar.WEEK_OF_MONTH);//一个月中实际的周数
    }

    public static int getMonth(long timeStamp) {
        if (timeStamp == 0) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        // Calendar months are 0-based, hence the +1; getMonthRaw returns the 0-based value and has
        // no zero guard.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static int getMonthRaw(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        return calendar.get(Calendar.MONTH);
    }

    public static int getYear(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        // No zero guard, so 0 yields the year of the epoch instant in the local zone.
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 输入需要 转化的时间秒,秒转成mm:ss格式
     **/
    public static String secToTime(int time) {
        String timeStr;
        // 0 returns "" but negative seconds return "00:00". Below an hour the form is mm:ss (59
        // gives "00:59"); from an hour on it is hh:mm:ss, so 3725 gives minute 62, then hour 1,
        // minute 2, second 5, which is "01:02:05". Hours above 99, that is 360,000 s or more, are
        // capped at "99:59:59".
        if (time == 0) {
            return "";
        }
        if (time <= 0) {
            return "00:00";
        } else {
            int minute = time / 60;
            if (minute < 60) {
                int second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                int hour = minute / 60;
                if (hour > 99) {
                    return "99:59:59";
                }
                minute = minute % 60;
                // second is what remains after whole hours and minutes are removed, which equals
                // time % 60.
                int second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    private static String unitFormat(int i) {
        String retStr = "";
        // Only 0 to 9 are padded to two digits; negatives and values of 10 or more print as they
        // are, so 100 stays "100".
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    /**
     * 获取预约日期：今天、明天、后天，其余为MM月dd日
     */
    public static String getTimeDDMMAfterToday(long time, long nowTime) {
        if (time == 0 || nowTime == 0) {
            return "";
        }
        String result = "";
        Date now_date = new Date(nowTime);//现在时间
        // The boundary is the last second of the nowTime day in GMT+8, whatever the device zone;
        // milliseconds are not reset, so they carry over from nowTime.
        Calendar ca = Calendar.getInstance();
        ca.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        ca.setTime(now_date);
        ca.set(Calendar.HOUR_OF_DAY, 23);
        ca.set(Calendar.MINUTE, 59);
        ca.set(Calendar.SECOND, 59);
        Date newDate = ca.getTime();
        Date startTime_date = new Date(time);
        long delay = startTime_date.getTime() - newDate.getTime();//毫秒
        long secondsOfOneHour = 60 * 60;
        long secondsOfOneDay = secondsOfOneHour * 24;
        long secondsOfTwoDay = secondsOfOneDay * 2;
        // delay is how far time lies past that boundary: anything up to it is 今天, the next 24
        // hours are 明天, the 24 hours after that are 后天, and later times get the MM月dd日 form in the
        // default zone. Example: at 10:00, 09:00 the next day is 9 h past the boundary, so 明天. The
        // labels keep a trailing space.
        float delaySeconds = (float) delay / 1000;
        if (delaySeconds <= 0) {
            result = "今天 ";
        } else if (delaySeconds < secondsOfOneDay) {
            result = "明天 ";
        } else if (delaySeconds < secondsOfTwoDay) {
            result = "后天 ";
        } else {
            //后天之后的，直接改为时间格式
            result = getCurrentTimeMMDD(time);
        }
        return result;
    }

    /**
     * 通过时间获取星期
     *
     * @param inputTime(yyyy-MM-dd HH:mm:ss)
     */
    public static String getWeek(String inputTime) {
        if (TextUtils.isEmpty(inputTime)) {
            return "";
        }
        // The input is parsed with the default locale; the weekday is then formatted with the full
        // Locale.CHINA EEEE pattern, its first two characters are dropped, and 周 is prefixed.
        // Unparsable input returns null and empty input returns "".
        SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        if (inputTime != null) {
            try {
                date = simple.parse(inputTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (date != null) {
            SimpleDateFormat format = new SimpleDateFormat("EEEE", Locale.CHINA);
            return "周" + format.format(date).substring(2);
        }
        return null;
    }

    /**
     * 2018.02.11 15:30
     **/
    public static String getTimeYearToMin(long millisecond) {
        if (millisecond == 0) {
            return "";
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA);
        return f.format(new Date(millisecond));
    }

    public static int getHour(Date date) {
        // Null gives 0, which cannot be told apart from midnight; isNaviNight calls this together
        // with getMinute.
        if (date == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(Date date) {
        if (date == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.MINUTE);
    }

    /**
     * 获取星期
     *
     * @return 1:SUNDAY 2:MONDAY 3:TUESDAY 4:WEDNESDAY 5:THURSDAY 6:FRIDAY 7:SATURDAY
     */
    public static int getWeek(Date date) {
        if (date == null) {
            return 0;
        }
        // Null gives 0; otherwise the result runs from 1 for Sunday to 7 for Saturday, the range
        // toWeek maps.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static int getWeek(int year, int moth, int day) {
        // moth is 1-based and is shifted to Calendar's 0-based month. The time of day stays at the
        // current moment, which does not change the weekday. Out-of-range days roll over
        // leniently, so day 32 of January is 1 February.
        Calendar cal = Calendar.getInstance();
        cal.set(year, moth - 1, day);
        int w = cal.get(Calendar.DAY_OF_WEEK);
        return w;
    }

    public static int getYear(Date date) {
        if (date == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * @return moth range 1 - 12
     */
    public static int getMoth(Date date) {
        if (date == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // +1 converts Calendar's 0-based month to 1 to 12.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static int getDay(Date date) {
        if (date == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    private static long getDayNumber(Date date) {
        // Shifts the instant by the zone and daylight-saving offsets in force at that date, then
        // floor-divides by one day, so each local calendar day gets one integer. Plain division
        // rounds toward zero for negative values, so local -1 ms would give 0; the correction
        // returns -1 and keeps the last millisecond before the epoch on the previous day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        long local = date.getTime() + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        long dayMs = 24L * 60 * 60 * 1000;
        long day = local / dayMs;
        return (local < 0 && local % dayMs != 0) ? day - 1 : day;
    }

    /**
     * @param moth range 1 - 12
     * @param hour             0-23
     * @param minute           0-59
     */
    public static Date getDate(int year, int moth, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.getInstance starts from the current moment and set leaves seconds and
        // milliseconds untouched, so the returned Date carries the current second and millisecond;
        // moth is 1-based.
        calendar.set(year, moth - 1, day, hour, minute);
        return calendar.getTime();
    }

    public static long dateToMs(String date) {
        // Same conversion as timeMillisecond but with a default-locale parser; empty or unparsable
        // input yields 0.
        long ms = 0;
        if (!TextUtils.isEmpty(date)) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date variableDate = format.parse(date);
                ms = variableDate.getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ms;
    }

    public static long getTodayMs() {
        // Local midnight at the start of today, with every field below the day cleared.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * @param ms 任意时间毫秒值
     * @return 获取当前月份初始时间(即1号)毫秒值
     */
    public static long formMonthMs(long ms) {
        // 0 is returned unchanged; otherwise the result is local midnight on the 1st with
        // milliseconds cleared as well.
        if (ms == 0) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ms);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * @param month of to -1 0 +1
     */
    public static long toMonthMs(long ms, int month) {
        // Setting MONTH to an out-of-range value rolls the year over, so December plus 1 becomes
        // January of the next year. DAY_OF_MONTH is set before the fields are recomputed, so 31
        // January plus 1 gives 1 February rather than spilling into March. The time of day is
        // kept.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ms);
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    public static boolean isToday(String data) {
        // dateToMs turns empty or unparsable text into 0, the epoch instant, which is then
        // compared like any other time.
        return isToday(dateToMs(data));
    }

    public static boolean isToday(long data) {
        // Both calendars use the default time zone, so the same instant can count as today on one
        // device and not on another.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(data);
        // YEAR and DAY_OF_YEAR values are compared.
        Calendar cal2 = Calendar.getInstance();
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isCurrentMonth(long data) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(data);
        Calendar cal2 = Calendar.getInstance();
        // Both year and month must match, so the same month in another year gives false.
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
    }

    public static boolean isNaviNight(Date now) {
        boolean night = false;
        // Night is any hour before 6 or from 18 on, plus the two minute ranges below. A null date
        // reads as hour 0 and so counts as night.
        if (TimeUtils.getHour(now) < 6 || TimeUtils.getHour(now) >= 18) {
            night = true;
        }
        // Boundary examples: 06:34 is night and 06:35 is not; 17:40 is not and 17:41 is. These
        // checks only add night minutes to the hour rule and never clear it.
        if (TimeUtils.getHour(now) == 6 && TimeUtils.getMinute(now) <= 34) {
            night = true;
        }
        if (TimeUtils.getHour(now) == 17 && TimeUtils.getMinute(now) >= 41) {
            night = true;
        }
        return night;
    }

    public static String getStartTime(String originTime) {
        String formatString = originTime;
        try {
            // Input that passes the isEmpty check is returned unchanged.
            if (StringUtils.isEmpty(originTime)) {
                return formatString;
            }
            // The Chinese words in both patterns are literal text, so 09:05 today gives "今天 09:05
            // 出发" and 09:05 on another day gives "2月26日 09:05 出发"; any exception leaves the
            // original string as the result.
            if (isToday(dateToMs(originTime))) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("今天 HH:mm 出发", Locale.CHINA);
                formatString = simpleDateFormat.format(new Date(dateToMs(originTime)));
            } else {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("M月d日 HH:mm 出发", Locale.CHINA);
                formatString = simpleDateFormat.format(new Date(dateToMs(originTime)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatString;
    }

    public static long getFirstDayOnMonth(long date) {
        Calendar calendar = Calendar.getInstance();
        // Start of the month in the local zone; unlike formMonthMs, the millisecond field is kept
        // and 0 gets no special case.
        calendar.setTimeInMillis(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long getLastTimeOnMonth(long date) {
        // Without isEntry the day is not moved, so the result is 23:59:59 on the same day as date.
        return getLastTimeOnMonth(date, false);
    }

    public static long getLastTimeOnMonth(long date, boolean isEntry) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // Only with isEntry is the day moved to the last day of the month, for example 28 or 29 in
        // February; milliseconds are kept from date.
        if (isEntry) {
            int maximumDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            calendar.set(Calendar.DAY_OF_MONTH, maximumDay);
        }
        return calendar.getTimeInMillis();
    }

    public static String getDayByFormate(long time, String formate) {
        // Takes any SimpleDateFormat pattern; an invalid pattern throws inside the try and the
        // result stays "".
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        String result = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(formate, Locale.CHINA);
            result = sdf.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getMonthByFormate(long time) {
        // For example, 26 February gives "02.26".
        return getDayByFormate(time, "MM.dd");
    }

    public static String getMonthByFormate(String time) {
        // The string goes through dateToMs, so it has to be in yyyy-MM-dd HH:mm:ss form.
        return getMonthByFormate(dateToMs(time));
    }

    /**
     * 根据毫秒值获取时间 HH:mm 出发
     */
    public static String getReserveStartTime(long originTime) {
        if (originTime == 0) {
            return "";
        }
        // The formatter is pinned to GMT+8 whatever the device zone, and 出发 is literal text after
        // the HH:mm time.
        SimpleDateFormat Formater = new SimpleDateFormat("HH:mm 出发");
        Formater.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        return Formater.format(new Date(originTime));
    }

    /**
     * 当前时间加上指定小时数后的整点时间
     */
    public static String getHourByNum(long currentTime, int cha) {
        // Uses the HH:mm pattern for the rounded hour.
        return getHourByNum(currentTime, cha, "HH:mm");
    }

    public static String getHourByNum(long currentTime, int cha, String formate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime);
        String result = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(formate, Locale.CHINA);
            // Hours are added before the minute is zeroed, crossing midnight when needed: 23:40
            // with cha 2 gives "01:00". Seconds are not cleared, but the HH:mm pattern does not
            // show them.
            calendar.add(Calendar.HOUR_OF_DAY, cha);
            calendar.set(Calendar.MINUTE, 0);
            result = sdf.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 是否为快速点击(默认1000ms)
     * 防重复提交场景：如立即支付等
     */
    public static boolean isFastClick() {
        return isFastClick(FAST_CLICK_DELAY_TIME);
    }

    /**
     * 是否为快速点击(自定义ms)
     * 防重复提交场景：如立即支付等
     */
    public static boolean isFastClick(int intervalMs) {
        // Compares against the previous call of either overload. lastClickTime is overwritten even
        // when the call counts as fast, so with the 1000 ms default, taps 800 ms apart stay fast
        // indefinitely, while calls at t and t+1500 make the second return false.
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();
        long timeD = currentClickTime - lastClickTime;
        if (timeD < intervalMs) {
            flag = true;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

}
