/*
 * Text data source for a wheel: item count, item strings, maximum length.
 */
package com.pellatia.library.widget.wheelView;

public interface WheelAdapter {

    int getItemsCount();

    String getItem(int index);

    int getMaximumLength();
}
