/*
 * Keeps a distance and a time as one pair. The only constructor requires both values, so there is
 * no no-argument constructor. The setters let one instance be updated in place.
 */
package com.pellatia.library.bean;

public class RouteStatusChangeBean {

    private float lastDistance;
    private long lastTime;

    public RouteStatusChangeBean(float lastDistance, long lastTime) {
        this.lastDistance = lastDistance;
        this.lastTime = lastTime;
    }

    public float getLastDistance() {
        return lastDistance;
    }

    public void setLastDistance(float lastDistance) {
        this.lastDistance = lastDistance;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }
}
