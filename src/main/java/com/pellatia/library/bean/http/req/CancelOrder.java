/*
 * Holds the fields for cancelling one order. The constructor fixes the order id, and setters add a
 * reason code, a free-text remark, an order type and a Point. Only orderType and point can be read
 * back.
 */
package com.pellatia.library.bean.http.req;

/**
 * @Description: 司机取消派单
 **/
public class CancelOrder {
    private String cancelReasonRemark;
    private String orderId;
    /**
     * Reason code and order type stay 0 until their setters run.
     */
    private int cancelReason;
    private int orderType;

    private Point point;

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public CancelOrder(String orderId) {
        this.orderId = orderId;
    }

    public void setCancelReasonRemark(String cancelReasonRemark) {
        this.cancelReasonRemark = cancelReasonRemark;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCancelReason(int cancelReason) {
        this.cancelReason = cancelReason;
    }

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }
}
