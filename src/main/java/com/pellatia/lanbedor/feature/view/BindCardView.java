/*
 * Card binding callbacks: info loading yields a BindCardInfoResp or a failure signal, a bind
 * reports the bank name, and verification reports success only.
 */
package com.pellatia.lanbedor.feature.view;

import com.pellatia.library.base.BaseMvpView;
import com.pellatia.lanbedor.feature.bean.respbean.BindCardInfoResp;

public interface BindCardView extends BaseMvpView {

    void onInfoSuccess(BindCardInfoResp resp);

    void onBindSuccess(String bankName);

    void onVerifySuccess();

    void onInfoFail();

}
