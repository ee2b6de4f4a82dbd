package com.pellatia.lanbedor.order.bean.http;

/**
 * Query of the driver's order list (queryType 2 = bus-car pool).
 */
public class OrderTravelReq implements java.io.Serializable {
    private int queryType;

    public int getQueryType() {
        return queryType;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }
}
