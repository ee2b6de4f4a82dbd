/*
 * Holds an int verify status and a URL string for a security statement.
 */
package com.pellatia.lanbedor.order.bean.resp;

public class ResponsibilityResp {
    /**
     * Starts at 1, so a new instance holds 1 until setVerifyStatus is called.
     */
    private int verifyStatus = 1;
    private String securityStatementUrl;

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public String getSecurityStatementUrl() {
        return securityStatementUrl;
    }

    public void setSecurityStatementUrl(String securityStatementUrl) {
        this.securityStatementUrl = securityStatementUrl;
    }
}
