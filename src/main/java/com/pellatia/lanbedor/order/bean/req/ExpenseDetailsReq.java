/*
 * Holds a Point for the area and a long station restaurant id, which stays 0 until
 * setStationRestaurantId is called; BuildOrderInfoReq uses the same id type.
 */
package com.pellatia.lanbedor.order.bean.req;

import com.pellatia.library.bean.http.req.Point;

public class ExpenseDetailsReq {
    private Point areaPoint;
    private long stationRestaurantId;

    public Point getAreaPoint() {
        return areaPoint;
    }

    public void setAreaPoint(Point areaPoint) {
        this.areaPoint = areaPoint;
    }

    public void setStationRestaurantId(long stationRestaurantId) {
        this.stationRestaurantId = stationRestaurantId;
    }

    public long getStationRestaurantId() {
        return stationRestaurantId;
    }
}
