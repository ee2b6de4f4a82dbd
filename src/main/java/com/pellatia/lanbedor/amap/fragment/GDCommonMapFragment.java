/*
 * Fragment that shows a styled AMap map, draws a weighted heat map, and moves the camera to the
 * device's current location. getMap fetches the AMap from the view on first use and applies the
 * custom style from FileUtils, so later callers get an already styled map. moveToMyLocation may
 * run before the map view exists; it then sets a flag, and initData makes the deferred move. init
 * puts the fragment into a container with a replace transaction. Several interface methods have
 * empty bodies.
 */
package com.pellatia.lanbedor.amap.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.HeatmapTileProvider;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;
import com.amap.api.maps.model.WeightedLatLng;
import com.pellatia.library.appinterface.ICallback;
import com.pellatia.library.appinterface.MapInterface;
import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.bean.MapHeatOverlayInfo;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.lanbedor.amap.R;
import com.pellatia.lanbedor.amap.utils.FileUtils;
import com.pellatia.lanbedor.amap.widget.WSGDMapView;
import com.pellatia.lanbedor.mapcommon.base.BaseMapFragment;

import java.util.ArrayList;

public class GDCommonMapFragment extends BaseMapFragment<WSGDMapView, AMap> implements AMap.OnMapLoadedListener,
        MapInterface.MapHeatOverlayInterface {

    /**
     * Set by init from the given manager; nothing else here reads it.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Holds only the overlay from the latest addHeatOverlayNodes call, which is what
     * resetHeatOverlay removes.
     */
    private TileOverlay heatOverlay;
    /** moveToMyLocation asked before the map was there: done once it is. */
    private boolean moveWhenReady;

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
        // The style is applied only on the first fetch; every later call returns the cached map
        // unchanged.
        if (null == map) {
            map = mMapView.getMap();
            String style = FileUtils.setMapCustomStyleFile(getActivity(), "style.data");
            map.setCustomMapStylePath(style);
            map.setMapCustomEnable(true);
        }
        return map;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The AMap MapView needs its host lifecycle forwarded, starting with onCreate and the
        // saved state.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // Makes the move that an earlier moveToMyLocation call recorded while mMapView was still
        // null.
        if (moveWhenReady) {
            moveToMyLocation();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onDestroyView() {
        LogUtil.i("onDestroyView 销毁地图的Fragment");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        LogUtil.i("onDestroy 销毁地图的Fragment");
        super.onDestroy();
    }

    @Override
    public void init(FragmentManager fManager, Object object, int containerLayoutId) {
        // replace removes whatever fragment the container held, and commit only schedules the
        // change. The object argument is ignored.
        fragmentTransaction = fManager.beginTransaction();
        fragmentTransaction.replace(containerLayoutId, this);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.commit();
    }

    @Override
    public void destroyRoute() {

    }

    @Override
    public void addMarker(double lat, double lon, int type, String title) {

    }

    @Override
    public void moveToCenter(double lat, double lon, int type) {

    }

    @Override
    public void dataCallBack(ICallback iCallback) {

    }

    @Override
    public void addHeatOverlayNodes(ArrayList<MapHeatOverlayInfo> nodes) {
        ArrayList<WeightedLatLng> points = new ArrayList<>();
        // Each node becomes one weighted point, with its count as the weight; for example, lat
        // 30.0, lng 120.0 and count 5 give a point of weight 5 at that position.
        for (MapHeatOverlayInfo node : nodes) {
            points.add(new WeightedLatLng(new LatLng(node.getLat(), node.getLng()), node.getCount()));
        }
        HeatmapTileProvider provider = new HeatmapTileProvider.Builder().weightedData(points).build();
        // Going through getMap ensures the styled map is fetched before the overlay is added.
        heatOverlay = getMap().addTileOverlay(new TileOverlayOptions().tileProvider(provider));
    }

    @Override
    public void resetHeatOverlay() {
        // Clearing the field makes a second call, or a call with no overlay, do nothing.
        if (heatOverlay != null) {
            heatOverlay.remove();
            heatOverlay = null;
        }
    }

    @Override
    public void moveToMyLocation() {
        // The flag is true only when the view is missing, so a later call that succeeds also
        // cancels any pending deferred move.
        moveWhenReady = mMapView == null;
        if (!moveWhenReady) {
            BaseLocation.Location here = DeviceInfo.getCurrentLocation();
            // newLatLng changes only the centre and keeps the current zoom.
            getMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(here.getLat(), here.getLon())));
        }
    }
}
