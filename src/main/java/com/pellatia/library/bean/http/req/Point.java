/*
 * Serializable position used by request beans, such as the start and end of PublishLineReq. The
 * empty constructor leaves every field at its default, and the two-argument one sets only lat and
 * lon. The remaining members are plain getters and setters. toString prints lat, lon, address and
 * areaCode and leaves out the fix details.
 */
package com.pellatia.library.bean.http.req;

import java.io.Serializable;

/**
 * A map position (lat/lon as the map SDK gives them), with the address and, for GPS uploads,
 * the fix details (time, speed, bearing, accuracy, altitude, source).
 */
public class Point implements Serializable {
    private double lat;
    private double lon;
    private String areaCode;
    private String address;
    /**
     * The fix details default to zero, so a point built with only lat and lon reads zeros for
     * them.
     */
    private double elevation;
    /**
     * A long whose unit and epoch this class does not fix.
     */
    private long locTime;
    private double angle;
    /**
     * An int code that this class gives no meaning to; it stays 0 when unset.
     */
    private int locType;
    private double speed;
    /**
     * A float, while the other measurements here are doubles.
     */
    private float accuracy;

    public Point() {
    }

    public Point(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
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

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getElevation() {
        return elevation;
    }

    public void setElevation(double elevation) {
        this.elevation = elevation;
    }

    public long getLocTime() {
        return locTime;
    }

    public void setLocTime(long locTime) {
        this.locTime = locTime;
    }

    public double getAngle() {
        return angle;
    }

    public void setAngle(double angle) {
        this.angle = angle;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    @Override
    public String toString() {
        // Leaves out elevation, time, angle, type, speed and accuracy, so logs built from it do
        // not show the quality of the fix.
        return "Point{" +
                "lat=" + lat +
                ", lon=" + lon +
                ", address='" + address + '\'' +
                ", areaCode='" + areaCode + '\'' +
                '}';
    }
}
