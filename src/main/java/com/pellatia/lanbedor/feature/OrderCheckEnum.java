/*
 * Four detection states, each pairing an integer code with a display name, plus a lookup from a
 * code back to its state.
 */
package com.pellatia.lanbedor.feature;

public enum OrderCheckEnum {

    WAIT_TEST(0, "待检测"),
    TESTING_ORDER(1, "检测中..."),
    TEST_ERROR(2, "检测错误"),
    TEST_SUC(3, "检测成功");


    private int value;
    private String name;

    OrderCheckEnum(int value, String name) {
        this.value = value;
        this.name = name;
    }


    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    /**
     * Enum constants are single shared instances, so this changes the code of that state
     * everywhere in the process; valueOf(int) still matches on the literal codes 0 to 3.
     */
    public void setValue(int value) {
        this.value = value;
    }


    /**
     * Overloads the generated valueOf(String); any code outside 0 to 3, such as -1 or 7, returns
     * WAIT_TEST rather than null or an exception.
     */
    public static OrderCheckEnum valueOf(int value) {
        OrderCheckEnum appearType = null;
        switch (value) {

            case 0:
                appearType = WAIT_TEST;
                break;

            case 1:
                appearType = TESTING_ORDER;
                break;

            case 2:
                appearType = TEST_ERROR;
                break;

            case 3:
                appearType = TEST_SUC;
                break;
            default:
                appearType = WAIT_TEST;
        }

        return appearType;
    }

}
