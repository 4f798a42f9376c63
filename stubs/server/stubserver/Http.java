/*
 * Replacement server (stands in for the app's own servers; not the real ones): request parsing
 * (query, urlencoded form, JSON body, multipart) and the two reply envelopes the app's response
 * classes read.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** One endpoint of the route table; it answers through {@link Req#reply}. */
interface Endpoint {
    void serve(Req r) throws Exception;
}

/** One part of a multipart/form-data body. */
final class Part {
    final String name, fileName, type;
    final byte[] data;

    Part(String name, String fileName, String type, byte[] data) {
        this.name = name;
        this.fileName = fileName;
        this.type = type;
        this.data = data;
    }

    String text() {
        return new String(data, StandardCharsets.UTF_8);
    }
}

/** A request: method, path without the optional SDK prefix, query, body, and the reply. */
final class Req {
    final HttpExchange ex;
    final String method, path;
    final Map<String, String> query;
    final byte[] body;
    private JsonObject json;
    private Map<String, String> form;
    private Map<String, Part> parts;

    Req(HttpExchange ex, String path) throws IOException {
        this.ex = ex;
        this.method = ex.getRequestMethod();
        this.path = path;
        this.query = decode(ex.getRequestURI().getRawQuery());
        this.body = ex.getRequestBody().readAllBytes();
    }

    String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** A query parameter, else an urlencoded or multipart text field, else null. */
    String param(String name) {
        if (query.containsKey(name)) return query.get(name);
        if (form().containsKey(name)) return form.get(name);
        Part p = parts().get(name);
        return p == null || p.fileName != null ? null : p.text();
    }

    long longParam(String name) {
        try {
            return Long.parseLong(param(name));
        } catch (Exception e) {
            return 0;
        }
    }

    /** The JSON body; an empty object when the body is empty or not a JSON object. */
    JsonObject json() {
        if (json == null) {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            json = s.startsWith("{") ? JsonParser.parseString(s).getAsJsonObject() : new JsonObject();
        }
        return json;
    }

    Map<String, String> form() {
        if (form == null) {
            String type = String.valueOf(header("Content-Type"));
            form = type.startsWith("application/x-www-form-urlencoded")
                    ? decode(new String(body, StandardCharsets.UTF_8)) : new HashMap<>();
        }
        return form;
    }

    Map<String, Part> parts() {
        if (parts == null) {
            parts = new LinkedHashMap<>();
            String type = String.valueOf(header("Content-Type"));
            int b = type.indexOf("boundary=");
            if (type.startsWith("multipart/") && b > 0) {
                byte[] sep = ("--" + type.substring(b + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
                int at = indexOf(body, sep, 0);
                while (at >= 0) {
                    int start = at + sep.length + 2; // after the CRLF that ends the boundary line
                    int next = indexOf(body, sep, start);
                    if (next < 0 || start >= body.length) break;
                    int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                    if (headEnd < 0 || headEnd > next) break;
                    String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                    byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                    String name = attr(head, "name"), file = attr(head, "filename");
                    String ct = null;
                    for (String line : head.split("\r\n")) {
                        if (line.toLowerCase().startsWith("content-type:")) ct = line.substring(13).trim();
                    }
                    if (name != null) parts.put(name, new Part(name, file, ct, data));
                    at = next;
                }
            }
        }
        return parts;
    }

    void reply(int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    void reply(JsonElement e) throws IOException {
        reply(200, "application/json; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, String> decode(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}

/**
 * The two envelopes: {success, code, message, data} (user/*, workOrder, upgrade, offline tiles)
 * and {errcode, errmsg, data} (data/* servers and the POI/district search), which also carries
 * success so that both generations of the app's response classes read it.
 */
final class Reply {
    private Reply() {
    }

    static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("code", 200);
        o.addProperty("message", "success");
        o.add("data", tree(data));
        return o;
    }

    static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("data", "");
        return o;
    }

    static JsonObject done(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", 0);
        o.addProperty("errmsg", "ok");
        o.addProperty("success", true);
        o.add("data", tree(data));
        return o;
    }

    static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", message);
        o.addProperty("success", false);
        o.addProperty("message", message);
        o.addProperty("data", "");
        return o;
    }

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Iterable) {
            JsonArray a = new JsonArray();
            for (Object o : (Iterable<?>) v) a.add(tree(o));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** Small builder: obj("k1", v1, "k2", v2, ...). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String key) {
        try {
            return o.get(key).getAsDouble();
        } catch (Exception e) {
            return 0;
        }
    }
}
