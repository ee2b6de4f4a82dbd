/*
 * Holds the fields of an address-search request (map type, keyword, area code, a point and a
 * policy), each set through its own setter; the class declares no getters.
 */
package com.pellatia.lanbedor.mapcommon.bean.reqbean;

import com.pellatia.library.bean.http.req.Point;

public class SearchAddressReq {
    private int mapType;
    private String keyWord;
    private String areaCode;
    private Point point;
    private int policy;

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    public void setPolicy(int policy) {
        this.policy = policy;
    }
}
