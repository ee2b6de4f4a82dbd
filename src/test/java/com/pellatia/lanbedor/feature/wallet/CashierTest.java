package com.pellatia.lanbedor.feature.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.pellatia.lanbedor.feature.R;
import com.pellatia.lanbedor.feature.bean.respbean.PayTypeListResp;
import com.pellatia.library.bean.DriverVipBuyReq;
import com.pellatia.library.utils.DeviceInfo;
import com.syrelio.whsj.AppHarness;

import gateway.Driver;
import gateway.Gateway;
import gateway.WalletRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 9: the cashier as the trip's end screen opens it for an order's fare (OrderTravelEndActivity:
 * buy_vip with scene 22, is_old): the channels the gateway offers, and paying by each; none can
 * complete here, so the payment stays unpaid and the cashier stays open.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierTest {
    static final String CASHIER = "com.pellatia.lanbedor.feature.ui.activity.FeatureCashierActivity";
    private Gateway gw;

    @Before
    public void start() throws Exception {
        gw = AppHarness.startGateway();
    }

    @After
    public void stop() {
        gw.close();
    }

    /** Runs an SDK stand-in's payment page the cashier started and hands its answer back to the cashier. */
    static void payPage(Activity cashier) {
        Intent page = AppHarness.started(cashier);
        Activity sdk = AppHarness.open(page);
        shadowOf(cashier).receiveResult(page, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        WalletFlow.settle();
    }

    private long paid(String payType) {
        return gw.store().table("payments").values().stream()
                .filter(p -> payType.equals(p.get("payType").getAsString()) && p.get("payStatus").getAsInt() == 0).count();
    }

    /**
     * The cashier opened (is_old: 1 for elder mode) for a 23.50 元 order fare, the driver having
     * 50 元 of income: it shows the fare and the balance.
     */
    private Activity orderFareCashier(Driver d, String orderId, int isOld) {
        WalletRoutes.income(gw, d.driverId, "5000", "订单收入", 1, null);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("orderPrice", 2350);
        gw.store().orders().put(orderId, order);

        DriverVipBuyReq req = new DriverVipBuyReq();
        req.setPaySceneType(22);
        req.setDriverId(DeviceInfo.getUserId());
        req.setOrderId(orderId);
        req.setMoney("2350");
        req.setBusinessId(orderId);
        Activity cashier = AppHarness.open(WalletFlow.intent(CASHIER).putExtra("is_old", isOld).putExtra("buy_vip", req));
        WalletFlow.waitCount(gw, "/driver/cashierDesk/getCashierDeskInfo", 1);
        assertEquals("23.5", WalletFlow.text(cashier, R.id.tv_price));
        assertEquals("(50.0元可用)", WalletFlow.text(cashier, R.id.contract_balane));
        return cashier;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void orderFareByEachChannelStaysUnpaid() {
        Driver d = WalletFlow.driver(gw, WalletFlow.EXPRESS);
        Activity cashier = orderFareCashier(d, "88001", 0);
        assertEquals("立即支付", WalletFlow.text(cashier, R.id.contract_pay));
        List<Integer> channels = new ArrayList<>();
        for (PayTypeListResp p : WalletFlow.<PayTypeListResp>listData(cashier.findViewById(R.id.rl_pay_type))) channels.add(p.getPayChannel());
        assertEquals(Arrays.asList(1, 2, 4, 5), channels);
        String pay = "/carOrder/driver/pay/carOrderPay";

        // Alipay (checked first): the order is made, the SDK finds no Alipay app
        WalletFlow.tap(cashier.findViewById(R.id.contract_pay));
        WalletFlow.waitCount(gw, pay, 1);
        assertEquals("请先安装支付宝！", AppHarness.toast());
        assertEquals(1, paid("1"));

        // WeChat: no WeChat app
        WalletFlow.tapRow(cashier, R.id.rl_pay_type, 1, R.id.contract_img);
        WalletFlow.tap(cashier.findViewById(R.id.contract_pay));
        WalletFlow.waitCount(gw, pay, 2);
        assertEquals("请先安装微信！", AppHarness.toast());
        assertEquals(1, paid("2"));

        // UnionPay: its payment page answers "fail"
        WalletFlow.tapRow(cashier, R.id.rl_pay_type, 2, R.id.contract_img);
        WalletFlow.tap(cashier.findViewById(R.id.contract_pay));
        WalletFlow.waitCount(gw, pay, 3);
        payPage(cashier);
        assertEquals("支付失败", AppHarness.toast());
        assertEquals(1, paid("10"));

        // JD: its payment page answers JDP_PAY_FAIL
        WalletFlow.tapRow(cashier, R.id.rl_pay_type, 3, R.id.contract_img);
        WalletFlow.tap(cashier.findViewById(R.id.contract_pay));
        WalletFlow.waitCount(gw, pay, 4);
        payPage(cashier);
        assertEquals(1, paid("12"));

        // balance: the gateway refuses the balance payment
        WalletFlow.tap(cashier.findViewById(R.id.contract_balane_img));
        WalletFlow.tap(cashier.findViewById(R.id.contract_pay));
        WalletFlow.waitCount(gw, pay, 5);
        assertEquals(-1451, WalletFlow.last(gw, pay).reply.dataObject().getAsJsonObject("anwserCode").get("code").getAsInt());
        assertEquals(1, paid("0"));

        assertFalse("an unpaid payment leaves the cashier open", cashier.isFinishing());
        assertEquals(0, WalletRoutes.balanceFen(gw, d.driverId).compareTo(new java.math.BigDecimal(5000)));
        assertEquals(View.VISIBLE, cashier.findViewById(R.id.contract_balane_layout).getVisibility());
    }

    /** Elder mode where the city offers no pay channel, only the balance: the cashier still shows the fare. */
    @Test
    public void elderModeWithoutPayChannelsShowsTheFare() {
        Driver d = WalletFlow.driver(gw, WalletFlow.EXPRESS);
        gw.store().table("payChannels").clear();
        Activity cashier = orderFareCashier(d, "88002", 1);
        assertFalse(cashier.isFinishing());
    }
}
