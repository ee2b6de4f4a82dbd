/*
 * Presenter bound to OrderGrabView that declares no members beyond those of BaseMvpPresenter.
 */
package com.pellatia.lanbedor.order.presenter;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.lanbedor.order.view.OrderGrabView;

public class OrderGrabPresenter extends BaseMvpPresenter<OrderGrabView> {
}
