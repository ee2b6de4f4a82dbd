/*
 * Robolectric tests of the express driver's real-name screens, run against a gateway and a
 * signed-in driver created fresh for each test. The screens are walked the way a person would go:
 * tap, then pick an album photo, then wait for the upload. The file-upload requests are counted
 * across the whole test, so each photo waits for the running total. Each section screen is opened
 * for a result, and its result is handed back to the complete-info screen, which then marks the
 * section done. Assertions read both the views and the requests and state the gateway kept.
 */
package com.pellatia.lanbedor.account.info;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.bean.respbean.AccountCarBrandResp;
import com.pellatia.lanbedor.account.bean.respbean.AccountCarColorResp;
import com.pellatia.lanbedor.account.ui.activity.AccountCarBrandActivity;
import com.pellatia.lanbedor.account.ui.activity.auth.AccountBaseMvpActivity;
import com.pellatia.lanbedor.account.ui.activity.auth.AccountBasicInfoActivity;
import com.pellatia.lanbedor.account.ui.activity.auth.AccountCompleteInfoActivity;
import com.pellatia.lanbedor.account.ui.activity.auth.AccountNotApprovedActivity;
import com.pellatia.lanbedor.account.ui.activity.auth.AccountReadyInfoActivity;
import com.pellatia.lanbedor.account.widget.AccountProgressImageView;
import com.pellatia.library.utils.DeviceInfo;
import com.syrelio.whsj.AppHarness;

import gateway.Driver;
import gateway.Gateway;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** Express real-name flow: ready -> complete info -> its four sections -> submit; and the photo upload it rests on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoPreviewShadow.class)
public class ExpressRealNameTest {
    private Gateway gw;
    private Driver driver;

    @Before
    public void start() throws Exception {
        gw = InfoFlow.gateway();
        // Category 200 with audit -1 also leaves accountStatus at -1, as InfoFlow.driver sets it.
        driver = InfoFlow.driver(gw, "13900000031", 200, -1);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // GPS is switched on in both the system provider and the static flag, since that static is
        // what the receiver would have written.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        DeviceInfo.gpsState = true; // as GPSChangeReceiver records it
    }

    @After
    public void stop() {
        gw.close();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * `uploads` is the running total of upload requests since the test began, not a count for this
     * photo: the third photo waits for 3.
     */
    private void photo(Activity screen, int viewId, int color, long uploads) {
        InfoFlow.tap(screen, viewId);
        InfoFlow.pickPhoto(screen, color);
        uploaded(screen, uploads);
    }

    private void uploaded(Activity screen, long uploads) {
        InfoFlow.waitCount(gw, "/driver/file/upload", uploads);
        // MVP screens also expose `isUploading`; waiting for it to clear keeps the next tap from
        // landing mid-upload, while other screens rely on the count alone.
        if (screen instanceof AccountBaseMvpActivity) {
            AppHarness.waitFor("upload answered", () -> !((AccountBaseMvpActivity<?>) screen).isUploading);
        }
    }

    /** Photo of a card in a section with a prompt first (AccountCustomPromptPop "拍照"). */
    private void promptedPhoto(Activity screen, int viewId, int color, long uploads) {
        InfoFlow.tap(screen, viewId);
        // The prompt popup must be confirmed before the camera/album choice appears.
        InfoFlow.tap(InfoFlow.popupWith(R.id.take_photo_sure).findViewById(R.id.take_photo_sure));
        InfoFlow.pickPhoto(screen, color);
        uploaded(screen, uploads);
    }

    @Test
    public void certificatePhotoIsUploadedWithProgressAndKeptByTheGateway() throws Exception {
        Activity basic = AppHarness.open(InfoFlow.intent(AccountBasicInfoActivity.class));
        InfoFlow.tap(basic, R.id.iv_head_photo);
        InfoFlow.pickPhoto(basic, 0xFF22AA44);
        Gateway.Received up = InfoFlow.await(gw, "/driver/file/upload");
        AccountProgressImageView head = basic.findViewById(R.id.iv_head_photo);
        // Progress at 100 with the overlay hidden is how the view shows a finished upload.
        AppHarness.waitFor("progress reaches 100", () -> head.getProgress() == 100 && !head.isShowProgress());

        JsonObject reply = JsonParser.parseString(up.reply.data).getAsJsonObject();
        // The head photo is file type 1 in the reply.
        assertEquals(1, reply.get("fileType").getAsInt());
        String url = reply.get("url").getAsString();
        byte[] kept;
        // Fetching the returned URL shows the gateway kept the bytes it received.
        try (InputStream in = new URL(url).openStream()) {
            kept = in.readAllBytes();
        }
        // Compared against the cached copy the screen sent, not the picked JPEG, since the screen
        // writes its own `account_photo_` file before uploading.
        File cached = newestPhoto(basic);
        assertArrayEquals(Files.readAllBytes(cached.toPath()), kept);

        // the gateway gone: the upload fails and the photo does not count
        gw.stop();
        // With the gateway stopped, the back-side upload fails, so only the head photo counts.
        InfoFlow.tap(basic, R.id.iv_backside_photo);
        InfoFlow.pickPhoto(basic, 0xFF884422);
        AppHarness.waitFor("failure toast", () -> "上传失败，请重试".equals(AppHarness.toast()));
        InfoFlow.tap(basic, R.id.bt_upload_basic);
        // Submitting with a photo missing is refused with a toast, and no request is made.
        assertEquals("请上传头像和身份证正反面照片", AppHarness.toast());
    }

    private static java.io.File newestPhoto(Activity a) {
        java.io.File newest = null;
        for (java.io.File f : a.getCacheDir().listFiles()) {
            // Keeps the lexicographically greatest `account_photo_` name, which is taken to be the
            // newest.
            if (f.getName().startsWith("account_photo_") && (newest == null || f.getName().compareTo(newest.getName()) > 0)) newest = f;
        }
        return newest;
    }

    @Test
    public void expressDriverCompletesEachSectionAndSubmitsForAudit() throws Exception {
        // OrderHomeActivity, non-taxi, audit NO_INFO: goClass(AccountReadyInfoActivity)
        Activity ready = AppHarness.open(InfoFlow.intent(AccountReadyInfoActivity.class));
        // The age limits come from the server, so their text shows the screen has loaded.
        AppHarness.waitFor("limits shown", () -> text(ready, R.id.tv_id_age).contains("60岁"));
        ready.findViewById(R.id.info_next).performClick();
        Activity complete = AppHarness.next(ready);
        assertTrue(complete instanceof AccountCompleteInfoActivity);
        // The status texts are read only after the register info has arrived.
        InfoFlow.waitCount(gw, "/driver/exp/getDriverRegisterInfo", 1);
        assertEquals("去完善", text(complete, R.id.tv_basic_info));
        // Submit stays hidden until all four sections are complete.
        assertEquals(View.GONE, complete.findViewById(R.id.bt_complete_info).getVisibility());

        // 基本信息
        InfoFlow.tap(complete, R.id.tv_basic_info);
        // Sections are started for a result; `nextForResult` skips screens that were started
        // plainly.
        Activity basic = InfoFlow.nextForResult(complete);
        photo(basic, R.id.iv_head_photo, 0xFF101010, 1);
        photo(basic, R.id.iv_frontside_photo, 0xFF202020, 2);
        photo(basic, R.id.iv_backside_photo, 0xFF303030, 3);
        InfoFlow.tap(basic, R.id.tv_idcard_result_user);
        InfoFlow.dialogInput("王五");
        InfoFlow.tap(basic, R.id.tv_idcard_result_num);
        // The check character is a lower-case x, which the form accepts.
        InfoFlow.dialogInput("11010519850202456x");
        InfoFlow.tap(basic, R.id.bt_upload_basic);
        // Handing back the finished screen's result is what moves the section to 已完善.
        InfoFlow.returnResult(complete, basic);
        AppHarness.waitFor("basic info done", () -> "已完善".equals(text(complete, R.id.tv_basic_info)));

        // 驾驶证
        InfoFlow.tap(complete, R.id.tv_license_info);
        Activity licence = InfoFlow.nextForResult(complete);
        photo(licence, R.id.iv_driving_frontside, 0xFF404040, 4);
        photo(licence, R.id.rcrl_driving_secondside, 0xFF505050, 5);
        InfoFlow.tap(licence, R.id.tv_driving_result_num);
        InfoFlow.dialogInput("110105198502024567");
        InfoFlow.tap(licence, R.id.tv_get_driving_day);
        // Months are 1-based here; dialogDate subtracts 1 for the picker.
        InfoFlow.dialogDate(2008, 6, 1);
        InfoFlow.tap(licence, R.id.tv_get_driving_lastday);
        InfoFlow.dialogDate(2030, 6, 1);
        InfoFlow.tap(licence, R.id.bt_other_upload_info);
        InfoFlow.returnResult(complete, licence);
        AppHarness.waitFor("licence done", () -> "已完善".equals(text(complete, R.id.tv_license_info)));

        // 车辆信息: photos, plate, brand (picker screen + model pop), colour (pop)
        InfoFlow.tap(complete, R.id.tv_vehicle_info);
        Activity vehicle = InfoFlow.nextForResult(complete);
        photo(vehicle, R.id.iv_vehicle_frontside, 0xFF606060, 6);
        photo(vehicle, R.id.iv_vehicle_backside, 0xFF707070, 7);
        photo(vehicle, R.id.iv_vehicle_group_photo, 0xFF808080, 8);
        ((EditText) vehicle.findViewById(R.id.et_vehicle_car_num)).setText("京B12345");
        InfoFlow.tap(vehicle, R.id.tv_vehicle_car_brand);
        Activity brands = AppHarness.next(vehicle);
        assertTrue(brands instanceof AccountCarBrandActivity);
        InfoFlow.waitCount(gw, "/driver/car/getBrand", 1);
        // Picking a brand opens the model popup, and picking a model finishes the brand screen.
        InfoFlow.choose(brands.getWindow().getDecorView(), R.id.carbrand_recycler,
                o -> "大众".equals(((AccountCarBrandResp) o).getBrandName()));
        InfoFlow.choose(InfoFlow.popupWith(R.id.pop_carbrand_recycler), R.id.pop_carbrand_recycler,
                o -> "朗逸".equals(((AccountCarBrandResp.CarBrandModel) o).getBrandModel()));
        AppHarness.waitFor("brand picked", brands::isFinishing);
        // The field shows brand and model joined by a space.
        assertEquals("大众 朗逸", text(vehicle, R.id.tv_vehicle_car_brand));
        InfoFlow.tap(vehicle, R.id.tv_vehicle_car_color);
        // The colour list is fetched only when its field is tapped.
        InfoFlow.waitCount(gw, "/driver/car/getColor", 1);
        InfoFlow.choose(InfoFlow.popupWith(R.id.pop_carcolor_recycler), R.id.pop_carcolor_recycler,
                o -> "白色".equals(((AccountCarColorResp) o).getColorName()));
        InfoFlow.tap(vehicle, R.id.bt_upload_vehicle);
        InfoFlow.returnResult(complete, vehicle);
        AppHarness.waitFor("vehicle done", () -> "已完善".equals(text(complete, R.id.tv_vehicle_info)));

        // 其他信息: four certificates
        InfoFlow.tap(complete, R.id.tv_other_info);
        Activity other = InfoFlow.nextForResult(complete);
        // The upload count continues from 8, reaching 12 after the four certificates.
        promptedPhoto(other, R.id.iv_other_work, 0xFF909090, 9);
        promptedPhoto(other, R.id.iv_other_transport, 0xFFA0A0A0, 10);
        promptedPhoto(other, R.id.iv_other_strong_insurance, 0xFFB0B0B0, 11);
        promptedPhoto(other, R.id.iv_other_business_insurance, 0xFFC0C0C0, 12);
        InfoFlow.tap(other, R.id.bt_upload_other);
        InfoFlow.returnResult(complete, other);
        // Submit becomes visible only once every section has returned done.
        AppHarness.waitFor("submit offered", () -> complete.findViewById(R.id.bt_complete_info).getVisibility() == View.VISIBLE);

        JsonObject car = gw.received().stream().filter(r -> r.url.equals("/driver/exp/uploadCarInfo")).findFirst().get().dataObject();
        assertEquals("京B12345", car.get("carNum").getAsString());
        assertEquals("白色", car.get("colorName").getAsString());

        InfoFlow.tap(complete, R.id.bt_complete_info);
        AppHarness.waitFor("submitted", complete::isFinishing);
        // A zero wait reads the request already taken; reply code 1 means the submit was accepted.
        assertEquals(1, gw.awaitReceived("/driver/exp/submitAuditApply", 0).reply.code);
        // After the submit the gateway holds audit status 10, read as the home screen would read
        // it.
        assertEquals(10, InfoFlow.homeReadsAudit(driver));
        assertEquals("提交资料认证成功", AppHarness.toast());
    }

    @Test
    public void rejectedDriverFixesFromNotApprovedAndCannotSubmitUnfinishedSections() throws Exception {
        // Status 20 with its reason is written under the gateway's key names, then read back by
        // the home screen.
        driver.details.addProperty("auditStatus", 20);
        driver.details.addProperty("auditReaseon", "身份证照片模糊");
        // The home screen must load details first so the static audit state and reason are set
        // before the not-approved screen opens.
        InfoFlow.homeReadsDetails(driver);
        Activity rejected = AppHarness.open(InfoFlow.intent(AccountNotApprovedActivity.class));
        assertEquals("身份证照片模糊", text(rejected, R.id.audit_reason));
        InfoFlow.tap(rejected, R.id.audit_fix);
        Activity complete = AppHarness.next(rejected);
        assertTrue(complete instanceof AccountCompleteInfoActivity);
        InfoFlow.waitCount(gw, "/driver/exp/getDriverRegisterInfo", 1);
        assertEquals("审核不通过", text(complete, R.id.state_tip));
        // the submit button is hidden; the gateway refuses a submit all the same
        ((AccountCompleteInfoActivity) complete).onViewClicked(complete.findViewById(R.id.bt_complete_info));
        AppHarness.waitFor("refused", () -> "请先完善全部资料".equals(AppHarness.toast()));
        // The refused submit leaves the driver's status at 20 and the screen open.
        assertEquals(20, driver.details.get("auditStatus").getAsInt());
        assertTrue(!complete.isFinishing());
    }
}
