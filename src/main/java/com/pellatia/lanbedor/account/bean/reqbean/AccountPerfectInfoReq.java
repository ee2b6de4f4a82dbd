/*
 * Collects the base info form of a registration as flat strings: the driver's name and ID number,
 * the plate, brand and model, the colour as a name and a value, the company, service centre and
 * station chosen, and the licence and supervision card data. Ids and display names travel side by
 * side (brandId and brandName, orgId and orgDriverN, stationId and stationName). Nothing here
 * keeps each pair consistent, so a caller that changes one must change the other. No field is
 * validated or formatted here.
 */
package com.pellatia.lanbedor.account.bean.reqbean;

/**
 * Taxi registration base info (/driver/{taxi|exp}/registerBaseInfo); photos are uploaded on their own.
 */
public class AccountPerfectInfoReq {

    private String name;
    private String idNumber;
    /**
     * The plate as given; no case or spacing rule is applied here.
     */
    private String carNum;
    private String brandId;
    private String brandName;
    private String brandModelName;
    /**
     * Set together with colorValue, since the two describe one colour and nothing here checks that
     * they agree.
     */
    private String colorName;
    private String colorValue;
    private String orgId; //出租车公司
    private String orgDriverN; //出租车公司名称
    /**
     * Unlike orgId and stationId, serviceCenterId has no name field beside it.
     */
    private String serviceCenterId;
    private String stationId;
    private String stationName;
    /**
     * Held as text; nothing here parses it or checks it against any other date.
     */
    private String drivingAge; //初次领证日期
    private String trafficMonitorNum; //服务监督卡号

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

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgDriverN() {
        return orgDriverN;
    }

    public void setOrgDriverN(String orgDriverN) {
        this.orgDriverN = orgDriverN;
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

    public String getDrivingAge() {
        return drivingAge;
    }

    public void setDrivingAge(String drivingAge) {
        this.drivingAge = drivingAge;
    }

    public String getTrafficMonitorNum() {
        return trafficMonitorNum;
    }

    public void setTrafficMonitorNum(String trafficMonitorNum) {
        this.trafficMonitorNum = trafficMonitorNum;
    }

}
