/*
 * Maps driver account state codes from -1 to 7 onto constants, each carrying a display text.
 * valueof turns a code into its constant and falls back to DRIVER_NOINFO for any code outside that
 * range.
 */
package com.pellatia.lanbedor.order.driverenum;

/**
 * description 账号状态效验
 */

public enum OrderAccountStateEnum {

    DRIVER_NOINFO(-1, "请完善资料"),
    WAIT_SUBMIT_AUDIT(0, "待提交审核"),
    AUDITING(1, "资料审核中"),
    AUDIT_FAIL(2, "资料审核不通过"),
    DRIVER_DISABLE(3, "账号被禁用"),
    DRIVER_DELETE(4, "账号被删除"),
    DRIVER_ABLE(5, "登录成功"),
    DRIVER_LOCK(6, "账号被锁定"),
    DRIVER_LOCK_ORDER(7, "账号被锁定接单");

    /**
     * Both fields can be changed through the setters, and because each enum constant is a single
     * shared instance, a change is seen everywhere in the process.
     */
    private int value;
    private String name;

    /**
     * 枚举构造
     *
     * @param value 值
     * @param name  名称
     */
    private OrderAccountStateEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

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
     * Matches on the literal numbers, not the value fields, so 5 still maps to DRIVER_ABLE even
     * after setValue has changed that constant.
     */
    public static OrderAccountStateEnum valueof(int value) {
        OrderAccountStateEnum ret;
        switch (value) {
            case -1:
                ret = DRIVER_NOINFO;
                break;

            case 0:
                ret = WAIT_SUBMIT_AUDIT;
                break;

            case 1:
                ret = AUDITING;
                break;

            case 2:
                ret = AUDIT_FAIL;
                break;

            case 3:
                ret = DRIVER_DISABLE;
                break;

            case 4:
                ret = DRIVER_DELETE;
                break;

            case 5:
                ret = DRIVER_ABLE;
                break;

            case 6:
                ret = DRIVER_LOCK;
                break;

            case 7:
                ret = DRIVER_LOCK_ORDER;
                break;

            // An unknown code such as 8 or -2 yields DRIVER_NOINFO, so it cannot be told apart
            // from a real -1.
            default:
                ret = DRIVER_NOINFO;
        }
        return ret;
    }
}
