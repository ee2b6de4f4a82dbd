package com.syrelio.whsj;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.multidex.MultiDex;
import android.view.View;

import com.lanbedor.ws_ocr.WSOcrApplication;
import com.lanbedor.ws_ocr.utils.OcrConfig;
import com.lanbedor.ws_recorder.WSRecorderApplication;
import com.lanbedor.ws_recorder.utils.RecordConfig;
import com.pellatia.lanbedor.account.appinterface.AccountLoginInterfaceManager;
import com.pellatia.lanbedor.account.util.OneKeyLoginHelp;
import com.pellatia.lanbedor.amap.AmapInterfaceManager;
import com.pellatia.lanbedor.amap.ui.LocationService;
import com.pellatia.lanbedor.amap.utils.AMapUtil;
import com.pellatia.lanbedor.order.OrderService;
import com.pellatia.lanbedor.order.appinterface.OrderInterfaceManager;
import com.pellatia.lanbedor.order.global.OrderUtils;
import com.pellatia.lanbedor.order.manager.OrderFloatManager;
import com.pellatia.library.appinterface.AppInterface;
import com.pellatia.library.appinterface.ICallback;
import com.pellatia.library.appinterface.MapInterface;
import com.pellatia.library.appinterface.MapNaviInterface;
import com.pellatia.library.appinterface.OnLocationCallBack;
import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.interf.BaseLocationListener;
import com.pellatia.library.utils.AppUtils;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.utils.sensors.SensorsDataHelper;
import com.pellatia.library.widget.BaseDialog;
import com.syrelio.whsj.daemon.DaemonEnv;

import org.greenrobot.eventbus.EventBus;

/**
 * The host application: sets up the shared library, the modules and the keep-alive service
 * before any activity exists, and is the AppInterface / OnLocationCallBack that the modules cast
 * the application context to, handing each call on to the module that does the work.
 */
public class DriverApplication extends Application implements AppInterface, OnLocationCallBack {

    /**
     * The activity currently resumed; null between a pause and the next resume, so dialogs attach
     * only to a foreground activity.
     */
    private Activity curActivity;
    private BaseDialog crossDialog;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        boolean isDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        AppUtils.getInstance().init(this, isDebug);
        DaemonEnv.initialize(this, ForegroundService.class, DaemonEnv.DEFAULT_WAKE_UP_INTERVAL);
        SensorsDataHelper.getInstance().initSensorsDataAPI(this, isDebug);
        // account
        OneKeyLoginHelp.getInstance().initShanYanSdk(this);
        // order
        OrderFloatManager.getInstance().init(this);
        RecordConfig recordConfig = new RecordConfig();
        recordConfig.setFilePath("a_lanbedor");
        recordConfig.setDebug(false);
        recordConfig.setSubpackageTimer(2400);
        WSRecorderApplication.getInstance().setRecordConfig(recordConfig);
        // account: certificate OCR
        OcrConfig ocrConfig = new OcrConfig();
        ocrConfig.setTitle("证件识别");
        ocrConfig.setColor("#1E88E5");
        ocrConfig.setMaskText("仅用于网约车司机认证");
        WSOcrApplication.getInstance().setOcrConfig(ocrConfig);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                curActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                curActivity = null;
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    // ----------------------------------------------------------------- AppInterface

    @Override
    public BaseLocation.Location startSingleLocation(BaseLocationListener locationCallBack) {
        return AMapUtil.startSingleLocation(locationCallBack);
    }

    @Override
    public void startOrderService() {
        startService(new Intent(this, OrderService.class));
    }

    @Override
    public void stopLocationService(int type) {
        EventBus.getDefault().post(new EventBusMsg("stop_location"));
    }

    @Override
    public void reStartLocationService(int interval) {
        Intent intent = new Intent(this, LocationService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
        EventBus.getDefault().post(new EventBusMsg("init_location"));
    }

    @Override
    public void uploadLocation(BaseLocation.Location location) {
        OrderInterfaceManager.getInstance().uploadLocation(location);
    }

    /**
     * AMap is the only map this app carries, so switching restarts its location service.
     */
    @Override
    public void switchMap() {
        reStartLocationService(DeviceInfo.getMapType());
    }

    @Override
    public void logoutClear(String messageId, ICallback callBack) {
        AccountLoginInterfaceManager.getInstance().logoutClear(messageId, callBack);
    }

    /**
     * The app carries no IM SDK: there is no chat session to end.
     */
    @Override
    public void chatLogout() {
    }

    @Override
    public void stopDriver() {
        OrderUtils.stopSCTX();
    }

    @Override
    public void loginWithToken(ICallback callBack) {
        AccountLoginInterfaceManager.getInstance().loginWithToken(callBack);
    }

    /**
     * The app carries no IM SDK: there is no chat to enter.
     */
    @Override
    public void chatEntry(String userId, String orderId) {
    }

    /**
     * Asks the driver to let the app keep running in the background, and opens the system page
     * where that is allowed.
     */
    @Override
    public void whiteListMatters(final Activity activity, String message) {
        final BaseDialog dialog = new BaseDialog(activity);
        dialog.setTouchOutsideCancel(false).setTitle("温馨提示")
                .setMessage("为了保证" + (message == null || message.isEmpty() ? "接单" : message) + "，请允许应用在后台运行")
                .setPositiveButton("去设置", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivity(intent);
                    }
                }).show();
    }

    /**
     * Does nothing when no activity is resumed. A dialog already showing is dismissed first, so at
     * most one exists at a time.
     */
    @Override
    public void showCrossDialog(String title, String message) {
        if (curActivity == null) return;
        try {
            if (crossDialog != null) {
                crossDialog.dismiss();
            }
            crossDialog = new BaseDialog(curActivity);
            crossDialog.setTouchOutsideCancel(false);
            crossDialog.setMessage(title).setPositiveButton(message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    crossDialog.dismiss();
                }
            }).show();
        } catch (Exception ignored) {
        }
    }

    @Override
    public int imMsgCount(String orderID) {
        return 0;
    }

    // ----------------------------------------------------------------- OnLocationCallBack

    @Override
    public BaseLocation.Location getLocation() {
        return DeviceInfo.getCurrentLocation();
    }

    @Override
    public MapInterface.TravleMapInterface getMapFragment() {
        return AmapInterfaceManager.getInstance().getMapInterface();
    }

    @Override
    public MapInterface.MapHeatOverlayInterface getCommonMapFragment(int type) {
        return AmapInterfaceManager.getInstance().getCommonMapFragment();
    }

    @Override
    public MapNaviInterface.MapNavi getNaviMapFragment() {
        return AmapInterfaceManager.getInstance().getNaviMapFragment();
    }

    @Override
    public MapInterface.PublishMapInterface getPublishMapFragment(int type) {
        return AmapInterfaceManager.getInstance().getPublishMapInterface(type);
    }

    @Override
    public void stopTCSCTX() {
        AmapInterfaceManager.getInstance().stopSCTX();
    }

    @Override
    public MapNaviInterface.ChoiceNavi getNaviMapPop(Context context) {
        return AmapInterfaceManager.getInstance().getMapNaviPop(context);
    }

    @Override
    public void poiSearch(String keyWord, String currentCityCode, ICallback iCallback) {
        AmapInterfaceManager.getInstance().getPoiSearchData(keyWord, currentCityCode, iCallback);
    }

    @Override
    public void creatSCTX(TravelOrder order) {
        AmapInterfaceManager.getInstance().creatSCTX(order);
    }

    @Override
    public void creatSCTX(TravelOrder order, boolean isOverSeas) {
        AmapInterfaceManager.getInstance().creatSCTX(order, isOverSeas);
    }

    @Override
    public void setSCTXState(int driverType, String latLng) {
        AmapInterfaceManager.getInstance().setSCTXState(driverType, latLng);
    }

    @Override
    public double getDistance(BaseLocation.Location start, BaseLocation.Location end) {
        return AmapInterfaceManager.getInstance().getDistance(start, end);
    }
}
