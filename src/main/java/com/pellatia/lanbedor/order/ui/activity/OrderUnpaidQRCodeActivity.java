/*
 * Shows a passenger line's QR code and a button that returns to the order home screen. onCreate
 * sets the layout, binds views, then initData reads a serialized line object from the intent and,
 * if it has a non-empty QR URL, hands it to OrderUtils.toQrCode with a driver icon and the image
 * view. The back button opens OrderHomeActivity and closes this screen, and onDestroy releases the
 * bindings once.
 */
package com.pellatia.lanbedor.order.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.bean.resp.BusCarOrderDetailResp;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.R2;
import com.pellatia.lanbedor.order.global.OrderUtils;

public class OrderUnpaidQRCodeActivity extends AppCompatActivity{
    @BindView(R2.id.iv_qrcode)
    ImageView ivQrcode;

    @BindView(R2.id.tv_back_home)
    TextView goBackHome;

    Unbinder unbinder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_transport);
        // Binding must come after setContentView and before initData, which writes into ivQrcode.
        unbinder = ButterKnife.bind(this);
        initData();
        goBackHome.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The home screen is started and this one finished, so Back does not return to the
                // QR code.
                Intent intent = new Intent(OrderUnpaidQRCodeActivity.this,OrderHomeActivity.class);
                startActivity(intent);
                finish();
                // Reports the click to Sensors Data analytics after navigation has been requested.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void initData() {
        if(getIntent().getSerializableExtra("FLAG_TRANSPROT_ORDER_DETAIL") != null){
            BusCarOrderDetailResp.BuscarPassengerLineVo buscarPassengerLineVo = (BusCarOrderDetailResp.BuscarPassengerLineVo) getIntent().getSerializableExtra("FLAG_TRANSPROT_ORDER_DETAIL");
            // With no line object or an empty URL, the image view keeps whatever the layout gives
            // it.
            if (buscarPassengerLineVo != null && !TextUtils.isEmpty(buscarPassengerLineVo.getQrCodeUrl())) {
                OrderUtils.toQrCode(this, buscarPassengerLineVo.getQrCodeUrl(), R.mipmap.icon_driver, ivQrcode);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and reset make unbinding happen at most once.
        if (unbinder != null){
            unbinder.unbind();
            unbinder = null;
        }
    }
}
