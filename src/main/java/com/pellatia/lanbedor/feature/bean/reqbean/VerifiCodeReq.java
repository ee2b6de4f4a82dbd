package com.pellatia.lanbedor.feature.bean.reqbean;

import com.pellatia.lanbedor.account.bean.reqbean.AccountVerifiCodeReq;

/**
 * Body of /driver/verifyCode/getSmscode: the same body the account screens send.
 */
public class VerifiCodeReq extends AccountVerifiCodeReq {
}
