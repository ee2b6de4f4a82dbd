/* Stand-in for the driver gateway (the real server can't be had): one incoming request. */
package gateway;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Map;

/**
 * One request, from HTTP or MQTT: the path, the inner request object (the parsed DataBase.data;
 * an empty object when none was sent), the token (header or body) and the driver it names.
 * Over MQTT the driver is the broker user (the topic's userId).
 */
public final class Call {
    public final String transport;
    public final String path;
    public final JsonObject body;
    public final JsonElement rawBody;
    public final String token;
    public final Driver driver;
    public final Map<String, String> query;
    /** Multipart upload: the "file" part (null otherwise). */
    public final byte[] file;
    public final String fileName;

    Call(String transport, String path, JsonElement rawBody, String token, Driver driver,
         Map<String, String> query, byte[] file, String fileName) {
        this.transport = transport;
        this.path = path;
        this.rawBody = rawBody;
        this.body = rawBody != null && rawBody.isJsonObject() ? rawBody.getAsJsonObject() : new JsonObject();
        this.token = token;
        this.driver = driver;
        this.query = query == null ? Collections.<String, String>emptyMap() : query;
        this.file = file;
        this.fileName = fileName;
    }

    public boolean has(String name) {
        JsonElement e = body.get(name);
        return e != null && !e.isJsonNull() && !(e.isJsonPrimitive() && e.getAsString().isEmpty());
    }

    public String str(String name) {
        JsonElement e = body.get(name);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public int num(String name, int def) {
        try {
            String s = str(name);
            return s == null || s.isEmpty() ? def : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** true for JSON true or the string "true". */
    public boolean bool(String name) {
        return "true".equalsIgnoreCase(str(name));
    }

    @Override
    public String toString() {
        return transport + " " + path + " " + (rawBody == null ? "" : rawBody.toString());
    }
}
