/*
 * On Oppo and Samsung devices, shows a prompt that can't be dismissed by touching outside it,
 * warning that battery optimization settings may block background messages. Its button opens the
 * battery settings page. On any other ROM, open does nothing. The class keeps no state besides its
 * lazily created shared instance.
 */
package com.pellatia.lanbedor.order.manager;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.utils.PermissionUtils;
import com.pellatia.library.utils.RomUtils;
import com.pellatia.library.widget.BaseDialog;

public class OrderBatteryManager {
    private static OrderBatteryManager instance;
    private OrderBatteryManager() {
    }

    public static OrderBatteryManager getInstance() {
        if (instance == null) {
            synchronized (OrderBatteryManager.class) {
                if (instance == null) {
                    instance = new OrderBatteryManager();
                }
            }
        }
        return instance;
    }


    public void open(Activity context){
        if(RomUtils.isOppo()||RomUtils.isSamsung()){
            BaseDialog dialog = new BaseDialog(context);
            dialog.setTouchOutsideCancel(false).setMessage("未开启电池优化，可能会影响后台消息的接收")
                    .setCancelButton(null)
                    .setPositiveButton("前往开启", new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Opens the settings page before dismissing, then reports the click to the
                    // Sensors Data tracker used by the instrumented listener.
                    PermissionUtils.goBatterySetting(context);
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            }).show();
        }
    }
}
