/*
 * Pay data for the UnionPay and JD channels. It reuses DriverVipBuyResp.AnwserCode, so the same
 * code check (1 = accepted) applies to the parsed object. The trade number, merchant id, app id
 * and signature are stored as received and not validated here.
 */
package com.pellatia.lanbedor.feature.bean.respbean;

import java.io.Serializable;

/**
 * Pay data of UnionPay / JD channels, parsed from DriverVipBuyResp.payResult.
 */
public class PayResp implements Serializable {
    private DriverVipBuyResp.AnwserCode anwserCode;
    private String tn; // UnionPay serial
    private String tradeNo;
    private String mchId;
    private String appId;
    private String signData;

    public DriverVipBuyResp.AnwserCode getAnwserCode() {
        return anwserCode;
    }

    public void setAnwserCode(DriverVipBuyResp.AnwserCode anwserCode) {
        this.anwserCode = anwserCode;
    }

    public String getTn() {
        return tn;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getMchId() {
        return mchId;
    }

    public void setMchId(String mchId) {
        this.mchId = mchId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSignData() {
        return signData;
    }

    public void setSignData(String signData) {
        this.signData = signData;
    }
}
