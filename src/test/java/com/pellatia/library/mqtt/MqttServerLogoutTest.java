/*
 * Has the gateway log the driver out, then waits until the client reports the connection as lost.
 * The push config is then requested again, as the home screen does.
 */
package com.pellatia.library.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrelio.whsj.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.pellatia.lanbedor.order.presenter.OrderHomePresenter;

@RunWith(RobolectricTestRunner.class)
public class MqttServerLogoutTest extends MqttFlow {

    @Test
    public void serverLogoutDropsTheConnectionAndTheNextConfigAsksForANewLogin() {
        gw.logout(driver.driverId);
        AppHarness.waitFor("the connection dropped", () -> !MQTTService.getInstance().isConnected());
        // what the home screen does on USER_MQTT_REACQUIRE
        new OrderHomePresenter().getMqttConfig(RuntimeEnvironment.getApplication());
        // The new config request must end in a DEVICE_MQTT_ERROR event with code -13 and the
        // gateway's message, and must leave no user connected.
        PicketEntity relogin = awaitEvent("DEVICE_MQTT_ERROR");
        assertEquals(-13, relogin.getCode());
        assertEquals("登录时长超过有效期，请重新登录", relogin.getMsg());
        assertTrue(gw.connectedUsers().isEmpty());
    }
}
