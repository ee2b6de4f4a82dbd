/*
 * Holds what the personal page shows: the driver's name, phone and ID number, the plate, brand,
 * model and colour name, the company and station names, driving age, five image links and the
 * supervision card number. Unlike AccountPerfectInfoResp, it has no brandId, orgId, stationId,
 * serviceCenterId, colorValue or audit state. Every field is a String and stays null when the
 * reply leaves it out.
 */
package com.pellatia.lanbedor.account.bean.respbean;

/**
 * Personal page info.
 */
public class AccountPersonalInfoResp {

    private String headImgUrl;
    private String name;
    /**
     * Present here but absent from AccountPerfectInfoResp.
     */
    private String phone;
    private String idNumber;
    private String carNum;
    private String brandName;
    private String brandModelName;
    private String colorName;
    /**
     * A display name only; no orgId or stationId comes with it, so a change of company or station
     * cannot be sent back from this object alone.
     */
    private String orgName;
    private String stationName;
    /**
     * Text as received; nothing here parses it or turns it into a count of years.
     */
    private String drivingAge;
    private String drivingLicenceImgUrl;
    private String travelImgUrl;
    private String carImgUrl;
    /**
     * trafficMonitorUrl is a photo link and trafficMonitorNum the card number, both held as text.
     */
    private String trafficMonitorUrl;
    private String trafficMonitorNum;

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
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

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getDrivingAge() {
        return drivingAge;
    }

    public void setDrivingAge(String drivingAge) {
        this.drivingAge = drivingAge;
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

    public String getCarImgUrl() {
        return carImgUrl;
    }

    public void setCarImgUrl(String carImgUrl) {
        this.carImgUrl = carImgUrl;
    }

    public String getTrafficMonitorUrl() {
        return trafficMonitorUrl;
    }

    public void setTrafficMonitorUrl(String trafficMonitorUrl) {
        this.trafficMonitorUrl = trafficMonitorUrl;
    }

    public String getTrafficMonitorNum() {
        return trafficMonitorNum;
    }

    public void setTrafficMonitorNum(String trafficMonitorNum) {
        this.trafficMonitorNum = trafficMonitorNum;
    }

}
