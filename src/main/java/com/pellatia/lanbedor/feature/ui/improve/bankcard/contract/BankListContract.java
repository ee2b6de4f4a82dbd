/*
 * MVP contract for a screen that only loads the user's saved card. The presenter requests it
 * through the model and reports back to the view.
 */
package com.pellatia.lanbedor.feature.ui.improve.bankcard.contract;

import android.content.Context;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.base.BaseMvpView;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.lanbedor.feature.ui.improve.bankcard.bean.BankImproveInfoJson;

public interface BankListContract {
    interface IBankListView extends BaseMvpView {
        void onBankListInfoSuccess(BankImproveInfoJson bankImproveInfoJson);
        /**
         * Unlike onBankListFail in the bind contract, this takes no message.
         */
        void onBankListFail();
    }

    abstract class AbsBankListPresenter<V extends BaseMvpView> extends BaseMvpPresenter<V> {
        public abstract void getrBankListInfo(Context context);
    }

    /**
     * Model
     */
    interface IBankListModel {

        void getrBankListInfo(Context context, String url, OnResponeListener onResponeListener);
    }
}
