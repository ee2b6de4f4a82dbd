/*
 * Shows the meal cost breakdown for a service-station restaurant and starts payment for it.
 * onCreate reads the restaurant id and asks the presenter for details. The presenter answers
 * through getExpenseDetailsScu, which fills the price views and keeps the response, or through
 * expenseDetailsFailed, which hides the content and shows the message. Tapping pay builds an order
 * request from the kept response, and getBuildOrderInfoScu then opens the cashier screen with the
 * new order id. The activity is registered with EventBus between onCreate and onDestroy and closes
 * itself on a payment-success event.
 */
package com.pellatia.lanbedor.order.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pellatia.library.base.BaseMvpActivity;
import com.pellatia.library.bean.DriverVipBuyReq;
import com.pellatia.library.bean.resp.BuildOrderInfoRsp;
import com.pellatia.library.utils.ActivityUtil;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.StandardDataUtils;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.pellatia.library.widget.NetworkLayout;
import com.pellatia.library.widget.TopLayout;
import com.pellatia.lanbedor.order.R;
import com.pellatia.lanbedor.order.R2;
import com.pellatia.lanbedor.order.bean.req.BuildOrderInfoReq;
import com.pellatia.lanbedor.order.bean.resp.ExpenseDetailsRsp;
import com.pellatia.lanbedor.order.presenter.ExpenseDetailsPresenter;
import com.pellatia.lanbedor.order.view.ExpenseDetailsView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RestaurantExpenseDetailsActivity extends BaseMvpActivity<ExpenseDetailsPresenter> implements ExpenseDetailsView {

    @BindView(R2.id.meal_price_tv)
    TextView mealPriceTv;
    @BindView(R2.id.company_subsidized_tv)
    TextView companySubsidizedTv;
    @BindView(R2.id.meals_tv)
    TextView mealsTv;
    @BindView(R2.id.company_subsidy_tv)
    TextView companySubsidyTv;
    @BindView(R2.id.expense_pay)
    TextView expensePay;
    @BindView(R2.id.network_layout)
    NetworkLayout networkLayout;
    @BindView(R2.id.restaurant_container)
    LinearLayout restaurant_container;
    @BindView(R2.id.title)
    TextView title;
    private Unbinder unbinder;
    /**
     * Taken from the intent and reused when building the pay request.
     */
    private long stationRestaurantId;
    /**
     * Last successful details response; it stays null until details arrive, and while null the pay
     * tap does nothing.
     */
    private ExpenseDetailsRsp expenseDetailsRsp;

    @Override
    protected ExpenseDetailsPresenter createPresenter() {
        return new ExpenseDetailsPresenter();
    }

    @Override
    protected TopLayout topLayout() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense_details);
        unbinder = ButterKnife.bind(this);
        initData();
        EventBus.getDefault().register(this);
        networkLayout.init(this);
    }

    private void initData() {
        if (getIntent() != null) {
            // A missing extra yields 0, which is still sent to the presenter.
            stationRestaurantId = getIntent().getLongExtra("stationRestaurantId", 0);
            // Without a presenter no request is made and the views keep their layout state.
            if (mPresenter != null) {
                mPresenter.getExpenseDetails(this, stationRestaurantId);
            }
        }
    }

    @Override
    public void getExpenseDetailsScu(ExpenseDetailsRsp expenseDetailsRsp) {
        this.expenseDetailsRsp = expenseDetailsRsp;
        if (restaurant_container != null) {
            restaurant_container.setVisibility(View.VISIBLE);
        }
        if (expenseDetailsRsp != null) {
            String restaurantName = expenseDetailsRsp.getRestaurantName();
            // The title reads "must pay the meal fee to the <name> service station restaurant"; a
            // null name shows as the text "null" through string concatenation.
            title.setText("需支付餐费给" + restaurantName + "服务站餐饮店");
            // Every amount goes through the same standardPrice(1, …) formatter; the discount is
            // shown twice, as an "already subsidized X yuan" label and as a "-X yuan" line.
            mealPriceTv.setText(StandardDataUtils.standardPrice(1, expenseDetailsRsp.getActualPayAmount()));
            mealsTv.setText(StandardDataUtils.standardPrice(1, expenseDetailsRsp.getMealPrice()) + " 元");
            companySubsidizedTv.setText("已补贴" + StandardDataUtils.standardPrice(1, expenseDetailsRsp.getDiscountAmount()) + "元");
            companySubsidyTv.setText("-" + StandardDataUtils.standardPrice(1, expenseDetailsRsp.getDiscountAmount()) + " 元");
            // Both subsidy displays appear only when the discount is above 0; for the line item
            // the whole parent row is hidden, not just its text.
            companySubsidizedTv.setVisibility(expenseDetailsRsp.getDiscountAmount() > 0 ? View.VISIBLE : View.GONE);
            ((View) companySubsidyTv.getParent()).setVisibility(expenseDetailsRsp.getDiscountAmount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void expenseDetailsFailed(int errorCode, String msg) {
        // On failure the breakdown is hidden and the layout shows the message with a restaurant
        // icon instead.
        if (restaurant_container != null) {
            restaurant_container.setVisibility(View.GONE);
        }
        if (networkLayout != null) {
            networkLayout.showOtherTip(msg, R.mipmap.count_restaurant, View.GONE);
        }
    }

    @Override
    public void getBuildOrderInfoScu(BuildOrderInfoRsp buildOrderInfoRsp) {
        if (networkLayout != null) {
            // Clears any tip left by an earlier failure before leaving for the cashier.
            networkLayout.dismissTip();
        }
        if (buildOrderInfoRsp != null) {
            DriverVipBuyReq driverVipBuyReq = new DriverVipBuyReq();
            driverVipBuyReq.setBusinessId(buildOrderInfoRsp.getOrderId());
            // The new order id fills both businessId and orderId, and the scene type is fixed at
            // 20.
            driverVipBuyReq.setPaySceneType(20);
            driverVipBuyReq.setDriverId(DeviceInfo.getUserId());
            driverVipBuyReq.setOrderId(buildOrderInfoRsp.getOrderId());
            // The cashier activity is named by a string, so a rename or move of that class is not
            // caught at compile time.
            ActivityUtil.create(this)
                    .goClass("com.pellatia.lanbedor.feature.ui.activity.FeatureCashierActivity")
                    .put("buy_vip", driverVipBuyReq)
                    .startClass();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Matches the register in onCreate; without it EventBus would keep delivering to, and
        // holding, the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R2.id.expense_pay)
    public void onClick() {
        if (mPresenter != null && expenseDetailsRsp != null) {
            BuildOrderInfoReq buildOrderInfoReq = new BuildOrderInfoReq();
            buildOrderInfoReq.setActualPayAmount(expenseDetailsRsp.getActualPayAmount());
            buildOrderInfoReq.setDiscountAmount(expenseDetailsRsp.getDiscountAmount());
            buildOrderInfoReq.setMealPrice(expenseDetailsRsp.getMealPrice());
            // parseInt and parseLong throw NumberFormatException if the area code or user id is
            // not numeric text.
            buildOrderInfoReq.setAreaCode(Integer.parseInt(DeviceInfo.getCurrentLocation().getAreaCode()));
            buildOrderInfoReq.setDriverId(Long.parseLong(DeviceInfo.getUserId()));
            buildOrderInfoReq.setStationRestaurantId(stationRestaurantId);
            mPresenter.getBuildOrderInfo(this, buildOrderInfoReq);
        }
    }

    /**
     * MAIN thread mode makes finish run on the UI thread whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMqttEvent(EventBusMsg eventBusMsg) {
        if (eventBusMsg == null || TextUtils.isEmpty(eventBusMsg.getTag())) {
            return;
        }
        switch (eventBusMsg.getTag()) {
            // Either payment-success tag closes the screen; events with other tags are ignored.
            case "driver_pay_success":
            case "/driver/benefit/meal/pay/success":
                finish();
                break;
            default:
                break;
        }
    }
}
