/*
 * Manages one floating overlay window that holds an OrderFloatView above other apps. init stores
 * the context that showView and removeView later use to reach the WindowManager, so it must run
 * first. Without it, both methods hit a NullPointerException that their catch blocks only log.
 * open checks the overlay permission and either shows the view or prompts the user to grant it.
 * The view and its layout parameters are built once and reused, so each showView call re-adds the
 * same view.
 */
package com.pellatia.lanbedor.order.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.utils.PermissionUtils;
import com.pellatia.library.widget.BaseDialog;
import com.pellatia.lanbedor.order.widget.OrderFloatView;

public class OrderFloatManager {
    private boolean isOpenFloatWindow = false;
    private OrderFloatView floatView;
    private WindowManager.LayoutParams layoutParams;
    private Context context;
    private static OrderFloatManager instance;

    private OrderFloatManager() {
    }

    public static OrderFloatManager getInstance() {
        if (instance == null) {
            synchronized (OrderFloatManager.class) {
                if (instance == null) {
                    instance = new OrderFloatManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    @SuppressWarnings("deprecation")
    public void showView() {
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (floatView == null) {
                floatView = new OrderFloatView(context);
            }
            if (layoutParams == null) {
                int screenWidth = windowManager.getDefaultDisplay().getWidth();
                int screenHeight = windowManager.getDefaultDisplay().getHeight();
                layoutParams = new WindowManager.LayoutParams();
                // Android O and later allow only TYPE_APPLICATION_OVERLAY for app overlays; older
                // versions use TYPE_SYSTEM_ALERT.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                }
                layoutParams.format = PixelFormat.RGBA_8888;
                // Touches outside the view pass through to the windows below, and the overlay
                // never takes key focus.
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // With LEFT|TOP gravity, x and y count from the top-left corner; on a
                // 1080-pixel-wide screen, the starting x is 1280.
                layoutParams.x = screenWidth + 200;
                layoutParams.y = 200;
            }

            floatView.setParams(layoutParams);
            // Calling showView again without removeView makes addView throw because the view is
            // already attached; the catch only prints the error.
            windowManager.addView(floatView, layoutParams);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void removeView() {
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeView(floatView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void open(Activity context){
        if(PermissionUtils.isFloatWindowEnable(context)){
            // Uses the context stored by init, not the Activity passed in, which serves only the
            // permission check and the prompt.
            OrderFloatManager.getInstance().showView();
        }else{
            BaseDialog dialog = new BaseDialog(context);
            dialog.setTouchOutsideCancel(false).setMessage("请打开悬浮窗权限")
                    .setPositiveButton("前去开启", new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    PermissionUtils.goFloatWindowSetting(context);
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            }).show();
        }
    }
}
