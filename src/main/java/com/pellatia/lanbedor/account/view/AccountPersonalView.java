/*
 * Callbacks that receive the personal info response, or a failure with no data.
 */
package com.pellatia.lanbedor.account.view;

import com.pellatia.library.base.BaseMvpView;

import com.pellatia.lanbedor.account.bean.respbean.AccountPersonalInfoResp;

/**
 * Personal page.
 */
public interface AccountPersonalView extends BaseMvpView {

    void reqInfoSuccess(AccountPersonalInfoResp resp);

    void reqFailed();
}
