/* Stand-in for AMap navigation SDK (not served on Maven Central): result of a route calculation (opaque). */
package com.amap.api.navi.model;

public class AMapCalcRouteResult {
}
