/*
 * Withdrawal flow callbacks in success/failure pairs: info loading, the bank number check (with
 * banNo and an isCorrect flag) and the withdrawal itself (with its id). Unbind and change card are
 * argument-free signals.
 */
package com.pellatia.lanbedor.feature.view;

import com.pellatia.library.base.BaseMvpView;
import com.pellatia.lanbedor.feature.bean.respbean.WithdrawInfo;

public interface WithdrawView extends BaseMvpView {

    void onInfoSuccess(WithdrawInfo info);

    void onInfoFail();

    void onBankCheckSuccess(String banNo, boolean isCorrect);

    void onBankCheckFail();

    void onWithdrawSuccess(String withdrawId);

    void onWithdrawFail();

    void onUnbindBandCard();

    void onChangeBandCard();
}
