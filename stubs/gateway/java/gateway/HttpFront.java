/* Stand-in for the driver gateway (the real server can't be had): its HTTP(S) side. */
package gateway;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;

/**
 * POST (any path) with a JSON body: DataBase {data: "<inner json>", url}, or a bare request object.
 * POST multipart/form-data (the "file" part) for uploads. GET /stand-in/file/{id} and
 * /stand-in/apk serve what was stored. Replies are PicketEntity JSON, HTTP 200.
 */
final class HttpFront {
    private final Gateway gw;
    private HttpServer server;
    private ExecutorService pool;

    HttpFront(Gateway gw) {
        this.gw = gw;
    }

    void start(int port, SSLContext tls) throws IOException {
        InetSocketAddress at = new InetSocketAddress("127.0.0.1", port);
        if (tls != null) {
            HttpsServer s = HttpsServer.create(at, 0);
            s.setHttpsConfigurator(new HttpsConfigurator(tls));
            server = s;
        } else {
            server = HttpServer.create(at, 0);
        }
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "gateway-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::serve);
        server.start();
    }

    int port() {
        return server.getAddress().getPort();
    }

    void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod())) {
                get(ex, path);
                return;
            }
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            String token = headerToken(ex.getRequestHeaders());
            JsonElement inner = null;
            byte[] file = null;
            String fileName = null;
            if (type != null && type.toLowerCase().startsWith("multipart/")) {
                Multipart mp = Multipart.parse(type, body);
                file = mp.file;
                fileName = mp.fileName;
                if (token == null) token = mp.fields.get("token");
            } else {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (!text.isEmpty()) {
                    JsonElement json;
                    try {
                        json = JsonParser.parseString(text);
                    } catch (RuntimeException e) {
                        json = null;
                        gw.log("HTTP " + path + ": body is not JSON: " + text);
                    }
                    if (json != null && json.isJsonObject()) {
                        JsonObject o = json.getAsJsonObject();
                        if (o.has("data") || o.has("url")) {
                            inner = Gateway.innerData(o.get("data"));
                            if (token == null) token = str(o, "token");
                        } else {
                            inner = o;
                        }
                        if (token == null && inner != null && inner.isJsonObject()) token = str(inner.getAsJsonObject(), "token");
                    } else {
                        inner = json;
                    }
                }
            }
            Driver d = gw.store().driverByToken(token);
            Picket reply = gw.dispatch(new Call("http", path, inner, token, d, query, file, fileName), d == null ? null : d.driverId);
            send(ex, 200, "application/json; charset=utf-8", reply.toJson().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            gw.log("HTTP error: " + e);
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void get(HttpExchange ex, String path) throws IOException {
        byte[] bytes = null;
        String type = "application/octet-stream";
        if (path.startsWith("/stand-in/file/")) {
            bytes = gw.store().file(path.substring("/stand-in/file/".length()));
        } else if (path.equals("/stand-in/apk")) {
            bytes = gw.apk();
            type = "application/vnd.android.package-archive";
        } else if (path.equals("/")) {
            bytes = "driver gateway stand-in\n".getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        }
        if (bytes == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, type, bytes);
    }

    /** The token from any header whose name holds "token", or Authorization (Bearer or bare). */
    private static String headerToken(Headers h) {
        for (Map.Entry<String, List<String>> e : h.entrySet()) {
            if (e.getKey() != null && e.getKey().toLowerCase().contains("token") && !e.getValue().isEmpty()) {
                String v = e.getValue().get(0);
                if (v != null && !v.isEmpty()) return v;
            }
        }
        String a = h.getFirst("Authorization");
        if (a != null && !a.isEmpty()) return a.startsWith("Bearer ") ? a.substring(7) : a;
        return null;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonPrimitive() && !e.getAsString().isEmpty() ? e.getAsString() : null;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            String v = i < 0 ? "" : kv.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    /** A small multipart/form-data reader: text fields and the part named "file". */
    static final class Multipart {
        final Map<String, String> fields = new HashMap<>();
        byte[] file;
        String fileName;

        static Multipart parse(String contentType, byte[] body) {
            Multipart mp = new Multipart();
            int bi = contentType.toLowerCase().indexOf("boundary=");
            if (bi < 0) return mp;
            String b = contentType.substring(bi + 9).trim();
            if (b.startsWith("\"")) b = b.substring(1, b.indexOf('"', 1));
            int semi = b.indexOf(';');
            if (semi >= 0) b = b.substring(0, semi);
            byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > next) break;
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int dataStart = headEnd + 4;
                int dataEnd = next - 2; // CRLF before the delimiter
                byte[] data = java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd));
                String name = attr(head, "name");
                String fn = attr(head, "filename");
                if (fn != null || "file".equals(name)) {
                    mp.file = data;
                    mp.fileName = fn;
                } else if (name != null) {
                    mp.fields.put(name, new String(data, StandardCharsets.UTF_8));
                }
                pos = next;
            }
            return mp;
        }

        private static String attr(String head, String key) {
            String k = key + "=\"";
            int i = head.indexOf(k);
            while (i > 0 && Character.isLetter(head.charAt(i - 1))) i = head.indexOf(k, i + 1);
            if (i < 0) return null;
            int e = head.indexOf('"', i + k.length());
            return e < 0 ? null : head.substring(i + k.length(), e);
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
                return i;
            }
            return -1;
        }
    }
}
