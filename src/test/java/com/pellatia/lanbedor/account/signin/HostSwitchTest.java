/*
 * Checks that a custom host typed on the debug server-switch screen redirects the app's HTTP
 * traffic to the test gateway. The default host is first pointed at a port with nothing listening,
 * so the closing password login can only reach home if its requests went to the custom host.
 * Between the two, the stored preference and the live default host are both checked.
 */
package com.pellatia.lanbedor.account.signin;

import static com.pellatia.lanbedor.account.signin.SignInFlow.*;
import static com.syrelio.whsj.AppHarness.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.pellatia.lanbedor.account.R;
import com.pellatia.lanbedor.account.ui.activity.AccountHostActivity;
import com.pellatia.lanbedor.account.ui.activity.AccountLoginActivity;
import com.pellatia.library.http.AccessLayerHostNew;
import com.pellatia.library.utils.SharedPreferencesUtils;
import com.syrelio.whsj.AppHarness;

import gateway.Gateway;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: choose the server (AccountHostActivity, from the one-key page in debug builds): the custom host points the app at the gateway. */
@RunWith(RobolectricTestRunner.class)
public class HostSwitchTest {
    private Gateway gw;

    @Before
    public void setUp() throws Exception {
        loggedOut();
        gw = new Gateway(0, 0).start(); // plain HTTP: the app makes a custom host "http://" + what is typed
        // Any request still sent to the default host fails to connect, which makes the final login
        // proof of the switch.
        AccessLayerHostNew.getInstance().setDefHost("http://127.0.0.1:9"); // nothing listens there
    }

    @After
    public void tearDown() {
        gw.close();
    }

    @Test
    public void customHostPointsSignInAtTheChosenServer() {
        // a debug build: the one-key auth page's host icon opens the server switch
        Activity page = oneKeyPage("13800000062");
        tap(page, R.id.iv_host);
        Intent open = started(page);
        assertEquals(AccountHostActivity.class.getName(), className(open));
        Activity host = AppHarness.open(open);
        // Only host and port are typed; the result must equal gw.baseUrl().
        type(host, R.id.et_custom_host, "127.0.0.1:" + gw.httpPort());
        tap(host, R.id.tv_custom_host);
        // Waiting for the toast that echoes the new host ensures the change was applied before the
        // checks below read it.
        waitToast(gw.baseUrl());
        assertEquals(gw.baseUrl(), SharedPreferencesUtils.getPersistenceString(AccessLayerHostNew.DEF_TEST_HOST));
        assertEquals(gw.baseUrl(), AccessLayerHostNew.getInstance().getHttpDefaultHost());
        tap(host, R.id.tv_ok);
        assertTrue(host.isFinishing());
        // Confirming with tv_ok keeps the custom host when no preset server is selected.
        assertEquals("no radio chosen: the custom host stays", gw.baseUrl(), AccessLayerHostNew.getInstance().getHttpDefaultHost());

        gw.addDriver("13800000061", "abc123", 300);
        Activity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        type(login, R.id.login_phone, "13800000061");
        type(login, R.id.login_password, "abc123");
        tap(login, R.id.login_in);
        assertEquals(HOME, className(started(login)));
        // A recorded reply with code 1 shows the login request reached this gateway and not the
        // dead default host.
        assertEquals(1, find(gw, "/driver/taxi/login").reply.code);
    }
}
