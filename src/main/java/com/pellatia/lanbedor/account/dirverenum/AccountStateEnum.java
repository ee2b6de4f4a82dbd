/*
 * Pairs account-state codes -1 through 8 with display labels and converts raw codes back to
 * constants via valueof. Unlike the audit enum, these codes are consecutive, and -1 has its own
 * explicit case.
 */
package com.pellatia.lanbedor.account.dirverenum;

public enum  AccountStateEnum {

    DRIVER_NOINFO(-1,"请完善资料"),
    WAIT_SUBMIT_AUDIT(0,"待提交审核"),
    AUDITING(1,"资料审核中"),
    AUDIT_FAIL(2,"资料审核不通过"),
    DRIVER_DISABLE(3,"账号被禁用"),
    DRIVER_DELETE(4,"账号被删除"),
    DRIVER_ABLE(5,"登录成功"),
    DRIVER_LOCK(6,"账号被锁定"),
    DRIVER_LOCK_ORDER(7,"账号被锁定接单"),
    DRIVER_LOGIN_FAILE(8,"登录失败");

    private int value;
    private String name;

    AccountStateEnum(int value,String name){
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    /**
     * Changes the code on the shared constant for all users of the enum, while valueof keeps
     * matching the fixed literals, so a changed value is no longer found by it.
     */
    public void setValue(int value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Unknown codes yield DRIVER_NOINFO.
     */
    public static AccountStateEnum valueof(int key){
        // Each code is matched by its own literal case, so a new constant needs a matching case
        // here; for example valueof(9) reaches the final return and gives DRIVER_NOINFO.
        switch (key) {
            case -1:
                return DRIVER_NOINFO;
            case 0:
                return WAIT_SUBMIT_AUDIT;
            case 1:
                return AUDITING;
            case 2:
                return AUDIT_FAIL;
            case 3:
                return DRIVER_DISABLE;
            case 4:
                return DRIVER_DELETE;
            case 5:
                return DRIVER_ABLE;
            case 6:
                return DRIVER_LOCK;
            case 7:
                return DRIVER_LOCK_ORDER;
            case 8:
                return DRIVER_LOGIN_FAILE;
        }
        return DRIVER_NOINFO;
    }
}
