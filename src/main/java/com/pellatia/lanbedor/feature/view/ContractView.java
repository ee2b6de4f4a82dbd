/*
 * Despite their get prefixes, the first three methods receive data rather than fetch it: pay
 * types, rule and detail each arrive as a DriverVip response object. isTaxi is an argument-free
 * signal.
 */
package com.pellatia.lanbedor.feature.view;

import com.pellatia.library.base.BaseMvpView;
import com.pellatia.lanbedor.feature.bean.respbean.DriverVipDetail;
import com.pellatia.lanbedor.feature.bean.respbean.DriverVipPayType;
import com.pellatia.lanbedor.feature.bean.respbean.DriverVipRule;

public interface ContractView extends BaseMvpView {
    void getDriverVipPayType(DriverVipPayType result);

    void getDriverVipRule(DriverVipRule result);

    void getDriverVipDetail(DriverVipDetail result);

    void isTaxi();
}
