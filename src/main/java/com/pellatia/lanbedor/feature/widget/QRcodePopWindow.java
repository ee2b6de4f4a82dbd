/*
 * Popup that shows a QR code generated on the device from a string with a logo bitmap, plus a
 * title and message chosen by an integer type. The constructor inflates the layout, binds the
 * views and the cancel button, then calls setTitle and setImgQrcode, both of which need those
 * views bound. Either method can be called again later to change the content.
 */
package com.pellatia.lanbedor.feature.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.pellatia.library.utils.DensityUtil;
import com.pellatia.library.utils.EncodingUtils;
import com.pellatia.library.widget.popwindow.BasePopWindow;
import com.pellatia.lanbedor.feature.R;

public class QRcodePopWindow extends BasePopWindow {

    ImageView imgQrcode;
    TextView tvTitle, tvCancel, tvMsg;

    public QRcodePopWindow(Activity activity, String imgQrcode, int type) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_qrcode_layout, null);
        this.imgQrcode = view.findViewById(R.id.img_qrcode);
        tvTitle = view.findViewById(R.id.tv_title);
        tvMsg = view.findViewById(R.id.tv_msg);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        setContentView(view);
        setTitle(type);
        setImgQrcode(imgQrcode, type);
    }

    public void setImgQrcode(String qrmsg, int type) {
        Bitmap logoBitmap;
        // Both type branches decode the same icon_driver logo, so the type does not change the QR
        // image.
        if (type == 0) {
            logoBitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.icon_driver);
        } else {
            logoBitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.icon_driver);
        }
        // Encodes the string into a square bitmap whose sides are 200 dp, converted to pixels by
        // DensityUtil.
        Bitmap qrCodeBitmap = EncodingUtils.createQRCode(qrmsg,
                DensityUtil.dp2px(mActivity, 200), DensityUtil.dp2px(mActivity, 200),
                logoBitmap);
        Glide.with(mActivity).load(qrCodeBitmap).into(imgQrcode);
    }

    public void setTitle(int type) {
        // Only types 0 and 1 set text. Any other type leaves the title and message as they were
        // inflated from the layout.
        switch (type) {
            case 0:
                tvTitle.setText("集团司机");
                tvMsg.setText("扫码成为合伙人");
                break;
            case 1:
                tvTitle.setText("集团司机");
                tvMsg.setText("扫码立即享受平安出行");
                break;
        }
    }
}
