/*
 * Integer order status codes for two driver kinds, the EXP_ (代驾) set and the TAXI_ set, held as
 * plain constants. Both sets use the same numbers, so a code alone does not tell which kind it
 * came from.
 */
package com.pellatia.lanbedor.feature.driverenum;

public class OrderStatus {
    //代驾订单状态
    public static final int EXP_INSTANT_APPUSER_CANCEL = -20;//乘客取消
    public static final int EXP_INSTANT_DRIVER_CANCEL = -10;//司机取消
    public static final int EXP_INSTANT_DISPATCH = 10;//已调度
    public static final int EXP_INSTANT_ARRIVE = 20;//已到达
    /**
     * Shares 20 with EXP_INSTANT_ARRIVE, so a status of 20 cannot tell arrived from transferring.
     * The TAXI_ pair below has the same overlap.
     */
    public static final int EXP_INSTANT_ROB = 20;//转单中
    public static final int EXP_INSTANT_START_CHARGE = 30;//已开始服务
    public static final int EXP_INSTANT_END_CHARGE = 40;//已结束服务
    public static final int EXP_INSTANT_WAIT_PAY = 50;//待乘客支付
    public static final int EXP_INSTANT_COMPLETE = 60;//司机端显示为已完成
    public static final int EXP_INSTANT_DEAD = -30;//已死单

    public static final int TAXI_INSTANT_APPUSER_CANCEL = -20;//乘客取消
    public static final int TAXI_INSTANT_DRIVER_CANCEL = -10;//司机取消
    public static final int TAXI_INSTANT_DISPATCH = 10;//已调度
    public static final int TAXI_INSTANT_ARRIVE = 20;//已到达
    public static final int TAXI_INSTANT_ROB = 20;//转单中
    public static final int TAXI_INSTANT_START_TRAVEL = 30;//已开始服务
    public static final int TAXI_INSTANT_END_TRAVEL = 40;//已结束服务
    public static final int TAXI_INSTANT_WAIT_PAY = 50;//待乘客支付
    public static final int TAXI_INSTANT_COMPLETE = 60;//已完成
    public static final int TAXI_INSTANT_DEAD = -30;//已死单

}
