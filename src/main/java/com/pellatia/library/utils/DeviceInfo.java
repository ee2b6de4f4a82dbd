/*
 * Process-wide static store for device facts, driver account fields and session flags. initDevice
 * must run first with the Application: it sets the context and the debug flag, then fills the
 * cached fields by calling each getter. Most getters load lazily, returning the static field or,
 * when it is empty, reading from SharedPreferencesUtils, Build, telephony or manifest metadata and
 * caching the result. Setters update the field and often persist it under the key their getter
 * reads. clear resets the login-related subset of this state.
 */
package com.pellatia.library.utils;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.utils.enums.MapEnum;
import com.pellatia.library.utils.enums.ServiceType;

public class DeviceInfo {
    private static final String TAG = "DeviceInfo";
    /**
     * Application context set by initDevice; while it is null, the telephony, package, window and
     * location lookups are skipped and fallback values are returned.
     */
    private static Application mContext;
    public static boolean isCancleOrder = false;
    /**
     * Defaults to the AMAP value until setMapType runs; the code shown never reads the persisted
     * MAP_TYPE back.
     */
    public static int mapType = MapEnum.AMAP.getValue();
    public static boolean isTransportDriver = false;
    /**
     * Chooses the fallback channel in getChannel; initDevice overwrites it with the caller's flag.
     */
    public static boolean isDebug = true;
    public static boolean isLogin = false;
    /**
     * The string "0" marks an area code that has not been loaded; getAreaCode reloads from
     * persistent storage while the field holds that value.
     */
    public static String areaCode = "0";
    /**
     * Cached account role. getAccountRole refreshes it from preferences on every call, while the
     * is...Driver checks compare against it without refreshing.
     */
    private static int accountRole;
    /**
     * 车辆详细信息是否加载
     */
    public static boolean hadLoadDetailInfo = false;

    private static int accountCategory;

    public static int isPublishBuscarOrder;

    public static int getIsPublishBuscarOrder() {
        return isPublishBuscarOrder;
    }

    public static void setIsPublishBuscarOrder(int isPublishBuscarOrder) {
        DeviceInfo.isPublishBuscarOrder = isPublishBuscarOrder;
    }

    /**
     * Copies Build.MODEL into the shared model field on the first call, so a value assigned to
     * model beforehand takes precedence.
     */
    public static String getSystemModel() {
        if (TextUtils.isEmpty(model)) {
            model = android.os.Build.MODEL;
        }
        return model;
    }

    public static String getSystemBrand() {
        if (TextUtils.isEmpty(brand)) {
            brand = android.os.Build.BRAND;
        }
        return brand;
    }

    public static boolean isTransportDriver() {
        return isTransportDriver;
    }

    public static void setTransportDriver(boolean transportDriver) {
        isTransportDriver = transportDriver;
    }

    public static int getMapType() {
        return mapType;
    }

    /**
     * Only the TENCENT and AMAP values are accepted and persisted under MAP_TYPE. Any other value
     * resets mapType to AMAP in memory without writing storage, so the last valid stored choice
     * remains.
     */
    public static void setMapType(int mapState) {
        if (mapState == MapEnum.TENCENT.getValue() || mapState == MapEnum.AMAP.getValue()) {
            SharedPreferencesUtils.savePersistence("MAP_TYPE", mapState);
            mapType = mapState;
            LogUtil.e("========== DeviceInfo "
                        + "setMapType "
                        + "==============>"
                        + getMapType());
        } else {
            mapType = MapEnum.AMAP.getValue();
        }
    }

    /**
     * Returns the cached IMEI, or queries TelephonyManager once READ_PHONE_STATE is granted and
     * caches the result. With no context it returns the current, possibly null, field. Without the
     * permission it returns fifteen zeros that this method does not cache; initDevice, however,
     * assigns that result to iMei, so after init it stays until setiMei. Any exception is
     * swallowed and the cached field is returned.
     */
    public static String getImei() {
        try {
            if (TextUtils.isEmpty(iMei)) {
                if (mContext == null) {
                    return iMei;
                }
                TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return "000000000000000";
                }
                iMei = tm.getDeviceId();
            }
        } catch (Exception e) {
        }
        return iMei;
    }

    public static void setiMei(String iMei) {
        DeviceInfo.iMei = iMei;
    }

    /**
     * Same flow as getImei, but it reads the subscriber id into the iMsi cache.
     */
    public static String getImsi() {
        try {
            if (TextUtils.isEmpty(iMsi)) {
                if (mContext == null) {
                    return iMsi;
                }
                TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return "000000000000000";
                }
                iMsi = tm.getSubscriberId();
            }
        } catch (Exception e) {
        }
        return iMsi;
    }

    public static String phone;

    /**
     * Reads phone_number from the persistent store when the field is empty; clear nulls the field,
     * so the next call reloads it.
     */
    public static String getPhone() {
        if (TextUtils.isEmpty(phone)) {
            phone = SharedPreferencesUtils.getPersistenceString("phone_number");
        }
        return phone;
    }

    public static String headUrl;
    public static String name;
    public static int driverRole;
    public static BaseLocation.Location currentLocation;

    /**
     * Reads HEAD_URL from preferences only while the field is empty; setHeadUrl writes both the
     * field and the preference.
     */
    public static String getHeadUrl() {
        if (TextUtils.isEmpty(headUrl)) {
            headUrl = SharedPreferencesUtils.getString("HEAD_URL");
        }
        return headUrl;
    }

    public static void setHeadUrl(String sHeadUrl) {
        headUrl = sHeadUrl;
        SharedPreferencesUtils.save("HEAD_URL", headUrl);
    }

    public static String getNickName() {
        if (TextUtils.isEmpty(name)) {
            name = SharedPreferencesUtils.getString("NICK_NAME");
        }
        return name;
    }

    public static void setNickName(String sName) {
        name = sName;
        SharedPreferencesUtils.save("NICK_NAME", name);
    }

    public static int getAccountCategory() {
        return accountCategory;
    }

    public static void setAccountCategory(int accountCategory) {
        DeviceInfo.accountCategory = accountCategory;
    }

    private static String token;

    /**
     * Gets token.
     *
     * @return the token
     */
    public static String getToken() {
        // Loads TOKEN from preferences when the cache is empty. This does not touch isLogin, which
        // changes only through setToken and clear.
        if (TextUtils.isEmpty(token)) {
            token = SharedPreferencesUtils.getString("TOKEN");
        }
        return token;
    }

    /**
     * Sets token.
     *
     * @param sToken the token
     */
    public static void setToken(String sToken) {
        // A null or empty token marks the session as logged out. The value is passed to save and
        // cached either way, so setToken(null) also overwrites the stored TOKEN.
        if (TextUtils.isEmpty(sToken)) {
            isLogin = false;
        } else {
            isLogin = true;
        }
        SharedPreferencesUtils.save("TOKEN", sToken);
        token = sToken;
    }

    private static String channel;

    /**
     * Gets channel.
     *
     * @return the channel
     */
    public static String getChannel() {
        // CHANNEL comes from the manifest meta-data through getAppMetaData, which returns null
        // while there is no context.
        if (TextUtils.isEmpty(channel)) {
            channel = getAppMetaData(mContext, "CHANNEL");
        }
        // The debug-dependent fallback is returned but not cached here. Because initDevice assigns
        // the result to channel, the fallback sticks after init and later calls skip the metadata
        // read.
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        // fallback when the manifest carries no channel
        return isDebug ? "2020000000" : "20100003";
    }

    public static String orgName;

    /**
     * Unlike the lazy getters, this re-reads user_account_orgname from preferences on every call
     * and overwrites orgName.
     */
    public static String getDriverOrgName() {
        orgName = SharedPreferencesUtils.getString("user_account_orgname");
        return orgName;
    }

    public static void setDriverOrgName(String _name) {
        orgName = _name;
        SharedPreferencesUtils.save("user_account_orgname", orgName);
    }

    public static int accountStatus;
    public static int auditState;
    public static String statusRemark;
    public static String auditReason;

    public static int getAccountRole() {
        accountRole = SharedPreferencesUtils.getInt("user_account_role");
        return accountRole;
    }

    public static void setAccountRole(int sAccountRole) {
        accountRole = sAccountRole;
        LogUtil.e("user_account_role" + "========================setAccountRole============================================>" + accountRole);
        SharedPreferencesUtils.save("user_account_role", accountRole);
    }

    private static String userId;

    /**
     * Sets user id.
     *
     * @param id the id
     */
    public static void setUserId(String id) {
        // Stores the id in memory and under user_id; clear passes null here.
        userId = id;
        SharedPreferencesUtils.save("user_id", id);
    }

    /**
     * Gets user id.
     *
     * @return the user id
     */
    public static String getUserId() {
        if (TextUtils.isEmpty(userId)) {
            userId = SharedPreferencesUtils.getString("user_id");
        }
        return userId;
    }

    private static String deviceId;
    public static String imSign;//聊天签名

    /**
     * Gets device id.
     *
     * @return the device id
     */
    public static String getDeviceId() {
        // Generated by Utils.getUniquePsuedoID on first use and not persisted by this class.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Utils.getUniquePsuedoID();
        }
        return deviceId;
    }

    public static void setDeviceId(String deviceId) {
        DeviceInfo.deviceId = deviceId;
    }

    public static BaseLocation.Location getCurrentLocation() {
        // Never returns null. When no location has been set, each call returns a fresh empty
        // Location that is not stored.
        return currentLocation != null ? currentLocation : new BaseLocation.Location();
    }

    public static void setCurrentLocation(BaseLocation.Location location) {
        currentLocation = location;
    }

    /**
     * Gets platform.
     *
     * @return the platform
     */
    public static int getPlatform() {
        return 1;//1 司机
    }

    /**
     * Gets role.
     *
     * @return the role
     */
    public static int getRole() {
        return 1;//1 司机
    }

    public static int height;
    public static int width;
    public static String display;
    public static int version;
    private static String versionName;
    public static String model;
    public static String brand;
    public static String system;
    public static String netWork;
    private static String iMei;
    private static String iMsi;
    public static String contactPhone;

    /**
     * Starts as true and is refreshed by initDevice through isOPen.
     */
    public static boolean gpsState = true;

    /**
     * Gets system.
     *
     * @return the system
     */
    public static String getSystem() {
        // Built once from the model and the OS release; for example, MODEL "Pixel 5" and RELEASE
        // "12" give "Pixel 5,12".
        if (TextUtils.isEmpty(system)) {
            system = Build.MODEL + "," + Build.VERSION.RELEASE;
        }
        return system;
    }

    /**
     * Gets version code.
     *
     * @return the version code
     */
    public static int getVersionCode() {
        // Stays 0 when there is no context or when the package lookup throws.
        int versionCode = 0;
        if (mContext != null) {
            PackageManager packageManager = mContext.getPackageManager();
            PackageInfo packageInfo;
            try {
                packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
                versionCode = packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return versionCode;
    }

    public static String getVersionName() {
        // Lazily derived from Utils.getVersionName; initDevice also sets it directly through
        // setVersionName.
        if (TextUtils.isEmpty(versionName)) {
            versionName = Utils.getVersionName(mContext);
        }
        return versionName;
    }

    public static void setVersionName(String versionName) {
        DeviceInfo.versionName = versionName;
    }

    public static int getDriverRole() {
        // Refreshes driverRole from the userRole preference on every call.
        driverRole = SharedPreferencesUtils.getInt("userRole");
        return driverRole;
    }

    public static void setDriverRole(int sDriverRole) {
        driverRole = sDriverRole;
    }

    // screen size as "short*long" in pixels
    private static String getDisplay() {
        String result;
        if (mContext != null) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager mWm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            // The pixel size comes from the default display's metrics, and this call also updates
            // the public height and width fields.
            mWm.getDefaultDisplay().getMetrics(dm);
            height = dm.heightPixels;
            width = dm.widthPixels;
            // Puts the shorter side first, so the result does not depend on orientation: both
            // 1920x1080 and 1080x1920 give "1080*1920".
            if (width < height) {
                result = dm.widthPixels + "*" + dm.heightPixels;
            } else {
                result = dm.heightPixels + "*" + dm.widthPixels;
            }
        } else {
            // Without a context, the previously stored display string is returned unchanged.
            result = display;
        }
        return result;
    }

    // 判断GPS是否打开
    public static final boolean isOPen() {
        // Reports whether the GPS provider is enabled; with no context it returns true.
        if (mContext != null) {
            LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        return true;
    }

    /***
     * 初始化设备信息
     *
     * @param context the context
     */
    public static void initDevice(Application context, boolean debug) {
        // The context and debug flag must be set before the getters below run, because
        // getChannel's fallback reads isDebug and the telephony, package and display lookups need
        // mContext.
        mContext = context;
        isDebug = debug;
        orgName = getDriverOrgName();
        channel = getChannel();
        token = getToken();
        deviceId = getDeviceId();
        userId = getUserId();
        headUrl = getHeadUrl();
        name = getNickName();
        driverRole = getDriverRole();
        accountRole = getAccountRole();
        gpsState = isOPen();
        display = getDisplay();
        version = getVersionCode();
        system = getSystem();
        iMei = getImei();
        iMsi = getImsi();
        // Sets the version name directly from the given context instead of relying on the lazy
        // getter.
        setVersionName(Utils.getVersionName(context));
        LogUtil.w("渠道包信息：", DeviceInfo.getChannel() + "----------------------");
    }

    public static String getApkSavePath() {
        return Constant.WS_DRIVER_APK;
    }

    public static boolean isLocationSuccess = true;

    public static void clear() {
        // setToken(null) also sets isLogin to false. The head URL, nickname, org name, area code
        // and device id are left as they are.
        setToken(null);
        setUserId(null);
        setAccountRole(0);
        accountStatus = 0;
        auditState = 0;
        statusRemark = null;
        phone = null;
        isUpGps = false;
        isLogin = false;
        hadLoadDetailInfo = false;
    }

    public static String getAppMetaData(Context ctx, String key) {
        // Returns null for a missing context, an empty key or an absent entry. Any meta-data value
        // is turned into a string by concatenation, so an integer 20 becomes "20".
        if (ctx == null || TextUtils.isEmpty(key)) {
            return null;
        }
        String resultData = null;
        if (ctx != null) {
            try {
                PackageManager packageManager = ctx.getPackageManager();
                if (packageManager != null) {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                    if (applicationInfo != null) {
                        if (applicationInfo.metaData != null) {
                            resultData = applicationInfo.metaData.get(key) != null ? applicationInfo.metaData.get(key) + "" : null;
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return resultData;
    }

    public static boolean isFastDriver() {
        // These role checks read the cached accountRole field, which holds the value from the last
        // getAccountRole, setAccountRole or initDevice call.
        return accountRole == ServiceType.FAST.getValue();
    }

    public static boolean isTaxiDriver() {
        return accountRole == ServiceType.TAXI.getValue();
    }

    public static boolean isSpecialCarDriver() {
        return accountRole == ServiceType.SPECIAL_CAR.getValue();
    }

    public static boolean isBusCarDriver() {
        return accountRole == ServiceType.BUS_CAR.getValue();
    }

    public static boolean isTraveling = false;

    /**
     * Gets contact phone.
     *
     * @return the contact phone
     */
    public static String getContactPhone() {
        return "02000000000";
    }

    /**
     * Sets contact phone.
     *
     * @param cPhone the c phone
     */
    public static void setContactPhone(String cPhone) {
        contactPhone = cPhone;
        SharedPreferencesUtils.save("user_contactphone", contactPhone);
    }

    /**
     * Reset to false by clear.
     */
    public static boolean isUpGps = false;//是否已上传gps点

    /**
     * Get im sign string.
     *
     * @return the string
     */
    public static String getImSign() {
        return imSign;
    }

    /**
     * Sets im sign.
     *
     * @param imSign the im sign
     */
    public static void setImSign(String imSign) {
        DeviceInfo.imSign = imSign;
    }

    /**
     * Gets area code.
     *
     * @return the area code
     */
    public static String getAreaCode() {
        // A value of "0" means the area code is unloaded, so the persisted AreaCode is read. If
        // that read is empty, "0" is restored and the next call reads storage again.
        if (TextUtils.equals("0", areaCode)) {
            areaCode = SharedPreferencesUtils.getPersistenceString("AreaCode");
            if (TextUtils.isEmpty(areaCode)) {
                areaCode = "0";
            }
        }
        return areaCode;
    }

    /**
     * Sets area code.
     *
     * @param areaCode the area code
     */
    public static void setAreaCode(String areaCode) {
        // Writes to the same persistent key that getAreaCode reads, then updates the in-memory
        // copy.
        SharedPreferencesUtils.savePersistence("AreaCode", areaCode);
        DeviceInfo.areaCode = areaCode;
    }

    /**
     * Is reservation order.返回是否为预约单
     *
     * @param state the state
     * @return the boolean
     */
    public static boolean isReservationOrder(int state) {
        // True only for the states 21 and 11.
        return state == 21
                || state == 11;
    }

    public static String getDriverType() {
        // Re-reads the role from preferences, maps it through ServiceType.valueof and returns that
        // enum's value as a string.
        return "" + ServiceType.valueof(getAccountRole()).getValue();
    }
}
