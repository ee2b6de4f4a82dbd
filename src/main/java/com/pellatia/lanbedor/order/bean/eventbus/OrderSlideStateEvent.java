package com.pellatia.lanbedor.order.bean.eventbus;

/**
 * The navigation slide control reached a trip step (OrderSlideView.SlideState value).
 */
public class OrderSlideStateEvent {
    private int slideState;

    public OrderSlideStateEvent(int slideState) {
        this.slideState = slideState;
    }

    public int getSlideState() {
        return slideState;
    }

    public void setSlideState(int slideState) {
        this.slideState = slideState;
    }
}
