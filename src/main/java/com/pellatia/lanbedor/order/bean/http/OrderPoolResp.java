/*
 * Wraps the pool reply's list of OrderPoolRespBean entries in a single field.
 */
package com.pellatia.lanbedor.order.bean.http;

import com.pellatia.library.bean.OrderPoolRespBean;
import java.util.List;

/**
 * Order pool reply: the reserved orders waiting for a driver.
 */
public class OrderPoolResp implements java.io.Serializable {
    /**
     * Null until set. The getter hands back the stored list itself, so callers must check for
     * null, and any edit to the list changes this reply.
     */
    private List<OrderPoolRespBean> reserveOrderPassengerVOs;

    public List<OrderPoolRespBean> getReserveOrderPassengerVOs() {
        return reserveOrderPassengerVOs;
    }

    public void setReserveOrderPassengerVOs(List<OrderPoolRespBean> reserveOrderPassengerVOs) {
        this.reserveOrderPassengerVOs = reserveOrderPassengerVOs;
    }
}
