/*
 * Static helpers that reach app-wide services by casting the application context from AppUtils to
 * the AppInterface or OnLocationCallBack interfaces, plus Gson parsing of single objects and
 * lists. getAreaCode builds on getLocation and keeps the last area code it saw in a static field.
 * Most helpers catch failures, print the stack trace and return null or do nothing, while
 * getLocation and chatLogout let failures reach the caller.
 */
package com.pellatia.lanbedor.account.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pellatia.library.appinterface.AppInterface;
import com.pellatia.library.appinterface.MapInterface;
import com.pellatia.library.appinterface.OnLocationCallBack;
import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.utils.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AccountUtils {

    /**
     * Last known area code, shared by all callers; it stays "0" until a location with a non-empty
     * area code has been read.
     */
    private static String areaCode = "0";


    public static String getAreaCode(Context context) {
        //优先使用定位中的areaCode，取不到时使用上次缓存的值
        try {
            // A failed cast inside getLocation is caught below, so this method never throws and
            // falls back to the cached value.
            BaseLocation.Location currentLocation = getLocation(context);
            if (currentLocation != null && !TextUtils.isEmpty(currentLocation.getAreaCode())) {
                // Only a non-empty code replaces the cache, so a lookup that finds nothing never
                // clears a code found earlier.
                areaCode = currentLocation.getAreaCode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return areaCode;
    }


    public static MapInterface.TravleMapInterface getMapFragment() {
        MapInterface.TravleMapInterface mapFragment = null;
        try {
            // Returns null if the application context does not implement OnLocationCallBack or the
            // call throws.
            OnLocationCallBack locationInterface = (OnLocationCallBack) AppUtils.getAppContext();
            mapFragment = locationInterface.getMapFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mapFragment;
    }

    /**
     * 获取缓存的定位信息
     *
     * @param context
     * @return
     */
    public static BaseLocation.Location getLocation(Context context) {

        // The cast is not guarded here, so a context that does not implement OnLocationCallBack
        // throws to the caller. Returns null when no location is cached.
        OnLocationCallBack locationInterface = (OnLocationCallBack) AppUtils.getAppContext();
        if (locationInterface != null && locationInterface.getLocation() != null) {
            return locationInterface.getLocation();
        }


        return null;
    }

    //启动一次定位
    public static void startSingleLocation() {
        try {
            AppInterface sAppInterface = (AppInterface) AppUtils.getAppContext();
            if (sAppInterface != null) {
                sAppInterface.startSingleLocation(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startOrderService(Context context) {
        try {
            AppInterface service = (AppInterface) AppUtils.getAppContext();
            service.startOrderService();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void chatLogout() {
        // Unlike the neighbouring helpers, a failed cast or call here propagates to the caller.
        AppInterface sAppInterface = (AppInterface) AppUtils.getAppContext();
        sAppInterface.chatLogout();
    }


    public static <T> T getDataBean(String data, Class<T> cls) {
        T entity = null;
        // Null input returns null without calling Gson, and malformed JSON is caught below and
        // also yields null.
        if (data == null) return entity;
        try {
            Gson gson = new Gson();
            entity = gson.fromJson(data, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }


    public static <T> List<T> getDataListBean(String data, Class<T> cls) {
        List<T> list = null;
        if (data == null) return list;
        try {
            // Parses in two passes: first into raw JsonObject elements, then each element into
            // cls. For example, a JSON array of two objects yields a list of two entities.
            Type typeOfT = new TypeToken<ArrayList<JsonObject>>() {
            }.getType();
            Gson gson = new Gson();
            ArrayList<JsonObject> jsonObjectArrayList = gson.fromJson(data, typeOfT);
            // Gson returns null for the JSON text "null", so that input yields null rather than an
            // empty list.
            if (jsonObjectArrayList == null) return list;

            list = new ArrayList<T>(); // 若Data是List<T>则证明解析成功，然后再new Gson().fromJson把json解析成实体T
            for (JsonObject jsonObject : jsonObjectArrayList) {

                list.add(new Gson().fromJson(jsonObject, cls));
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // Only JsonSyntaxException is caught; on it a partly built list is dropped and null is
            // returned.
            list = null;
        }
        return list;
    }
}
