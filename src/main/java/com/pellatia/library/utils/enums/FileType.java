/*
 * Enumerates the kinds of uploaded files and images, each with an int code and a Chinese label,
 * and maps an int code back to its constant. valueof reads codes through a fixed switch rather
 * than the enum ordinals. When a constant is added, its case must be added by hand, or its code
 * falls back to HEAD.
 */
package com.pellatia.library.utils.enums;

/**
 * 文件类型枚举
 */
public enum FileType {
    RECORDFILE(0, "录音"),
    HEAD(1, "头像"),
    GROUP_PHOTO(2, "人车合影"),
    DRIVER(3, "驾驶证"),
    TRAVEL(4, "行驶证"),
    ID(5, "身份证"),
    WORK(6, "上岗证（网约车驾驶员证）"),
    PROTOCOL(7, "合伙人协议"),
    NETCAR_TRANSPORT(8, "网约车运输证照"),
    CAR(9, "车辆照片"),
    TRAIN(10, "培训照片"),
    CONTRACT(11, "保险合同"),
    DRIVER_CODE(12, "司机小程序二维码"),
    DRIVER_TO_USER_RECHARGE_CODE(13, "司机推荐乘客充值活动小程序二维码"),
    DRIVER_BUY_SMALL_CODE(14, "司机推荐乘客购买集团司机福卡小程序二维码"),
    DRIVER_LEVEL(15, "司机身份标识"),
    IDCARD_BACKSIDE(16,"身份证国徽面"),
    DRIVE_BACKSIDE(17,"驾驶证副本"),
    VEHICLE_BACKSIDE(18,"行驶证副本"),
    STRONG_INSURANCE(19,"交强险"),
    BUSINESS_INSURACE(20,"商业保险")
    ;

    FileType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    private int value;

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    private String name;

    /**
     * setValue changes the code on a process-wide enum constant. valueof matches fixed case
     * labels, so it does not follow the change: after HEAD.setValue(30), valueof(30) still returns
     * HEAD only through the fallback, and valueof(1) still returns HEAD.
     */
    public void setValue(int value) {
        this.value = value;
    }

    /**
     * The type starts as HEAD and is overwritten only when a case matches. Code 0 has no case, so
     * valueof(0) returns HEAD rather than RECORDFILE, and so does any code outside 1 to 20, such
     * as 21 or -1.
     */
    public static FileType valueof(int value) {
        FileType type = HEAD;
        switch (value) {
            case 1:
                type = HEAD;
                break;
            case 2:
                type = GROUP_PHOTO;
                break;
            case 3:
                type = DRIVER;
                break;
            case 4:
                type = TRAVEL;
                break;
            case 5:
                type = ID;
                break;
            case 6:
                type = WORK;
                break;
            case 7:
                type = PROTOCOL;
                break;
            case 8:
                type = NETCAR_TRANSPORT;
                break;
            case 9:
                type = CAR;
                break;
            case 10:
                type = TRAIN;
                break;
            case 11:
                type = CONTRACT;
                break;
            case 12:
                type = DRIVER_CODE;
                break;
            case 13:
                type = DRIVER_TO_USER_RECHARGE_CODE;
                break;
            case 14:
                type = DRIVER_BUY_SMALL_CODE;
                break;
            case 15:
                type = DRIVER_LEVEL;
                break;
            case 16:
                type = IDCARD_BACKSIDE;
                break;
            case 17:
                type = DRIVE_BACKSIDE;
                break;
            case 18:
                type = VEHICLE_BACKSIDE;
                break;
            case 19:
                type = STRONG_INSURANCE;
                break;
            case 20:
                type = BUSINESS_INSURACE;
                break;
        }
        return type;
    }

}
