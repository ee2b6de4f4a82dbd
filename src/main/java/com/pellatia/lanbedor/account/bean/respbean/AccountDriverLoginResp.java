package com.pellatia.lanbedor.account.bean.respbean;

import com.pellatia.library.bean.http.resp.UserResp;

/**
 * Login reply; token and status come from UserResp.
 */
public class AccountDriverLoginResp extends UserResp {

    private String accountStatusMsg;
    private String needSmsVerify;
    private int serviceType;
    private int accountCategory;
    private String driverId;
    private String name;
    private String phone;
    private String carNum;
    private String contactPhone;
    private int isPublishBuscarOrder;

    public String getAccountStatusMsg() {
        return accountStatusMsg;
    }

    public void setAccountStatusMsg(String accountStatusMsg) {
        this.accountStatusMsg = accountStatusMsg;
    }

    public String isNeedSmsVerify() {
        return needSmsVerify;
    }

    public void setNeedSmsVerify(String needSmsVerify) {
        this.needSmsVerify = needSmsVerify;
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

}
