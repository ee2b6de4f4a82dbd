/*
 * Bridges the navigation core's callbacks to the app. Most core events are wrapped (multi-argument
 * ones in small holder objects) and posted under a numeric code to a private HandlerThread, where
 * ObserverHandler unpacks them and calls the guide or navi listener. Network requests from the
 * core run on NetworkExecutor as RouteTask or GuideTask, and their replies are posted back under
 * codes 1 and 2, so dataCallback receives them on that same thread. Route tasks also store a route
 * state and sort weights, which later route-error delivery and the car-hailing sort rule read.
 * Asset reads, isPlaying and the sort rule answer synchronously on the caller's thread.
 */
package com.amap.api.col.navguide;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.amap.api.navi.enums.AMapNaviOnlineCarHailingType;
import com.autonavi.ae.guide.model.CalcRouteInfo;
import com.autonavi.ae.guide.model.CrossImageInfo;
import com.autonavi.ae.guide.model.CruiseCongestionInfo;
import com.autonavi.ae.guide.model.CruiseFacilityInfo;
import com.autonavi.ae.guide.model.CruiseTimeAndDistInfo;
import com.autonavi.ae.guide.model.ExitDirectionInfo;
import com.autonavi.ae.guide.model.LaneInfo;
import com.autonavi.ae.guide.model.ManeuverInfo;
import com.autonavi.ae.guide.model.NaviFacility;
import com.autonavi.ae.guide.model.NaviInfo;
import com.autonavi.ae.guide.model.NaviTravelDistanceInfo;
import com.autonavi.ae.guide.model.SoundInfo;
import com.autonavi.ae.pos.LocInfo;
import com.autonavi.ae.pos.LocParallelRoads;
import com.autonavi.amap.navicore.AMapNaviCoreObserver;
import com.autonavi.amap.navicore.model.CoreNaviCongestionInfo;
import com.autonavi.amap.navicore.model.NaviCameraInfo;
import com.autonavi.amap.navicore.model.RouteNotifyData;
import com.autonavi.amap.navicore.model.SortRule;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public final class NaviCoreObserverImpl implements AMapNaviCoreObserver {
    private Context context;

    /**
     * Receives network replies in handleMessage and the car-hailing type value. The constructor
     * only sets up the thread when this is non-null.
     */
    private NaviDataCallback dataCallback;
    /**
     * Target for route-level events (route errors, current and backup routes, multi-route data).
     * It may be null, and each dispatch checks it before calling.
     */
    private NaviEventListener naviListener;
    /**
     * Target for guidance events (location, TTS, lanes, cameras, cruise data). It may be null, so
     * every dispatch and isPlaying check it first.
     */
    private GuideTtsListener guideListener;

    /**
     * Stays null when the constructor gets a null context or dataCallback. In that case handler is
     * also null and every postMessage is dropped.
     */
    private HandlerThread handlerThread;
    private ObserverHandler handler;

    /**
     * Comma-separated weights taken from the last car-hailing route summary. They are written by
     * RouteTask on a network thread and read by onUpdateOnlineCarHailingPathSortRule.
     */
    private String sortWeights;
    /**
     * Starts at -1 until the first route response. Each RouteTask overwrites it, and the handler
     * passes its current value along with a route error (code 5).
     */
    private int routeState;
    /**
     * Starts at NONE. Together with FeatureSwitch.carHailingEnabled, it decides whether RouteTask
     * takes the car-hailing branch and whether the sort rule is valid.
     */
    private AMapNaviOnlineCarHailingType carHailingType;

    /**
     * Listeners are stored only when both context and dataCallback are given. With either one
     * null, nothing is set up and the object silently drops all posted events.
     */
    public NaviCoreObserverImpl(Context context, NaviDataCallback dataCallback, NaviEventListener naviListener, GuideTtsListener guideListener) {
        this.context = null;
        this.handlerThread = null;
        this.handler = null;
        this.sortWeights = null;
        this.routeState = -1;
        this.carHailingType = AMapNaviOnlineCarHailingType.NONE;
        if (context != null && dataCallback != null) {
            this.context = context;
            this.dataCallback = dataCallback;
            this.naviListener = naviListener;
            this.guideListener = guideListener;
            this.handlerThread = new HandlerThread("AMapNaviCoreObserverImpl Thread");
            this.handlerThread.start();
            this.handler = new ObserverHandler(this.handlerThread.getLooper());
        }
    }

    // Hands a core callback over to the observer thread.
    private synchronized void postMessage(int what, Object obj) {
        // After destroy nulls the handler under this same lock, later posts, including replies
        // from network tasks still running, are discarded instead of reaching a dead looper.
        if (this.handler != null) {
            this.handler.obtainMessage(what, obj).sendToTarget();
        }

    }

    /**
     * Clears every pending message first, then stops the looper. quitSafely exists only from API
     * 18, so older devices fall back to quit. Because handler is nulled while holding the lock,
     * postMessage cannot race a half-destroyed state.
     */
    public final synchronized void destroy() {
        try {
            if (this.handler != null) {
                this.handler.removeCallbacksAndMessages(null);
                this.handler = null;
            }

            if (this.handlerThread != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    this.handlerThread.quitSafely();
                } else {
                    this.handlerThread.quit();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onLocInfoUpdate(LocInfo info) {
        // Each callback posts under its own code, and ObserverHandler's switch must use the same
        // number. Changing one side without the other sends the object to the wrong case, where
        // the cast fails.
        this.postMessage(3, info);
    }

    @Override
    public final void onParallelRoadUpdate(LocParallelRoads roads) {
        this.postMessage(4, roads);
    }

    @Override
    public final void onNewRouteError(CalcRouteInfo info) {
        this.postMessage(5, info);
    }

    @Override
    public final void onNewRouteNotifyData(RouteNotifyData data) {
        this.postMessage(6, data);
    }

    @Override
    public final void onPlayTTS(SoundInfo info) {
        this.postMessage(7, info);
    }

    @Override
    public final void onPlayRing(int ringType) {
        // The int is autoboxed to Integer here, and case 8 unboxes it with an Integer cast.
        this.postMessage(8, ringType);
    }

    @Override
    public final boolean isPlaying() {
        // Answered directly on the core's thread rather than posted. It returns false whenever no
        // guide listener was supplied, otherwise it asks GuideTtsListener's static state.
        return this.guideListener != null && GuideTtsListener.isPlaying();
    }

    @Override
    public final void onUpdateNaviInfo(NaviInfo[] infos, ExitDirectionInfo exitInfo, NaviTravelDistanceInfo travelInfo) {
        // The three arguments travel in one holder because a Message carries a single obj. The
        // handler later splits them into two listener calls.
        this.postMessage(9, new UpdateNaviInfoData(infos, exitInfo, travelInfo));
    }

    @Override
    public final void onShowCrossImage(CrossImageInfo info) {
        this.postMessage(10, info);
    }

    @Override
    public final void onHideCrossImage(int type) {
        this.postMessage(11, type);
    }

    @Override
    public final void onShowNaviLaneInfo(LaneInfo info) {
        this.postMessage(12, info);
    }

    @Override
    public final void onHideNaviLaneInfo() {
        // Carries no payload, and case 13 reads no obj.
        this.postMessage(13, null);
    }

    @Override
    public final void onShowNaviManeuver(ManeuverInfo info, boolean showFlag) {
        this.postMessage(14, new ManeuverData(info, showFlag));
    }

    @Override
    public final void onHasUpdateTMCLightBar() {
        this.postMessage(15, null);
    }

    @Override
    public final void onUpdateSAPA(NaviFacility[] facilities) {
        this.postMessage(16, facilities);
    }

    @Override
    public final void onNaviStop(int type) {
        this.postMessage(17, type);
    }

    @Override
    public final void onUpdateViaPass(long index) {
        // The long is boxed as Long. Case 18 casts to Long, so the posted type must stay long.
        this.postMessage(18, index);
    }

    @Override
    public final void onShowNaviCamera(NaviCameraInfo[] infos) {
        this.postMessage(19, infos);
    }

    @Override
    public final void onShowNaviIntervalCamera(NaviCameraInfo fromCamera, NaviCameraInfo toCamera, int level) {
        this.postMessage(20, new IntervalCameraData(fromCamera, toCamera, level));
    }

    @Override
    public final void onUpdateTMCCongestionInfo(CoreNaviCongestionInfo info) {
        this.postMessage(21, info);
    }

    @Override
    public final void onReroute(int type) {
        this.postMessage(22, type);
    }

    @Override
    public final void onSuggestChangePath(long fromId, long toId, int pathType, String pathName) {
        this.postMessage(23, new SuggestChangePathData(fromId, toId, pathType, pathName));
    }

    @Override
    public final void onUpdateCruiseFacility(CruiseFacilityInfo[] infos) {
        this.postMessage(24, infos);
    }

    @Override
    public final void onUpdateCruiseTimeAndDist(CruiseTimeAndDistInfo info) {
        this.postMessage(25, info);
    }

    @Override
    public final void onUpdateCruiseCongestionInfo(CruiseCongestionInfo info) {
        this.postMessage(26, info);
    }

    @Override
    public final void onUpdateElecCameraInfo(CruiseFacilityInfo[] infos) {
        this.postMessage(27, infos);
    }

    /**
     * Reads a whole asset into memory in 1024-byte chunks. It returns null for an empty or null
     * name, or when opening or reading fails. An existing but empty asset yields a zero-length
     * array, not null.
     */
    private byte[] readAssetFile(String fileName) {
        byte[] result = null;
        if (!TextUtils.isEmpty(fileName)) {
                InputStream input = null;
                ByteArrayOutputStream output = null;
                try {
                    byte[] buffer = new byte[1024];
                    // If the constructor skipped setup, context is null and this call throws. The
                    // Exception catch then leaves result null.
                    input = this.context.getAssets().open(fileName);
                    output = new ByteArrayOutputStream();

                    int read;
                    // The loop stops when read returns 0 or -1, so the array holds exactly the
                    // bytes read.
                    while((read = input.read(buffer, 0, 1024)) > 0) {
                        output.write(buffer, 0, read);
                    }

                    result = output.toByteArray();
                    StringBuilder logMessage = (new StringBuilder("readAssets===>fileName:")).append(fileName).append(", result ");
                    if (result != null) {
                        logMessage.append("success");
                    } else {
                        logMessage.append("failed");
                    }

                    logMessage.append("!!!!");
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } finally {
                    // Both streams are closed in finally whether reading succeeded or not. A close
                    // failure is only printed, and the bytes already collected are still returned.
                    if (input != null) {
                        try {
                            input.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    if (output != null) {
                        try {
                            output.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }

        }

        return result;
    }

    @Override
    public final void onRequestSend(boolean isRoute, int type, int requestId, byte[] body, String host, String path) {
        if (isRoute) {
            NetworkExecutor.getExecutor().execute(new NaviCoreObserverImpl.RouteTask(type, requestId, body, host + path));
        } else {
            NetworkExecutor.getExecutor().execute(new NaviCoreObserverImpl.GuideTask(type, requestId, body, host + path));
        }

    }

    /**
     * The type is stored even when the feature switch is off, but the callback then receives
     * NONE's value. If type is null and the switch is on, getValue throws. The throwable is
     * reported, and the field stays null.
     */
    public final void setOnlineCarHailingType(AMapNaviOnlineCarHailingType type) {
        try {
            this.carHailingType = type;
            NaviDataCallback callback = this.dataCallback;
            int value;
            if (FeatureSwitch.carHailingEnabled) {
                value = type.getValue();
            } else {
                value = AMapNaviOnlineCarHailingType.NONE.getValue();
            }

            callback.setOnlineCarHailingType(value);
        } catch (Throwable e) {
            ErrorLogger.report(e, "AMapNaviCoreObserverImpl", "setAMapNaviOnlineCarHailingType");
            e.printStackTrace();
        }

    }

    @Override
    public final SortRule onUpdateOnlineCarHailingPathSortRule() {
        SortRule rule = null;
        String[] weights = null;

        try {
            boolean valid;
            // The labeled block sets valid exactly once: true on either matching type, and false
            // if no branch breaks out early.
            checkType: {
                if (FeatureSwitch.carHailingEnabled) {
                    if (this.carHailingType == AMapNaviOnlineCarHailingType.TRANSPORT) {
                        valid = true;
                        break checkType;
                    }

                    if (this.carHailingType == AMapNaviOnlineCarHailingType.PICKUP) {
                        valid = true;
                        break checkType;
                    }
                }

                valid = false;
            }

            rule = new SortRule();
            rule.isValid = valid;
            if (this.sortWeights != null) {
                if (valid) {
                    weights = this.sortWeights.split(",");
                }
            }

            if (weights != null && weights.length > 0) {
                // Positions map to time, distance, toll and light weights, and entries past the
                // fourth are ignored. For example "0.6,0.3,0.1" sets time 0.6, distance 0.3 and
                // toll 0.1, and leaves lightWeight at its default.
                for(int i = 0; i < weights.length; ++i) {
                    float weight = Float.parseFloat(weights[i]);
                    switch(i) {
                        case 0:
                            rule.timeWeight = weight;
                            break;
                        case 1:
                            rule.distanceWeight = weight;
                            break;
                        case 2:
                            rule.tollWeight = weight;
                            break;
                        case 3:
                            rule.lightWeight = weight;
                    }
                }
            }
        } catch (Throwable e) {
            ErrorLogger.report(e, "AMapNaviCoreObserverImpl", "onUpdateOnlineCarHailingPathSortRule");
            e.printStackTrace();
            // A non-numeric entry makes parseFloat throw, and the core then gets null rather than
            // a partly filled rule.
            rule = null;
        }

        return rule;
    }

    @Override
    public final void onUpdateCurrentRoute(int routeIndex, boolean reroute) {
        // Route index and reroute flag travel together, so that case 28 can call
        // onCurrentRouteSwitched only for reroutes.
        this.postMessage(28, new CurrentRouteData(routeIndex, reroute));
    }

    @Override
    public final void onUpdateBackupRoute(long[] routeIds) {
        this.postMessage(29, routeIds);
    }

    @Override
    public final void onUpdateMutiRouteData(int index, boolean enabled, String content) {
        this.postMessage(30, new MutiRouteData(index, enabled, content));
    }

    @Override
    public final void onUpdateNotMutiRouteData(int type, int code, int param, String text) {
        // All four values are posted, but case 31 forwards only code, param and text to the
        // listener.
        this.postMessage(31, new NotMutiRouteData(type, code, param, text));
    }

    @Override
    public final void onUpdateGPSSignalStrength(int strength) {
        this.postMessage(32, strength);
    }

    /**
     * Runs synchronously on the core's thread and returns the raw bytes of a bundled config file.
     */
    @Override
    public final byte[] readRescourceAssetsFile(int fileType) {
        byte[] result = null;
        try {
            String defaultFileName = null;
            String fileName;
            // Only the listed type codes have an asset. Any other code leaves fileName null, and
            // readAssetFile returns null for it.
            switch(fileType) {
                case 32:
                    fileName = "navi/changeplay.bin";
                    break;
                case 33:
                    fileName = "navi/GSafeConfig.bin";
                    break;
                case 34:
                    fileName = "navi/default_config.bin";
                    break;
                case 35:
                    fileName = "navi/odd_config.bin";
                    break;
                case 36:
                    fileName = "navi/default_config_eng.bin";
                    break;
                case 37:
                    fileName = "navi/default_config_truck.bin";
                    break;
                case 38:
                    fileName = "navi/odd_config_truck.bin";
                    break;
                case 64:
                    fileName = "navi/road_config.bin";
                    break;
                default:
                    fileName = defaultFileName;
            }

            boolean timed = true;
            long startTime = System.currentTimeMillis();
            if (timed) {
                TimingMonitor.tick();
            }

            long endTime = System.currentTimeMillis();
            StringBuilder logMessage = (new StringBuilder("readFileContentsFromAssets time for ")).append(fileName).append(" : ").append(endTime - startTime).append(" , ");
            if (timed) {
                logMessage.append("true");
            } else {
                logMessage.append("false");
            }

            // Failures are caught here and reported, and the core receives null for them.
            result = this.readAssetFile(fileName);
        } catch (Throwable e) {
            ErrorLogger.report(e, "AMapNaviCoreObserverImpl", "readRescourceAssetsFile");
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Sends a non-route request from the core and always answers with exactly one code-2 message
     * for requestId: the response data on success, or null on any throwable.
     */
    final class GuideTask implements Runnable {
        final byte[] body;
        int type;
        int requestId;
        String url;

        public GuideTask(int type, int requestId, byte[] body, String url) {
            this.type = type;
            this.requestId = requestId;
            this.body = body;
            this.url = url;
        }

        @Override
        public final void run() {
            try {
                byte[] payload = this.body;
                // For types 2 and 4 the body is sent as given. All other types have it encoded
                // first.
                if (this.type != 2 && this.type != 4) {
                    payload = RequestEncoder.encode("1.0", this.body);
                }

                int requestType = this.type;
                Context context = NaviCoreObserverImpl.this.context;
                String requestUrl = this.url;
                HttpResponse response;
                // Non-signed types go as a GetRequest carrying the encoded payload, and both
                // timeouts are 20000 ms.
                if (requestType != 2 && requestType != 4) {
                    GetRequest request = new GetRequest(context, requestUrl, payload, null);
                    request.setConnectionTimeout(20000);
                    request.setSoTimeout(20000);
                    response = HttpExecutor.execute(true, request);
                } else {
                    // Types 2 and 4 are sent with the key, a timestamp and its signature.
                    Map<String, String> params = new HashMap<>();
                    params.put("key", AppKeyProvider.getKey(context));
                    String timestamp = SignUtil.getTimestamp();
                    // The signature covers only the encoded map holding key. ts and scode are
                    // added after it is computed, so moving these puts above it would change what
                    // is signed.
                    String scode = SignUtil.getSignCode(context, timestamp, ParamEncoder.encode(params));
                    params.put("ts", timestamp);
                    params.put("scode", scode);
                    PostRequest request = new PostRequest(context, requestUrl, payload, null, params);
                    request.setConnectionTimeout(20000);
                    request.setSoTimeout(20000);
                    response = HttpExecutor.execute(true, request);
                }

                // A null response still produces a reply, with null data. The handler then reports
                // it with status 6 instead of 100.
                NaviCoreObserverImpl.this.postMessage(2, new ResultMessage(this.requestId, response != null ? response.data : null));
            } catch (Throwable e) {
                e.printStackTrace();
                ErrorLogger.report(e, "gObserver", "GuideTask run" + "(" + this.type + "," + this.requestId + ")");
                NaviCoreObserverImpl.this.postMessage(2, new ResultMessage(this.requestId, null));
            }

        }
    }

    /**
     * Sends a route request and always replies with exactly one code-1 message for requestId.
     * Along the way it updates routeState, and in the car-hailing branch it also updates
     * sortWeights.
     */
    final class RouteTask implements Runnable {
        final byte[] body;
        int type;
        int requestId;
        String url;

        public RouteTask(int type, int requestId, byte[] body, String url) {
            this.type = type;
            this.requestId = requestId;
            this.body = body;
            this.url = url;
        }

        @Override
        public final void run() {
            try {
                HttpResponse response;
                byte[] payload;
                // The branch order matters. Type 2 is checked before car hailing, so a type-2
                // request takes the plain path even while car hailing is active.
                if (this.type == 2) {
                    // Decoding and re-encoding as UTF-8 leaves valid UTF-8 unchanged, but
                    // malformed byte sequences come out as replacement characters.
                    payload = new String(this.body, "UTF-8").getBytes("UTF-8");
                    response = RequestEncoder.request(NaviCoreObserverImpl.this.context, this.url, this.type, payload);
                    NaviCoreObserverImpl.this.routeState = RouteResultParser.parsePlainRouteState(this.url, response);
                } else if (FeatureSwitch.carHailingEnabled && NaviCoreObserverImpl.this.carHailingType != AMapNaviOnlineCarHailingType.NONE) {
                    payload = new String(this.body, "UTF-8").getBytes("UTF-8");
                    response = RequestEncoder.request(NaviCoreObserverImpl.this.context, this.url, this.type, payload);
                    RouteSummary summary = RouteResultParser.parseRouteSummary(response);
                    if (response != null) {
                        NaviCoreObserverImpl.this.routeState = RouteResultParser.parseCarHailingRouteState(this.url, response.headers, response.code, summary);
                    } else {
                        // With no response at all, the state is set to 2 directly instead of being
                        // parsed.
                        NaviCoreObserverImpl.this.routeState = 2;
                    }

                    if (summary != null) {
                        // A summary without weights still overwrites the stored value with
                        // whatever getSortWeights returns. The next sort-rule request uses that
                        // value.
                        NaviCoreObserverImpl.this.sortWeights = summary.getSortWeights();
                    }
                } else {
                    // The default branch encodes the body before sending, like GuideTask does for
                    // non-signed types.
                    payload = RequestEncoder.encode("1.0", new String(this.body, "UTF-8").getBytes("UTF-8"));
                    response = RequestEncoder.request(NaviCoreObserverImpl.this.context, this.url, this.type, payload);
                    NaviCoreObserverImpl.this.routeState = RouteResultParser.parseRouteState(this.url, response);
                }

                NaviCoreObserverImpl.this.postMessage(1, new ResultMessage(this.requestId, response != null ? response.data : null));
            } catch (Throwable e) {
                e.printStackTrace();
                ErrorLogger.report(e, "rObserver", "RouteTask run");
                // On failure routeState may already hold a partial update, but the core still
                // receives a null reply for its requestId.
                NaviCoreObserverImpl.this.postMessage(1, new ResultMessage(this.requestId, null));
            }

        }
    }

    /**
     * Holds the three onUpdateNaviInfo arguments for code 9.
     */
    private final class UpdateNaviInfoData {
        NaviInfo[] infos;
        ExitDirectionInfo exitInfo;
        NaviTravelDistanceInfo travelInfo;

        public UpdateNaviInfoData(NaviInfo[] infos, ExitDirectionInfo exitInfo, NaviTravelDistanceInfo travelInfo) {
            this.infos = infos;
            this.exitInfo = exitInfo;
            this.travelInfo = travelInfo;
        }
    }

    /**
     * Holds a maneuver with its show flag for code 14.
     */
    private final class ManeuverData {
        ManeuverInfo maneuver;
        boolean showFlag;

        public ManeuverData(ManeuverInfo maneuver, boolean showFlag) {
            this.maneuver = maneuver;
            this.showFlag = showFlag;
        }
    }

    /**
     * Holds both end cameras of an interval and its level for code 20.
     */
    private final class IntervalCameraData {
        NaviCameraInfo fromCamera;
        NaviCameraInfo toCamera;
        int level;

        public IntervalCameraData(NaviCameraInfo fromCamera, NaviCameraInfo toCamera, int level) {
            this.fromCamera = fromCamera;
            this.toCamera = toCamera;
            this.level = level;
        }
    }

    /**
     * Holds the arguments of a suggested path change for code 23.
     */
    private final class SuggestChangePathData {
        long fromId;
        long toId;
        int pathType;
        String pathName;

        public SuggestChangePathData(long fromId, long toId, int pathType, String pathName) {
            this.fromId = fromId;
            this.toId = toId;
            this.pathType = pathType;
            this.pathName = pathName;
        }
    }

    /**
     * Holds the arguments of a current-route update for code 28.
     */
    private final class CurrentRouteData {
        int routeIndex;
        boolean reroute;

        public CurrentRouteData(int routeIndex, boolean reroute) {
            this.routeIndex = routeIndex;
            this.reroute = reroute;
        }
    }

    /**
     * Holds the arguments of a multi-route update for code 30.
     */
    private final class MutiRouteData {
        int index;
        boolean enabled;
        String content;

        public MutiRouteData(int index, boolean enabled, String content) {
            this.index = index;
            this.enabled = enabled;
            this.content = content;
        }
    }

    /**
     * Holds the arguments of a non-multi-route update for code 31. type is kept but never read.
     */
    private final class NotMutiRouteData {
        int type;
        int code;
        int param;
        String text;

        public NotMutiRouteData(int type, int code, int param, String text) {
            this.type = type;
            this.code = code;
            this.param = param;
            this.text = text;
        }
    }

    /**
     * Runs on handlerThread's looper, so all listener and dataCallback calls made from here happen
     * on that one thread, in posting order.
     */
    final class ObserverHandler extends Handler {

        ObserverHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message message) {
            try {
                switch(message.what) {
                    case 1:
                    case 2:
                        // Network replies get their own catch, so a failure in dataCallback is
                        // only printed.
                        try {
                            if (message.obj != null && NaviCoreObserverImpl.this.dataCallback != null) {
                                ResultMessage result = (ResultMessage)message.obj;
                                // The status is 100 whenever data is non-null and 6 otherwise. For
                                // example, a timed-out GuideTask arrives here with null data and
                                // is reported with status 6.
                                NaviCoreObserverImpl.this.dataCallback.onNetworkResponse(result.requestId, result.data != null ? 100 : 6, result.data);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        LocInfo loc = (LocInfo)message.obj;
                        if (NaviCoreObserverImpl.this.guideListener != null) {
                            NaviCoreObserverImpl.this.guideListener.onLocInfoUpdate(loc);
                        }
                        break;
                    case 4:
                        LocParallelRoads locParallelRoads = (LocParallelRoads)message.obj;
                        if (NaviCoreObserverImpl.this.guideListener != null) {
                            NaviCoreObserverImpl.this.guideListener.onParallelRoadUpdate(locParallelRoads);
                        }
                        break;
                    case 5:
                        CalcRouteInfo calcRouteInfo = (CalcRouteInfo)message.obj;
                        if (NaviCoreObserverImpl.this.naviListener != null) {
                            NaviCoreObserverImpl.this.naviListener.onNewRouteError(calcRouteInfo, NaviCoreObserverImpl.this.routeState);
                        }
                        break;
                    case 6:
                        RouteNotifyData routeNotifyData = (RouteNotifyData)message.obj;
                        if (NaviCoreObserverImpl.this.naviListener != null) {
                            NaviCoreObserverImpl.this.naviListener.onNewRouteNotifyData(routeNotifyData);
                        }
                        break;
                    case 7:
                        SoundInfo soundInfo = (SoundInfo)message.obj;
                        if (NaviCoreObserverImpl.this.guideListener != null) {
                            NaviCoreObserverImpl.this.guideListener.onPlayTTS(soundInfo);
                        }
                        break;
                    case 8:
                        // Unboxing assumes an Integer. Posting any other type under code 8 would
                        // throw a ClassCastException, which the outer catch swallows.
                        int ringType = (Integer)message.obj;
                        if (NaviCoreObserverImpl.this.guideListener != null) {
                            NaviCoreObserverImpl.this.guideListener.onPlayRing(ringType);
                        }
                        break;
                    case 9:
                        UpdateNaviInfoData naviInfoData = (UpdateNaviInfoData)message.obj;
                        if (NaviCoreObserverImpl.this.guideListener != null) {
                            // The navi info is delivered before the exit direction, and both calls
                            // use data from the same core callback.
                            NaviCoreObserverImpl.this.guideListener.onUpdateNaviInfo(naviInfoData.infos, naviInfoData.travelInfo);
                            NaviCoreObserverImpl.this.guideListener.onUpdateExitDirectionInfo(naviInfoData.exitInfo);
                        }
                        break;
                    case 10:
                        CrossImageInfo crossImageInfo = (CrossImageInfo)message.obj;
                        if (NaviCoreObserverImpl.this.guideListener != null) {
                            NaviCoreObserverImpl.this.guideListener.onShowCrossImage(crossImageInfo);
                        }
                        break;
                    case 11:
                        int crossImageType = (Integer)message.obj;
                        if (NaviCoreObserverImpl.this.guideListener != null) {
                            NaviCoreObserverImpl.this.guideListener.onHideCrossImage(crossImageType);
                        }
                        break;
                    case 12:
                        LaneInfo laneInfo = (LaneInfo)message.obj;
                        if (NaviCoreObserverImpl.this.guideListener != null) {
                            NaviCoreObserverImpl.this.guideListener.onShowNaviLaneInfo(laneInfo);
                        }
                        break;
                    case 13:
                        if (NaviCoreObserverImpl.this.guideListener != null) {
                            NaviCoreObserverImpl.this.guideListener.onHideNaviLaneInfo();
                        }
                        break;
                    case 14:
                        ManeuverData maneuverData = (ManeuverData)message.obj;
                        if (NaviCoreObserverImpl.this.guideListener != null) {
                            NaviCoreObserverImpl.this.guideListener.onShowNaviManeuver(maneuverData.maneuver, maneuverData.showFlag);
                        }
                        break;
                    case 15:
                        if (NaviCoreObserverImpl.this.guideListener != null) {
                            NaviCoreObserverImpl.this.guideListener.onHasUpdateTMCLightBar();
                        }
                        break;
                    case 16:
                        NaviFacility[] facilities = (NaviFacility[])message.obj;
                        if (NaviCoreObserverImpl.this.guideListener != null) {
                            NaviCoreObserverImpl.this.guideListener.onUpdateSAPA(facilities);
                        }
                        break;
                    case 17:
                        int stopType = (Integer)message.obj;
                        if (NaviCoreObserverImpl.this.guideListener != null) {
                            // The listener receives the core's stop type plus one. For example, a
                            // core value of 0 arrives as 1.
                            NaviCoreObserverImpl.this.guideListener.onNaviStop(stopType + 1);
                        }
                        break;
                    case 18:
                        long viaIndex = (Long)message.obj;
                        if (NaviCoreObserverImpl.this.guideListener != null) {
                            // The via index arrives as long and is narrowed to int for the
                            // listener.
                            NaviCoreObserverImpl.this.guideListener.onUpdateViaPass((int)viaIndex);
                        }
                        break;
                    case 19:
                        NaviCameraInfo[] cameras = (NaviCameraInfo[])message.obj;
                        if (NaviCoreObserverImpl.this.guideListener != null) {
                            NaviCoreObserverImpl.this.guideListener.onShowNaviCamera(cameras);
                        }
                        break;
                    case 20:
                        IntervalCameraData intervalCameraData = (IntervalCameraData)message.obj;
                        if (NaviCoreObserverImpl.this.guideListener != null) {
                            NaviCoreObserverImpl.this.guideListener.onShowNaviIntervalCamera(intervalCameraData.fromCamera, intervalCameraData.toCamera, intervalCameraData.level);
                        }
                        break;
                    case 21:
                        CoreNaviCongestionInfo congestionInfo = (CoreNaviCongestionInfo)message.obj;
                        if (NaviCoreObserverImpl.this.guideListener != null) {
                            NaviCoreObserverImpl.this.guideListener.onUpdateTMCCongestionInfo(congestionInfo);
                        }
                        break;
                    case 22:
                        int rerouteType = (Integer)message.obj;
                        if (NaviCoreObserverImpl.this.guideListener != null) {
                            NaviCoreObserverImpl.this.guideListener.onReroute(rerouteType);
                        }
                        break;
                    case 23:
                        SuggestChangePathData tmcMsg = (SuggestChangePathData)message.obj;
                        if (NaviCoreObserverImpl.this.guideListener != null) {
                            NaviCoreObserverImpl.this.guideListener.onSuggestChangePath(tmcMsg.fromId, tmcMsg.toId, tmcMsg.pathType, tmcMsg.pathName);
                        }
                        break;
                    case 24:
                        CruiseFacilityInfo[] cruiseFacilities = (CruiseFacilityInfo[])message.obj;
                        if (NaviCoreObserverImpl.this.guideListener != null) {
                            NaviCoreObserverImpl.this.guideListener.onUpdateCruiseFacility(cruiseFacilities);
                        }
                        break;
                    case 25:
                        CruiseTimeAndDistInfo timeAndDistInfo = (CruiseTimeAndDistInfo)message.obj;
                        if (NaviCoreObserverImpl.this.guideListener != null) {
                            NaviCoreObserverImpl.this.guideListener.onUpdateCruiseTimeAndDist(timeAndDistInfo);
                        }
                        break;
                    case 26:
                        CruiseCongestionInfo cruiseCongestionInfo = (CruiseCongestionInfo)message.obj;
                        if (NaviCoreObserverImpl.this.guideListener != null) {
                            NaviCoreObserverImpl.this.guideListener.onUpdateCruiseCongestionInfo(cruiseCongestionInfo);
                        }
                        break;
                    case 27:
                        CruiseFacilityInfo[] elecCameras = (CruiseFacilityInfo[])message.obj;
                        if (NaviCoreObserverImpl.this.guideListener != null) {
                            NaviCoreObserverImpl.this.guideListener.onUpdateElecCameraInfo(elecCameras);
                        }
                        break;
                    case 28:
                        CurrentRouteData currentRouteData = (CurrentRouteData)message.obj;
                        if (NaviCoreObserverImpl.this.naviListener != null) {
                            // onCurrentRouteSwitched follows onUpdateCurrentRoute only when the
                            // core flagged a reroute. A plain index change produces only the first
                            // call.
                            NaviCoreObserverImpl.this.naviListener.onUpdateCurrentRoute(currentRouteData.routeIndex);
                            if (currentRouteData.reroute && NaviCoreObserverImpl.this.naviListener != null) {
                                NaviCoreObserverImpl.this.naviListener.onCurrentRouteSwitched();
                            }
                        }
                        break;
                    case 29:
                        long[] backupRoutes = (long[])message.obj;
                        if (NaviCoreObserverImpl.this.naviListener != null) {
                            NaviCoreObserverImpl.this.naviListener.onUpdateBackupRoute(backupRoutes);
                        }
                        break;
                    case 30:
                        MutiRouteData mutiRouteData = (MutiRouteData)message.obj;
                        if (NaviCoreObserverImpl.this.naviListener != null) {
                            NaviCoreObserverImpl.this.naviListener.onUpdateMutiRouteData(mutiRouteData.index, mutiRouteData.enabled, mutiRouteData.content);
                        }
                        break;
                    case 31:
                        NotMutiRouteData notMutiRouteData = (NotMutiRouteData)message.obj;
                        if (NaviCoreObserverImpl.this.naviListener != null) {
                            NaviCoreObserverImpl.this.naviListener.onUpdateNotMutiRouteData(notMutiRouteData.code, notMutiRouteData.param, notMutiRouteData.text);
                        }
                        break;
                    case 32:
                        int signalStrength = (Integer)message.obj;
                        if (NaviCoreObserverImpl.this.guideListener != null) {
                            NaviCoreObserverImpl.this.guideListener.onUpdateGPSSignalStrength(signalStrength);
                        }
                        break;
                }
            } catch (Throwable e) {
                // Exceptions from any listener are printed and dropped, so the message is lost,
                // but the thread keeps serving the queue.
                e.printStackTrace();
            }

        }
    }
}
