/*
 * Receives the list of taxi companies to show, or a failure callback carrying no data.
 */
package com.pellatia.lanbedor.account.view;

import com.pellatia.library.base.BaseMvpView;

import com.pellatia.lanbedor.account.bean.respbean.AccountTaxiCompanyResp;

import java.util.List;

/**
 * Taxi company list.
 */
public interface AccountTaxiCompanyView extends BaseMvpView {

    void showCompany(List<AccountTaxiCompanyResp> list);

    void reqFailed();
}
