/* Stand-in for AMap navigation/SCTX SDK internals (not served on Maven Central): heading from one point
 * to another, in degrees clockwise from north, 0 <= angle < 360. */
package com.amap.api.col.navguide;

import com.amap.api.maps.model.LatLng;

public final class HeadingUtil {

    private HeadingUtil() {
    }

    public static float getAngle(LatLng from, LatLng to) {
        if (from == null || to == null) {
            return 0f;
        }
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLon = Math.toRadians(to.longitude - from.longitude);
        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);
        double deg = Math.toDegrees(Math.atan2(y, x));
        return (float) ((deg + 360.0) % 360.0);
    }
}
