/*
 * Holds one int state code. The class does not test it, so callers compare it themselves.
 */
package com.pellatia.lanbedor.order.bean.resp;

/**
 * Rule check reply (state -90001/-90004 = blocked).
 */
public class CommonRuleLimitResp implements java.io.Serializable {
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
