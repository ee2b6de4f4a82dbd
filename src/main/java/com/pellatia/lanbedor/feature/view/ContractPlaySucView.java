/*
 * Callbacks that each hand one response object to the view: a PicketEntity to switchPayScu,
 * PaySucDetails to initPaySucDetails and a DriverVipRule to getDriverVipRule. None of them has a
 * failure counterpart.
 */
package com.pellatia.lanbedor.feature.view;

import com.pellatia.library.base.BaseMvpView;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.lanbedor.feature.bean.respbean.DriverVipRule;
import com.pellatia.lanbedor.feature.bean.respbean.PaySucDetails;

public interface ContractPlaySucView extends BaseMvpView {
    void switchPayScu(PicketEntity result);

    void initPaySucDetails(PaySucDetails result);

    void getDriverVipRule(DriverVipRule result);
}
