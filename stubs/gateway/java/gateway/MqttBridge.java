/* Stand-in for the driver gateway (the real server can't be had): its MQTT side (Paho client). */
package gateway;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Takes the drivers' actions from /driver/client/to/server/{userId} (payload = JSON of
 * DataBase{data, url}), answers each through the same routes as HTTP, and publishes the reply
 * (PicketEntity JSON with the url) and any push on /driver/server/to/client/{userId}.
 */
final class MqttBridge implements MqttCallback {
    private final Gateway gw;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "gateway-mqtt");
        t.setDaemon(true);
        return t;
    });
    private MqttClient client;

    MqttBridge(Gateway gw) {
        this.gw = gw;
    }

    void start(int brokerPort, String secret) throws Exception {
        MqttConnectOptions o = new MqttConnectOptions();
        o.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);
        o.setCleanSession(true);
        o.setAutomaticReconnect(true);
        o.setUserName(Broker.GATEWAY_USER);
        o.setPassword(secret.toCharArray());
        // A broker that has just started may still drop the first connection: try again, briefly.
        org.eclipse.paho.client.mqttv3.MqttException last = null;
        for (int attempt = 0; attempt < 5; attempt++) {
            client = new MqttClient("tcp://127.0.0.1:" + brokerPort, "gateway-" + System.nanoTime(), new MemoryPersistence());
            client.setCallback(this);
            try {
                client.connect(o);
                client.subscribe(Broker.ACTION_PREFIX + "+", 1);
                return;
            } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
                last = e;
                try {
                    client.close(true);
                } catch (org.eclipse.paho.client.mqttv3.MqttException ignored) {
                }
                Thread.sleep(200);
            }
        }
        throw last;
    }

    void stop() {
        try {
            if (client != null) {
                if (client.isConnected()) client.disconnect(1000);
                client.close();
            }
        } catch (Exception e) {
            gw.log("MQTT bridge stop: " + e);
        }
        worker.shutdownNow();
    }

    synchronized void publish(String userId, Picket p) {
        LogGuard.apply();
        try {
            MqttMessage m = new MqttMessage(p.toJson().getBytes(StandardCharsets.UTF_8));
            m.setQos(1);
            client.publish(Broker.PUSH_PREFIX + userId, m);
        } catch (Exception e) {
            throw new IllegalStateException("push to " + userId + " failed", e);
        }
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        final String userId = topic.substring(Broker.ACTION_PREFIX.length());
        final String payload = new String(message.getPayload(), StandardCharsets.UTF_8);
        worker.execute(() -> handle(userId, payload));
    }

    private void handle(String userId, String payload) {
        String url = null;
        JsonElement inner = null;
        try {
            JsonObject db = JsonParser.parseString(payload).getAsJsonObject();
            url = db.has("url") && !db.get("url").isJsonNull() ? db.get("url").getAsString() : null;
            inner = Gateway.innerData(db.get("data"));
        } catch (RuntimeException e) {
            gw.log("MQTT action from " + userId + " is not DataBase JSON: " + payload);
        }
        if (url == null) return;
        Driver d = gw.store().driver(userId);
        if (d != null && d.token == null) d = null;
        Picket reply = gw.dispatch(new Call("mqtt", url, inner, d == null ? null : d.token, d, null, null, null), userId);
        try {
            publish(userId, reply);
        } catch (RuntimeException e) {
            gw.log(e.getMessage());
        }
    }

    @Override
    public void connectionLost(Throwable cause) {
        gw.log("MQTT bridge lost its connection: " + cause);
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }
}
