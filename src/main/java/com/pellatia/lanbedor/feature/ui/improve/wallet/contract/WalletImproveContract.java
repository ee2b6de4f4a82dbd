/*
 * Declares the MVP pieces of the wallet screen. The view receives wallet and withdraw-info results
 * or failures, the model fetches a URL and reports through a response listener, and the presenter
 * starts both requests for its attached view.
 */
package com.pellatia.lanbedor.feature.ui.improve.wallet.contract;

import android.content.Context;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.base.BaseMvpView;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.lanbedor.feature.bean.respbean.WalletResp;
import com.pellatia.lanbedor.feature.ui.improve.wallet.bean.WithdrawImproveInfoJson;

public interface WalletImproveContract {

    interface WalletImproveView extends BaseMvpView {
        void onWalletSuccess(WalletResp walletResp);
        void onWalletFail();

        void onCheckWithDrawInfoSuccess(WithdrawImproveInfoJson withdrawInfoJson);
        void onCheckWithdrawFail();
    }

    interface WalletImproveModel {
        void getWallet(Context context, String url, OnResponeListener callback);

        void getCheckWithdrawInfo(Context context, String url, OnResponeListener callback);
    }

    /**
     * Declared as an abstract class rather than an interface so it can extend BaseMvpPresenter
     * typed on WalletImproveView, whose getView the implementation relies on.
     */
    abstract class WalletImprovePresenter extends BaseMvpPresenter<WalletImproveView> {
        public abstract void getWallet(Context context);

        public abstract void getCheckWithdrawInfo(Context context);
    }
}
