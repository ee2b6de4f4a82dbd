/* Stand-in for the driver gateway and MQTT broker (the real servers can't be had): a small working
 * replacement that keeps its state in memory and serves the paths the app calls, in the app's envelope. */
package gateway;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLContext;

/**
 * The stand-in gateway: HTTP(S) POST on 127.0.0.1 (request = JSON of DataBase{data, url}, reply =
 * PicketEntity JSON {code, msg, url, data}) and an in-process MQTT broker through which it pushes
 * (on /driver/server/to/client/{userId}) and takes the drivers' actions (from
 * /driver/client/to/server/{userId}). Both sides answer through one table of routes.
 *
 * <pre>
 * Gateway gw = new Gateway(0, 0).start();          // 0 = any free port
 * Driver d = gw.addDriver("13800000000", "123456", 300);
 * gw.baseUrl();  gw.brokerPort();  gw.lastSmsCode(phone);
 * gw.push(d.driverId, "/carOrder/taxi/orderMatch", "{...}");
 * gw.awaitAction(d.driverId, "/carOrder/taxi/rob", 5000);
 * gw.stop();
 * </pre>
 */
public final class Gateway implements AutoCloseable {
    private final int wantHttpPort;
    private final int wantBrokerPort;
    private final boolean https;
    private final Store store = new Store();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, String> oneKey = new ConcurrentHashMap<>();
    private final List<Received> received = new ArrayList<>();
    private final List<String> unknownPaths = Collections.synchronizedList(new ArrayList<>());
    private final String secret;
    private HttpFront http;
    private Broker broker;
    private MqttBridge bridge;
    private Tls tls;
    private volatile JsonObject latestVersion;
    private volatile byte[] apk;
    private volatile boolean verbose = true;
    private boolean started;

    /** One request or action as the gateway took it, with its reply. */
    public static final class Received {
        public final String transport;
        public final String userId;
        public final String url;
        public final JsonElement data;
        public final Picket reply;
        public final long time = System.currentTimeMillis();

        Received(String transport, String userId, String url, JsonElement data, Picket reply) {
            this.transport = transport;
            this.userId = userId;
            this.url = url;
            this.data = data;
            this.reply = reply;
        }

        public JsonObject dataObject() {
            return data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
        }

        @Override
        public String toString() {
            return transport + " " + url + " from " + userId + " " + data + " -> " + reply.code;
        }
    }

    public Gateway() {
        this(0, 0, false);
    }

    public Gateway(int httpPort, int brokerPort) {
        this(httpPort, brokerPort, false);
    }

    /** https = serve TLS with a self-signed certificate for 127.0.0.1 (see clientSslContext()). */
    public Gateway(int httpPort, int brokerPort, boolean https) {
        this.wantHttpPort = httpPort;
        this.wantBrokerPort = brokerPort;
        this.https = https;
        byte[] b = new byte[16];
        new SecureRandom().nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        this.secret = sb.toString();
        new AccountRoutes(this).register();
        new OrderRoutes(this).register();
        new AccountInfoRoutes(this).register();
        new WalletRoutes(this).register();
        new FeatureRoutes(this).register();
        new OrderExtraRoutes(this).register();
    }

    // ---------------------------------------------------------------- life

    public synchronized Gateway start() throws Exception {
        if (started) return this;
        try {
            broker = new Broker(this, secret);
            broker.start(wantBrokerPort);
            if (https) tls = Tls.get();
            http = new HttpFront(this);
            http.start(wantHttpPort, tls == null ? null : tls.server);
            bridge = new MqttBridge(this);
            bridge.start(broker.port(), secret);
        } catch (Exception e) {
            started = true;
            stop();
            throw e;
        }
        started = true;
        log("gateway " + baseUrl() + "  broker " + brokerUrl());
        return this;
    }

    public synchronized void stop() {
        if (!started) return;
        started = false;
        if (bridge != null) bridge.stop();
        if (http != null) http.stop();
        if (broker != null) broker.stop();
        bridge = null;
        http = null;
        broker = null;
    }

    @Override
    public void close() {
        stop();
    }

    public String baseUrl() {
        return (https ? "https" : "http") + "://127.0.0.1:" + http.port();
    }

    public int httpPort() {
        return http.port();
    }

    public int brokerPort() {
        return broker.port();
    }

    public String brokerUrl() {
        return "tcp://127.0.0.1:" + broker.port();
    }

    /** With https: a client context that trusts this gateway's certificate (null otherwise). */
    public SSLContext clientSslContext() {
        return tls == null ? null : tls.client;
    }

    /**
     * With https: a PKCS12 trust store file (password "gateway", type PKCS12) holding this gateway's
     * certificate, for javax.net.ssl.trustStore before the app's SSLFactory first builds its context.
     */
    public java.io.File trustStore() {
        return tls == null ? null : tls.trustStore;
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    // ---------------------------------------------------------------- routes

    public Store store() {
        return store;
    }

    /** Serves path (HTTP POST and MQTT action alike); replaces any route already there. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A route that answers -13 (log in again) unless the call carries a live token. */
    public static Route authed(Route route) {
        return c -> c.driver == null ? Picket.fail(AccountRoutes.CODE_RELOGIN, "登录已失效，请重新登录") : route.handle(c);
    }

    /** Paths asked for that no route serves. */
    public List<String> unknownPaths() {
        synchronized (unknownPaths) {
            return new ArrayList<>(unknownPaths);
        }
    }

    Picket dispatch(Call call, String userId) {
        Route r = routes.get(call.path);
        Picket reply;
        if (r == null) {
            unknownPaths.add(call.path);
            reply = Picket.fail(-1, "stand-in gateway does not serve " + call.path);
        } else {
            try {
                reply = r.handle(call);
                if (reply == null) reply = Picket.ok("");
            } catch (Exception e) {
                log("route " + call.path + " failed: " + e);
                reply = Picket.fail(-1, "服务异常");
            }
        }
        reply.url = call.path;
        Received rec = new Received(call.transport, userId, call.path, call.rawBody, reply);
        synchronized (received) {
            received.add(rec);
            received.notifyAll();
        }
        log(call.transport + " " + call.path + (userId != null ? " [" + userId + "] " : " ")
                + (call.rawBody == null ? "" : call.rawBody) + " -> " + reply.code + " " + reply.msg
                + (reply.data == null || reply.data.isEmpty() ? "" : " " + reply.data));
        return reply;
    }

    /** DataBase.data as JSON: a string is parsed (kept as a string if it is not JSON); "" / null give null. */
    static JsonElement innerData(JsonElement data) {
        if (data == null || data.isJsonNull()) return null;
        if (data.isJsonPrimitive() && data.getAsJsonPrimitive().isString()) {
            String s = data.getAsString().trim();
            if (s.isEmpty()) return null;
            try {
                JsonElement e = JsonParser.parseString(s);
                return e instanceof JsonNull ? null : e;
            } catch (RuntimeException e) {
                return new JsonPrimitive(s);
            }
        }
        return data;
    }

    // ---------------------------------------------------------------- accounts

    /** A driver with this plain password (stored as its MD5, as the app sends it); status 5 (able). */
    public Driver addDriver(String phone, String password, int accountCategory) {
        return store.addDriver(phone, password == null ? null : Store.md5(password), accountCategory);
    }

    public Driver addDriverMd5(String phone, String passwordMd5, int accountCategory) {
        return store.addDriver(phone, passwordMd5, accountCategory);
    }

    public Driver driverByPhone(String phone) {
        return store.driverByPhone(phone);
    }

    public Driver driver(String userId) {
        return store.driver(userId);
    }

    public String lastSmsCode(String phone) {
        return store.lastSmsCode(phone);
    }

    /** Starts a session as a login would; returns the token. */
    public String login(Driver d) {
        return store.login(d);
    }

    /** Ends the driver's session: its token stops working and its MQTT connection is dropped. */
    public void logout(String userId) {
        Driver d = store.driver(userId);
        if (d != null) store.logout(d);
        if (broker != null) broker.disconnectUser(userId);
    }

    /** One-key (carrier) login: the thirdPartyToken the app will send stands for this phone. */
    public void oneKeyLogin(String thirdPartyToken, String phone) {
        oneKey.put(thirdPartyToken, phone);
    }

    /** The phone a carrier token stands for: one given to oneKeyLogin, or the one-key SDK stand-in's base64 of "appId:phone". */
    String oneKeyPhone(String thirdPartyToken, String appId) {
        if (thirdPartyToken == null) return null;
        if (oneKey.containsKey(thirdPartyToken)) return oneKey.get(thirdPartyToken);
        try {
            String[] s = new String(Base64.getDecoder().decode(thirdPartyToken), StandardCharsets.UTF_8).split(":", 2);
            return s.length == 2 && s[0].equals(appId) && s[1].matches("\\d{6,15}") ? s[1] : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public List<String> connectedUsers() {
        return broker.connectedUsers();
    }

    /** true once the driver's MQTT client has subscribed to its push topic (pushes will reach it). */
    public boolean isListening(String userId) {
        return broker != null && broker.isListening(userId);
    }

    // ---------------------------------------------------------------- update

    /** Offer this version to /driver/version/check callers with a lower versionNum; apk is served at /stand-in/apk. */
    public void setLatestVersion(int versionNum, String version, String description, int updateForce, byte[] apk) {
        this.apk = apk;
        JsonObject v = new JsonObject();
        v.addProperty("versionNum", versionNum);
        v.addProperty("version", version);
        v.addProperty("description", description);
        v.addProperty("updateForce", updateForce);
        v.addProperty("downloadPath", apk == null ? "" : baseUrl() + "/stand-in/apk");
        v.addProperty("apkMD5", apk == null ? "" : md5(apk));
        latestVersion = v;
    }

    public void clearLatestVersion() {
        latestVersion = null;
        apk = null;
    }

    JsonObject latestVersion() {
        return latestVersion == null ? null : latestVersion.deepCopy();
    }

    byte[] apk() {
        return apk;
    }

    private static String md5(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : java.security.MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- MQTT

    /** Pushes PicketEntity {code 1, url, data} to the driver's push topic. */
    public void push(String userId, String url, String dataJson) {
        push(userId, new Picket(1, "", url, dataJson == null ? "" : dataJson));
    }

    public void push(String userId, Picket p) {
        bridge.publish(userId, p);
        log("push [" + userId + "] " + p.toJson());
    }

    /** Everything taken so far (HTTP requests and MQTT actions), oldest first. */
    public List<Received> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The MQTT actions taken so far. */
    public List<Received> actions() {
        List<Received> out = new ArrayList<>();
        for (Received r : received()) if ("mqtt".equals(r.transport)) out.add(r);
        return out;
    }

    public void clearReceived() {
        synchronized (received) {
            received.clear();
        }
    }

    /** Waits for a request or action on url (any transport); null after timeoutMs. */
    public Received awaitReceived(String url, long timeoutMs) throws InterruptedException {
        return await(null, null, url, timeoutMs);
    }

    /** Waits for an MQTT action on url from userId (null = anyone); null after timeoutMs. */
    public Received awaitAction(String userId, String url, long timeoutMs) throws InterruptedException {
        return await("mqtt", userId, url, timeoutMs);
    }

    private Received await(String transport, String userId, String url, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (received) {
            while (true) {
                for (Received r : received) {
                    if ((transport == null || transport.equals(r.transport)) && (userId == null || userId.equals(r.userId))
                            && (url == null || url.equals(r.url))) return r;
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) return null;
                received.wait(left);
            }
        }
    }

    void log(String line) {
        if (verbose) System.out.println("[gateway] " + line);
    }

    // ---------------------------------------------------------------- main

    /**
     * java gateway.Gateway [httpPort [brokerPort]] [--https] [--driver phone:password:category]...
     * Ports default to 0 (any free port). Without --driver a taxi driver 13800000000 / 123456 is added.
     * Reads commands from stdin: push USERID URL [JSON] | sms PHONE | drivers | logout USERID | quit.
     */
    public static void main(String[] args) throws Exception {
        int httpPort = 0, brokerPort = 0, n = 0;
        boolean https = false;
        List<String[]> drivers = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            String a = args[i];
            if (a.equals("--https")) https = true;
            else if (a.equals("--driver") && i + 1 < args.length) drivers.add(args[++i].split(":"));
            else if (n == 0) { httpPort = Integer.parseInt(a); n++; }
            else { brokerPort = Integer.parseInt(a); n++; }
        }
        if (drivers.isEmpty()) drivers.add(new String[]{"13800000000", "123456", "300"});
        final Gateway gw = new Gateway(httpPort, brokerPort, https).start();
        Runtime.getRuntime().addShutdownHook(new Thread(gw::stop));
        System.out.println("gateway " + gw.baseUrl());
        System.out.println("broker " + gw.brokerUrl());
        for (String[] d : drivers) {
            Driver dr = gw.addDriver(d[0], d.length > 1 ? d[1] : "123456", d.length > 2 ? Integer.parseInt(d[2]) : 300);
            System.out.println("driver " + dr.driverId + " phone " + dr.phone + " category " + dr.accountCategory);
        }
        System.out.flush();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            String[] p = line.trim().split("\\s+", 4);
            try {
                switch (p[0]) {
                    case "push":
                        gw.push(p[1], p[2], p.length > 3 ? p[3] : "");
                        break;
                    case "sms":
                        System.out.println(gw.lastSmsCode(p[1]));
                        break;
                    case "drivers":
                        for (Driver d : gw.store().drivers()) System.out.println(d);
                        break;
                    case "logout":
                        gw.logout(p[1]);
                        break;
                    case "quit":
                        System.exit(0);
                        break;
                    case "":
                        break;
                    default:
                        System.out.println("commands: push USERID URL [JSON] | sms PHONE | drivers | logout USERID | quit");
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
        Thread.currentThread().join();
    }
}
