/* Stand-in for WeBank cloud OCR SDK (not served on Maven Central): there is no camera and no OCR service
 * here. init() accepts the input data and logs in; startActivityForOcr() then answers, on the main thread,
 * with a non-"0" result code (scan cancelled), so the app's failure path runs. Result getters give null. */
package com.webank.mbank.ocr;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.webank.mbank.ocr.net.VehicleLicenseResultOriginal;
import com.webank.mbank.ocr.net.VehicleLicenseResultTranscript;

import java.io.Serializable;

public class WbCloudOcrSDK {

    public static final String CODE_CANCELLED = "-1";

    private static final WbCloudOcrSDK INSTANCE = new WbCloudOcrSDK();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private InputData inputData;
    private WBOCRTYPEMODE modeType = WBOCRTYPEMODE.WBOCRSDKTypeNormal;

    public enum WBOCRTYPEMODE {
        WBOCRSDKTypeNormal,
        WBOCRSDKTypeFrontSide,
        WBOCRSDKTypeBackSide,
        WBOCRSDKTypeBankSide,
        WBOCRSDKTypeDriverLicenseSide
    }

    public interface OcrLoginListener {
        void onLoginSuccess();

        void onLoginFailed(String errorCode, String errorMsg);
    }

    public interface IDCardScanResultListener {
        void onFinish(String resultCode, String resultMsg);
    }

    private WbCloudOcrSDK() {
    }

    public static WbCloudOcrSDK getInstance() {
        return INSTANCE;
    }

    /**
     * Login in this stub only checks for an InputData under "inputData", while the WeBank SDK logs
     * in over the network.
     */
    public void init(Context context, Bundle data, final OcrLoginListener listener) {
        Object in = data == null ? null : data.getSerializable("inputData");
        inputData = in instanceof InputData ? (InputData) in : null;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (inputData == null) {
                    listener.onLoginFailed(CODE_CANCELLED, "inputData is missing");
                } else {
                    listener.onLoginSuccess();
                }
            }
        });
    }

    /**
     * The mode is only stored, and every call answers cancelled with code "-1" without a scan. The
     * WeBank OCR SDK opens a camera screen instead, reports "0" on success and fills the result
     * getters.
     */
    public void startActivityForOcr(Context context, final IDCardScanResultListener listener, WBOCRTYPEMODE mode) {
        if (mode != null) {
            modeType = mode;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFinish(CODE_CANCELLED, "OCR 服务不可用，已取消");
                }
            }
        });
    }

    public WBOCRTYPEMODE getModeType() {
        return modeType;
    }

    public Object getBankCardResult() {
        return null;
    }

    public Object getResultReturn() {
        return null;
    }

    public Object getDriverLicenseResult() {
        return null;
    }

    public VehicleLicenseResultOriginal getVehicleLicenseResultOriginal() {
        return null;
    }

    public VehicleLicenseResultTranscript getVehicleLicenseResultTranscript() {
        return null;
    }

    public static class InputData implements Serializable {
        public final String orderNo;
        public final String openApiAppId;
        public final String openApiAppVersion;
        public final String openApiNonce;
        public final String openApiUserId;
        public final String openApiSign;

        public InputData(String orderNo, String openApiAppId, String openApiAppVersion, String openApiNonce,
                         String openApiUserId, String openApiSign) {
            this.orderNo = orderNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
        }
    }
}
