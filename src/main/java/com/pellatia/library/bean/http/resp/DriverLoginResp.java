/*
 * Login reply bean that extends UserResp, inheriting whatever it holds, and adds the driver's
 * account fields. These are a status message, service-type and account-category codes, the
 * driver's id, name, phones and car number, a bus-car publishing flag and an SMS-verify marker. It
 * has only getters and setters, with no checks or derived values.
 */
package com.pellatia.library.bean.http.resp;

/**
 * Login reply: the session fields of UserResp plus the driver's account.
 */
public class DriverLoginResp extends UserResp {
    private String accountStatusMsg;
    /**
     * These codes read 0 when unset, so a missing value looks like code 0.
     */
    private int serviceType;
    private int accountCategory;
    private String driverId;
    private String name;
    private String phone;
    private String carNum;
    /**
     * Kept apart from phone; nothing here falls back from one to the other.
     */
    private String contactPhone;
    /**
     * An int flag, not a boolean, so callers compare it against a code; it is 0 when unset.
     */
    private int isPublishBuscarOrder;
    /**
     * Text, not a boolean, so callers must compare the string; it stays null when unset.
     */
    private String needSmsVerify;

    public String getAccountStatusMsg() {
        return accountStatusMsg;
    }

    public void setAccountStatusMsg(String accountStatusMsg) {
        this.accountStatusMsg = accountStatusMsg;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public int getAccountCategory() {
        return accountCategory;
    }

    public void setAccountCategory(int accountCategory) {
        this.accountCategory = accountCategory;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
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

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public int getIsPublishBuscarOrder() {
        return isPublishBuscarOrder;
    }

    public void setIsPublishBuscarOrder(int isPublishBuscarOrder) {
        this.isPublishBuscarOrder = isPublishBuscarOrder;
    }

    public String getNeedSmsVerify() {
        return needSmsVerify;
    }

    public void setNeedSmsVerify(String needSmsVerify) {
        this.needSmsVerify = needSmsVerify;
    }
}
