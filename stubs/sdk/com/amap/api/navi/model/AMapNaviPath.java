/* Stand-in for AMap navigation SDK (not served on Maven Central): a calculated route (its points,
 * length in metres, time in seconds). */
package com.amap.api.navi.model;

import java.util.ArrayList;
import java.util.List;

public class AMapNaviPath {
    private int allLength;
    private int allTime;
    private List<NaviLatLng> coordList = new ArrayList<>();

    public AMapNaviPath(int allLength, int allTime) {
        this.allLength = allLength;
        this.allTime = allTime;
    }

    public AMapNaviPath(List<NaviLatLng> coordList, int allLength, int allTime) {
        this(allLength, allTime);
        this.coordList = coordList;
    }

    public List<NaviLatLng> getCoordList() {
        return coordList;
    }

    public int getAllLength() {
        return allLength;
    }

    public int getAllTime() {
        return allTime;
    }
}
