package com.pellatia.lanbedor.feature.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pellatia.library.utils.DensityUtil;
import com.pellatia.library.utils.EncodingUtils;
import com.pellatia.library.utils.Utils;

import java.io.InputStream;

/**
 * QR code images with a logo in the middle (collect-fare and order QR codes).
 */
public class MyImageUtils {

    /**
     * Draws url as a 200 x 200 dp QR code with the logo bannerRes into iv.
     */
    public static void toQrCode(Context context, String url, int bannerRes, ImageView iv) {
        toQrCode(context, url, bannerRes, iv, 200, 200);
    }

    public static void toQrCode(Context context, String url, int bannerRes, ImageView iv, float qrWidth, float qrHeight) {
        Bitmap bitmap = getQrcodeBitmap(context, url, bannerRes, qrWidth, qrHeight);
        Glide.with(context).load(bitmap).into(iv);
    }

    /**
     * QR code of url, qrWidth x qrHeight dp, with the logo bannerRes; null when it can't be made.
     */
    public static Bitmap getQrcodeBitmap(Context context, String url, int bannerRes, float qrWidth, float qrHeight) {
        int width = DensityUtil.dp2px(context, qrWidth);
        int height = DensityUtil.dp2px(context, qrHeight);
        Bitmap logo = readBitmapFromResource(context.getResources(), bannerRes);
        return EncodingUtils.createQRCode(url, width, height, logo);
    }

    private static Bitmap readBitmapFromResource(Resources resources, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream is = resources.openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            Utils.closeQuietly(is);
        }
    }
}
