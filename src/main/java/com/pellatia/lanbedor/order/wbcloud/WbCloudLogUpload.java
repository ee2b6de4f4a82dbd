/*
 * Builds a WbCloudLog record for one face or OCR capture attempt and hands it to
 * RetrofitHelper.get with the URL for /driver/log/collect. Callers take the shared instance from
 * getInstance and then call either uploadLoadWbLog overload. The int overload converts its result
 * code to text, delegates, and swallows any exception. The mode sets the record's type, and
 * whether resultCode is empty decides success or failure.
 */
package com.pellatia.lanbedor.order.wbcloud;

import android.text.TextUtils;

import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.library.utils.DeviceInfo;

/**
 * 智能两卷认证日志打印
 */
public class WbCloudLogUpload {

    private static WbCloudLogUpload singleton = null;

    public static WbCloudLogUpload getInstance() {
        // The outer check skips locking once the instance exists, and the inner check stops two
        // threads that both passed the first check from each creating an instance.
        if (singleton == null) {
            synchronized (WbCloudLogUpload.class) {
                if (singleton == null) {
                    singleton = new WbCloudLogUpload();
                }
            }
        }
        return singleton;
    }

    /**
     * String.valueOf never yields empty text for an int, so any code passed here marks the log
     * failed; for example, 0 becomes "0", which is non-empty, so the result is WbCloudLogFail.
     */
    public void uploadLoadWbLog(int mode, String orderId, String message, int resultCode, String msg){
        try {
            uploadLoadWbLog(mode, orderId,message,String.valueOf(resultCode),msg);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * @param mode logType
     *             MODE_TYPE_FACE(0, "人脸"),
     *             MODE_TYPE_FrontSide(1, "身份证人像面"),
     *             MODE_TYPE_BackSide(2, "身份证国徽面"),
     *             MODE_TYPE_DriverLicenseSide(3, "驾驶证识别"),
     *             MODE_TYPE_VehicleLicenseFrontSide(4, "行驶证正页识别"),
     *             MODE_TYPE_VehicleLicenseBackSide(5, "行驶证副业识别"),
     *             MODE_TYPE_BankSide(6, "银行卡识别"),
     * @param orderId
     * @param message
     * @param msg
     */
    public void uploadLoadWbLog(int mode, String orderId, String message, String resultCode, String msg){
        WbCloudLog wbCloudLog = new WbCloudLog();
        wbCloudLog.setMode(mode);

        // Modes 1 through 6 are OCR captures; any other value, including face mode 0 and unknown
        // codes, falls through to the face type.
        if (mode == WbCloudLogModeEnum.MODE_TYPE_FrontSide.getValue() || mode == WbCloudLogModeEnum.MODE_TYPE_BackSide.getValue()
                || mode == WbCloudLogModeEnum.MODE_TYPE_DriverLicenseSide.getValue() || mode == WbCloudLogModeEnum.MODE_TYPE_VehicleLicenseFrontSide.getValue()
                || mode == WbCloudLogModeEnum.MODE_TYPE_VehicleLicenseBackSide.getValue() || mode == WbCloudLogModeEnum.MODE_TYPE_BankSide.getValue()){
            wbCloudLog.setType(WbCloudLogConstant.WbCloudLogOCRType);

        }else {
            wbCloudLog.setType(WbCloudLogConstant.WbCloudLogFaceType);
        }


        // A null or empty orderId or message leaves that field unset rather than storing empty
        // text.
        if (!TextUtils.isEmpty(orderId)) {
            wbCloudLog.setOrderId(orderId);
        }
        wbCloudLog.setUserid(DeviceInfo.getUserId());
        if (!TextUtils.isEmpty(message)){
            wbCloudLog.setUrl(message);
        }

        // A non-empty resultCode marks a failure and records code and msg; a null or empty code
        // marks success, and msg is then dropped.
        if (!TextUtils.isEmpty(resultCode)){
            //错误
            wbCloudLog.setCode(resultCode);
            wbCloudLog.setMsg(msg);
            wbCloudLog.setResult(WbCloudLogConstant.WbCloudLogFail);

        }else {

            wbCloudLog.setResult(WbCloudLogConstant.WbCloudLogSuccess);

        }


            String url = AccessLayerHostNew.getInstance().getUrl("/driver/log/collect");
            RetrofitHelper.getInstance().get(null, url, wbCloudLog, null, false, false);
    }
}
