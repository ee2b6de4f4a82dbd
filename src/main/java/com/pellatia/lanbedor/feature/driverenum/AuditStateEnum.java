/*
 * Driver audit states, each pairing the integer code exchanged with the server with a Chinese
 * label. valueof turns a code back into its constant, and every code it does not list ends up as
 * NO_INFO.
 */
package com.pellatia.lanbedor.feature.driverenum;

public enum AuditStateEnum {
//    新版审核状态：
//            -1 待完善资料
//      0 待提交审核
//      10 审核中
//      20 审核不通过
//      25 审核通过
//      30 正在申请修改资料
//      40 申请修改资料审核不通过

    NO_INFO(-1, "待完善资料"),//默认状态
    WAIT_SUBMIT_AUDIT(0, "待提交审核"),
    WAIT_AUDIT(10, "审核中"),
    AUDIT_FAIL(20, "审核不通过"),//审核失败
    DRIVER_ABLE(25, "审核通过"),//审核通过
    AUDITING(30, "正在申请修改资料"),//正在申请修改资料
    AUDIT_MODIFY(40, "申请修改资料审核不通过");//申请修改资料审核不通过

    /**
     * 状态对应的值
     */
    private int value;

    /**
     * 状态说明
     */
    private String name;

    AuditStateEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    /**
     * Enum constants are single shared instances, so a value set here is seen by all code that
     * holds the constant. valueof still matches on its fixed case labels, not on this field.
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
     * Maps a code to its constant with a switch. -1 and every unlisted code, e.g. 15 or 99, fall
     * to default and give NO_INFO, so the result is never null.
     */
    public static AuditStateEnum valueof(int value) {
        AuditStateEnum auditState;
        switch (value) {
            case 0:
                auditState = WAIT_SUBMIT_AUDIT;
                break;
            case 10:
                auditState = WAIT_AUDIT;
                break;
            case 20:
                auditState = AUDIT_FAIL;
                break;
            case 25:
                auditState = DRIVER_ABLE;
                break;
            case 30:
                auditState = AUDITING;
                break;
            case 40:
                auditState = AUDIT_MODIFY;
                break;
            default:
                auditState = NO_INFO;
                break;
        }
        return auditState;
    }
}
