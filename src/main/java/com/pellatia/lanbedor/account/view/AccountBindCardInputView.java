package com.pellatia.lanbedor.account.view;

import com.pellatia.library.base.BaseMvpView;

/**
 * Bank card number input (bank name check).
 */
public interface AccountBindCardInputView extends BaseMvpView {

    void onBankCheckSuccess();

    void onBankCheckFail();
}
