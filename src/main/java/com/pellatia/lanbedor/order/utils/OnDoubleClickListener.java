/*
 * Tells single taps from double taps by counting clicks and deciding 400 ms after the first one.
 * Every click posts its own delayed task, but the first task to run reads the count, dispatches,
 * removes the rest and resets the count to zero. Two taps 150 ms apart give onDoubleClick; three
 * or more taps within the window give neither callback.
 */
package com.pellatia.lanbedor.order.utils;

import android.os.Handler;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class OnDoubleClickListener implements View.OnClickListener{

    //判定单击/双击的等待时间(ms)
    private static final int TIMEOUT = 400;
    private int clickCount = 0;//点击次数
    /**
     * The no-argument constructor binds this handler to the Looper of the thread that creates the
     * listener, and that thread must have one.
     */
    private Handler handler = new Handler();


    @Override
    @SensorsDataInstrumented
    public void onClick(final View v) {
        //每点击一次就+1
        clickCount++;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (clickCount == 1) {
                    //单击事件
                    onSingleClick(v);
                } else if (clickCount == 2) {
                    //双击事件
                    onDoubleClick(v);
                }
                //清空handler和点击的次数
                handler.removeCallbacksAndMessages(null);
                clickCount = 0;
            }
        }, TIMEOUT);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public abstract void onDoubleClick(View v);

    public abstract void onSingleClick(View v);
}
