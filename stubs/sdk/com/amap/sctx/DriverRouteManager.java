/* Stand-in for AMap SCTX SDK (not served on Maven Central): draws nothing. It keeps what it is given.
 * Each time a route is wanted (order state 1-3 after setOrderProperty, or reCalculateRoute()) it asks
 * AMap's route service through the navigation stand-in (AMapNavi.drivePath), from the driver's position
 * (the one set, else the location client's last fix, else the pick-up point) to the pick-up point, or to
 * the destination in state 3, and answers on the main thread to the callback set at that time: a route
 * worked out gives onCalculateRouteSuccess(its id) and onRouteStatusChange(0, 0, its length, its time);
 * none gives onCalculateRouteFailure() and onError(ERROR_CALCULATE_ROUTE, ...). startNavi() opens no
 * navigation page: it asks the app's callback for the page's views, then has the navigation engine
 * calculate the same route, which answers the app's navigation listeners. */
package com.amap.sctx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.model.LatLng;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.Collections;
import java.util.List;

public class DriverRouteManager {

    public static final int ERROR_CALCULATE_ROUTE = 1001;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final AMap aMap;
    private final RouteOverlayOptions options;

    private DriverRouteCallback callback;
    private OrderProperty orderProperty;
    private LatLng startPosition;
    private LatLng endPosition;
    private LatLng driverPosition;
    private int orderState;
    private int pathPlanningStrategy;
    private int naviType;
    private boolean loggerEnable;
    private int autoZoomToSpanInterval;
    private boolean autoZoomToSpanEnable;
    private boolean showRouteWhileWaitingPassenger;
    private int[] navigationLineMargin;
    private AMap.InfoWindowAdapter infoWindowAdapter;
    private boolean destroyed;
    private int routeCount;

    public DriverRouteManager(Context context, AMap aMap, RouteOverlayOptions options) {
        this.context = context;
        this.aMap = aMap;
        this.options = options;
    }

    /**
     * Stored only: every route here goes through AMapNavi.drivePath, which always asks for the
     * default single driving route, so the strategy never changes the result.
     */
    public void setPathPlanningStrategy(int strategy) {
        this.pathPlanningStrategy = strategy;
    }

    public void setNaviType(int naviType) {
        this.naviType = naviType;
    }

    public void setLoggerEnable(boolean enable) {
        this.loggerEnable = enable;
    }

    public void setOrderProperty(OrderProperty property, LatLng start, LatLng end) throws AMapException {
        if (property == null) {
            throw new AMapException("order property is null");
        }
        this.orderProperty = property;
        this.startPosition = start;
        this.endPosition = end;
    }

    public void setAutoZoomToSpanInterval(int interval) {
        this.autoZoomToSpanInterval = interval;
    }

    public void setAutoZoomToSpanEnable(boolean enable) {
        this.autoZoomToSpanEnable = enable;
    }

    public void showRouteWhileWaitingPassenger(boolean show) {
        this.showRouteWhileWaitingPassenger = show;
    }

    public void setNavigationLineMargin(int left, int right, int top, int bottom) {
        this.navigationLineMargin = new int[]{left, right, top, bottom};
    }

    public void setInfoWindowAdapter(AMap.InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setDriverPosition(LatLng position) {
        this.driverPosition = position;
    }

    public void setOrderState(int state) {
        this.orderState = state;
        if (orderProperty != null && state >= 1 && state <= 3) {
            calculateRoute();
        }
    }

    public void setDriverRouteCallback(DriverRouteCallback callback) {
        this.callback = callback;
    }

    /**
     * params is never read, so NaviParams settings such as needCalculateRoute and useInnerVoice
     * have no effect, and a route is calculated whenever an order property is set.
     */
    public void startNavi(Context context, INaviInfoCallback naviInfoCallback, NaviParams params) {
        if (naviInfoCallback != null) {
            naviInfoCallback.getCustomNaviView();
            naviInfoCallback.getCustomNaviBottomView();
        }
        if (orderProperty != null) {
            AMapNavi.getInstance(context).calculateDriveRoute(Collections.singletonList(from()), Collections.singletonList(to()), null, pathPlanningStrategy);
        }
    }

    /**
     * Does nothing in this stub, while the SDK moves the map camera so that the route fits the
     * view; the autoZoomToSpan settings are likewise only stored.
     */
    public void zoomToSpan() {
    }

    public void reCalculateRoute() {
        if (orderProperty != null) {
            calculateRoute();
        }
    }

    /** There are never candidate routes, so no id can be selected. */
    public void selectRoute(String routeId) {
    }

    public void destroy() {
        destroyed = true;
        callback = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    private void calculateRoute() {
        if (destroyed) {
            return;
        }
        final NaviLatLng from = from();
        final NaviLatLng to = to();
        new Thread(new Runnable() {
            @Override
            public void run() {
                AMapNaviPath found;
                try {
                    found = AMapNavi.drivePath(context, from, to);
                } catch (Exception e) {
                    found = null; // the service's error, or no point to route from or to
                }
                final AMapNaviPath path = found;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        DriverRouteCallback cb = callback;
                        if (destroyed || cb == null) {
                            return;
                        }
                        if (path == null) {
                            cb.onCalculateRouteFailure();
                            cb.onError(ERROR_CALCULATE_ROUTE, "route calculation failed: the route service gave no route");
                        } else {
                            // Each success takes one id from a counter kept by this manager (1, 2,
                            // ...), and moveDistance and moveTime are always 0 because nothing is
                            // tracked.
                            cb.onCalculateRouteSuccess(new int[]{++routeCount});
                            cb.onRouteStatusChange(0, 0, path.getAllLength(), path.getAllTime());
                        }
                    }
                });
            }
        }).start();
    }

    private NaviLatLng from() {
        LatLng at = driverPosition;
        if (at == null) {
            AMapLocationClient client = new AMapLocationClient(context);
            AMapLocation last = client.getLastKnownLocation();
            client.onDestroy();
            at = last != null && last.getErrorCode() == 0 ? new LatLng(last.getLatitude(), last.getLongitude()) : startPosition;
        }
        return at == null ? null : new NaviLatLng(at.latitude, at.longitude);
    }

    private NaviLatLng to() {
        LatLng at = orderState == 3 ? endPosition : startPosition;
        return at == null ? null : new NaviLatLng(at.latitude, at.longitude);
    }

    /**
     * In this stub only onError, onRouteStatusChange, onCalculateRouteSuccess and
     * onCalculateRouteFailure are ever called; no route choice, way point or arrival is reported.
     */
    public interface DriverRouteCallback {
        boolean onSelectRoute(List<NaviPathInfo> naviPathInfoList);

        void onError(int errorCode, String errorMsg);

        void onRouteStatusChange(float moveDistance, long moveTime, float lastDistance, long lastTime);

        void onCalculateRouteSuccess(int[] routeIds);

        void onCalculateRouteFailure();

        void onArriveWayPoint(WayPointInfo wayPointInfo);

        void onArrivePickUpPosition();

        void onArriveDestination();
    }

    public static class NaviParams {
        private boolean needCalculateRoute = true;
        private boolean trafficEnable;
        private boolean useInnerVoice;
        private boolean multipleRouteNaviMode;

        public void setNeedCalculateRoute(boolean needCalculateRoute) {
            this.needCalculateRoute = needCalculateRoute;
        }

        public void setTrafficEnable(boolean trafficEnable) {
            this.trafficEnable = trafficEnable;
        }

        public void setUseInnerVoice(boolean useInnerVoice) {
            this.useInnerVoice = useInnerVoice;
        }

        public void setMultipleRouteNaviMode(boolean multipleRouteNaviMode) {
            this.multipleRouteNaviMode = multipleRouteNaviMode;
        }
    }
}
