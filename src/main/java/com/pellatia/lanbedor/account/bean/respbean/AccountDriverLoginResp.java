package com.pellatia.lanbedor.account.bean.respbean;

import com.pellatia.library.bean.http.resp.DriverLoginResp;

/**
 * Login reply of the account screens: the library's DriverLoginResp (token and status from
 * UserResp), read the way the account presenters ask for the SMS check.
 */
public class AccountDriverLoginResp extends DriverLoginResp {

    public String isNeedSmsVerify() {
        return getNeedSmsVerify();
    }
}
