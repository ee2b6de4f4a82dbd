/*
 * Holds the express driving licence form as three strings sent together. No date is parsed or
 * checked here, so the caller decides the format of both dates.
 */
package com.pellatia.lanbedor.account.bean.reqbean;

/**
 * Express driving licence info (/driver/exp/uploadDrivingInfo).
 */
public class AccountDrivingInfoReq {

    private String drivingLicenceNum;
    private String drivingAge; //初次领证日期
    /**
     * Stored as text like drivingAge; nothing here compares it with drivingAge or with today.
     */
    private String drivingLicenceEndDate; //有效期至

    public String getDrivingLicenceNum() {
        return drivingLicenceNum;
    }

    public void setDrivingLicenceNum(String drivingLicenceNum) {
        this.drivingLicenceNum = drivingLicenceNum;
    }

    public String getDrivingAge() {
        return drivingAge;
    }

    public void setDrivingAge(String drivingAge) {
        this.drivingAge = drivingAge;
    }

    public String getDrivingLicenceEndDate() {
        return drivingLicenceEndDate;
    }

    public void setDrivingLicenceEndDate(String drivingLicenceEndDate) {
        this.drivingLicenceEndDate = drivingLicenceEndDate;
    }

}
