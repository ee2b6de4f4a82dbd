package com.pellatia.lanbedor.order.bean.http;

/**
 * Request body holding only the driver's current area code.
 */
public class OrderAreaCodeReq implements java.io.Serializable {
    private String areaCode;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
