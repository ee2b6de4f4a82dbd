/*
 * Serializable request body carrying a single area code, with a getter and a setter and no checks.
 */
package com.pellatia.library.bean.http.req;

import java.io.Serializable;

/**
 * Notice list request for an area.
 */
public class NoticeReq implements Serializable {
    private String areaCode;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
