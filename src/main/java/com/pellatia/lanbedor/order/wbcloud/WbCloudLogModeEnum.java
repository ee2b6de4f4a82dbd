/*
 * Enumerates the capture modes logged by WbCloudLogUpload, each pairing an integer code from 0 to
 * 6, passed there as mode, with a display name.
 */
package com.pellatia.lanbedor.order.wbcloud;

/**
 * 智能两卷类型
 */
public enum WbCloudLogModeEnum {

    MODE_TYPE_FACE(0, "人脸"),
    MODE_TYPE_FrontSide(1, "身份证人像面"),
    MODE_TYPE_BackSide(2, "身份证国徽面"),
    MODE_TYPE_DriverLicenseSide(3, "驾驶证识别"),
    MODE_TYPE_VehicleLicenseFrontSide(4, "行驶证正页识别"),
    MODE_TYPE_VehicleLicenseBackSide(5, "行驶证副业识别"),
    MODE_TYPE_BankSide(6, "银行卡识别"),
    ;

    /**
     * Not final and changeable through setValue, so a new value affects every user of the
     * constant, including the mode matching in WbCloudLogUpload.
     */
    private int value;
    private String name;


    WbCloudLogModeEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }


    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
