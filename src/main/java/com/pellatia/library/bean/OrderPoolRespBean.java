/*
 * Serializable list item for the order pool, holding the order, its passenger, start and end
 * addresses with text coordinates, times and distances. As a MultiItemEntity it reports
 * getItemType, which parses the text orderType through StringUtils.stringToInt so that a
 * multi-type adapter can choose a layout for each order type. Start and end points are the nested
 * PointBean, whose lat and lon stay strings and must be parsed before use as numbers.
 */
package com.pellatia.library.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pellatia.library.utils.StringUtils;
import java.io.Serializable;
import java.util.List;

/**
 * A reservation order in the order pool (grab hall). Coordinates and the order type come as text; the item type for multi-type lists is the order type.
 */
public class OrderPoolRespBean implements Serializable, MultiItemEntity {
    private String orderId;
    /**
     * Stored as text; getItemType converts it again on every call, and nothing caches the number.
     */
    private String orderType;
    private String title;
    private String rideTypeName;
    /**
     * A list of int codes kept apart from the display text in rideTypeName; nothing checks that
     * the two agree.
     */
    private List<Integer> requestRideType;
    private String passengerId;
    private String passengerName;
    private String passengerPhone;
    private String passengerHeadUrl;
    private String startAddress;
    private PointBean startPoint;
    private String endAddress;
    private PointBean endPoint;
    /**
     * Both times are unparsed strings; no format is enforced here.
     */
    private String reserveStartTime;
    private String createTime;
    /**
     * Unlike estimateDistance this is a float; it reads 0.0 when unset, which cannot be told apart
     * from a real zero.
     */
    private float linearDistance;
    /**
     * Held as text, so its unit and format come from whoever fills it.
     */
    private String estimateDistance;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRideTypeName() {
        return rideTypeName;
    }

    public void setRideTypeName(String rideTypeName) {
        this.rideTypeName = rideTypeName;
    }

    public List<Integer> getRequestRideType() {
        return requestRideType;
    }

    public void setRequestRideType(List<Integer> requestRideType) {
        this.requestRideType = requestRideType;
    }

    public String getPassengerId() {
        return passengerId;
    }

    public void setPassengerId(String passengerId) {
        this.passengerId = passengerId;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public String getPassengerPhone() {
        return passengerPhone;
    }

    public void setPassengerPhone(String passengerPhone) {
        this.passengerPhone = passengerPhone;
    }

    public String getPassengerHeadUrl() {
        return passengerHeadUrl;
    }

    public void setPassengerHeadUrl(String passengerHeadUrl) {
        this.passengerHeadUrl = passengerHeadUrl;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public PointBean getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(PointBean startPoint) {
        this.startPoint = startPoint;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public PointBean getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(PointBean endPoint) {
        this.endPoint = endPoint;
    }

    public String getReserveStartTime() {
        return reserveStartTime;
    }

    public void setReserveStartTime(String reserveStartTime) {
        this.reserveStartTime = reserveStartTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public float getLinearDistance() {
        return linearDistance;
    }

    public void setLinearDistance(float linearDistance) {
        this.linearDistance = linearDistance;
    }

    public String getEstimateDistance() {
        return estimateDistance;
    }

    public void setEstimateDistance(String estimateDistance) {
        this.estimateDistance = estimateDistance;
    }

    /**
     * The order type as a number (e.g. 21 express reservation, 70 charter).
     */
    @Override
    public int getItemType() {
        // Null or non-numeric text goes through StringUtils.stringToInt, whose fallback value is
        // decided there, so the adapter must map that value too; for example, an orderType of "21"
        // gives item type 21.
        return StringUtils.stringToInt(orderType);
    }

    /**
     * A position as the pool sends it (lat/lon as text).
     */
    public static class PointBean implements Serializable {
        /**
         * Kept as strings, so a map API that takes doubles needs them parsed first, and either one
         * may be null.
         */
        private String lat;
        private String lon;

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLon() {
            return lon;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }
    }
}
