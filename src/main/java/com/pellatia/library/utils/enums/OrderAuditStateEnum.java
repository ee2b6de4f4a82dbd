/*
 * Enumerates the audit states of a driver's submitted registration data, each with an int code and
 * a user-facing message, and maps a code back to its state. Codes run from -1 (information
 * incomplete) through 0 to 40 in uneven steps, with 25 marking an approved driver.
 */
package com.pellatia.library.utils.enums;

/**
 * 订单审核枚举引入
 */
public enum OrderAuditStateEnum {

    /**
     * -1.未完善信息
     */
    NO_INFO(-1, "请完善注册信息"),
    /**
     * <p>0.待提交</p>
     */
    WAIT_SUBMIT_AUDIT(0, "请完善注册信息"),
    /**
     * 10.待审核
     */
    WAIT_AUDIT(10, "资料审核中"),
    /**
     * 20.审核不通过
     */
    AUDIT_FAIL(20, "资料审核不通过"),
    /**
     * 25.审核通过
     */
    DRIVER_ABLE(25, "审核通过"),
    /**
     * 30.审核中
     */
    AUDITING(30, "您正在申请修改资料"),
    /**
     * 40.资料变更审核不通过
     */
    AUDIT_MODIFY(40, "您申请的资料变更，审核不通过");


    /**
     * 枚举自带构造方法，自动赋值
     *
     * @param value
     * @param name
     */
    OrderAuditStateEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * 枚举原始类型--值
     */
    private int value;
    /**
     * 枚举原始类型--name
     */
    private String name;

    public int getValue() {
        return value;
    }

    /**
     * This mutates the shared constant for the whole process. valueof matches fixed case labels,
     * so it keeps returning this constant for its original code.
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
     * Codes without a case return NO_INFO.
     */
    public static OrderAuditStateEnum valueof(int value) {
        // NO_INFO and WAIT_SUBMIT_AUDIT carry the same message text. A caller that shows only
        // getName() gives the same text for codes -1 and 0.
        switch (value) {

            case -1:
                return NO_INFO;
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
