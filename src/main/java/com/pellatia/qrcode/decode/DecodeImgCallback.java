/*
 * Reports an image decode outcome: a ZXing Result on success, or failure.
 */
package com.pellatia.qrcode.decode;

import com.google.zxing.Result;

public interface DecodeImgCallback {
    void onImageDecodeSuccess(Result result);

    void onImageDecodeFailed();
}
