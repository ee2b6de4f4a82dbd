/*
 * Serializable holder of one ride type's receive setting: the type code used in requests, its
 * display name, an integer status and an update flag, all with plain accessors. When unset, the
 * integers read as 0 and the flag as false.
 */
package com.pellatia.lanbedor.order.bean;

/**
 * One ride type of the order-receive settings.
 */
public class RideTypeReceive implements java.io.Serializable {
    private int requestRideType;
    private String rideTypeName;
    private int status;
    private boolean update;

    public int getRequestRideType() {
        return requestRideType;
    }

    public void setRequestRideType(int requestRideType) {
        this.requestRideType = requestRideType;
    }

    public String getRideTypeName() {
        return rideTypeName;
    }

    public void setRideTypeName(String rideTypeName) {
        this.rideTypeName = rideTypeName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }
}
