/*
 * Declares the MVP contract for the card-binding screen. The presenter takes a request from the
 * view, passes it with a resolved URL to the model, and answers through the view callbacks. Four
 * operations (card check, bind, bank-list lookup and SMS code) each have a model method that takes
 * a URL and listener, and a presenter method that takes only the context and request.
 */
package com.pellatia.lanbedor.feature.ui.improve.bankcard.contract;

import android.content.Context;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.base.BaseMvpView;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.lanbedor.feature.bean.reqbean.BindCardReq;
import com.pellatia.lanbedor.feature.bean.reqbean.VerifiCodeReq;
import com.pellatia.lanbedor.feature.bean.reqbean.WithdrawBankCheckReq;
import com.pellatia.lanbedor.feature.bean.respbean.BindCardInfoResp;
import com.pellatia.lanbedor.feature.ui.improve.bankcard.bean.BankImproveInfoJson;

public interface BankBindContract {
    /**
     * View
     */
    interface IBankBindView extends BaseMvpView {
        void onBankCheckSuccess(BindCardInfoResp bindCardInfoResp);

        void onBankCheckFail(String msg);

        /**
         * In the shown presenter, mIsSuccess is false when the server answered with a code other
         * than 1. Network failures go to bindFail instead.
         */
        void BindSuccess(boolean mIsSuccess, String titleTips);

        void bindFail(String mMsg);

        /**
         * This can receive null when the server returns no card data or the reply could not be
         * read, so implementations must handle null.
         */
        void onBankListInfoSuccess(BankImproveInfoJson bankImproveInfoJson);

        void onBankListFail(String s);

        void onVerifySuccess();

        void onVerifyFaile(String s);
    }

    /**
     * Presenter
     */
    abstract class AbsBankBindPresenter<V extends BaseMvpView> extends BaseMvpPresenter<V> {
        public abstract void getBankCheck(Context context, WithdrawBankCheckReq bankCheckReq);

        public abstract void bindCard(Context context, BindCardReq bindCardReq, String titleTips);

        public abstract void getrBankListInfo(Context context);

        public abstract void verify(Context context, VerifiCodeReq verifiCodeReq);
    }

    /**
     * Model
     */
    interface IBankBindModel {
        /**
         * url is a full address the presenter has already built. The model only sends it.
         */
        void getBankCheck(Context context, String url, WithdrawBankCheckReq bankCheckReq, OnResponeListener onResponeListener);

        void bindCard(Context context, String url, BindCardReq bindCardReq, OnResponeListener onResponeListener);

        void getrBankListInfo(Context context, String url, OnResponeListener onResponeListener);

        void verify(Context context, String url, VerifiCodeReq verifiCodeReq, OnResponeListener onResponeListener);
    }

}
