/*
 * Drops the driver's token only in the gateway's store while the MQTT connection stays open, then
 * publishes an action. The gateway replies with code -13, the app must turn that into a
 * DEVICE_MQTT_ERROR event, and it must clear its stored token.
 */
package com.pellatia.library.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.pellatia.library.utils.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MqttSessionEndTest extends MqttFlow {

    @Test
    public void actionAfterTheSessionEndedAsksForANewLogin() {
        gw.store().logout(driver); // token dropped on the server, connection still open
        publishIgnore();
        PicketEntity relogin = awaitEvent("DEVICE_MQTT_ERROR");
        assertEquals(-13, relogin.getCode());
        assertTrue(TextUtils.isEmpty(DeviceInfo.getToken()));
        assertEquals(-13, gw.actions().get(0).reply.code);
    }
}
