package com.pellatia.library.utils.eventbus;

/**
 * System broadcast relayed over EventBus: type 1 = network changed, 2 = GPS provider changed.
 */
public class BroadcastEvent {
    private int type;

    public BroadcastEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
