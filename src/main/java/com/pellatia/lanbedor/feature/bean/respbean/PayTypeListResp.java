/*
 * One cashier pay channel with its channel code, app id, partner number and remark, plus a UI
 * selection flag. The check flag defaults to false, so every parsed row starts unchosen until the
 * list sets it.
 */
package com.pellatia.lanbedor.feature.bean.respbean;

import java.io.Serializable;

/**
 * One pay channel of the cashier (payChannel 1 Alipay, 2 WeChat, 4 UnionPay, 5 JD).
 */
public class PayTypeListResp implements Serializable {
    /**
     * Codes other than the four listed on the class are stored as is; nothing here rejects them.
     */
    private int payChannel;
    private String appId;
    private String partnerNo;
    private String remark;
    private boolean check; // chosen in the list

    public int getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerNo() {
        return partnerNo;
    }

    public void setPartnerNo(String partnerNo) {
        this.partnerNo = partnerNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
