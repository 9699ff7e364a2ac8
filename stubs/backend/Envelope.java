// Stands in for the app's backend: the response envelope the app reads ({"code","message","data"}) and JSON helpers.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class Envelope {
    /** Success; the app also accepts 2003, 3002 and 3006 as success. */
    static final int OK = 2000;
    /** Any other failure: the app shows the message. */
    static final int ERROR = 3001;
    /** Request signature or encrypted field did not check out. */
    static final int BAD_SIGN = 3004;
    /** No authorization given: the app's "log in first" hook. */
    static final int NEED_LOGIN = 3010;
    /** Authorization unknown or expired: the app clears its login state. */
    static final int EXPIRED = 4001;

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Envelope() {
    }

    /** A failure carried out of a route as an error envelope. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static Fail fail(String message) {
        return new Fail(ERROR, message);
    }

    static String ok(Object data) {
        return body(OK, "success", data);
    }

    static String body(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", tree(data));
        return GSON.toJson(o);
    }

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        return GSON.toJsonTree(v);
    }

    /** Object from key/value pairs: obj("id", 1, "name", "x"). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object i : items) a.add(tree(i));
        return a;
    }

    /** Deep copies, so what a route hands out can be decorated without touching the store. */
    static List<JsonObject> copy(Collection<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) out.add(r.deepCopy());
        return out;
    }

    /** One page (1-based) of a list; size 0 or less means 10. */
    static <T> List<T> page(List<T> all, int page, int size) {
        if (size <= 0) size = 10;
        if (page < 1) page = 1;
        long from = (long) (page - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    static int intOf(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static String strOf(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static void inc(JsonObject o, String k, int by) {
        o.addProperty(k, Math.max(0, intOf(o, k) + by));
    }
}
