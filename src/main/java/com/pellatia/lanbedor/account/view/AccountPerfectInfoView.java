/*
 * Callbacks for the taxi registration form: loaded info, audit submit, failures, per-file upload
 * progress and success, car colour choices and card info.
 */
package com.pellatia.lanbedor.account.view;

import com.pellatia.library.base.BaseMvpView;

import com.pellatia.library.utils.enums.FileType;
import com.pellatia.lanbedor.account.bean.respbean.AccountCarColorResp;
import com.pellatia.lanbedor.account.bean.respbean.AccountPerfectInfoResp;

import java.util.List;

/**
 * Taxi registration form and submitted info.
 */
public interface AccountPerfectInfoView extends BaseMvpView {

    void showPerfectInfo(AccountPerfectInfoResp resp);

    void auditSuccess();

    void reqFailed();

    /**
     * Reports progress for one upload, identified by its file type, along with whether that upload
     * is done.
     */
    void showUpProgress(FileType fileType, int progress, boolean done);

    void upSuccess(FileType fileType);

    void showCarColor(List<AccountCarColorResp> list);

    void showCardInfo();
}
