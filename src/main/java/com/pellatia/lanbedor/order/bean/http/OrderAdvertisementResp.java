package com.pellatia.lanbedor.order.bean.http;

import com.pellatia.lanbedor.account.bean.respbean.AccountAdvertisementResp;

/**
 * Home advertisement: picture, its type and the page it links to (the splash reads the same reply).
 */
public class OrderAdvertisementResp extends AccountAdvertisementResp {
}
