/*
 * Declares an MVP view callback, updateDownTimer, taking a start time and a delay.
 */
package com.pellatia.lanbedor.amap.view;

import com.pellatia.library.base.BaseMvpView;

public interface ITravelConfirmView extends BaseMvpView {
    void updateDownTimer(long startTime, int delayTime);
}
