/* Stand-in for AMap navigation SDK (not served on Maven Central): navigation events the app listens to. */
package com.amap.api.navi;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;

public interface AMapNaviListener {
    void onLocationChange(AMapNaviLocation location);

    void onCalculateRouteFailure(int errorCode);

    void onCalculateRouteSuccess(AMapCalcRouteResult result);
}
