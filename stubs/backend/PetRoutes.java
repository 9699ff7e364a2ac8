// Stands in for the app's backend: the adopted pet (its codex of kinds, food store, feeding, levels, ranking).
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Envelope.intOf;
import static backend.Envelope.obj;
import static backend.Envelope.strOf;

final class PetRoutes {
    /** Satiety per level. */
    private static final int LEVEL_UP = 100;
    private static final int NICKNAME_GOLD = 20;

    private PetRoutes() {
    }

    static void register(Server s) {
        Store st = s.store;
        String[] kinds = {"小猫", "小狗", "小兔", "小熊"};
        for (int k = 0; k < kinds.length; k++) {
            st.table("pet_kinds").add(obj("name", kinds[k], "description", kinds[k] + "，第" + (k + 1) + "级解锁",
                    "image", s.fileUrl("pet_kind_" + (k + 1) + ".png"), "dynamic_image", s.fileUrl("pet_kind_" + (k + 1) + "_anim.png"),
                    "locked_image", s.fileUrl("pet_kind_" + (k + 1) + "_locked.png"), "x", 300, "y", 900, "farm_x", 200 + 100 * k, "farm_y", 600));
        }
        // food: name, price, satiety, minutes to eat, type (1 fodder, 2 snack), free daily
        Object[][] food = {{"猫粮", 0, 10, 5, 1}, {"小鱼干", 10, 20, 10, 2}, {"牛奶", 5, 15, 5, 2}};
        for (Object[] f : food) {
            JsonObject row = st.table("pet_food").add(obj("name", f[0], "gold", f[1], "satiety", f[2], "eat_minute", f[3], "food_type", f[4],
                    "food_weight", 1, "obtain_type", (int) f[1] == 0 ? 0 : 2));
            row.addProperty("food_id", intOf(row, "id"));
            row.addProperty("image", s.fileUrl("pet_food_" + intOf(row, "id") + ".png"));
        }

        s.get("nn/v1/adopt/conf", r -> {
            JsonObject p = pet(st, r.user());
            return obj("egg", Server.BASE + "files/pet_egg.png", "image", Server.BASE + "files/pet_kind_1.png", "x", 300, "y", 900,
                    "satiety", intOf(p, "satiety"), "level", level(p), "level_up_satiety", LEVEL_UP, "name", strOf(p, "name"),
                    "max_feed_weight", 10, "feed_added_weight", 1, "max_show_number", 4, "nickname_days", 30, "nickname_gold", NICKNAME_GOLD,
                    "nickname_modify_status", intOf(p, "renamed") > 0 ? 1 : 0, "nickname_last_modify_time", intOf(p, "renamed"));
        });
        s.get("nn/v1/adopt/home-data", r -> info(st, pet(st, r.user())));
        s.get("nn/v1/adopt/codex", r -> {
            JsonObject p = pet(st, r.user());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject k : st.table("pet_kinds").all()) {
                JsonObject v = k.deepCopy();
                v.addProperty("unlocked", intOf(k, "id") <= level(p) ? 1 : 0);
                // is_use: the kind keeps the user company at home
                v.addProperty("is_use", p.has("accompany_" + intOf(k, "id")) ? 1 : 0);
                v.addProperty("accompany", p.has("accompany_" + intOf(k, "id")) ? 1 : 0);
                out.add(v);
            }
            return out;
        });
        s.get("nn/v1/adopt/pets", r -> {
            JsonObject owner = UserRoutes.need(st, r.intOf("user_id") == 0 ? r.uid() : r.intOf("user_id"));
            JsonObject p = pet(st, owner);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject k : st.table("pet_kinds").where(k -> intOf(k, "id") == intOf(p, "kind") || p.has("accompany_" + intOf(k, "id")))) {
                out.add(obj("id", intOf(k, "id"), "handbook_id", intOf(k, "id"), "level", level(p), "x", intOf(k, "farm_x"), "y", intOf(k, "farm_y"),
                        "image", strOf(k, "image"), "dynamic_image", strOf(k, "dynamic_image")));
            }
            return out;
        });
        s.get("nn/v1/adopt/store", r -> {
            JsonObject me = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : st.table("pet_food").all()) {
                JsonObject v = f.deepCopy();
                int n = food(st, me, intOf(f, "id"));
                v.addProperty("number", n);
                v.addProperty("totalNum", n);
                v.addProperty("today_receive", me.has("food_claim_" + intOf(f, "id") + "_" + TaskRoutes.today()));
                out.add(v);
            }
            return Envelope.page(out, r.page(), r.intOf("size", 1000));
        });
        s.post("nn/v1/adopt/claim", r -> {
            JsonObject me = r.user();
            JsonObject f = st.table("pet_food").need(r.intOf("pet_id"), "食物");
            if (intOf(f, "obtain_type") != 0) throw Envelope.fail("该食物需要购买");
            String k = "food_claim_" + intOf(f, "id") + "_" + TaskRoutes.today();
            if (me.has(k)) throw Envelope.fail("今天已经领取过了");
            me.addProperty(k, 1);
            addFood(st, me, intOf(f, "id"), 5);
            return true;
        });
        s.post("nn/v1/adopt/buy-pet", r -> {
            JsonObject me = r.user();
            JsonObject f = st.table("pet_food").need(r.intOf("fid"), "食物");
            int n = Math.max(1, r.intOf("number", 1));
            UserRoutes.gold(st, me, -intOf(f, "gold") * n, "购买" + strOf(f, "name"));
            addFood(st, me, intOf(f, "id"), n);
            return obj("number", food(st, me, intOf(f, "id")));
        });
        // Feeding: {fid, number}.
        s.post("nn/v1/adopt/adopt-pet", r -> {
            JsonObject me = r.user();
            JsonObject p = pet(st, me);
            JsonObject f = st.table("pet_food").need(r.intOf("fid"), "食物");
            int n = Math.max(1, r.intOf("number", 1));
            if (food(st, me, intOf(f, "id")) < n) throw Envelope.fail(strOf(f, "name") + "不足");
            addFood(st, me, intOf(f, "id"), -n);
            Envelope.inc(p, "satiety", intOf(f, "satiety") * n);
            Envelope.inc(p, "total_satiety", intOf(f, "satiety") * n);
            // only fodder is a meal that lasts; a snack is eaten at once
            if (intOf(f, "food_type") == 1) {
                p.addProperty("food_satiety", intOf(f, "satiety") * n);
                p.addProperty("eat_minute", intOf(f, "eat_minute"));
                p.addProperty("start_time", st.now());
            }
            return info(st, p);
        });
        s.post("nn/v1/adopt/set-pet-to-home", r -> {
            JsonObject p = pet(st, r.user());
            JsonObject k = st.table("pet_kinds").need(r.intOf("id"), "宠物");
            if (intOf(k, "id") > level(p)) throw Envelope.fail("尚未解锁");
            p.addProperty("accompany_" + intOf(k, "id"), 1);
            return true;
        });
        s.post("nn/v1/adopt/toggle-accompany", r -> {
            JsonObject p = pet(st, r.user());
            JsonObject k = st.table("pet_kinds").need(r.intOf("pet_id"), "宠物");
            if (intOf(k, "id") > level(p)) throw Envelope.fail("尚未解锁");
            String key = "accompany_" + intOf(k, "id");
            if (p.has(key)) p.remove(key);
            else p.addProperty(key, 1);
            return true;
        });
        s.post("nn/v1/adopt/update-nickname", r -> {
            JsonObject me = r.user();
            JsonObject p = pet(st, me);
            String name = r.str("nickname").trim();
            if (name.isEmpty() || name.length() > 10) throw Envelope.fail("昵称为1-10个字");
            if (intOf(p, "renamed") > 0) UserRoutes.gold(st, me, -NICKNAME_GOLD, "宠物改名");
            p.addProperty("name", name);
            p.addProperty("renamed", st.now());
            return true;
        });
        s.post("nn/v1/adopt/update-position", r -> {
            JsonObject p = pet(st, r.user());
            p.addProperty("x", r.intOf("x"));
            p.addProperty("y", r.intOf("y"));
            return info(st, p);
        });
        s.get("nn/v1/adopt/rank", r -> {
            JsonObject me = r.userOrNull();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : st.table("user_pets").all()) {
                JsonObject u = st.user(intOf(p, "user"));
                if (u == null) continue;
                JsonObject v = UserRoutes.brief(st, u, me);
                v.addProperty("name", strOf(p, "name"));
                v.addProperty("level", level(p));
                v.addProperty("total_satiety", intOf(p, "total_satiety"));
                v.addProperty("num", intOf(p, "total_satiety"));
                v.add("handbook", handbook(st, p));
                out.add(v);
            }
            out.sort(Comparator.comparingInt((JsonObject x) -> intOf(x, "total_satiety")).reversed());
            return out;
        });
    }

    /** The user's pet (every user gets the first kind on first look). */
    static JsonObject pet(Store st, JsonObject u) {
        JsonObject p = st.table("user_pets").first(x -> intOf(x, "user") == intOf(u, "user"));
        if (p == null) {
            p = st.table("user_pets").add(obj("user", intOf(u, "user"), "kind", 1, "name", "小可爱", "x", 300, "y", 900, "satiety", 0,
                    "total_satiety", 0, "food_satiety", 0, "eat_minute", 0, "start_time", 0, "status", 1, "created_at", st.now()));
        }
        return p;
    }

    static int level(JsonObject p) {
        return 1 + intOf(p, "total_satiety") / LEVEL_UP;
    }

    private static JsonObject handbook(Store st, JsonObject p) {
        JsonObject k = st.table("pet_kinds").get(intOf(p, "kind"));
        return obj("id", intOf(k, "id"), "image", strOf(k, "image"), "dynamic_image", strOf(k, "dynamic_image"), "level", level(p),
                "exp", intOf(p, "total_satiety") % LEVEL_UP);
    }

    private static JsonObject info(Store st, JsonObject p) {
        int rank = 1 + st.table("user_pets").count(x -> intOf(x, "total_satiety") > intOf(p, "total_satiety"));
        return obj("id", intOf(p, "id"), "name", strOf(p, "name"), "level", level(p), "x", intOf(p, "x"), "y", intOf(p, "y"),
                "satiety", intOf(p, "satiety"), "total_satiety", intOf(p, "total_satiety"), "food_satiety", intOf(p, "food_satiety"),
                "eat_minute", intOf(p, "eat_minute"), "start_time", intOf(p, "start_time"),
                "status", st.now() < intOf(p, "start_time") + 60L * intOf(p, "eat_minute") ? 1 : 0,
                "created_at", intOf(p, "created_at"), "rank", rank, "next_level_exp", level(p) * LEVEL_UP, "handbook", handbook(st, p));
    }

    private static int food(Store st, JsonObject me, int food) {
        JsonObject row = st.table("user_food").first(x -> intOf(x, "user") == intOf(me, "user") && intOf(x, "food") == food);
        return row == null ? 0 : intOf(row, "number");
    }

    private static void addFood(Store st, JsonObject me, int food, int n) {
        JsonObject row = st.table("user_food").first(x -> intOf(x, "user") == intOf(me, "user") && intOf(x, "food") == food);
        if (row == null) row = st.table("user_food").add(obj("user", intOf(me, "user"), "food", food, "number", 0));
        Envelope.inc(row, "number", n);
    }
}
