/*
 * Robolectric tests of the driver's personal page, bank-card binding and the withdraw-info tab,
 * each run against a gateway built by InfoFlow.gateway() before the test and closed after it. Each
 * test seeds a driver and a saved taxi form in the gateway, opens a screen through AppHarness, and
 * waits for the gateway to count a request on a given path before it checks the views.
 * withdrawInfo hosts the settlement fragment in a bare activity and waits for that fragment's
 * withdraw check. typeCode asks for an SMS code and types the one the gateway recorded. Binding
 * writes to the gateway's "bankcards" table keyed by driverId, and the withdraw-info tab then
 * reads it back, so the tests can check what the tab shows against what the binding stored.
 */
package com.pellatia.lanbedor.account.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.ui.activity.AccountBindCardActivity;
import com.pellatia.lanbedor.account.ui.activity.AccountBindCardInputActivity;
import com.pellatia.lanbedor.account.ui.activity.AccountPerfectInfoActivity;
import com.pellatia.lanbedor.account.ui.activity.AccountPersonalActivity;
import com.pellatia.lanbedor.account.ui.activity.AccountTaxiBindCardActivity;
import com.pellatia.lanbedor.account.ui.fragment.AccountSettlementFragment;
import com.syrelio.whsj.AppHarness;
import com.syrelio.whsj.Screens;

import gateway.Driver;
import gateway.Gateway;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Personal page with its two tabs; binding a bank card (taxi and express); the withdraw info tab. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoPreviewShadow.class)
public class PersonalAndBankCardTest {
    /**
     * Rebuilt for each test in start and closed in stop, so the store and request counts of one
     * test never reach the next.
     */
    private Gateway gw;

    @Before
    public void start() throws Exception {
        gw = InfoFlow.gateway();
    }

    @After
    public void stop() {
        gw.close();
    }

    /**
     * The cast throws ClassCastException if the id names a view that is not a TextView, and the
     * chained call throws NullPointerException if the id is not under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The withdraw info tab (AccountSettlementFragment), hosted in a plain screen. */
    private AppCompatActivity withdrawInfo(long readsBefore) {
        // setup() takes the host to resumed before the fragment is added. commitNow attaches the
        // fragment synchronously, so its first request can start before the wait below begins.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, AccountSettlementFragment.newInstance()).commitNow();
        // The fragment picks its path from the same DeviceInfo flag, so the test follows it here;
        // waiting on the other path would never reach the count.
        String url = com.pellatia.library.utils.DeviceInfo.isTaxiDriver() ? "/driver/taxi/settle/withdrawCheck" : "/driver/exp/settle/withdrawCheck";
        // readsBefore is how many withdraw checks this test has already caused. Waiting for one
        // more ties the count to this new fragment: the second opening in
        // expressDriverChangesCardFromWithdrawInfo passes 1 and waits for 2.
        InfoFlow.waitCount(gw, url, readsBefore + 1);
        return host;
    }

    /**
     * The screen must hold et_phone_number, tv_get_verify and et_verify; both bind screens used
     * here do.
     */
    private void typeCode(Activity screen, String phone) {
        ((EditText) screen.findViewById(R.id.et_phone_number)).setText(phone);
        InfoFlow.tap(screen, R.id.tv_get_verify);
        // The code has to exist before it is read on the next line, and the toast shows the app
        // has handled the send reply before the code is typed.
        AppHarness.waitFor("code sent", () -> gw.lastSmsCode(phone) != null && "短信发送成功".equals(AppHarness.toast()));
        ((EditText) screen.findViewById(R.id.et_verify)).setText(gw.lastSmsCode(phone));
    }

    @Test
    public void personalPageShowsBaseInfoAndCertificatesTabs() throws Exception {
        Driver d = InfoFlow.driver(gw, "13900000041", 300, 25);
        InfoFlow.savedTaxiForm(gw, d, 25);
        // OrderHomeActivity: taxi, audit DRIVER_ABLE -> goClass(AccountPersonalActivity)
        Activity personal = AppHarness.open(InfoFlow.intent(AccountPersonalActivity.class));
        // The tab is filled from the getDriverInfo reply, so the test waits for that request
        // before it polls the views.
        InfoFlow.waitCount(gw, "/driver/taxi/personal/getDriverInfo", 1);
        // The lambda looks up the decor view on every poll, because the reply fills the tab
        // asynchronously after the request is counted.
        AppHarness.waitFor("base info tab filled", () -> "李四".equals(text(personal.getWindow().getDecorView(), R.id.baseinfo_name)));
        View page = personal.getWindow().getDecorView();
        assertEquals("13900000041", text(page, R.id.baseinfo_phone));
        // The ID number is masked, keeping its first six and last four digits.
        assertEquals("330106********4321", text(page, R.id.baseinfo_id_number));
        assertEquals("浙AT5678", text(page, R.id.baseinfo_car_num));
        assertEquals("大众出租汽车公司", text(page, R.id.baseinfo_company));
        TabLayout tabs = personal.findViewById(R.id.mTabLayout);
        assertEquals(2, tabs.getTabCount());
        // Tab 1 is the certificates tab. Its title lives in the tab's custom view, not in the
        // tab's own text.
        assertEquals("证件信息", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tab_title)).getText().toString());
        tabs.getTabAt(1).select();
        // The pager follows the tab selection, which shows the tabs and the pager are linked.
        assertEquals(1, ((ViewPager) personal.findViewById(R.id.mViewPager)).getCurrentItem());
        // Prints the screen's description for diagnosis; nothing is asserted on it.
        System.out.println(Screens.describe(personal));
        assertTrue(personal.findViewById(R.id.boarding_certificate).isShown()); // taxi: service card shown
        InfoFlow.tap(personal, R.id.certificates_next);
        // AppHarness.next gives the activity that the tap started from the personal page.
        assertTrue(AppHarness.next(personal) instanceof AccountPerfectInfoActivity);
    }

    @Test
    public void taxiDriverBindsACardThatThenShowsInWithdrawInfo() throws Exception {
        Driver d = InfoFlow.driver(gw, "13900000051", 300, 25);
        InfoFlow.savedTaxiForm(gw, d, 25);
        // OrderHomeActivity: taxi, audited, bindBankCardStatus 0
        Intent intent = InfoFlow.intent(AccountTaxiBindCardActivity.class).putExtra("bank_card_tips", "绑定银行卡");
        Activity bind = AppHarness.open(intent);
        ((EditText) bind.findViewById(R.id.et_bank_card_number)).setText("6222021234567890123");
        // Typing the number is enough to trigger the card lookup; no button is tapped.
        InfoFlow.waitCount(gw, "/driver/taxi/bank/getCardInfo", 1);
        AppHarness.waitFor("card read", () -> "中国工商银行".equals(text(bind.getWindow().getDecorView(), R.id.tv_bank_name)));
        // The cardholder comes back masked, with only the last character of the name shown.
        assertEquals("*四", text(bind.getWindow().getDecorView(), R.id.tv_cardholder));
        typeCode(bind, "13900000051");
        InfoFlow.tap(bind, R.id.tv_bind_card);
        // A successful bind closes the screen, so isFinishing marks the end of the bind request.
        AppHarness.waitFor("bound", bind::isFinishing);
        assertEquals("绑定银行卡成功", AppHarness.toast());
        // The gateway table is keyed by driverId, and it holds the full card number and the
        // holder's real name from the saved form.
        JsonObject card = gw.store().table("bankcards").get(d.driverId);
        assertEquals("6222021234567890123", card.get("bankCardNumber").getAsString());
        assertEquals("李四", card.get("cardHolder").getAsString());
        // The same Driver object is updated in place, so its details show bindBankCardStatus 1
        // without a new read.
        assertEquals(1, d.details.get("bindBankCardStatus").getAsInt());

        // 0 because this test has not opened the withdraw tab before.
        View tab = withdrawInfo(0).getWindow().getDecorView();
        AppHarness.waitFor("card shown", () -> text(tab, R.id.tv_bank_name).equals("中国工商银行"));
        // The tab keeps the first four and the last four digits and masks the rest, grouped by
        // four: 6222 0212 3456 7890 123 becomes 6222 **** **** ***0 123.
        assertEquals("6222 **** **** ***0 123", text(tab, R.id.tv_bank_card_number));
        // With a new card and no change yet, the allowed count shown is 3.
        assertTrue(text(tab, R.id.tv_change_times).contains("3"));
        assertTrue(tab.findViewById(R.id.tv_change_card).isEnabled());
    }

    @Test
    public void expressDriverChangesCardFromWithdrawInfo() throws Exception {
        Driver d = InfoFlow.driver(gw, "13900000061", 200, 25);
        InfoFlow.savedTaxiForm(gw, d, 25); // real name 李四
        // The card is seeded with changes 0 and no changeMonth, unlike the used-up case further
        // down.
        JsonObject old = new JsonObject(); // a card bound earlier
        old.addProperty("bankCardNumber", "6228481234567890");
        old.addProperty("bankName", "中国农业银行");
        old.addProperty("changes", 0);
        gw.store().table("bankcards").put(d.driverId, old);
        AppCompatActivity host = withdrawInfo(0);
        View tab = host.getWindow().getDecorView();
        AppHarness.waitFor("info shown", () -> "中国农业银行".equals(text(tab, R.id.tv_bank_name)));
        assertTrue(text(tab, R.id.tv_change_times).contains("3"));
        InfoFlow.tap(tab.findViewById(R.id.tv_change_card));
        // Tapping change card opens a confirm dialog, and its ok button starts the card-number
        // input screen.
        InfoFlow.tap(InfoFlow.dialog().findViewById(R.id.tv_ok));
        Activity input = AppHarness.next(host);
        assertTrue(input instanceof AccountBindCardInputActivity);
        ((EditText) input.findViewById(R.id.et_bank_card_number)).setText("6217001234567890");
        InfoFlow.tap(input, R.id.tv_bind_card);
        Activity bind = AppHarness.next(input);
        assertTrue(bind instanceof AccountBindCardActivity);
        // The input screen passes the typed number to the bind screen in the bank_card_number
        // extra.
        assertEquals("6217001234567890", bind.getIntent().getStringExtra("bank_card_number"));
        AppHarness.waitFor("card read", () -> "中国建设银行".equals(text(bind.getWindow().getDecorView(), R.id.tv_bank_name)));
        // Here the bind screen shows all sixteen digits in groups of four, unmasked, unlike the
        // withdraw tab.
        assertEquals("6217 0012 3456 7890", text(bind.getWindow().getDecorView(), R.id.tv_bank_card_number));
        typeCode(bind, "13900000061");
        InfoFlow.tap(bind, R.id.tv_bind_card);
        AppHarness.waitFor("bound", bind::isFinishing);
        // Binding also closes the input screen, so back does not return to it.
        assertTrue(input.isFinishing());
        // After the bind, the screen starts a web page that tracks the withdrawal, and its url
        // carries withdrawDepositNumber.
        Intent progress = shadowOf(bind).getNextStartedActivity();
        assertEquals("com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity", progress.getComponent().getClassName());
        assertTrue(progress.getStringExtra("url").contains("/schedule?withdrawDepositNumber="));
        // opened again (the tab listens for an EventBusMsg the bind screen never posts): the new card, one change fewer
        View again = withdrawInfo(1).getWindow().getDecorView();
        AppHarness.waitFor("new card shown", () -> "中国建设银行".equals(text(again, R.id.tv_bank_name)));
        // After one change the count text holds 2 where it held 3 before.
        assertTrue(text(again, R.id.tv_change_times).contains("2"));
    }

    @Test
    public void unsupportedCardAndWrongCodeBindNothing() throws Exception {
        Driver d = InfoFlow.driver(gw, "13900000071", 200, 25);
        InfoFlow.savedTaxiForm(gw, d, 25);
        Activity input = AppHarness.open(InfoFlow.intent(AccountBindCardInputActivity.class));
        ((EditText) input.findViewById(R.id.et_bank_card_number)).setText("9999001234567890");
        InfoFlow.tap(input, R.id.tv_bind_card);
        // The input screen's bank lookup goes to this path; the test waits for it before it polls
        // for the tip.
        InfoFlow.waitCount(gw, "/driver/exp/bank/getBankNameByBankCardNumberV1", 1);
        AppHarness.waitFor("not supported", () -> input.findViewById(R.id.tv_not_support_bank_tips).isShown());
        // An unsupported card leaves the bind button disabled, so no bind request can start from
        // here.
        assertFalse(input.findViewById(R.id.tv_bind_card).isEnabled());

        // Opens the bind screen with the extras the input screen would pass, skipping that screen.
        Intent intent = InfoFlow.intent(AccountBindCardActivity.class).putExtra("bank_card_tips", "更换银行卡")
                .putExtra("bank_card_number", "6225881234567890").putExtra("withdraw_money", "0");
        Activity bind = AppHarness.open(intent);
        AppHarness.waitFor("card read", () -> "招商银行".equals(text(bind.getWindow().getDecorView(), R.id.tv_bank_name)));
        typeCode(bind, "13900000071");
        ((EditText) bind.findViewById(R.id.et_verify)).setText("000000".equals(gw.lastSmsCode("13900000071")) ? "111111" : "000000");
        InfoFlow.tap(bind, R.id.tv_bind_card);
        // The app still sends the bind request, and the gateway is the one that refuses the code.
        InfoFlow.waitCount(gw, "/driver/exp/bank/submitCardInfo", 1);
        AppHarness.waitFor("refused", () -> "验证码错误".equals(AppHarness.toast()));
        assertFalse(bind.isFinishing());
        // A refused code stores no card for the driver.
        assertNull(gw.store().table("bankcards").get(d.driverId));
    }

    @Test
    public void withdrawInfoStopsCardChangesWhenThisMonthsChangesAreUsedUp() throws Exception {
        Driver d = InfoFlow.driver(gw, "13900000081", 300, 25);
        InfoFlow.savedTaxiForm(gw, d, 25);
        JsonObject card = new JsonObject();
        card.addProperty("bankCardNumber", "6216611234567890");
        card.addProperty("bankName", "中国银行");
        // Three changes in the current month, with the month written yyyy-MM in Locale.ROOT, count
        // as this month's allowance used up.
        card.addProperty("changes", 3);
        card.addProperty("changeMonth", new java.text.SimpleDateFormat("yyyy-MM", java.util.Locale.ROOT).format(new java.util.Date()));
        gw.store().table("bankcards").put(d.driverId, card);
        AppCompatActivity withdrawHost = withdrawInfo(0);
        View tab = withdrawHost.getWindow().getDecorView();
        AppHarness.waitFor("info shown", () -> "中国银行".equals(text(tab, R.id.tv_bank_name)));
        assertEquals("更换银行卡次数已用完", text(tab, R.id.tv_change_card));
        // The used-up button is disabled as well as relabelled.
        assertFalse(tab.findViewById(R.id.tv_change_card).isEnabled());
        assertEquals("1、当日最多可更换银行卡0次。", text(tab, R.id.tv_change_times)); // withdraw any day: no day line
        // The change-date line is hidden in this case.
        assertFalse(tab.findViewById(R.id.tv_change_date).isShown());
    }
}
