/*
 * Pairs integer audit-status codes with display labels and turns raw codes back into constants
 * through valueof. The codes are spaced apart (0, 10, 20, 25, 30, 40), so they cannot serve as
 * ordinals or array indexes.
 */
package com.pellatia.lanbedor.account.dirverenum;

public enum AccountAuditStateEnum {

    NO_INFO(-1,"待完善资料"),
    WAIT_SUBMIT_AUDIT(0,"待提交审核"),
    WAIT_AUDIT(10,"审核中"),
    AUDIT_FAIL(20,"审核不通过"),
    DRIVER_ABLE(25,"审核通过"),
    AUDITING(30,"正在申请修改资料"),
    AUDIT_MODIFY(40,"申请修改资料审核不通过");

    private int value;
    private String name;

    AccountAuditStateEnum(int value,String name){
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    /**
     * Changes the code held by the shared constant for the whole process, while valueof still
     * matches the fixed literals, so after a change getValue and valueof no longer agree.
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
     * Only 0, 10, 20, 25, 30 and 40 are mapped; -1 and any unknown value all
     * return NO_INFO.
     */
    public static AccountAuditStateEnum valueof(int value){
        // Example: valueof(25) gives DRIVER_ABLE, while valueof(15) matches no case and falls
        // through to NO_INFO.
        switch (value) {
            case 0:
                return WAIT_SUBMIT_AUDIT;
            case 10:
                return WAIT_AUDIT;
            case 20:
                return AUDIT_FAIL;
            case 25:
                return DRIVER_ABLE;
            case 30:
                return AUDITING;
            case 40:
                return AUDIT_MODIFY;
        }
        return NO_INFO;
    }
}
