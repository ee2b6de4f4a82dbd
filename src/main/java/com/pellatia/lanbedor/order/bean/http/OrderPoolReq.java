/*
 * One mutable object whose seven fields serve both the pool search and a grab call. A caller sets
 * only the fields that call needs and leaves the rest null. Location can be given twice, as
 * lat/lon text and as a Point, and nothing here keeps the two in step.
 */
package com.pellatia.lanbedor.order.bean.http;

/**
 * Order pool query (/carOrder/expreserve/driver/reserveOrderSearch) and grab request.
 */
public class OrderPoolReq implements java.io.Serializable {
    private String areaCode;
    /**
     * Coordinates are stored as Strings exactly as passed, with no parsing or range check.
     */
    private String lat;
    private String lon;
    private String createTime;
    private String passengerId;
    private String orderId;
    /**
     * getPosition returns the stored Point itself, so changes made through it show up in this
     * request.
     */
    private com.pellatia.library.bean.http.req.Point position;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPassengerId() {
        return passengerId;
    }

    public void setPassengerId(String passengerId) {
        this.passengerId = passengerId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public com.pellatia.library.bean.http.req.Point getPosition() {
        return position;
    }

    public void setPosition(com.pellatia.library.bean.http.req.Point position) {
        this.position = position;
    }
}
