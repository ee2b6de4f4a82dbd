/*
 * Single-method callback that passes a listener the changed Date value.
 */
package com.pellatia.library.widget.wheelView;

import java.util.Date;

public interface OnDateChangeLisener {

    void onChanged(Date date);

}
