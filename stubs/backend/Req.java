// Stands in for the app's backend: one parsed request (path values, query, form, multipart or JSON body, caller).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

final class Req {
    final Server server;
    final Store store;
    final String method;
    final String path;
    final HttpExchange ex;
    /** Path values, query, then body values (later ones win). */
    final Map<String, String> params = new HashMap<>();
    /** Body values only, as the app signs them. */
    final Map<String, String> body = new TreeMap<>();
    /** Body values as JSON (nested lists and objects kept). */
    final Map<String, JsonElement> json = new LinkedHashMap<>();
    /** Whether a body (form, multipart or JSON) came with the request. */
    boolean hasBody;
    /** Uploaded file parts: part name to {filename, bytes}. */
    final Map<String, Object[]> files = new LinkedHashMap<>();

    Req(Server server, HttpExchange ex, String path) throws IOException {
        this.server = server;
        this.store = server.store;
        this.ex = ex;
        this.method = ex.getRequestMethod();
        this.path = path;
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) form(q, params);
        byte[] raw = ex.getRequestBody().readAllBytes();
        String type = header("Content-Type").toLowerCase();
        if (raw.length == 0) return;
        if (type.startsWith("multipart/")) {
            multipart(raw, ex.getRequestHeaders().getFirst("Content-Type"));
            // A multipart request made of file parts alone is signed like one without a body.
            hasBody = !body.isEmpty();
        } else if (type.contains("json")) {
            hasBody = true;
            JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                    if (en.getValue().isJsonNull()) continue;
                    json.put(en.getKey(), en.getValue());
                    body.put(en.getKey(), Sign.text(en.getValue()));
                }
            }
        } else {
            form(new String(raw, StandardCharsets.UTF_8), body);
            hasBody = !body.isEmpty();
        }
        params.putAll(body);
    }

    private static void form(String s, Map<String, String> into) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq);
            String v = eq < 0 ? "" : kv.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** multipart/form-data: each part's Content-Disposition name; parts with a filename are files. */
    private void multipart(byte[] raw, String contentType) {
        String b = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) b = p.substring(9).replace("\"", "");
        }
        if (b == null) return;
        // ISO-8859-1 maps bytes to chars one to one, so the text can be split and turned back into bytes.
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(b))) {
            int he = part.indexOf("\r\n\r\n");
            if (he < 0) continue;
            String head = part.substring(0, he);
            String content = part.substring(he + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(head, "name");
            if (name == null) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            String filename = attr(head, "filename");
            if (filename != null) files.put(name, new Object[]{filename, bytes});
            else body.put(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    String header(String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v;
    }

    boolean has(String k) {
        String v = params.get(k);
        return v != null && !v.isEmpty();
    }

    String str(String k) {
        String v = params.get(k);
        return v == null ? "" : v;
    }

    /** First present key of several spellings. */
    String str(String... keys) {
        for (String k : keys) if (has(k)) return params.get(k);
        return "";
    }

    int intOf(String k, int def) {
        try {
            return has(k) ? (int) Double.parseDouble(params.get(k).trim()) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    int intOf(String k) {
        return intOf(k, 0);
    }

    int page() {
        return intOf(has("page") ? "page" : has("pageNum") ? "pageNum" : "current", 1);
    }

    int size() {
        return intOf(has("size") ? "size" : has("pageSize") ? "pageSize" : "limit", 10);
    }

    /** The signed-in user, or an error envelope (3010 none given, 4001 unknown or expired). */
    JsonObject user() {
        String auth = header("authorization");
        if (auth.isEmpty()) throw new Envelope.Fail(Envelope.NEED_LOGIN, "请先登录");
        JsonObject u = store.userByAuth(auth);
        if (u == null) throw new Envelope.Fail(Envelope.EXPIRED, "登录已过期，请重新登录");
        return u;
    }

    /** The signed-in user or null. */
    JsonObject userOrNull() {
        return store.userByAuth(header("authorization"));
    }

    int uid() {
        return Envelope.intOf(user(), "user");
    }
}
