/*
 * Callbacks for loading the saved card info, verifying and binding a card; onBindSuccess receives
 * withdrawDepositNumber as a string.
 */
package com.pellatia.lanbedor.account.view;

import com.pellatia.library.base.BaseMvpView;

import com.pellatia.lanbedor.account.bean.respbean.AccountBindCardInfoResp;

/**
 * Express driver bank card binding.
 */
public interface AccountBindCardView extends BaseMvpView {

    void onInfoSuccess(AccountBindCardInfoResp resp);

    void onInfoFail();

    void onVerifySuccess();

    void onBindSuccess(String withdrawDepositNumber);
}
