// Stands in for the app's backend: study rooms (cities, rooms, seats, focus sessions and their points), white noise,
// the study avatar's outfit, the app white list and the points exchange.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import static backend.Envelope.intOf;
import static backend.Envelope.obj;
import static backend.Envelope.strOf;

final class StudyRoutes {
    /** Seats of a room: the library rooms lay them in rows of ten, the best-friend rooms in rows of two. */
    private static final int LIBRARY_SEATS = 20, FRIEND_SEATS = 12;
    /** Study states: 1 studying, 2 resting, 3 ended. */
    private static final int STUDYING = 1, RESTING = 2, ENDED = 3;

    private StudyRoutes() {
    }

    static void register(Server s) {
        Store st = s.store;
        seed(s, st);

        // --- places
        s.get("nn/v1/study/cities", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.table("cities").all()) out.add(city(st, c));
            return Envelope.page(out, r.page(), r.intOf("page_size", 50));
        });
        // getStreetStores(city, page, size): the city as "type", the page as "price_sort".
        s.get("nn/v1/study/street-stores", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject room : st.table("rooms").where(x -> r.intOf("type") == 0 || intOf(x, "city_id") == r.intOf("type"))) out.add(room(st, room));
            return Envelope.page(out, r.intOf("price_sort", 1), r.intOf("page_size", 20));
        });
        s.get("nn/v1/study/room-detail", r -> {
            // a study in no room (room 0, a solo one) has no room to tell of
            if (r.intOf("room_id") == 0) return null;
            JsonObject room = room(st, st.table("rooms").need(r.intOf("room_id"), "自习室"));
            int id = intOf(room, "id");
            room.addProperty("study_number", st.table("study").count(x -> intOf(x, "room_id") == id && intOf(x, "study_status") == STUDYING));
            room.addProperty("rest_number", st.table("study").count(x -> intOf(x, "room_id") == id && intOf(x, "study_status") == RESTING));
            room.addProperty("user_id", 0);
            return room;
        });
        // getSeats(roomId, 1, 200): the room as "join_count".
        s.get("nn/v1/study/seats", r -> {
            JsonObject me = r.userOrNull();
            int room = r.intOf("join_count");
            int seats = intOf(st.table("rooms").need(room, "自习室"), "max_number");
            List<JsonObject> out = new ArrayList<>();
            for (int n = 1; n <= seats; n++) {
                int seat = room * 100 + n;
                JsonObject sess = st.table("study").first(x -> intOf(x, "seat_id") == seat && intOf(x, "study_status") != ENDED);
                JsonObject u = sess == null ? null : st.user(intOf(sess, "user"));
                JsonObject who = u == null ? obj("is_vir", 0) : UserRoutes.brief(st, u, me);
                who.addProperty("is_vir", 0);
                // the seat's user_id is the occupant's number, which the rooms compare with their own and show
                if (u != null) who.addProperty("user_id", intOf(u, "id_num"));
                if (sess != null) who.addProperty("study_status", intOf(sess, "study_status"));
                out.add(obj("id", seat, "seat_status", u == null ? 0 : 1, "user", who));
            }
            return out;
        });

        // --- a focus session
        s.get("nn/v1/study/before-study-data", r -> {
            JsonObject me = r.user();
            List<JsonObject> tags = new ArrayList<>();
            for (JsonObject t : st.table("study_tags").where(t -> intOf(t, "uid") == 0 || intOf(t, "uid") == intOf(me, "user"))) tags.add(t.deepCopy());
            return obj("study_list", List.of(15, 25, 45, 60, 90), "rest_list", List.of(5, 10, 15), "label_list", tags,
                    "app_white_count", me.has("white_list") ? me.getAsJsonArray("white_list").size() : 0,
                    "conf", obj("points_light", 1, "points_deep", 2, "light_desc", "轻度专注：每分钟1积分",
                            "deep_desc", "深度专注：每分钟2积分", "desc", "专注结束后按实际时长发放积分"));
        });
        s.post("nn/v1/study/add-tag", r -> {
            JsonObject me = r.user();
            String name = r.str("name").trim();
            if (name.isEmpty()) throw Envelope.fail("请输入标签名");
            return st.table("study_tags").add(obj("name", name, "uid", intOf(me, "user"))).deepCopy();
        });
        s.post("nn/v1/study/delete-tag", r -> {
            if (st.table("study_tags").removeWhere(t -> intOf(t, "id") == r.intOf("id") && intOf(t, "uid") == r.uid()) == 0) throw Envelope.fail("标签不存在");
            return obj();
        });
        s.post("nn/v1/study/join-room", r -> {
            JsonObject sess = session(st, r.user(), true);
            JsonObject room = st.table("rooms").need(r.intOf("room_id", r.intOf("id")), "自习室");
            sess.addProperty("room_id", intOf(room, "id"));
            sess.addProperty("city_id", intOf(room, "city_id"));
            sess.addProperty("room_type", intOf(room, "room_type"));
            return r.has("study_min") ? begin(st, sess, r) : study(st, sess);
        });
        s.post("nn/v1/study/take-seat", r -> {
            JsonObject sess = session(st, r.user(), true);
            int seat = r.intOf("seat_id", r.intOf("id"));
            int room = seat / 100;
            if (seat % 100 < 1 || seat % 100 > intOf(st.table("rooms").need(room, "自习室"), "max_number")) throw Envelope.fail("座位不存在");
            if (st.table("study").first(x -> x != sess && intOf(x, "seat_id") == seat && intOf(x, "study_status") != ENDED) != null) throw Envelope.fail("该座位已有人");
            sess.addProperty("seat_id", seat);
            sess.addProperty("room_id", room);
            sess.addProperty("city_id", intOf(st.table("rooms").get(room), "city_id"));
            return r.has("study_min") ? begin(st, sess, r) : study(st, sess);
        });
        s.post("nn/v1/study/start-study", r -> {
            JsonObject sess = session(st, r.user(), true);
            if (r.has("room_id")) sess.addProperty("room_id", r.intOf("room_id"));
            if (r.has("city_id")) sess.addProperty("city_id", r.intOf("city_id"));
            // a study with no room is a solo one (room type 1)
            if (intOf(sess, "room_id") == 0) sess.addProperty("room_type", 1);
            return begin(st, sess, r);
        });
        s.post("nn/v1/study/change-state", r -> {
            JsonObject sess = session(st, r.user(), false);
            settle(st, sess);
            // type 1 asks for a rest; 0 reports that the rest time is over
            sess.addProperty("study_status", r.intOf("type") == 1 ? RESTING : STUDYING);
            return study(st, sess);
        });
        s.post("nn/v1/study/heartbeat", r -> {
            JsonObject sess = session(st, r.user(), false);
            settle(st, sess);
            return obj();
        });
        s.post("nn/v1/study/report-study", r -> {
            JsonObject sess = session(st, r.user(), false);
            sess.addProperty("report_status", r.intOf("status"));
            return obj();
        });
        s.post("nn/v1/study/end-study", r -> {
            JsonObject me = r.user();
            JsonObject sess = session(st, me, false);
            settle(st, sess);
            int points = intOf(sess, "reality_minute") * (intOf(sess, "study_type") == 2 ? 2 : 1);
            sess.addProperty("points", points);
            sess.addProperty("study_status", ENDED);
            sess.addProperty("ended_at", st.now());
            sess.addProperty("seat_id", 0);
            Envelope.inc(me, "points", points);
            return study(st, sess);
        });
        s.post("nn/v1/study/claim-reward", r -> {
            JsonObject me = r.user();
            JsonObject sess = st.table("study").whereNewest(x -> intOf(x, "user") == intOf(me, "user") && intOf(x, "study_status") == ENDED)
                    .stream().findFirst().orElseThrow(() -> Envelope.fail("没有可领取的奖励"));
            if (intOf(sess, "is_double") == 1) throw Envelope.fail("奖励已领取");
            sess.addProperty("is_double", 1);
            Envelope.inc(me, "points", intOf(sess, "points"));
            sess.addProperty("points", intOf(sess, "points") * 2);
            return study(st, sess);
        });
        s.get("nn/v1/study/player-info", r -> {
            JsonObject sess = st.table("study").first(x -> intOf(x, "user") == r.uid() && intOf(x, "study_status") != ENDED);
            long left = sess == null ? 0 : Math.max(0, (intOf(sess, "end_time") - st.now() + 59) / 60);
            return obj("remaining_minute", left);
        });
        s.get("nn/v1/study/study-info-load-study-home", r -> {
            JsonObject me = r.user();
            JsonObject sess = st.table("study").first(x -> intOf(x, "user") == intOf(me, "user") && intOf(x, "study_status") != ENDED);
            return sess == null ? obj("study_status", 0, "sys_time", st.now()) : study(st, sess);
        });
        // getConcentrationRecord(seat): the study info of whoever studies at the seat given as "page_size"
        s.get("nn/v1/study/study-info-get-concentration-record", r -> {
            JsonObject sess = st.table("study").first(x -> intOf(x, "seat_id") == r.intOf("page_size") && intOf(x, "study_status") != ENDED);
            return sess == null ? obj() : info(st, st.user(intOf(sess, "user")), true);
        });
        s.get("nn/v1/study/user-study-info", r -> info(st, r.intOf("user_id") == 0 ? r.user() : UserRoutes.need(st, r.intOf("user_id")), false));
        s.post("nn/v1/study/switch-sound", r -> {
            JsonObject me = r.user();
            me.addProperty("open_beep", intOf(me, "open_beep") == 1 ? 0 : 1);
            return obj("open_beep", intOf(me, "open_beep"));
        });

        // --- white noise
        s.get("nn/v1/study/goods", r -> Envelope.page(noises(st, r.user(), false), r.page(), 20));
        s.get("nn/v1/study/record-goods", r -> noises(st, r.user(), true));
        s.post("nn/v1/study/buy-noise", r -> getNoise(st, r.user(), r.intOf("goods_id"), true));
        s.post("nn/v1/study/buy-record", r -> getNoise(st, r.user(), r.intOf("goods_id"), false));
        s.post("nn/v1/study/open-noise", r -> {
            JsonObject me = r.user();
            JsonObject g = st.table("noises").need(r.intOf("id"), "白噪音");
            if (!ownsNoise(st, me, g)) throw Envelope.fail("请先获取该白噪音");
            me.addProperty("noise_id", intOf(g, "id"));
            return obj();
        });
        s.post("nn/v1/study/close-noise", r -> {
            r.user().addProperty("noise_id", 0);
            return obj();
        });

        // --- the study avatar's outfit
        s.get("nn/v1/study/reload/reload-types", r -> st.table("outfit_types").all());
        // getGoods(category, page, size): the category as "store_type", the page as "type"; getGoodsPaged: page as "category_id".
        s.get("nn/v1/study/reload/goods", r -> Envelope.page(outfits(st, r.user(), r.intOf("store_type")), r.intOf("type", 1), r.intOf("page_size", 20)));
        s.get("nn/v1/study/reload/goods-paged", r -> Envelope.page(outfits(st, r.user(), r.intOf("store_type")), r.intOf("category_id", 1), r.intOf("page_size", 20)));
        // saving the outfit: the list holds the worn part of each category, each one owned
        s.post("nn/v1/study/reload/submit-reload-types", r -> {
            JsonObject me = r.user();
            com.google.gson.JsonArray worn = new com.google.gson.JsonArray();
            for (int id : JournalRoutes.ids(r.json.get("list"))) {
                if (!ownsOutfit(st, me, st.table("outfits").need(id, "服饰"))) throw Envelope.fail("请先购买");
                worn.add(id);
            }
            me.add("outfit", worn);
            return obj();
        });
        // buying parts; wearing them is a later save
        s.post("nn/v1/study/reload/submit-reload-goods", r -> {
            JsonObject me = r.user();
            for (int id : JournalRoutes.ids(r.json.get("list"))) {
                JsonObject g = st.table("outfits").need(id, "服饰");
                if (!ownsOutfit(st, me, g)) {
                    UserRoutes.gold(st, me, -intOf(g, "price"), "购买" + strOf(g, "name"));
                    st.table("user_outfits").add(obj("user", intOf(me, "user"), "outfit", id));
                }
            }
            return obj();
        });
        s.get("nn/v1/study/user-reload", r -> {
            JsonObject u = r.intOf("user_id") == 0 ? r.user() : UserRoutes.need(st, r.intOf("user_id"));
            List<JsonObject> worn = new ArrayList<>(), defaults = new ArrayList<>();
            if (u.has("outfit")) for (JsonElement e : u.getAsJsonArray("outfit")) worn.add(part(st.table("outfits").get(e.getAsInt())));
            for (JsonObject g : st.table("outfits").where(g -> intOf(g, "price") == 0)) defaults.add(part(g));
            return obj("dress_up", worn.isEmpty() ? defaults : worn, "default_dress_up", defaults);
        });

        // --- app white list and points
        s.get("nn/v1/study/app-list", r -> {
            JsonObject me = r.user();
            List<JsonObject> out = new ArrayList<>();
            if (me.has("white_list")) {
                for (JsonElement e : me.getAsJsonArray("white_list")) out.add(obj("package_name", e.getAsString(), "appName", e.getAsString(), "isUserApp", true));
            }
            return out;
        });
        s.post("nn/v1/study/submit-white-list", r -> {
            JsonElement list = r.json.get("list");
            if (list == null || !list.isJsonArray()) throw Envelope.fail("参数错误");
            r.user().add("white_list", list.deepCopy());
            return obj();
        });
        s.get("nn/v1/study/point/points", r -> st.table("point_options").all());
        s.post("nn/v1/study/point/exchange-points", r -> {
            JsonObject me = r.user();
            JsonObject opt = st.table("point_options").need(r.intOf("ex_id"), "兑换项");
            if (intOf(me, "points") < intOf(opt, "points")) throw Envelope.fail("积分不足");
            Envelope.inc(me, "points", -intOf(opt, "points"));
            UserRoutes.gold(st, me, intOf(opt, "gold_num"), "积分兑换");
            return obj("points", intOf(me, "points"), "gold_num", intOf(me, "gold_num"));
        });
    }

    private static void seed(Server s, Store st) {
        // the five cities the app draws scenes for; "number" (and a room's "type") is the scene: 1 北京 .. 5 纽约
        String[] cities = {"北京", "曼谷", "东京", "巴黎", "纽约"};
        String[] rooms = {"图书馆", "闺蜜自习室", "咖啡自习室"};
        for (int c = 0; c < cities.length; c++) {
            JsonObject city = st.table("cities").add(obj("name", cities[c], "logo", s.fileUrl("city_" + (c + 1) + ".png"),
                    "stamp_img", s.fileUrl("city_stamp_" + (c + 1) + ".png"), "resourceId", c + 1, "number", c + 1));
            // room_type 1 city room, 2 best-friend room; the third room charges gold to enter
            for (int k = 1; k <= 3; k++) {
                st.table("rooms").add(obj("city_id", intOf(city, "id"), "region_id", intOf(city, "id"), "room_name", cities[c] + rooms[k - 1],
                        "room_target", k == 3 ? "轻松专注" : "安静学习", "max_number", k == 2 ? FRIEND_SEATS : LIBRARY_SEATS, "vir_number", 0, "is_free", k == 3 ? 0 : 1,
                        "gold_num", k == 3 ? 10 : 0, "announcement", "欢迎来到" + cities[c] + "自习室", "room_type", k == 2 ? 2 : 1,
                        "type", c + 1, "is_room", 1));
            }
        }
        for (String t : new String[]{"学习", "工作", "阅读"}) st.table("study_tags").add(obj("name", t, "uid", 0));
        String[][] noises = {{"雨声", "0"}, {"海浪", "0"}, {"咖啡馆", "30"}, {"篝火", "30"}};
        for (int k = 0; k < noises.length; k++) {
            st.table("noises").add(obj("name", noises[k][0], "price", noises[k][1], "desc", noises[k][0] + "白噪音", "duration", 1,
                    "cover", s.fileUrl("noise_" + (k + 1) + ".png"), "path", s.fileUrl("noise_" + (k + 1) + ".wav")));
        }
        // category ids are the avatar layers the dress-up screen draws: 1 figure, 2 hair, 3 face, 4 earring, 5 headwear
        String[] types = {"形象", "发型", "脸型", "耳饰", "头饰"};
        for (int k = 0; k < types.length; k++) {
            JsonObject t = st.table("outfit_types").add(obj("name", types[k], "sort", k + 1, "enable", 1));
            for (int n = 1; n <= 3; n++) {
                String base = "outfit_" + (k + 1) + "_" + n;
                st.table("outfits").add(obj("category_id", intOf(t, "id"), "name", types[k] + n, "cover", s.fileUrl(base + ".png"),
                        "up_img", s.fileUrl(base + "_up.png"), "down_img", s.fileUrl(base + "_down.png"), "sex", 0,
                        "obtain_type", n == 1 ? 0 : 1, "price", n == 1 ? 0 : 20 * n));
            }
        }
        int[][] points = {{100, 10}, {500, 60}, {1000, 130}};
        for (int[] p : points) st.table("point_options").add(obj("points", p[0], "gold_num", p[1]));
    }

    private static JsonObject city(Store st, JsonObject c) {
        int id = intOf(c, "id");
        int now = st.table("study").count(x -> intOf(x, "city_id") == id && intOf(x, "study_status") == STUDYING);
        JsonObject v = c.deepCopy();
        v.addProperty("num", st.table("rooms").count(x -> intOf(x, "city_id") == id));
        v.addProperty("now_study_number", now);
        return v;
    }

    private static JsonObject room(Store st, JsonObject room) {
        int id = intOf(room, "id");
        JsonObject v = room.deepCopy();
        v.addProperty("now_number", st.table("study").count(x -> intOf(x, "room_id") == id && intOf(x, "study_status") != ENDED && intOf(x, "seat_id") > 0));
        v.addProperty("city_number", intOf(room, "city_id"));
        v.addProperty("now_city_people_num", st.table("study").count(x -> intOf(x, "city_id") == intOf(room, "city_id") && intOf(x, "study_status") != ENDED));
        return v;
    }

    /** Starts the session with the start form's choices (the form sends study_min / rest_min). */
    private static Object begin(Store st, JsonObject sess, Req r) {
        int minutes = r.intOf("study_min", r.intOf("study_minute", r.intOf("minute", 25)));
        if (minutes <= 0) throw Envelope.fail("请选择专注时长");
        // continued after a rest: a new round, the finished one's minutes kept as earlier ones
        if (intOf(sess, "study_status") != 0) {
            settle(st, sess);
            Envelope.inc(sess, "past_study_minute", intOf(sess, "study_duration") / 60);
            Envelope.inc(sess, "past_rest_minute", intOf(sess, "rest_duration") / 60);
            sess.addProperty("study_duration", 0);
            sess.addProperty("rest_duration", 0);
        }
        long now = st.now();
        sess.addProperty("study_minute", minutes);
        sess.addProperty("rest_minute", r.intOf("rest_min", r.intOf("rest_minute", 5)));
        sess.addProperty("label", r.str("label"));
        sess.addProperty("study_type", r.intOf("study_type", r.intOf("type", 1)));
        sess.addProperty("study_status", STUDYING);
        sess.addProperty("started_at", now);
        sess.addProperty("child_created_at", now);
        sess.addProperty("end_time", now + minutes * 60L);
        sess.addProperty("max_end_time", now + (minutes + 60) * 60L);
        return study(st, sess);
    }

    /** The user's open session (made if asked for and none is open). */
    private static JsonObject session(Store st, JsonObject me, boolean make) {
        JsonObject sess = st.table("study").first(x -> intOf(x, "user") == intOf(me, "user") && intOf(x, "study_status") != ENDED);
        if (sess == null && !make) throw Envelope.fail("当前没有进行中的专注");
        if (sess == null) {
            sess = st.table("study").add(obj("user", intOf(me, "user"), "study_status", 0, "study_type", 1, "created_at", st.now(),
                    "reality_minute", 0, "study_duration", 0, "rest_duration", 0, "points", 0, "is_double", 0));
            sess.addProperty("record_id", intOf(sess, "id"));
        }
        return sess;
    }

    /** Adds the time since the last update to the study or rest time of the session's state. */
    private static void settle(Store st, JsonObject sess) {
        long now = st.now();
        long last = sess.has("settled_at") ? intOf(sess, "settled_at") : intOf(sess, "started_at");
        if (last > 0 && intOf(sess, "study_status") != ENDED) {
            int secs = (int) Math.max(0, now - last);
            Envelope.inc(sess, intOf(sess, "study_status") == RESTING ? "rest_duration" : "study_duration", intOf(sess, "study_status") == 0 ? 0 : secs);
            sess.addProperty("reality_minute", intOf(sess, "past_study_minute") + Math.min(intOf(sess, "study_minute"), intOf(sess, "study_duration") / 60));
        }
        sess.addProperty("settled_at", now);
        sess.addProperty("updated_at", now);
    }

    private static JsonObject study(Store st, JsonObject sess) {
        return study(st, sess, false);
    }

    /**
     * The session as the app's study bean. The totals count what was studied and rested; an open round adds
     * nothing more to one's own (the screen adds its plan when the next round starts) and its plan to a record
     * that others see (their screen takes the earlier minutes as the total less the plan).
     */
    private static JsonObject study(Store st, JsonObject sess, boolean byOthers) {
        JsonObject v = sess.deepCopy();
        // studied and rested time up to now, whoever asks
        settle(st, v);
        v.remove("user");
        v.addProperty("sys_time", st.now());
        int user = intOf(sess, "user");
        int total = 0, rest = 0;
        for (JsonObject x : st.table("study").where(x -> intOf(x, "user") == user)) {
            boolean open = intOf(x, "study_status") != ENDED;
            total += intOf(x, "past_study_minute") + (!open ? intOf(x, "study_duration") / 60 : byOthers ? intOf(x, "study_minute") : 0);
            rest += intOf(x, "past_rest_minute") + (!open ? intOf(x, "rest_duration") / 60 : byOthers ? intOf(x, "rest_minute") : 0);
        }
        v.addProperty("total_study_minute", total);
        v.addProperty("total_rest_minute", rest);
        v.addProperty("total_reality_minute", total);
        v.addProperty("rest_minute", intOf(sess, "rest_minute"));
        return v;
    }

    private static JsonObject info(Store st, JsonObject u, boolean byOthers) {
        int id = intOf(u, "user");
        List<JsonObject> done = st.table("study").where(x -> intOf(x, "user") == id && intOf(x, "study_status") == ENDED);
        TreeSet<LocalDate> days = new TreeSet<>();
        int minutes = 0, today = 0;
        LocalDate now = TaskRoutes.today();
        TreeSet<Integer> cities = new TreeSet<>();
        for (JsonObject x : done) {
            LocalDate d = Instant.ofEpochSecond(intOf(x, "ended_at")).atZone(ZoneId.systemDefault()).toLocalDate();
            days.add(d);
            minutes += intOf(x, "reality_minute");
            if (d.equals(now)) today += intOf(x, "reality_minute");
            if (intOf(x, "city_id") > 0) cities.add(intOf(x, "city_id"));
        }
        int streak = 0;
        for (LocalDate d = now; days.contains(d); d = d.minusDays(1)) streak++;
        List<JsonObject> clock = new ArrayList<>();
        for (int c : cities) clock.add(city(st, st.table("cities").get(c)));
        JsonObject open = st.table("study").first(x -> intOf(x, "user") == id && intOf(x, "study_status") != ENDED);
        List<JsonObject> all = st.table("study").whereNewest(x -> intOf(x, "user") == id);
        JsonObject roomRow = open == null ? null : st.table("rooms").get(intOf(open, "room_id"));
        return obj("user_id", id, "id_num", intOf(u, "id_num"), "sex", intOf(u, "sex"), "is_studying", open != null && intOf(open, "study_status") == STUDYING ? 1 : 0,
                "is_vir", 0, "study_days", days.size(), "study_minutes", minutes, "continuous_days", streak,
                "last_time", done.isEmpty() ? 0 : intOf(done.get(done.size() - 1), "ended_at"), "rest_timeout", 0, "study_timeout", 0,
                "city_clock", clock, "last_study", all.isEmpty() ? null : study(st, all.get(0), byOthers), "created_at", intOf(u, "created_at"),
                "today_minute", today, "open_beep", intOf(u, "open_beep"), "room_info", roomRow == null ? null : room(st, roomRow),
                "totalStudyTime", minutes, "totalRestTime", 0, "noiseId", intOf(u, "noise_id"));
    }

    private static boolean ownsNoise(Store st, JsonObject me, JsonObject g) {
        return intOf(g, "price") == 0 || st.table("user_noises").first(x -> intOf(x, "user") == intOf(me, "user") && intOf(x, "noise") == intOf(g, "id")) != null;
    }

    private static List<JsonObject> noises(Store st, JsonObject me, boolean ownedOnly) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : st.table("noises").all()) {
            if (ownedOnly && !ownsNoise(st, me, g)) continue;
            JsonObject v = g.deepCopy();
            v.addProperty("is_ext", ownsNoise(st, me, g) ? 1 : 0);
            out.add(v);
        }
        return out;
    }

    private static Object getNoise(Store st, JsonObject me, int id, boolean forGold) {
        JsonObject g = st.table("noises").need(id, "白噪音");
        if (ownsNoise(st, me, g)) throw Envelope.fail("已拥有");
        if (!forGold) throw Envelope.fail("该白噪音需要购买");
        UserRoutes.gold(st, me, -intOf(g, "price"), "购买" + strOf(g, "name"));
        st.table("user_noises").add(obj("user", intOf(me, "user"), "noise", id));
        return obj();
    }

    private static boolean ownsOutfit(Store st, JsonObject me, JsonObject g) {
        return intOf(g, "price") == 0 || st.table("user_outfits").first(x -> intOf(x, "user") == intOf(me, "user") && intOf(x, "outfit") == intOf(g, "id")) != null;
    }

    private static List<JsonObject> outfits(Store st, JsonObject me, int category) {
        List<Integer> worn = new ArrayList<>();
        if (me.has("outfit")) for (JsonElement e : me.getAsJsonArray("outfit")) worn.add(e.getAsInt());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : st.table("outfits").where(g -> category == 0 || intOf(g, "category_id") == category)) {
            JsonObject v = g.deepCopy();
            v.addProperty("is_ext", ownsOutfit(st, me, g) ? 1 : 0);
            v.addProperty("is_use", worn.contains(intOf(g, "id")) ? 1 : 0);
            out.add(v);
        }
        return out;
    }

    private static JsonObject part(JsonObject g) {
        return obj("dress_up_id", intOf(g, "id"), "category_id", intOf(g, "category_id"), "name", strOf(g, "name"), "cover", strOf(g, "cover"),
                "up_img", strOf(g, "up_img"), "down_img", strOf(g, "down_img"));
    }
}
