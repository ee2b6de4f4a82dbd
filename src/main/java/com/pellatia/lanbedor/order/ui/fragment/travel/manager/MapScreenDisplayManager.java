/*
 * Acts as a shared front for the travel map: it holds the map interface, switches the map's
 * display state and passes passenger-marker calls through to PassengerHeadMarkerManager.
 * setMapInterface must come first, because every map action here and in the marker manager is
 * skipped while the interface is null.
 */
package com.pellatia.lanbedor.order.ui.fragment.travel.manager;

import com.pellatia.library.appinterface.MapInterface;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.mqtt.PicketEntity;

/**
 * 类描述：地图状态辅助类:
 * 1、显示自由拖动地图
 * 2、地图上显示乘客头像标记
 */
public class MapScreenDisplayManager {

    private MapInterface.TravleMapInterface mapInterface;

    /**
     * The holder class gives one lazily created instance, built on the first getInstance call.
     */
    private static class MapScreenDisplayManagerHolder {
        private static MapScreenDisplayManager holder = new MapScreenDisplayManager();
    }

    public static MapScreenDisplayManager getInstance() {
        return MapScreenDisplayManagerHolder.holder;
    }

    /**
     * Hands the same interface to PassengerHeadMarkerManager so that both singletons draw on one
     * map.
     */
    public void setMapInterface(MapInterface.TravleMapInterface travleMapInterface) {
        this.mapInterface = travleMapInterface;
        PassengerHeadMarkerManager.getInstance().setMapInterface(travleMapInterface);
    }

    public void setPassengerMarker(TravelOrder travelOrder, PicketEntity picketEntity) {
        PassengerHeadMarkerManager.getInstance().setPassengerMarker(travelOrder, picketEntity);
    }

    public void removePassengerMarker() {
        PassengerHeadMarkerManager.getInstance().removePassengerMarker();
    }

    /**
     * 地图恢复允许拖动
     */
    public void showMapInScreen() {
        if (mapInterface != null) {
            mapInterface.setMapState(1);
        }
    }

    /**
     * 地图缩放刷新显示最佳布局
     */
    public void zoomToSpan() {
        if (mapInterface != null) {
            mapInterface.setMapState(2);
        }
    }

    /**
     * Drops both references; later calls do nothing until setMapInterface is called again.
     */
    public void onDestroy() {
        if (mapInterface != null) {
            mapInterface = null;
        }
        PassengerHeadMarkerManager.getInstance().onDestroy();
    }
}
