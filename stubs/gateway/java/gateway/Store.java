/* Stand-in for the driver gateway (the real server can't be had): its in-memory state. */
package gateway;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * All state lives here, in memory: drivers, sessions (token -> driver), the SMS codes issued,
 * uploaded files, and small tables for the module paths (orders, wallets, anything else by name).
 */
public final class Store {
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong ids = new AtomicLong(10000);
    private final Map<String, Driver> drivers = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, Sms> sms = new ConcurrentHashMap<>();
    private final List<Sms> smsLog = new ArrayList<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Map<String, JsonObject>> tables = new ConcurrentHashMap<>();
    private final Map<String, Wallet> wallets = new ConcurrentHashMap<>();

    /** One SMS code as sent. */
    public static final class Sms {
        public final String phone;
        public final int smsType;
        public final String code;
        public final long time;

        Sms(String phone, int smsType, String code) {
            this.phone = phone;
            this.smsType = smsType;
            this.code = code;
            this.time = System.currentTimeMillis();
        }

        @Override
        public String toString() {
            return "SMS to " + phone + " (smsType " + smsType + "): " + code;
        }
    }

    /** A driver's wallet: balance in fen and its records (newest last). */
    public static final class Wallet {
        public long balanceFen;
        public long depositFen;
        public final List<JsonObject> records = new ArrayList<>();
    }

    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    // ---------------------------------------------------------------- drivers

    public Driver addDriver(String phone, String passwordMd5, int accountCategory) {
        synchronized (drivers) {
            if (driverByPhone(phone) != null) throw new IllegalStateException("phone already registered: " + phone);
            Driver d = new Driver(nextId(), phone, passwordMd5, accountCategory);
            drivers.put(d.driverId, d);
            return d;
        }
    }

    public Driver driver(String driverId) {
        return driverId == null ? null : drivers.get(driverId);
    }

    public Driver driverByPhone(String phone) {
        if (phone == null) return null;
        for (Driver d : drivers.values()) {
            if (phone.equals(d.phone)) return d;
        }
        return null;
    }

    public Collection<Driver> drivers() {
        return drivers.values();
    }

    // ---------------------------------------------------------------- sessions

    /** Starts a session with a new token; the driver's older token stops working. */
    public String login(Driver d) {
        logout(d);
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        String token = sb.toString();
        d.token = token;
        sessions.put(token, d.driverId);
        return token;
    }

    /** Ends the driver's session: its token stops working. */
    public void logout(Driver d) {
        String old = d.token;
        if (old != null) sessions.remove(old);
        d.token = null;
    }

    public Driver driverByToken(String token) {
        return token == null ? null : driver(sessions.get(token));
    }

    public boolean isLoggedIn(String driverId) {
        Driver d = driver(driverId);
        return d != null && d.token != null;
    }

    // ---------------------------------------------------------------- SMS codes

    public Sms issueSms(String phone, int smsType) {
        Sms s = new Sms(phone, smsType, String.format("%06d", random.nextInt(1000000)));
        sms.put(phone, s);
        synchronized (smsLog) {
            smsLog.add(s);
        }
        return s;
    }

    public String lastSmsCode(String phone) {
        Sms s = phone == null ? null : sms.get(phone);
        return s == null ? null : s.code;
    }

    public List<Sms> smsLog() {
        synchronized (smsLog) {
            return new ArrayList<>(smsLog);
        }
    }

    /** true when code is the last code sent to phone (within 10 minutes); a good code is used up. */
    public boolean checkSms(String phone, String code) {
        Sms s = phone == null ? null : sms.get(phone);
        if (s == null || code == null || !s.code.equals(code.trim())) return false;
        if (System.currentTimeMillis() - s.time > 10 * 60 * 1000L) return false;
        sms.remove(phone, s);
        return true;
    }

    // ---------------------------------------------------------------- files

    public String putFile(byte[] bytes) {
        String id = nextId();
        files.put(id, bytes);
        return id;
    }

    public byte[] file(String id) {
        return files.get(id);
    }

    // ---------------------------------------------------------------- tables for module paths

    /** A named table of JSON rows by id (e.g. "orders"), created on first use. */
    public Map<String, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ConcurrentHashMap<>());
    }

    public Map<String, JsonObject> orders() {
        return table("orders");
    }

    public Wallet wallet(String driverId) {
        return wallets.computeIfAbsent(driverId, k -> new Wallet());
    }

    /** Lower-case MD5 hex of s (UTF-8), as the app sends passwords. */
    public static String md5(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            StringBuilder sb = new StringBuilder();
            for (byte x : md.digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
