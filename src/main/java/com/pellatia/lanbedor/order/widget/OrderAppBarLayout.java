/*
 * An AppBarLayout behavior that sorts each offset into one of three visibility states of a top
 * view. It posts an OrderScrollEvent on the default EventBus only when the state changes, then
 * always applies the offset through super. The top view height must be set through
 * setTopViewHeight; while it is 0, any offset counts as fully visible.
 */
package com.pellatia.lanbedor.order.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.pellatia.lanbedor.order.bean.eventbus.OrderScrollEvent;

import org.greenrobot.eventbus.EventBus;

public class OrderAppBarLayout extends AppBarLayout.Behavior {

    public final static int TOPVIEW_ALL_VISIBLE = 0;
    public final static int TOPVIEW_HALF_VISIBLE = 1;
    public final static int TOPVIEW_ALL_NOT_VISIBLE = 2;

    /**
     * Last state posted. It starts at 0, which is TOPVIEW_ALL_VISIBLE, so no event is posted until
     * the bar first leaves that state.
     */
    private int oldTopViewVisibleState;
    private int topViewHeight;

    public OrderAppBarLayout() {

    }

    public OrderAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        return super.onTouchEvent(parent, child, ev);
    }

    public int getTopViewHeight() {
        return topViewHeight;
    }

    public void setTopViewHeight(int topViewHeight) {
        this.topViewHeight = topViewHeight;
    }

    /**
     * Example with topViewHeight 200: offset -5 gives ALL_VISIBLE, -120 gives HALF_VISIBLE, and
     * -200 or -250 give ALL_NOT_VISIBLE. The absolute value is used because offsets are negative
     * when collapsing. Scrolling from -120 to -150 stays HALF and posts nothing.
     */
    @Override
    public boolean setTopAndBottomOffset(int offset) {
        int currentTopViewVisibleState = TOPVIEW_ALL_VISIBLE;
        OrderScrollEvent orderScrollEvent = new OrderScrollEvent(1);
        if (Math.abs(offset) >= 0 && Math.abs(offset) <= 10) {
            currentTopViewVisibleState = TOPVIEW_ALL_VISIBLE;
            orderScrollEvent.setTopViewVisibleState(OrderAppBarLayout.TOPVIEW_ALL_VISIBLE);
        } else if (topViewHeight != 0) {

            if (Math.abs(offset) >= topViewHeight) {
                currentTopViewVisibleState = TOPVIEW_ALL_NOT_VISIBLE;
                orderScrollEvent.setTopViewVisibleState(OrderAppBarLayout.TOPVIEW_ALL_NOT_VISIBLE);
            } else {
                currentTopViewVisibleState = TOPVIEW_HALF_VISIBLE;
                orderScrollEvent.setTopViewVisibleState(OrderAppBarLayout.TOPVIEW_HALF_VISIBLE);
            }
        }

        if (oldTopViewVisibleState != currentTopViewVisibleState) {
            oldTopViewVisibleState = currentTopViewVisibleState;
            EventBus.getDefault().post(orderScrollEvent);
        }
        return super.setTopAndBottomOffset(offset);
    }
}
