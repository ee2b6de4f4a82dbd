/*
 * Drives one OCR scan with WbCloudOcrSDK and turns its outcome into IOcrCallback calls. initOcr
 * stores the context and callback on a single shared instance and must run before startOcr.
 * startOcr packs the order credentials from the OcrBean and the display settings from
 * WSOcrApplication's OcrConfig into a Bundle. The SDK is then initialised, and on login success it
 * opens the scan screen. When the scan finishes, the result getter is chosen by the SDK's mode
 * type. Login failure and scan failure or cancel both reach onOcrFail.
 */
package com.lanbedor.ws_ocr;

import android.content.Context;
import android.os.Bundle;

import com.webank.mbank.ocr.WbCloudOcrSDK;
import com.webank.mbank.ocr.tools.WbCloudOcrConfig;
import com.lanbedor.ws_ocr.bean.OcrBean;
import com.lanbedor.ws_ocr.bean.OcrErr;
import com.lanbedor.ws_ocr.bean.VehicleLicenseResult;
import com.lanbedor.ws_ocr.listener.IOcrCallback;
import com.lanbedor.ws_ocr.utils.LogUtils;
import com.lanbedor.ws_ocr.utils.OcrConfig;
import com.lanbedor.ws_ocr.utils.Preconditions;

public class WSOcrHelp {

    /**
     * Shared across calls, and the listeners read these fields only when they fire, so a later
     * initOcr replaces the callback even for a scan already running.
     */
    private IOcrCallback mOcrCallback;
    private Context mContext;

    private static class WSOcrHelpHolder {
        private static WSOcrHelp holder = new WSOcrHelp();
    }

    public static WSOcrHelp getInstance() {
        return WSOcrHelpHolder.holder;
    }

    /**
     * Returns this so the call can be chained, as in getInstance().initOcr(ctx, cb).startOcr(bean,
     * type). A null callback is allowed, and results are then dropped.
     */
    public WSOcrHelp initOcr(Context mContext, IOcrCallback mOcrCallback) {
        this.mContext = mContext;
        this.mOcrCallback = mOcrCallback;
        return this;
    }

    /**
     * The context, bean and config pass through Preconditions checks before the SDK is called.
     */
    public void startOcr(OcrBean ocrBean, WbCloudOcrSDK.WBOCRTYPEMODE type) {
        Preconditions.checkNotNull(mContext, "context is null");
        Preconditions.checkNotNull(ocrBean, "ocrBean is null");
        Bundle data = new Bundle();
        // Passes the credentials in this order: order number, app id, version, nonce, user id and
        // sign.
        WbCloudOcrSDK.InputData inputData = new WbCloudOcrSDK.InputData(ocrBean.getOrderNo(), ocrBean.getAppId(), ocrBean.getVersion(), ocrBean.getNonceStr(), ocrBean.getUserId(), ocrBean.getSign());

        OcrConfig ocrConfig = WSOcrApplication.getInstance().getOcrConfig();
        // The config must already be set on WSOcrApplication. It is read on each call, so changes
        // apply to the next scan.
        Preconditions.checkNotNull(ocrConfig, "ocrConfig is null");

        data.putSerializable("inputData", inputData);
        data.putString("title_bar_color", ocrConfig.getColor());
        data.putString("title_bar_content", ocrConfig.getTitle());
        data.putString("water_mask_text", ocrConfig.getMaskText());
        data.putLong("scan_time", ocrConfig.getScanTime());
        data.putString("ocr_flag", ocrConfig.getOcrFlag());

        // 是否展示log日志
        WbCloudOcrConfig.getInstance().setEnableLog(true);
        // Scanning starts only inside onLoginSuccess, so a failed login never opens the scan
        // screen.
        WbCloudOcrSDK.getInstance().init(mContext, data, new WbCloudOcrSDK.OcrLoginListener() {

            @Override
            public void onLoginSuccess() {
                LogUtils.log("onLoginSuccess()");
                // type selects the scan mode here, while the result branch below uses the SDK's
                // getModeType() instead of this argument.
                WbCloudOcrSDK.getInstance().startActivityForOcr(mContext, new WbCloudOcrSDK.IDCardScanResultListener() {
                    @Override
                    public void onFinish(String resultCode, String resultMsg) {
                        LogUtils.log("onFinish()" + resultCode + "msg" + resultMsg);
                        // Only the code "0" means a result is ready. Any other code, including a
                        // cancel, goes to onOcrFail with the SDK's code and message.
                        if ("0".equals(resultCode)) {// 获取结果成功，开始获取结果信息
                            WbCloudOcrSDK.WBOCRTYPEMODE modeType = WbCloudOcrSDK.getInstance().getModeType();
                            // Bank card mode uses getBankCardResult, the normal, front and back
                            // ID-card modes share getResultReturn, and driver licence mode has its
                            // own getter.
                            if (modeType.equals(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBankSide)) {
                                if (mOcrCallback != null) {
                                    mOcrCallback.onOcrSuc(WbCloudOcrSDK.getInstance().getBankCardResult());
                                }
                            } else if (modeType.equals(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeNormal) ||
                                    modeType.equals(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeFrontSide) ||
                                    modeType.equals(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeBackSide)) {
                                if (mOcrCallback != null) {
                                    mOcrCallback.onOcrSuc(WbCloudOcrSDK.getInstance().getResultReturn());
                                }
                            } else if (modeType.equals(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeDriverLicenseSide)) {
                                if (mOcrCallback != null) {
                                    mOcrCallback.onOcrSuc(WbCloudOcrSDK.getInstance().getDriverLicenseResult());
                                }
                            } else {
                                // Every other mode lands here and is treated as a vehicle licence,
                                // with the original and transcript results wrapped together in one
                                // VehicleLicenseResult.
                                if (mOcrCallback != null) {
                                    VehicleLicenseResult vehicleLicenseResult = new VehicleLicenseResult();
                                    vehicleLicenseResult.setVehicleLicenseResultOriginal(WbCloudOcrSDK.getInstance().getVehicleLicenseResultOriginal());
                                    vehicleLicenseResult.setVehicleLicenseResultTranscript(WbCloudOcrSDK.getInstance().getVehicleLicenseResultTranscript());
                                    mOcrCallback.onOcrSuc(vehicleLicenseResult);
                                }
                            }
                        } else {// 获取结果失败或者取消
                            if (mOcrCallback != null) {
                                mOcrCallback.onOcrFail(new OcrErr(resultCode, resultMsg));
                            }
                            LogUtils.loge("onLoginFailed");
                        }
                    }
                }, type);
            }

            @Override
            public void onLoginFailed(String errorCode, String errorMsg) {
                // Login errors use the same OcrErr shape as scan failures and hold the SDK's error
                // code and message.
                if (mOcrCallback != null) {
                    mOcrCallback.onOcrFail(new OcrErr(errorCode, errorMsg));
                }
            }
        });
    }

}
