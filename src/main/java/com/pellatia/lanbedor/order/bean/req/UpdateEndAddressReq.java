/*
 * Holds a new end address for an order: the order id, the address text, its Point, and an int mode
 * flag, each set and read through plain accessors.
 */
package com.pellatia.lanbedor.order.bean.req;

import com.pellatia.library.bean.http.req.Point;

public class UpdateEndAddressReq {
    private String orderId;
    private String endAddr;
    private Point endPoint;
    /**
     * An int rather than a boolean, so it reads 0 when the setter is never called.
     */
    private int isOldManMode;

    public int getIsOldManMode() {
        return isOldManMode;
    }

    public void setIsOldManMode(int isOldManMode) {
        this.isOldManMode = isOldManMode;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getEndAddr() {
        return endAddr;
    }

    public void setEndAddr(String endAddr) {
        this.endAddr = endAddr;
    }

    public Point getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(Point endPoint) {
        this.endPoint = endPoint;
    }
}
