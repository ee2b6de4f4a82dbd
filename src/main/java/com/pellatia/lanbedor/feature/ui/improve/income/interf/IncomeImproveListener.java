/*
 * Callback contract for passing a selected time value to a listener.
 */
package com.pellatia.lanbedor.feature.ui.improve.income.interf;

public interface IncomeImproveListener {
    void refreshDataBySelectDate(long time);
}
