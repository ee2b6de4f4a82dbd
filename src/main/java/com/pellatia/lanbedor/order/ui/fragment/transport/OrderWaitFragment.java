/*
 * Lists the passenger orders under one driver order for a bus route and lets the driver act on
 * each through OrderWaitPresenter. The host activity supplies rows with setListData and the driver
 * order id with setPrimaryId; a row's button picks accept, boarding or arrival from the row's
 * status, and tapping the row opens its travel screen. The presenter answers through the
 * OrderWaitReceiveView callbacks, which post EventBus messages on success and ask the activity to
 * refresh either way. The completion callback also clears the traveling flag, may play an income
 * sound and closes the activity.
 */
package com.pellatia.lanbedor.order.ui.fragment.transport;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pellatia.library.bean.http.req.Point;
import com.pellatia.library.bean.resp.BusCarOrderDetailResp;
import com.pellatia.library.tts.MyPlayer;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.DensityUtil;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.ToastUtils;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.widget.BaseDialog;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.R2;
import com.pellatia.lanbedor.order.adapter.OrderWaitListAdapter;
import com.pellatia.lanbedor.order.appinterface.OrderInterfaceManager;
import com.pellatia.lanbedor.order.bean.req.BusCarTravelReq;
import com.pellatia.lanbedor.order.global.OrderUtils;
import com.pellatia.lanbedor.order.presenter.OrderWaitPresenter;
import com.pellatia.lanbedor.order.ui.activity.OrderBusCarMsgActivity;
import com.pellatia.lanbedor.order.ui.activity.OrderTransportActivity;
import com.pellatia.lanbedor.order.ui.fragment.OrderBaseFragment;
import com.pellatia.lanbedor.order.view.OrderWaitReceiveView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderWaitFragment extends OrderBaseFragment<OrderWaitPresenter> implements OrderWaitReceiveView {

    @BindView(R2.id.order_list_rv)
    RecyclerView mRecyclerView;
    private Unbinder unbinder;
    /**
     * Cast from getActivity in initData, so hosting this fragment in any other activity throws
     * ClassCastException.
     */
    protected OrderTransportActivity activity;
    private OrderWaitListAdapter orderWaitListAdapter;
    /**
     * Initial list handed to the adapter; setListData replaces the adapter's data with the list
     * passed in rather than filling this one.
     */
    private List<BusCarOrderDetailResp.BuscarPassengerLineVo> mDatas;
    /**
     * Driver order id sent with every presenter request and to setSCTXState; null until
     * setPrimaryId is called.
     */
    private String primaryID;

    @Override
    protected OrderWaitPresenter createPresener() {
        return new OrderWaitPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_already, null, false);
        unbinder = ButterKnife.bind(this, view);
        // Runs after binding because initData uses mRecyclerView, and before initListener because
        // that registers on the adapter initData creates.
        initData();
        initListener();
        return view;
    }

    private void initData() {
        activity = (OrderTransportActivity) getActivity();
        mDatas = new ArrayList<>();
        orderWaitListAdapter = new OrderWaitListAdapter(mDatas);
        orderWaitListAdapter.setEmptyView(getEmptyView());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(orderWaitListAdapter);

    }

    private View getEmptyView() {
        View view= LayoutInflater.from(getContext()).inflate(R.layout.order_adapter_empty_view,null);
        TextView title=view.findViewById(R.id.empty_title);
        ImageView imageView=view.findViewById(R.id.empty_iv);
        imageView.setImageDrawable(getResources().getDrawable(R.mipmap.pic_list_empty));
        // The cast assumes the image's parent in the empty layout is a LinearLayout; only the
        // bottom margin is set, from the x30 dimension.
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.setMargins(0,0,0,getResources().getDimensionPixelSize(R.dimen.x30));
        imageView.setLayoutParams(layoutParams);
        title.setText("当前没有新的订单");
        return view;
    }

    private void initListener() {
        orderWaitListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The row is read from the adapter's current data, so after setListData the
                // position maps into the new list.
                BusCarOrderDetailResp.BuscarPassengerLineVo buscarPassengerLineVo = orderWaitListAdapter.getData().get(position);
                int id = view.getId();
                if (id == R.id.tv_confirm_order) {
                    int state = buscarPassengerLineVo.getStatus();
                    String passengerId = buscarPassengerLineVo.getOrderId();
                    // Status 10 sends an accept with the driver and passenger ids; 40 and 50 send
                    // a travel request that also carries the current location; any other status
                    // does nothing on tap.
                    if (state == 10) {
                        mPresenter.busCarDriverAccept(getContext(), primaryID, passengerId);
                    } else if (state == 40) {
                        mPresenter.busCarPassengerInCar(getContext(), getTravelReq(primaryID, passengerId));
                    } else if (state == 50) {
                        mPresenter.busCarArriveDestination(getContext(), getTravelReq(primaryID, passengerId));
                    }
                }
            }
        });

        orderWaitListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                BusCarOrderDetailResp.BuscarPassengerLineVo buscarPassengerLineVo = orderWaitListAdapter.getData().get(position);
                if (activity != null) {
                    activity.startBusCarTravelActivity(buscarPassengerLineVo);
                }
            }
        });
    }


    /**
     * Location fields are read from DeviceInfo.getCurrentLocation at call time; the first id fills
     * the driver order id and the second the passenger order id, so ids A and P give driverOrderId
     * A and passengerOrderId P.
     */
    public BusCarTravelReq getTravelReq(String orderId, String passengerId) {
        BusCarTravelReq busCarTravelReq = new BusCarTravelReq();
        Point point = new Point();
        point.setLat(DeviceInfo.getCurrentLocation().getLat());
        point.setLon(DeviceInfo.getCurrentLocation().getLon());
        point.setAreaCode(DeviceInfo.getCurrentLocation().getAreaCode());
        busCarTravelReq.setPoint(point);
        busCarTravelReq.setDriverOrderId(orderId);
        busCarTravelReq.setAddr(DeviceInfo.getCurrentLocation().getAddress());
        busCarTravelReq.setPassengerOrderId(passengerId);
        return busCarTravelReq;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulled after unbinding so a second onDestroyView skips unbind, which throws once its
        // bindings are cleared.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void setListData(List<BusCarOrderDetailResp.BuscarPassengerLineVo> listData) {
        if (orderWaitListAdapter != null) {
            orderWaitListAdapter.setNewData(listData);
        }
    }

    @Override
    public void driverAcceptComplete(int errno) {
        // errno 1 counts as success: the accept is posted before refreshing; any other value only
        // refreshes.
        if (errno == 1) {
            EventBus.getDefault().post(new EventBusMsg("/carOrder/buscar/driverAccept"));
            activity.onRefresh();
        } else {
            activity.onRefresh();
        }
    }

    @Override
    public void busCarStartTravelComplete(int errno, String msg) {
        if (errno == 1) {
            // Same pattern as driverAcceptComplete but posting the line order list message; the
            // refresh runs whatever errno is.
            EventBus.getDefault().post(new EventBusMsg("FLAG_PUBLISH_LINE_ORDER_LIST"));
            activity.onRefresh();
        } else {
            activity.onRefresh();
        }
    }


    @Override
    public void busCarPassengerInCarComplete(int errno) {
        if (errno == 1) {
            EventBus.getDefault().post(new EventBusMsg("FLAG_PUBLISH_LINE_ORDER_LIST"));
            activity.onRefresh();
        } else {
            activity.onRefresh();
        }
    }

    @Override
    public void busCarArriveDestinationComplete(int errno) {
        if (errno == 1) {
            EventBus.getDefault().post(new EventBusMsg("FLAG_PUBLISH_LINE_ORDER_LIST"));
            activity.onRefresh();
        } else {
            activity.onRefresh();
        }
    }

    @Override
    public void busCarOrderComplete(BusCarOrderDetailResp result, int errno, String msg) {
        // On errno 1 the trip ends: the traveling flag is cleared, the income sound plays only
        // when the reported income is above zero, the stored order id is reset to empty, three
        // events go out, the detail screen opens with the result's order id if a result came back,
        // and the activity finishes.
        if (errno == 1) {
            DeviceInfo.isTraveling = false;
            //收入到账语音播报
            if (result != null && result.getDriverIncome() > 0) {
                MyPlayer.getInstance().start(R.raw.arrive_a_money);
            }
            OrderUtils.setSCTXState(4, primaryID);
            OrderInterfaceManager.getInstance().setOrderId("");
            EventBus.getDefault().post(new EventBusMsg("get_driver_detail_info"));
            EventBus.getDefault().post(new EventBusMsg("/carOrder/buscar/complete"));
            EventBus.getDefault().post(new EventBusMsg("FLAG_PUBLISH_LINE_ORDER_LIST"));
            if (result != null) {
                ActivityUtil.create(activity)
                        .go(OrderBusCarMsgActivity.class)
                        .put("FLAG_BUSCAR_ORDER_DETAIL", result.getOrderId())
                        .start();
            }
            activity.finish();
        } else if (errno == -19301) {
            DeviceInfo.isTraveling = false;
            activity.finish();
        } else if (errno == -19314 || errno == -19323) {
            BaseDialog baseDialog = new BaseDialog(activity);
            baseDialog.setMessage(msg).setPositiveButton("我知道了", null)
                    .show();

        } else if (errno == -19324) {
            activity.onRefresh();
        } else {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void driverRefuseComplete() {
        // Posted even when the activity is gone; only the refresh needs it.
        EventBus.getDefault().post(new EventBusMsg("FLAG_PUBLISH_LINE_ORDER_LIST"));
        if (activity != null) {
            activity.onRefresh();
        }
    }

    /**
     * Must be called before the driver acts on a row, since every presenter request sends this id.
     */
    public void setPrimaryId(String orderId) {
        this.primaryID = orderId;
    }
}
