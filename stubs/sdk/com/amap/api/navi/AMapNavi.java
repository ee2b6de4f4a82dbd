/* Stand-in for AMap navigation SDK (not served on Maven Central): no navigation engine. It keeps the
 * listeners and settings it is given; no route is ever calculated (getNaviPath() is null) and no listener
 * event is sent. getDeviceId() gives an id made once per install and kept in shared preferences. */
package com.amap.api.navi;

import android.content.Context;
import android.content.SharedPreferences;

import com.amap.api.navi.model.AMapNaviPath;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapNavi {
    private static final String PREFS = "amap_navi_standin";
    private static final String KEY_DEVICE_ID = "device_id";

    private static AMapNavi instance;

    private final List<AMapNaviListener> listeners = new CopyOnWriteArrayList<>();
    private boolean useInnerVoice;
    private AMapNaviPath naviPath;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public static synchronized String getDeviceId(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public void setUseInnerVoice(boolean useInnerVoice) {
        this.useInnerVoice = useInnerVoice;
    }

    public AMapNaviPath getNaviPath() {
        return naviPath;
    }
}
