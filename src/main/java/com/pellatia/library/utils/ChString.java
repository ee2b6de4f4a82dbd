/*
 * Holds fixed Chinese words for describing routes and stops as public string constants. They
 * include the start, the destination, a station, walking, getting on and off, kilometres and
 * metres. Callers join them into display text.
 */
package com.pellatia.library.utils;

public class ChString {

    /**
     * 出发地
     */
    public static final String STARTPLACE = "出发地";
    /**
     * 地址
     */
    public static final String ADDRESS = "地址";
    /**
     * 目的地
     */
    public static final String TARGETPLACE = "目的地";
    /**
     * 站
     */
    public static final String ZHAN = "站";
    /**
     * 交叉路口
     */
    public static final String CROSS = "交叉路口";
    /**
     * 下一步
     */
    public static final String NEXTSTEP = "下一步";
    /**
     * 上一步
     */
    public static final String PREVSTEP = "上一步";
    /**
     * 步行
     */
    public static final String BYFOOT = "步行";
    /**
     * 上车
     */
    public static final String GETON = "上车";
    /**
     * 下车
     */
    public static final String GETOFF = "下车";
    /**
     * 到达
     */
    public static final String ARRIVE = "到达";
    /**
     * 大约
     */
    public static final String ABOUT = "大约";
    /**
     * 方向
     */
    public static final String DIRECTION = "方向";
    /**
     * 公里
     */
    public static final String KILOMETER = "公里";
    /**
     * 去往
     */
    public static final String TO = "去往";
    /**
     * 公交
     */
    public static final String GONG = "公交";
    /**
     * 类别
     */
    public static final String TYPE = "类别";
    /**
     * 乘车
     */
    public static final String BYBUS = "乘车";
    /**
     * 米
     */
    public static final String METER = "米";
    /**
     * 车站
     */
    public static final String STATION = "车站";

    /**
     * The public no-argument constructor only calls super, so instances carry no state; every
     * constant is static and can be used without creating one.
     */
    public ChString() {
        super();
    }
}
