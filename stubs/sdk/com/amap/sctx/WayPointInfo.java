/* Stand-in for AMap SCTX SDK (not served on Maven Central): a reached way point (opaque). */
package com.amap.sctx;

public class WayPointInfo {
}
