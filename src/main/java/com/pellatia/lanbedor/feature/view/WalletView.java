/*
 * Wallet load callbacks: a WalletResp on success, an argument-free signal on failure.
 */
package com.pellatia.lanbedor.feature.view;

import com.pellatia.library.base.BaseMvpView;
import com.pellatia.lanbedor.feature.bean.respbean.WalletResp;

public interface WalletView extends BaseMvpView {

    void onSuccess(WalletResp walletResp);

    void onFail();
}
