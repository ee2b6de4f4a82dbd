/*
 * Shows one running travel order on an AMap map for the driver and links it to the shared-route
 * manager reached through DriverSCTXManager. init attaches the fragment with the order in its
 * arguments. initView reads the order back and derives the start and end points, then
 * onActivityCreated passes the order status to setOrderState. setOrderState creates the
 * shared-route order once per route, guarded by calculateRouteSuccess, turns the status into a
 * navigation stage, and draws markers plus a searched drive route for order types 21, 11 and 70.
 * Route callbacks store progress figures and post them on EventBus, and route errors come back
 * through baseHandler into handlerMessage for retries.
 */
package com.pellatia.lanbedor.amap.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.sctx.DriverRouteManager;
import com.amap.sctx.NaviPathInfo;
import com.amap.sctx.WayPointInfo;
import com.pellatia.library.appinterface.MapInterface;
import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.bean.RouteStatusChangeBean;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.bean.WSMarker;
import com.pellatia.library.utils.AppUtils;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.HandlerUtils;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.WSLog;
import com.pellatia.library.utils.enums.OrderStateEnum;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.widget.BaseDialog;
import com.pellatia.lanbedor.amap.R;
import com.pellatia.lanbedor.amap.listener.AMapNaviListenerAdapter;
import com.pellatia.lanbedor.amap.listener.INaviInfoCallbackAdapter;
import com.pellatia.lanbedor.amap.manager.DriverSCTXManager;
import com.pellatia.lanbedor.amap.ui.LocationService;
import com.pellatia.lanbedor.amap.utils.DrivingRouteOverlay;
import com.pellatia.lanbedor.amap.utils.FileUtils;
import com.pellatia.lanbedor.amap.widget.AmapMutipleRoutePop;
import com.pellatia.lanbedor.amap.widget.WSGDMapView;
import com.pellatia.lanbedor.mapcommon.IMutipleRoutePopCallBack;
import com.pellatia.lanbedor.mapcommon.base.BaseMapFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MapFragment extends BaseMapFragment<WSGDMapView,AMap> implements AMap.OnMapLongClickListener, MapInterface.TravleMapInterface {
    /**
     * Log tag passed to WSLog in the route and navi callbacks.
     */
    private String TAG=MapFragment.class.getSimpleName();
    //设置起点和终点图
    private Marker markerStart, markerEnd;
    //起点和终点
    private LatLng startLatng, endLatng;
    /**
     * Created anew by each initSearchRoute call; its listener re-issues the stored query whenever
     * a search comes back without a usable path.
     */
    private RouteSearch routeSearch;
    //路径规划
    private RouteSearch.DriveRouteQuery query;
    /**
     * Drive route drawn only for order types 21, 11 and 70 in the accept state. It is removed
     * before the shared-route order is created and on DRIVER_WAITE_ARRIVE, so it does not stay
     * under the manager's own route.
     */
    private DrivingRouteOverlay drivingRouteOverlay;
    /**
     * Route-search copies of startLatng and endLatng. endPoint stays as it was when the order has
     * no end point, and updateTravel may replace startPoint with the device location.
     */
    private LatLonPoint startPoint, endPoint;
    //用车界面的经纬度点，目的地经纬度点
    private TravelOrder runningOrder;//下单成功后服务器返回的订单实体类
    /**
     * Argument key; init writes the same string as a literal, so the two must stay equal.
     */
    private static final String TAG_ORDER = "travelorder";
    private Marker passengerMarker;//在地图上要显示乘客的位置标记、乘客到目的地的虚线
    private Polyline passengerPolyline;
    /**
     * Set only by init; destroyRoute treats a non-null value as proof that this fragment was added
     * through init before it removes it.
     */
    private FragmentTransaction fragmentTransaction;
    // 记录司机订单状态
    private int orderState = 0,   // 订单状态值
            ROUTE_SEARCH_FAILURE = 1,
            currentOrderState = -1;// 订单导航状态值
    /**
     * Id of the route last chosen in the multi-route popup. It is handed back to the popup to mark
     * the current choice and stays null until the first choice.
     */
    private String currentRouteId;
    /**
     * These four progress figures back the getters below. onRouteStatusChange writes all four; the
     * navi listener's onCalculateRouteSuccess overwrites lastDistance and lastTime with the whole
     * path's length and time.
     */
    private long moveTime;
    private float moveDistance;
    private float lastDistance;
    private long lastTime;
    /**
     * Route candidates stored by onSelectRoute, only while currentOrderState is 3;
     * showMutipleRouteDialog reads them.
     */
    private List<NaviPathInfo> naviPathInfo;
    /**
     * Becomes true once createOrder has registered the route callback, and blocks another
     * creation. updateTravel and destroyRoute reset it so that the next createOrder builds the
     * order again.
     */
    private boolean calculateRouteSuccess;
    /**
     * Counts automatic recalculations in handlerMessage. Once it exceeds 2 the driver is asked
     * instead, and choosing retry resets it to 0.
     */
    private int routeFailureNum;
    /**
     * Kept so that onDestroyView can remove this exact listener instance from the shared AMapNavi.
     */
    private AMapNaviListenerAdapter naviListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map;
    }

    @Override
    public void init(FragmentManager fm, Object obj, int contentId) {
        // obj must be a TravelOrder; any other type throws ClassCastException here, before the
        // fragment is added.
        TravelOrder order = (TravelOrder) obj;
        Bundle bundle = new Bundle();
        bundle.putSerializable("travelorder", order);
        setArguments(bundle);
        fragmentTransaction = fm.beginTransaction();
        // Adds this fragment to container contentId, with the order stored under the key that
        // initView reads.
        fragmentTransaction.add(contentId, this);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.commit();
    }

    @Override
    protected void initView(View mView, Bundle savedInstanceState) {
        // The map view must get onCreate before getMap or any drawing touches it; it also restores
        // the state saved in onSaveInstanceState.
        mMapView.onCreate(savedInstanceState);
        if (getArguments().getSerializable(TAG_ORDER) != null) {
            runningOrder = (TravelOrder) getArguments().getSerializable(TAG_ORDER);
            // Points are derived only when an order argument exists, and everything that draws
            // later depends on them.
            initMapMsg();
        }
        LogUtil.i("创建行程中地图 = " + Integer.toHexString(runningOrder.hashCode())+"==>"+runningOrder.toString());
        // Hides zoom controls and shifts the logo, but only takes effect if the map object already
        // exists.
        setMapSetting(false, -400);
    }

    @Override
    protected WSGDMapView getMapView(View mView) {
        return mView.findViewById(R.id.map);
    }

    //初始化地图所需要的信息
    private void initMapMsg() {
        // The start point is required because it is dereferenced directly; the end point below is
        // optional.
        BaseLocation.Location startLocation = new BaseLocation.Location(runningOrder.getStartPoint().getLat(), runningOrder.getStartPoint().getLon(),runningOrder.getStartPoint().getAreaCode());
        startLatng = new LatLng(startLocation.getLat(), startLocation.getLon());
        startPoint = new LatLonPoint(startLocation.getLat(), startLocation.getLon());
        // With no end point, endLatng and endPoint keep their previous values (null on first use),
        // which is why later code checks endPoint before routing.
        if(runningOrder.getEndPoint()!=null){
            BaseLocation.Location  endLocation = new BaseLocation.Location(runningOrder.getEndPoint().getLat(), runningOrder.getEndPoint().getLon(),runningOrder.getEndPoint().getAreaCode());
            endLatng = new LatLng(endLocation.getLat(), endLocation.getLon());
            endPoint = new LatLonPoint(endLocation.getLat(), endLocation.getLon());
        }
    }

    @Override
    protected AMap getMap() {
        // Loaded lazily. The first call applies the custom style file "style.data" and enables
        // custom styling; later calls return the cached instance.
        if (map == null) {
            map = mMapView.getMap();
            String path = FileUtils.setMapCustomStyleFile(getActivity(), "style.data");
            map.setCustomMapStylePath(path);
            map.setMapCustomEnable(true);
        }
        return map;
    }

    @Override
    public void startNavi() {
        // With null views the bottom wrapper from getCustomView ends up empty, because addView
        // rejects a null child and the catch returns the bare layout.
        startNavi(null, null);
    }

    @Override
    public void startNavi(final View middleView, final View bottomView) {
        // Same guard as createOrder: there is no map, order or order id before the fragment has
        // its map and order.
        if (map != null && runningOrder != null && !TextUtils.isEmpty(runningOrder.getOrderId())) {
           LogUtil.i("--------创建订单1--------calculateRouteSuccess=" + calculateRouteSuccess + ",routeDiverManager=" + (DriverSCTXManager.getInstant().routeDiverManager == null));
            DriverRouteManager.NaviParams params = new DriverRouteManager.NaviParams();
            // Navigation starts on the manager's existing route without recalculating. Traffic and
            // built-in voice are on, and multi-route mode is off.
            params.setNeedCalculateRoute(false);
            params.setTrafficEnable(true);
            params.setUseInnerVoice(true);
            params.setMultipleRouteNaviMode(false);
            // Unlike createOrder, this creates the order on the manager every time and does not
            // check calculateRouteSuccess.
            DriverSCTXManager.getInstant().createOrder(map, runningOrder.getOrderId(), startLatng, endLatng);
            if (DriverSCTXManager.getInstant().getRouteDiverManager() != null) {
                DriverSCTXManager.getInstant().routeDiverManager.startNavi(AppUtils.getAppContext(), new INaviInfoCallbackAdapter() {
                    @Override
                    public View getCustomNaviBottomView() {
                        // The bottom view is wrapped in a full-width fixed-height row, while the
                        // middle view is passed through unchanged.
                        return getCustomView(bottomView);
                    }

                    @Override
                    public View getCustomNaviView() {
                        return middleView;
                    }
                }, params);
            }
        } else {
            LogUtil.i("--------创建订单失败--------");
        }
    }

    @Override
    public void exitNavi() {
        AMapNavi.getInstance(getActivity()).removeAMapNaviListener(null);
        // Turns off built-in voice on the shared navigator and closes the navigation page's route
        // activity.
        AMapNavi.getInstance(getActivity()).setUseInnerVoice(false);
        AmapNaviPage.getInstance().exitRouteActivity();
    }

    @Override
    public int getSelectIndexRoute() {
        return 0;
    }

    @Override
    public void onRestart() {

    }

    @Override
    public void showRoutePreferenceDialog(Activity activity) {

    }

    @Override
    public void setNaviMode(int mode) {
    }

    @Override
    public void setBounceTime(int intValue) {
    }

    @Override
    public float getZoomLev() {
        return 0;
    }

    @Override
    public void setZoomLev(float zoomLevIndex) {

    }

    @Override
    public boolean isNightStatus() {
        return false;
    }

    @Override
    public void switchBuiltInNaviMap() {

    }

    @Override
    protected void initData() {
        // Registered on the shared AMapNavi singleton, so it outlives any one route; onDestroyView
        // removes it again.
        naviListener = new AMapNaviListenerAdapter() {
            @Override
            public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
                // Each navigation location update is forwarded to LocationService as its emulated
                // location.
                LocationService.setEmulatorLocation(aMapNaviLocation);
            }

            @Override
            public void onCalculateRouteFailure(int code) {
                WSLog.e(TAG, "导航失败onCalculateRouteFailure --code" + code);
            }

            @Override
            public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
                AMapNavi aMapNavi = AMapNavi.getInstance(getActivity());
                AMapNaviPath path = aMapNavi.getNaviPath();
                // Reads the whole calculated path and posts the same "route_status_change" event
                // as the shared-route callback, so subscribers get one event type from both
                // sources.
                lastDistance = path.getAllLength();
                lastTime = path.getAllTime();
                RouteStatusChangeBean routeStatusChangeBean = new RouteStatusChangeBean(lastDistance, lastTime);
                EventBus.getDefault().post(new EventBusMsg("route_status_change", routeStatusChangeBean));
            }
        };
        AMapNavi.getInstance(getActivity()).addAMapNaviListener(naviListener);
    }

    @Override
    public void switchOrderMap() {

    }

    @Override
    public boolean isBuiltInMap() {
        return false;
    }

    private View getCustomView(final View v) {
        // Wraps v in a horizontal, centred row of full width whose height comes from dimension
        // x56.
        final LinearLayout ll = new LinearLayout(getContext());
        try {
            ll.setOrientation(LinearLayout.HORIZONTAL);
            ll.setGravity(Gravity.CENTER);
            ll.addView(v, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewGroup.LayoutParams childM = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            childM.height = (int) getContext().getResources().getDimension(R.dimen.x56);
            ll.setLayoutParams(childM);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return ll;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.i("setOrderState()===>start");
        // runningOrder must be set by now, since the status is read from it without a check.
        setOrderState(runningOrder.getOrderStatus());
        LogUtil.i("setOrderState()===>end");
    }

    @Override
    public void report() {
    }

    /**
     * In the accept state, order types 21, 11 and 70 skip the shared-route order, because
     * setOrderState draws their route itself. Every other state goes to createOrder, which does
     * nothing once calculateRouteSuccess is true.
     */
    private void startCreateOrder(int state) {
        if (state == OrderStateEnum.DRIVER_ACCEPT_ORDER.getValue()) {
            if (!(runningOrder.getOrderType() == 21 || runningOrder.getOrderType() == 11 || runningOrder.getOrderType() == 70)) {
                createOrder();
            }
        } else {
            createOrder();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map view state with the fragment state so that initView's onCreate can restore
        // it.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // The route callback and navi listener are detached before super.onDestroyView, so that no
        // callback reaches a torn-down view.
        if (DriverSCTXManager.getInstant().getRouteDiverManager() != null) {
            DriverSCTXManager.getInstant().getRouteDiverManager().setDriverRouteCallback(null);
        }
        if (naviListener != null) {
            AMapNavi.getInstance(getActivity()).removeAMapNaviListener(naviListener);
        }
        super.onDestroyView();

        // The route is destroyed only when the app's activity stack exists and is empty.
        if (AppUtils.getInstance().getActivityStack() != null && AppUtils.getInstance().getActivityStack().empty()) {
            destroyRoute();
        }
    }

    @Override
    public void destroyRoute() {
        try {
            LogUtil.i("destroyRoute");
            // The fragment is removed only if init added it and a fragment manager is still
            // attached. A commit after the state is saved throws, which the catch prints.
            if (fragmentTransaction != null && getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commit();
            }
            // Reset so that the next createOrder builds the shared-route order again.
            calculateRouteSuccess = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs once per route. It clears the searched overlay, creates the order on the manager from
     * start to end, registers the route callback, then marks success and turns traffic on. If the
     * manager has no route manager, setDriverRouteCallback throws NullPointerException. The catch
     * then leaves calculateRouteSuccess false, so a later call tries again.
     */
    private void createOrder() {
        if (map != null && runningOrder != null && !TextUtils.isEmpty(runningOrder.getOrderId())) {
            LogUtil.i("--------创建订单1--------calculateRouteSuccess=" + calculateRouteSuccess + ",routeDiverManager=" + (DriverSCTXManager.getInstant().routeDiverManager == null));
            if (!calculateRouteSuccess) {
                if (drivingRouteOverlay != null) {
                    drivingRouteOverlay.removeFromMap();
                }
                try {
                    DriverSCTXManager.getInstant().createOrder(map, runningOrder.getOrderId(), startLatng, endLatng);
                    DriverSCTXManager.getInstant().getRouteDiverManager().setDriverRouteCallback(new DriverRouteManager.DriverRouteCallback() {
                        //多路线设范围
                        @Override
                        public boolean onSelectRoute(List<NaviPathInfo> naviPathInfoList) {
                            WSLog.d(TAG, "DriverRouteCallback NaviPathInfo" + naviPathInfoList.size() + "         currentOrderState" + currentOrderState);
                            // Candidates are kept only during stage 3 (trip started). For more
                            // than one route, a "mutiple_route_btn_change" event with 1 is posted,
                            // then the same event with 2 after 30000 ms if the activity is still
                            // alive.
                            if (currentOrderState == 3) {
                                naviPathInfo = naviPathInfoList;
                                if (naviPathInfo.size() > 1) {
                                    EventBus.getDefault().post(new EventBusMsg("mutiple_route_btn_change", 1, ""));
                                    baseHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (getActivity() != null && !getActivity().isFinishing()) {
                                                EventBus.getDefault().post(new EventBusMsg("mutiple_route_btn_change", 2, ""));
                                            }
                                        }
                                    }, 30000);
                                }
                            }
                            return false;
                        }

                        @Override
                        public void onError(int errorNo, String errorMsg) {
                            WSLog.e(TAG, "DriverRouteCallback 错误码  " + errorNo + "  描述  " + errorMsg);
                            //重新算路
                            if (errorNo == 1001) {
                                HandlerUtils.sendMessageDelay(baseHandler, ROUTE_SEARCH_FAILURE, 1000);
                            }
                        }

                        @Override
                        public void onRouteStatusChange(float moveDist, long moveTime, float lastDist, long lastTime) {
                            // All four figures are stored for the getters, but the posted event
                            // carries only the remaining distance and time.
                            MapFragment.this.moveDistance = moveDist;
                            MapFragment.this.moveTime = moveTime;
                            MapFragment.this.lastDistance = lastDist;
                            MapFragment.this.lastTime = lastTime;
                            LogUtil.i("DriverRouteCallback OrderStatus=" + runningOrder.getOrderStatus() + "---moveDistance:" + moveDistance + "---moveTime:" + moveTime + "---lastDistance:" + lastDistance + "---lastTime:" + lastTime);
                            RouteStatusChangeBean routeStatusChangeBean = new RouteStatusChangeBean(lastDistance, lastTime);
                            EventBus.getDefault().post(new EventBusMsg("route_status_change", routeStatusChangeBean));
                        }

                        @Override
                        public void onCalculateRouteSuccess(int[] ints) {
                            WSLog.d(TAG, "DriverRouteCallback ---- onCalculateRouteSuccess 司乘同显算路成功");
                        }

                        @Override
                        public void onArriveWayPoint(WayPointInfo wayPointInfo) {
                            WSLog.d(TAG, "DriverRouteCallback ---- onArriveWayPoint 到达某个途径点");
                        }

                        @Override
                        public void onArrivePickUpPosition() {
                            WSLog.d(TAG, "DriverRouteCallback ---- onArrivePickUpPosition 达到上车点");
                        }

                        @Override
                        public void onArriveDestination() {
                            WSLog.d(TAG, "DriverRouteCallback ---- onArriveDestination 到达目的点");
                        }

                        @Override
                        public void onCalculateRouteFailure() {
                            WSLog.d(TAG, "DriverRouteCallback ---- calculateRouteFailure 司乘同显算路失败" + calculateRouteSuccess);
                        }
                    });
                    // Set only after the callback is registered, so a failure in either call above
                    // leaves the flag false.
                    calculateRouteSuccess = true;
                    LogUtil.i("DriverRouteCallback---->司机创建订单2driverOrderCreate(),routeDiverManager=,calculateRouteSuccess=" + calculateRouteSuccess);
                    map.setTrafficEnabled(true);

                } catch (Throwable e) {
                    WSLog.d(TAG, "DriverRouteCallback ---- calculateRouteFailure 司乘同显算路失败");
                    e.printStackTrace();
                }
            }
        } else {
            LogUtil.i("--------创建订单失败--------");
        }
    }

    //路径规划
    private void initSearchRoute(final LatLonPoint startPoint, final LatLonPoint endPoint) {
        // Builds a listener and a driving query in mode 10 with no waypoints or avoid areas,
        // starts the search asynchronously, and frames the camera at once without waiting for the
        // result.
        routeSearch = new RouteSearch(getActivity());
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
                // A result counts only with code 1000 and at least one path. The first path
                // replaces any overlay already drawn.
                if (driveRouteResult != null && i == 1000) {
                    if (driveRouteResult.getPaths() != null && !driveRouteResult.getPaths().isEmpty()) {
                        if (drivingRouteOverlay != null) {
                            drivingRouteOverlay.removeFromMap();
                        }
                        DrivePath drivePath = driveRouteResult.getPaths().get(0);
                        drivingRouteOverlay = new DrivingRouteOverlay(
                                getActivity(), map,
                                drivePath,
                                driveRouteResult.getStartPos(),
                                driveRouteResult.getTargetPos());
                        drivingRouteOverlay.setNodeIconVisibility(false);
                        drivingRouteOverlay.setIsColorfulline(true);
                        drivingRouteOverlay.setRouteWidth(getActivity().getResources().getDimension(R.dimen.x14));
                        drivingRouteOverlay.removeFromMap();
                        drivingRouteOverlay.addToMap();
                    } else {
                        // An empty path list or a failure code re-issues the same stored query
                        // through the same listener.
                        routeSearch.calculateDriveRouteAsyn(query);
                        WSLog.e(TAG, "initSearchRoute 路经查询失败--->" + driveRouteResult.toString());
                    }
                } else {
                    WSLog.e(TAG, "initSearchRoute 路经查询失败--->" + i);
                    routeSearch.calculateDriveRouteAsyn(query);
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
            }
        });
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        fromAndTo.setDestinationPoiID("");
        fromAndTo.setDestinationType("150500");
        query = new RouteSearch.DriveRouteQuery(fromAndTo, 10,
                null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询

        // Frames start and end straight away, so the camera does not depend on the search
        // succeeding.
        showMapInScreen(startPoint, endPoint);
    }


    @Override
    public void updateTravel(Object obj) {
        if (obj != null && obj instanceof TravelOrder) {
            runningOrder = (TravelOrder) obj;
            initMapMsg();
            // The manager receives the order's own start and end before the local start is
            // replaced, so only this fragment's later route search begins at the device location.
            DriverSCTXManager.getInstant().updateTravel(startLatng, endLatng);
            BaseLocation.Location location = DeviceInfo.getCurrentLocation();
            if (location != null) {
                startLatng = new LatLng(location.getLat(), location.getLon());
                startPoint = new LatLonPoint(location.getLat(), location.getLon());
            }
            // Cleared so that the setOrderState below builds the shared-route order again for the
            // updated trip.
            calculateRouteSuccess = false;
            setOrderState(((TravelOrder) obj).getOrderStatus());
        }
    }

    @Override
    public String getDeviceID() {
        return AMapNavi.getDeviceId(getContext());
    }

    /**
     * 设置司机端的当前订单状态
     *
     * @param state 订单状态值（OrderStateEnum）
     */
    @Override
    public void setOrderState(int state) {
        LogUtil.i("--------创建订单--------aMap=" + map + ",runningOrder=" + runningOrder);
        if (map != null && runningOrder != null && !TextUtils.isEmpty(runningOrder.getOrderId())) {
            startCreateOrder(state);
            this.orderState = state;
            switch (OrderStateEnum.valueOf(state)) {
                case WAIT_REPLY:
                    currentOrderState = 1;
                    break;
                case DRIVER_ACCEPT_ORDER:
                    // Accepted orders of other types only set stage 1; from here on the code
                    // handles order types 21, 11 and 70.
                    if (!(runningOrder.getOrderType() == 21 || runningOrder.getOrderType() == 11 || runningOrder.getOrderType() == 70)) {
                        currentOrderState = 1;
                        break;
                    }
                    // 以下是接站、接机订单时进行的逻辑
                    if (markerStart != null) {
                        markerStart.remove();
                    }
                    // The start marker is removed and added again, so repeated calls leave a
                    // single marker.
                    markerStart = map.addMarker(new MarkerOptions().position(startLatng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_from)));
                    //派单没有目的地
                    if(runningOrder.getOrderType()==70){
                        // Passing startPoint twice builds bounds around one point, which centres
                        // the camera on the start.
                        showMapInScreen(startPoint, startPoint);
                    }else {
                        if (markerEnd != null) {
                            markerEnd.remove();
                        }
                        markerEnd = map.addMarker(new MarkerOptions().position(endLatng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_end)));
                    }
                    // The route search runs only with both points present, so an order without an
                    // end point gets markers but no route.
                    if (startPoint != null && endPoint != null) {
                        initSearchRoute(startPoint, endPoint);
                    }
                    break;
                case DRIVER_ARRIVE_PASSENGER:
                    currentOrderState = 2;
                    break;
                case START_TRAVEL:
                    currentOrderState = 3;
                    break;
                case END_TRAVEL:
                    currentOrderState = 4;
                    // Drops all pending messages and runnables on baseHandler, including queued
                    // route retries and the delayed multi-route event.
                    baseHandler.removeCallbacksAndMessages(null);
                    break;
                case DRIVER_CANCEL:
                    currentOrderState = 4;
                    baseHandler.removeCallbacksAndMessages(null);
                    break;
                case DRIVER_WAITE_ARRIVE: {
                    // Clears the start and end markers and the searched route, leaving the
                    // manager's route as the only one drawn.
                    if (markerStart != null) {
                        markerStart.remove();
                    }
                    if (markerEnd != null) {
                        markerEnd.remove();
                    }
                    if (drivingRouteOverlay != null) {
                        drivingRouteOverlay.removeFromMap();
                    }
                    currentOrderState = 1;
                    break;
                }
                default:
                    break;
            }
            DriverSCTXManager.getInstant().setPositionOrderState(currentOrderState, runningOrder.getOrderId());
        }
    }

    /**
     * 设置地图当前显示状态：是否显示全览或者是聚焦显示某个范围
     *
     * @param state 0(空闲),1(全览),2(聚焦显示某个范围)
     */
    @Override
    public void setMapState(final int state) {
        // For order types 21, 11 and 70 still in the accept status (read from runningOrder, not
        // orderState), only the start and end are framed and the requested state is ignored.
        if ((runningOrder.getOrderType() == 21 || runningOrder.getOrderType() == 11 || runningOrder.getOrderType() == 70) && runningOrder.getOrderStatus() == OrderStateEnum.DRIVER_ACCEPT_ORDER.getValue()) {
            if (runningOrder.getOrderType() == 70) {
                showMapInScreen(startPoint, startPoint);
            } else {
                showMapInScreen(startPoint, endPoint);
            }
            return;
        }
        // The remaining states need the manager's route manager and a live activity; the change
        // runs on the UI thread.
        if (DriverSCTXManager.getInstant().routeDiverManager != null&&mMapView!=null&&getActivity()!=null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // State 1 turns off the manager's auto-zoom and frames start to end, or the
                    // start alone when there is no end. State 2 turns auto-zoom on and zooms to
                    // the route span. Any other value does nothing.
                    if (state==1) {
                        DriverSCTXManager.getInstant().routeDiverManager.setAutoZoomToSpanEnable(false);
                        showMapInScreen(startPoint, endPoint != null ? endPoint : startPoint);
                    }else if (state == 2) {
                        if (DriverSCTXManager.getInstant().routeDiverManager != null) {
                            DriverSCTXManager.getInstant().routeDiverManager.setAutoZoomToSpanEnable(true);
                            DriverSCTXManager.getInstant().routeDiverManager.zoomToSpan();
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getOrderState() {
        return orderState;
    }

    @Override
    public void setMapSetting(boolean zoomControlsEnabled, int logoBottomMargin) {
        if (map != null) {
            map.getUiSettings().setZoomControlsEnabled(zoomControlsEnabled);
            map.getUiSettings().setLogoBottomMargin(logoBottomMargin);
        }
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        // A long press re-frames the map to the manager's route span.
        if (DriverSCTXManager.getInstant().routeDiverManager != null) {
            DriverSCTXManager.getInstant().routeDiverManager.zoomToSpan();
        }
    }

    @Override
    public float getMoveDistance() {
        return moveDistance;
    }

    @Override
    public float getLastDistance() {
        return lastDistance;
    }

    @Override
    public long getMoveTime() {
        return moveTime;
    }

    @Override
    public long getLastTime() {
        return lastTime;
    }

    @Override
    public void reCalculateRoute() {
        if (DriverSCTXManager.getInstant().routeDiverManager != null) {
            DriverSCTXManager.getInstant().routeDiverManager.reCalculateRoute();
        }
    }

    /**
     * @param points 可变参数，根据传递的points来设置，地图缩放至合适的范围
     */
    private void showMapInScreen(LatLonPoint... points) {
        // Builds bounds over all the given points and moves the camera instantly, with fixed pixel
        // padding that is larger at the top and bottom than at the sides. With no points, nothing
        // happens.
        if (points.length > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (int i = 0; i < points.length; i++) {
                LatLng latLng = new LatLng(points[i].getLatitude(), points[i].getLongitude());
                builder.include(latLng);
            }
            LatLngBounds bounds = builder.build();
            map.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, 80, 80, 250, 220));
        }
    }

    /**
     * @param marker 在地图上添加一个乘客的位置标记，为后续做乘客的路径规划
     */
    @Override
    public synchronized void ctreatMarker(WSMarker marker) {
        // One passenger marker is reused: it is moved if it exists, otherwise created once with
        // the portrait icon. synchronized shares the fragment lock with removeMarker and the
        // dashed-line methods.
        if (getActivity() != null && marker != null && map != null) {
            LatLng latLng = new LatLng(marker.getLatitude(), marker.getLongitude());
            if (passengerMarker != null) {
                passengerMarker.setPosition(latLng);
            } else {
                passengerMarker = map.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_per_portrait)));
            }
        }
    }

    @Override
    public synchronized boolean removeMarker(String title) {
        // Returns false without changes when no markers are on screen. Otherwise the passenger
        // marker is always dropped first, even if no titled marker matches later.
        if (map != null && !map.getMapScreenMarkers().isEmpty()) {
            LogUtil.w("title = [" + title + "]");
            if (passengerMarker != null) {
                passengerMarker.remove();
                passengerMarker = null;
            }
            // A title of two spaces removes and destroys the first marker whose title is null, the
            // text "null", or two spaces. Any other title removes the first exact match. The
            // result is that one marker's isRemoved, or false when nothing matched.
            if (TextUtils.equals(title, "  ")) {
                for (Marker marker : map.getMapScreenMarkers()) {
                    LogUtil.w("marker.title = [" + marker.getTitle() + "]");
                    if (TextUtils.equals(marker.getTitle(), "null") || TextUtils.equals(marker.getTitle(), title)
                            || marker.getTitle() == null) {
                        marker.remove();
                        marker.destroy();
                        return marker.isRemoved();
                    }
                }
            } else {
                for (Marker marker : map.getMapScreenMarkers()) {
                    if (TextUtils.equals(marker.getTitle(), title)) {
                        marker.remove();
                        return marker.isRemoved();
                    }
                }
            }
        }
        return false;
    }

    @Override
    public synchronized void addDashedLine(BaseLocation.Location... locations) {
        if (map != null) {
            // Clears the previous line first, so each call draws a fresh dotted blue line, 30
            // wide, through the locations in the order given.
            removeDashedLine();
            List<LatLng> points = new ArrayList<>();
            for (BaseLocation.Location point : locations) {
                points.add(new LatLng(point.getLat(), point.getLon()));
            }
            if (passengerPolyline == null) {
                passengerPolyline = map.addPolyline(new PolylineOptions().setDottedLineType(PolylineOptions.DOTTEDLINE_TYPE_CIRCLE).setDottedLine(true).addAll(points)
                        .width(30).color(Color.rgb(53, 151, 242)));
            } else {
                passengerPolyline.setPoints(points);
            }
        }
    }

    @Override
    public synchronized void removeDashedLine() {
        if (passengerPolyline != null) {
            passengerPolyline.remove();
            passengerPolyline = null;
        }
    }

    @Override
    public double getDistance(BaseLocation.Location location1, BaseLocation.Location location2) {
        // Straight-line distance in metres between the two locations, as computed by AMapUtils.
        return AMapUtils.calculateLineDistance(new LatLng(location1.getLat(), location1.getLon()), new LatLng(location2.getLat(), location2.getLon()));
    }

    @Override
    public void showMutipleRouteDialog() {
        LogUtil.e("showMutipleRouteDialog:" + getContext());
        // Opens only after onSelectRoute has stored candidates during stage 3. The popup marks
        // currentRouteId as the present choice.
        if (naviPathInfo != null && naviPathInfo.size() > 0) {
            AmapMutipleRoutePop amapMutipleRoutePop = new AmapMutipleRoutePop(getContext(),
                    naviPathInfo,
                    currentRouteId,
                    new IMutipleRoutePopCallBack() {
                        @Override
                        public void onRouteSelect(long routeId) {
                        }

                        @Override
                        public void onRouteSelect(String s) {
                            // Choosing a route by id tells the manager to switch and records the
                            // id for the next popup.
                            if (DriverSCTXManager.getInstant().routeDiverManager != null) {
                                DriverSCTXManager.getInstant().routeDiverManager.selectRoute(s);
                                currentRouteId = s;
                            }
                        }
                    });
            amapMutipleRoutePop.showPop(mMapView, getActivity().getWindow());
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        super.handlerMessage(msg);
        // Case 1 is ROUTE_SEARCH_FAILURE from onError. When routeFailureNum is 0, 1 or 2, the
        // route is recalculated automatically and the count rises. The fourth failure (count 3)
        // shows the retry dialog, and retry resets the count to 0. If the activity is gone at that
        // point, the else branch recalculates again and keeps counting.
        switch (msg.what) {
            case 1:
                if (routeFailureNum > 2 && getActivity() != null && !getActivity().isFinishing()) {
                    // 多次算路失败，提示司机重试
                    final BaseDialog baseDialog = new BaseDialog(getActivity());
                    baseDialog.setTouchOutsideCancel(false).setTitle("提示").setMessage("算路失败，乘客可能无法看到您的位置，是否发起重试？")
                            .setCancelButton("取消", null).setPositiveButton("重试", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DriverSCTXManager.getInstant().routeDiverManager != null) {
                                DriverSCTXManager.getInstant().routeDiverManager.reCalculateRoute();
                            }
                            routeFailureNum = 0;
                            baseDialog.dismiss();
                        }
                    }).show();
                } else {
                    if (DriverSCTXManager.getInstant().routeDiverManager != null) {
                        DriverSCTXManager.getInstant().routeDiverManager.reCalculateRoute();
                    }
                    routeFailureNum++;
                }
                break;
            default:
                break;
        }
    }
}
