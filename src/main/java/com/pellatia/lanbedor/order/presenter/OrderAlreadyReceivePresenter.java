/*
 * Presenter with no members, extending BaseMvpPresenter without a view type.
 */
package com.pellatia.lanbedor.order.presenter;

import com.pellatia.library.base.BaseMvpPresenter;

public class OrderAlreadyReceivePresenter extends BaseMvpPresenter {

    public OrderAlreadyReceivePresenter() {
    }
}
