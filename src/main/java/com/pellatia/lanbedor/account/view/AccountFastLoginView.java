/*
 * Adds verification-button state, routing by account status and lock notices to the inherited
 * gateway config callback.
 */
package com.pellatia.lanbedor.account.view;


/**
 * SMS code login screen.
 */
public interface AccountFastLoginView extends AccountMqttHttpView {

    void enbleVerifi();

    void unEnbleVerifi(String time);

    void switchLoad(int accountStatus);

    void loginLock(int code, String msg);
}
