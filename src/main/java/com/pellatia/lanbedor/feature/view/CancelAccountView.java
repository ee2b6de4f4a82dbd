/*
 * Account cancellation callbacks: the PicketEntity result, plus argument-free signals for
 * verification success and sendMsm.
 */
package com.pellatia.lanbedor.feature.view;

import com.pellatia.library.base.BaseMvpView;
import com.pellatia.library.mqtt.PicketEntity;

public interface CancelAccountView extends BaseMvpView {
   public void cancelComplete(PicketEntity result);
    public void getVerifiSuccess();
    public void sendMsm();

}
