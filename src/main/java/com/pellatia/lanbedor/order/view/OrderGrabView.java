package com.pellatia.lanbedor.order.view;

import com.pellatia.library.base.BaseMvpView;

/**
 * Declared as an empty class, not an interface, so a view typed as OrderGrabView must extend it
 * rather than implement it.
 */
public class OrderGrabView implements BaseMvpView {
}
