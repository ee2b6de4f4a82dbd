/*
 * Holds the heat map query filters: area and city, a centre as lat/lng text, a time window, a
 * time-type code and a set of order types.
 */
package com.pellatia.lanbedor.order.bean.req;

/**
 * Heat map query (/data/app/heatDis).
 */
public class OrderHotMapReq implements java.io.Serializable {
    private String areaCode;
    private String cityName;
    private String lat;
    private String lng;
    /**
     * Both times are raw strings. The class neither parses them nor checks that start comes before
     * end.
     */
    private String startTime;
    private String endTime;
    /**
     * An int code kept beside the string window, and nothing here relates the two.
     */
    private int timeType;
    /**
     * The array is stored and returned as the same object, so writing orderType[0] after
     * setOrderType changes this request. It stays null if never set.
     */
    private int[] orderType;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public int[] getOrderType() {
        return orderType;
    }

    public void setOrderType(int[] orderType) {
        this.orderType = orderType;
    }
}
