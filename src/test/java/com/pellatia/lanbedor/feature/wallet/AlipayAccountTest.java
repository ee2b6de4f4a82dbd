/*
 * Binds a taxi driver's Alipay account end to end. The wallet menu opens the account screen, which
 * asks the gateway for the stored account, and its button starts the bind screen. There the driver
 * types an ID number, the Alipay account and the phone, asks for an SMS code and confirms, and the
 * gateway stores the account under the driver id. Leaving the bind screen also finishes the
 * account screen, and reopening it reads the account back, so selectAlipayInfo is expected twice.
 */
package com.pellatia.lanbedor.feature.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.pellatia.lanbedor.feature.R;
import com.syrelio.whsj.AppHarness;

import gateway.Driver;
import gateway.Gateway;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 8: a taxi driver's Alipay account, seen from the wallet menu and bound with the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class AlipayAccountTest {
    private Gateway gw;

    @Before
    public void start() throws Exception {
        gw = AppHarness.startGateway();
    }

    @After
    public void stop() {
        gw.close();
    }

    @Test
    public void bindAlipayAccountWithSmsCode() {
        Driver d = WalletFlow.driver(gw, WalletFlow.TAXI);
        Activity wallet = WalletFlow.openWallet(gw, d);
        Activity account = AppHarness.open(WalletFlow.tapMenu(wallet, "绑定支付宝"));
        // One selectAlipayInfo request on opening; the labels below are those shown with no
        // account bound.
        WalletFlow.waitCount(gw, "/driver/taxi/alipay/selectAlipayInfo", 1);
        assertEquals("绑定支付宝", WalletFlow.text(account, R.id.bind_alipay));
        assertEquals("添加支付宝账号", WalletFlow.text(account, R.id.add_alipay));

        WalletFlow.tap(account.findViewById(R.id.bind_alipay));
        Activity bind = AppHarness.open(AppHarness.started(account));
        WalletFlow.type(bind, R.id.et_id_car_number, "110101199001011234");
        WalletFlow.type(bind, R.id.et_alipay_number, "13900001234");
        // The driver's own phone, so the code the gateway sent to it can be read back below.
        WalletFlow.type(bind, R.id.et_phone_number, d.phone);
        WalletFlow.tap(bind.findViewById(R.id.tv_get_verify));
        WalletFlow.waitCount(gw, "/driver/verifyCode/getSmscode", 1);
        // The code request must carry smsType 86.
        assertEquals(86, WalletFlow.last(gw, "/driver/verifyCode/getSmscode").dataObject().get("smsType").getAsInt());
        WalletFlow.type(bind, R.id.et_verify, gw.lastSmsCode(d.phone));
        WalletFlow.tap(bind.findViewById(R.id.bind_alipay_confirm));
        WalletFlow.waitCount(gw, "/driver/taxi/alipay/submitAlipayInfo", 1);
        assertEquals(View.VISIBLE, bind.findViewById(R.id.bind_suc).getVisibility());
        // The alipay table is keyed by driver id.
        JsonObject row = gw.store().table("alipay").get(d.driverId);
        assertEquals("13900001234", row.get("alipayAccount").getAsString());

        // back from the bound page closes the account screen too; opened again it shows the account
        WalletFlow.tap(bind.findViewById(R.id.top_back));
        assertTrue(account.isFinishing());
        // Opened from the class name alone, since the first account screen has finished.
        Activity again = AppHarness.open(WalletFlow.intent(account.getClass().getName()));
        WalletFlow.waitCount(gw, "/driver/taxi/alipay/selectAlipayInfo", 2);
        assertEquals("更换账号", WalletFlow.text(again, R.id.bind_alipay));
        assertEquals("13900001234", WalletFlow.text(again, R.id.pay_details));
    }
}
