package com.pellatia.lanbedor.order.wbcloud;

public class WbCloudLogConstant {

    // ws log_type 日志操作列表
    public static final int WbCloudLogSuccess = 1;//成功
    /**
     * Success, face type and OS all use the value 1, so compare each field only against constants
     * of its own kind.
     */
    public static final int WbCloudLogFail = 0;//失败
    public static final int WbCloudLogFaceType = 1;//人脸
    public static final int WbCloudLogOCRType = 2;//OCR识别
    public static final int WbCloudLogOs = 1;
}
