/*
 * Callback for a drag that reports the top position while moving and on release.
 */
package com.pellatia.library.widget.slideview;

/**
 * 滑动监听
 */
public interface MotionListener{
    void onActionMove(int top);
    void onActionUp(int top);
}
