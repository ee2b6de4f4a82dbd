/* Stand-in for AMap SCTX (driver/passenger shared route) SDK (not served on Maven Central): global switches. */
package com.amap.sctx;

public class SCTXConfig {
    private static boolean keepAliveEnable = true;

    public static void setKeepAliveEnable(boolean enable) {
        keepAliveEnable = enable;
    }
}
