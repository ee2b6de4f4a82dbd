/*
 * Bundles a batch of BaseLocation.Location points with the order id and four progress figures for
 * one GPS upload. The list is held by reference, and nothing here sorts, trims or checks it.
 */
package com.pellatia.lanbedor.order.bean.mqtt;

import com.pellatia.library.bean.BaseLocation;
import java.util.List;

/**
 * GPS upload /mapService/{exp|taxi}/uploadGps.
 */
public class OrderUpLoadGps implements java.io.Serializable {
    /**
     * The setter keeps the caller's list itself, so points added to that list after setGpsList
     * also appear in this object.
     */
    private List<BaseLocation.Location> gpsList;
    private String orderId;
    /**
     * Mileages are floats and durations are longs, with no unit fixed in this class. The remaining
     * and driven values are not derived from each other.
     */
    private float remainingMileage;
    private long remainingDuration;
    private long drivedDuration;
    private float drivedMileage;

    public List<BaseLocation.Location> getGpsList() {
        return gpsList;
    }

    public void setGpsList(List<BaseLocation.Location> gpsList) {
        this.gpsList = gpsList;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public float getRemainingMileage() {
        return remainingMileage;
    }

    public void setRemainingMileage(float remainingMileage) {
        this.remainingMileage = remainingMileage;
    }

    public long getRemainingDuration() {
        return remainingDuration;
    }

    public void setRemainingDuration(long remainingDuration) {
        this.remainingDuration = remainingDuration;
    }

    public long getDrivedDuration() {
        return drivedDuration;
    }

    public void setDrivedDuration(long drivedDuration) {
        this.drivedDuration = drivedDuration;
    }

    public float getDrivedMileage() {
        return drivedMileage;
    }

    public void setDrivedMileage(float drivedMileage) {
        this.drivedMileage = drivedMileage;
    }
}
