/*
 * View contract the month income presenter reports to: on success, a list plus a total amount; on
 * failure, a bare signal.
 */
package com.pellatia.lanbedor.feature.ui.improve.income.view;

import com.pellatia.library.base.BaseMvpView;
import com.pellatia.lanbedor.feature.bean.respbean.IncomeImproveMonthJson;

import java.util.List;

public interface IncomeImproveMonthView extends BaseMvpView {

    //用户月列表获取成功
    void onMonthListSuccess(List<IncomeImproveMonthJson.IncomeImproveMonth> data, String money);
    //用户列表获取失败
    void onListFail();
}
