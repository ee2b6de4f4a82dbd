package com.pellatia.lanbedor.account.bean.reqbean;

/**
 * Express basic info (/driver/exp/uploadBaseInfo): OCR result of the ID card.
 */
public class AccountUploadBasicInfoReq {

    private String name;
    private String idNumber;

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

}
