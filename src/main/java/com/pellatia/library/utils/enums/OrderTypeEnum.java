/*
 * Lists order types with two-digit int codes and labels, and maps a code back to its type. The
 * tens digit groups the vehicle class: 1x taxi, 2x express, 3x premium, 40 shared line and 70
 * charter. The units digit marks a plain (0), reserved (1) or scan-started (2) order.
 */
package com.pellatia.library.utils.enums;

public enum OrderTypeEnum {

    /**
     * 出租车预约单
     */
    ORDER_TYPE_TAXI_RESERVER(11,"出租车预约单"),
    /**
     * 出租车扫码起单
     */
    ORDER_TYPE_TAXI_SCAN(12,"出租车扫码起单"),

    /**
     * 快车
     */
    ORDER_TYPE_EXP(20,"快车"),
    /**
     * 快车预约单
     */
    ORDER_TYPE_EXP_RESERVER(21,"快车预约单"),
    /**
     * 扫码起单
     */
    ORDER_TYPE_SCAN(22,"扫码起单"),
    /**
     * 专车
     */
    ORDER_TYPE_SPECIAL_CAR(30,"专车"),
    /**
     * 专车预约单
     */
    ORDER_TYPE_SPECIAL_CAR_RESERVER(31,"专车预约单"),
    /**
     * 专车扫码起单
     */
    ORDER_TYPE_SPECIAL_CAR_SCAN(32,"专车扫码起单"),
    /**
     * 专线拼车
     */
    ORDER_TYPE_BUSCAR(40,"专线拼车"),
    /**
     * 包车单
     */
    ORDER_TYPE_CHARTER_CAR(70,"包车单"),
    /**
     * The trailing comma before this semicolon lets new constants be appended without editing the
     * line above.
     */
    ;

    /**
     * 枚举自带构造方法，自动赋值
     *
     * @param value
     * @param name
     */
    OrderTypeEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * 枚举原始类型--值
     */
    private int value;
    /**
     * 枚举原始类型--name
     */
    private String name;

    public int getValue() {
        return value;
    }

    /**
     * This mutates the shared constant process-wide. valueof keeps matching the original case
     * labels and does not follow the new value.
     */
    public void setValue(int value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    /**
     * Unknown codes return ORDER_TYPE_EXP.
     */
    public static OrderTypeEnum valueof(int value) {
        // Taxi has no plain code 10 here, so valueof(10) returns ORDER_TYPE_EXP. The same applies
        // to the reserver-only codes that OrderTypeReserverEnum accepts.
        switch (value) {

            case 11:
                return ORDER_TYPE_TAXI_RESERVER;
            case 12:
                return ORDER_TYPE_TAXI_SCAN;
            case 20:
                return ORDER_TYPE_EXP;
            case 21:
                return ORDER_TYPE_EXP_RESERVER;
            case 22:
                return ORDER_TYPE_SCAN;
            case 30:
                return ORDER_TYPE_SPECIAL_CAR;
            case 31:
                return ORDER_TYPE_SPECIAL_CAR_RESERVER;
            case 32:
                return ORDER_TYPE_SPECIAL_CAR_SCAN;
            case 40:
                return ORDER_TYPE_BUSCAR;
            case 70:
                return ORDER_TYPE_CHARTER_CAR;
        }
        return ORDER_TYPE_EXP;
    }

}
