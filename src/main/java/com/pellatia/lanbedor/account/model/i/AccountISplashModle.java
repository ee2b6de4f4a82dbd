/*
 * Declares a token login with no Context argument.
 */
package com.pellatia.lanbedor.account.model.i;

import com.pellatia.library.http.OnResponeListener;
import com.pellatia.lanbedor.account.bean.reqbean.AccountLoginReq;

public interface AccountISplashModle {
    /**
     * AccountSplashModle defines this method but does not implement this interface.
     */
    void doTokenLogin(String url,AccountLoginReq loginReq, OnResponeListener listener);
}
