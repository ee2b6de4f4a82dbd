package com.pellatia.lanbedor.feature.view;

import com.pellatia.library.base.BaseMvpView;
import com.pellatia.lanbedor.feature.bean.respbean.IncomeMonth;

import java.util.List;

/**
 * Monthly income: both list callbacks carry the requested month (the int named totalCount), and
 * the month sum has its own failure callback.
 */
public interface IncomeMonthView extends BaseMvpView {

    void onListSuccess(List<IncomeMonth> list, int totalCount);

    void onListFail();

    /**
     * 月份总计
     */
    void onMonthSumSuccess(int currentMonth);

    void onMonthSumFail();

    void onMonthListSuccess(List<IncomeMonth> list, int totalCount);

}
