/*
 * Adds an info dialog, verification button state and the next step to the gateway config callback.
 */
package com.pellatia.lanbedor.account.view;


/**
 * Register screen.
 */
public interface AccountRegisterView extends AccountMqttHttpView {

    void showInfoDialog();

    void enbleVerifi();

    void unEnbleVerifi(String time);

    void doNext();
}
