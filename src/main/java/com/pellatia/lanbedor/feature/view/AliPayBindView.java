/*
 * Two argument-free callbacks: onVerifySuccess for a passed verification, bindSuc for a completed
 * bind.
 */
package com.pellatia.lanbedor.feature.view;

import com.pellatia.library.base.BaseMvpView;

public interface AliPayBindView extends BaseMvpView {
    public void onVerifySuccess();
    public void  bindSuc();
}
