/*
 * Keeps the latest navigation fix in static volatile fields shared by all callers. A caller can
 * block up to five seconds until setLocation supplies the first fix. getLocation answers from that
 * fix or, when it is missing or has a latitude or longitude below 1, from a one-off query of a new
 * LocationProvider.
 */
package com.amap.api.col.navguide;

import android.content.Context;

import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.amap.mapcore.Inner_3dMap_location;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 保持定位信息
 */
public final class NaviLocationHolder {
    private static volatile AMapNaviLocation currentLocation;
    /**
     * Non-null only while waitForLocation is waiting; setLocation copies it to a local first, so a
     * concurrent reset to null is never dereferenced.
     */
    private static volatile CountDownLatch latch;
    private static int mapViewType = 0;
    
    /**
     * 获取当前模式
     */
    public static int getMode() {
        return mapViewType;
    }
    
    /**
     * 设置当前模式
     */
    public static void setMode(int mode) {
        mapViewType = mode;
    }
    
    /**
     * 获取位置点上报的位置，无有效位置时重新查询
     */
    public static NaviLatLng getLocation(Context context) {
        // A fix with a latitude or longitude below 1 counts as no fix, so (0.5, 116.4) falls
        // through to queryLocation just like a null fix.
        if (currentLocation == null || currentLocation.getCoord().getLatitude() < 1 || currentLocation.getCoord().getLongitude() < 1) {
            return  queryLocation(context);
        }
        return new NaviLatLng(currentLocation.getCoord().getLatitude(), currentLocation.getCoord().getLongitude());
    }

    /**
     * 等待获取位置点，最多等待5秒
     */
    public static boolean waitForLocation() {
        if (currentLocation == null) {
            try {
                latch = new CountDownLatch(1);
                // Checking again after creating the latch skips the wait when a fix arrived
                // between the first check and the latch creation.
                if (currentLocation == null) {
                    // Returns after 5000 ms even without a fix; the result then comes only from
                    // the null check below.
                    latch.await(5000, TimeUnit.MILLISECONDS);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                // Cleared in finally so a later setLocation never counts down a latch nobody waits
                // on.
                latch = null;
            }
        }
        return currentLocation != null;
    }

    /**
     * 位置点上报
     */
    public static void setLocation(AMapNaviLocation model) {
        currentLocation = model;
        CountDownLatch waiting = latch;
        // A null model clears the fix without waking a waiter.
        if (model != null && waiting != null) {
            waiting.countDown();
        }
    }
    
    /**
     * The provider lives only for this call and is destroyed right after reading. A thrown error,
     * or a non-positive latitude or longitude, turns into a null result.
     */
    private static NaviLatLng queryLocation(Context context) {
        try {
            LocationProvider provider = new LocationProvider(context);
            Inner_3dMap_location loc = provider.getLastLocation();
            provider.destroy();
            if (loc != null && loc.getLatitude() > 0 && loc.getLongitude() > 0) {
                return new NaviLatLng(loc.getLatitude(), loc.getLongitude());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        
        return null;
    }
}
