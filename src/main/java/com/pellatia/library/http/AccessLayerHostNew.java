/*
 * Resolves the server addresses the app talks to: the HTTP gateway base, the heat-map data host,
 * the H5 page host and the MQTT broker endpoint. In debug builds these follow a host name
 * persisted under DEF_TEST_HOST, falling back to USER_HOST_TEST; release builds use the fixed
 * release constants. After login, setHTTPDate and setMQttData store the server-supplied gateway
 * and MQTT details both in fields and in SharedPreferences, and the getters reload a field from
 * preferences whenever it is empty. getUrl joins a path to the default host when there is no
 * token, otherwise to the stored gateway. Changing the base URL also hands a new
 * NetWorkConfiguration to RetrofitHelper.
 */
package com.pellatia.library.http;

import android.text.TextUtils;
import android.util.Log;

import com.pellatia.library.bean.http.resp.UserResp;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.SharedPreferencesUtils;

public class AccessLayerHostNew {
    private static final String TAG = "AccessLayerHost";
    public static final String HOST_OPNET = "https://drivergateway.example:8501";

    public static final String HOST99 = "https://172.16.1.99:8501";

    public static final String HOST_RELEASE = "https://driverGateWay.example:8501";
    public static final String HOST_PRERELEASE = "https://drivergateway.example:8501";
    public static final String HOST_PRERELEASE0 = "https://drivergateway.example:8501";

    public static final String HOST_DEV = "https://drivergateway.example:8501";
    public static final String HOST_DEV1 = "https://drivergateway.example:8501";

    public static final String HOST_TEST = "https://drivergateway.example:8501";
    public static final String HOST_TEST1 = "https://drivergateway.example:8501";
    public static final String HOST_TEST2 = "https://drivergateway.example:8501";
    public static final String HOST_TEST3 = "https://drivergateway.example:8501";

    /**
     * Cached login-supplied values. Each getter reloads its field from SharedPreferences when it
     * is empty, and each setter writes both the field and the preference, so values survive a
     * restart.
     */
    private String httpUrl;
    private String mqttIp;
    private String mqttPort;
    private String mqttClientId;
    private String mqttName;
    private String mqttPasswd;
    /**
     * Holds the last result of getH5Path and is overwritten on every call.
     */
    private static String H5IP;
    /**
     * Shared instance created by getInstance.
     */
    private static AccessLayerHostNew host;
    /**
     * Preference key under which setDefHost stores the chosen debug host; getHttpDefaultHost,
     * getDataHost and getH5Path read it back.
     */
    public static final String DEF_TEST_HOST = "defTestHost";
    //模拟导航与真实导航切换
    public static final String DEF_TEST_NAVI = "defTestNavi";
    //H5地址
    public static final String DEF_TEST_H5HOST = "defTestH5Host";
    /**
     * Static debug default host. It starts as HOST_TEST and is replaced by setDefHost, or by a
     * non-empty persisted DEF_TEST_HOST inside getHttpDefaultHost, so a change is seen through
     * every instance.
     */
    public static String USER_HOST_TEST = HOST_TEST;

    //---------------------------------地图热力---------------------------------------------------
    public static String DATA_LOCAL = "http://172.16.1.163:15030";
    public static String DATA_DEV = "https://orderheatmap-dev.example";
    public static String DATA_DEV1 = "https://orderheatmap-dev1.example";
    public static String DATA_TEST = "https://orderheatmap-test.example";
    public static String DATA_TEST1 = "https://orderheatmap-test1.example";
    public static String DATA_TEST2 = "https://orderheatmap-test2.example";
    public static String DATA_TEST3 = "https://orderheatmap-test3.example";
    public static String DATA_UAT = "https://orderheatmap-uat.example";
    public static String DATA_UAT0 = "https://orderheatmap-uat0.example";
    public static String DATA_RELEASE = "https://orderheatmap.example";

    //---------------------------------H5---------------------------------------------------

    private static String H5RELEASEIP = "https://carMobile.example/carMobile";
    private static String H5PRERELEASEIP = "https://carmobile.example/carMobile";
    private static String H5PRERELEASE0 = "https://carmobile.example/carMobile";
    private static String H5TESTIP = "https://carMobile.example/carMobile";
    private static String H5TESTIP1 = "https://carMobile.example/carMobile";
    private static String H5TESTIP2 = "https://carMobile.example/carMobile";
    private static String H5TESTIP3 = "https://carMobile.example/carMobile";
    private static String H5DEVIP = "https://carmobile.example/carMobile";
    private static String H5DEV1IP = "https://carmobile.example/carMobile";
    private static String H5OPNET = "https://carmobile.example/carMobile";

    /**
     * Asset base returned by getOSSHttpsUrl, the same in every build type.
     */
    private final String H5OSSHTTPS = "https://web-assets.example/carMobile";


    public AccessLayerHostNew() {
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static AccessLayerHostNew getInstance() {
        if (host == null) {
            host = new AccessLayerHostNew();
        }
        return host;
    }


    /**
     * 获取用户初始域名
     */
    public String getDefHost() {
        String defHost = "";
        // Without a token the result is a fixed default: USER_HOST_TEST in debug, HOST_RELEASE in
        // release. With a token, both build types return the login-supplied gateway from
        // getHttpUrl.
        if (DeviceInfo.isDebug) {
            if (TextUtils.isEmpty(DeviceInfo.getToken())) {
                defHost = USER_HOST_TEST;
            } else {
                defHost = getHttpUrl();
            }
        } else {
            if (TextUtils.isEmpty(DeviceInfo.getToken())) {
                defHost = HOST_RELEASE;
            } else {
                defHost = getHttpUrl();
            }
        }
        return defHost;
    }

    /**
     * 修改用户默认域名
     */
    public void setDefHost(String name) {
        // Persisting the name lets getHttpDefaultHost and the data and H5 lookups pick the chosen
        // host up again after a restart.
        SharedPreferencesUtils.savePersistence(DEF_TEST_HOST, name);

        // The NetWorkConfiguration constructor fills baseUrl from getHttpDefaultHost; it is
        // overwritten here with the chosen name before RetrofitHelper receives it.
        NetWorkConfiguration netWorkConfiguration = new NetWorkConfiguration();
        netWorkConfiguration.setBaseUrl(name);
        RetrofitHelper.getInstance().setConFiguration(netWorkConfiguration);

        USER_HOST_TEST = name;
    }

    /**
     * In debug builds, maps the persisted host to its heat-map host through an equals chain
     * checked in order, so the first matching constant wins. Several host constants hold the same
     * string, so a value equal to all of them takes the first branch, DATA_UAT. Unmatched values
     * fall to DATA_TEST, and release builds use DATA_RELEASE.
     */
    public String getDataHost(String path) {
        String dataDefHost = "";
        if (DeviceInfo.isDebug) {
            String defHost = SharedPreferencesUtils.getPersistenceString(DEF_TEST_HOST);
            if (defHost.equals(HOST_PRERELEASE)) {
                dataDefHost = DATA_UAT;
            } else if (defHost.equals(HOST_PRERELEASE0)) {
                dataDefHost = DATA_UAT0;
            } else if (defHost.equals(HOST99)) {
                dataDefHost = DATA_LOCAL;
            } else if (defHost.equals(HOST_DEV)) {
                dataDefHost = DATA_DEV;
            } else if (defHost.equals(HOST_DEV1)) {
                dataDefHost = DATA_DEV1;
            } else if (defHost.equals(HOST_OPNET)) {
                dataDefHost = DATA_UAT;
            } else if (defHost.equals(HOST_TEST1)) {
                dataDefHost = DATA_TEST1;
            } else if (defHost.equals(HOST_TEST2)) {
                dataDefHost = DATA_TEST2;
            } else if (defHost.equals(HOST_TEST3)) {
                dataDefHost = DATA_TEST3;
            } else {
                dataDefHost = DATA_TEST;
            }
        } else {
            dataDefHost = DATA_RELEASE;
        }
        // No separator is inserted, so the path must supply any leading slash, e.g. DATA_RELEASE +
        // "/heat".
        return dataDefHost + path;
    }

    /**
     * Always returns 0.
     */
    public int getSDKAPPID() {

        int sDkAPPId = 0;
        return sDkAPPId;
    }

    public String getOSSHttpsUrl() {
        return H5OSSHTTPS;
    }

    /**
     * Stores an explicit H5 host. In debug builds getH5Path prefers it over the host mapping.
     */
    public void setDefH5Host(String name) {
        Log.w("", "--> setDefH5Host IP: " + name);
        SharedPreferencesUtils.savePersistence(DEF_TEST_H5HOST, name);
    }

    public String getH5Path() {
        // In debug builds a non-empty DEF_TEST_H5HOST override wins; otherwise the persisted HTTP
        // host is mapped in order, with unmatched values falling to H5TESTIP. Release builds
        // always use H5RELEASEIP.
        if (DeviceInfo.isDebug) {
            String defHost = SharedPreferencesUtils.getPersistenceString(DEF_TEST_HOST);
            String defH5Host = SharedPreferencesUtils.getPersistenceString(DEF_TEST_H5HOST);
            if (!TextUtils.isEmpty(defH5Host)) {
                H5IP = defH5Host;
            } else {
                if (defHost.equals(HOST_PRERELEASE)) {
                    H5IP = H5PRERELEASEIP;
                } else if (defHost.equals(HOST_PRERELEASE0)) {
                    H5IP = H5PRERELEASE0;
                } else if (defHost.equals(HOST_DEV)) {
                    H5IP = H5DEVIP;
                } else if (defHost.equals(HOST_DEV1)) {
                    H5IP = H5DEV1IP;
                } else if (defHost.equals(HOST_OPNET)) {
                    H5IP = H5OPNET;
                } else if (defHost.equals(HOST_TEST1)) {
                    H5IP = H5TESTIP1;
                } else if (defHost.equals(HOST_TEST2)) {
                    H5IP = H5TESTIP2;
                } else if (defHost.equals(HOST_TEST3)) {
                    H5IP = H5TESTIP3;
                } else {
                    H5IP = H5TESTIP;
                }
            }
        } else {
            H5IP = H5RELEASEIP;
        }
        return H5IP;
    }


    public String getMqttClientId() {
        // Lazily restores the client id saved under CLIENT_ID by setMqttClientId.
        if (TextUtils.isEmpty(mqttClientId)) {
            mqttClientId = SharedPreferencesUtils.getString("CLIENT_ID");
        }
        return mqttClientId;
    }

    public void setMqttClientId(String mqttClientId) {
        this.mqttClientId = mqttClientId;
        SharedPreferencesUtils.save("CLIENT_ID", mqttClientId);
    }

    public String getHttpUrl() {
        Log.w("", "--> POST getHttpUrl前: " + httpUrl);
        // An empty field is refilled from HTTP_URL, so a gateway saved in an earlier session is
        // still used after a restart.
        if (TextUtils.isEmpty(httpUrl)) {
            httpUrl = SharedPreferencesUtils.getString("HTTP_URL");
        }
        Log.w("", "--> POST  getHttpUrl后: " + httpUrl);
        return httpUrl;
    }

    /**
     * Updates the cache, rebuilds Retrofit's configuration with this base URL, and then persists
     * it under HTTP_URL.
     */
    public void setHttpUrl(String httpHost) {
        LogUtil.w("--> POST  setUrl: " + httpHost);
        this.httpUrl = httpHost;
        NetWorkConfiguration netWorkConfiguration = new NetWorkConfiguration();
        netWorkConfiguration.setBaseUrl(httpHost);
        RetrofitHelper.getInstance().setConFiguration(netWorkConfiguration);
        SharedPreferencesUtils.save("HTTP_URL", httpHost);
    }

    public String getMqttIp() {
        if (TextUtils.isEmpty(mqttIp)) {
            mqttIp = SharedPreferencesUtils.getString("MQTT_IP");
        }
        return mqttIp;
    }

    public void setMqttIp(String mqttIp) {
        this.mqttIp = mqttIp;
        SharedPreferencesUtils.save("MQTT_IP", mqttIp);
    }

    public String getMqttPort() {
        if (TextUtils.isEmpty(mqttPort)) {
            mqttPort = SharedPreferencesUtils.getString("MQTT_PORT");
        }
        return mqttPort;
    }

    public void setMqttPort(String mqttPort) {
        this.mqttPort = mqttPort;
        SharedPreferencesUtils.save("MQTT_PORT", mqttPort);
    }


    public String getMqttName() {
        if (TextUtils.isEmpty(mqttName)) {
            mqttName = SharedPreferencesUtils.getString("MQTT_NAME");
        }
        return mqttName;
    }

    public void setMqttName(String mqttName) {
        this.mqttName = mqttName;
        SharedPreferencesUtils.save("MQTT_NAME", mqttName);
    }

    public String getMqttPasswd() {
        if (TextUtils.isEmpty(mqttPasswd)) {
            mqttPasswd = SharedPreferencesUtils.getString("MQTT_PW");
        }
        return mqttPasswd;
    }

    public void setMqttPasswd(String mqttPasswd) {
        this.mqttPasswd = mqttPasswd;
        SharedPreferencesUtils.save("MQTT_PW", mqttPasswd);
    }

    public void setHTTPDate(UserResp userResp) {
        LogUtil.i("登录 userResp1111 = " + userResp.toString());
        // The login response's SSL URL becomes the gateway used by getUrl once a token exists.
        setHttpUrl(userResp.getSslUrll());
    }

    /**
     * mqtt设置连接信息
     */
    public void setMQttData(UserResp userResp) {
        setMqttIp(userResp.getMqttIpAddr());
        // The port is concatenated with an empty string to store it as text, e.g. 1883 becomes
        // "1883".
        setMqttPort(userResp.getMqttPort() + "");
        setMqttClientId(userResp.getMqttClientId());
    }

    public String getUrl(String url) {
        return getUrl(url, false);
    }

    /**
     * 拼接请求地址，未登录或指定默认时使用默认域名
     */
    public String getUrl(String url, boolean allInterface) {
        String urlPath = "";
        if (!TextUtils.isEmpty(url))
            LogUtil.sd("http请求url", url);
        LogUtil.d("--> POST  token为null吗？：" + TextUtils.isEmpty(DeviceInfo.getToken()) + "   isDefault" + allInterface);

        if (TextUtils.isEmpty(DeviceInfo.getToken()) || allInterface) {
            LogUtil.d("--> POST  请求默认域名接口：" + getHttpDefaultHost() + url);
            urlPath = getHttpDefaultHost() + url;
        } else {
            LogUtil.d("--> POST  请求登录成功后的域名接口：" + getHttpUrl() + url);
            urlPath = getHttpUrl() + url;
        }
        return urlPath;
    }

    /**
     * 获取Mqtt url
     */
    public String getHostMqtt() {
        // Reads through the lazy getters, so the broker address still resolves after a restart if
        // setMQttData ran in an earlier session.
        return "tcp://" + getMqttIp() + ":" + getMqttPort();
    }


    /**
     * 获取用户默认域名
     */
    public String getHttpDefaultHost() {
        String defHost = "";
        LogUtil.w("getHttpDefaultHost", "=============默认的http入口=============");
        // In debug builds a non-empty persisted DEF_TEST_HOST also overwrites the static
        // USER_HOST_TEST before it is returned. Release builds always return HOST_RELEASE.
        if (DeviceInfo.isDebug) {
            String name = SharedPreferencesUtils.getPersistenceString(DEF_TEST_HOST);
            LogUtil.w("getHttpDefaultHost", name);

            if (!TextUtils.isEmpty(name)) {
                USER_HOST_TEST = name;
            }
            defHost = USER_HOST_TEST;

        } else {
            defHost = HOST_RELEASE;
        }
        return defHost;
    }

    public boolean isNaviTypeEmulator() {
        // Uses the same key as DEF_TEST_NAVI. It defaults to false when the flag was never saved.
        boolean isEmulator = SharedPreferencesUtils.getPersistenceBoolean("defTestNavi", false);
        return isEmulator;
    }

    public void setNaviTypeEmulator(boolean isEmulator) {
        SharedPreferencesUtils.savePersistenceBoolean("defTestNavi", isEmulator);
    }
}
