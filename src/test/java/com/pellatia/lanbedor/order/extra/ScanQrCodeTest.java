/*
 * Runs the QR scanner against a camera shadowed by Robolectric. setUp registers one back-facing
 * camera and a signed-in gateway, and tearDown clears both. openScanner starts the scan screen and
 * fires the fragment's surface callback by hand. showToCamera draws a zxing-encoded code into a
 * synthetic NV21 frame, inside the scanner's framing rect, and feeds it through the camera's
 * preview callback. The app's decoder then reads it. The three tests cover a restaurant link that
 * leads to a meal bill and its unpaid order, another link of the same host that opens the web
 * screen, and codes that are refused with a toast.
 */
package com.pellatia.lanbedor.order.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.support.v4.app.FragmentActivity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pellatia.lanbedor.order.R;
import com.pellatia.library.bean.DriverVipBuyReq;
import com.pellatia.qrcode.camera.CameraManager;
import com.pellatia.qrcode.fragment.WSScanerCodeFragment;
import com.syrelio.whsj.AppHarness;
import com.syrelio.whsj.Screens;

import gateway.Gateway;
import gateway.OrderExtraRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * Scanning: the camera (a device) gives preview frames; the test hands it frames holding a code drawn
 * with zxing's encoder, and the app's own decoder reads them.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanQrCodeTest {
    /**
     * A new gateway for each test, opened in setUp and closed in tearDown.
     */
    private Gateway gw;

    @Before
    public void setUp() throws Exception {
        AppHarness.grantPermissions();
        gw = AppHarness.startGateway();
        AppHarness.signIn(gw, "13800000061", "pw", 300);
        ExtraFlow.locate();
        // Registers camera id 0 as back-facing, so the scanner has a camera to open.
        // ShadowCamera's list is static and is cleared in tearDown so it does not reach other
        // tests.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    @After
    public void tearDown() {
        ShadowCamera.clearCameraInfo();
        gw.close();
    }

    /** The scanner as the personal centre opens it, with its preview surface come up. */
    private static Activity openScanner() {
        Activity scan = AppHarness.open(ExtraFlow.screen("com.pellatia.lanbedor.order.ui.activity.ScanerQrcodeActivity"));
        WSScanerCodeFragment f = scanner(scan);
        // Calls the fragment's surfaceCreated with the holder of the first SurfaceView in its
        // layout, as a device would when the preview surface appears.
        f.surfaceCreated(surface(f.getView()).getHolder());
        return scan;
    }

    private static WSScanerCodeFragment scanner(Activity scan) {
        return (WSScanerCodeFragment) ((FragmentActivity) scan).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * A depth-first search that returns the first SurfaceView under v, or null if there is none.
     */
    private static SurfaceView surface(View v) {
        if (v instanceof SurfaceView) return (SurfaceView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                SurfaceView s = surface(((ViewGroup) v).getChildAt(i));
                if (s != null) return s;
            }
        }
        return null;
    }

    /** One NV21 preview frame with the code drawn (as zxing encodes it) inside the scan frame. */
    private static void showToCamera(Activity scan, String text) throws Exception {
        CameraManager cm = scanner(scan).getCameraManager();
        Field f = CameraManager.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(cm);
        // The frame must match the camera's preview size, because the decoder reads it at that
        // width and height.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The rect is in preview coordinates, so the code is placed where the scanner crops.
        Rect rect = cm.getFramingRectInPreview();
        // Leaves a 10 px margin on each side once centred. For example, a 300 by 200 rect gives
        // side 180, x0 = left + 60 and y0 = top + 10.
        int side = Math.min(rect.width(), rect.height()) - 20;
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 is a full-size luma plane followed by interleaved chroma at a quarter of the
        // samples. For 640 by 480, that is 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // Light luma everywhere, then chroma at 128, which is neutral and means no colour.
        java.util.Arrays.fill(nv21, (byte) 0xEB);
        java.util.Arrays.fill(nv21, size.width * size.height, nv21.length, (byte) 128);
        int x0 = rect.left + (rect.width() - side) / 2;
        int y0 = rect.top + (rect.height() - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                // Only luma is written. Each dark module sets the byte at row y0 + y and column x0
                // + x.
                if (m.get(x, y)) nv21[(y0 + y) * size.width + x0 + x] = 0x10;
            }
        }
        // Delivers the frame to the preview callback the scanner has registered on the camera.
        shadowOf(camera).invokePreviewCallback(nv21);
    }

    @Test
    public void restaurantCodeLeadsToTheMealBillAndItsOrder() throws Exception {
        // Adds a restaurant with the amounts 2500 and 500 and returns its id as a string. That id
        // is placed in the scanned link.
        String restaurant = OrderExtraRoutes.addRestaurant(gw, "南山服务站", 2500, 500);
        Activity scan = openScanner();
        showToCamera(scan, "https://carmobile.example/carMobile/restaurant?stationRestaurantId=" + restaurant + "&from=qr");
        Intent bill = AppHarness.started(scan);
        assertEquals("com.pellatia.lanbedor.order.ui.activity.RestaurantExpenseDetailsActivity", bill.getComponent().getClassName());
        // The extra is a long, and the default of 0 makes a missing extra fail.
        assertEquals(Long.parseLong(restaurant), bill.getLongExtra("stationRestaurantId", 0));

        Activity details = AppHarness.open(bill);
        AppHarness.waitFor("the bill", () -> ((TextView) details.findViewById(R.id.title)).getText().length() > 0);
        System.out.println(Screens.describe(details));
        assertEquals("需支付餐费给南山服务站服务站餐饮店", ((TextView) details.findViewById(R.id.title)).getText().toString());
        ExtraFlow.tap(details.findViewById(R.id.expense_pay));
        Intent cashier = AppHarness.started(details);
        assertEquals("com.pellatia.lanbedor.feature.ui.activity.FeatureCashierActivity", cashier.getComponent().getClassName());
        DriverVipBuyReq buy = (DriverVipBuyReq) cashier.getSerializableExtra("buy_vip");
        // The meal order is looked up in the gateway's store by the order id in the cashier extra.
        JsonObject order = gw.store().table("mealOrders").get(buy.getOrderId());
        // With the restaurant added at 2500 and 500, the order to pay is checked at 2000 and
        // unpaid.
        assertEquals(2000, order.get("realPayAmount").getAsInt());
        assertEquals("UNPAID", order.get("payStatus").getAsString());
    }

    @Test
    public void otherCarMobileLinkOpensTheWebPage() throws Exception {
        Activity scan = openScanner();
        String link = "https://carmobile.example/carMobile/ride?orderNo=77";
        showToCamera(scan, link);
        Intent web = AppHarness.started(scan);
        assertEquals("com.pellatia.lanbedor.feature.ui.activity.FeatureWebActivity", web.getComponent().getClassName());
        assertEquals(link, web.getStringExtra("url"));
        // After handing the link to the web screen, the scanner closes itself.
        assertTrue(scan.isFinishing());
    }

    @Test
    public void codeThatIsNotOurLinkIsRefused() throws Exception {
        Activity scan = openScanner();
        // First a plain text code, then a link of another host. Both are refused with the same
        // toast.
        showToCamera(scan, "TICKET-20201103-0042");
        AppHarness.waitFor("the refusal", () -> "未识别为有效二维码 请重新扫描".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(scan).getNextStartedActivity());
        // Clearing the toasts means the second wait cannot pass on the toast the first code left.
        ShadowToast.reset();
        showToCamera(scan, "https://www.example.com/page");
        AppHarness.waitFor("the refusal of a foreign link", () -> "未识别为有效二维码 请重新扫描".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(scan).getNextStartedActivity());
        // A refused code starts no screen and leaves the scanner open for another try.
        assertFalse(scan.isFinishing());
    }
}
