/*
 * Account callbacks for logout with a message id and token login.
 */
package com.pellatia.library.appinterface;

public interface AccountInterface {

    void logoutClear(String messageId, ICallback callBack);

    void loginWithToken(ICallback callBack);
}
