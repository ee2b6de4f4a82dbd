package com.pellatia.lanbedor.feature.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.pellatia.library.appinterface.AppInterface;
import com.pellatia.library.appinterface.CareInterface;
import com.pellatia.library.appinterface.ICallback;
import com.pellatia.library.appinterface.MapNaviInterface;
import com.pellatia.library.appinterface.OnLocationCallBack;
import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.utils.AppUtils;
import com.pellatia.library.utils.DeviceInfo;

/**
 * The feature module's way out to the host: the application context is the AppInterface /
 * OnLocationCallBack (and CareInterface for chat) that does the work. Like order's OrderUtils,
 * every helper catches and prints its errors, so a missing host only loses the call.
 */
public class FeatureOutDataUtil {

    private static OnLocationCallBack locationInterface;
    private static AppInterface sAppInterface;

    /**
     * Last non-empty area code seen; "0" until a location with one has been read.
     */
    private static String areaCode = "0";

    /**
     * Looks up the host interfaces from the application context (done lazily by the others too).
     */
    public static void initUtils() {
        try {
            if (locationInterface == null && AppUtils.getAppContext() instanceof OnLocationCallBack) {
                locationInterface = (OnLocationCallBack) AppUtils.getAppContext();
            }
            if (sAppInterface == null && AppUtils.getAppContext() instanceof AppInterface) {
                sAppInterface = (AppInterface) AppUtils.getAppContext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static OnLocationCallBack location() {
        if (locationInterface == null) {
            locationInterface = (OnLocationCallBack) AppUtils.getAppContext();
        }
        return locationInterface;
    }

    private static AppInterface app() {
        if (sAppInterface == null) {
            sAppInterface = (AppInterface) AppUtils.getAppContext();
        }
        return sAppInterface;
    }

    /**
     * Area code of the current location, or the last one seen.
     */
    public static String getAreaCode(Context context) {
        try {
            BaseLocation.Location loc = location().getLocation();
            if (loc != null && !TextUtils.isEmpty(loc.getAreaCode())) {
                areaCode = loc.getAreaCode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return areaCode;
    }

    /**
     * Unread IM messages of the chat with the passenger userId (0 when unknown).
     */
    public static int imMsgCount(Context context, String userId) {
        try {
            return app().imMsgCount(userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Opens the customer-service chat of the signed-in driver.
     */
    public static void entryChat() {
        try {
            CareInterface care = (CareInterface) AppUtils.getAppContext();
            care.entryChat("", DeviceInfo.getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * POI search of the map module; callBack.success gets a JSON array of PoiMsgEntity.
     */
    public static void PoiSearch(String queryText, String areaCode, ICallback callBack) {
        try {
            location().poiSearch(queryText, areaCode, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Driver state for the map module's track sharing (-1001 = signed out).
     */
    public static void setSCTXState(int driverState, String orderId) {
        try {
            location().setSCTXState(driverState, orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The navigation-app chooser of the map module, or null.
     */
    public static MapNaviInterface.ChoiceNavi getMapNaviPop(Context context) {
        try {
            return location().getNaviMapPop(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Signs the driver out through the host (it clears the session and opens the login screen).
     */
    public static void loginOut(Activity activity, ICallback callback) {
        try {
            app().logoutClear(null, callback);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.fail(e.getMessage());
            }
        }
    }

    /**
     * Signs in again with the stored token (after the phone number changed).
     */
    public static void loginWithToken(Context context) {
        try {
            app().loginWithToken(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
