/*
 * Subclasses BalancePresenter without adding or overriding any member.
 */
package com.pellatia.lanbedor.feature.ui.improve.balance.presenter;

import com.pellatia.lanbedor.feature.presenter.BalancePresenter;

public class BalanceImprovePresenterlmpl extends BalancePresenter {
}
