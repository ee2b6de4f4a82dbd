/*
 * Draws the passenger's avatar marker on the travel map at the passenger's latest reported GPS
 * point, along with a dashed line from the order's start point to that point, and can remove both
 * again. The map interface is set through MapScreenDisplayManager and cleared by onDestroy; with
 * no interface set, every call does nothing.
 */
package com.pellatia.lanbedor.order.ui.fragment.travel.manager;

import com.google.gson.Gson;
import com.pellatia.library.appinterface.MapInterface;
import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.bean.WSMarker;
import com.pellatia.library.bean.http.req.DriverUpLoadGps;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.lanbedor.order.R;

public class PassengerHeadMarkerManager {

    private MapInterface.TravleMapInterface mapInterface;

    private static class PassengerHeadMarkerManagerHolder {
        private static PassengerHeadMarkerManager holder = new PassengerHeadMarkerManager();
    }

    public static PassengerHeadMarkerManager getInstance() {
        return PassengerHeadMarkerManagerHolder.holder;
    }

    public void setMapInterface(MapInterface.TravleMapInterface travleMapInterface) {
        this.mapInterface = travleMapInterface;
    }

    public void setPassengerMarker(TravelOrder travelOrder, PicketEntity picketEntity) {
        if (mapInterface != null) {
            try {
                Gson gson = new Gson();
                // The message payload is read as JSON into DriverUpLoadGps, and only the first
                // entry of its GPS list is used.
                DriverUpLoadGps driverUpLoadGps = gson.fromJson(picketEntity.getData(), com.pellatia.library.bean.http.req.DriverUpLoadGps.class);

                WSMarker wsMarker = new WSMarker();
                // A null payload or an empty GPS list throws here and is caught below, so nothing
                // is drawn.
                wsMarker.setLatitude(driverUpLoadGps.getGpsList().get(0).getLat());
                wsMarker.setLongitude(driverUpLoadGps.getGpsList().get(0).getLon());
                // The two-space title is the key that removePassengerMarker passes to
                // removeMarker, so the two values must match.
                wsMarker.setTitle("  ");
                wsMarker.setImgUrl(travelOrder.getPassengerHeadUrl());
                wsMarker.setErrorIconId(R.mipmap.icon_per_portrait);

                mapInterface.ctreatMarker(wsMarker);

                //绘制起点到乘客点的虚线
                BaseLocation.Location startLocation = new BaseLocation.Location();
                startLocation.setLat(travelOrder.getStartPoint().getLat());
                startLocation.setLon(travelOrder.getStartPoint().getLon());

                BaseLocation.Location passengerLocation = new BaseLocation.Location();
                passengerLocation.setLat(driverUpLoadGps.getGpsList().get(0).getLat());
                passengerLocation.setLon(driverUpLoadGps.getGpsList().get(0).getLon());

                mapInterface.addDashedLine(startLocation, passengerLocation);
            } catch (Exception e) {
                LogUtil.e(e.getLocalizedMessage());
            }
        }
    }

    /**
     * 清除乘客图标标记、清除虚线
     */
    public void removePassengerMarker() {
        if (mapInterface != null) {
            mapInterface.removeMarker("  ");
            mapInterface.removeDashedLine();
        }
    }

    public void onDestroy() {
        if (mapInterface != null) {
            mapInterface = null;
        }
    }
}
