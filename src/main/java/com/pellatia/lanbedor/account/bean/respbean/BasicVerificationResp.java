/*
 * Wraps one identity-check status code and offers one predicate per known code; a code other than
 * 0, 1 or 2 makes all three predicates return false.
 */
package com.pellatia.lanbedor.account.bean.respbean;

public class BasicVerificationResp {

    private int checkIdState;//0:不通过，1：通过，2：等待

    public int getCheckIdState() {
        return checkIdState;
    }

    public void setCheckIdState(int checkIdState) {
        this.checkIdState = checkIdState;
    }

    public boolean unPassVerify() {
        return checkIdState == 0;
    }

    public boolean isPassVerify() {
        return checkIdState == 1;
    }

    public boolean awaitVerify() {
        return checkIdState == 2;
    }
}
