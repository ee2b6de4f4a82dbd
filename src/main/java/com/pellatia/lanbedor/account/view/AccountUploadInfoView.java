package com.pellatia.lanbedor.account.view;

import com.lanbedor.ws_ocr.bean.OcrBean;
import com.pellatia.library.base.BaseMvpView;
import com.pellatia.library.utils.enums.FileType;
import com.pellatia.lanbedor.account.bean.respbean.AccountBasicInfoResp;
import com.pellatia.lanbedor.account.bean.respbean.BasicVerificationResp;

/**
 * Express real-name sections (basic, driving licence, vehicle, other info): photo upload, OCR
 * sign, saved info and submit results. A null bean comes with a message, and the other way round.
 */
public interface AccountUploadInfoView extends BaseMvpView {

    void reqFailed();

    /**
     * fileType is null when the upload failed.
     */
    void upSuccess(FileType fileType);

    void showUpProgress(FileType fileType, int progress, boolean done);

    void getOcrSgin(FileType fileType, OcrBean ocrBean, String msg);

    void getBasicInfo(AccountBasicInfoResp resp, String msg);

    void showVerification(BasicVerificationResp resp, String msg);

    void uploadInfoSuccess(String msg);
}
