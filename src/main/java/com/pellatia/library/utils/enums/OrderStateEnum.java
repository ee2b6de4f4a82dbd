/*
 * Lists the ride order states, each with an int code and label, and maps server codes back to
 * states. Negative codes cover dead orders, cancellations and no available driver. Positive codes
 * rise in steps of ten from waiting for a reply (0) to order end (60), with 11 for a trip waiting
 * to start.
 */
package com.pellatia.library.utils.enums;

/**
 * 订单状态值引入
 */
public enum OrderStateEnum {
    /**
     * -30 /死单
     */
    DIE(-30, "死单"),
    /**
     * <p>-10</p>
     * <p>司机取消</p>
     */
    DRIVER_CANCEL(-10, "司机取消"),
    /**
     * -21.管理后台取消
     */
    EXP_INSTANT_SYSTEMADMIN_CANCEL(-21, "管理后台取消"),
    /**
     * -20.乘客取消
     */
    PASSENGER_CANCEL(-20, "乘客取消"),
    /**
     * <p>0.等待应答</p>
     */
    WAIT_REPLY(0, "等待应答"),
    /**
     * <p>-1.没有司机，订单无法派送</p>
     */
    NO_DRIVER(-1, "没有司机 订单无法派送"),
    /**
     * 10.司机接单
     */
    DRIVER_ACCEPT_ORDER(10, "司机接单"),
    /**
     * <p>11</p>
     * <p>行程待开始状态</p>
     */
    DRIVER_WAITE_ARRIVE(11, "行程待开始"),
    /**
     * 20.到达上车地点
     */
    DRIVER_ARRIVE_PASSENGER(20, "到达上车地点"),
    /**
     * 30.开始行程
     */
    START_TRAVEL(30, "开始行程"),
    /**
     * 40.结束行程
     */
    END_TRAVEL(40, "结束行程"),
    /**
     * 50.待支付
     */
    WAIT_PAY(50, "待支付"),
    /**
     * 60.订单结束
     */
    ORDER_END(60, "订单结束");


    /**
     * 枚举自带构造方法，自动赋值
     *
     * @param value
     * @param name
     */
    OrderStateEnum(int value, String name) {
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

    /**
     * 枚举原始类型 get name
     */
    public String getName() {
        return name;
    }

    /**
     * 枚举原始类型 get vlaue
     */
    public int getValue() {
        return value;
    }

    /**
     * 枚举原始类型 set vlaue
     *
     * @param value
     */
    public void setValue(int value) {
        this.value = value;
    }

    /**
     * This static valueOf(int) is an overload and does not replace the valueOf(String) that every
     * enum gets. A string argument still looks the constant up by its name, not by its code.
     */
    public static OrderStateEnum valueOf(int value) {
        switch (value) {
            case -1:
                return NO_DRIVER;
            case -30:
                return DIE;
            case -10:
                return DRIVER_CANCEL;
            case -21:
                return EXP_INSTANT_SYSTEMADMIN_CANCEL;
            case -20:
                return PASSENGER_CANCEL;
            case 0:
                return WAIT_REPLY;
            case 10:
                return DRIVER_ACCEPT_ORDER;
            case 11:
                return DRIVER_WAITE_ARRIVE;
            // Code 15 has no constant of its own and is folded into DRIVER_WAITE_ARRIVE, whose
            // getValue() returns 11. A 15 read in therefore comes back out as 11.
            case 15:
                return DRIVER_WAITE_ARRIVE;
            case 20:
                return DRIVER_ARRIVE_PASSENGER;
            case 30:
                return START_TRAVEL;
            case 40:
                return END_TRAVEL;
            case 50:
                return WAIT_PAY;
            case 60:
                return ORDER_END;
            // Any unlisted code, such as 5 or 70, returns NO_DRIVER, the same result as -1. An
            // unknown state is therefore shown as "no driver".
            default:
                return NO_DRIVER;
        }
    }
}
