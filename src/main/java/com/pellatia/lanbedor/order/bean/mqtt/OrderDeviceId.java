/*
 * Holds a single device id String, null until set, with plain accessors.
 */
package com.pellatia.lanbedor.order.bean.mqtt;

/**
 * Push /driver/push/rejectDevice.
 */
public class OrderDeviceId implements java.io.Serializable {
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
