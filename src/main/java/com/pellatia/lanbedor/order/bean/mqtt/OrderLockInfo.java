/*
 * Two int codes, account status and lock type, stored exactly as received.
 */
package com.pellatia.lanbedor.order.bean.mqtt;

/**
 * Push lockNotify: account status and lock type.
 */
public class OrderLockInfo implements java.io.Serializable {
    private int accountStatus;
    /**
     * Both read 0 when absent, the same as an explicit 0.
     */
    private int lockType;

    public int getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public int getLockType() {
        return lockType;
    }

    public void setLockType(int lockType) {
        this.lockType = lockType;
    }
}
