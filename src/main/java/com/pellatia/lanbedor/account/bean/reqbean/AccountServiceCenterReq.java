package com.pellatia.lanbedor.account.bean.reqbean;

/**
 * Service centres / taxi companies for a plate in an area.
 */
public class AccountServiceCenterReq {

    private String carNum;
    private int areaCode;

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public int getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(int areaCode) {
        this.areaCode = areaCode;
    }

}
