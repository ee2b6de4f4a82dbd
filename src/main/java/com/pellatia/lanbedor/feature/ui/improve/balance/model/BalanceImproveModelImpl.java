/*
 * Subclasses BalanceModel without adding any state; its no-argument constructor only calls the
 * superclass constructor.
 */
package com.pellatia.lanbedor.feature.ui.improve.balance.model;

import com.pellatia.lanbedor.feature.model.BalanceModel;

public class BalanceImproveModelImpl extends BalanceModel {

    public BalanceImproveModelImpl() {
        super();
    }
}
