/*
 * Bridges a web page and the native app: each @JavascriptInterface method is called from page
 * script and either opens native UI (share and QR pop windows, the scanner, a navigation picker,
 * order detail screens), posts EventBus messages that close pages or report a change, or answers
 * the page. Answers are built as a "javascript:callback(json)" string in the shared url field and
 * loaded into the WebView through webView.post, so the page's success or fail function receives
 * the JSON. Pop windows are created inside runOnUiThread because bridge calls need not arrive on
 * the UI thread. Only the two-argument constructor sets webView; without it the answering methods
 * build their string but load nothing.
 */
package com.pellatia.lanbedor.feature.bean;

import android.Manifest;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.smtt.sdk.WebView;
import com.pellatia.library.appinterface.MapNaviInterface;
import com.pellatia.library.appinterface.SelectNaviListener;
import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.bean.http.req.Point;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.AppUtils;
import com.pellatia.library.utils.DensityUtil;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.SettingUtils;
import com.pellatia.library.utils.TalkingDataManage;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.Utils;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.lanbedor.feature.bean.eventbus.EventBusActivityFinish;
import com.pellatia.lanbedor.feature.bean.eventbus.EventBusChangePhone;
import com.pellatia.lanbedor.feature.bean.respbean.TravelOrderResp;
import com.pellatia.lanbedor.feature.ui.improve.order.activity.FeatureImproveTravelOrderDetailActivity;
import com.pellatia.lanbedor.feature.ui.improve.order.activity.FeatureTransportTravelOrderDetailActivity;
import com.pellatia.lanbedor.feature.utils.FeatureOutDataUtil;
import com.pellatia.lanbedor.feature.utils.SystemUtils;
import com.pellatia.lanbedor.feature.widget.FeatureUmengSelectPopWindow;
import com.pellatia.lanbedor.feature.widget.QRcodePopWindow;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc: 异步回调js,安卓与js相互调用时，注意js语法
 */
public class AndroidAndJSInterface {
    private Activity mContext;
    private WebView webView;
    /**
     * Rewritten by each QR share method just before it builds its URL: 1 when the user is a fast,
     * special-car or bus driver, 2 otherwise.
     */
    int accountCategory = 1;

    /**
     * Leaves webView null, so callback-style methods send nothing back to the page.
     */
    public AndroidAndJSInterface(Activity mContext) {
        this.mContext = mContext;
    }

    public AndroidAndJSInterface(Activity mContext, WebView webView) {
        this.mContext = mContext;
        this.webView = webView;
    }

    /**
     * 拨打电话
     */
    @JavascriptInterface
    public void call() {
        // Dials only when Utils.enableClick(1000L) allows it; otherwise the call is dropped
        // silently.
        if (Utils.enableClick(1000L)) {
            // The number comes from DeviceInfo, not from the page.
            SettingUtils.callPhone(mContext, DeviceInfo.getContactPhone());
        }
    }

    /**
     * 【乘客】拨打吸客驿站电话
     */
    @JavascriptInterface
    public void driverStationPhone(String phone) {
        // Same gate as call(), but the number is whatever string the page passes.
        if (Utils.enableClick(1000L)) {
            SettingUtils.callPhone(mContext, phone);
        }
    }

    /**
     * Shares page-supplied url, title, content, icon and type through the share pop window; the
     * analytics event is recorded before the UI work is queued.
     */
    @JavascriptInterface
    public void shareDrivierThird(final String url, final String title, final String content, final String ico, final int type) {
        //分享
        TalkingDataManage.getInstace().setEvent("h_fxtj_fxqd", "分享渠道");
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new FeatureUmengSelectPopWindow(mContext, type, url, title, content, ico).showPopAnimation();
            }
        });
    }

    /**
     * Overload without page content; it opens the share window with type 0.
     */
    @JavascriptInterface
    public void shareDrivierThird() {
        //分享
        TalkingDataManage.getInstace().setEvent("h_fxtj_fxqd", "分享渠道");
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new FeatureUmengSelectPopWindow(mContext, 0).showPopAnimation();
            }
        });
    }

    /**
     * Picks the account category, builds a recommendation URL and shows it as a QR code in pop
     * window mode 0.
     */
    @JavascriptInterface
    public void shareDrivierQRCode() {
        TalkingDataManage.getInstace().setEvent("c_fxtj_ewmfx", "使用二维码分享");
        if (DeviceInfo.isFastDriver()
                || DeviceInfo.isSpecialCarDriver()
                || DeviceInfo.isBusCarDriver()) {
            accountCategory = 1;//网约车
        } else {
            accountCategory = 2;//不在意类型
        }
        // Example for a fast driver: h5Path +
        // "/recom-car?accountCategory=1&recommendUserId=<userId>&areaCode=<areaCode>"; values are
        // concatenated as they are.
        final String url = AccessLayerHostNew.getInstance().getH5Path() + "/recom-car?" + "accountCategory=" + accountCategory + "&recommendUserId=" + DeviceInfo.getUserId() + "&areaCode=" + FeatureOutDataUtil.getAreaCode(AppUtils.getAppContext());
        //分享车主二维码
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new QRcodePopWindow(mContext, url, 0).showPopAnimation();
            }
        });
    }

    @JavascriptInterface
    public void openRedPacket(final String msg) {

    }

    /**
     * Same category rule as shareDrivierQRCode but builds a "/commuters" URL and uses pop window
     * mode 1; here the analytics event is recorded inside the UI runnable.
     */
    @JavascriptInterface
    public void sharePassengerQRCode() {
        if (DeviceInfo.isFastDriver()
                || DeviceInfo.isSpecialCarDriver()
                || DeviceInfo.isBusCarDriver()) {
            accountCategory = 1;//网约车
        } else {
            accountCategory = 2;//不在意类型
        }
        final String url = AccessLayerHostNew.getInstance().getH5Path() + "/commuters?" + "accountCategory=" + accountCategory + "&recommendUserId=" + DeviceInfo.getUserId() + "&areaCode=" + FeatureOutDataUtil.getAreaCode(AppUtils.getAppContext());
        //分享乘客二维码
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TalkingDataManage.getInstace().setEvent("c_share_QrCode", "点击分享二维码");
                new QRcodePopWindow(mContext, url, 1).showPopAnimation();
            }
        });
    }

    /**
     * Opens the share window with type 1, recording the analytics event on the UI thread first.
     */
    @JavascriptInterface
    public void sharePassengerThird() {
        //分享
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TalkingDataManage.getInstace().setEvent("c_share_Friend", "点击邀请好友加入");
                new FeatureUmengSelectPopWindow(mContext, 1).showPopAnimation();
            }
        });
    }

    @JavascriptInterface
    public void getMessageInfo(final String type, final String orderID) {
    }

    /**
     * 绑定新手机成功回调
     *
     * @param newPhone
     */
    @JavascriptInterface
    public void changePhoneCallBack(final String newPhone) {
        // 变更对象存储数据
        DeviceInfo.phone = newPhone;
        // 更改手机号码
        EventBus.getDefault().post(new EventBusChangePhone(newPhone));
        //通知关闭页面
        EventBus.getDefault().post(new EventBusActivityFinish());
    }

    /**
     * Posts EventBusActivityFinish for whichever subscriber closes the page; also reused by
     * uploadRecordFileByWeb.
     */
    @JavascriptInterface
    public void finishActivity() {
        //通知关闭页面
        EventBus.getDefault().post(new EventBusActivityFinish());
    }

    /**
     * Posts the finish event first, then an EventBusMsg carrying the key and the
     * submitted-application notice text.
     */
    @JavascriptInterface
    public void sendNotification() {
        //  关闭页面
        EventBus.getDefault().post(new EventBusActivityFinish());

        // 申请提交提示
        EventBus.getDefault().post(new EventBusMsg("/carOrder/expreserve/arriveTime", "您升级成为街坊专车的申请已提交，审核结果会短信通知！"));
    }

    /**
     * 司机导航：底部弹出"导航"选择框
     */
    @JavascriptInterface
    public void driverNavigation(final String data) {
        // Expects {"areaCode":..., "point":{"lat":...,"lon":...}, "endAddr":...}; point is read
        // with getString and parsed again, so it may be a nested object or a string holding JSON.
        // Any missing key throws JSONException, which is caught and printed, and no picker
        // appears.
        try {
            JSONObject paramObject = new JSONObject(data);
            // The value is not used, but the key must still be present or parsing stops here.
            paramObject.getString("areaCode");
            String point = paramObject.getString("point");
            JSONObject jsonObject = new JSONObject(point);
            String lat = jsonObject.getString("lat");
            String lon = jsonObject.getString("lon");
            Point endPoint = new Point();
            // lat and lon are read as strings and converted, so both numeric and quoted-number
            // values work.
            endPoint.setLat(Double.parseDouble(lat));
            endPoint.setLon(Double.parseDouble(lon));
            String endAddr = paramObject.getString("endAddr");

            // When no picker is available, nothing happens.
            MapNaviInterface.ChoiceNavi mapNaviPop = FeatureOutDataUtil.getMapNaviPop(mContext);
            if (mapNaviPop != null) {
                TravelOrder travelOrder = new TravelOrder();
                travelOrder.setEndAddr(endAddr);
                travelOrder.setEndPoint(endPoint);
                LogUtil.d("AndroidAndJSInterface", travelOrder.toString());

                //传入地址
                mapNaviPop.initData(travelOrder);
                //选择导航
                mapNaviPop.setSelectNaviListener(new SelectNaviListener() {
                    @Override
                    public void selectNavi(String type) {
                        //送驾
                        mapNaviPop.choiceNavi(30, type);
                    }
                });
                // The picker is shown only when checkAllNavi reports a usable navigation app;
                // otherwise a toast is shown.
                if (mapNaviPop.checkAllNavi()) {
                    mapNaviPop.showPop();
                } else {
                    ToastUtils.showToast("找不到第三方导航应用");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Camera and both storage permissions are checked and requested as one set.
     */
    private String[] permissions = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * 司机扫码
     */
    @JavascriptInterface
    public void driverScan() {
        // If every permission is already granted, the scanner opens at once and the request flow
        // is skipped.
        boolean isHavePermissionFlag = AndPermission.hasPermission(mContext, permissions);
        if (isHavePermissionFlag) {
            //跳转扫码
            ActivityUtil.create(mContext)
                    .goClass("com.pellatia.lanbedor.order.ui.activity.ScanerQrcodeActivity")
                    .startClass();
            return;
        }
        // Requests the missing permissions; the scanner opens only in onSucceed, and onFailed
        // shows a toast asking the user to enable the camera.
        AndPermission.with(mContext)
                .permission(permissions)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        //跳转扫码
                        ActivityUtil.create(mContext)
                                .goClass("com.pellatia.lanbedor.order.ui.activity.ScanerQrcodeActivity")
                                .startClass();
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        ToastUtils.showToast("获取权限失败，请在设置中开启拍照权限");
                    }
                })
                .start();
    }

    /**
     * 显示收入订单详情
     *
     * @param orderId
     */
    @JavascriptInterface
    public void showInComeOrderDetail(final String orderId, final String createTime, final int status, int orderType) {
        // Builds a minimal order from page values; an empty or null id or create time is left
        // unset on the object.
        TravelOrderResp data = new TravelOrderResp();
        if (!TextUtils.isEmpty(createTime)) {
            data.setCreateTime(createTime);
        }
        if (!TextUtils.isEmpty(orderId)) {
            data.setOrderId(orderId);
        }
        data.setStatus(status);
        data.setOrderType(orderType);


        // orderType 12 opens no screen; 40 opens the transport detail screen and any other value
        // opens the improve detail screen, both receiving the order under the key "travelorder".
        if (orderType != 12) {
            if (orderType == 40) {//新版专线订单
                ActivityUtil.create(mContext)
                        .go(FeatureTransportTravelOrderDetailActivity.class)
                        .put("travelorder", data)
                        .start();
            } else {//其它行程单
                ActivityUtil.create(mContext)
                        .go(FeatureImproveTravelOrderDetailActivity.class)
                        .put("travelorder", data)
                        .start();
            }
        }
    }

    /**
     * 获取系统信息同步
     *
     * @param success 回调成功
     * @param fail    回调失败
     */
    @JavascriptInterface
    public void getSystemInfoSync(final String success, final String fail) {
        // success and fail are names of page functions; the answer is sent by getSystemInfoSyncs.
        getSystemInfoSyncs(success, fail);
    }

    /**
     * 安全校验提示
     *
     * @param verification 提示内容
     */
    @JavascriptInterface
    public void securityVerification(final String verification) {
        String shoW;
        // null and empty input both become "", so the toast and log always get a non-null string.
        if (TextUtils.isEmpty(verification)) {
            shoW = "";
        } else {
            shoW = verification;
        }
        ToastUtils.showToast(shoW);
        LogUtil.e("verification=" + shoW);
    }

    /**
     * Shared by every answering method: each writes it, then copies it into a final local before
     * posting, so the runnable loads the value built by that call.
     */
    private String url = "";

    /**
     * @param success 回调成功
     * @param fail    回调失败
     */
    public void getSystemInfoSyncs(final String success, final String fail) {
        String brand = DeviceInfo.getSystemBrand();
        String model = DeviceInfo.getSystemModel();
        // Density is reported as pixelRatio.
        float pixelRatio = DensityUtil.getDensity(mContext);
        int screenWidth = DensityUtil.getDeviceWidth(mContext);
        int screenHeight = DensityUtil.getDeviceHeight(mContext);
        // Window size is reported with the same device width and height as screen size.
        int windowWidth = DensityUtil.getDeviceWidth(mContext);
        int windowHeight = DensityUtil.getDeviceHeight(mContext);
        String system = DeviceInfo.getSystem();
        int platform = DeviceInfo.getPlatform();
        String channel = DeviceInfo.getChannel();
        try {
            Map<String, Object> result = new HashMap<String, Object>();
            result.put("brand", brand);
            result.put("model", model);
            result.put("pixelRatio", pixelRatio);
            result.put("screenWidth", screenWidth);
            result.put("screenHeight", screenHeight);
            result.put("windowWidth", windowWidth);
            result.put("windowHeight", windowHeight);
            result.put("system", system);
            result.put("platform", platform);
            result.put("channel", channel);
            // With success "onInfo" the result is "javascript:onInfo({...})", where the JSON is
            // the Gson form of the map and key order is not fixed.
            url = "javascript:" + success + "(" + new Gson().toJson(result) + ")";
        } catch (Exception e) {
            // On failure the fail function is called with its own name as the argument text.
            url = "javascript:" + fail + "(" + fail + ")";
        }
        final String jsUrl = url;
        // With no WebView attached, no answer reaches the page.
        if (webView != null) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(jsUrl);
                    // The same URL is also handed to the analytics helper after it is loaded.
                    SensorsDataAutoTrackHelper.loadUrl2(webView, jsUrl);
                }
            });
        }
    }

    /**
     * 获得当前的经纬度
     *
     * @param type JSON参数，包含type、success、fail
     */
    @JavascriptInterface
    public void getLocation(final String type) {
        // Expects {"type":..., "success":..., "fail":...}; if any key is missing the JSONException
        // is printed and neither callback runs.
        try {
            JSONObject paramObject = new JSONObject(type);
            String typeData = paramObject.getString("type");
            String success = paramObject.getString("success");
            String faile = paramObject.getString("fail");
            getLocations(typeData, success, faile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void getLocations(final String type, final String success, final String fail) {
        // Reads the cached current location from DeviceInfo; no fresh fix is requested here.
        BaseLocation.Location location = DeviceInfo.getCurrentLocation();
        double latitude = location.getLat();
        double longitude = location.getLon();
        double speed = location.getSpeed();
        double accuracy = location.getAccuracy();
        double altitude = location.getElevation();
        String adcode = location.getAreaCode();

        try {
            Map<String, Object> result = new HashMap<String, Object>();
            // latitude and longitude come from the location's lat and lon, and altitude comes from
            // its elevation.
            result.put("latitude", latitude);
            result.put("longitude", longitude);
            result.put("speed", speed);
            result.put("accuracy", accuracy);
            result.put("altitude", altitude);
            result.put("areaCode", adcode);
            String jsonObject = new Gson().toJson(result);
            LogUtil.e("getLocation", jsonObject);
            // Example: with success "onLoc" the page receives
            // onLoc({"latitude":...,"longitude":...,"speed":...,"accuracy":...,"altitude":...,"areaCode":...}).
            url = "javascript:" + success + "(" + jsonObject + ")";
        } catch (Exception e) {
            url = "javascript:" + fail + "(" + fail + ")";
        }
        final String jsUrl = url;

        if (webView != null) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(jsUrl);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, jsUrl);
                }
            });
        }
    }

    /**
     * 获取用户数据
     *
     * @param jsonData
     */
    @JavascriptInterface
    public void userInfo(final String jsonData) {
        LogUtil.d("userInfo:  " + jsonData);
        // Invalid JSON gives null, and then the page gets no answer at all.
        JSONObject jsonObject = getJsonObject(jsonData.getBytes());
        if (jsonObject != null) {
            // optString returns "" for a missing key instead of throwing.
            String success = jsonObject.optString("success");
            String faile = jsonObject.optString("fail");
            try {
                Map<String, Object> result = new HashMap<String, Object>();
                result.put("platform", 1);
                result.put("role", 2);
                result.put("deviceId", DeviceInfo.getDeviceId());
                result.put("token", DeviceInfo.getToken());
                // The area code comes from the cached current location, not from the page.
                result.put("areaCode", DeviceInfo.getCurrentLocation().getAreaCode());
                result.put("driverId", DeviceInfo.getUserId());
                result.put("channel", DeviceInfo.getChannel());
                result.put("appVersion", DeviceInfo.getVersionCode());
                result.put("userPhone", DeviceInfo.getPhone());
                url = "javascript:" + success + "(" + new Gson().toJson(result) + ")";
                // 日志中不输出token
                Map<String, Object> logResult = new HashMap<String, Object>(result);
                logResult.remove("token");
                LogUtil.w("userInfo data-------->" + new Gson().toJson(logResult));
            } catch (Exception e) {
                url = "javascript:" + faile + "(" + faile + ")";
            }
            final String jsUrl = url;
            if (webView != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(jsUrl);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, jsUrl);
                    }
                });
            }
        }
    }

    /**
     * 由字节数组转换为JSONObject对象
     *
     * @param paramObject utf-8编码的JSON字节数组
     * @return 解析失败或为空时返回null
     */
    private JSONObject getJsonObject(byte[] paramObject) {
        // Returns null for null input, invalid JSON or an unsupported charset; errors are only
        // printed.
        JSONObject jsonObj = null;
        try {
            if (paramObject != null) {
                jsonObj = new JSONObject(new String(paramObject, "utf-8"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }


    // 获取系统剪切板的内容
    @JavascriptInterface
    public void getClipboardData(final String success, final String fail) {
        // Answers through getClipboardDatas with the clipboard text under "data".
        getClipboardDatas(success, fail);
    }

    // 设置系统剪切板
    @JavascriptInterface
    public void setClipboardData(final String data) {
        // A null Activity or empty text leaves the clipboard unchanged.
        if (mContext != null && !TextUtils.isEmpty(data)) {
            SystemUtils.setClipboardData(mContext, data);
        }
    }

    /**
     * @param success 回调成功
     * @param fail    回调失败
     */
    public void getClipboardDatas(final String success, final String fail) {
        try {
            Map<String, Object> result = new HashMap<String, Object>();
            result.put("data", SystemUtils.getClipboardData());
            // Example: clipboard text "abc" with success "onClip" gives
            // "javascript:onClip({"data":"abc"})".
            url = "javascript:" + success + "(" + new Gson().toJson(result) + ")";
        } catch (Exception e) {
            url = "javascript:" + fail + "(" + fail + ")";
        }
        final String jsUrl = url;
        if (webView != null) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(jsUrl);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, jsUrl);
                }
            });
        }
    }
    /**
     * 开始监听安卓同步最新录音文件
     */
    @JavascriptInterface
    public void uploadRecordFileByWeb(final String orderId) {
        // Without an order id nothing is posted and the page stays open.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }

        //1.通知安卓同步录音文件
        EventBus.getDefault().post(new EventBusMsg("DRIVER_RECEIVE_RECORD_FILE_H5", orderId));

        //关闭页面
        finishActivity();
    }


    /**
     * 分享
     */
    @JavascriptInterface
    public void wsShare(final String shareJson) {
        // null or empty input is ignored; anything else is only logged.
        if (TextUtils.isEmpty(shareJson) || shareJson.length() == 0) {
            return;
        }
        Log.d("wsShare", "wsShare:  " + shareJson);
    }
}
