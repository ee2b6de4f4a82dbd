/*
 * Returns the taxi registration data held for the driver: five photo links, the same text fields
 * that AccountPerfectInfoReq sends, and an audit state. Ids and names come in pairs (brandId and
 * brandName, orgId and orgName, stationId and stationName). When moving data into a request, copy
 * both halves of each pair, since nothing here keeps them consistent. Every String field stays
 * null when the reply leaves it out.
 */
package com.pellatia.lanbedor.account.bean.respbean;

/**
 * Submitted taxi registration info.
 */
public class AccountPerfectInfoResp {

    /**
     * Each photo field holds a link as text, not image data, and none of the five has a
     * counterpart in AccountPerfectInfoReq.
     */
    private String headImgUrl;
    private String carImgUrl;
    private String drivingLicenceImgUrl;
    private String travelImgUrl;
    /**
     * trafficMonitorUrl is the photo link of the supervision card, while trafficMonitorNum below
     * holds its number as text.
     */
    private String trafficMonitorUrl;
    private String name;
    private String idNumber;
    /**
     * Text as received; nothing here parses it or turns it into a date.
     */
    private String drivingAge;
    private String carNum;
    private String brandId;
    private String brandName;
    private String brandModelName;
    private String colorName;
    /**
     * Paired with colorName; nothing here checks that the two agree.
     */
    private String colorValue;
    private String serviceCenterId;
    private String stationId;
    private String stationName;
    private String orgId;
    /**
     * Named orgName here but orgDriverN in AccountPerfectInfoReq, so copying between the two types
     * must map this field by hand.
     */
    private String orgName;
    private String trafficMonitorNum;
    /**
     * An int, so a reply without it reads 0; the meaning of each value is not defined here.
     */
    private int auditState;

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getCarImgUrl() {
        return carImgUrl;
    }

    public void setCarImgUrl(String carImgUrl) {
        this.carImgUrl = carImgUrl;
    }

    public String getDrivingLicenceImgUrl() {
        return drivingLicenceImgUrl;
    }

    public void setDrivingLicenceImgUrl(String drivingLicenceImgUrl) {
        this.drivingLicenceImgUrl = drivingLicenceImgUrl;
    }

    public String getTravelImgUrl() {
        return travelImgUrl;
    }

    public void setTravelImgUrl(String travelImgUrl) {
        this.travelImgUrl = travelImgUrl;
    }

    public String getTrafficMonitorUrl() {
        return trafficMonitorUrl;
    }

    public void setTrafficMonitorUrl(String trafficMonitorUrl) {
        this.trafficMonitorUrl = trafficMonitorUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getDrivingAge() {
        return drivingAge;
    }

    public void setDrivingAge(String drivingAge) {
        this.drivingAge = drivingAge;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandModelName() {
        return brandModelName;
    }

    public void setBrandModelName(String brandModelName) {
        this.brandModelName = brandModelName;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getColorValue() {
        return colorValue;
    }

    public void setColorValue(String colorValue) {
        this.colorValue = colorValue;
    }

    public String getServiceCenterId() {
        return serviceCenterId;
    }

    public void setServiceCenterId(String serviceCenterId) {
        this.serviceCenterId = serviceCenterId;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getTrafficMonitorNum() {
        return trafficMonitorNum;
    }

    public void setTrafficMonitorNum(String trafficMonitorNum) {
        this.trafficMonitorNum = trafficMonitorNum;
    }

    public int getAuditState() {
        return auditState;
    }

    public void setAuditState(int auditState) {
        this.auditState = auditState;
    }

}
