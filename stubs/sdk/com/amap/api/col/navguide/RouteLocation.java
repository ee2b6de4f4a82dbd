/* Stand-in for AMap navigation/SCTX SDK internals (not served on Maven Central): the car's position
 * matched to the route: point, bearing (degrees), index of the route point reached, and visibility. */
package com.amap.api.col.navguide;

import com.amap.api.maps.model.LatLng;

public class RouteLocation {
    private final LatLng position;
    private final float bearing;
    private final int routeIndex;
    private final boolean visible;

    public RouteLocation(LatLng position, float bearing, int routeIndex, boolean visible) {
        this.position = position;
        this.bearing = bearing;
        this.routeIndex = routeIndex;
        this.visible = visible;
    }

    public LatLng getPosition() {
        return position;
    }

    public float getBearing() {
        return bearing;
    }

    public int getRouteIndex() {
        return routeIndex;
    }

    public boolean isVisible() {
        return visible;
    }
}
