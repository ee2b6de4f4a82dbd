/*
 * Verification-code button state plus a callback for when the new password is saved.
 */
package com.pellatia.lanbedor.account.view;

import com.pellatia.library.base.BaseMvpView;

/**
 * Reset / change password screen.
 */
public interface AccountForgetPassWordView extends BaseMvpView {

    void enbleVerifi();

    void unEnbleVerifi(String time);

    void savePassWord();
}
