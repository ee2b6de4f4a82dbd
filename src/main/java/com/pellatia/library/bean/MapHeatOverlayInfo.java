/*
 * Serializable heat-map point holding latitude, longitude and a count, set either through the
 * three-argument constructor or through the setters.
 */
package com.pellatia.library.bean;

import java.io.Serializable;

/**
 * One heat-map node: position and order count.
 */
public class MapHeatOverlayInfo implements Serializable {
    private double lat;
    private double lng;
    private int count;

    /**
     * Leaves the point at 0,0 with a count of 0 until the setters run.
     */
    public MapHeatOverlayInfo() {
    }

    public MapHeatOverlayInfo(double lat, double lng, int count) {
        this.lat = lat;
        this.lng = lng;
        this.count = count;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
