/*
 * Application class for the order module. On creation it stores itself in a static field, sets up
 * the floating-window manager with the app context, configures the recorder, and starts tracking
 * the resumed activity. As the OrderInterface, it forwards location uploads to
 * OrderInterfaceManager, starts OrderService, and stops SCTX through OrderUtils. showCrossDialog
 * relies on the tracked activity to host its single dialog.
 */
package com.pellatia.lanbedor.order;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDex;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.appinterface.OrderInterface;
import com.pellatia.library.bean.BaseLocation;
import com.pellatia.library.utils.AppUtils;
import com.pellatia.library.widget.BaseDialog;
import com.pellatia.lanbedor.order.appinterface.OrderInterfaceManager;
import com.pellatia.lanbedor.order.global.OrderUtils;
import com.pellatia.lanbedor.order.manager.OrderFloatManager;
import com.lanbedor.ws_recorder.WSRecorderApplication;
import com.lanbedor.ws_recorder.utils.RecordConfig;

public class OrderApplication extends Application implements OrderInterface {
    /**
     * Set in onCreate, so it stays null until the application has been created.
     */
    public static OrderApplication orderApplication;

    public static String recordFilePath="";

    private BaseDialog baseDialog;

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before the init calls, so the static reference is already set while they run.
        orderApplication = this;
        OrderFloatManager.getInstance().init(AppUtils.getAppContext());
        initIM();
        initRecord();
        initRegisterActivity();
    }

    /**
     * The activity currently resumed, or null between a pause and the next resume; only the
     * lifecycle callbacks below write it.
     */
    private Activity curActivity;
    private void initRegisterActivity() {

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {}

            @Override
            public void onActivityStarted(@NonNull Activity activity) {}

            @Override
            public void onActivityResumed(Activity activity) {
                curActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Cleared on pause so that showCrossDialog does not attach a dialog to an activity
                // that is leaving the foreground.
                curActivity = null;
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {}

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {}

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {}
        });
    }

    private void initIM() {
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed in attachBaseContext, which runs before onCreate, so that
        // classes in secondary dex files can load on older Android versions.
        MultiDex.install(base);
    }

    @Override
    public void uploadLocation(BaseLocation.Location location) {
        OrderInterfaceManager.getInstance().uploadLocation(location);
    }

    @Override
    public void startOrderService() {
        startService(new Intent(this, OrderService.class));
    }

    @Override
    public void stopDriver() {
        OrderUtils.stopSCTX();
    }

    @Override
    public int imMsgCount(String orderId) {
        // Always reports zero unread IM messages, whatever the order id.
        return 0;
    }

    public void initRecord(){
        // Recorder settings are the a_lanbedor file path, debug turned off, and a subpackage timer
        // of 2400; they are handed to the WSRecorderApplication singleton.
        RecordConfig recordConfig = new RecordConfig();
        recordConfig.setFilePath("a_lanbedor");
        recordConfig.setDebug(false);
        recordConfig.setSubpackageTimer(2400);
        WSRecorderApplication.getInstance().setRecordConfig(recordConfig);
    }

    public void showCrossDialog(String str,String btnStr){
        // Does nothing when no activity is resumed, because the dialog needs an activity window to
        // show in.
        if (curActivity!=null){
            try {
                // Any earlier dialog is dismissed first so that at most one is on screen; the new
                // message replaces the old one.
                if (baseDialog!=null){
                    baseDialog.dismiss();
                }
                baseDialog = new BaseDialog(curActivity);
                // Touching outside the dialog does not cancel it, which leaves the button as the
                // way to close it.
                baseDialog.setTouchOutsideCancel(false);
                baseDialog.setMessage(str).setPositiveButton(
                        btnStr,
                        new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                baseDialog.dismiss();
                                // Reports the click to Sensors Data analytics after the dialog is
                                // dismissed.
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        }).show();
            } catch (Exception e) {

            }
        }
    }

}
