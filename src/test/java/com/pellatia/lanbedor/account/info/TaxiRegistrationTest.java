/*
 * Robolectric tests of the driver registration form, each with its own gateway and a driver
 * created before the test. openForm opens the form the way the home screen does and waits for the
 * form's first register-info read. fillBaseInfo drives the shared first step: head photo upload,
 * name, ID, licence date, and the plate typed through its popups. The tests then go on to the taxi
 * company or the brand, colour and service station, save the base info, and check what the gateway
 * stored; one test also uploads the four certificate photos and submits for audit. uploadedTypes
 * reads the form's private set of answered uploads by reflection.
 */
package com.pellatia.lanbedor.account.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.bean.respbean.AccountCarBrandResp;
import com.pellatia.lanbedor.account.bean.respbean.AccountCarColorResp;
import com.pellatia.lanbedor.account.bean.respbean.AccountServiceCenterResp;
import com.pellatia.lanbedor.account.bean.respbean.AccountTaxiCompanyResp;
import com.pellatia.lanbedor.account.ui.activity.AccountPerfectInfoActivity;
import com.pellatia.lanbedor.account.ui.activity.AccountServiceCenterActivity;
import com.pellatia.lanbedor.account.ui.activity.AccountTaxiCompanyActivity;
import com.syrelio.whsj.AppHarness;
import com.syrelio.whsj.Screens;

import gateway.Driver;
import gateway.Gateway;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Taxi registration form (AccountPerfectInfoActivity), as the home screen opens it for a driver without info. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoPreviewShadow.class)
public class TaxiRegistrationTest {
    /**
     * Created in start and closed in stop for each test.
     */
    private Gateway gw;
    /**
     * The driver set up in start. otherLinesPickBrandColourAndServiceStation adds a second driver
     * and uses that one instead.
     */
    private Driver driver;

    @Before
    public void start() throws Exception {
        gw = InfoFlow.gateway();
        driver = InfoFlow.driver(gw, "13900000011", 300, -1);
    }

    @After
    public void stop() {
        gw.close();
    }

    /** OrderHomeActivity / OrderMyFragment: audit NO_INFO opens the form with from_activity. */
    private Activity openForm() {
        // The from_activity extra names the home screen the way the home screen sets it; after
        // submitting, the form starts that class.
        Intent intent = InfoFlow.intent(AccountPerfectInfoActivity.class)
                .putExtra("from_activity", "com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity");
        Activity form = AppHarness.open(intent);
        // The form's first read, done on open; later waits on other paths assume it has already
        // finished.
        InfoFlow.waitCount(gw, "/driver/taxi/getRegisterInfo", 1);
        return form;
    }

    private void fillBaseInfo(Activity form) {
        InfoFlow.tap(form, R.id.baseinfo_head);
        // The head photo is the first upload, so the gateway's upload count is 1 after it.
        InfoFlow.pickPhoto(form, 0xFF3366CC);
        InfoFlow.waitCount(gw, "/driver/file/upload", 1);
        ((EditText) form.findViewById(R.id.baseinfo_name)).setText("张三");
        ((EditText) form.findViewById(R.id.baseinfo_idnumber)).setText("33010619900101123x");
        InfoFlow.tap(form, R.id.baseinfo_getcarddate);
        DatePickerDialog date = (DatePickerDialog) InfoFlow.dialog();
        // DatePickerDialog months count from zero, so 4 is May, and the stored value becomes
        // "2012-05-20 00:00:00".
        date.updateDate(2012, 4, 20);
        InfoFlow.tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        InfoFlow.tap(form, R.id.baseinfo_carplate);
        // The first popup picks the plate's province prefix.
        InfoFlow.choose(InfoFlow.popupWith(R.id.car_plate_recycler), R.id.car_plate_recycler, "浙"::equals);
        InfoFlow.tap(form, R.id.baseinfo_carnumber);
        for (String key : new String[]{"A", "T", "1", "2", "3", "4"}) {
            // Digits come from the number list and letters from the letter list. The popup is
            // looked up again for each key, so each pick uses the popup currently showing.
            int list = key.matches("\\d") ? R.id.pop_carnumber_num : R.id.pop_carnumber_text;
            InfoFlow.choose(InfoFlow.popupWith(list), list, key::equals);
        }
        AppHarness.waitFor("plate shown", () -> true);
    }

    @Test
    public void taxiFormIsSavedThenSubmittedForAudit() throws Exception {
        Activity form = openForm();
        fillBaseInfo(form);
        // Joins the two plate views, prefix and number, into the full plate.
        assertEquals("浙AT1234", ((TextView) form.findViewById(R.id.baseinfo_carplate)).getText().toString()
                + ((TextView) form.findViewById(R.id.baseinfo_carnumber)).getText());

        InfoFlow.tap(form, R.id.perfectinfo_taxi);
        Activity companies = AppHarness.next(form);
        assertTrue(companies instanceof AccountTaxiCompanyActivity);
        InfoFlow.waitCount(gw, "/driver/taxi/getCompanyByCarNumber", 1);
        // The company list is asked for by the plate just typed, sent as carNum; index 0 is the
        // first request received on that path.
        assertEquals("浙AT1234", gw.awaitReceived("/driver/taxi/getCompanyByCarNumber", 0).dataObject().get("carNum").getAsString());
        // choose matches on the adapter item, so the predicate checks the item's type before it
        // casts.
        InfoFlow.choose(companies.getWindow().getDecorView(), R.id.taxicompany_recycler,
                o -> o instanceof AccountTaxiCompanyResp && "外事出租汽车公司".equals(((AccountTaxiCompanyResp) o).getCompanyName()));
        // Picking a company closes the list and hands the name back to the form.
        AppHarness.waitFor("company picked", () -> companies.isFinishing());
        assertEquals("外事出租汽车公司", ((TextView) form.findViewById(R.id.perfectinfo_taxi)).getText().toString());
        ((EditText) form.findViewById(R.id.perfectinfo_workcardid)).setText("JD20190001");

        InfoFlow.tap(form, R.id.perfectinfo_next);
        InfoFlow.waitCount(gw, "/driver/taxi/registerBaseInfo", 1);
        AppHarness.waitFor("certificate step", () -> form.findViewById(R.id.perfectinfo_cardinfo).isShown());
        JsonObject saved = gw.store().table("driverinfo").get(driver.driverId);
        assertEquals("张三", saved.get("name").getAsString());
        // The stored ID number has its trailing x uppercased.
        assertEquals("33010619900101123X", saved.get("idNumber").getAsString());
        assertEquals("2012-05-20 00:00:00", saved.get("drivingAge").getAsString());
        // The chosen company is stored as orgId.
        assertEquals("502", saved.get("orgId").getAsString());
        // Saving the base info leaves auditStatus at 0; only the later submit changes it.
        assertEquals(0, driver.details.get("auditStatus").getAsInt());

        // The four certificate cards are uploaded in this order after the head photo.
        int[] cards = {R.id.cardinfo_groupphoto, R.id.cardinfo_drivercard, R.id.cardinfo_travelcard, R.id.cardinfo_wordcard};
        for (int i = 0; i < cards.length; i++) {
            InfoFlow.tap(form, cards[i]);
            InfoFlow.tap(InfoFlow.popup().getContentView().findViewById(R.id.take_phone_sure));
            // A distinct colour per photo: i = 0 gives 0xFF000030 and i = 3 gives 0xFF0000C0.
            InfoFlow.pickPhoto(form, 0xFF000000 | (0x30 * (i + 1)));
            // The head photo already made one upload, so card i brings the count to 2 + i, up to 5
            // for the last card.
            InfoFlow.waitCount(gw, "/driver/file/upload", 2 + i);
        }
        // the gateway has the photos; the form counts each once its reply is in (head photo and four cards)
        AppHarness.waitFor("the uploads answered", () -> uploadedTypes(form) == 5);
        InfoFlow.tap(form, R.id.cardinfo_submit);
        InfoFlow.waitCount(gw, "/driver/taxi/submitAudit", 1);
        AppHarness.waitFor("form closes", form::isFinishing);
        // Reply code 1 is the success code in these tests.
        assertEquals(1, gw.awaitReceived("/driver/taxi/submitAudit", 0).reply.code);
        // After the submit, the home's audit read gives 10.
        assertEquals(10, InfoFlow.homeReadsAudit(driver));
        // Closing the form starts the class named in from_activity.
        assertEquals("com.pellatia.lanbedor.order.ui.activity.OrderHomeActivity",
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Reads the private "uploaded" field by name; if it is renamed or removed, the test fails with
     * an AssertionError instead of a reflection exception.
     */
    private static int uploadedTypes(Activity form) {
        try {
            java.lang.reflect.Field f = AccountPerfectInfoActivity.class.getDeclaredField("uploaded");
            f.setAccessible(true);
            return ((java.util.Set<?>) f.get(form)).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void photoThatFailsToUploadIsToldAndNotCounted() throws Exception {
        Activity form = openForm();
        // Stopping the gateway before the pick makes the head-photo upload fail.
        gw.stop();
        InfoFlow.tap(form, R.id.baseinfo_head);
        InfoFlow.pickPhoto(form, 0xFF3366CC);
        AppHarness.waitFor("failure toast", () -> "上传失败，请重试".equals(AppHarness.toast()));
        // A failed upload adds nothing to the form's uploaded set.
        assertEquals(0, uploadedTypes(form));
    }

    @Test
    public void formWithRequiredFieldEmptyIsNotSent() throws Exception {
        Activity form = openForm();
        fillBaseInfo(form);
        // no taxi company chosen, no work card number
        InfoFlow.tap(form, R.id.perfectinfo_next);
        // The missing company is reported first, even though the work card number is also empty.
        AppHarness.waitFor("toast", () -> "请选择出租车公司".equals(AppHarness.toast()));
        // Nothing reaches the gateway, and the form stays on the base-info step.
        assertEquals(0, InfoFlow.count(gw, "/driver/taxi/registerBaseInfo"));
        assertTrue(form.findViewById(R.id.perfectinfo_baseinfo).isShown());
        System.out.println(Screens.describe(form));
    }

    @Test
    public void otherLinesPickBrandColourAndServiceStation() throws Exception {
        // This driver's form talks to the /driver/exp paths, not /driver/taxi.
        Driver express = InfoFlow.driver(gw, "13900000012", 200, -1);
        AppHarness.locate(30.27, 120.15); // the phone's GPS in Hangzhou (Shangcheng)
        // AccountCertificatesFragment "修改资料": go(AccountPerfectInfoActivity)
        Activity form = AppHarness.open(InfoFlow.intent(AccountPerfectInfoActivity.class));
        InfoFlow.waitCount(gw, "/driver/exp/getRegisterInfo", 1);
        // The taxi company row is hidden for this driver.
        assertFalse(form.findViewById(R.id.baseinfo_taxi_layout).isShown());
        fillBaseInfo(form);

        InfoFlow.tap(form, R.id.baseinfo_carbrand);
        Activity brands = AppHarness.next(form);
        InfoFlow.waitCount(gw, "/driver/car/getBrand", 1);
        // Picking a brand opens a popup of its models; the brand list closes only after a model is
        // chosen.
        InfoFlow.choose(brands.getWindow().getDecorView(), R.id.carbrand_recycler,
                o -> "丰田".equals(((AccountCarBrandResp) o).getBrandName()));
        InfoFlow.choose(InfoFlow.popupWith(R.id.pop_carbrand_recycler), R.id.pop_carbrand_recycler,
                o -> "卡罗拉".equals(((AccountCarBrandResp.CarBrandModel) o).getBrandModel()));
        AppHarness.waitFor("brand picked", brands::isFinishing);

        InfoFlow.tap(form, R.id.baseinfo_carcolor);
        // The colour comes from a popup on the form itself, with no new screen.
        InfoFlow.choose(InfoFlow.popupWith(R.id.pop_carcolor_recycler), R.id.pop_carcolor_recycler,
                o -> "银色".equals(((AccountCarColorResp) o).getColorName()));

        InfoFlow.tap(form, R.id.baseinfo_service_station);
        Activity centers = AppHarness.next(form);
        assertTrue(centers instanceof AccountServiceCenterActivity);
        Gateway.Received asked = InfoFlow.await(gw, "/driver/exp/serviceCenter");
        // The service-centre request carries the plate and an area code taken from the located
        // position.
        assertEquals("浙AT1234", asked.dataObject().get("carNum").getAsString());
        assertEquals(330102, asked.dataObject().get("areaCode").getAsInt());
        // choose needs rows to match, so the test waits until the list has at least one item.
        AppHarness.waitFor("centres listed", () -> ((android.support.v7.widget.RecyclerView) centers.findViewById(R.id.servicecenter_recycler)).getAdapter().getItemCount() > 0);
        InfoFlow.choose(centers.getWindow().getDecorView(), R.id.servicecenter_recycler,
                o -> "城东服务中心".equals(((AccountServiceCenterResp) o).getServiceCenterName()));
        // Picking a centre opens a popup of its stations, and the station name is what the form
        // shows.
        InfoFlow.choose(InfoFlow.popupWith(R.id.pop_service_center_recycler), R.id.pop_service_center_recycler,
                o -> "城东二站".equals(((AccountServiceCenterResp.DriverStationVos) o).getStationName()));

        assertEquals("丰田 卡罗拉", ((TextView) form.findViewById(R.id.baseinfo_carbrand)).getText().toString());
        assertEquals("银色", ((TextView) form.findViewById(R.id.baseinfo_carcolor)).getText().toString());
        assertEquals("城东二站", ((TextView) form.findViewById(R.id.baseinfo_service_station)).getText().toString());
        InfoFlow.tap(form, R.id.perfectinfo_next);
        InfoFlow.waitCount(gw, "/driver/exp/registerBaseInfo", 1);
        AppHarness.waitFor("certificate step", () -> form.findViewById(R.id.perfectinfo_cardinfo).isShown());
        JsonObject saved = gw.store().table("driverinfo").get(express.driverId);
        assertEquals("丰田", saved.get("brandName").getAsString());
        assertEquals("卡罗拉", saved.get("brandModelName").getAsString());
        // The colour is stored by its value, not by its name.
        assertEquals("#C0C0C0", saved.get("colorValue").getAsString());
        // The station chosen in the popup is stored as stationId.
        assertEquals("102", saved.get("stationId").getAsString());
    }
}
