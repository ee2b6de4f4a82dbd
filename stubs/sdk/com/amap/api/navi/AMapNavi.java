/* Stand-in for AMap navigation SDK (not served on Maven Central): no navigation engine and no guidance.
 * It keeps the listeners and settings it is given. calculateDriveRoute asks AMap's route service (the
 * served search jar, which needs AMap's servers) on a worker thread and answers the listeners on the main
 * thread, as the SDK does: onCalculateRouteSuccess with getNaviPath() set, or onCalculateRouteFailure with
 * the service's error code. getDeviceId() gives an id made once per install and kept in shared
 * preferences. */
package com.amap.api.navi;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RouteSearch;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapNavi {
    private static final String PREFS = "amap_navi_standin";
    private static final String KEY_DEVICE_ID = "device_id";

    private static AMapNavi instance;

    private final List<AMapNaviListener> listeners = new CopyOnWriteArrayList<>();
    private boolean useInnerVoice;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private AMapNaviPath naviPath;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        if (context != null) {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    public static synchronized String getDeviceId(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * The flag is only stored and nothing in this stub reads it, while the SDK's inner voice
     * announces guidance during navigation.
     */
    public void setUseInnerVoice(boolean useInnerVoice) {
        this.useInnerVoice = useInnerVoice;
    }

    public AMapNaviPath getNaviPath() {
        return naviPath;
    }

    /**
     * Only the first point of from and to is used; wayPoints and strategy are ignored, and the
     * service's default single driving route is asked for. True comes back even for an empty list,
     * whose get(0) failure reaches the listeners as onCalculateRouteFailure(CODE_AMAP_ROUTE_FAIL).
     */
    public boolean calculateDriveRoute(final List<NaviLatLng> from, final List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final AMapNaviPath path = drivePath(context, from.get(0), to.get(0));
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            naviPath = path;
                            for (AMapNaviListener l : listeners) l.onCalculateRouteSuccess(new AMapCalcRouteResult());
                        }
                    });
                } catch (final Exception e) {
                    final int code = e instanceof AMapException ? ((AMapException) e).getErrorCode() : AMapException.CODE_AMAP_ROUTE_FAIL;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (AMapNaviListener l : listeners) l.onCalculateRouteFailure(code);
                        }
                    });
                }
            }
        }).start();
        return true;
    }

    /** The stand-in's own: the drive route between two points from AMap's route service (blocking). */
    public static AMapNaviPath drivePath(Context context, NaviLatLng from, NaviLatLng to) throws AMapException {
        DriveRouteResult result = new RouteSearch(context).calculateDriveRoute(new RouteSearch.DriveRouteQuery(
                new RouteSearch.FromAndTo(new LatLonPoint(from.getLatitude(), from.getLongitude()), new LatLonPoint(to.getLatitude(), to.getLongitude())),
                RouteSearch.DRIVING_SINGLE_DEFAULT, null, null, ""));
        if (result == null || result.getPaths() == null || result.getPaths().isEmpty()) {
            throw new AMapException(AMapException.AMAP_ROUTE_FAIL);
        }
        DrivePath path = result.getPaths().get(0);
        List<NaviLatLng> points = new ArrayList<>();
        for (DriveStep step : path.getSteps()) {
            for (LatLonPoint p : step.getPolyline()) points.add(new NaviLatLng(p.getLatitude(), p.getLongitude()));
        }
        return new AMapNaviPath(points, (int) path.getDistance(), (int) path.getDuration());
    }
}
