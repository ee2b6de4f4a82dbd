/* Stand-in for AMap navigation/SCTX SDK internals (not served on Maven Central): the owner of a
 * RouteCarMarker, which gives the route's points and hears when the car marker has been moved. */
package com.amap.api.col.navguide;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public interface RouteHost {
    List<LatLng> getRoutePoints();

    void onCarMarkerUpdated(boolean moved);
}
