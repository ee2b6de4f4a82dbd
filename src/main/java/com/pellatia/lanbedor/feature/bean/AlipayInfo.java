package com.pellatia.lanbedor.feature.bean;

/**
 * Alipay pay data, parsed from DriverVipBuyResp.payResult: orderStr goes to PayTask.pay.
 */
public class AlipayInfo {
    private String orderStr;

    public String getOrderStr() {
        return orderStr;
    }

    public void setOrderStr(String orderStr) {
        this.orderStr = orderStr;
    }
}
