/* Stand-in for AMap navigation SDK (not served on Maven Central): a calculated route (length in metres,
 * time in seconds). */
package com.amap.api.navi.model;

public class AMapNaviPath {
    private int allLength;
    private int allTime;

    public AMapNaviPath(int allLength, int allTime) {
        this.allLength = allLength;
        this.allTime = allTime;
    }

    public int getAllLength() {
        return allLength;
    }

    public int getAllTime() {
        return allTime;
    }
}
