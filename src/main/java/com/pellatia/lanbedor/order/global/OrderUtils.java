/*
 * Gives static access to services of the host application by casting the application context from
 * AppUtils.getAppContext(). Location, map, navigation and SCTX calls go through
 * OnLocationCallBack; location control, login, logout and white-list prompts go through
 * AppInterface. Each such wrapper catches any exception, prints it, and returns null, 0 or
 * nothing, so a missing interface or a failing delegate shows only as a default value. The
 * location wrappers cache the cast in locationInterface, and login and logout cache theirs in
 * sAppInterface. Further helpers build QR code bitmaps, check whether the app is in the
 * foreground, and re-encode or scale bitmaps.
 */
package com.pellatia.lanbedor.order.global;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pellatia.library.appinterface.AppInterface;
import com.pellatia.library.appinterface.ICallback;
import com.pellatia.library.appinterface.MapInterface;
import com.pellatia.library.appinterface.MapNaviInterface;
import com.pellatia.library.appinterface.OnLocationCallBack;
import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.bean.http.req.Point;
import com.pellatia.library.utils.AppUtils;
import com.pellatia.library.utils.DensityUtil;
import com.pellatia.library.utils.EncodingUtils;
import com.pellatia.library.utils.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 工具类
 */
public class OrderUtils {

    /**
     * Filled lazily by the wrappers on first use. A failed cast throws before the assignment, so
     * the field stays null and the next call tries again. Being public, it can be set beforehand,
     * and then the cast is skipped.
     */
    public static OnLocationCallBack locationInterface;
    /**
     * Only loginWithToken and logout read and fill this cache; switchMap and the other
     * AppInterface wrappers cast the application context on every call.
     */
    public static AppInterface sAppInterface;

    /**
     * Holds the last non-empty area code seen by getAreaCode, starting at "0", so it outlives a
     * lost location.
     */
    private static String areaCode = "0";

    /**
     * Returns null when the application context is not an OnLocationCallBack, or is null (the call
     * on null throws and is caught), or when the provider has no location.
     */
    public static BaseLocation.Location getLocation(Context context) {
        BaseLocation.Location location = null;
        try {
            if (locationInterface == null)
                locationInterface = (OnLocationCallBack) AppUtils.getAppContext();
            location = locationInterface.getLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return location;
    }

    /**
     * Falls back to the cached code: if one call reads "440305" and a later call gets no location,
     * the later call still returns "440305". Before any location has arrived it returns "0".
     */
    public static String getAreaCode(Context context) {
        try {
            BaseLocation.Location location = getLocation(context);
            if (location != null && !TextUtils.isEmpty(location.getAreaCode())) {
                areaCode = location.getAreaCode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return areaCode;
    }

    /**
     * Replaces the last two characters with "00", so "440305" becomes "4403" + "00" = "440300".
     * Nothing is cached: with no location it returns "". A one-character code makes substring
     * throw, which is caught and also gives "".
     */
    public static String getCityCode(Context context) {
        String code = "";
        try {
            BaseLocation.Location location = getLocation(context);
            if (location != null && !TextUtils.isEmpty(location.getAreaCode())) {
                code = (location.getAreaCode().substring(0, location.getAreaCode()
                        .length() - 2))
                        + "00";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Returns null if the cast or the delegate call fails, as do the other map and navigation
     * getters below, so callers must check for null.
     */
    public static MapInterface.TravleMapInterface getMapFragment() {
        MapInterface.TravleMapInterface travleMapInterface = null;
        try {
            if (locationInterface == null)
                locationInterface = (OnLocationCallBack) AppUtils.getAppContext();
            travleMapInterface = locationInterface.getMapFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return travleMapInterface;
    }

    public static MapInterface.MapHeatOverlayInterface getCommonMapFragment(int mapType) {
        MapInterface.MapHeatOverlayInterface mapLite = null;
        try {
            if (locationInterface == null)
                locationInterface = (OnLocationCallBack) AppUtils.getAppContext();
            mapLite = locationInterface.getCommonMapFragment(mapType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mapLite;
    }

    /**
     * There is no null check here, so a null application context makes the call throw, and the
     * exception is caught and logged.
     */
    public static void switchMap() {
        try {
            AppInterface app = (AppInterface) AppUtils.getAppContext();
            app.switchMap();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the application for null before calling, and passes null as the callback argument.
     */
    public static void startSingleLocation() {
        try {
            AppInterface app = (AppInterface) AppUtils.getAppContext();
            if (app != null) {
                app.startSingleLocation(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restart and stop both pass mapType straight to the host and, on failure, only log the
     * exception.
     */
    public static void reStartLocationService(int mapType) {
        try {
            AppInterface app = (AppInterface) AppUtils.getAppContext();
            app.reStartLocationService(mapType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stopLocationService(int mapType) {
        try {
            AppInterface app = (AppInterface) AppUtils.getAppContext();
            app.stopLocationService(mapType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static MapNaviInterface.MapNavi getMapNaviFragment() {
        MapNaviInterface.MapNavi mapNavi = null;
        try {
            if (locationInterface == null)
                locationInterface = (OnLocationCallBack) AppUtils.getAppContext();
            mapNavi = locationInterface.getNaviMapFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mapNavi;
    }


    public static MapNaviInterface.ChoiceNavi getMapNaviPop(Context context) {
        MapNaviInterface.ChoiceNavi choiceNavi = null;
        try {
            if (locationInterface == null)
                locationInterface = (OnLocationCallBack) AppUtils.getAppContext();
            choiceNavi = locationInterface.getNaviMapPop(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return choiceNavi;
    }


    public static MapInterface.PublishMapInterface getPublisMapFragment(int mapType) {
        MapInterface.PublishMapInterface publishMap = null;
        try {
            if (locationInterface == null)
                locationInterface = (OnLocationCallBack) AppUtils.getAppContext();
            publishMap = locationInterface.getPublishMapFragment(mapType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return publishMap;
    }

    /**
     * Returns 0 on any failure, which looks the same as two identical locations.
     */
    public static double getDistance(BaseLocation.Location locationStart, BaseLocation.Location locationEnd) {
        double distance = 0;
        try {
            if (locationInterface == null)
                locationInterface = (OnLocationCallBack) AppUtils.getAppContext();
            distance = locationInterface.getDistance(locationStart, locationEnd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return distance;
    }

    /**
     * If the cast fails, callBack is never invoked, so a caller waiting on it gets no answer.
     */
    public static void PoiSearch(String queryText, String areaCode, ICallback callBack) {
        try {
            if (locationInterface == null)
                locationInterface = (OnLocationCallBack) AppUtils.getAppContext();
            locationInterface.poiSearch(queryText, areaCode, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Both overloads forward the TravelOrder to the host's creatSCTX; the second also passes
     * whether navigation has started.
     */
    public static void creatSCTX(TravelOrder info) {
        try {
            if (locationInterface == null)
                locationInterface = (OnLocationCallBack) AppUtils.getAppContext();
            locationInterface.creatSCTX(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void creatSCTX(TravelOrder info, boolean isNaviStart) {
        try {
            if (locationInterface == null)
                locationInterface = (OnLocationCallBack) AppUtils.getAppContext();
            locationInterface.creatSCTX(info, isNaviStart);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates to the host's stopTCSCTX; logout also calls this after clearing the session.
     */
    public static void stopSCTX() {
        try {
            if (locationInterface == null)
                locationInterface = (OnLocationCallBack) AppUtils.getAppContext();
            locationInterface.stopTCSCTX();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setSCTXState(int driverState, String orderId) {
        try {
            if (locationInterface == null)
                locationInterface = (OnLocationCallBack) AppUtils.getAppContext();
            locationInterface.setSCTXState(driverState, orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从经纬度实体中取出坐标详细信息
     *
     * @return Point
     */
    public static Point getPoint(Context context) {
        // Copies the current location's fields into a new Point, or returns null when getLocation
        // yields none.
        Point point = null;
        BaseLocation.Location loc = getLocation(context);
        if (loc != null) {
            point = new Point();
            point.setAreaCode(loc.getAreaCode());
            point.setLat(loc.getLat());
            point.setLon(loc.getLon());
            point.setElevation(loc.getElevation());
            point.setAngle(loc.getAngle());
            point.setAddress(loc.getAddress());
            point.setLocType(loc.getLocType());
            point.setSpeed(loc.getSpeed());
            point.setLocTime(loc.getLocTime());
            point.setAccuracy(loc.getAccuracy());// 定位精度
            // Overwrites the address set above with a string concatenation, so a null address is
            // stored as the text "null".
            point.setAddress(loc.getAddress() + "");// 定位逆地理编码地址
        }
        return point;
    }

    /**
     * Fills sAppInterface on first use. If the cast fails, the callback is never invoked and the
     * exception is only logged.
     */
    public static void loginWithToken(Context context, ICallback accountCallback) {
        try {
            if (sAppInterface == null) {
                sAppInterface = (AppInterface) AppUtils.getAppContext();
            }
            sAppInterface.loginWithToken(accountCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登出接口
     *
     * @param msg msg
     */
    public static void logout(Context context, String msg) {
        // logoutClear runs before stopSCTX inside one try, so if logoutClear throws, stopSCTX is
        // skipped.
        try {
            if (sAppInterface == null) {
                sAppInterface = (AppInterface) AppUtils.getAppContext();
            }
            sAppInterface.logoutClear(msg, null);
            stopSCTX();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提取 白名单提示
     *
     * @param activity 上下文
     * @param message  消息
     */
    public static void whiteListMatters(Activity activity, String message) {
        // Casts the application context afresh on each call and passes the activity and message
        // straight to the host.
        try {
            AppInterface app = (AppInterface) AppUtils.getAppContext();
            app.whiteListMatters(activity, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses a default size of 200 by 200 dp.
     */
    public static void toQrCode(Context context, String url, int bannerRes, ImageView iv) {
        toQrCode(context, url, bannerRes, iv, 200, 200);
    }

    public static void toQrCode(Context context, String url, int bannerRes, ImageView iv, float QR_WIDTH, float QR_HEIGHT) {
        // Builds the bitmap on the calling thread, then hands it to Glide to show in the image
        // view.
        Bitmap bitmap = getQrcodeBitmap(context, url, bannerRes, QR_WIDTH, QR_HEIGHT);
        Glide.with(context).load(bitmap).into(iv);
    }

    public static Bitmap getQrcodeBitmap(Context context, String url, int bannerRes, float QR_WIDTH, float QR_HEIGHT) {
        // Both sizes are converted from dp to pixels by DensityUtil. The decoded resource bitmap
        // goes to EncodingUtils.createQRCode as the last argument, along with the url. An unknown
        // bannerRes makes openRawResource throw, and nothing here catches it.
        Bitmap mBitmap = readBitmapFromResource(context.getResources(),
                bannerRes,
                DensityUtil.dp2px(context, QR_WIDTH),
                DensityUtil.dp2px(context, QR_HEIGHT));
        return EncodingUtils.createQRCode(url, DensityUtil.dp2px(context, QR_WIDTH),
                DensityUtil.dp2px(context, QR_HEIGHT), mBitmap);
    }

    /**
     * 判断程序是否在前台运行
     */
    public static boolean isRunningForeground(Context context) {
        // Walks the running processes and returns true only when one at IMPORTANCE_FOREGROUND has
        // this application's process name. A foreground process with another name, or this process
        // at lower importance, gives false.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = am.getRunningAppProcesses();
        boolean isActivityFound = false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessInfos) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcess.processName.equals(context.getApplicationInfo().processName)) {
                    isActivityFound = true;
                    break;
                }
            }
        }

        return isActivityFound;
    }

    public static Bitmap readBitmapFromResource(Resources resources, int resourcesId,
                                                int requiredWidth, int requiredHeight) {
        // RGB_565 stores two bytes per pixel with no alpha, so a 400 by 400 image takes 320,000
        // bytes instead of 640,000 under ARGB_8888, at the cost of transparency.
        final BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = resources.openRawResource(resourcesId);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            Utils.closeQuietly(is);
        }
    }


    /**
     * Round-trips the image through JPEG at quality 100 and decodes the bytes into a new bitmap,
     * which drops any alpha. A null input or an OutOfMemoryError yields null.
     */
    private static Bitmap compressImage(Bitmap image) {
        Bitmap bitmap = null;
        if (image != null) {
            ByteArrayOutputStream baos = null;
            try {
                baos = new ByteArrayOutputStream();
                image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] bytes = baos.toByteArray();
                ByteArrayInputStream isBm = new ByteArrayInputStream(bytes);
                bitmap = BitmapFactory.decodeStream(isBm);
            } catch (OutOfMemoryError e) {
                if (baos != null) {
                    try {
                        baos.close();
                    } catch (IOException e1) {
                    }
                }

            } finally {
                if (baos != null) {
                    try {
                        baos.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return bitmap;
    }

    /**
     * 拉伸bitmap
     */
    public static Bitmap bitmapScale(Bitmap bitmap, float rate) {
        // Scales width and height by the same rate with filtering on, so rate 0.5 turns a 200 by
        // 100 bitmap into about 100 by 50; the source bitmap is not modified.
        Matrix matrix = new Matrix();
        matrix.postScale(rate, rate);
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizeBmp;
    }

}
