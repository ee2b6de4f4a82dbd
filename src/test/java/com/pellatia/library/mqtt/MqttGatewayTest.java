/*
 * Pushes an instant-order message to the connected driver. MQTTService must post it on EventBus
 * tagged with the push url, with code 1 and order id 9001 readable from its data.
 */
package com.pellatia.library.mqtt;

import static org.junit.Assert.assertEquals;

import com.pellatia.library.bean.OrderComingResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MqttGatewayTest extends MqttFlow {

    @Test
    public void pushReachesTheEventBusUnderItsUrl() {
        gw.push(driver.driverId, "/carOrder/taxi/dispatch/instantOrder", "{\"orderId\":\"9001\",\"orderType\":10}");
        PicketEntity p = awaitEvent("/carOrder/taxi/dispatch/instantOrder");
        assertEquals(1, p.getCode());
        assertEquals("9001", p.getDataBean(OrderComingResp.class).getOrderId());
    }
}
