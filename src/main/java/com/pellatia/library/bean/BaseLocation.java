/*
 * Groups a list of position fixes with one integer map type, so a whole batch of fixes can be
 * passed around or stored as one serializable object. The outer class holds only the map type and
 * the list. Each nested Location holds one fix: coordinates, motion values, a timestamp and
 * address details. Nothing here checks or derives a value: every field is filled by a constructor
 * or a setter and read back unchanged, and toString is the only method that reads all Location
 * fields together.
 */
package com.pellatia.library.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The list given to setGpsList is kept by reference, not copied, so later changes through the
 * caller's list show up here. For default Java serialization to succeed, that list's own class and
 * every element in it must also be serializable.
 */
public class BaseLocation implements Serializable {

    /**
     * Stays 0 until setMapType is called, because Java zero-initializes int fields.
     */
    private int mapType;

    /**
     * Null until setGpsList is called, so getGpsList can return null and callers that iterate it
     * must check first.
     */
    private List<Location> gpsList;

    public List<Location> getGpsList() {
        return gpsList;
    }

    public void setGpsList(List<Location> gpsList) {
        this.gpsList = gpsList;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    /**
     * One fix. The four constructors fill different subsets of fields. Any field not passed keeps
     * the Java default (0, 0.0 or null), except areaCode, which starts as "0".
     */
    public static class Location implements Serializable {
        /**
         * 定位类型
         */
        private int locType;

        //基础信息
        private double lat;//纬度
        private double lon;//经度
        private double speed;//速度
        private long locTime;//定位时间戳
        /**
         * The no-argument and two-argument constructors keep this "0". The nine-argument and
         * three-argument constructors overwrite it with whatever is passed, including null.
         */
        private String areaCode = "0";//areaCode自定义区域代码
        private String address;
        private String city;
        private double elevation;//海拔
        private double angle;//角度
        /**
         * Stored exactly as given; nothing in this class computes it from speed or locTime.
         */
        private double accelerateSpeed;//计算加速度

        /**
         * No constructor sets these five fields; only their setters do. A Location built by any
         * constructor has provider, snippet, cityCode and poiId null and accuracy 0 until they are
         * set.
         */
        private String provider;
        private float accuracy;
        private String snippet;
        private String cityCode;
        private String poiId;

        /**
         * Leaves lat and lon at 0.0, so an unfilled Location reads as the coordinate (0, 0) rather
         * than as missing.
         */
        public Location() {
        }

        /**
         * Sets only the position. locTime stays 0 and areaCode stays "0".
         */
        public Location(double lat, double lon) {
            this.lat = lat;
            this.lon = lon;

        }

        /**
         * Seven of the nine parameters are numeric, and five doubles come one after another
         * (speed, angle, accelerateSpeed, elevation), so swapping two of them still compiles. For
         * example, new Location(30.5, 114.3, 1, "0", 12.0, 90.0, 0.5, 20.0, t) stores speed 12.0
         * and angle 90.0; exchanging those two arguments would silently store them the other way
         * round.
         */
        public Location(double lat, double lon, int locType, String areaCode, double speed,
                        double angle, double accelerateSpeed, double elevation, long locTime) {
            this.lat = lat;
            this.lon = lon;
            this.locType = locType;
            this.areaCode = areaCode;
            this.speed = speed;
            this.angle = angle;
            this.accelerateSpeed = accelerateSpeed;
            this.elevation = elevation;
            this.locTime = locTime;
        }

        /**
         * Replaces the default "0" with the given areaCode, which may be null.
         */
        public Location(double lat, double lon, String areaCode) {
            this.lat = lat;
            this.lon = lon;
            this.areaCode = areaCode;
        }

        public double getAccelerateSpeed() {
            return accelerateSpeed;
        }

        public void setAccelerateSpeed(double accelerateSpeed) {
            this.accelerateSpeed = accelerateSpeed;
        }

        public String getProvider() {
            return provider;
        }

        public void setProvider(String provider) {
            this.provider = provider;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getPoiId() {
            return poiId;
        }

        public void setPoiId(String poiId) {
            this.poiId = poiId;
        }

        public String getSnippet() {
            return snippet;
        }

        public void setSnippet(String snippet) {
            this.snippet = snippet;
        }

        public float getAccuracy() {
            return accuracy;
        }

        public void setAccuracy(float accuracy) {
            this.accuracy = accuracy;
        }

        public double getAngle() {
            return angle;
        }

        public void setAngle(double angle) {
            this.angle = angle;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public double getElevation() {
            return elevation;
        }

        public void setElevation(double elevation) {
            this.elevation = elevation;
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public long getLocTime() {
            return locTime;
        }

        public void setLocTime(long locTime) {
            this.locTime = locTime;
        }

        public double getSpeed() {
            return speed;
        }

        public void setSpeed(double speed) {
            this.speed = speed;
        }

        public int getLocType() {
            return locType;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setLocType(int locType) {
            this.locType = locType;
        }

        /**
         * Prints every Location field in an order different from the declarations. String fields
         * appear in quotes, and a null string prints as null inside the quotes.
         */
        @Override
        public String toString() {
            return "Location{" +
                    "provider='" + provider + '\'' +
                    ", address='" + address + '\'' +
                    ", accelerateSpeed=" + accelerateSpeed +
                    ", angle=" + angle +
                    ", areaCode='" + areaCode + '\'' +
                    ", elevation=" + elevation +
                    ", lat=" + lat +
                    ", lon=" + lon +
                    ", locTime=" + locTime +
                    ", speed=" + speed +
                    ", locType=" + locType +
                    ", accuracy=" + accuracy +
                    ", city='" + city + '\'' +
                    ", snippet='" + snippet + '\'' +
                    ", cityCode='" + cityCode + '\'' +
                    ", poiId='" + poiId + '\'' +
                    '}';
        }
    }
}
