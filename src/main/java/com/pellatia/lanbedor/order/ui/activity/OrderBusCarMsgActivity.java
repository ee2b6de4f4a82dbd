/*
 * Shows the details of one bus-car order and its list of confirmed passengers, and opens a
 * passenger's trip screen when a row is tapped. onCreate binds the views, builds an empty list,
 * then sends an OrderTravelDetailReq built from the launching Intent's extras to the presenter.
 * busCarOrderDetailSuccess stores the response in busCarOrderDetailResp, fills the header, price
 * and time views, and loads passengerAlreadyConfirmList into the adapter. The row-click handlers
 * read that stored response and list, so taps that land before a response has been stored do
 * nothing.
 */
package com.pellatia.lanbedor.order.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.bean.resp.BusCarOrderDetailResp;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.LogUtil;
import com.pellatia.library.utils.StandardDataUtils;
import com.pellatia.library.utils.TimeUtils;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.R2;
import com.pellatia.lanbedor.order.adapter.BusCarOrderAdapter;
import com.pellatia.lanbedor.order.bean.http.OrderTravelDetailReq;
import com.pellatia.lanbedor.order.presenter.OrderBusCarPresenter;
import com.pellatia.lanbedor.order.view.OrderView;

import java.util.ArrayList;
import java.util.List;

public class OrderBusCarMsgActivity extends BaseMvpActivity<OrderBusCarPresenter> implements OrderView.BusCarOrderMsgView, BusCarOrderAdapter.OnRecyclerViewItemClickListener {

    @BindView(R2.id.travalorder_recyler)
    RecyclerView travalorderRecyler;
    @BindView(R2.id.travalorder_top)
    TopLayout travalorderTop;
    @BindView(R2.id.tv_start_location)
    TextView tvStartLocation;
    @BindView(R2.id.tv_end_location)
    TextView tvEndLocation;
    @BindView(R2.id.tv_seat_price)
    TextView tvSeatPrice;
    @BindView(R2.id.tv_line_time)
    TextView tvLineTime;
    @BindView(R2.id.network_layout_msg)
    NetworkLayout networkLayout;
    @BindView(R2.id.tv_insurance_price)
    TextView tvInsurancePrice;
    @BindView(R2.id.tv_actual_price)
    TextView tvActualPrice;
    @BindView(R2.id.rl_Insurance)
    RelativeLayout rlInsurance;
    /**
     * Created in initView with an empty list and refilled through setNewData once the detail
     * response arrives.
     */
    private BusCarOrderAdapter busCarOrderAdapter;
    private String orderId;
    /**
     * Same list object as the response's passengerAlreadyConfirmList, used by onClick to check the
     * tapped position's range; it is only assigned when that list is non-empty.
     */
    private  List<BusCarOrderDetailResp.BuscarPassengerLineVo> passengerLineVoList;
    /**
     * Last non-null detail response; the item-click handler reads it, and onClick passes it on to
     * the next screen as an extra.
     */
    private BusCarOrderDetailResp busCarOrderDetailResp;
    @Override
    protected OrderBusCarPresenter createPresenter() {
        return new OrderBusCarPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, and binding must come before
        // initView and initData, because both use the bound views and the adapter.
        setContentView(R.layout.activity_order_buscar_msg);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // Also wires the presenter to this view before initData issues the request.
        networkLayout.init(mActivity);
        mPresenter.setOrderView(this);
        LinearLayoutManager managerLayout = new LinearLayoutManager(this);
        travalorderRecyler.setLayoutManager(managerLayout);
        busCarOrderAdapter = new BusCarOrderAdapter(this, R.layout.adapter_order_buscar_details, new ArrayList<>());
        travalorderRecyler.setAdapter(busCarOrderAdapter);
        // Registers this activity as the adapter's OnRecyclerViewItemClickListener; onClick then
        // handles taps on views whose id is rl_order_state.
        busCarOrderAdapter.setOnItemClickListener(this);
    }

    private void initData() {
        // Order id, creation time and state all come from the launching Intent; a missing state
        // extra defaults to 0.
        orderId = getIntent().getStringExtra("FLAG_BUSCAR_ORDER_DETAIL");
        String creatTime = getIntent().getStringExtra("FLAG_BUSCAR_ORDER_TIME");
        int orderState = getIntent().getIntExtra("FLAG_BUSCAR_ORDER_STATE", 0);


        OrderTravelDetailReq request = new OrderTravelDetailReq();
        request.setOrderId(orderId);
        request.setCreateTime(creatTime);
        request.setOrderStatus(orderState);
        // busCarOrderDetailSuccess is the callback this activity implements for the result of this
        // request.
        mPresenter.getOrderDetailMsg(this, request);
        // The row's position indexes directly into the stored response's confirmed-passenger list,
        // the same list the adapter shows.
        busCarOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                try{
                    // A null response means no detail has arrived yet, so the tap is ignored.
                    if(null!=busCarOrderDetailResp) {
                        BusCarOrderDetailResp.BuscarPassengerLineVo passengerLineVo;
                        // status 20 takes the passenger from the already confirmed list
                        if(busCarOrderDetailResp.getStatus()==20)
                        {
                            List<BusCarOrderDetailResp.BuscarPassengerLineVo> passengers=busCarOrderDetailResp.getPassengerAlreadyConfirmList();
                            passengerLineVo =passengers.get(position);

                        }else {
                            List<BusCarOrderDetailResp.BuscarPassengerLineVo> passengers=busCarOrderDetailResp.getPassengerAlreadyConfirmList();
                            passengerLineVo =passengers.get(position);
                        }
                        // Car suppliers go to OrderTransportTravelActivity and everyone else to
                        // OrderBusCarTravleActivity; both get the tapped passenger and the whole
                        // order under the same keys, plus a different ACTIVITY_NAME class name.
                        if(busCarOrderDetailResp.isCarSupplier())
                        {
                            ActivityUtil.create(OrderBusCarMsgActivity.this)
                                    .goClass(OrderTransportTravelActivity.class.getCanonicalName())
                                    .put("BUSCAR_TRAVELE_USER_DETAILS", passengerLineVo)
                                    .put("BUSCAR_TRAVELE_ORDER_DETAILS", busCarOrderDetailResp)
                                    .put("ACTIVITY_NAME","com.pellatia.lanbedor.order.ui.activity.OrderTransportActivity")
                                    .startClass();
                        }else{
                            ActivityUtil.create(OrderBusCarMsgActivity.this)
                                    .goClass(OrderBusCarTravleActivity.class.getCanonicalName())
                                    .put("BUSCAR_TRAVELE_USER_DETAILS", passengerLineVo)
                                    .put("BUSCAR_TRAVELE_ORDER_DETAILS", busCarOrderDetailResp)
                                    .put("ACTIVITY_NAME","com.pellatia.lanbedor.order.ui.activity.OrderBusCarOrderActivity")
                                    .startClass();
                        }

                    }
                }catch (Exception e){
                    // Any exception from the lookup or the launch, such as a null list or an
                    // out-of-range position, is only printed, so the tap does nothing.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected TopLayout topLayout() {
        // Returns null rather than travalorderTop; this activity sets the title on travalorderTop
        // itself once the detail response arrives.
        return null;
    }

    @Override
    public void onClick(View view, int position) {
        // Launches only when the list exists, the position is within it and the tapped view is
        // rl_order_state; for example, with 3 passengers a position of 3 is refused.
        if (null != passengerLineVoList && passengerLineVoList.size() > position && view.getId() == R.id.rl_order_state) {
            LogUtil.w(passengerLineVoList.get(position).getOrderId() + "跳转订单详情===========================>" + position);
            Intent intent = new Intent(this, OrderBusCarTravleActivity.class);
            intent.putExtra("BUSCAR_TRAVELE_USER_DETAILS", passengerLineVoList.get(position));
            intent.putExtra("BUSCAR_TRAVELE_ORDER_DETAILS", busCarOrderDetailResp);
            startActivity(intent);
        }
    }


    /**
     * 订单详情查询
     *
     * @param busCarOrderDetailResp
     * @param errorCode
     */
    @Override
    public void busCarOrderDetailSuccess(final BusCarOrderDetailResp busCarOrderDetailResp, int errorCode) {
        // A null response changes nothing, so the stored response and the views keep their earlier
        // values.
        if (null != busCarOrderDetailResp) {
            this.busCarOrderDetailResp = busCarOrderDetailResp;
            tvStartLocation.setText(busCarOrderDetailResp.getStartAddr());
            tvEndLocation.setText(busCarOrderDetailResp.getEndAddr());
            // Every amount on this screen goes through StandardDataUtils.standardPrice with 2 as
            // its first argument.
            String seatPrice = StandardDataUtils.standardPrice(2, busCarOrderDetailResp.getOrderMoney());
            tvSeatPrice.setText(seatPrice);
            // A positive insurance amount is shown with a leading minus sign and keeps whatever
            // visibility the view already had. A zero or negative amount drops the minus sign and
            // is shown only to car suppliers, so with 0 the fee line is hidden from everyone else.
            if (busCarOrderDetailResp.getInsuranceMoney() > 0) {
                String sumCostPrice = "附加费用：-" + StandardDataUtils.standardPrice(2, busCarOrderDetailResp.getInsuranceMoney()) + "元";
                tvInsurancePrice.setText(sumCostPrice);
            } else {
                tvInsurancePrice.setVisibility(busCarOrderDetailResp.isCarSupplier() ? View.VISIBLE : View.GONE);
                String sumCostPrice = "附加费用：" + StandardDataUtils.standardPrice(2, busCarOrderDetailResp.getInsuranceMoney()) + "元";
                tvInsurancePrice.setText(sumCostPrice);
            }
            String actualPrice = "实际入账：" + StandardDataUtils.standardPrice(2, busCarOrderDetailResp.getDriverIncome()) + "元";
            tvActualPrice.setText(actualPrice);
            // The income line stays hidden unless getDriverIncome() is greater than 0.
            tvActualPrice.setVisibility(busCarOrderDetailResp.getDriverIncome()>0?View.VISIBLE:View.GONE);

            travalorderTop.setTitleText(busCarOrderDetailResp.getOrderStatusRemark() + "订单详情");
            // Joins the formatted departure time with the remaining seat count from
            // getRemaindSeatNum().
            String timeHm = TimeUtils.getMDHm(busCarOrderDetailResp.getEtdStartTime()) + " 出发·余" + busCarOrderDetailResp.getRemaindSeatNum() + "座";
            tvLineTime.setText(timeHm);
            if (null != busCarOrderDetailResp.getPassengerAlreadyConfirmList() && busCarOrderDetailResp.getPassengerAlreadyConfirmList().size() > 0) {
                passengerLineVoList = busCarOrderDetailResp.getPassengerAlreadyConfirmList();
                // notifyDataSetChanged is then called on top of setNewData to redraw the rows.
                busCarOrderAdapter.setNewData(busCarOrderDetailResp.getPassengerAlreadyConfirmList());
                busCarOrderAdapter.notifyDataSetChanged();
            } else {
                // With a null or empty passenger list, the insurance row and the list are hidden
                // and NetworkLayout shows a no-passengers tip instead.
                rlInsurance.setVisibility(View.GONE);

               travalorderRecyler.setVisibility(View.GONE);
                networkLayout.showAllDataTip("没有乘客哦");
                LogUtil.w("====================没有乘客哦=============>"+(null==networkLayout));
            }
        }
    }
}
