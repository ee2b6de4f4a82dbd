/*
 * Provides the app's map features, backed by AMap, through the IMapManager interface as one lazily
 * created shared instance. Most methods hand out a new fragment or popup object on each call. The
 * distance, POI search and ride-tracking calls delegate to AMapUtils, PoiSearchManager and
 * DriverSCTXManager. Callers must handle null from getPublishMapInterface for unknown types and
 * from getNaviMapFragment.
 */
package com.pellatia.lanbedor.amap;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.pellatia.library.appinterface.ICallback;
import com.pellatia.library.appinterface.IMapManager;
import com.pellatia.library.appinterface.MapInterface;
import com.pellatia.library.appinterface.MapNaviInterface;
import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.lanbedor.amap.fragment.GDCommonMapFragment;
import com.pellatia.lanbedor.amap.fragment.IMMapFragment;
import com.pellatia.lanbedor.amap.fragment.MapFragment;
import com.pellatia.lanbedor.amap.fragment.PublishMapFragment;
import com.pellatia.lanbedor.amap.manager.DriverSCTXManager;
import com.pellatia.lanbedor.amap.manager.PoiSearchManager;
import com.pellatia.lanbedor.amap.widget.MapNaviPop;

public class AmapInterfaceManager implements IMapManager {

    private static AmapInterfaceManager instance = null;

    private AmapInterfaceManager() {
    }

    /**
     * The outer null test skips the lock once the instance exists. The inner test stops two
     * threads that both saw null from each building an instance.
     */
    public static AmapInterfaceManager getInstance() {
        if (instance == null) {
            synchronized (AmapInterfaceManager.class) {
                if (instance == null) {
                    instance = new AmapInterfaceManager();
                }
            }
        }
        return instance;
    }

    @Override
    public MapInterface.TravleMapInterface getMapInterface() {
        // Each call builds a new fragment; nothing is cached.
        return new MapFragment();
    }

    @Override
    public MapInterface.PublishMapInterface getPublishMapInterface(int type) {
       // A type of 1 selects the publish map and 2 the IM map; any other value returns null.
       if (type == 1) {
            return new PublishMapFragment();
       } else if (type == 2) {
           return new IMMapFragment();
       }
        return null;
    }

    @Override
    public double getDistance(BaseLocation.Location lastLoc, BaseLocation.Location loc) {
        // Straight-line distance between the two points, built from their lat/lon; both locations
        // must be non-null.
        return AMapUtils.calculateLineDistance(new LatLng(lastLoc.getLat(), lastLoc.getLon()),
                new LatLng(loc.getLat(), loc.getLon()));
    }

    @Override
    public MapNaviInterface.ChoiceNavi getMapNaviPop(Context context) {
        return new MapNaviPop(context);
    }


    @Override
    public MapNaviInterface.MapNavi getNaviMapFragment() {
        return null;
    }


    /**
     * Copies the AMap location client's device id into DeviceInfo only when it is non-empty, so an
     * empty id leaves any earlier value in place.
     */
    public static void setImei(Context mContext) {
        if (!TextUtils.isEmpty(AMapLocationClient.getDeviceId(mContext))) {
            LogUtil.w("setImei=====DeviceInfo.setImei======>" + AMapLocationClient.getDeviceId(mContext));
            DeviceInfo.setiMei(AMapLocationClient.getDeviceId(mContext));
        }
    }

    @Override
    public void getPoiSearchData(String keyWord, String city, ICallback callBack) {
        PoiSearchManager.getInstance().queryPoiSearch(keyWord, city, callBack);
    }

    @Override
    public MapInterface.MapHeatOverlayInterface getCommonMapFragment () {
       return new GDCommonMapFragment();
    }

    @Override
    public void creatSCTX(TravelOrder travelOrder,boolean isNaviStart) {
        // The navigation-start flag is ignored, so both overloads create the same order.
        creatSCTX(travelOrder);
    }

    @Override
    public void creatSCTX(TravelOrder travelOrder) {
        // A null order is skipped. The start and end points are read without null checks, so the
        // order must carry both.
        if (travelOrder != null) {
            LatLng startPoi = new LatLng(travelOrder.getStartPoint().getLat(),
            travelOrder.getStartPoint().getLon());
            LatLng endPoi = new LatLng(travelOrder.getEndPoint().getLat(),
                    travelOrder.getEndPoint().getLon());
            // Passes null as the first argument, followed by the order id and the start and end
            // points.
            DriverSCTXManager.getInstant().createOrder(null,travelOrder.getOrderId(), startPoi, endPoi);
        }
    }

    @Override
    public void setSCTXState(int val, String orderId) {
        DriverSCTXManager.getInstant().setPositionOrderState(val, orderId);
    }

    @Override
    public void stopSCTX() {
    }
}
