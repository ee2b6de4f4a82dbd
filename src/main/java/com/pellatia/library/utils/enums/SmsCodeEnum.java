/*
 * Lists the purposes an SMS verification code can serve, each with an int code and label. The same
 * enum also holds two negative error codes, -31 for an expired code and -113 for a wrong one. One
 * valueof turns purpose codes and error codes alike into constants.
 */
package com.pellatia.library.utils.enums;

/**
 * 短信验证码引入
 */
public enum SmsCodeEnum {
    /**
     * 0.登陆
     */
    LOGIN(0, "登录"),
    /**
     * 1.忘记密码
     */
    FOGRT_PASSWORD(1, "忘记密码"),
    /**
     * 2.修改绑定手机号
     */
    CHANGE_PHONE(2, "修改绑定手机号"),
    /**
     * 3.修改密码
     */
    MODIFY_PASSWORD(3, "修改密码"),
    /**
     * 4.司机注册
     */
    DRIVER_REGISTER(4, "司机注册"),
    /**
     * 14.修改手机号
     */
    MODIFY_PHONE(14, "修改手机号"),
    /**
     * 15.绑定银行卡
     */
    BIND_CARD(15, "绑定银行卡"),

    /**
     * 31.登录设备变更
     */
    LOGIN_DEVICE_CHANGE(31, "登录设备变更"),
    /**
     * -31.短信验证码超时
     */
    SMS_OUTTIME(-31, "短信验证码超时"),
    /**
     * -113.验证码错误！
     */
    SMS_ERROR(-113, "验证码错误！"),
    /**
     * 99.司机注销账户
     */
    DRIVER_CLOSE_ACCOUNT(99, "司机注销账户"),
    /**
     * 86.绑定支付宝账户
     */
    BIND_APLIPAY(86, "绑定支付宝账户");


    /**
     * 枚举自带构造方法，自动赋值
     *
     * @param value
     * @param name
     */
    SmsCodeEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * 枚举原始类型--值
     */
    private int value;
    /**
     * 枚举原始类型--name
     */
    private String name;

    public int getValue() {
        return value;
    }

    /**
     * This mutates the shared constant process-wide. valueof keeps matching the original case
     * labels and does not follow the new value.
     */
    public void setValue(int value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Any unknown value comes back as LOGIN.
     */
    public static SmsCodeEnum valueof(int value) {
        // The cases are not in numeric order: 31 follows -113, and 86 follows 99. Order has no
        // effect in a switch, but each new constant needs its own case here, or its code falls
        // through to the fallback.
        switch (value) {

            case 0:
                return LOGIN;
            case 1:
                return FOGRT_PASSWORD;
            case 2:
                return CHANGE_PHONE;
            case 3:
                return MODIFY_PASSWORD;
            case 4:
                return DRIVER_REGISTER;
            case 14:
                return MODIFY_PHONE;
            case 15:
                return BIND_CARD;
            case -31:
                return SMS_OUTTIME;
            case -113:
                return SMS_ERROR;
            case 31:
                return LOGIN_DEVICE_CHANGE;
            case 99:
                return DRIVER_CLOSE_ACCOUNT;
            case 86:
                return BIND_APLIPAY;
        }
        return LOGIN;
    }

}
