/*
 * Receives the list of service centres to show, or a failure callback carrying no data.
 */
package com.pellatia.lanbedor.account.view;

import com.pellatia.library.base.BaseMvpView;

import com.pellatia.lanbedor.account.bean.respbean.AccountServiceCenterResp;

import java.util.List;

/**
 * Service centre list.
 */
public interface AccountServiceCenterView extends BaseMvpView {

    void showServiceCenter(List<AccountServiceCenterResp> list);

    void reqFailed();
}
