/*
 * Publishes an ignore action for a new taxi order over the client that MqttFlow connects. It
 * checks that the gateway received the action from this driver with the order id, then waits for
 * the reply on EventBus under the same url, which must carry code 1.
 */
package com.pellatia.library.mqtt;

import static org.junit.Assert.assertEquals;

import com.syrelio.whsj.AppHarness;

import gateway.Gateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MqttActionTest extends MqttFlow {

    @Test
    public void publishedActionReachesTheGatewayAndItsAnswerComesBack() {
        String orderId = publishIgnore();
        AppHarness.waitFor("the action at the gateway", () -> !gw.actions().isEmpty());
        Gateway.Received r = gw.actions().get(0);
        assertEquals(IGNORE, r.url);
        assertEquals(driver.driverId, r.userId);
        assertEquals(orderId, r.dataObject().get("orderId").getAsString());

        PicketEntity answer = awaitEvent(IGNORE);
        assertEquals(1, answer.getCode());
    }
}
