/*
 * Host contract a scanner uses: it supplies the ZXing config, camera manager, handler and
 * viewfinder view. It also has hooks to deliver a decoded Result, redraw the viewfinder, switch
 * the flash image, set a result and finish.
 */
package com.pellatia.qrcode.interf;

import android.content.Intent;
import android.os.Handler;

import com.google.zxing.Result;
import com.pellatia.qrcode.bean.ZxingConfig;
import com.pellatia.qrcode.camera.CameraManager;
import com.pellatia.qrcode.view.ViewfinderView;

public interface IScanerActivity {



    ZxingConfig getZxConfig();

    CameraManager getCameraManager();

    void setResult(int resultCode, Intent data);

    void finish();

    Handler getHandler();

    void handleDecode(Result result);

    void drawViewfinder();

    ViewfinderView getViewfinderView();

    void switchFlashImg(int flashState);
}
