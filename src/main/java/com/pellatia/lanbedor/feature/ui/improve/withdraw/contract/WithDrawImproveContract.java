/*
 * Defines the three roles of the withdraw screen's MVP split: callbacks the view must implement,
 * the model's two network calls, and an abstract presenter parameterized with the view type.
 */
package com.pellatia.lanbedor.feature.ui.improve.withdraw.contract;

import android.content.Context;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.base.BaseMvpView;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.lanbedor.feature.bean.reqbean.WithdrawReq;
import com.pellatia.lanbedor.feature.ui.improve.withdraw.bean.ConfirmWithDrawInfoJson;

public interface WithDrawImproveContract {

    interface IWithDrawView extends BaseMvpView {

        /**
         * The presenter also calls this with null when the server rejects the request or its reply
         * can't be read, so null means no withdraw number.
         */
        void onWithdrawSuccess(String withdrawDepositNumber);

        void onWithdrawFail(String msg);

        /**
         * Null is passed here under the same conditions, so implementations must check for it.
         */
        void onConfirmatWithDrawSuccess(ConfirmWithDrawInfoJson params);

        void onConfirmatWithDrawFail(String msg);


    }

    interface IWithDrawModel {
        /**
         * The full URL comes from the caller, so the model does not choose endpoints.
         */
        void withdraw(Context context, String url, WithdrawReq params, OnResponeListener listener);

        void confirmatWithDraw(Context context, String url, WithdrawReq params, OnResponeListener listener);
    }

    abstract class AbsIWithDrawPresenter extends BaseMvpPresenter<IWithDrawView> {
        public abstract void withdraw(Context context, WithdrawReq params);

        public abstract void confirmatWithDraw(Context context, WithdrawReq params);

    }
}
