/*
 * ViewPager whose swiping can be turned off with setScrollble. When disabled, both touch handling
 * and interception return false, so touches reach child views and pages do not swipe.
 * setCurrentItem is not overridden, so code can still change pages.
 */
package com.pellatia.lanbedor.order.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class OrderNoScrollViewPager extends ViewPager {


    private boolean isCanScroll = true;



    public OrderNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public OrderNoScrollViewPager(Context context) {
        super(context);

    }
    /**
     * An exception thrown by ViewPager's own handling is printed and reported as not handled
     * instead of propagating.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isCanScroll) {
            try {

                return super.onTouchEvent(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isCanScroll) {

            try {

                return super.onInterceptTouchEvent(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    public void setScrollble(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

}
