/* Stand-in for AMap SCTX SDK (not served on Maven Central): order kind and id of a shared-route session. */
package com.amap.sctx;

public class OrderProperty {
    private final int orderType;
    private final String orderId;

    public OrderProperty(int orderType, String orderId) {
        this.orderType = orderType;
        this.orderId = orderId;
    }
}
