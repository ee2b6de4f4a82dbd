/*
 * One Robolectric test of the submitted-information screen, in two phases against one gateway.
 * First the screen is opened while the audit is pending: it reads the register info and shows the
 * saved values read-only, some masked. Then the audit state and reason are written into the
 * driver's details, the home read is replayed, and a fresh screen shows the failure. Its fix
 * button leads back to the registration form, which reads the saved form back unmasked.
 */
package com.pellatia.lanbedor.account.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.ui.activity.AccountPerfectInfoActivity;
import com.pellatia.lanbedor.account.ui.activity.AccountUserInfoActivity;
import com.syrelio.whsj.AppHarness;
import com.syrelio.whsj.Screens;

import gateway.Driver;
import gateway.Gateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Submitted information (AccountUserInfoActivity) as the home audit tip opens it, and "修改" back to the form. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoPreviewShadow.class)
public class SubmittedInfoTest {

    /**
     * Reads the text of a TextView anywhere in the activity; a wrong id or a view that is not a
     * TextView throws.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void submittedInfoShowsWhileAuditedAndFixLeadsBackToTheSavedForm() throws Exception {
        // try-with-resources closes the gateway even when an assertion fails partway through.
        try (Gateway gw = InfoFlow.gateway()) {
            Driver d = InfoFlow.driver(gw, "13900000021", 300, -1);
            InfoFlow.savedTaxiForm(gw, d, 10);

            // OrderHomeActivity: taxi, audit WAIT_AUDIT -> goClass(AccountUserInfoActivity)
            Activity info = AppHarness.open(InfoFlow.intent(AccountUserInfoActivity.class));
            // The screen fills its fields from the getRegisterInfo reply, so the test waits for
            // that request before it polls.
            InfoFlow.waitCount(gw, "/driver/taxi/getRegisterInfo", 1);
            AppHarness.waitFor("info shown", () -> "李四".equals(text(info, R.id.baseinfo_name)));
            System.out.println(Screens.describe(info));
            assertEquals("资料审核中...", text(info, R.id.baseinfo_state));
            assertEquals("大众出租汽车公司", text(info, R.id.perfectinfo_taxi));
            assertEquals("2010-03-15", text(info, R.id.baseinfo_getcarddate));
            assertEquals("JD0002", text(info, R.id.perfectinfo_workcardid));
            // The ID number keeps its first six and last four digits; the middle digits must not
            // be shown.
            assertTrue(text(info, R.id.baseinfo_idnumber).startsWith("330106") && text(info, R.id.baseinfo_idnumber).endsWith("4321")
                    && !text(info, R.id.baseinfo_idnumber).contains("19880505"));
            // While the audit is pending, the fields are shown disabled.
            assertTrue(!info.findViewById(R.id.baseinfo_name).isEnabled());
            // GONE rather than INVISIBLE: the failure block takes no space while the audit is
            // pending.
            assertEquals(View.GONE, info.findViewById(R.id.layout_audit_fail).getVisibility());

            // the audit sends it back; the home reads the new state and its reason
            d.details.addProperty("auditStatus", 20);
            // The key is spelled "auditReaseon", the way the app reads it.
            d.details.addProperty("auditReaseon", "驾驶证照片不清晰");
            InfoFlow.homeReadsDetails(d);
            // A new instance is opened, because the first one already showed the pending state.
            Activity failed = AppHarness.open(InfoFlow.intent(AccountUserInfoActivity.class));
            assertEquals("审核不通过", text(failed, R.id.audit_state));
            assertEquals("驾驶证照片不清晰", text(failed, R.id.audit_reason));
            InfoFlow.tap(failed, R.id.audit_fix);
            Activity form = AppHarness.next(failed);
            assertTrue(form instanceof AccountPerfectInfoActivity);
            // The fix button marks the form with click_fix_in, so the form knows it was opened to
            // correct a refused audit.
            assertTrue(form.getIntent().getBooleanExtra("click_fix_in", false));
            // The form fills its fields from a read of the saved form, so the test waits for the
            // name before it checks the rest.
            AppHarness.waitFor("saved form read back", () -> "李四".equals(((EditText) form.findViewById(R.id.baseinfo_name)).getText().toString()));
            // The form shows the full ID number, unmasked, unlike the info screen.
            assertEquals("330106198805054321", ((EditText) form.findViewById(R.id.baseinfo_idnumber)).getText().toString());
            // The plate is split across two views: the province prefix here and the rest in
            // baseinfo_carnumber.
            assertEquals("浙", text(form, R.id.baseinfo_carplate));
            assertEquals("AT5678", text(form, R.id.baseinfo_carnumber));
            assertEquals("大众出租汽车公司", text(form, R.id.perfectinfo_taxi));
            assertEquals("2010-03-15", text(form, R.id.baseinfo_getcarddate));
        }
    }
}
