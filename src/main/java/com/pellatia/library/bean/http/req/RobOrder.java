/*
 * Carries an order id, a Point and an order type for claiming an order. The constructors allow
 * setting the id, or the id and Point, at creation, and SureOrder extends the class with price
 * fields.
 */
package com.pellatia.library.bean.http.req;

/**
 * @Description: 抢单
 **/
public class RobOrder {
    private String orderId;
    private Point position;

    /**
     * Stays 0 unless setOrderType is called.
     */
    private int orderType;

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public RobOrder() {
    }

    public RobOrder(String orderId) {
        this.orderId = orderId;
    }

    public RobOrder(String orderId, Point position) {
        this.orderId = orderId;
        this.position = position;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Point getPosition() {
        return position;
    }

    public void setPosition(Point position) {
        this.position = position;
    }
}
