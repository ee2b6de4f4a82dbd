/*
 * Holds only the current Point for a queuing request; it stays null until setCurrentPoint is
 * called.
 */
package com.pellatia.lanbedor.order.bean.req;

import com.pellatia.library.bean.http.req.Point;

public class OrderTransportQueuingReq {

    private Point currentPoint;

    public void setCurrentPoint(Point currentPoint) {
        this.currentPoint = currentPoint;
    }

    public Point getCurrentPoint() {
        return currentPoint;
    }

}
