/*
 * Keeps one shared driver-side route session (the AMap SCTX DriverRouteManager) tied to a single
 * order id and map. createOrder tears down any session whose map or order id differs from the one
 * requested, then builds and configures a new route manager if none exists. updateTravel re-sends
 * start and end points, setPositionOrderState pushes the driver's last known position and the
 * order state, and onDestroy releases the manager only when the given order id matches the stored
 * one. The fields routeDiverManager, orderProperty, travleOrderId and aMap are the shared state
 * that every method reads or clears.
 */
package com.pellatia.lanbedor.amap.manager;

import android.text.TextUtils;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.sctx.DriverRouteManager;
import com.amap.sctx.OrderProperty;
import com.amap.sctx.RouteOverlayOptions;
import com.amap.sctx.SCTXConfig;
import com.pellatia.library.bean.RouteStatusChangeBean;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.utils.AppUtils;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.lanbedor.amap.R;
import com.pellatia.lanbedor.amap.ui.LocationService;

public class DriverSCTXManager {

    /**
     * volatile so that a thread passing the unlocked null check in getInstant sees a fully
     * constructed instance.
     */
    private static volatile DriverSCTXManager driverSCTXManager;
    public static String TAG = DriverSCTXManager.class.getSimpleName();
    public DriverRouteManager routeDiverManager;
    public OrderProperty orderProperty;

    private String travleOrderId; //司乘同显单的订单ID

    private AMap aMap;

    /**
     * -1 means no state has been set; every teardown path puts it back to -1.
     */
    private int currentOrderState = -1;
    private RouteOverlayOptions options;

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check stops two threads from each creating one.
     */
    public static DriverSCTXManager getInstant() {
        if (driverSCTXManager == null) {
            synchronized (DriverSCTXManager.class) {
                if (driverSCTXManager == null) {
                    driverSCTXManager = new DriverSCTXManager();
                }
            }
        }
        return driverSCTXManager;
    }


    public DriverRouteManager getRouteDiverManager() {
        return routeDiverManager;
    }

    //创建司乘同显单
    public void createOrder(AMap aMap, String orderId, LatLng startLatng, LatLng endLatng) {
        // A null or empty id returns before any field changes, so a running session is left
        // untouched.
        if(TextUtils.isEmpty(orderId)){
            LogUtil.d(TAG,"--------创建司乘同显订单失败--------case: 订单id为null");
            return;
        }
        // The old session is torn down by passing its own id to onDestroy, so the id check there
        // matches. For example, with order "A" on map M, createOrder(M, "B") destroys A and then
        // builds B. After updateTravelDestroy, travleOrderId is null, so onDestroy(null) still
        // matches and destroys the kept manager.
        if (aMap != this.aMap || !TextUtils.equals(orderId,travleOrderId)) {
            LogUtil.d(TAG,"销毁司乘同显");
            onDestroy(travleOrderId);
        }
        this.aMap = aMap;
        travleOrderId = orderId;
        try {
            // If the map and id are unchanged, the existing manager is kept and the new start and
            // end points are not applied here; updateTravel does that.
            if (orderProperty == null) {
                orderProperty = new OrderProperty(0, orderId);
            }
            if (routeDiverManager == null) {

                RouteOverlayOptions options = new RouteOverlayOptions();
                options.carIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_arrows));
                options.startPointIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_from));
                options.endPointIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_end));
                options.defaultRouteRes(BitmapDescriptorFactory.fromResource(R.mipmap.normal_traffic));
                options.smoothTrafficRes(BitmapDescriptorFactory.fromResource(R.mipmap.normal_traffic));
                options.slowTrafficRes(BitmapDescriptorFactory.fromResource(R.mipmap.abnormal_traffic));
                options.jamTrafficRes(BitmapDescriptorFactory.fromResource(R.mipmap.congested_traffic));
                options.veryJamTrafficRes(BitmapDescriptorFactory.fromResource(R.mipmap.heavy_traffic));
                options.unknownTrafficRes(BitmapDescriptorFactory.fromResource(R.mipmap.standard_traffic));

                //关闭后台保活
                SCTXConfig.setKeepAliveEnable(false);
                routeDiverManager = new DriverRouteManager(AppUtils.getApplication(), aMap, options);
                routeDiverManager.setPathPlanningStrategy(11);
                // The emulated navigation type is chosen only when the build is debug and the host
                // setting asks for the emulator.
                if (DeviceInfo.isDebug && AccessLayerHostNew.getInstance().isNaviTypeEmulator()) {
                    routeDiverManager.setNaviType(2);
                } else {
                    routeDiverManager.setNaviType(1);
                }
                routeDiverManager.setLoggerEnable(DeviceInfo.isDebug);
                routeDiverManager.setOrderProperty(orderProperty, startLatng, endLatng);
                routeDiverManager.setAutoZoomToSpanInterval(5000);
                routeDiverManager.setAutoZoomToSpanEnable(false);
                routeDiverManager.showRouteWhileWaitingPassenger(true);
                routeDiverManager.setNavigationLineMargin(80, 80, 250, 220);

                // Both adapter methods return null, so no custom view is supplied for marker info
                // windows.
                routeDiverManager.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
                    @Override
                    public View getInfoWindow(Marker marker) {
                        return null;
                    }

                    @Override
                    public View getInfoContents(Marker marker) {
                        return null;
                    }
                });

                LogUtil.d(TAG, "创建司乘同显完成-------------------------->map:" + (this.aMap != aMap));
            }
        } catch (Throwable e) {
            LogUtil.e(TAG, "司机创建订单失败");
            e.printStackTrace();
            onDestroy(travleOrderId);
        }

    }

    /**
     * Reuses the stored orderProperty with new points; an AMapException is only printed.
     */
    public void updateTravel(LatLng startLatng, LatLng endLatng) {
        if (null != routeDiverManager) {
            try {
                routeDiverManager.setOrderProperty(orderProperty, startLatng, endLatng);
            } catch (AMapException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the order bookkeeping but keeps routeDiverManager and aMap alive, so the next
     * createOrder with any id destroys and rebuilds the manager.
     */
    public void updateTravelDestroy() {
        if (null != routeDiverManager) {
            orderProperty = null;
            currentOrderState = -1;
            travleOrderId = null;
            LogUtil.d(TAG, "销毁routeDiverManager---==========================");
        }
    }

    /**
     * 设置司乘同显车辆过程中路线状态
     *
     * @param state   -1001：销毁司乘同显
     *                4：设置后销毁当前订单的司乘同显
     */
    public void setPositionOrderState(int state, String orderId) {
        LogUtil.d(TAG, "司乘同显正在进行中   改变司乘同显状态：" + state + "  请求订单id与当前司乘同显订单id是否一致："+TextUtils.equals(travleOrderId,orderId));
        // TextUtils.equals treats two nulls as equal, so a null id matches a session whose id was
        // cleared.
        if (null != routeDiverManager && TextUtils.equals(travleOrderId,orderId)) {

            //司乘同显过程中更新司机当前位置
            if (null != LocationService.lastLocation && LocationService.lastLocation.getLat() > 0 && LocationService.lastLocation.getLon() > 0) {
                routeDiverManager.setDriverPosition(
                        new LatLng(LocationService.lastLocation.getLat(), LocationService.lastLocation.getLon()));
            }

            // The state is sent before the local copy is recorded; state 4 then destroys the
            // session through onDestroy with the same, matching id.
            routeDiverManager.setOrderState(state);
            currentOrderState = state;
            LogUtil.d(TAG, "司乘同显正在进行中   改变司乘同显状态" + state);
            if(state == 4){
                onDestroy(orderId);
            }
        }else if (state==-1001 && null != routeDiverManager) {
            routeDiverManager.destroy();
            routeDiverManager = null;
            orderProperty = null;
            currentOrderState = -1;
            travleOrderId = null;
            LogUtil.i("销毁routeDiverManager---==========================");
        }
    }

    public void onDestroy(String orderId) {
        LogUtil.d(TAG," 销毁司乘同显请求订单id与当前司乘同显订单id是否一致："+TextUtils.equals(travleOrderId,orderId));
        LogUtil.d(TAG, "司乘同显 destroyOrderId: " + orderId +"  travelOrder: "+travleOrderId);
        // The route callback is detached before destroy(), so no further route events are
        // delivered through it.
        if (null != routeDiverManager && TextUtils.equals(travleOrderId,orderId)) {
            routeDiverManager.setDriverRouteCallback(null);
            routeDiverManager.destroy();
            routeDiverManager = null;
            orderProperty = null;
            currentOrderState = -1;
            travleOrderId = null;
            aMap = null;
            LogUtil.d("销毁routeDiverManager---==========================");
        }
    }

    /**
     * Stored and returned as given; this class never reads it.
     */
    private RouteStatusChangeBean tempRouteStatusChange;

    public RouteStatusChangeBean getTempRouteStatusChange() {
        return tempRouteStatusChange;
    }

    public void setTempRouteStatusChange(RouteStatusChangeBean tempRouteStatusChange) {
        this.tempRouteStatusChange = tempRouteStatusChange;
    }


}
