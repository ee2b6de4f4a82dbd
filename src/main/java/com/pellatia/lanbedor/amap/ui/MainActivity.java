/*
 * Shows a layout with one button that opens TravelDetailActivity for a TravelOrder built here,
 * with a fixed id, start and end points, addresses and estimated distance.
 */
package com.pellatia.lanbedor.amap.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.bean.http.req.Point;
import com.pellatia.lanbedor.amap.R;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Built once in onCreate and captured by the click listener, so every click passes this
        // same object.
        TravelOrder travelOrder=new TravelOrder();
        travelOrder.setOrderId("1020204403061717532");
        travelOrder.setStartPoint(new Point(22.583483,113.863247));
        travelOrder.setEndPoint(new Point(22.547093,114.133381));
        travelOrder.setStartAddr("西乡");
        travelOrder.setEndAddr("深圳大学");
        travelOrder.setEstimateDistance(19663);

        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The order travels as a Serializable or Parcelable extra under the key
                // "runing_order".
                startActivity(new Intent(MainActivity.this, TravelDetailActivity.class).putExtra("runing_order",travelOrder));
                // Reports the click to the analytics auto-track helper after the activity is
                // started.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
