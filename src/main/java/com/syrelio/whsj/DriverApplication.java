package com.syrelio.whsj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.lanbedor.ws_ocr.WSOcrApplication;
import com.lanbedor.ws_ocr.utils.OcrConfig;
import com.pellatia.lanbedor.account.appinterface.AccountLoginInterfaceManager;
import com.pellatia.lanbedor.account.util.OneKeyLoginHelp;
import com.pellatia.lanbedor.amap.AmapInterfaceManager;
import com.pellatia.lanbedor.amap.ui.LocationService;
import com.pellatia.lanbedor.amap.utils.AMapUtil;
import com.pellatia.lanbedor.order.OrderApplication;
import com.pellatia.lanbedor.order.ui.activity.im.ConversationActivity;
import com.pellatia.library.appinterface.AppInterface;
import com.pellatia.library.appinterface.CareInterface;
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
 * before any activity exists, and is the AppInterface / OnLocationCallBack / CareInterface that
 * the modules cast the application context to, handing each call on to the module that does the
 * work. The order module's start-up and its calls (order service, location upload,
 * resumed-activity dialog) are OrderApplication's own.
 */
public class DriverApplication extends OrderApplication implements AppInterface, OnLocationCallBack, CareInterface {

    @Override
    public void onCreate() {
        boolean isDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // The shared library first: the order module's start-up reads its app context.
        AppUtils.getInstance().init(this, isDebug);
        super.onCreate();
        DaemonEnv.initialize(this, ForegroundService.class, DaemonEnv.DEFAULT_WAKE_UP_INTERVAL);
        SensorsDataHelper.getInstance().initSensorsDataAPI(this, isDebug);
        // account
        OneKeyLoginHelp.getInstance().initShanYanSdk(this);
        // account: certificate OCR
        OcrConfig ocrConfig = new OcrConfig();
        ocrConfig.setTitle("证件识别");
        ocrConfig.setColor("#1E88E5");
        ocrConfig.setMaskText("仅用于网约车司机认证");
        WSOcrApplication.getInstance().setOcrConfig(ocrConfig);
    }

    // ----------------------------------------------------------------- AppInterface

    @Override
    public BaseLocation.Location startSingleLocation(BaseLocationListener locationCallBack) {
        return AMapUtil.startSingleLocation(locationCallBack);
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

    // ----------------------------------------------------------------- CareInterface

    /**
     * Opens the conversation screen of that chat and user (its chat content is an IM the app
     * doesn't carry).
     */
    @Override
    public void entryChat(String chatID, String uerId) {
        Intent intent = new Intent(this, ConversationActivity.class);
        intent.putExtra("chatID", chatID);
        intent.putExtra("userId", uerId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void outCaht() {
        for (Activity activity : AppUtils.getInstance().getActivityStack()) {
            if (activity instanceof ConversationActivity) {
                activity.finish();
            }
        }
    }
}
