/*
 * Support Fragment that drives its own AMap MapView lifecycle and shows either the device's
 * surroundings or a given location. init packs the MapEntity type and its location into the
 * arguments and swaps the fragment in; onCreateView reads them back, styles the map, and lets
 * initView position the camera. For map type 1 it listens for camera changes: when a move ends and
 * isRegeocodeQuery is set, it asks GeocodeSearchUtils to reverse-geocode the map centre and passes
 * the callback stored by dataCallBack. moveToCenter switches that flag per move type. Several
 * overrides only report lifecycle events to the Sensors Data analytics helper.
 */
package com.pellatia.lanbedor.amap.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.appinterface.ICallback;
import com.pellatia.library.appinterface.MapInterface;
import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.bean.MapEntity;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.lanbedor.amap.R;
import com.pellatia.lanbedor.amap.manager.GeocodeSearchUtils;
import com.pellatia.lanbedor.amap.utils.FileUtils;

public class IMMapFragment extends Fragment implements MapInterface.PublishMapInterface, AMap.OnCameraChangeListener {

    /**
     * Null until onCreateView runs, so addMarker and moveToCenter must not be called before the
     * view is created.
     */
    public AMap aMap;
    /**
     * Null until dataCallBack is called; it is handed as-is to every reverse-geocode request.
     */
    private ICallback iCallback;
    private MapView mapView;

    private LatLng startLatlng;
    private LatLng endLatlng;
    private MyLocationStyle myLocationStyle;
    private BaseLocation.Location baseLocation;
    /**
     * Read from the arguments: 1 centres on the device and geocodes camera moves, 2 shows the
     * passed location with a marker, and any other value leaves the camera where it is.
     */
    private int mapType;
    private FragmentTransaction fragmentTransaction;
    private UiSettings mUiSettings;

    private static final String TAG_ORDER = "travelorder";
    /**
     * Starts true; moveToCenter type 2 turns it off and types 1 and 3 turn it back on, and it
     * stays at that value for all later camera moves.
     */
    private boolean isRegeocodeQuery = true;


    @Override
    public void init(FragmentManager fManager, Object object, int containerLayoutId) {
        // object must be a MapEntity whose getObject is a BaseLocation.Location, or a
        // ClassCastException is thrown; a null location is stored as null.
        MapEntity mapEntity= (MapEntity) object;
        BaseLocation.Location location = (BaseLocation.Location) mapEntity.getObject();
        Bundle bundle = new Bundle();
        bundle.putInt("mapType", mapEntity.getType());
        bundle.putSerializable(TAG_ORDER, location);
        // Arguments have to be set before the transaction adds the fragment, because onCreateView
        // reads them back.
        setArguments(bundle);
        fragmentTransaction = fManager.beginTransaction();
        fragmentTransaction.replace(containerLayoutId, this);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.commit();
    }

    @Override
    public void destroyRoute() {
        // The check lets this run before onCreateView has created the view; onDestroyView also
        // calls it.
        if (mapView != null) {
            LogUtil.i("mapView.onDestroy()");
            mapView.onDestroy();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_map, container, false);
        mapView = (MapView) contentView.findViewById(R.id.map);
        // onCreate must reach the view before getMap is called on it.
        mapView.onCreate(savedInstanceState);
        // 初始化地图控制器对象
        aMap = mapView.getMap();
        // This assumes init supplied the arguments; without them getArguments returns null and
        // this line throws.
        baseLocation = (BaseLocation.Location) getArguments().getSerializable(TAG_ORDER);
        mapType = getArguments().getInt("mapType");
        // Style and UI settings are applied before initView moves the camera.
        setLocationStyle(aMap);

        initView();
        // Type 0 matches no branch in moveToCenter, so this call neither moves the camera nor
        // changes isRegeocodeQuery.
        moveToCenter(0, 0, 0);
        return contentView;
    }

    public void setLocationStyle(AMap aMap) {
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.pointer));
        // A colour of 0 is fully transparent in ARGB, so the accuracy circle shows neither border
        // nor fill.
        myLocationStyle.strokeColor(0);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(0);// 设置圆形的填充颜色
        // The anchor fractions centre the pointer icon on the location.
        myLocationStyle.anchor(0.5f, 0.5f);
        myLocationStyle.myLocationType(5);
        myLocationStyle.showMyLocation(true);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);// 启动显示定位蓝点
        setMapUiSetting(aMap);
    }

    /**
     * 设置地图默认参数
     */
    public void setMapUiSetting(AMap aMap) {
        String style = FileUtils.setMapCustomStyleFile(getActivity(), "style.data");
        aMap.setCustomMapStylePath(style);
        aMap.setMapCustomEnable(true);

        mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false);
        mUiSettings.setRotateGesturesEnabled(false);
        mUiSettings.setTiltGesturesEnabled(false);
        // Scaling and zoom gestures keep the map centre fixed, so the camera target that is
        // geocoded stays on the same point.
        mUiSettings.setGestureScaleByMapCenter(true);
        mUiSettings.setZoomInByScreenCenter(true);
    }


    private void initView() {
        if (mapType == 1) {
            // Reads the DeviceInfo.currentLocation field directly at zoom 17, unlike moveToCenter,
            // which calls getCurrentLocation.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(DeviceInfo.currentLocation.getLat(), DeviceInfo.currentLocation.getLon()), 17));
            // The listener is registered only for type 1, so reverse geocoding never happens with
            // type 2.
            aMap.setOnCameraChangeListener(this);
        } else if (mapType == 2) {
            // A missing location leaves the camera at its default and adds no marker.
            if (baseLocation != null) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(baseLocation.getLat(), baseLocation.getLon()), 17));
                aMap.addMarker(new MarkerOptions().position(new LatLng(baseLocation.getLat(), baseLocation.getLon()))
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location)));
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Reports the resume to the analytics SDK after the map view has resumed.
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // The map view is destroyed before the fragment's view is torn down.
        destroyRoute();
        super.onDestroyView();
    }


    @Override
    public void addMarker(double lat, double lon, int type, String title) {
        LogUtil.w((aMap==null)+"======="+lon+","+lat);
        // Type 1 places the start icon, 2 the end icon, and other types are ignored; every call
        // adds a new marker, and earlier ones stay on the map.
        if (type == 1) {
            startLatlng = new LatLng(lat, lon);

            aMap.addMarker(new MarkerOptions().position(startLatlng)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_from)));
        } else if (type == 2) {
            endLatlng = new LatLng(lat, lon);
            aMap.addMarker(new MarkerOptions().position(endLatlng)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_end)));
        }
    }

    @Override
    public void moveToCenter(double lat, double lon, int type) {
        // Type 1 jumps without animation to the device location and ignores lat and lon. Types 2
        // and 3 animate to the given point, and only type 3 keeps geocoding on; for example,
        // (31.2, 121.5, 2) animates there, and no query runs when it finishes.
        if(type==1){
            isRegeocodeQuery=true;
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(DeviceInfo.getCurrentLocation().getLat(),
                    DeviceInfo.getCurrentLocation().getLon()), 17));
        }else if(type==2){
            isRegeocodeQuery=false;
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat,
                    lon), 17));
        }else if(type==3){
            isRegeocodeQuery=true;
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat,
                    lon), 17));
        }
    }

    @Override
    public void dataCallBack(ICallback iCallback) {
        this.iCallback = iCallback;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if(isRegeocodeQuery) {
            // cameraPosition.target is the map centre after the move; the result goes to the
            // stored callback.
            GeocodeSearchUtils.getInstance().getRegeocodeQuery(cameraPosition.target.latitude, cameraPosition.target.longitude, 2, iCallback);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
