/*
 * Callback receiving a WheelView and the index of its clicked item.
 */
package com.pellatia.library.widget.wheelView;

public interface OnWheelClickedListener {

      void onItemClicked(WheelView wheel, int itemIndex);
}
