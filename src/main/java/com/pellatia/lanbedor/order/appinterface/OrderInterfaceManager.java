/*
 * Singleton that filters incoming GPS fixes and publishes them over MQTT through MqttManager,
 * registering itself as the publish callback. uploadLocation accepts at most one fix per second.
 * While an orderId is set, it queues fixes in travelGpsList and sends up to GPS_MAX_SIZE of them
 * with trip figures from the map fragment; otherwise it sends the short gpsList. isUploading lets
 * only one publish from here be in flight, and the callbacks reset it. onSuccess then drops the
 * fixes that were sent.
 */
package com.pellatia.lanbedor.order.appinterface;

import android.text.TextUtils;

import com.pellatia.library.appinterface.MapInterface;
import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.mqtt.MQTTService;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.WSLog;
import com.pellatia.library.utils.enums.OrderAuditStateEnum;
import com.pellatia.lanbedor.order.bean.mqtt.OrderUpLoadGps;
import com.pellatia.lanbedor.order.global.OrderUtils;
import com.pellatia.lanbedor.order.manager.MqttManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderInterfaceManager implements MQTTService.PublishMessageCallback {

    private String TAG = OrderInterfaceManager.class.getSimpleName();
    private static OrderInterfaceManager instance = null;

    private static final int GPS_MAX_SIZE = 100;

    /**
     * Fixes gathered while no orderId is set; the list is cleared after a successful upload or
     * once it holds more than 5.
     */
    private List<BaseLocation.Location> gpsList = new ArrayList<>();

    /**
     * Fixes gathered during a trip; only onSuccess removes them, taking them from the front.
     */
    private List<BaseLocation.Location> travelGpsList = new ArrayList<>();

    private List<BaseLocation.Location> tmpGpsList = new ArrayList<>();

    private String orderId;

    private OrderUpLoadGps driverUpLoadGps = new OrderUpLoadGps();

    private OrderUpLoadGps travelGps = new OrderUpLoadGps();

    public boolean isUploading;

    /**
     * Size of the trip batch last handed to MqttManager, which onSuccess uses to trim
     * travelGpsList.
     */
    private int travelUploadCount;

    /**
     * Time in ms of the last accepted fix, used as the base of the one-second throttle.
     */
    private long lastUploadTime;

    private OrderInterfaceManager() {
    }

    public static OrderInterfaceManager getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating an instance.
            synchronized (OrderInterfaceManager.class) {
                if (instance == null) {
                    instance = new OrderInterfaceManager();
                }
            }
        }
        return instance;
    }

    private DecimalFormat format = new DecimalFormat("#.000000");

    public String getOrderId() {
        return orderId;
    }

    /**
     * A non-empty id puts uploadLocation on the trip path; null or empty sends fixes to gpsList
     * instead.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
        WSLog.d(TAG, "上传经纬度 设置订单号---->" + orderId);

    }

    public void uploadLocation(BaseLocation.Location location) {
        // A fix arriving within 1000 ms of the last accepted one is dropped; for example, one 400
        // ms later is ignored.
        if (!DeviceInfo.isLogin || location == null || TextUtils.isEmpty(DeviceInfo.getToken()) || (System.currentTimeMillis() - lastUploadTime) < 1000) {
            return;
        }
        // A zero latitude or longitude counts as no fix and is dropped without moving
        // lastUploadTime.
        if (location.getLon() == 0 || location.getLat() == 0) {
            return;
        }
        lastUploadTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(orderId)) {
            travelGpsList.add(location);
            if (travelGpsList.size() > GPS_MAX_SIZE) {
                // A batch holds at most 100 fixes. subList is a view of the first fixes, and
                // onSuccess removes the fixes that were sent from travelGpsList. For example, with
                // 130 queued, 100 are sent and 30 remain.
                tmpGpsList = travelGpsList.subList(0, GPS_MAX_SIZE);
                travelGps.setGpsList(tmpGpsList);
            } else {
                travelGps.setGpsList(travelGpsList);
            }

            // When there is no map fragment, the payload's distance and duration figures keep
            // whatever the previous upload set, because travelGps is reused.
            MapInterface.TravleMapInterface mapFragment = OrderUtils.getMapFragment();
            if (mapFragment != null) {
                travelGps.setRemainingMileage(mapFragment.getLastDistance());
                travelGps.setRemainingDuration(mapFragment.getLastTime());
                travelGps.setDrivedDuration(mapFragment.getMoveTime());
                travelGps.setDrivedMileage(mapFragment.getMoveDistance());
            }
            travelGps.setOrderId(orderId);
            WSLog.d(TAG, "上传经纬度 行程中---->list size: " + travelGpsList.size() + "  state: " + DeviceInfo.auditState);
            if (travelGpsList.size() > 0 && DeviceInfo.auditState >= OrderAuditStateEnum.DRIVER_ABLE.getValue()) {
                // While a publish is pending, the fix just stays queued and goes out in a later
                // batch.
                if (!isUploading) {
                    MqttManager.getInstance().uploadGps(travelGps, this);
                    travelUploadCount = Math.min(travelGpsList.size(), GPS_MAX_SIZE);
                    isUploading = true;
                }
            }
        } else {
            gpsList.add(location);
            WSLog.d(TAG, "上传经纬度 非行程中上传GPS---->size = " + gpsList.size());
            if (gpsList.size() > 0) {
                driverUpLoadGps.setGpsList(gpsList);
                if (DeviceInfo.auditState >= OrderAuditStateEnum.DRIVER_ABLE.getValue() && DeviceInfo.isUpGps) {
                    if (!isUploading) {
                        MqttManager.getInstance().uploadGps(driverUpLoadGps, this);
                        isUploading = true;
                    }
                }
            }
            if (gpsList.size() > 5) {
                gpsList.clear();
            }
        }
    }

    @Override
    public void onSuccess(String method) {
        isUploading = false;
        WSLog.d(TAG, "上传经纬度 onSuccess---->" + method + "    orderId" + this.orderId);
        if (TextUtils.equals(method, "/mapService/exp/uploadGps")
                || TextUtils.equals(method, "/mapService/taxi/uploadGps")) {
            if (!TextUtils.isEmpty(orderId)) {
                // Removes only the fixes that were in the sent batch; fixes added since stay queued.
                travelGpsList.subList(0, Math.min(travelUploadCount, travelGpsList.size())).clear();
            } else {
                gpsList.clear();
            }
        }


    }

    @Override
    public void onFailed(String errorMsg, String method) {
        // A failed publish leaves the queued fixes in place, so they are sent again with the next
        // accepted fix.
        isUploading = false;
    }

    @Override
    public void onFailed(PicketEntity picketEntity) {

    }
}
