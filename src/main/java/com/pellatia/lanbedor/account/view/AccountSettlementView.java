/*
 * Receives the withdraw info for the settlement tab, or a failure callback carrying no data.
 */
package com.pellatia.lanbedor.account.view;

import com.pellatia.library.base.BaseMvpView;

import com.pellatia.lanbedor.account.bean.respbean.AccountWithdrawInfo;

/**
 * Withdraw info tab.
 */
public interface AccountSettlementView extends BaseMvpView {

    void onInfoSuccess(AccountWithdrawInfo info);

    void onInfoFail();
}
