/*
 * Single callback delivering the PayTypeResp once the cashier request has completed.
 */
package com.pellatia.lanbedor.feature.view;

import com.pellatia.library.base.BaseMvpView;
import com.pellatia.lanbedor.feature.bean.respbean.PayTypeResp;

public interface CashierView extends BaseMvpView {
    public void cashierComplete(PayTypeResp result);
}
