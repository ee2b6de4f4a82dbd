/*
 * One event class carries several home-screen commands: msgCode chooses the command, and the other
 * fields are payload used by some commands. The constructors set only msgCode and, optionally,
 * orderId. Every other field keeps its default, false or 0, unless a setter is called, so a
 * receiver cannot tell an unset field from one deliberately set to that default.
 */
package com.pellatia.lanbedor.order.bean.eventbus;

/**
 * Home-screen scrolling and list commands; msgCode picks the command.
 */
public class OrderScrollEvent {
    private int msgCode;
    private String orderId;
    private boolean enableViewPagerScroll;
    private boolean rockTopView;
    private boolean scrollToTravelList;
    private int topViewVisibleState;
    /**
     * The default 0 is also the first page's position, so an event whose position was never set
     * reads as page 0.
     */
    private int viewPagerPosition;

    public OrderScrollEvent(int msgCode) {
        this.msgCode = msgCode;
    }

    /**
     * This constructor is for commands about one order; with the one-argument constructor, orderId
     * stays null.
     */
    public OrderScrollEvent(int msgCode, String orderId) {
        this.msgCode = msgCode;
        this.orderId = orderId;
    }

    public int getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(int msgCode) {
        this.msgCode = msgCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public boolean isEnableViewPagerScroll() {
        return enableViewPagerScroll;
    }

    public void setEnableViewPagerScroll(boolean enableViewPagerScroll) {
        this.enableViewPagerScroll = enableViewPagerScroll;
    }

    public boolean isRockTopView() {
        return rockTopView;
    }

    public void setRockTopView(boolean rockTopView) {
        this.rockTopView = rockTopView;
    }

    public boolean isScrollToTravelList() {
        return scrollToTravelList;
    }

    public void setScrollToTravelList(boolean scrollToTravelList) {
        this.scrollToTravelList = scrollToTravelList;
    }

    public int getTopViewVisibleState() {
        return topViewVisibleState;
    }

    public void setTopViewVisibleState(int topViewVisibleState) {
        this.topViewVisibleState = topViewVisibleState;
    }

    public int getViewPagerPosition() {
        return viewPagerPosition;
    }

    public void setViewPagerPosition(int viewPagerPosition) {
        this.viewPagerPosition = viewPagerPosition;
    }
}
