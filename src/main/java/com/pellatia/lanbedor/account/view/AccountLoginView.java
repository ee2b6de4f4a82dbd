/*
 * Adds routing by account status, lock notices, verification-code steps and advertisement data to
 * the inherited gateway config callback.
 */
package com.pellatia.lanbedor.account.view;

import com.pellatia.lanbedor.account.bean.respbean.AccountAdvertisementResp;

/**
 * Password login screen.
 */
public interface AccountLoginView extends AccountMqttHttpView {

    void switchLoad(int accountStatus);

    void loginLock(int code, String msg);

    void checkVerifiCode();

    void getVerifiSuccess();

    void getAdvertisementInfo(AccountAdvertisementResp resp);
}
