package com.pellatia.lanbedor.amap.utils;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.interf.BaseLocationListener;
import com.pellatia.library.utils.AppUtils;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * AMap helpers: one-shot location and conversions between the search and the map coordinate
 * types.
 */
public class AMapUtil {

    private static final String TAG = "AMapUtil";

    /**
     * Starts one AMap location fix. The fix is stored as the current location (DeviceInfo) and
     * handed to the listener, which may be null. Returns the location known before this fix, so
     * a caller that can't wait gets something at once.
     */
    public static BaseLocation.Location startSingleLocation(final BaseLocationListener listener) {
        BaseLocation.Location known = DeviceInfo.getCurrentLocation();
        final AMapLocationClient client;
        try {
            client = new AMapLocationClient(AppUtils.getAppContext());
        } catch (Exception e) {
            LogUtil.e(TAG, "单次定位启动失败：" + e.getMessage());
            if (listener != null) {
                listener.onLocationFail(-1, e.getMessage());
            }
            return known;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);
        option.setNeedAddress(true);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // One answer only: the client is released whatever the result.
                client.stopLocation();
                client.onDestroy();
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    BaseLocation.Location location = toLocation(aMapLocation);
                    DeviceInfo.setCurrentLocation(location);
                    if (listener != null) {
                        listener.onLocationSuccess(location);
                    }
                } else {
                    int code = aMapLocation == null ? -1 : aMapLocation.getErrorCode();
                    String msg = aMapLocation == null ? "no location" : aMapLocation.getErrorInfo();
                    LogUtil.e(TAG, "单次定位失败：" + code + " " + msg);
                    if (listener != null) {
                        listener.onLocationFail(code, msg);
                    }
                }
            }
        });
        client.startLocation();
        return known;
    }

    /**
     * Converts an AMap fix to the app's location. A fix without an adcode keeps the area code "0".
     */
    public static BaseLocation.Location toLocation(AMapLocation aMapLocation) {
        BaseLocation.Location location = new BaseLocation.Location(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        location.setAngle(aMapLocation.getBearing());
        location.setAccuracy(aMapLocation.getAccuracy());
        location.setSpeed(aMapLocation.getSpeed());
        location.setElevation(aMapLocation.getAltitude());
        location.setLocTime(aMapLocation.getTime());
        location.setLocType(aMapLocation.getLocationType());
        location.setCity(aMapLocation.getCity());
        location.setCityCode(aMapLocation.getCityCode());
        if (!TextUtils.isEmpty(aMapLocation.getAdCode())) {
            location.setAreaCode(aMapLocation.getAdCode());
        }
        if (!TextUtils.isEmpty(aMapLocation.getPoiName())) {
            location.setAddress(aMapLocation.getPoiName());
        } else if (!TextUtils.isEmpty(aMapLocation.getAoiName())) {
            location.setAddress(aMapLocation.getAoiName());
        } else {
            location.setAddress(aMapLocation.getAddress());
        }
        return location;
    }

    /**
     * Search point to map point; null stays null.
     */
    public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
        if (latLonPoint == null) {
            return null;
        }
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * Map point to search point; null stays null.
     */
    public static LatLonPoint convertToLatLonPoint(LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }

    /**
     * A list of search points to map points (an empty list for null).
     */
    public static List<LatLng> convertArrList(List<LatLonPoint> points) {
        List<LatLng> lineShapes = new ArrayList<>();
        if (points != null) {
            for (LatLonPoint point : points) {
                lineShapes.add(convertToLatLng(point));
            }
        }
        return lineShapes;
    }
}
