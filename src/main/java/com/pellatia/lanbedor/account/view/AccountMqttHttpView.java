package com.pellatia.lanbedor.account.view;

import com.pellatia.library.base.BaseMvpView;

/**
 * Called once the driver gateway routing config (/driver/loadBalance) is stored.
 */
public interface AccountMqttHttpView extends BaseMvpView {

    void getHttpConfig();
}
