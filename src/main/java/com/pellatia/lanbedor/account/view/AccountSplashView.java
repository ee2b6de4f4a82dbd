package com.pellatia.lanbedor.account.view;


/**
 * Token auto-login results (splash and ad web page).
 */
public interface AccountSplashView extends AccountMqttHttpView {

    void doTokenLoginSuccess();

    void doTokenLoginFail();

    void doNetworkFail();
}
