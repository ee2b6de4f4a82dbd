package com.pellatia.lanbedor.order.view;

import com.pellatia.library.base.BaseMvpView;

/**
 * Declared as an interface, so a view typed as OrderGrabView implements it and remains free to
 * extend any base class.
 */
public interface OrderGrabView extends BaseMvpView {
}
