/*
 * Formats raw order values into display strings: distances in metres, prices in fen and durations
 * in seconds. Each method switches on one of the PROGRAMME constants to choose the rounding and
 * the units, and returns an empty string for a constant it has no case for. The methods keep no
 * state. Distance and price output also depends on how StringUtils shortens the scaled value.
 */
package com.pellatia.library.utils;

import java.text.DecimalFormat;

/**
 * 描述：现金流水 redSlip 优惠劵数据单位换算
 */
public class StandardDataUtils {
    private static final String TAG = "StandardDataUtils";

    /**
     * 方案一:
     * 距离单位: 米/公里 时间单位: 分钟/小时 价格单位:元
     */
    public static final int PROGRAMME1 = 1;

    /**
     * 方案二:
     * 距离单位: 米/公里 时间单位: 分钟/小时 价格单位:元
     */
    public static final int PROGRAMME2 = 2;

    /**
     * 方案三:
     * 距离单位: 公里 时间单位: 分钟/小时 价格单位:无
     */
    public static final int PROGRAMME3 = 3;

    /**
     * 方案四:
     * 时间以 分:秒 格式显示
     */
    public static final int PROGRAMMETIME = 4;

    /**
     * 方案五:
     * 距离单位: 米/公里 时间单位: 分钟/小时 价格单位: 无
     */
    public static final int PROGRAMME5 = 5;

    private static DecimalFormat fnum = new DecimalFormat("##0.0");

    public static String standardDistance(int programme, double orderDistance) {
        String distance = "";
        // Computed once before the switch: the metres are divided by 1000 and passed with length 1
        // to StringUtils.getValueWithLengthSuffix. The branches then only choose between fixed
        // strings, this value or its integer part. PROGRAMMETIME has no case here, so it returns
        // "".
        double orderMileageKM = StringUtils.getValueWithLengthSuffix(orderDistance / 1000d, 1);
        switch (programme) {
            case PROGRAMME1:


                /**
                 * 里程：
                 * [0-50] ；显示为0.0
                 * (50-100000] ；保留一位小数展示
                 * (>100000) ；整数展示，多余小数舍去
                 */

                if (orderDistance <= 50) {
                    distance = "0.0";
                } else if (orderDistance <= 100000) {
                    // A whole value such as 2.0 keeps its ".0" here, unlike PROGRAMME2.
                    distance = orderMileageKM + "";
                } else {
                    // The int cast truncates, so 123456 m, about 123.5 km, shows as "123".
                    distance = (int) orderMileageKM + "";
                }
                break;
            case PROGRAMME2:


                /**
                 * 里程：
                 * [0-50] ；显示为0
                 * (50-100000] ; 小数点后一位为0 , 则整数显示    小数点后一位不为0 , 保留一位小数显示
                 * (>100000) ；整数显示，多余小数舍去
                 */


                if (orderDistance <= 50) {
                    distance = "0";
                } else if (orderDistance <= 100000) {
                    // Multiplying by 10 and taking the remainder of 10 isolates the one kept
                    // decimal. 2.0 gives 0, so 2000 m shows "2", while 2.5 gives 5 and shows
                    // "2.5".
                    if (orderMileageKM * 10 % 10 == 0) {
                        distance = (int) orderMileageKM + "";
                    } else {
                        distance = orderMileageKM + "";
                    }
                } else {
                    distance = (int) orderMileageKM + "";
                }
                break;
            case PROGRAMME3:
                if (orderDistance <= 50) {
                    // Anything up to 50 m, including zero or negative input, shows "0.1" rather
                    // than zero. Large distances are not truncated to an integer as they are in
                    // the other schemes.
                    distance = "0.1";
                } else {
                    if (orderMileageKM * 10 % 10 == 0) {
                        distance = (int) orderMileageKM + "";
                    } else {
                        distance = orderMileageKM + "";
                    }
                }
                break;
            case PROGRAMME5:

                /**
                 * 不足1000米显示米
                 * 否则显示公里：
                 * [1000-100000] ；保留一位小数展示
                 * (>100000) ；整数展示，多余小数舍去
                 */
                if (orderDistance < 1000) {
                    // Metres are truncated, not rounded, so 999.9 shows "999米".
                    distance = (int) orderDistance + "米";
                } else {
                    if (orderDistance <= 50) {
                        distance = "0.0";
                    } else if (orderDistance <= 10_0000) {
                        distance = orderMileageKM + "公里";
                    } else {
                        distance = (int) orderMileageKM + "公里";
                    }
                }
                break;

        }

        return distance;
    }


    public static String standardPrice(int programme, double orderPrice) {
        String price = "";
        // Only PROGRAMME2 uses orderPriceD. Dividing by a float 100 still gives a double because
        // orderPrice is a double.
        double orderPriceD = StringUtils.getValueWithLengthSuffix(orderPrice / (float) 100, 2);

        switch (programme) {
            case PROGRAMME1:
                /**
                 * 价格(分)换算为元，保留两位小数
                 */
                price = StringUtils.getValueWithTwoSuffix(orderPrice / 100);
                break;
            case PROGRAMME2:
                /**
                 * 价格(分)换算为元：整元时整数显示，否则保留两位小数
                 */

                if (orderPrice % 100 == 0) {
                    // 1500 fen has remainder 0 and shows "15". 1250 fen takes the else branch and
                    // shows the helper's two-decimal value.
                    price = (int) (orderPrice / 100) + "";
                } else {
                    price = orderPriceD + "";
                }
                break;

        }
        return price;
    }


    /**
     * s only decides whether "分钟" is appended; the numbers are the same either way.
     */
    public static String standardTime(int programme, int orderTime, boolean s) {
        String time = "";
        switch (programme) {
            case PROGRAMME1:

                /**
                 * 时长(秒)展示，s 为 true 时附加"分钟"
                 * [0-30) : 0
                 * [30-3600) : 四舍五入取整分钟
                 * [3600-3660)：按分钟显示，秒位满30显示1小时1
                 * [>=3660) ：XX小时XX 四舍五入取整分钟
                 */


                if (orderTime < 30) {
                    time = s ? "0分钟" : "0";
                } else if (orderTime / (float) 60 < 60) {
                    if (orderTime % 60 < 30) {
                        time = s ? (orderTime / 60) + "分钟" : (orderTime / 60) + "";
                    } else {
                        time = s ? ((orderTime / 60) + 1) + "分钟" : ((orderTime / 60) + 1) + "";
                    }
                } else if (orderTime / 60 == 60) {
                    if (orderTime % 60 < 30) {
                        time = s ? (orderTime / 60) + "分钟" : (orderTime / 60) + "";
                    } else {
                        time = s ? "1小时1分钟" : "1小时1";
                    }
                } else {
                    // Adding 30 rounds the hour up within 30 s of a full hour, which keeps the
                    // minute part below 60. For 7180 s this gives hour 2, min 0 and sed -20, so it
                    // shows "2小时0" instead of "1小时60". For 3700 s it gives hour 1, min 1 and sed
                    // 40, and shows "1小时2".
                    int hour = (orderTime + 30) / 60 / 60;
                    int min = (orderTime - hour * 60 * 60) / 60;
                    int sed = (orderTime - hour * 60 * 60) % 60;
                    if (sed < 30) {
                        time = s ? hour + "小时" + min + "分钟" : hour + "小时" + min;
                    } else {
                        time = s ? hour + "小时" + (min + 1) + "分钟" : hour + "小时" + (min + 1);
                    }
                }
                break;
            case PROGRAMME3:

                /**
                 * 时长(秒)展示，s 为 true 时附加"分钟"
                 * [0-30) : 不足一分钟按照1分钟计算
                 * [30-3600) : 四舍五入取整分钟
                 * [3600-3660)：1小时0 或 1小时1
                 * [>=3660) ：XX小时XX 四舍五入取整分钟
                 */

                if (orderTime < 30) {
                    // Unlike PROGRAMME1, anything under 30 s counts as one minute.
                    time = s ? "1分钟" : "1";
                } else if (orderTime / (float) 60 < 60) {
                    if (orderTime % 60 < 30) {
                        time = s ? (orderTime / 60) + "分钟" : (orderTime / 60) + "";
                    } else {
                        time = s ? ((orderTime / 60) + 1) + "分钟" : ((orderTime / 60) + 1) + "";
                    }
                } else if (orderTime / 60 == 60) {
                    if (orderTime % 60 < 30) {
                        time = s ? "1小时0分钟" : "1小时0";
                    } else {
                        time = s ? "1小时1分钟" : "1小时1";
                    }
                } else {
                    // Same rounding as in PROGRAMME1: the +30 keeps min at 59 or below.
                    int hour = (orderTime + 30) / 60 / 60;
                    int min = (orderTime - hour * 60 * 60) / 60;
                    int sed = (orderTime - hour * 60 * 60) % 60;
                    if (sed < 30) {
                        time = s ? hour + "小时" + min + "分钟" : hour + "小时" + min;
                    } else {
                        time = s ? hour + "小时" + (min + 1) + "分钟" : hour + "小时" + (min + 1);
                    }

                }
                break;

            case PROGRAMMETIME:

                /**
                 * 时长(秒)以 分:秒 格式显示，分和秒不足两位补0
                 */
                if (orderTime % 60 < 10) {
                    // Seconds under 10 get a literal ":0" and minutes under 10 get a leading "0",
                    // so 125 s shows "02:05" and 665 s shows "11:05". Minutes are not capped, so
                    // 3725 s shows "62:05".
                    time = orderTime / 60 >= 10 ? s ? (orderTime / 60) + ":0" + orderTime % 60 + "分钟" : (orderTime / 60) + ":0" + orderTime % 60
                            : s ? 0 + "" + (orderTime / 60) + ":0" + orderTime % 60 + "分钟" : 0 + "" + (orderTime / 60) + ":0" + orderTime % 60;
                } else {
                    time = orderTime / 60 >= 10 ? s ? (orderTime / 60) + ":" + orderTime % 60 + "分钟" : (orderTime / 60) + ":" + orderTime % 60
                            : s ? 0 + "" + (orderTime / 60) + ":" + orderTime % 60 + "分钟" : 0 + "" + (orderTime / 60) + ":" + orderTime % 60;
                }
                break;
        }

        return time;
    }
}
