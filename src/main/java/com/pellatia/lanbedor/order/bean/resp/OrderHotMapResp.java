package com.pellatia.lanbedor.order.bean.resp;

/**
 * One heat point of the heat map.
 */
public class OrderHotMapResp implements java.io.Serializable {
    private double lat;
    private double lng;
    private int count;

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
