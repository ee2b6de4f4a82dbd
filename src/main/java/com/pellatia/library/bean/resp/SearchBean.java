/*
 * Serializable place found by a search: POI id, name, address, city, district, area code,
 * coordinates, a distance and a list of sub-POIs, each with a getter and setter. It holds data
 * only; nothing here sorts, filters or compares results.
 */
package com.pellatia.library.bean.resp;

import java.io.Serializable;
import java.util.List;

/**
 * A place found by the address search (kept in the search history).
 */
public class SearchBean implements Serializable {
    private String poiId;
    private String name;
    private String address;
    private String city;
    private String district;
    private String adCode;
    /**
     * Doubles that default to 0.0, so an unset result sits at 0,0 instead of being null.
     */
    private double lat;
    private double lon;
    /**
     * An int, so any fraction is dropped when it is filled; it is 0 when unset.
     */
    private int distance;
    /**
     * The list of SeaSubPoiBean items stays null until set, so callers must check it before
     * iterating.
     */
    private List<SeaSubPoiBean> subPoiList;

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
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

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public List<SeaSubPoiBean> getSubPoiList() {
        return subPoiList;
    }

    public void setSubPoiList(List<SeaSubPoiBean> subPoiList) {
        this.subPoiList = subPoiList;
    }
}
