/* Stand-in for WeBank cloud face SDK (not served on Maven Central): there is no face service here.
 * initSdk() accepts the input data and logs in; startWbFaceVeirifySdk() then answers on the main thread:
 * passed where the device has a front camera (PackageManager.FEATURE_CAMERA_FRONT) and it was given a face
 * id and a hex sign, otherwise failed (face check not available), so the app's failure path runs. It
 * measures nothing: a pass carries no live rate, similarity or photo. */
package com.webank.facelight.tools;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.ui.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {

    public static final String DOMAIN_NOT_AVAILABLE = "WBFaceErrorDomainNotAvailable";
    public static final String CODE_NOT_AVAILABLE = "-1";

    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private InputData inputData;

    private WbCloudFaceVerifySdk() {
    }

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    /**
     * Login in this stub only checks that the bundle holds an InputData under "inputData" and
     * makes no network call, while the WeBank SDK logs in against its server with these
     * parameters.
     */
    public void initSdk(Context context, Bundle data, final WbCloudFaceVeirfyLoginListner listener) {
        Object in = data == null ? null : data.getSerializable("inputData");
        inputData = in instanceof InputData ? (InputData) in : null;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (inputData == null) {
                    WbFaceError error = new WbFaceError();
                    error.setDomain("WBFaceErrorDomainParams");
                    error.setCode(CODE_NOT_AVAILABLE);
                    error.setDesc("inputData is missing");
                    error.setReason("inputData is missing");
                    listener.onLoginFailed(error);
                } else {
                    listener.onLoginSuccess();
                }
            }
        });
    }

    public void startWbFaceVeirifySdk(Context context, final WbCloudFaceVeirfyResultListener listener) {
        final String orderNo = inputData == null ? null : inputData.agreementNo;
        // Pass or fail here comes from the device and the input alone, with no face capture or
        // server check, while the WeBank SDK opens its own face capture screen. For example, a
        // front camera, a non-empty face id and a 32-digit hex sign give a pass, but a 31-digit
        // sign fails, and so does a call made without a successful initSdk.
        final boolean passed = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)
                && inputData != null && !TextUtils.isEmpty(inputData.faceId)
                && inputData.openApiSign != null && inputData.openApiSign.matches("[0-9a-fA-F]{32,}");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (passed) {
                    // A pass here carries no live rate, similarity or photo because nothing is
                    // measured, while the SDK reports these from the scan.
                    listener.onFinish(new WbFaceVerifyResult(true, orderNo, null, null, null, null));
                    return;
                }
                WbFaceError error = new WbFaceError();
                error.setDomain(DOMAIN_NOT_AVAILABLE);
                error.setCode(CODE_NOT_AVAILABLE);
                error.setDesc("刷脸服务不可用");
                error.setReason("no front camera, or no face id and sign (stand-in SDK)");
                listener.onFinish(new WbFaceVerifyResult(false, orderNo, null, null, null, error));
            }
        });
    }

    public static class InputData implements Serializable {
        public final String faceId;
        public final String agreementNo;
        public final String openApiAppId;
        public final String openApiAppVersion;
        public final String openApiNonce;
        public final String openApiUserId;
        public final String openApiSign;
        public final FaceVerifyStatus.Mode verifyMode;
        public final String keyLicence;

        public InputData(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion,
                         String openApiNonce, String openApiUserId, String openApiSign,
                         FaceVerifyStatus.Mode verifyMode, String keyLicence) {
            this.faceId = faceId;
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }
    }
}
