/*
 * Two int keys naming configurable features; interface fields are implicitly public static final.
 */
package com.pellatia.lanbedor.order.appinterface;

public interface ConfigureApi {
    /*是否显示扫码网格*/
    int ISOPEN_SCAN_RQCODE = 1;
    /*是否开通会员*/
    int ISOPEN_VIP = 2;
}
