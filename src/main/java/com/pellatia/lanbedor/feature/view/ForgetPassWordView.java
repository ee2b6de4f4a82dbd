/*
 * Password reset callbacks: enbleVerifi and unEnbleVerifi handle verification code state, the
 * latter carrying the code token, and savePassWord follows the change.
 */
package com.pellatia.lanbedor.feature.view;

import com.pellatia.library.base.BaseMvpView;

public interface ForgetPassWordView extends BaseMvpView {

    /**
     * 获取验证码后
     */
    void enbleVerifi();

    /**
     * 更改密码
     */
    void savePassWord();

    void unEnbleVerifi(String verifiCodeToken);

}
