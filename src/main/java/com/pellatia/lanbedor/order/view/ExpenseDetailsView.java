/*
 * Callbacks a presenter uses to return fare details to its view. One reports fare-detail success,
 * one reports build-order-info success, and one reports a failure with a type and a message.
 */
package com.pellatia.lanbedor.order.view;

import com.pellatia.library.base.BaseMvpView;
import com.pellatia.library.bean.resp.BuildOrderInfoRsp;
import com.pellatia.lanbedor.order.bean.resp.ExpenseDetailsRsp;

public interface ExpenseDetailsView extends BaseMvpView {


    void expenseDetailsFailed(int type, String message);

    /**
     * 查询车费详情成功
     * @param rsp
     */
    void getExpenseDetailsScu(ExpenseDetailsRsp rsp);

    void getBuildOrderInfoScu(BuildOrderInfoRsp rsp);
}
