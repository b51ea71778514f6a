// Stand-in for the app's backend: a small in-memory HTTP server answering the app's /api/ paths from seed JSON.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class Backend {

    /** What a handler answers: an HTTP status and a JSON body. */
    public static class Reply {
        final int code;
        final JsonElement body;

        Reply(int code, JsonElement body) {
            this.code = code;
            this.body = body;
        }
    }

    public interface Handler {
        Reply handle(Map<String, String> p);
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final Map<String, Handler> routes = new HashMap<>();
    /** In-memory state: one JSON value per seed file name (without .json). */
    final Map<String, JsonElement> db = new HashMap<>();
    /** Uploaded files, served back under /files/NAME. */
    final Map<String, byte[]> files = new HashMap<>();

    private final File seedDir;

    private Backend(File seedDir) throws IOException {
        this.seedDir = seedDir;
        reset();
        Endpoints.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.createContext("/files/", this::serveFile);
        server.createContext("/images/", this::serveImage);
        // Images, the bus service and the app's own calls arrive together: one thread each.
        server.setExecutor(Executors.newCachedThreadPool());
    }

    public static Backend start(File seedDir) throws IOException {
        Backend b = new Backend(seedDir);
        b.server.start();
        return b;
    }

    /** Forgets every change: the state is read again from the seed files. */
    public synchronized void reset() throws IOException {
        File[] seeds = seedDir.listFiles((d, n) -> n.endsWith(".json"));
        if (seeds == null) throw new IOException("No seed folder: " + seedDir);
        db.clear();
        files.clear();
        for (File f : seeds) {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            db.put(f.getName().substring(0, f.getName().length() - 5), JsonParser.parseString(text));
        }
    }

    public String baseUrl() {
        return root() + "api/";
    }

    /** Where the stand-ins for the outside services live: root() + "rechapi/", "kwikapi/", "pincode/", "bus/". */
    public String root() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] a) throws IOException {
        Backend b = start(new File(a.length > 0 ? a[0] : "stubs/standin/seed"));
        System.out.println(b.root());
    }

    void on(String path, Handler h) {
        routes.put(path, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        // The app's own paths come under api/ and carry the key; an outside service's (rechapi/…,
        // kwikapi/…, pincode/…, bus/…) are routed by their whole path.
        String full = ex.getRequestURI().getPath().substring(1).trim();
        boolean own = full.startsWith("api/");
        String path = own ? full.substring("api/".length()) : full;
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        // A JSON body (the bus service's POSTs) is handed over whole as "_body".
        if (body.startsWith("{") || body.startsWith("[")) p.put("_body", body);
        else parseForm(body, p);
        Reply r;
        String key = p.get("X-API-KEY");
        Handler h = routes.get(path);
        // A route ending in "/" takes the paths under it, the rest of the path as "_rest".
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            if (h == null && e.getKey().endsWith("/") && path.startsWith(e.getKey())) {
                h = e.getValue();
                p.put("_rest", path.substring(e.getKey().length()));
            }
        }
        if (own && (key == null || key.isEmpty())) {
            r = error(401, "Invalid API key");
        } else if (h == null) {
            r = error(404, "Unknown endpoint " + path);
        } else {
            synchronized (this) {
                try {
                    r = h.handle(p);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    r = error(500, "Server error: " + e);
                }
            }
        }
        System.out.println(ex.getRequestMethod() + " /" + full + " " + p.keySet() + " -> " + r.code);
        // Seed image paths ("/images/...") become addresses on this server.
        byte[] out = GSON.toJson(r.body).replace("\"/images/", "\"" + root() + "images/").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(r.code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private void serveFile(HttpExchange ex) throws IOException {
        byte[] f;
        synchronized (this) {
            f = files.get(ex.getRequestURI().getPath().substring("/files/".length()));
        }
        if (f == null) f = new byte[0];
        ex.getResponseHeaders().set("Content-Type", "image/jpeg");
        ex.sendResponseHeaders(f.length == 0 ? 404 : 200, f.length == 0 ? -1 : f.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(f);
        }
    }

    /** Every image the seed names is shown as the one placeholder picture in seed/images/. */
    private void serveImage(HttpExchange ex) throws IOException {
        byte[] f = Files.readAllBytes(new File(seedDir, "images/placeholder.png").toPath());
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, f.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(f);
        }
    }

    /** Stores an uploaded file and returns the URL it is served at. */
    String putFile(String name, byte[] data) {
        files.put(name, data);
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/files/" + name;
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    // ---- JSON helpers ----

    /** Builds a JSON object from key/value pairs; values may be String, Number, Boolean, JsonElement or List. */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], json(kv[i + 1]));
        return j;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) v) a.add(json(x));
            return a;
        }
        throw new IllegalArgumentException("not JSON: " + v);
    }

    static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    /** Error body carrying the text where the callers look for it: message, data.message, data.result. */
    static Reply error(int code, String message) {
        return new Reply(code, o("message", message, "data", o("response", "FALSE", "message", message, "result", message)));
    }

    /** String value of a field; numbers come back as their text, absent or null as "". */
    static String s(JsonObject j, String k) {
        JsonElement e = j.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String money(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static BigDecimal dec(JsonObject j, String k) {
        String v = s(j, k);
        return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    /** Parses an amount the caller typed; null if it is not a positive number. */
    static BigDecimal amount(String v) {
        try {
            BigDecimal d = new BigDecimal(v == null ? "" : v.trim());
            return d.signum() > 0 ? d : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---- state helpers ----

    JsonArray table(String name) {
        return db.get(name).getAsJsonArray();
    }

    public JsonObject settings() {
        return db.get("app").getAsJsonObject();
    }

    /** A table as the server holds it now (a seed file's name without .json), for tests to read. */
    public JsonElement state(String name) {
        return db.get(name);
    }

    JsonObject userById(String id) {
        if (id == null) return null;
        for (JsonElement e : table("users")) {
            if (s(e.getAsJsonObject(), "user_id").equals(id.trim())) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject userByRef(String ref) {
        if (ref == null) return null;
        for (JsonElement e : table("users")) {
            if (s(e.getAsJsonObject(), "ref_id").equalsIgnoreCase(ref.trim())) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject userByName(String name) {
        if (name == null) return null;
        for (JsonElement e : table("users")) {
            if (s(e.getAsJsonObject(), "username").equalsIgnoreCase(name.trim())) return e.getAsJsonObject();
        }
        return null;
    }

    /** Rows of a table that belong to a user (by user_id), in table order. */
    List<JsonObject> rows(String table, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (s(e.getAsJsonObject(), "user_id").equals(s(user, "user_id"))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** Next free numeric id of a table column. */
    int nextId(String table, String idKey) {
        int max = 0;
        for (JsonElement e : table(table)) max = Math.max(max, Integer.parseInt(s(e.getAsJsonObject(), idKey)));
        return max + 1;
    }
}
