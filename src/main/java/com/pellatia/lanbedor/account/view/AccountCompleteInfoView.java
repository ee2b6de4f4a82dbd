package com.pellatia.lanbedor.account.view;

import com.pellatia.library.base.BaseMvpView;

import com.pellatia.lanbedor.account.bean.respbean.AccountBasicInfoResp;

/**
 * Express real-name overview: section states and audit submit.
 */
public interface AccountCompleteInfoView extends BaseMvpView {

    void getBasicInfo(AccountBasicInfoResp resp, String msg);

    void auditSuccess(String error);

    void reqFailed();
}
