/*
 * Shows the charges view for a travel order. onCreateView inflates the layout and binds the
 * annotated avatar view. Then initView looks up the RecyclerView, and initData reads the order
 * from the arguments, attaches an adapter over an initially empty charge list and loads the
 * passenger's avatar into the bound image. The order can be replaced later through
 * setControllerDate, which reads the same "RUNNING_ORDER" key from a Bundle. onDestroyView
 * releases the binding.
 */
package com.pellatia.lanbedor.order.ui.fragment.travel;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pellatia.library.bean.TravelOrder;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.ImageUtils;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.adapter.OrderChargesAdapter;
import com.pellatia.lanbedor.order.bean.TravelChangesItem;
import com.pellatia.lanbedor.order.presenter.OrderDetailsChargerPresenter;
import com.pellatia.lanbedor.order.ui.fragment.OrderBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsChargesFragment extends OrderBaseFragment<OrderDetailsChargerPresenter> {

    @BindView(R.id.payinfo_head)
    ImageView payinfoHead;

    private TravelOrder runningOrder;
    private Unbinder unbinder;
    /**
     * Read once when the fragment instance is created and not refreshed afterwards.
     */
    private boolean isTaxi = DeviceInfo.isTaxiDriver();
    private RecyclerView chargesList;
    /**
     * Backing list handed to the adapter; it starts empty here, so rows appear only once this same
     * list is filled and the adapter is notified.
     */
    private List<TravelChangesItem> orderChargesList;
    private OrderChargesAdapter orderChargesAdapter;

    public void pay() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_charges, container, false);
        // Binding has to happen before initData, because initData writes the avatar into
        // payinfoHead, which stays null until bound.
        unbinder = ButterKnife.bind(this, view);
        // initView runs first so chargesList is set before initData gives it a layout manager and
        // adapter.
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        chargesList = view.findViewById(R.id.charges_rv);
    }

    private void initData() {
        // The order is read only when arguments exist and hold a value under the key; otherwise
        // runningOrder keeps whatever it already had.
        if (getArguments() != null) {
            if (getArguments().getSerializable("RUNNING_ORDER") != null) {
                runningOrder = (TravelOrder) getArguments().getSerializable("RUNNING_ORDER");
            }
        }
        orderChargesList = new ArrayList<>();
        orderChargesAdapter = new OrderChargesAdapter(getContext(), orderChargesList);
        chargesList.setLayoutManager(new LinearLayoutManager(getContext()));
        chargesList.setAdapter(orderChargesAdapter);


        ImageUtils.glide(getContext(), runningOrder.getPassengerHeadUrl(), payinfoHead, R.mipmap.ic_baseinfo_head, true, true);

    }


    @Override
    public void setControllerDate(Object date) {
        if (date != null) {
            // date must be a Bundle; any other non-null type throws ClassCastException on this
            // cast.
            runningOrder = (TravelOrder) ((Bundle) date).getSerializable("RUNNING_ORDER");
            if (runningOrder != null) {

            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded so that a second onDestroyView, or one before binding, does not call unbind
        // again, because the Unbinder throws on a repeated unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    protected OrderDetailsChargerPresenter createPresener() {
        // Returns a new presenter on each call.
        return new OrderDetailsChargerPresenter();
    }
}
