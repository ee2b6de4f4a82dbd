package com.pellatia.lanbedor.feature.bean.respbean;

import com.pellatia.lanbedor.account.bean.respbean.AccountBindCardInfoResp;

/**
 * Reply of /driver/{t}/bank/getCardInfo: the card about to be bound (the account screens read the same reply).
 */
public class BindCardInfoResp extends AccountBindCardInfoResp {
}
