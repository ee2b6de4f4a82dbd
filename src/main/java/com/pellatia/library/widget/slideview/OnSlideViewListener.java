/*
 * Callback fired when a slide completes, carrying the SlideState that was reached.
 */
package com.pellatia.library.widget.slideview;

public interface OnSlideViewListener {
    void doSlideViewSuccess(SlideState state);
}
