// Stands in for the app's backend: its in-memory store (tables of JSON rows with ids, users, SMS codes).
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

final class Store {
    private final Map<String, Table> tables = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** One table: rows keyed by an increasing "id". */
    static final class Table {
        final Map<Integer, JsonObject> rows = new LinkedHashMap<>();
        int nextId = 1;

        JsonObject add(JsonObject row) {
            int id = nextId++;
            row.addProperty("id", id);
            rows.put(id, row);
            return row;
        }

        JsonObject get(int id) {
            return rows.get(id);
        }

        JsonObject need(int id, String what) {
            JsonObject r = rows.get(id);
            if (r == null) throw Envelope.fail(what + "不存在");
            return r;
        }

        JsonObject remove(int id) {
            return rows.remove(id);
        }

        List<JsonObject> all() {
            return new ArrayList<>(rows.values());
        }

        List<JsonObject> where(Predicate<JsonObject> p) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : rows.values()) if (p.test(r)) out.add(r);
            return out;
        }

        /** Newest first. */
        List<JsonObject> whereNewest(Predicate<JsonObject> p) {
            List<JsonObject> out = where(p);
            out.sort(Comparator.comparingInt((JsonObject r) -> Envelope.intOf(r, "id")).reversed());
            return out;
        }

        JsonObject first(Predicate<JsonObject> p) {
            for (JsonObject r : rows.values()) if (p.test(r)) return r;
            return null;
        }

        int count(Predicate<JsonObject> p) {
            return where(p).size();
        }

        int removeWhere(Predicate<JsonObject> p) {
            List<JsonObject> gone = where(p);
            for (JsonObject r : gone) rows.remove(Envelope.intOf(r, "id"));
            return gone.size();
        }
    }

    Table table(String name) {
        return tables.computeIfAbsent(name, k -> new Table());
    }

    String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** The code sent to a phone is used up by a successful check. */
    boolean useSmsCode(String phone, String code) {
        String c = smsCodes.get(phone);
        if (c == null || !c.equals(code)) return false;
        smsCodes.remove(phone);
        return true;
    }

    /** Seconds since the epoch (java.time's clock, which a test host's fake clock leaves alone). */
    long now() {
        return java.time.Instant.now().getEpochSecond();
    }

    JsonObject user(int id) {
        return table("users").get(id);
    }

    JsonObject userByAuth(String auth) {
        if (auth == null || auth.isEmpty()) return null;
        return table("users").first(u -> auth.equals(Envelope.strOf(u, "auth")));
    }

    /** A new user with the fields the app's user bean reads. */
    JsonObject newUser(String mobile, String nickname, String avatar, int sex) {
        Table users = table("users");
        JsonObject u = users.add(Envelope.obj(
                "mobile", mobile, "nickname", nickname, "avatar", avatar, "sex", sex,
                "user_sign", "", "vip_time", 0, "login_time", now(), "gold_num", 100,
                "fans_num", 0, "follow_num", 0, "agree_num", 0, "collection_num", 0, "is_follow", 0,
                "exp", 0, "level", 1, "points", 0, "energy", 0, "pwd", "", "book_pwd", "", "created_at", now()));
        int id = Envelope.intOf(u, "id");
        u.addProperty("user", id);
        u.addProperty("id_num", 100000 + id);
        u.addProperty("invite_code", Integer.toString(100000 + id, 36).toUpperCase());
        if (nickname == null || nickname.isEmpty()) u.addProperty("nickname", "用户" + (100000 + id));
        return u;
    }

    String newAuth(JsonObject u) {
        String auth = UUID.randomUUID().toString().replace("-", "");
        u.addProperty("auth", auth);
        u.addProperty("login_time", now());
        return auth;
    }
}
