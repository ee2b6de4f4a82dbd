/*
 * Two int constants, 0 and 1, telling an ignored order from a timeout-closed one.
 */
package com.pellatia.library.utils.sensors;

public class RobOrderType {
    public static final int TIMEOUT_CLOSE_ORDER = 1;
    public static final int IGNORE_ORDER = 0;
}
