/*
 * Callbacks delivering bind details as an AliBindResp on success, or an argument-free failure
 * signal.
 */
package com.pellatia.lanbedor.feature.view;

import com.pellatia.library.base.BaseMvpView;
import com.pellatia.lanbedor.feature.bean.respbean.AliBindResp;

public interface AliPayView extends BaseMvpView {

    void showBindDetails(AliBindResp aliBindResp);
    void showBindDetailsFail();
}
