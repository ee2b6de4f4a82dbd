/*
 * Carries a single int online status, 0 if never set, with plain accessors.
 */
package com.pellatia.lanbedor.order.bean.req;

/**
 * Capacity team online state.
 */
public class OrderTransportOnLineReq implements java.io.Serializable {
    private int onlineStatus;

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }
}
