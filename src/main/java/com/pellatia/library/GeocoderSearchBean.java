/*
 * Serializable holder for one picked start point: coordinates as doubles, an address, area and
 * city codes, a city name and a POI id. It has only getters and setters, with no checks and no
 * field derived from another.
 */
package com.pellatia.library;

import java.io.Serializable;

/**
 * Reverse-geocode / POI result of the map search, as the start of a trip.
 */
public class GeocoderSearchBean implements Serializable {
    /**
     * Latitude and longitude default to 0.0 until set, so an unset bean reads as the point 0,0
     * instead of null.
     */
    private double startLat;
    private double startLon;
    /**
     * The text fields stay null until set, and nothing here fills one code from another or checks
     * that they agree.
     */
    private String startAddress;
    private String startAdCode;
    private String startCityCode;
    private String startCity;
    private String poiId;

    public double getStartLat() {
        return startLat;
    }

    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public double getStartLon() {
        return startLon;
    }

    public void setStartLon(double startLon) {
        this.startLon = startLon;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getStartAdCode() {
        return startAdCode;
    }

    public void setStartAdCode(String startAdCode) {
        this.startAdCode = startAdCode;
    }

    public String getStartCityCode() {
        return startCityCode;
    }

    public void setStartCityCode(String startCityCode) {
        this.startCityCode = startCityCode;
    }

    public String getStartCity() {
        return startCity;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }
}
