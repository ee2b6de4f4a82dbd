/* Stand-in for AMap SCTX SDK (not served on Maven Central): one candidate route (distance in metres,
 * estimated time in seconds). */
package com.amap.sctx;

public class NaviPathInfo {
    private final String routeId;
    private final int distance;
    private final int estimatedTime;
    private final int trafficLightCount;

    public NaviPathInfo(String routeId, int distance, int estimatedTime, int trafficLightCount) {
        this.routeId = routeId;
        this.distance = distance;
        this.estimatedTime = estimatedTime;
        this.trafficLightCount = trafficLightCount;
    }

    public String getRouteId() {
        return routeId;
    }

    public int getDistance() {
        return distance;
    }

    public int getEstimatedTime() {
        return estimatedTime;
    }

    public int getTrafficLightCount() {
        return trafficLightCount;
    }
}
