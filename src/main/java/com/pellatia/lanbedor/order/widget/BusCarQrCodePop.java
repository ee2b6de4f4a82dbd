/*
 * Builds a popup that shows an image loaded from the string passed in, with a fixed title, a
 * hidden message line and a cancel label that closes it. The constructor inflates the layout,
 * finds the four views, wires the cancel click, sets the content view, and only then loads the
 * image through Glide into the image view.
 */
package com.pellatia.lanbedor.order.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.widget.popwindow.BasePopWindow;
import com.pellatia.lanbedor.order.R;

public class BusCarQrCodePop extends BasePopWindow {
    ImageView imgQrcode;
    TextView tvTitle;
    TextView tvMsg;
    TextView tvCancel;

    public BusCarQrCodePop(Activity activity,String qrMsg) {
        super(activity);
        View v = LayoutInflater.from(activity).inflate(R.layout.pop_qrcode_layout, null);
        imgQrcode=(ImageView)v.findViewById(R.id.img_qrcode);
        tvTitle=(TextView)v.findViewById(R.id.tv_title);
        tvMsg=(TextView)v.findViewById(R.id.tv_msg);
        tvCancel=(TextView)v.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                // The analytics helper is told of the click after the popup has been dismissed.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        setContentView(v);
        setImgQrcode(qrMsg);
        tvTitle.setText("扫码下单");
        tvMsg.setVisibility(View.GONE);
    }

    /**
     * Public so callers can swap the image after construction. Glide resolves the string as an
     * image source, and the request is tied to the lifecycle of mActivity, which comes from the
     * base popup class.
     */
    public void setImgQrcode(String qrmsg) {
        Glide.with(mActivity).load(qrmsg).into(imgQrcode);
    }


}
