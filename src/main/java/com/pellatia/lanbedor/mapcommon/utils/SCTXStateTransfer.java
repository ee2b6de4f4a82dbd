/*
 * Maps a server order state to SCTX codes: accepted or waiting to arrive give 1, arrived at the
 * passenger gives 2, trip started gives 3, and trip ended or driver cancelled gives 4.
 */
package com.pellatia.lanbedor.mapcommon.utils;

import com.pellatia.library.utils.enums.OrderStateEnum;

public class SCTXStateTransfer {

    /**
     * 服务器返回的订单状态转换为SCTX使用的订单状态
     *
     * @param state 服务器返回的订单状态
     * @return SCTX使用的订单状态，未知状态返回-1001
     */
    public static int currentStatus(int state) {
        // Starts at -1001, so any enum value not named in the switch is returned as the unknown
        // code.
        int currentState = -1001;
        switch (OrderStateEnum.valueOf(state)) {
            case DRIVER_ACCEPT_ORDER:
            case DRIVER_WAITE_ARRIVE:
                currentState = 1;
                break;
            case DRIVER_ARRIVE_PASSENGER:
                currentState = 2;
                break;
            case START_TRAVEL:
                currentState = 3;
                break;
            case END_TRAVEL:
            case DRIVER_CANCEL:
                currentState = 4;
                break;
        }
        return currentState;
    }
}
