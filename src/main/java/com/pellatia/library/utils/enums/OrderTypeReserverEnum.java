/*
 * Maps order type codes onto short vehicle-class labels. A plain order and its reserved
 * counterpart, such as 20 and 21, carry the same label and differ only in code. valueof looks
 * codes up through fixed case labels.
 */
package com.pellatia.library.utils.enums;

public enum OrderTypeReserverEnum {

    /**
     * 出租车
     */
    ORDER_TYPE_TAXI(10,"出租车"),
    /**
     * 出租车预约单
     */
    ORDER_TYPE_TAXI_RESERVER(11,"出租车"),
    /**
     * 快车
     */
    ORDER_TYPE_EXP(20,"快车"),
    /**
     * 快车预约单
     */
    ORDER_TYPE_EXP_RESERVER(21,"快车"),
    /**
     * 专车预约单
     */
    ORDER_TYPE_SPECIAL_CAR_RESERVER(31,"专车"),
    /**
     * 专车
     */
    ORDER_TYPE_SPECIAL_CAR(30,"专车"),
    /**
     * 包车单
     */
    ORDER_TYPE_CHARTER_CAR(70,"包车"),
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
    OrderTypeReserverEnum(int value, String name) {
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
     * Unlisted codes return ORDER_TYPE_EXP_RESERVER (21). These include the scan codes 12, 22 and
     * 32 defined in OrderTypeEnum. OrderTypeEnum.valueof instead falls back to the plain express
     * type (20).
     */
    public static OrderTypeReserverEnum valueof(int value) {
        switch (value) {
            case 10:
                return ORDER_TYPE_TAXI;
            case 11:
                return ORDER_TYPE_TAXI_RESERVER;
            case 20:
                return ORDER_TYPE_EXP;
            case 21:
                return ORDER_TYPE_EXP_RESERVER;
            case 30:
                return ORDER_TYPE_SPECIAL_CAR;
            case 31:
                return ORDER_TYPE_SPECIAL_CAR_RESERVER;
            case 70:
                return ORDER_TYPE_CHARTER_CAR;
        }
        return ORDER_TYPE_EXP_RESERVER;
    }

}
