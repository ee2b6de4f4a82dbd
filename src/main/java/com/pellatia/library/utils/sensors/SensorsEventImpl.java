/*
 * Wraps the shared Sensors Data analytics instance. It turns event and super-property arguments
 * into org.json objects, either built key by key or produced by serializing a map or object with
 * Gson, and hands them to SensorsDataAPI. Login state is kept as the is_login super property,
 * which login sets alongside the SDK's own login or logout. No state is held here: every call goes
 * straight to SensorsDataAPI.sharedInstance(). JSON failures are only printed, so the event or
 * property in question is dropped.
 */
package com.pellatia.library.utils.sensors;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.pellatia.library.bean.sensor.SensorInfo;
import com.pellatia.library.bean.sensor.SensorUserInfo;
import com.pellatia.library.utils.DeviceInfo;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsEventImpl {


    public String getDistinctId() {
        return DeviceInfo.getDeviceId();
    }


    /**
     * 登录
     *
     * @param userId
     */
    public void login(String userId, boolean isLogin) {
        // An empty user id or a false isLogin both count as logged out. The boolean reaches
        // setPublicParam(String, Object) by autoboxing, and that overload already flushes once;
        // the flush below uploads the queue again after the SDK login or logout.
        if (TextUtils.isEmpty(userId) || !isLogin) {
            setPublicParam("is_login", false);
            SensorsDataAPI.sharedInstance().logout();
        } else {
            setPublicParam("is_login", true);
            SensorsDataAPI.sharedInstance().login(userId);
        }
        SensorsDataAPI.sharedInstance().flush();
    }

    /**
     * 发送事件
     *
     * @param event
     * @param paramName1
     * @param paramValue1
     */
    public void track(String event, String paramName1, String paramValue1) {

        try {
            JSONObject o = new JSONObject();
            // With an empty or null parameter name the event is still sent, but with an empty
            // property object.
            if (!TextUtils.isEmpty(paramName1)) {
                o.put(paramName1, paramValue1);
            }

            SensorsDataAPI.sharedInstance().track(event, o);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 发送事件
     *
     * @param event
     * @param paramName1
     * @param paramValue1
     */
    public void track(String event, String paramName1, int paramValue1) {

        try {
            JSONObject o = new JSONObject();
            if (!TextUtils.isEmpty(paramName1)) {
                o.put(paramName1, paramValue1);
            }

            SensorsDataAPI.sharedInstance().track(event, o);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * 发送事件
     *
     * @param event
     * @param paramName1
     * @param paramValue1
     */
    public void track(String event, String paramName1, long paramValue1) {

        try {
            JSONObject o = new JSONObject();
            if (!TextUtils.isEmpty(paramName1)) {
                o.put(paramName1, paramValue1);
            }

            SensorsDataAPI.sharedInstance().track(event, o);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Which of the three object overloads runs is picked from the argument's compile-time type,
     * and all three serialize the same way. Gson's output must be a JSON object. A map works, e.g.
     * {count=3} becomes {"count":3}. A value that serializes to a list, a string or null makes the
     * JSONObject constructor throw, and the event is dropped.
     */
    public void track(String event, Map value) {
        try {
            String s = new Gson().toJson(value);
            JSONObject o = new JSONObject(s);
            SensorsDataAPI.sharedInstance().track(event, o);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void track(String event, Object value) {
        try {
            String s = new Gson().toJson(value);
            JSONObject o = new JSONObject(s);
            SensorsDataAPI.sharedInstance().track(event, o);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void track(String event, SensorInfo value) {
        try {
            String s = new Gson().toJson(value);
            JSONObject o = new JSONObject(s);
            SensorsDataAPI.sharedInstance().track(event, o);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册公共属性
     *
     * @param name
     * @param value
     */
    public void setPublicParam(String name, String value) {
        try {
            JSONObject o = new JSONObject();
            // An empty name registers an empty property object, so no property is added. Unlike
            // the Object overload, this one does not flush.
            if (!TextUtils.isEmpty(name)) {
                o.put(name, value);
            }
            SensorsDataAPI.sharedInstance().registerSuperProperties(o);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册公共属性
     *
     * @param name
     * @param value
     */
    public void setPublicParam(String name, Object value) {
        try {
            JSONObject o = new JSONObject();
            // Unlike the String overload, the name is used as given, and the SDK is flushed right
            // after registering.
            o.put(name, value);
            SensorsDataAPI.sharedInstance().registerSuperProperties(o);
            SensorsDataAPI.sharedInstance().flush();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册公共属性
     *
     * @param value
     */
    public void setPublicParam(Map value) {
        try {
            // Each top-level key of the serialized map becomes its own super property, so later
            // events carry all of them until they are unregistered or cleared.
            String s = new Gson().toJson(value);
            JSONObject js = new JSONObject(s);
            SensorsDataAPI.sharedInstance().registerSuperProperties(js);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册公共属性
     *
     * @param value
     */
    public void setPublicParam(Object value) {
        try {
            String s = new Gson().toJson(value);
            JSONObject js = new JSONObject(s);
            SensorsDataAPI.sharedInstance().registerSuperProperties(js);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 删除公共属性
     *
     * @param paramName1
     */
    public void deletePublicParam(String paramName1) {
        SensorsDataAPI.sharedInstance().unregisterSuperProperty(paramName1);
    }

    public void appInstall() {
        try {
            JSONObject js = new JSONObject();
            js.put("imei", DeviceInfo.getImei());
            js.put("channelId", DeviceInfo.getChannel());
            // Sends the install event with the device IMEI and channel id. Any exception is
            // caught, not just JSONException, so a failure in the DeviceInfo lookups is also only
            // printed.
            SensorsDataAPI.sharedInstance().trackInstallation("AppInstall", js);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 清空公共属性
     */
    public void deletePublicParam() {
        SensorsDataAPI.sharedInstance().clearSuperProperties();
    }


    public void uploadUserProfile(SensorUserInfo sensorUserInfo) {
        try {
            String s = new Gson().toJson(sensorUserInfo);
            JSONObject js = new JSONObject(s);
            // Sets user profile properties rather than tracking an event. The keys are the
            // SensorUserInfo field names as Gson writes them.
            SensorsDataAPI.sharedInstance().profileSet(js);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
