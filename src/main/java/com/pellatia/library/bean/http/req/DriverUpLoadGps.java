/*
 * Groups a batch of BaseLocation.Location points with the order id they belong to and a mapType
 * number, through plain getters and setters with no checks.
 */
package com.pellatia.library.bean.http.req;

import com.pellatia.library.bean.BaseLocation;

import java.util.List;

public class DriverUpLoadGps {
    private String orderId;

    private int mapType;

    /**
     * 经纬度集合
     */
    private List<BaseLocation.Location> gpsList;

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<BaseLocation.Location> getGpsList() {
        return gpsList;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up here.
     */
    public void setGpsList(List<BaseLocation.Location> gpsList) {
        this.gpsList = gpsList;
    }


}
