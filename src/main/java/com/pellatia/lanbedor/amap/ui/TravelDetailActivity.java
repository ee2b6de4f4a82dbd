/*
 * Shows a full-screen map of one travel order with start and end markers and the driving route
 * between them. onCreate reads the order and a display mode from the intent. setMapInfo then fills
 * the address labels, starts an asynchronous drive route search and, outside ORDER mode, shows a
 * progress dialog. onDriveRouteSearched later fits the camera, draws the first returned path and
 * shows its distance. An EventBus subscription lets other screens close this one or supply an
 * order with a new destination, which clears the map and runs the same setup again.
 */
package com.pellatia.lanbedor.amap.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.ProgressDialogManage;
import com.pellatia.library.utils.StandardDataUtils;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.lanbedor.amap.R;
import com.pellatia.lanbedor.amap.utils.AMapUtil;
import com.pellatia.lanbedor.amap.utils.DrivingRouteOverlay;
import com.pellatia.lanbedor.amap.utils.FileUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TravelDetailActivity extends AppCompatActivity implements RouteSearch.OnRouteSearchListener {
    /**
     * Order being displayed; it is replaced as a whole when an end-address update event arrives,
     * and all map content is then rebuilt from it.
     */
    private TravelOrder runningOrder;
    private TextureMapView mapView;
    private TextView start, end, distance;
    private ImageView close, closeTwo;
    private View confirmOrderBtn;
    private AMap aMap;
    private RouteSearch routeSearch;
    /**
     * Start and end of the current route search; endPoi is also used to discard search results
     * that belong to an earlier destination.
     */
    private LatLonPoint startPoi;
    private LatLonPoint endPoi;
    /**
     * Overlay from the latest successful search, kept so it can be taken off the map when the
     * destination changes.
     */
    private DrivingRouteOverlay drivingRouteOverlay;
    private CountDownTimer timer;
    private View layoutTravelDetail;
    /**
     * Display modes read from the intent extra "type": DEAULT shows only the close button and a
     * progress dialog during the route search, while ORDER shows the confirm button and the second
     * close button and never creates the dialog.
     */
    public static final int DEAULT = 0;
    public static final int ORDER = 1;
    private int type = DEAULT;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amap_activity_travel_detail);
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);

        layoutTravelDetail = findViewById(R.id.layout_travel_detail);
        mapView = (TextureMapView) findViewById(R.id.traveldetail_map);
        end = findViewById(R.id.traveldetail_end);
        start = findViewById(R.id.traveldetail_start);
        distance = findViewById(R.id.traveldetail_distance);
        confirmOrderBtn = findViewById(R.id.confirm_order_btn);
        confirmOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Only posts the "travel_detail_rob_order" event; the activity neither acts on it
                // nor finishes here.
                EventBus.getDefault().post(new EventBusMsg("travel_detail_rob_order"));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        close = findViewById(R.id.traveldetail_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                layoutTravelDetail.setVisibility(View.INVISIBLE);
                // The dialog is dismissed only outside ORDER mode, because setMapInfo creates it
                // only in that mode.
                if(type != ORDER){
                    ProgressDialogManage.getInstance().dismissDialog();
                }
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        closeTwo = findViewById(R.id.traveldetail_close_two);
        closeTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                layoutTravelDetail.setVisibility(View.INVISIBLE);
                if(type != ORDER){
                    ProgressDialogManage.getInstance().dismissDialog();
                }
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // mapView.onCreate must run before getMap so the map is initialised, and the custom style
        // is applied before the order is read.
        mapView.onCreate(savedInstanceState);
        layoutTravelDetail.setVisibility(View.VISIBLE);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        String path = FileUtils.setMapCustomStyleFile(this, "style.data");
        LogUtil.d("----------"+path);
        aMap.setCustomMapStylePath(path);
        aMap.setMapCustomEnable(true);

        runningOrder = (TravelOrder) getIntent().getSerializableExtra("runing_order");
        type = getIntent().getIntExtra("type",DEAULT);
        // Without an order nothing can be drawn, so the activity closes before any route search
        // starts; EventBus registration only happens at the very end of onCreate.
        if(runningOrder == null){
            ToastUtils.showToast("系统错误,请重新再试");
            finish();
            return;
        }
        if(type == ORDER){
            confirmOrderBtn.setVisibility(View.VISIBLE);
            closeTwo.setVisibility(View.VISIBLE);
            close.setVisibility(View.GONE);
        }else{
            confirmOrderBtn.setVisibility(View.GONE);
            closeTwo.setVisibility(View.GONE);
            close.setVisibility(View.VISIBLE);
        }
        // setMapInfo must run first because it sets startPoi and endPoi, which the markers are
        // placed at.
        setMapInfo();
        setFromAndToMarker();
        EventBus.getDefault().register(this);
    }

    private void setMapInfo() {
        // Zoom, scroll and tilt are all disabled, so the camera set in showMapInScreen stays the
        // only view of the route.
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setZoomGesturesEnabled(false);
        aMap.getUiSettings().setScrollGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        start.setText(runningOrder.getStartAddr());
        end.setText(runningOrder.getEndAddr());
        startPoi = new LatLonPoint(runningOrder.getStartPoint().getLat(), runningOrder.getStartPoint().getLon());
        endPoi = new LatLonPoint(runningOrder.getEndPoint().getLat(), runningOrder.getEndPoint().getLon());
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoi, endPoi);
        // Only the from/to pair is given, with no waypoints or avoid areas; the result arrives
        // later in onDriveRouteSearched through this activity as listener.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 10, null, null, "");
        routeSearch.calculateDriveRouteAsyn(query);
        // The dialog stays up until onDriveRouteSearched, a close button or onDestroy dismisses
        // it.
        if(type != ORDER){
            ProgressDialogManage.getInstance().createDialog(this);
        }
    }

    public void showMapInScreen() {
        LatLng startL = new LatLng(runningOrder.getStartPoint().getLat(), runningOrder.getStartPoint().getLon());
        LatLng endL = new LatLng(runningOrder.getEndPoint().getLat(), runningOrder.getEndPoint().getLon());
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(startL);
        b.include(endL);
        LatLngBounds latlngBounds = b.build();
        // Fits the camera to the rectangle spanning start and end, with 160 pixels of padding on
        // every side so the markers stay off the screen edge.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(latlngBounds, 160, 160, 160, 160));
    }

    /**
     * 给起点和终点设置图标
     */
    private void setFromAndToMarker() {
        // Markers go at the same points used for the route search; onEvent removes every on-screen
        // marker before this runs again.
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(startPoi))
                .icon(BitmapDescriptorFactory.
                        fromResource(R.mipmap.ic_map_from)));
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(endPoi))
                .icon(BitmapDescriptorFactory.
                        fromResource(R.mipmap.ic_map_end)));
    }


    @Override
    public void finish() {
        // The content is hidden before the close animation, and every finish posts
        // "fragment_close", including the one for a missing order.
        layoutTravelDetail.setVisibility(View.INVISIBLE);
        super.finish();
        overridePendingTransition(R.anim.alpha_no, R.anim.alpha_no);
        EventBus.getDefault().post(new EventBusMsg("fragment_close"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // 在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Dismissed here as well, so a dialog still showing during an unfinished route search does
        // not outlive the activity.
        if(type != ORDER){
            ProgressDialogManage.getInstance().dismissDialog();
        }
        super.onDestroy();
        mapView.onDestroy();
        if (mapView != null) {
            mapView = null;
        }
        // With aMap null, a route result arriving after destruction is ignored by the first check
        // in onDriveRouteSearched.
        if (aMap != null) {
            aMap = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        // Ignores results after destruction and results whose query destination differs from the
        // current endPoi, which happens when the end address changed while an older search was
        // still running.
        if (aMap == null || (driveRouteResult != null && driveRouteResult.getDriveQuery() != null
                && !endPoi.equals(driveRouteResult.getDriveQuery().getFromAndTo().getTo()))) {
            return;
        }
        if(type != ORDER){
            ProgressDialogManage.getInstance().dismissDialog();
        }
        // Only error code 1000 leads to drawing; every other code is just logged.
        if (errorCode == 1000) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {
                    showMapInScreen();
                    // Only the first returned path is drawn and measured, even when several come
                    // back.
                    DrivePath drivePath = driveRouteResult.getPaths().get(0);
                    // The overlay uses the result's own start and target positions; overwriting
                    // the field leaves an earlier overlay on the map unless onEvent removed it.
                    drivingRouteOverlay = new DrivingRouteOverlay(
                            this, aMap, drivePath,
                            driveRouteResult.getStartPos(),
                            driveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    if(distance != null){
                        distance.setText(getDistance(drivePath.getDistance()));
                    }
                } else if (driveRouteResult != null && driveRouteResult.getPaths() == null){
                    LogUtil.e("路径查询失败");
                }
            } else{
                LogUtil.e("路径失败");
            }
        } else {
            LogUtil.e("初始化失败");
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    /**
     * Builds a two-line label: the formatted number, a line break, then the unit. The size span
     * starts right after the number and runs to the end, so only the break and the unit use the
     * x14 size. For example, if the number formats to "12.5" (4 chars), the full string is 8 chars
     * and the span covers indices 4 to 8.
     */
    private SpannableString getDistance(double distance){
        String distanceStr = StandardDataUtils.standardDistance(3,distance);
        SpannableString spannableString = new SpannableString(distanceStr+"\r\n"+"公里");
        AbsoluteSizeSpan span = new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.x14));
        spannableString.setSpan(span,distanceStr.length(),spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMsg msg) {
        // Events with a null or empty tag are ignored, and unknown tags fall through the switch
        // with no effect.
        if (msg != null && !TextUtils.isEmpty(msg.getTag())) {
            switch (msg.getTag()) {
                case "travel_detail_home_close":
                    finish();
                    break;
                case "/carOrder/exp/updateEndAddress":
                    // Replaces the order, then clears the old route overlay and every marker on
                    // screen before redrawing, so the new search starts from an empty map; a null
                    // payload leaves everything unchanged.
                    TravelOrder updateTravel = (TravelOrder) msg.getObject();
                    if (updateTravel != null) {
                        runningOrder = updateTravel;
                        if(drivingRouteOverlay != null){
                            drivingRouteOverlay.removeFromMap();
                        }
                        if(aMap != null){
                            for(Marker m :aMap.getMapScreenMarkers()){
                                m.remove();
                                m.destroy();
                            }
                        }
                        // setMapInfo updates endPoi before searching, so any result still pending
                        // for the old destination is discarded; outside ORDER mode a new progress
                        // dialog shows until the new result arrives.
                        setMapInfo();
                        setFromAndToMarker();
                    }
                    break;
            }
        }
    }

}
