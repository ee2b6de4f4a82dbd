/*
 * Shows a TravelOrder's start and end points as markers on a styled AMap map and frames them in
 * view. init stores the order in the arguments and replaces the container's fragment. initView
 * then builds and styles the map, adds a marker for whichever of the two points exist, and calls
 * moveToCenter, which fits the camera to the remembered marker positions. destroyRoute removes the
 * fragment again, and onDestroyView drops the cached map.
 */
package com.pellatia.lanbedor.amap.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.pellatia.library.appinterface.ICallback;
import com.pellatia.library.appinterface.MapInterface;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.lanbedor.amap.R;
import com.pellatia.lanbedor.amap.utils.FileUtils;
import com.pellatia.lanbedor.amap.widget.WSGDMapView;
import com.pellatia.lanbedor.mapcommon.base.BaseMapFragment;

/**
 * 上车下车地址的地图显示
 */
public class PublishMapFragment extends BaseMapFragment<WSGDMapView, AMap>
implements MapInterface.PublishMapInterface {

    /**
     * Set by addMarker and read by moveToCenter to build the bounds; null until a marker of that
     * type is added.
     */
    private LatLng startLatlng;
    private LatLng endLatlng;
    private TravelOrder runningOrder;
    private FragmentTransaction fragmentTransaction;
    private static final String TAG_ORDER = "travelorder";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map;
    }

    @Override
    protected WSGDMapView getMapView(View rootView) {
        return rootView.findViewById(R.id.map);
    }

    @Override
    protected AMap getMap() {
        // initView already assigns map, so this fetch only happens if the cached map was cleared
        // or never set.
        if (map == null) {
            map = mMapView.getMap();
        }
        return map;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The view is looked up and given onCreate before the map is taken from it.
        mMapView = view.findViewById(R.id.map);
        mMapView.onCreate(savedInstanceState);
        map = mMapView.getMap();
        String style = FileUtils.setMapCustomStyleFile(getActivity(), "style.data");
        map.setCustomMapStylePath(style);
        map.setMapCustomEnable(true);
        map.getUiSettings().setZoomControlsEnabled(false);
        // The order is optional; without one, no markers are added and moveToCenter returns early.
        if (getArguments().getSerializable(TAG_ORDER) != null) {
            runningOrder = (TravelOrder) getArguments().getSerializable(TAG_ORDER);
            if (null != runningOrder && runningOrder.getStartPoint() != null) {
                addMarker(runningOrder.getStartPoint().getLat(), runningOrder.getStartPoint().getLon(), 1, "");
            }
            if (null != runningOrder && runningOrder.getEndPoint() != null) {
                addMarker(runningOrder.getEndPoint().getLat(), runningOrder.getEndPoint().getLon(), 2, "");
            }
        }
        // The arguments are ignored; the camera is framed on whatever markers were just added.
        moveToCenter(0, 0, 0);
    }

    @Override
    public void addMarker(double lat, double lon, int type, String title) {
        // Logs whether the map is still null, together with the coordinates.
        LogUtil.w((map == null) + "=======" + lon + "," + lat);
        // Type 1 places the start icon, 2 the end icon, and other types are ignored. Each call
        // adds another marker but keeps only the latest position for framing.
        if (type == 1) {
            startLatlng = new LatLng(lat, lon);
            map.addMarker(new MarkerOptions().position(startLatlng)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_from)));
        } else if (type == 2) {
            endLatlng = new LatLng(lat, lon);
            map.addMarker(new MarkerOptions().position(endLatlng)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_end)));
        }
    }

    @Override
    public void moveToCenter(double lat, double lon, int type) {
        // 设置所有maker显示在View中
        if (startLatlng == null && endLatlng == null) {
            return;
        }
        // With a single point the bounds collapse to it, and the camera centres on that point.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (startLatlng != null) {
            builder.include(startLatlng);
        }
        if (endLatlng != null) {
            builder.include(endLatlng);
        }
        LatLngBounds bounds = builder.build();
        // The padding is left and right width/5, top height/4, bottom height/2 in integer pixels;
        // a 1080x1920 screen gives 216, 216, 480 and 960, which keeps the markers in the upper
        // part of the view.
        map.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, DeviceInfo.width / 5, DeviceInfo.width / 5, DeviceInfo.height / 4, DeviceInfo.height / 2));
    }

    @Override
    public void dataCallBack(ICallback iCallback) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache makes getMap fetch from the new view if the fragment's view is
        // created again.
        if (map != null) {
            map = null;
        }
    }

    @Override
    public void init(FragmentManager fm, Object object, int containerLayoutId) {
        // object must be a TravelOrder or null; anything else throws ClassCastException.
        TravelOrder travelOrder = (TravelOrder) object;
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAG_ORDER, travelOrder);
        setArguments(bundle);
        fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(containerLayoutId, this);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.commit();
    }

    @Override
    public void destroyRoute() {
        FragmentManager fm = getFragmentManager();
        // fragmentTransaction is set only by init, and getFragmentManager returns null once the
        // fragment is detached, so the removal runs only for a fragment that init added and that
        // is still attached.
        if (fragmentTransaction != null && fm != null) {
            fm.beginTransaction().remove(this).commit();
        }
    }
}
