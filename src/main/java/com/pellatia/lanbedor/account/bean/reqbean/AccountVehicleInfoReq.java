/*
 * Holds the express vehicle form as strings sent together: plate, brand, colour, owner and
 * register date. Unlike AccountPerfectInfoReq, it has no brand id or model, only the brand name.
 */
package com.pellatia.lanbedor.account.bean.reqbean;

/**
 * Express vehicle info (/driver/exp/uploadCarInfo).
 */
public class AccountVehicleInfoReq {

    private String carNum;
    private String brandName;
    private String colorName;
    /**
     * Set together with colorName; nothing here checks that the two describe the same colour.
     */
    private String colorValue;
    private String owner;
    /**
     * Text only; its date format is left to the caller.
     */
    private String registerDate;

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

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

}
