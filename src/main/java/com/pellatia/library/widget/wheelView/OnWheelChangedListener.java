/*
 * Callback receiving a WheelView with its old and new integer values.
 */
package com.pellatia.library.widget.wheelView;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
