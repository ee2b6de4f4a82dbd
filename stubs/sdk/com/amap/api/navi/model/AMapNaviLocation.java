/* Stand-in for AMap navigation SDK (not served on Maven Central): a location reported during navigation. */
package com.amap.api.navi.model;

/**
 * Only a navigation engine fills these; this stub's AMapNavi never calls onLocationChange, so no
 * instance of this class comes from it.
 */
public class AMapNaviLocation {
    private NaviLatLng coord;
    private float bearing;
    private float speed;
    private float accuracy;
    private double altitude;

    public NaviLatLng getCoord() {
        return coord;
    }

    public void setCoord(NaviLatLng coord) {
        this.coord = coord;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }
}
