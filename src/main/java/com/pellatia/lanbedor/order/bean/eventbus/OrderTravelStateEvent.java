/*
 * Event pairing the trip step with the TravelOrder it belongs to, so receivers get both together.
 * The constructor stores the order reference as passed, so later changes to that object are
 * visible through the event.
 */
package com.pellatia.lanbedor.order.bean.eventbus;

import com.pellatia.library.bean.TravelOrder;

/**
 * Trip step (OrderSlideView.SlideState value) of the running order.
 */
public class OrderTravelStateEvent {
    private int travelState;
    private TravelOrder travelOrder;

    public OrderTravelStateEvent(int travelState, TravelOrder travelOrder) {
        this.travelState = travelState;
        this.travelOrder = travelOrder;
    }

    public int getTravelState() {
        return travelState;
    }

    public void setTravelState(int travelState) {
        this.travelState = travelState;
    }

    public TravelOrder getTravelOrder() {
        return travelOrder;
    }

    public void setTravelOrder(TravelOrder travelOrder) {
        this.travelOrder = travelOrder;
    }
}
