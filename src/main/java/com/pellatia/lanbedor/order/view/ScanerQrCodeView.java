/*
 * Callbacks that deliver fare details on success, or a bare failure signal that carries no
 * message.
 */
package com.pellatia.lanbedor.order.view;

import com.pellatia.library.base.BaseMvpView;
import com.pellatia.lanbedor.order.bean.resp.ExpenseDetailsRsp;

public interface ScanerQrCodeView extends BaseMvpView {

    /**
     * 获取车费详情成功
     * @param rsp
     */
    void getExpenseDetailsScu(ExpenseDetailsRsp rsp);

    /**
     * 获取车费详情失败
     */
    void getExpenseDetailsFail();
}
