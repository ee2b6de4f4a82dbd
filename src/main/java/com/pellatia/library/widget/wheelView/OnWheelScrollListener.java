/*
 * Pair of callbacks marking when a WheelView's scrolling starts and finishes.
 */
package com.pellatia.library.widget.wheelView;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);
    void onScrollingFinished(WheelView wheel);
}
