/*
 * Holds what the Alipay lookup returns: the bound account, the driver's name and a bound flag.
 * Nothing here ties the flag to the other two fields, so an account string and a false flag can
 * coexist.
 */
package com.pellatia.lanbedor.feature.bean.respbean;

import java.io.Serializable;

/**
 * Reply of /driver/taxi/alipay/selectAlipayInfo.
 */
public class AliBindResp implements Serializable {
    private String alipayAccount;
    private String driverName;
    private boolean baid; // an Alipay account is bound

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public boolean isBaid() {
        return baid;
    }

    public void setBaid(boolean baid) {
        this.baid = baid;
    }
}
