package com.pellatia.lanbedor.feature.bean.databean;

import java.io.Serializable;
import java.util.List;

/**
 * One POI search result, parsed from the JSON the map module returns through
 * FeatureOutDataUtil.PoiSearch. distance is the straight line from the current location in metres;
 * enter/exit are the entrance and exit points (0 when the POI has none).
 */
public class PoiMsgEntity implements Serializable {
    private String poiId;
    private String name;
    private String address;
    private String distriCT;
    private String adcode;
    private String city;
    private String citycode;
    private double latitude;
    private double longitude;
    private double enterLatitude;
    private double enterLongitude;
    private double exitLatitude;
    private double exitLongitude;
    private int distance;
    private List<SubPoiItems> subPoiItems;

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

    public String getDistriCT() {
        return distriCT;
    }

    public void setDistriCT(String distriCT) {
        this.distriCT = distriCT;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getEnterLatitude() {
        return enterLatitude;
    }

    public void setEnterLatitude(double enterLatitude) {
        this.enterLatitude = enterLatitude;
    }

    public double getEnterLongitude() {
        return enterLongitude;
    }

    public void setEnterLongitude(double enterLongitude) {
        this.enterLongitude = enterLongitude;
    }

    public double getExitLatitude() {
        return exitLatitude;
    }

    public void setExitLatitude(double exitLatitude) {
        this.exitLatitude = exitLatitude;
    }

    public double getExitLongitude() {
        return exitLongitude;
    }

    public void setExitLongitude(double exitLongitude) {
        this.exitLongitude = exitLongitude;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public List<SubPoiItems> getSubPoiItems() {
        return subPoiItems;
    }

    public void setSubPoiItems(List<SubPoiItems> subPoiItems) {
        this.subPoiItems = subPoiItems;
    }

    /**
     * A sub-POI (gate, terminal, ...) of the POI.
     */
    public static class SubPoiItems implements Serializable {
        private String poiId;
        private String name;
        private String address;
        private int distance;
        private LocationModel location;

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

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public LocationModel getLocation() {
            return location;
        }

        public void setLocation(LocationModel location) {
            this.location = location;
        }

        public static class LocationModel implements Serializable {
            private double latitude;
            private double longitude;

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }
        }
    }
}
