/*
 * Marker view contract that adds no callbacks beyond those of BaseMvpView.
 */
package com.pellatia.lanbedor.order.view;

import com.pellatia.library.base.BaseMvpView;

public interface OrderDetailsChargerView extends BaseMvpView {
}
