/* Stand-in for the MQTT broker (the real one can't be had): Moquette (Maven Central) run in-process. */
package gateway;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.moquette.broker.Server;
import io.moquette.broker.config.IConfig;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.broker.security.IAuthenticator;
import io.moquette.broker.security.IAuthorizatorPolicy;
import io.moquette.broker.subscriptions.Topic;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptConnectMessage;
import io.moquette.interception.messages.InterceptConnectionLostMessage;
import io.moquette.interception.messages.InterceptDisconnectMessage;
import io.moquette.interception.messages.InterceptSubscribeMessage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * MQTT 3.1.1 on 127.0.0.1. A driver connects with user = its userId (driverId) while it has a live
 * token, and password = JSON of DataBase(null, "/connect"), i.e. {"url":"/connect"}. It may read only
 * /driver/server/to/client/{userId} and write only /driver/client/to/server/{userId}. The gateway's
 * own client uses the user "gateway" with a secret made at start.
 */
final class Broker {
    static final String GATEWAY_USER = "gateway";
    static final String PUSH_PREFIX = "/driver/server/to/client/";
    static final String ACTION_PREFIX = "/driver/client/to/server/";

    private final Store store;
    private final Gateway gw;
    private final String secret;
    private final Server server = new Server();
    /** clientId -> username of connected clients. */
    private final Map<String, String> clients = new ConcurrentHashMap<>();
    /** clientIds subscribed to their user's push topic. */
    private final Set<String> listening = ConcurrentHashMap.newKeySet();
    private int port;

    Broker(Gateway gw, String secret) {
        this.gw = gw;
        this.store = gw.store();
        this.secret = secret;
    }

    void start(int wantPort) throws Exception {
        if (wantPort == 0) {
            try (java.net.ServerSocket free = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
                wantPort = free.getLocalPort();
            }
        }
        port = wantPort;
        Properties p = new Properties();
        p.setProperty(IConfig.HOST_PROPERTY_NAME, "127.0.0.1");
        p.setProperty(IConfig.PORT_PROPERTY_NAME, String.valueOf(wantPort));
        p.setProperty(IConfig.WEB_SOCKET_PORT_PROPERTY_NAME, "disabled");
        p.setProperty(IConfig.ALLOW_ANONYMOUS_PROPERTY_NAME, "false");
        p.setProperty(IConfig.PERSISTENCE_ENABLED_PROPERTY_NAME, "false");
        p.setProperty(IConfig.ENABLE_TELEMETRY_NAME, "false");
        p.setProperty(IConfig.NETTY_MAX_BYTES_PROPERTY_NAME, String.valueOf(1024 * 1024));
        IConfig config = new MemoryConfig(p);
        List<AbstractInterceptHandler> handlers = new ArrayList<>();
        handlers.add(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "gateway-tracker";
            }

            @Override
            public void onConnect(InterceptConnectMessage msg) {
                LogGuard.apply();
                clients.put(msg.getClientID(), String.valueOf(msg.getUsername()));
                if (!GATEWAY_USER.equals(msg.getUsername())) gw.log("MQTT connect " + msg.getUsername() + " (" + msg.getClientID() + ")");
            }

            @Override
            public void onDisconnect(InterceptDisconnectMessage msg) {
                clients.remove(msg.getClientID());
                listening.remove(msg.getClientID());
            }

            @Override
            public void onConnectionLost(InterceptConnectionLostMessage msg) {
                clients.remove(msg.getClientID());
                listening.remove(msg.getClientID());
            }

            @Override
            public void onSubscribe(InterceptSubscribeMessage msg) {
                LogGuard.apply();
                if ((PUSH_PREFIX + msg.getUsername()).equals(msg.getTopicFilter())) listening.add(msg.getClientID());
            }

            @Override
            public void onSessionLoopError(Throwable error) {
                gw.log("MQTT broker error: " + error);
            }
        });
        LogGuard.apply();
        server.startServer(config, handlers, null, new Auth(), new Acl());
        // Netty binds on its own thread: wait until the port takes connections.
        boolean up = false;
        for (int i = 0; i < 750 && !(up = accepts()); i++) Thread.sleep(20);
        if (!up) {
            server.stopServer();
            throw new IllegalStateException("MQTT broker did not open port " + port);
        }
    }

    private boolean accepts() {
        try (java.net.Socket s = new java.net.Socket()) {
            s.connect(new java.net.InetSocketAddress("127.0.0.1", port), 500);
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    int port() {
        return port;
    }

    void stop() {
        server.stopServer();
    }

    /** Drops the user's connections (after logout). */
    void disconnectUser(String userId) {
        for (Map.Entry<String, String> e : new ArrayList<>(clients.entrySet())) {
            if (e.getValue().equals(userId)) {
                server.disconnectClient(e.getKey());
                clients.remove(e.getKey());
                listening.remove(e.getKey());
            }
        }
    }

    /** Users connected now (drivers' userIds; not the gateway). */
    List<String> connectedUsers() {
        List<String> out = new ArrayList<>();
        for (String u : clients.values()) if (!GATEWAY_USER.equals(u)) out.add(u);
        return Collections.unmodifiableList(out);
    }

    /** true while a client of userId is connected and subscribed to its push topic. */
    boolean isListening(String userId) {
        for (String c : listening) if (userId.equals(clients.get(c))) return true;
        return false;
    }

    private final class Auth implements IAuthenticator {
        @Override
        public boolean checkValid(String clientId, String username, byte[] password) {
            String pw = password == null ? "" : new String(password, StandardCharsets.UTF_8);
            if (GATEWAY_USER.equals(username)) return secret.equals(pw);
            boolean ok = false;
            try {
                JsonObject db = JsonParser.parseString(pw).getAsJsonObject();
                ok = db.has("url") && "/connect".equals(db.get("url").getAsString()) && store.isLoggedIn(username);
            } catch (RuntimeException e) {
                ok = false;
            }
            if (!ok) gw.log("MQTT refused user " + username + " (no live session or bad password)");
            return ok;
        }
    }

    private static final class Acl implements IAuthorizatorPolicy {
        @Override
        public boolean canWrite(Topic topic, String user, String client) {
            return GATEWAY_USER.equals(user) || (ACTION_PREFIX + user).equals(topic.toString());
        }

        @Override
        public boolean canRead(Topic topic, String user, String client) {
            return GATEWAY_USER.equals(user) || (PUSH_PREFIX + user).equals(topic.toString());
        }
    }
}
