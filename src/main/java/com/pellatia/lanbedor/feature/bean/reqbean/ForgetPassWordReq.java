package com.pellatia.lanbedor.feature.bean.reqbean;

import com.pellatia.lanbedor.account.bean.reqbean.AccountForgetPassWordReq;

/**
 * Body of /driver/{t}/forgetPassword and /driver/{t}/modifyPassword: the same body the account screens send.
 */
public class ForgetPassWordReq extends AccountForgetPassWordReq {
}
