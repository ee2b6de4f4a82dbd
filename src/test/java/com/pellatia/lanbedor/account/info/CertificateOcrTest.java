/*
 * Checks that tapping the ID card's front-side photo asks the gateway for an OCR sign and starts
 * the OCR service in front-side mode. The OCR answer in this environment is a failure toast, and
 * after that toast the app offers the camera/album popup. The gateway is closed by
 * try-with-resources at the end.
 */
package com.pellatia.lanbedor.account.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.ui.activity.auth.AccountBasicInfoActivity;
import com.syrelio.whsj.AppHarness;
import com.webank.mbank.ocr.WbCloudOcrSDK;

import gateway.Gateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Certificate OCR: the sign from /driver/exp/auth/getOcrSign starts the OCR service on the ID card. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoPreviewShadow.class)
public class CertificateOcrTest {

    @Test
    public void idCardIsReadWithTheServersSignThenPhotographed() throws Exception {
        try (Gateway gw = InfoFlow.gateway()) {
            InfoFlow.driver(gw, "13900000041", 200, -1);
            Activity basic = AppHarness.open(InfoFlow.intent(AccountBasicInfoActivity.class));
            InfoFlow.tap(basic, R.id.iv_frontside_photo);
            InfoFlow.await(gw, "/driver/exp/auth/getOcrSign");
            // The failure toast marks the OCR round as finished; the popup check depends on it.
            AppHarness.waitFor("the OCR answer", () -> AppHarness.toast() != null && AppHarness.toast().startsWith("识别失败"));
            assertNotNull("then the photo is taken", InfoFlow.popupWith(R.id.take_head_photo_camera));
            // the OCR service was started on the front of the ID card
            assertEquals(WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeFrontSide, WbCloudOcrSDK.getInstance().getModeType());
        }
    }
}
