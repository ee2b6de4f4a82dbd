/*
 * Holds one sub-point of a location result: latitude, longitude, a sub-point name, a title, a
 * point id and a city. It is Serializable and also has a constructor that refills the first four
 * fields from an Android Parcel, which leaves poiId and city null.
 */
package com.pellatia.library.bean.resp;

import android.os.Parcel;
import android.text.TextUtils;

import java.io.Serializable;

public class SeaSubPoiBean implements Serializable {
    private double lat;
    private double lon;
    private String SubPoiName;
    private String title;


    private String poiId;

    /**
     * Null and empty poiId both come back as "", so an object built through the Parcel constructor
     * reports "" here.
     */
    public String getPoiId() {
        return TextUtils.isEmpty(poiId) ? "" : poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
    public SeaSubPoiBean() {
    }


    /**
     * Reads values in the fixed order lat, lon, SubPoiName, title; the Parcel must have been
     * written in that same order, or each value lands in the wrong field.
     */
    protected SeaSubPoiBean(Parcel in) {
        lat = in.readDouble();
        lon = in.readDouble();
        SubPoiName = in.readString();
        title = in.readString();
    }



    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getSubPoiName() {
        return SubPoiName;
    }

    public void setSubPoiName(String subPoiName) {
        SubPoiName = subPoiName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }



}
