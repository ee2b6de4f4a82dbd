/*
 * Names one driver order and one passenger order, plus address text and a Point for where the
 * action happens.
 */
package com.pellatia.lanbedor.order.bean.req;

/**
 * Bus-car / transport order action.
 */
public class BusCarTravelReq implements java.io.Serializable {
    /**
     * The two order ids are independent Strings, and either is null if not set.
     */
    private String driverOrderId;
    private String passengerOrderId;
    private String addr;
    /**
     * getPoint returns the stored Point itself, and addr is not derived from it.
     */
    private com.pellatia.library.bean.http.req.Point point;

    public String getDriverOrderId() {
        return driverOrderId;
    }

    public void setDriverOrderId(String driverOrderId) {
        this.driverOrderId = driverOrderId;
    }

    public String getPassengerOrderId() {
        return passengerOrderId;
    }

    public void setPassengerOrderId(String passengerOrderId) {
        this.passengerOrderId = passengerOrderId;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public com.pellatia.library.bean.http.req.Point getPoint() {
        return point;
    }

    public void setPoint(com.pellatia.library.bean.http.req.Point point) {
        this.point = point;
    }
}
