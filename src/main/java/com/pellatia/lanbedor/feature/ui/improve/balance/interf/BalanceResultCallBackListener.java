/*
 * Declares the single callback that reports a balance total, descMonery and its string form to a
 * listener.
 */
package com.pellatia.lanbedor.feature.ui.improve.balance.interf;

public interface BalanceResultCallBackListener {
    void balanceTotalCountResult(long balanceAll, int descMonery, String descMoneryStr);
}
