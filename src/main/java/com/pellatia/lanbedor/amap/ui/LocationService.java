/*
 * A background service that keeps AMap location updates running every 3 seconds. Each fix becomes
 * a BaseLocation.Location, is published as the current device location and is uploaded through the
 * application's AppInterface. On creation it starts itself in the foreground on Android O and
 * later, starts the location client, registers on EventBus and prepares geocoding. A fix with no
 * area code falls back to the last fix that had a valid one. The first successful fix is announced
 * with a LOCATION_SUC event, and status events follow every callback. Errors 10 and 12, or a null
 * fix, restart the client on a throttled schedule, and EventBus messages can also restart or stop
 * it.
 */
package com.pellatia.lanbedor.amap.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.model.AMapNaviLocation;
import com.pellatia.library.appinterface.AppInterface;
import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.utils.AppUtils;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.WSLog;
import com.pellatia.library.utils.enums.MapEnum;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.utils.sensors.SensorsDataHelper;
import com.pellatia.lanbedor.amap.R;
import com.pellatia.lanbedor.amap.manager.GeocodeSearchUtils;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 程序常驻后台定位service
 */
public class LocationService extends Service implements AMapLocationListener {
    private static String TAG = "LocationService";

    /**
     * 高德LocationClient 对象
     */
    private AMapLocationClient client;
    private static DecimalFormat decimalFormat = new DecimalFormat("#.000000"); //构造方法的字符格式这里如果小数不足6位,会以0补足.
    private static DecimalFormat decimalFormatSeven = new DecimalFormat("#.0000000"); //构造方法的字符格式这里如果小数不足7位,会以0补足.
    public static final String CHANNEL_ID_STRING = "service_01";
    /**
     * Latest successful fix. It is replaced with a new object on each fix, so anyone holding the
     * old reference keeps the old values.
     */
    public static BaseLocation.Location lastLocation = new BaseLocation.Location();
    /**
     * Filled by setEmulatorLocation and uploaded instead of lastLocation while emulator navigation
     * is on and a trip is running.
     */
    public static BaseLocation.Location lastEmulatorLocation = new BaseLocation.Location();
    /**
     * Last fix whose area code parsed to a positive number. It lends its area code to later fixes
     * that lack one.
     */
    public static BaseLocation.Location upperLocation;
    private AMapLocationClientOption mLocationOption;
    public static final String LOCATION_SUC = "login_success";
    /**
     * Static, so once it is set no service instance posts LOCATION_SUC again.
     */
    public static boolean isLocationSuc = false;

    private AppInterface sAppInterface;
    /**
     * City of the previous current location, compared after each fix to detect a change of city.
     */
    private String tempCityName = "";//城市名称

    @Override
    public void onCreate() {
        super.onCreate();
        WSLog.d(TAG, "============serviceMap====================onCreate>");
        NotificationManager mNotificationManager = (NotificationManager) AppUtils.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Below O no channel or foreground notification is created, so startForeground is not
        // called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID_STRING, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(mChannel);
            Notification mNotification = new Notification.Builder(getApplicationContext(), CHANNEL_ID_STRING).build();
            // 将服务设置为前台服务
            startForeground(1, mNotification);
        }
        // The client starts before EventBus registration, so init_location and stop_location
        // events can only arrive once location is already running.
        initLocation();
        EventBus.getDefault().register(this);
        GeocodeSearchUtils.getInstance().initGeocodeSearch(AppUtils.getAppContext());
    }

    @Override
    public void onDestroy() {
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
            client = null;
            WSLog.d(TAG, "============serviceMap====================onDestroy> stopLocation");
        }

        EventBus.getDefault().unregister(this);
        WSLog.d(TAG, "============serviceMap====================onDestroy>");
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 初始化高德定位
     */
    public void initLocation() {
        // Tears down any existing client first, so a restart from reInitLocation or init_location
        // never leaves two clients delivering fixes.
        if (null != client) {
            client.stopLocation();
            client.onDestroy();
            client = null;
        }
        //初始化client
        client = new AMapLocationClient(AppUtils.getAppContext());
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setMockEnable(false);
        //设置定位监听
        client.setLocationListener(this);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(3000);
        //设置是否使用传感器
        mLocationOption.setSensorEnable(true);
        mLocationOption.setOnceLocationLatest(true);
        client.setLocationOption(mLocationOption);
        //启动定位
        client.startLocation();
    }

    /**
     * Counts uploads so the coordinates are logged only on calls 0, 15, 30 and so on.
     */
    public int index = 0;

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {

        LogUtil.saveMap(TAG, "获取定位---->" + "<" + amapLocation);
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                lastLocation = new BaseLocation.Location();
                // Formatting to six decimals and parsing back rounds the value; for example,
                // 22.5834836 becomes 22.583484.
                lastLocation.setLat(Double.parseDouble(decimalFormat.format(amapLocation.getLatitude())));
                lastLocation.setLon(Double.parseDouble(decimalFormat.format(amapLocation.getLongitude())));
                lastLocation.setAngle(Float.parseFloat(decimalFormatSeven.format(amapLocation.getBearing())));
                lastLocation.setAccuracy(Float.parseFloat(decimalFormatSeven.format(amapLocation.getAccuracy())));
                lastLocation.setSpeed(Float.parseFloat(decimalFormatSeven.format(amapLocation.getSpeed())));
                lastLocation.setElevation(Double.parseDouble(decimalFormatSeven.format(amapLocation.getAltitude())));
                // The address prefers the POI name, then the AOI name, then the full address. If
                // all three are empty, the new object has no address.
                if (!TextUtils.isEmpty(amapLocation.getPoiName()))
                    lastLocation.setAddress(amapLocation.getPoiName());
                else if (!TextUtils.isEmpty(amapLocation.getAoiName()))
                    lastLocation.setAddress(amapLocation.getAoiName());
                else if (!TextUtils.isEmpty(amapLocation.getAddress()))
                    lastLocation.setAddress(amapLocation.getAddress());
                lastLocation.setLocTime(amapLocation.getTime());
                lastLocation.setCity(amapLocation.getCity());
                lastLocation.setCityCode(amapLocation.getCityCode());
                lastLocation.setLocType(amapLocation.getLocationType());
                // A missing adcode becomes "0", which the next check treats as invalid.
                if (!TextUtils.isEmpty(amapLocation.getAdCode()))
                    lastLocation.setAreaCode(amapLocation.getAdCode());
                else lastLocation.setAreaCode("0");
                // When the area code is empty or not positive and an earlier valid fix exists,
                // that earlier area code replaces it. So "0" turns into the previous valid code.
                if (upperLocation != null && (TextUtils.isEmpty(lastLocation.getAreaCode()) ||
                        Integer.parseInt(lastLocation.getAreaCode()) <= 0))
                    lastLocation.setAreaCode(upperLocation.getAreaCode());
                //记录上次定位的城市名称
                tempCityName = DeviceInfo.getCurrentLocation().getCity();

                // tempCityName was read before this call, so it still holds the previous city for
                // the comparison at the end of this callback.
                DeviceInfo.setCurrentLocation(lastLocation);
                //保存历史地理位置信息，为了丢包，针对未得到区域码不保存
                if (!TextUtils.isEmpty(lastLocation.getAreaCode()) && Integer.parseInt(lastLocation.getAreaCode()) > 0)
                    upperLocation = lastLocation;

                // Requires the raw adcode to be non-empty, so a fix whose code was only borrowed
                // from upperLocation does not count as the first success.
                if (!TextUtils.isEmpty(amapLocation.getAdCode())
                        && !lastLocation.getAreaCode().equals("0")
                        && !isLocationSuc) {
                    EventBus.getDefault().post(
                            new EventBusMsg(LocationService.LOCATION_SUC,
                                    false));
                    isLocationSuc = true;
                }
                // 上传定位
                uploadLocation();
            } else if (amapLocation.getErrorCode() == 12 || amapLocation.getErrorCode() == 10) {
                // Only codes 12 and 10 reach here. Any other non-zero code keeps the previous
                // lastLocation and uploads nothing.
                reInitLocation(amapLocation, "AmapError location Error, ErrCode:");
            }
        } else {
            reInitLocation(amapLocation, "AmapError amapLocation null Error, ErrCode:");
        }
        // Posted after every callback, including error and null fixes.
        EventBus.getDefault().post(new EventBusMsg("location_status", MapEnum.AMAP));
        EventBus.getDefault().post(new EventBusMsg("check_status"));
        //为了保持sensors的公共参数地址
        if (amapLocation != null && !TextUtils.isEmpty(amapLocation.getCity()) &&
                !TextUtils.equals(amapLocation.getCity(), tempCityName)) {
            // Runs only when the city differs from the one stored before this fix, and it updates
            // the analytics public "address" parameter.
            SensorsDataHelper.getInstance().getSensorsEvent().setPublicParam("address", DeviceInfo.getCurrentLocation().getCity());
        }
    }

    /***
     *  定位error code 12、10 或定位结果为空时，重新初始化Client
     * */
    private int countReInit, countLogin;

    /**
     * countReInit cycles from 0 to 8, and the client is re-created only when the counter is 0 or
     * 3. Of every 9 consecutive errors, only the 1st and 4th call initLocation; after the 9th the
     * counter wraps back to 0.
     */
    private void reInitLocation(AMapLocation aMapLocation, String prefix) {
        if (countReInit == 0 || countReInit == 3) {
            initLocation();
        }
        countReInit++;
        if (countReInit > 8) countReInit = 0;
    }

    /**
     * Accepts only fixes with positive latitude and longitude, and only while emulator navigation
     * is on. The address and area code are copied from the last real fix, and the time comes from
     * the device clock.
     */
    public static void setEmulatorLocation(AMapNaviLocation location) {
        if (AccessLayerHostNew.getInstance().isNaviTypeEmulator()
                && location != null && location.getCoord() != null
                && !(location.getCoord().getLatitude() <= 0d)
                && !(location.getCoord().getLongitude() <= 0d)) {
            lastEmulatorLocation = new BaseLocation.Location();
            lastEmulatorLocation.setLat(Double.parseDouble(decimalFormat.format(location.getCoord().getLatitude())));
            lastEmulatorLocation.setLon(Double.parseDouble(decimalFormat.format(location.getCoord().getLongitude())));
            lastEmulatorLocation.setAngle(Float.parseFloat(decimalFormatSeven.format(location.getBearing())));
            lastEmulatorLocation.setAccuracy(Float.parseFloat(decimalFormatSeven.format(location.getAccuracy())));
            lastEmulatorLocation.setSpeed(Float.parseFloat(decimalFormatSeven.format(location.getSpeed())));
            lastEmulatorLocation.setElevation(Double.parseDouble(decimalFormatSeven.format(location.getAltitude())));
            lastEmulatorLocation.setAddress(lastLocation.getAddress());
            lastEmulatorLocation.setAreaCode(lastLocation.getAreaCode());
            lastEmulatorLocation.setLocTime(System.currentTimeMillis());
        }
    }

    private void uploadLocation() {
        try {
            if (sAppInterface == null) {
                // Cast from the application context once and cached for later uploads.
                sAppInterface = (AppInterface) AppUtils.getAppContext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (index % 15 == 0)
            WSLog.d(TAG, "高德SDK经纬度 ----" + lastLocation.toString());
        index++;
        // During emulator navigation with a trip in progress, the emulator fix is uploaded instead
        // of the real one.
        if (AccessLayerHostNew.getInstance().isNaviTypeEmulator() && DeviceInfo.isTraveling)
            sAppInterface.uploadLocation(lastEmulatorLocation);
        else sAppInterface.uploadLocation(lastLocation);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMsg eventBusMsg) {
        if (eventBusMsg == null || TextUtils.isEmpty(eventBusMsg.getTag())) return;
        switch (eventBusMsg.getTag()) {
            case "init_location":
                initLocation();
                break;
            // Stops the client and then the service; onDestroy afterwards destroys the client and
            // unregisters from EventBus.
            case "stop_location":
                if (client != null) client.stopLocation();
                stopSelf();
                break;
            default:
                break;
        }
    }
}
