package com.pellatia.library.mqtt;

import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pellatia.lanbedor.order.bean.mqtt.OrderCancelId;
import com.pellatia.lanbedor.order.presenter.OrderHomePresenter;
import com.pellatia.library.WSLogApplication;
import com.pellatia.library.bean.DataBase;
import com.pellatia.library.utils.Constant;
import com.pellatia.library.utils.DeviceInfo;
import com.pellatia.library.utils.eventbus.EventBusMsg;
import com.syrelio.whsj.AppHarness;

import gateway.Driver;
import gateway.Gateway;
import gateway.OrderRoutes;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Pushes and actions through the broker: the app connects as the home screen does after login
 * (OrderHomePresenter.getMqttConfig -> /im/loadBalance -> MQTTService.connect).
 */
/** Each test is a class of its own, so each runs in a fresh JVM (the MQTT client is a process singleton). */
public abstract class MqttFlow {
    static final String IGNORE = "/carOrder/taxi/driverIgnore";
    final Gson gson = new Gson();
    private final List<EventBusMsg> events = new CopyOnWriteArrayList<>();
    Gateway gw;
    Driver driver;

    @Before
    public void connectAsAfterLogin() throws Exception {
        AppHarness.grantPermissions();
        // A client left by an earlier test (a home screen's) stops hearing from Paho: its late
        // connection-lost would reach the shared static client. Then a fresh service per test (a
        // process singleton), given the application as AppUtils.init does.
        MQTTService.getInstance().close();
        MQTTService.mqttService = null;
        MQTTService.getInstance().initContext(RuntimeEnvironment.getApplication());
        gw = AppHarness.startGateway();
        driver = AppHarness.signIn(gw, "13800000021", "secret21", 300);
        EventBus.getDefault().register(this);
        // OrderHomeActivity.initData: the push config, then the file log service (logback root at TRACE)
        new OrderHomePresenter().getMqttConfig(RuntimeEnvironment.getApplication());
        WSLogApplication.getInstance().seCacheDay(3).setCacheMemory(10).setUserID(DeviceInfo.getUserId())
                .setPath(Constant.DOWNLOAD_LOG_WS_DRIVER).init(RuntimeEnvironment.getApplication());
        AppHarness.waitFor("the app listening on its push topic", () -> gw.isListening(driver.driverId));
        assertTrue(MQTTService.getInstance().isConnected());
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        // a clean disconnect before the broker goes: a connection lost later would reach the next
        // test's client through the static client field
        MQTTService.getInstance().disconnect();
        AppHarness.waitFor("the app's disconnect", () -> !gw.connectedUsers().contains(driver.driverId));
        gw.close();
    }

    @Subscribe
    public void onEvent(EventBusMsg msg) {
        events.add(msg);
    }

    PicketEntity awaitEvent(String tag) {
        AppHarness.waitFor("EventBus " + tag, () -> find(tag) != null);
        return (PicketEntity) find(tag).getObject();
    }

    private EventBusMsg find(String tag) {
        for (EventBusMsg m : events) if (tag.equals(m.getTag())) return m;
        return null;
    }

    /** A taxi order at the gateway, ignored with the payload OrderFragment.cancelOrder publishes. */
    String publishIgnore() {
        JsonObject fields = new JsonObject();
        fields.addProperty("orderType", 10);
        String orderId = OrderRoutes.createOrder(gw, fields).get("orderId").getAsString();
        String data = gson.toJson(new DataBase(gson.toJson(new OrderCancelId(orderId)), IGNORE));
        MQTTService.getInstance().publishMsg(data, IGNORE, null);
        return orderId;
    }
}
