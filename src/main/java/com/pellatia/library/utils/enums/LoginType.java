/*
 * Lists the login methods with their int codes and labels, and turns a code back into a constant.
 */
package com.pellatia.library.utils.enums;

/**
 * 登陆常量
 */
public enum LoginType {
    TOKEN_LOGIN(1, "token方式登陆"),
    SMS_LOGIN(2, "短信登陆"),
    PW_LOGIN(3, "密码登陆"),
    ON_CLICK(7, "一键登录"),
    ;

    LoginType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    private String name;

    // 1.token方式登陆，2.短信登陆，3.密码登陆，其余按token方式登陆
    public static LoginType valueof(int value) {
        // ON_CLICK (code 7) has no case, so valueof(7) reaches the default branch and returns
        // TOKEN_LOGIN. A constant read this way never comes back as ON_CLICK.
        switch (value) {
            case 1:
                return TOKEN_LOGIN;
            case 2:
                return SMS_LOGIN;
            case 3:
                return PW_LOGIN;
            default:
                return TOKEN_LOGIN;
        }
    }
}
