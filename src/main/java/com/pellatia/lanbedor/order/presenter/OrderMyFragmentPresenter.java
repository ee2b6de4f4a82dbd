/*
 * Serves the driver's personal-page view with a city configuration lookup and an intoHome call.
 * Both requests build a path, resolve it through AccessLayerHostNew, and call back into the view
 * only while it is attached. The context field is set in the constructor, but each method uses the
 * context passed to it.
 */
package com.pellatia.lanbedor.order.presenter;

import android.content.Context;

import com.pellatia.library.base.BaseMvpPresenter;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.http.OnResponeListener;
import com.pellatia.library.http.RetrofitHelper;
import com.pellatia.library.mqtt.PicketEntity;
import com.pellatia.lanbedor.order.bean.http.OrderMyFragmentResp;
import com.pellatia.lanbedor.order.model.OrderMyFragmentModel;
import com.pellatia.lanbedor.order.view.OrderMyFragmentView;

public class OrderMyFragmentPresenter extends BaseMvpPresenter<OrderMyFragmentView> {

    private OrderMyFragmentModel model;
    private Context context;

    public OrderMyFragmentPresenter(Context context) {
        model = new OrderMyFragmentModel();
        this.context = context;
    }

    public void getCityConiguration(Context context, int coniguratType) {
        String url = "/driver/exp/cityConiguration/select";
        model.getCityConiguration(context, AccessLayerHostNew.getInstance().getUrl(url), new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity deResponse) {
                OrderMyFragmentResp orderMyFragmentResp =  deResponse.getDataBean(OrderMyFragmentResp.class);
                if (getView() != null) {
                    // coniguratType is not sent with the request; it is echoed back so the view
                    // can tell which lookup this result answers.
                    getView().getCityConigurationResult(orderMyFragmentResp, coniguratType);
                }
            }

            @Override
            public void failed(int code, String msg) {
                if (getView() != null) {
                    // Failure yields a null response with the same type, so the view must handle
                    // null.
                    getView().getCityConigurationResult(null, coniguratType);
                }
            }
        });
    }

    //途程
    public void intoHome(Context context) {
        String url = "/carSupplier/driver/head/intoHome";
        // Params are null, and only success is overridden, so jumpOrderTransportActivity runs only
        // after a successful call; failures fall to the listener's default handling.
        RetrofitHelper.getInstance().get(context, AccessLayerHostNew.getInstance().getUrl(url), null, new OnResponeListener<PicketEntity>() {
            @Override
            public void success(PicketEntity deResponse) {
                if (getView() != null) {
                    getView().jumpOrderTransportActivity();
                }
            }
        }, true, true);
    }

}
