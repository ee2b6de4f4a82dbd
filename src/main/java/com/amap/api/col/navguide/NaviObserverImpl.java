/*
 * Receives callbacks from the navigation core and forwards each one as a numbered message to a
 * private HandlerThread. There ObserverHandler converts the raw engine data into public navigation
 * models and posts them to the UI handler taken from the NaviDataCallback. Route updates rebuild
 * NaviPath objects stored under ids starting at 12, and one of them is kept as the selected path.
 * Request callbacks become RouteTask runs on a network executor, whose results come back through
 * the same handler. The location, navigation info and last service error are written on background
 * threads and read by the getters. release drops pending messages and stops the thread, after
 * which callbacks are ignored.
 */
package com.amap.api.col.navguide;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLink;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.InnerNaviInfo;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPath;
import com.autonavi.ae.guide.model.CalcRouteInfo;
import com.autonavi.ae.guide.model.NaviInfoEvent;
import com.autonavi.ae.guide.model.SoundInfo;
import com.autonavi.ae.pos.LocInfo;
import com.autonavi.ae.pos.LocMatchInfo;
import com.autonavi.ae.route.model.POIInfo;
import com.autonavi.ae.route.route.TravelRoute;
import com.autonavi.ae.route.route.TravelRouteLink;
import com.autonavi.ae.route.route.TravelRouteSegment;
import com.autonavi.amap.navicore.AMapNaviCoreTravelObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 算路、导航观察类
 */
public final class NaviObserverImpl implements AMapNaviCoreTravelObserver {
    /**
     * Started in the constructor; only release stops it.
     */
    private HandlerThread thread;
    /**
     * Keyed by route id (12 plus the route index); cleared and refilled on every route update that
     * reports at least one route.
     */
    private Map<Integer, NaviPath> paths = new HashMap<Integer, NaviPath>();
    /**
     * Null until the first rebuild with a positive route count.
     */
    private int[] routeIds;
    private NaviDataCallback callback;
    private Context context;
    private NaviInfo naviInfo;
    private AMapNaviLocation location;
    /**
     * Only consulted by resendState, as a marker that a navigation info update arrived since the
     * last reset.
     */
    private NaviInfoEvent lastEvent;
    private NaviPath selectedPath;
    /**
     * release sets this to null, which turns later sendMessage calls into no-ops; both sides hold
     * the object lock.
     */
    private ObserverHandler messageHandler;
    private UiHandler uiHandler;
    /**
     * Written by RouteTask on a network thread and read on the handler thread when engine error 13
     * is mapped; it starts at 2 and is set back to 2 before each request.
     */
    private int lastServiceError = 2;
    private InnerNaviInfo innerNaviInfo;

    /**
     * The callback must be non-null because its context and UI handler are read at once. The
     * thread is started before its looper is taken, since a HandlerThread only has a looper once
     * it runs.
     */
    public NaviObserverImpl(NaviDataCallback callback) {
        this.callback = callback;
        this.context = callback.getContext();
        this.uiHandler = callback.getUiHandler();
        this.naviInfo = new NaviInfo();
        this.innerNaviInfo = new InnerNaviInfo();
        this.thread = new HandlerThread("AMapNaviCoreObserverImpl Thread");
        this.thread.start();
        this.messageHandler = new ObserverHandler(this.thread.getLooper());
    }

    /**
     * Synchronized with release so nothing is posted to a handler that release is tearing down.
     */
    private synchronized void sendMessage(int what, Object obj) {
        if (messageHandler != null) {
            messageHandler.obtainMessage(what, obj).sendToTarget();
        }
    }

    /**
     * Pending messages are removed first. quitSafely exists only from API 18, so older platforms
     * use quit.
     */
    public final synchronized void release() {
        try {
            paths.clear();
            this.selectedPath = null;
            if (this.messageHandler != null) {
                this.messageHandler.removeCallbacksAndMessages(null);
                this.messageHandler = null;
            }
            if (thread != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    thread.quitSafely();
                } else {
                    thread.quit();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Each engine callback only enqueues; the matching case in ObserverHandler does the work, so
     * model building never runs on the engine's thread.
     */
    @Override
    public final void onLocInfoUpdate(LocInfo locInfo) {
        sendMessage(3, locInfo);
    }

    @Override
    public final void onReroute(int rerouteType) {
    }

    @Override
    public final void onNewRouteError(CalcRouteInfo calcRouteInfo) {
        sendMessage(4, calcRouteInfo);
    }

    @Override
    public final void onPlayTTS(SoundInfo soundInfo) {
        sendMessage(5, soundInfo);
    }

    @Override
    public final boolean isPlaying() {
        // Answers from a static flag in NaviUtils, not from any state of this observer.
        return NaviUtils.playing;
    }

    @Override
    public final void onUpdateTravelNaviInfo(NaviInfoEvent naviInfoEvent) {
        sendMessage(6, naviInfoEvent);
    }

    @Override
    public final void onNaviStop(int stopType) {
        // Boxed into an Integer, which case 7 unboxes.
        sendMessage(7, stopType);
    }

    @Override
    public final void onUpdateRouteData(int routeType, int calcType, int selectedIndex) {
        sendMessage(8, new RouteDataMessage(routeType, calcType, selectedIndex));
    }

    @Override
    public final void onUpdateCurrentRoute(int routeIndex, boolean changed) {
        sendMessage(9, new RouteChangeMessage(routeIndex, changed));
    }

    @Override
    public final void onRequestSend(boolean needSend, int mode, int requestId, byte[] bytes, String requestHead,
            String requestBody, String key) {
        // Header and body go out as one payload; when needSend is false nothing is sent and no
        // result message ever follows.
        if (needSend) {
            NetworkExecutor.getInstance().execute(new RouteTask(mode, requestId, key, requestHead + requestBody));
        }
    }

    @Override
    public final void onUpdateGPSSignalStrength(int gpsStrength) {
        sendMessage(10, gpsStrength);
    }

    /**
     * Rebuilds every route of the given route type from the engine and then selects routeIndex,
     * under the object lock on the handler thread. If the callback is missing or reports no
     * routes, the previous paths and ids stay as they were. Each engine route is destroyed after
     * copying.
     */
    private synchronized void buildPaths(final int routeType, int routeIndex) {
        try {
            if (this.callback == null) {
                return;
            }
            int indexCount = this.callback.getRouteCount(routeType);
            if (indexCount <= 0) {
                return;
            }
            paths.clear();
            this.routeIds = new int[indexCount];
            for (int i = 0; i < indexCount; i++) {
                TravelRoute travelRoute = this.callback.getTravelRoute(routeType, i);
                NaviPath naviPath = new NaviPath();
                // A null route still gets an empty NaviPath and an id, so ids stay aligned with
                // route indexes.
                if (travelRoute != null) {
                    try {
                        POIInfo startPOI = travelRoute.getStartInfo();
                        naviPath.setStartPoint(
                                new NaviLatLng(startPOI.latitude,
                                        startPOI.longitude));
                        POIInfo endPOI = travelRoute.getEndInfo();
                        naviPath.setEndPoint(
                                new NaviLatLng(endPOI.latitude,
                                        endPOI.longitude));
                        naviPath.setPathId(travelRoute.getPathID());
                        naviPath.setId(travelRoute.getRouteId());
                        naviPath.setAllLength(travelRoute.getLength());
                        naviPath.setAllTime(travelRoute.getTravelTime());
                        naviPath.setStepsCount(travelRoute.getSegmentCount());
                        naviPath.setTollCost(travelRoute.getTollCost());
                        naviPath.setLabels(travelRoute.getPathText());
                        naviPath.setTrafficIncident(travelRoute.getRouteIncident(false));
                        List<AMapNaviStep> naviStepList = new ArrayList<AMapNaviStep>();
                        List<NaviLatLng> lightList = new ArrayList<NaviLatLng>();
                        List<NaviLatLng> naviLatLngList = new ArrayList<NaviLatLng>();
                        // The box starts inverted so the first point sets both extremes; a route
                        // without link points keeps these infinite-like bounds.
                        double seglatmax = -Double.MAX_VALUE;
                        double seglatmin = Double.MAX_VALUE;
                        double seglonmax = -Double.MAX_VALUE;
                        double seglonmin = Double.MAX_VALUE;
                        int segIndex = 0;
                        int segmentCount = travelRoute.getSegmentCount();
                        for (int j = 0; j < segmentCount; j++) {
                            TravelRouteSegment travelRouteSegment = travelRoute.getSegment(j);
                            AMapNaviStep naviStep = new AMapNaviStep();
                            naviStep.setTime(travelRouteSegment.getTravelTime());
                            naviStep.setIconType(travelRouteSegment.getManeuverIconID());
                            naviStep.setLength(travelRouteSegment.getLength());
                            naviStep.setStartIndex(segIndex);
                            int linkIndex = 0;
                            double[] segmentPoints = travelRouteSegment.getPoints();
                            List<NaviLatLng> linkList = new ArrayList<NaviLatLng>();
                            if (segmentPoints != null) {
                                int lastIndex = segmentPoints.length - 1;
                                // Points come as a flat array of longitude, latitude pairs. For
                                // length 5, lastIndex is 4 and k takes 0 and 2, giving two points
                                // and skipping the odd trailing value.
                                for (int k = 0; k < lastIndex; k += 2) {
                                    double lat = segmentPoints[k + 1];
                                    double lon = segmentPoints[k];
                                    linkList.add(new NaviLatLng(lat, lon));
                                    linkIndex++;
                                }
                            }
                            // Step indexes are inclusive positions in the path's point list: a
                            // first step of 3 points covers 0 to 2 and the next starts at 3. A
                            // step with no points ends one below its start.
                            naviStep.setEndIndex(segIndex + linkIndex - 1);
                            segIndex += linkIndex;
                            naviStep.setCoords(linkList);
                            // 将seg步骤内的点元素添加到path的点集合中
                            naviLatLngList.addAll(linkList);
                            // Link geometry feeds the bounding box and traffic lights only; the
                            // path's point list comes from segment points alone.
                            int linkCount = travelRouteSegment.getLinkCount();
                            List<AMapNaviLink> linkList1 = new ArrayList<AMapNaviLink>();
                            for (int k = 0; k < linkCount; k++) {
                                TravelRouteLink travelRouteLink = travelRouteSegment.getLink(k);
                                AMapNaviLink naviLink = new AMapNaviLink();
                                naviLink.setTime(travelRouteLink.getTravelTime());
                                naviLink.setRoadClass(travelRouteLink.getRoadClass());
                                naviLink.setRoadName(travelRouteLink.getRoadName());
                                naviLink.setOwnership(travelRouteLink.getOwnership());
                                naviLink.setRoadType(travelRouteLink.getFormway());
                                naviLink.setTrafficLights(travelRouteLink.hasTrafficLight());
                                naviLink.setLength(travelRouteLink.getLength());
                                double[] linkPoints = travelRouteLink.getPoints();
                                if (travelRouteLink.hasTrafficLight()) {
                                    if (linkPoints.length > 1) {
                                        // A light sits at the link's last pair, with latitude in
                                        // the final element and longitude in the one before.
                                        double lat = linkPoints[linkPoints.length - 1];
                                        double lon = linkPoints[linkPoints.length - 2];
                                        lightList.add(new NaviLatLng(lat, lon));
                                    }
                                }
                                List<NaviLatLng> linkList3 = new ArrayList<NaviLatLng>();
                                for (int l = 0, len = linkPoints.length - 1; l < len; l += 2) {
                                    double lat = linkPoints[l + 1];
                                    double lon = linkPoints[l];
                                    linkList3.add(new NaviLatLng(lat, lon));
                                    if (seglatmax < lat) {
                                        seglatmax = lat;
                                    }
                                    if (seglonmax < lon) {
                                        seglonmax = lon;
                                    }
                                    if (seglatmin > lat) {
                                        seglatmin = lat;
                                    }
                                    if (seglonmin > lon) {
                                        seglonmin = lon;
                                    }
                                }
                                naviLink.setCoords(linkList3);
                                linkList1.add(naviLink);
                            }
                            naviStep.setLinks(linkList1);
                            int trafficLightNum = naviStep.getTrafficLightNumber();
                            naviStep.setTrafficLightCount(trafficLightNum);
                            naviStepList.add(naviStep);
                        }
                        naviPath.setLightList(lightList);
                        naviPath.setListStep(naviStepList);
                        naviPath.setList(naviLatLngList);

                        // The point objects returned here receive the extremes computed above and
                        // then feed both the center and the LatLngBounds.
                        NaviLatLng maxPoint = naviPath.getMaxCoordForPath();
                        NaviLatLng minPoint = naviPath.getMinCoordForPath();

                        maxPoint.setLatitude(seglatmax);
                        maxPoint.setLongitude(seglonmax);

                        minPoint.setLatitude(seglatmin);
                        minPoint.setLongitude(seglonmin);

                        naviPath.setCenter(NaviUtils
                                .computeCenter(minPoint.getLatitude(),
                                        minPoint.getLongitude(),
                                        maxPoint.getLatitude(),
                                        maxPoint.getLongitude()));

                        LatLng minLatLng = new LatLng(
                                minPoint.getLatitude(),
                                minPoint.getLongitude());
                        LatLng maxLatLng = new LatLng(
                                maxPoint.getLatitude(),
                                maxPoint.getLongitude());
                        LatLngBounds latLngBounds = new LatLngBounds(
                                minLatLng, maxLatLng);
                        naviPath.setBounds(latLngBounds);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        ErrorLogger.logException(e, "rObserver", "initNaviPath1");
                    }
                }
                if (travelRoute != null) {
                    travelRoute.destroy();
                }
                // 路线id从12开始编号
                this.routeIds[i] = (12 + i);
                // Three routes give routeIds {12, 13, 14} and map entries under the same keys.
                paths.put(12 + i, naviPath);
            }
            // Runs only after all paths are stored; an index out of range keeps the previous
            // selection.
            selectPath(routeIndex);
        } catch (Throwable e) {
            ErrorLogger.logException(e, "MyRouteObserver", "initNaviPath");
            e.printStackTrace();
        }
    }

    /**
     * Takes a route index and adds 12 itself, so index 1 selects the path under id 13. An index
     * not below the number of paths leaves selectedPath unchanged.
     */
    private void selectPath(int id) {
        if (this.paths != null && paths.size() > id) {
            this.selectedPath = this.paths.get(12 + id);
        }
    }

    public final NaviPath getSelectedPath() {
        return selectedPath;
    }

    public final int[] getRouteIds() {
        return routeIds;
    }

    public final NaviInfo getNaviInfo() {
        return naviInfo;
    }

    public final AMapNaviLocation getLocation() {
        return location;
    }

    /**
     * Replays the last location, and the navigation info if any arrived since the last reset, to
     * the UI handler.
     */
    public final void resendState() {
        if (this.uiHandler == null) {
            return;
        }
        if (location != null) {
            uiHandler.obtainMessage(22, this.location).sendToTarget();
        }
        if (lastEvent != null) {
            this.uiHandler.obtainMessage(1, naviInfo).sendToTarget();
            this.uiHandler.obtainMessage(27, innerNaviInfo).sendToTarget();
        }
    }

    /**
     * New objects instead of clearing the old ones, so instances already posted to the UI handler
     * keep their data.
     */
    public final void reset() {
        this.location = null;
        this.lastEvent = null;
        this.naviInfo = new NaviInfo();
        this.innerNaviInfo = new InnerNaviInfo();
    }

    /**
     * Carries onUpdateCurrentRoute arguments to case 9; routeId holds the route index the engine
     * passed.
     */
    private final class RouteChangeMessage {
        int routeId;
        boolean changed;

        public RouteChangeMessage(int id, boolean changed) {
            this.routeId = id;
            this.changed = changed;
        }
    }

    /**
     * Carries onUpdateRouteData arguments to case 8.
     */
    private final class RouteDataMessage {
        int routeSetIndex;
        int calcType;
        int selectedId;

        public RouteDataMessage(int routeSet, int type, int selected) {
            this.routeSetIndex = routeSet;
            this.calcType = type;
            this.selectedId = selected;
        }
    }

    /**
     * Runs on the network executor. It encodes and sends the payload, parses the response with the
     * riding or walking parser by mode, records the parser code in lastServiceError and posts the
     * body back as message 1.
     */
    final class RouteTask implements Runnable {
        int requestId;
        String key;
        String payload;
        int mode;

        RouteTask(final int mode, int requestId, String key, String payload) {
            this.mode = mode;
            this.requestId = requestId;
            this.key = key;
            this.payload = payload;
        }

        @Override
        public final void run() {
            try {
                // If encoding throws, the value stays 2 and the catch posts a null body.
                lastServiceError = 2;
                HttpResponse httpResponse = RequestEncoder
                        .encode(context, payload, key);
                // Mode 2 uses the riding parser, any other mode the walking one. A negative parser
                // code is recorded as 1, and a non-negative one is kept as is.
                if (mode == 2) {
                    int code = RouteResultParser.parseRideRoute("http://restapi.amap.com/v4/direction/bicycling",
                            httpResponse);
                    if (code >= 0) {
                        lastServiceError = code;
                    } else {
                        lastServiceError = 1;
                    }
                } else {
                    int code = RouteResultParser
                            .parseWalkRoute("http://restapi.amap.com/v3/direction/walking", httpResponse);
                    if (code >= 0) {
                        lastServiceError = code;
                    } else {
                        lastServiceError = 1;
                    }
                }
                // The body is forwarded even when the parser returned an error code; a null
                // response yields null data.
                sendMessage(1, new ResultMessage(
                        requestId,
                        httpResponse != null ? httpResponse.body : null));
            } catch (Throwable e) {
                e.printStackTrace();
                ErrorLogger.logException(e, "rObserver", "RouteTask run");
                sendMessage(1, new ResultMessage(requestId, null));
            }
        }
    }

    final class ObserverHandler extends Handler {

        ObserverHandler(Looper looper) {
            super(looper);
        }

        /**
         * Runs on the observer thread. Each case catches its own errors, and the outer catch keeps
         * an exception in one message from ending the handler thread.
         */
        @Override
        public final void handleMessage(Message message) {
            try {
                switch (message.what) {
                    case 1:
                    case 2:
                        try {
                            ResultMessage resultMessage = (ResultMessage) message.obj;
                            // A non-null body is reported with status 100, a null body with 6.
                            callback.onRouteResponse(resultMessage.requestId,
                                    resultMessage.data != null ? 100 : 6,
                                    resultMessage.data);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        LocInfo locinfo = (LocInfo) message.obj;
                        try {
                            // Only the first match entry is used; an empty array throws and the
                            // catch drops the update.
                            LocMatchInfo locMatchInfo = locinfo.MatchInfos[0];
                            // Raw integer coordinates are divided by 3,600,000, so a stored lat of
                            // 143,640,000 becomes 39.9.
                            double latitude = locMatchInfo.stPos.lat / 3600000.0;
                            double longitude = locMatchInfo.stPos.lon / 3600000.0;
                            float accuracy = (float) locinfo.posAcc;
                            float altitude = (float) locinfo.alt;
                            int bearing = (int) locMatchInfo.course;
                            int speed = (int) locinfo.speed;
                            byte isOnGuideRoad = locMatchInfo.isOnGuideRoad;
                            AMapNaviLocation naviLocation = new AMapNaviLocation();
                            naviLocation.setAccuracy(accuracy);
                            naviLocation.setAltitude(altitude);
                            naviLocation.setBearing(bearing);
                            naviLocation.setSpeed(speed);
                            naviLocation.setCurStepIndex(locMatchInfo.segmCur);
                            naviLocation.setCurLinkIndex(locMatchInfo.linkCur);
                            naviLocation.setCurPointIndex(locMatchInfo.posCur);
                            // Type is 1 when the callback's navi mode is 2, and 2 otherwise.
                            naviLocation.setType(2 == callback.getNaviMode() ? 1 : 2);
                            // isOnGuideRoad values 1 and 2 give match status 1; anything else
                            // gives 0.
                            boolean isOnlocation = isOnGuideRoad == 1 || isOnGuideRoad == 2;
                            naviLocation.setMatchStatus(isOnlocation ? 1 : 0);
                            naviLocation.setCoord(new NaviLatLng(
                                    latitude, longitude));
                            naviLocation.setTime(System.currentTimeMillis());
                            naviLocation.setLocationType(locinfo.sourType);
                            naviInfo.setCurrentSpeed(speed);
                            location = naviLocation;
                            // Also publishes to the static NaviLocationHolder, which wakes any
                            // thread in waitForLocation.
                            NaviLocationHolder.setLocation(naviLocation);
                            // The location is stored in every mode but posted to the UI only when
                            // the navi mode is non-zero.
                            if (callback.getNaviMode() != 0 && uiHandler != null) {
                                uiHandler.obtainMessage(22, naviLocation).sendToTarget();
                            }
                        } catch (Throwable e) {
                            ErrorLogger.logException(e, "gObserver", "updateNaviInfo");
                            e.printStackTrace();
                        }
                        break;
                    case 4:
                        CalcRouteInfo calcRouteInfo = (CalcRouteInfo) message.obj;
                        try {
                            int errorcode = calcRouteInfo.errorCode;
                            // Engine code 13 becomes the last service error from RouteTask, or 19
                            // if that is negative. Codes 16, 19 and 23 map to 2, 20 and 27, and
                            // others pass through. Code 13 after a riding request whose parser
                            // returned 5 is reported as 5.
                            if (calcRouteInfo.errorCode == 13) {
                                if (lastServiceError >= 0) {
                                    errorcode = lastServiceError;
                                } else {
                                    errorcode = 19;
                                }
                            } else if (calcRouteInfo.errorCode == 16) {
                                errorcode = 2;
                            } else if (calcRouteInfo.errorCode == 19) {
                                errorcode = 20;
                            } else if (calcRouteInfo.errorCode == 23) {
                                errorcode = 27;
                            }
                            int calcType = calcRouteInfo.type;
                            // Engine calc types 1, 2 and 5 become 0, 1 and 2; any other value
                            // passes through. Case 8 uses the same mapping.
                            switch (calcType) {
                                case 1:
                                    calcType = 0;
                                    break;

                                case 2:
                                    calcType = 1;
                                    break;

                                case 5:
                                    calcType = 2;
                                    break;
                            }
                            AMapCalcRouteResult calcRouteResult = new AMapCalcRouteResult();
                            calcRouteResult.setCalcRouteType(calcType);
                            calcRouteResult.setErrorCode(errorcode);
                            // The detail text keeps the raw engine type and code plus the service
                            // error, not the mapped values.
                            calcRouteResult.setErrorDetail("算路类型为：" + calcRouteInfo.type + "算路错误码为："
                                    + calcRouteInfo.errorCode + "服务错误码" + lastServiceError);
                            if (uiHandler != null) {
                                uiHandler.obtainMessage(41, calcRouteResult).sendToTarget();
                                uiHandler.obtainMessage(29, errorcode).sendToTarget();
                            }

                            // Statistics count errors 19 and 2 as fail type 1 and every other code
                            // as type 2.
                            String errorType = "2";
                             if(19 == errorcode || 2 == errorcode) {
                                 errorType = "1";
                             }
                             JSONObject jsonObject = new JSONObject();
                             jsonObject.put("amap_navi_calculation", "0");
                             jsonObject.put("amap_navi_calculation_fail_type", errorType);
                             jsonObject.put("amap_navi_calculation_fail_code", String.valueOf(errorcode));
                             // Engine mode 2 is reported as navi type 1, anything else as 2.
                             jsonObject.put("amap_navi_type", (calcRouteInfo.mode == 2) ? "1" : "2");
                             StatisticsEvent statisticsEvent = new StatisticsEvent(context, "navi", "7.4.1", "O006");
                            statisticsEvent.setContent(jsonObject.toString());
                            StatisticsReporter.report(statisticsEvent, context);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 5:
                        SoundInfo soundInfo = (SoundInfo) message.obj;
                        try {
                            // A sound type of -200 is posted as 4 and every other type as 1, with
                            // the text as the message object.
                            int soundType = soundInfo.type == -200 ? 4 : 1;
                            if (uiHandler != null) {
                                uiHandler.obtainMessage(17, soundType, 0, soundInfo.text).sendToTarget();
                            }
                        } catch (Throwable e) {
                            ErrorLogger.logException(e, "gObserver", "onPlayTTS");
                            e.printStackTrace();
                        }
                        break;
                    case 6:
                        NaviInfoEvent event = (NaviInfoEvent) message.obj;
                        if (event != null) {
                            try {
                                lastEvent = event;
                                naviInfo.pathID = event.pathID;
                                // The engine type is shifted by one, so engine type 0 is reported
                                // as 1.
                                naviInfo.setNaviType(event.type + 1);
                                naviInfo.setCurrentRoadName(event.curRoadName);
                                naviInfo.setNextRoadName(event.nextRoadName);
                                naviInfo.setPathRetainDistance(event.routeRemainDist);
                                naviInfo.setPathRetainTime(event.routeRemainTime);
                                naviInfo.setCurStepRetainDistance(event.segmentRemainDist);
                                naviInfo.setCurStepRetainTime(event.segmentRemainTime);
                                naviInfo.setCurStep(event.curSegIdx);
                                naviInfo.setCurLink(event.curLinkIdx);
                                naviInfo.setCurPoint(event.curPointIdx);
                                naviInfo.m_Split = event.split;
                                naviInfo.setIconType(event.maneuverID);
                                // The same two instances are posted on every update until reset
                                // replaces them.
                                innerNaviInfo.setInnerNaviInfo(naviInfo);
                                if (uiHandler != null) {
                                    uiHandler.obtainMessage(1, naviInfo).sendToTarget();
                                    uiHandler.obtainMessage(27, innerNaviInfo).sendToTarget();
                                }
                            } catch (Throwable e) {
                                ErrorLogger.logException(e, "MyGuideObserver", "onUpdateNaviInfo");
                                e.printStackTrace();
                            }
                        }
                        break;
                    case 7:
                        // Unboxes the Integer sent by onNaviStop. The callback hears of the stop
                        // before the UI, which receives stopType + 1.
                        int stopType = (Integer) message.obj;
                        try {
                            if (callback != null) {
                                callback.handleNaviStop();
                            }
                            if (uiHandler != null) {
                                uiHandler.obtainMessage(9, stopType + 1).sendToTarget();
                            }
                        } catch (Throwable e) {
                            ErrorLogger.logException(e, "gObserver", "onNaviStop");
                            e.printStackTrace();
                        }
                        break;

                    case 8:
                        RouteDataMessage routeDataMessage = (RouteDataMessage) message.obj;
                        try {
                            // Paths are rebuilt before posting, so both messages carry this
                            // update's ids, or the previous ids if the engine reported no routes.
                            buildPaths(routeDataMessage.routeSetIndex, routeDataMessage.selectedId);
                            AMapCalcRouteResult calcRouteResult = new AMapCalcRouteResult();
                            int calcRouteType = routeDataMessage.calcType;
                            switch (calcRouteType) {
                                case 1:
                                    calcRouteType = 0;
                                    break;

                                case 2:
                                    calcRouteType = 1;
                                    break;

                                case 5:
                                    calcRouteType = 2;
                                    break;
                            }
                            calcRouteResult.setCalcRouteType(calcRouteType);
                            calcRouteResult.setRouteid(routeIds);
                            if (uiHandler != null) {
                                uiHandler.obtainMessage(28, routeIds).sendToTarget();
                                uiHandler.obtainMessage(40, calcRouteResult).sendToTarget();
                            }
                            StatisticsEvent statisticsEvent = new StatisticsEvent(context, "navi", "7.4.1", "O006");
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("amap_navi_calculation", "1");
                            // Route set 3 is counted as navi type 1 in statistics, others as 2.
                            jsonObject.put("amap_navi_type", (routeDataMessage.routeSetIndex == 3) ? "1" : "2");
                            statisticsEvent.setContent(jsonObject.toString());
                            StatisticsReporter.report(statisticsEvent, context);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 9:
                        RouteChangeMessage routeChangeMessage = (RouteChangeMessage) message.obj;
                        try {
                            // The value is a route index: selectPath adds 12 to it, while the UI
                            // message gets it unchanged.
                            selectPath(routeChangeMessage.routeId);
                            if (uiHandler != null) {
                                uiHandler.obtainMessage(43, routeChangeMessage.routeId).sendToTarget();
                                if (routeChangeMessage.changed) {
                                    // Sent only when the engine flags the route as changed.
                                    uiHandler.obtainMessage(61).sendToTarget();
                                }
                            }
                        } catch (Throwable e) {
                            ErrorLogger.logException(e, "MyRouteObserver", "onSelectRouteId");
                            e.printStackTrace();
                        }
                        break;

                    case 10:
                        int gpsStrength = (Integer) message.obj;
                        if (callback != null) {
                            // Strength 1 tells the callback true and strength 2 tells the UI true;
                            // any other value gives false to both.
                            callback.onGpsSignalChanged(gpsStrength == 1);
                        }
                        if (uiHandler != null) {
                            uiHandler.obtainMessage(36, gpsStrength == 2).sendToTarget();
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
