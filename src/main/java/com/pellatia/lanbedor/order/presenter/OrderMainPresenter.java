/*
 * Presenter for the order main view that holds an OrderMainModel, created in an instance
 * initializer, and exposes no methods of its own.
 */
package com.pellatia.lanbedor.order.presenter;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.lanbedor.order.model.OrderMainModel;
import com.pellatia.lanbedor.order.view.OrderMainView;

public class OrderMainPresenter extends BaseMvpPresenter<OrderMainView> {


    public OrderMainPresenter() {
    }


    private OrderMainModel model;
    {
        model = new OrderMainModel();
    }


}
