/*
 * Receives a broadcast and reads whether the GPS location provider is enabled. It stores that flag
 * in DeviceInfo.gpsState and posts a BroadcastEvent with code 2 on the default EventBus.
 */
package com.pellatia.library.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.eventbus.BroadcastEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe GPS状态接收器
 */

public class GPSChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsState = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        LogUtil.w("提醒", "未开启GPS定位服务 请检查GPS服务并开启?，否则会影响行程"+gpsState);
        // The flag is stored before the event is posted, so subscribers that read
        // DeviceInfo.gpsState while handling the event see the new value.
        DeviceInfo.gpsState = gpsState;
        EventBus.getDefault().post(new BroadcastEvent(2));
    }
}
