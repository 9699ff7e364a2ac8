// Stands in for the app's backend: SMS codes, sign-in and sign-out, profiles, accounts, invitations, levels,
// achievements, blacklists, visitors and status tabs.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Envelope.intOf;
import static backend.Envelope.obj;
import static backend.Envelope.strOf;

/**
 * Registers request handlers for SMS codes, login and logout, profiles, account bindings, other
 * users' pages, the blacklist, invitations, levels, achievements, gold records, visitors and
 * status tabs; before the routes, register seeds the status tab and achievement tables. Users are
 * JsonObjects in the Store's users table, changed in place, with per-user state such as remarks,
 * marks, level_rewards and bind_n kept on them. TaskRoutes uses gold and exp from here: gold
 * changes a balance, refusing to go below zero, and writes the gold record. level derives from exp
 * through the LEVEL_EXP thresholds; for example, exp 160 passes 50 and 150 but not 300, giving
 * level 3.
 */
final class UserRoutes {
    /** Profile fields a user may change. */
    private static final String[] EDITABLE = {"nickname", "avatar", "sex", "user_sign"};
    /** Experience needed for each level (index = level - 1). */
    static final int[] LEVEL_EXP = {0, 50, 150, 300, 500, 800, 1200, 1800, 2600, 3600};
    static final int INVITE_GOLD = 50, INVITE_VIP_DAYS = 3;

    private UserRoutes() {
    }

    static void register(Server s) {
        Store st = s.store;
        seed(s, st);
        // --- sign-in and the own profile
        s.get("nn/v1/get-sms/{mobile}/{type}", r -> sendSms(st, r.str("mobile")));
        s.post("nn/v1/user/list/send-sms", r -> sendSms(st, r.str("name", "mobile")));
        s.post("nn/v1/user/login", r -> login(st, r));
        s.post("nn/v1/user/is-login", r -> {
            String phone = r.str("mobile", "phone");
            JsonObject u = phone.isEmpty() ? r.userOrNull() : st.table("users").first(x -> phone.equals(strOf(x, "mobile")));
            return obj("is_login", u != null && !strOf(u, "auth").isEmpty() ? 1 : 0, "is_register", u != null ? 1 : 0);
        });
        s.post("nn/v1/user/logout", r -> {
            r.user().addProperty("auth", "");
            return obj();
        });
        s.post("nn/v1/user/refr", r -> self(st, r.user()));
        s.get("nn/v1/user/home", r -> self(st, r.user()));
        s.post("nn/v1/user/user-update", r -> {
            JsonObject u = r.user();
            for (String k : EDITABLE) {
                if (!r.params.containsKey(k)) continue;
                if (k.equals("sex")) u.addProperty(k, r.intOf(k));
                // A new avatar comes as the resource id of an upload.
                else if (k.equals("avatar") && r.str(k).matches("\\d+")) u.addProperty(k, Server.BASE + "nn/v1/red-res/" + r.str(k));
                else u.addProperty(k, r.str(k));
            }
            if (strOf(u, "nickname").trim().isEmpty()) throw Envelope.fail("昵称不能为空");
            return self(st, u);
        });
        s.post("nn/v1/user/account/submit-user-sign", r -> {
            r.user().addProperty("user_sign", r.str("user_sign"));
            return obj();
        });
        s.post("nn/v1/user/del-acc", r -> deleteUser(st, r.uid()));
        s.get("nn/v1/user/account/delete-account", r -> deleteUser(st, r.uid()));

        // --- account bindings, password, mobile
        s.get("nn/v1/user/account/binding-info", r -> {
            JsonObject u = r.user();
            return obj("password", strOf(u, "pwd").isEmpty() ? 0 : 1, "qq", binding(u, 2), "weichat", binding(u, 1));
        });
        s.post("nn/v1/user/account/bind-account", r -> {
            JsonObject u = r.user();
            int type = r.intOf("type");
            String key = type + ":" + r.str("union_id", "open_id");
            if (key.endsWith(":")) throw Envelope.fail("授权失败");
            if (st.table("users").first(x -> key.equals(strOf(x, "openid")) && x != u) != null) throw Envelope.fail("该账号已绑定其他用户");
            u.addProperty("bind_" + type, key);
            u.addProperty("bind_" + type + "_name", r.str("nickname"));
            return obj();
        });
        s.get("nn/v1/user/account/unbind-account", r -> {
            JsonObject u = r.user();
            for (int t = 1; t <= 2; t++) {
                u.remove("bind_" + t);
                u.remove("bind_" + t + "_name");
            }
            return obj();
        });
        s.post("nn/v1/user/account/change-password", r -> {
            JsonObject u = r.user();
            if (!strOf(u, "pwd").isEmpty() && !strOf(u, "pwd").equals(Sign.md5(r.str("old_pwd")))) throw Envelope.fail("原密码错误");
            setPassword(u, "pwd", r.str("pwd"), r.str("confirm_pwd"));
            return obj();
        });
        s.post("nn/v1/user/account/change-mobile", r -> {
            JsonObject u = r.user();
            String mobile = r.str("mobile");
            if (!strOf(u, "mobile").isEmpty() && !strOf(u, "mobile").equals(r.str("old_mobile"))) throw Envelope.fail("原手机号不正确");
            if (!st.useSmsCode(mobile, r.str("code"))) throw Envelope.fail("验证码错误");
            if (st.table("users").first(x -> mobile.equals(strOf(x, "mobile"))) != null) throw Envelope.fail("该手机号已被使用");
            u.addProperty("mobile", mobile);
            return obj();
        });

        // --- other users
        s.get("nn/v1/user/home/user", r -> visit(st, r, r.intOf("id")));
        s.get("nn/v1/user/level/badge-user", r -> {
            JsonObject v = visit(st, r, r.intOf("user_id"));
            v.add("level_info", levelInfo(st, need(st, r.intOf("user_id"))));
            return v;
        });
        // getBindRelations(name): the users bound in a relation with the user whose id (or number) is "name".
        s.get("nn/v1/user/home/bind-relations", r -> {
            int who = intOf(need(st, Integer.parseInt(r.str("name"))), "user");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rb : st.table("relation_binds").where(x -> intOf(x, "a") == who || intOf(x, "b") == who)) {
                JsonObject u = st.user(intOf(rb, "a") == who ? intOf(rb, "b") : intOf(rb, "a"));
                if (u == null) continue;
                JsonObject b = brief(st, u, r.userOrNull());
                b.addProperty("relation_id", intOf(rb, "relation"));
                b.addProperty("relation_status", 1);
                out.add(b);
            }
            return out;
        });
        s.post("nn/v1/user/home/rename-user", r -> {
            JsonObject me = r.user();
            int target = intOf(target(st, r), "user");
            JsonObject remarks = me.has("remarks") ? me.getAsJsonObject("remarks") : new JsonObject();
            remarks.addProperty(String.valueOf(target), r.str("name"));
            me.add("remarks", remarks);
            return obj();
        });
        s.post("nn/v1/user/home/set-blacklist", r -> toggleBlacklist(st, r));
        s.post("nn/v1/user/blacklist/black-list-add-to-black-list", r -> toggleBlacklist(st, r));
        // The app sends the page number as "id".
        s.get("nn/v1/user/blacklist/black-list-remove-from-black-list", r -> {
            JsonObject me = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : st.table("blacklist").whereNewest(b -> intOf(b, "user") == intOf(me, "user"))) {
                JsonObject u = st.user(intOf(b, "target"));
                if (u != null) out.add(view(st, u, me));
            }
            return Envelope.page(out, r.intOf("id", 1), 10);
        });

        // --- invitations
        s.get("nn/v1/user/invite/invite-info", r -> {
            JsonObject u = r.user();
            JsonObject inviter = st.user(intOf(u, "invited_by"));
            return obj("invite_config", obj("invite_times", 1, "invite_limit_days", 7, "invite_user_limit", 10,
                            "invite_reward_gold_num", INVITE_GOLD, "invite_reward_vip_days", INVITE_VIP_DAYS, "invite_reward_vip_convert", 0,
                            "invite_rules", List.of("邀请好友填写你的邀请码", "双方各得" + INVITE_VIP_DAYS + "天会员和" + INVITE_GOLD + "喵爪")),
                    "is_invited", inviter != null ? 1 : 0, "reward_vip_days", INVITE_VIP_DAYS * invited(st, u).size(),
                    "reward_gold_num", INVITE_GOLD * invited(st, u).size(), "invite_num", invited(st, u).size(),
                    "inviter_nickname", inviter == null ? "" : strOf(inviter, "nickname"), "invite_code", strOf(u, "invite_code"));
        });
        s.post("nn/v1/user/invite/submit-invite-code", r -> {
            JsonObject u = r.user();
            return obj("inviter_nickname", strOf(invite(st, u, r.str("invite_code")), "nickname"),
                    "reward_gold_num", INVITE_GOLD, "reward_vip_days", INVITE_VIP_DAYS);
        });
        s.get("nn/v1/user/invite/invited-friends", r -> {
            JsonObject u = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : invited(st, u)) {
                JsonObject v = view(st, f, u);
                v.addProperty("created_at", intOf(f, "created_at"));
                out.add(v);
            }
            return Envelope.page(out, r.intOf("page", 1), r.intOf("page_size", 10));
        });

        // --- levels and achievements
        s.get("nn/v1/user/level/user-upgrade", r -> levelInfo(st, r.user()));
        s.get("nn/v1/user/level/level-rewards", r -> {
            JsonObject u = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (int lv = 1; lv <= LEVEL_EXP.length; lv++) {
                JsonObject l = level(lv);
                l.addProperty("reward_type", 1);
                l.addProperty("reward_cover", Server.BASE + "files/gold.png");
                l.addProperty("reward_name", "金币");
                l.addProperty("reward_num", lv * 10);
                l.addProperty("is_received", received(u, lv) ? 1 : lv <= level(u) ? 0 : -1);
                out.add(l);
            }
            return out;
        });
        s.get("nn/v1/user/level/level-bottom-popups", r -> List.of(
                obj("name", "每日签到", "exp", 5, "vip_exp", 10, "day_limit", 1),
                obj("name", "发布手账", "exp", 10, "vip_exp", 20, "day_limit", 3),
                obj("name", "评论", "exp", 2, "vip_exp", 4, "day_limit", 10)));
        s.get("nn/v1/user/level/level-change-popups", r -> levelBadges(r.user()));
        s.post("nn/v1/user/level/save-level", r -> {
            JsonObject u = r.user();
            int lv = r.intOf("level");
            if (lv < 1 || lv > level(u)) throw Envelope.fail("该等级尚未解锁");
            u.addProperty("show_level", lv);
            return levelBadges(u);
        });
        s.post("nn/v1/user/level/receive-level-reward", r -> {
            JsonObject u = r.user();
            int lv = r.intOf("level");
            if (lv < 1 || lv > level(u)) throw Envelope.fail("该等级尚未达到");
            if (received(u, lv)) throw Envelope.fail("奖励已领取");
            JsonArray got = u.has("level_rewards") ? u.getAsJsonArray("level_rewards") : new JsonArray();
            got.add(lv);
            u.add("level_rewards", got);
            gold(st, u, lv * 10, "等级奖励");
            return levelBadges(u);
        });
        s.get("nn/v1/user/achievement/achievements", r -> achievements(st, r.user()));
        s.post("nn/v1/user/achievement/mark-achievements", r -> {
            JsonObject u = r.user();
            String mark = r.str("mark_id");
            JsonArray marks = u.has("marks") ? u.getAsJsonArray("marks") : new JsonArray();
            boolean had = marks.remove(new com.google.gson.JsonPrimitive(mark));
            if (!had) marks.add(mark);
            u.add("marks", marks);
            return achievements(st, u);
        });

        // --- gold records: getGoldFlowingWater(type, page) with the kind (0 all, 1 income, 2 spending) as "user_id"
        // and the page as "type"; getGoldFlowingWaterList(page) with the page as "id".
        s.get("nn/v1/user/gold/gold-flowing-water", r -> goldRecords(st, r.user(), r.intOf("user_id"), r.intOf("type", 1)));
        s.get("nn/v1/user/gold/gold-flowing-water-list", r -> goldRecords(st, r.user(), 0, r.intOf("id", 1)));

        // --- visitors and status tabs
        // The visitors of a home: the app sends its owner (0 for the signed-in user) as page_num and the page as page_size.
        s.get("nn/v1/user/visitor/visitors", r -> {
            int owner = r.intOf("page_num") == 0 ? r.uid() : intOf(need(st, r.intOf("page_num")), "user");
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> visits = st.table("visits").where(v -> intOf(v, "target") == owner);
            visits.sort(Comparator.comparingInt((JsonObject v) -> intOf(v, "updated_at")).reversed());
            for (JsonObject v : visits) {
                JsonObject u = st.user(intOf(v, "user"));
                if (u == null) continue;
                JsonObject b = brief(st, u, r.userOrNull());
                b.addProperty("updated_at", intOf(v, "updated_at"));
                out.add(b);
            }
            return Envelope.page(out, r.intOf("page_size", 1), 20);
        });
        s.get("nn/v1/user/status/status-list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.table("status_tabs").where(c -> intOf(c, "category_id") == 0)) {
                JsonObject v = c.deepCopy();
                v.add("child", Envelope.arr(st.table("status_tabs").where(x -> intOf(x, "category_id") == intOf(c, "id"))));
                out.add(v);
            }
            return out;
        });
        s.post("nn/v1/user/status/update-status-tab", r -> {
            JsonObject tab = st.table("status_tabs").need(r.intOf("status_tab_id"), "状态");
            r.user().add("status_tab", tab.deepCopy());
            return obj();
        });
    }

    private static void seed(Server s, Store st) {
        String[][] tabs = {{"心情", "开心", "平静", "难过"}, {"在做", "学习", "工作", "旅行"}};
        for (String[] t : tabs) {
            JsonObject c = st.table("status_tabs").add(obj("category_id", 0, "name", t[0], "icon", s.fileUrl("status_" + t[0].hashCode() + ".png")));
            for (int k = 1; k < t.length; k++) {
                st.table("status_tabs").add(obj("category_id", intOf(c, "id"), "name", t[k], "icon", s.fileUrl("status_" + t[k].hashCode() + ".png")));
            }
        }
        String[][] ach = {{"journals", "手账达人", "发布手账", "篇"}, {"follows", "社交新星", "关注用户", "人"},
                {"fans", "人气之星", "获得粉丝", "人"}, {"sign_days", "坚持不懈", "累计签到", "天"}};
        for (String[] a : ach) {
            st.table("achievements").add(obj("mark_id", a[0], "name", a[1], "event", a[2], "event_unit", a[3],
                    "desc", a[2] + "解锁成就", "icon", s.fileUrl("ach_" + a[0] + ".png"), "hibernate_icon", s.fileUrl("ach_" + a[0] + "_off.png")));
        }
    }

    private static List<JsonObject> goldRecords(Store st, JsonObject me, int kind, int page) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : st.table("gold_records").whereNewest(g -> intOf(g, "user") == intOf(me, "user") && (kind == 0 || intOf(g, "record_status") == kind))) {
            out.add(obj("record", intOf(g, "id"), "change_num", intOf(g, "change_num"), "remarks", strOf(g, "remarks"),
                    "record_status", intOf(g, "record_status"), "created_at", intOf(g, "created_at")));
        }
        return Envelope.page(out, page, 20);
    }

    static JsonObject sendSms(Store st, String phone) {
        phone = phone.trim();
        if (!phone.matches("\\+?\\d{5,15}")) throw Envelope.fail("手机号格式不正确");
        Server.sent(phone, st.newSmsCode(phone));
        return obj();
    }

    static JsonObject login(Store st, Req r) {
        int type = r.intOf("type");
        String phone = r.str("mobile", "phone").trim();
        String openid = r.str("token", "openid", "unionid");
        JsonObject u;
        boolean created = false;
        if (type == 0 && !phone.isEmpty()) {
            String code = r.str("code").trim();
            if (code.isEmpty()) throw Envelope.fail("请输入验证码");
            if (!st.useSmsCode(phone, code)) throw Envelope.fail("验证码错误");
            u = st.table("users").first(x -> phone.equals(strOf(x, "mobile")));
            if (u == null) {
                u = st.newUser(phone, "", "", 0);
                created = true;
            }
        } else if (type != 0 && !openid.isEmpty()) {
            String key = type + ":" + openid;
            u = st.table("users").first(x -> key.equals(strOf(x, "openid")) || key.equals(strOf(x, "bind_" + type)));
            if (u == null) {
                u = st.newUser("", r.str("nickname"), r.str("avatar"), r.intOf("sex"));
                u.addProperty("openid", key);
                created = true;
            }
        } else if (type == 0 && !openid.isEmpty()) {
            throw Envelope.fail("一键登录不可用，请使用验证码登录");
        } else {
            throw Envelope.fail("请输入手机号");
        }
        if (created && r.has("invite_code")) {
            try {
                invite(st, u, r.str("invite_code"));
            } catch (Envelope.Fail ignored) {
                // A wrong invitation code does not stop the sign-up.
            }
        }
        st.newAuth(u);
        return self(st, u);
    }

    static JsonObject deleteUser(Store st, int id) {
        st.table("users").remove(id);
        st.table("follows").removeWhere(f -> intOf(f, "user") == id || intOf(f, "follow") == id);
        st.table("books").removeWhere(b -> intOf(b, "user") == id);
        st.table("journals").removeWhere(j -> intOf(j, "user") == id);
        return obj();
    }

    static JsonObject need(Store st, int id) {
        JsonObject u = st.user(id);
        if (u == null) u = st.table("users").first(x -> intOf(x, "id_num") == id);
        if (u == null) throw Envelope.fail("用户不存在");
        return u;
    }

    /** The user a request names: "user" (id), else "user_num" (id or public number). */
    static JsonObject target(Store st, Req r) {
        int id = r.intOf("user", r.intOf("to"));
        JsonObject u = id > 0 ? st.user(id) : null;
        if (u == null) {
            int num = r.intOf("user_num");
            u = st.table("users").first(x -> intOf(x, "id_num") == num || intOf(x, "user") == num);
        }
        if (u == null) throw Envelope.fail("用户不存在");
        return u;
    }

    /** Another user's profile; records the visit. */
    static JsonObject visit(Store st, Req r, int id) {
        JsonObject u = need(st, id);
        JsonObject me = r.userOrNull();
        int uid = intOf(u, "user");
        if (me != null && intOf(me, "user") != uid) {
            JsonObject v = st.table("visits").first(x -> intOf(x, "user") == intOf(me, "user") && intOf(x, "target") == uid);
            if (v == null) v = st.table("visits").add(obj("user", intOf(me, "user"), "target", uid));
            v.addProperty("updated_at", st.now());
        }
        return view(st, u, me);
    }

    private static JsonObject binding(JsonObject u, int type) {
        return obj("is_bind", u.has("bind_" + type) || strOf(u, "openid").startsWith(type + ":") ? 1 : 0, "nickname", strOf(u, "bind_" + type + "_name"));
    }

    static void setPassword(JsonObject u, String field, String pwd, String confirm) {
        if (pwd.length() < 4) throw Envelope.fail("密码至少4位");
        if (!pwd.equals(confirm)) throw Envelope.fail("两次输入的密码不一致");
        u.addProperty(field, Sign.md5(pwd));
    }

    private static Object toggleBlacklist(Store st, Req r) {
        int me = r.uid();
        int target = intOf(target(st, r), "user");
        if (target == me) throw Envelope.fail("不能拉黑自己");
        int gone = st.table("blacklist").removeWhere(b -> intOf(b, "user") == me && intOf(b, "target") == target);
        if (gone == 0) {
            st.table("blacklist").add(obj("user", me, "target", target));
            st.table("follows").removeWhere(f -> intOf(f, "user") == me && intOf(f, "follow") == target || intOf(f, "user") == target && intOf(f, "follow") == me);
        }
        return obj("is_blacklist", gone == 0 ? 1 : 0);
    }

    static boolean blacklisted(Store st, int user, int target) {
        return st.table("blacklist").first(b -> intOf(b, "user") == user && intOf(b, "target") == target) != null;
    }

    private static List<JsonObject> invited(Store st, JsonObject u) {
        return st.table("users").where(x -> intOf(x, "invited_by") == intOf(u, "user"));
    }

    private static JsonObject invite(Store st, JsonObject u, String code) {
        if (intOf(u, "invited_by") != 0) throw Envelope.fail("已填写过邀请码");
        JsonObject inviter = st.table("users").first(x -> code.equalsIgnoreCase(strOf(x, "invite_code")));
        if (inviter == null) throw Envelope.fail("邀请码不存在");
        if (inviter == u) throw Envelope.fail("不能填写自己的邀请码");
        u.addProperty("invited_by", intOf(inviter, "user"));
        gold(st, u, INVITE_GOLD, "填写邀请码奖励");
        gold(st, inviter, INVITE_GOLD, "邀请好友奖励");
        for (JsonObject x : new JsonObject[]{u, inviter}) {
            long base = Math.max(st.now(), intOf(x, "vip_time"));
            x.addProperty("vip_time", base + INVITE_VIP_DAYS * 86400L);
        }
        return inviter;
    }

    /** Changes a user's gold (refuses to go below zero) and writes the gold record. */
    static void gold(Store st, JsonObject u, int change, String remark) {
        if (change == 0) return;
        if (intOf(u, "gold_num") + change < 0) throw Envelope.fail("金币不足");
        Envelope.inc(u, "gold_num", change);
        // The coin history shows the sign from record_status (0 spent, 1 earned) before change_num.
        st.table("gold_records").add(obj("user", intOf(u, "user"), "change_num", Math.abs(change), "remarks", remark,
                "record_status", change >= 0 ? 1 : 0, "created_at", st.now()));
    }

    /** Adds experience (the level follows from it). */
    static void exp(JsonObject u, int exp) {
        Envelope.inc(u, "exp", exp);
        u.addProperty("level", level(u));
    }

    static int level(JsonObject u) {
        int lv = 1;
        while (lv < LEVEL_EXP.length && intOf(u, "exp") >= LEVEL_EXP[lv]) lv++;
        return lv;
    }

    private static boolean received(JsonObject u, int lv) {
        return u.has("level_rewards") && u.getAsJsonArray("level_rewards").contains(new com.google.gson.JsonPrimitive(lv));
    }

    private static JsonObject level(int lv) {
        return obj("level", lv, "name", "Lv" + lv, "font", "", "bg_color", "#FFB6C1", "text_color", "#FFFFFF",
                "icon", Server.BASE + "files/level_" + lv + ".png", "badge", Server.BASE + "files/badge_" + lv + ".png");
    }

    static JsonObject levelInfo(Store st, JsonObject u) {
        int lv = level(u);
        JsonObject l = level(lv);
        l.addProperty("exp", intOf(u, "exp"));
        l.addProperty("next_exp", lv < LEVEL_EXP.length ? LEVEL_EXP[lv] : LEVEL_EXP[LEVEL_EXP.length - 1]);
        int below = st.table("users").count(x -> intOf(x, "exp") < intOf(u, "exp"));
        int all = Math.max(1, st.table("users").count(x -> true) - 1);
        // the number alone: the app adds the percent sign
        l.addProperty("beyond_friends_percent", String.valueOf(below * 100 / all));
        return l;
    }

    /** The user's level as the app's user-exp bean (level, exp, badge images). */
    static JsonObject userExp(Store st, JsonObject u) {
        JsonObject lv = levelInfo(st, u);
        return obj("level", intOf(lv, "level"), "exp", intOf(u, "exp"), "icon", strOf(lv, "icon"), "badge", strOf(lv, "badge"), "font", "");
    }

    private static List<JsonObject> levelBadges(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        int shown = intOf(u, "show_level") == 0 ? level(u) : intOf(u, "show_level");
        for (int lv = 1; lv <= level(u); lv++) {
            out.add(obj("level", lv, "name", "Lv" + lv, "font", "", "select", lv == shown));
        }
        return out;
    }

    private static List<JsonObject> achievements(Store st, JsonObject u) {
        int id = intOf(u, "user");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.table("achievements").all()) {
            String mark = strOf(a, "mark_id");
            int done;
            switch (mark) {
                case "journals":
                    done = st.table("journals").count(j -> intOf(j, "user") == id && intOf(j, "draft") == 0);
                    break;
                case "follows":
                    done = st.table("follows").count(f -> intOf(f, "user") == id);
                    break;
                case "fans":
                    done = st.table("follows").count(f -> intOf(f, "follow") == id);
                    break;
                default:
                    done = st.table("sign_ins").count(x -> intOf(x, "user") == id);
            }
            int level = done >= 10 ? 3 : done >= 3 ? 2 : done >= 1 ? 1 : 0;
            JsonObject v = a.deepCopy();
            v.addProperty("complete_num", done);
            v.addProperty("level", level);
            v.addProperty("next_target_num", level >= 3 ? 10 : new int[]{1, 3, 10}[level]);
            v.addProperty("is_mark", u.has("marks") && u.getAsJsonArray("marks").contains(new com.google.gson.JsonPrimitive(mark)) ? 1 : 0);
            out.add(v);
        }
        return out;
    }

    /** The signed-in user's own profile, with their credential. */
    static JsonObject self(Store st, JsonObject u) {
        JsonObject v = view(st, u, null);
        v.addProperty("auth", strOf(u, "auth"));
        v.addProperty("mobile", strOf(u, "mobile"));
        v.addProperty("is_set_pwd", strOf(u, "book_pwd").isEmpty() ? 0 : 1);
        return v;
    }

    /** A user as others see it: no credentials, live counts, whether the viewer follows them. */
    static JsonObject view(Store st, JsonObject u, JsonObject viewer) {
        JsonObject v = brief(st, u, viewer);
        for (String k : new String[]{"gold_num", "login_time", "exp", "level", "invite_code", "status_tab"}) {
            if (u.has(k)) v.add(k, u.get(k));
        }
        int id = intOf(u, "user");
        v.addProperty("fans_num", st.table("follows").count(f -> intOf(f, "follow") == id));
        v.addProperty("follow_num", st.table("follows").count(f -> intOf(f, "user") == id));
        v.addProperty("agree_num", st.table("likes").count(l -> intOf(l, "owner") == id));
        v.addProperty("collection_num", st.table("collects").count(c -> intOf(c, "user") == id));
        v.addProperty("journal_num", st.table("journals").count(j -> intOf(j, "user") == id && intOf(j, "draft") == 0));
        v.addProperty("vip", intOf(u, "vip_time") > st.now() ? 1 : 0);
        v.add("user_exp", userExp(st, u));
        v.add("user_achievement", Envelope.arr(achievements(st, u)));
        // The user's IM account (its public number, which info-by-account finds) and who may write to them.
        v.add("ext", obj("im_accid", strOf(u, "id_num"), "chat_type", intOf(u, "chat_type")));
        return v;
    }

    /** The short form of a user that lists carry (the fields of the app's base user bean). */
    static JsonObject brief(Store st, JsonObject u, JsonObject viewer) {
        int id = intOf(u, "user");
        int me = viewer == null ? 0 : intOf(viewer, "user");
        String remark = "";
        if (viewer != null && viewer.has("remarks")) {
            JsonElement e = viewer.getAsJsonObject("remarks").get(String.valueOf(id));
            if (e != null) remark = e.getAsString();
        }
        return obj("user", id, "user_id", id, "id", id, "id_num", intOf(u, "id_num"), "nickname", strOf(u, "nickname"),
                "avatar", strOf(u, "avatar"), "avatar_pendant", strOf(u, "avatar_pendant"), "user_sign", strOf(u, "user_sign"),
                "sex", intOf(u, "sex"), "vip_time", intOf(u, "vip_time"), "is_official", 0, "remark_name", remark,
                "level", level(u), "level_badge", Server.BASE + "files/badge_" + level(u) + ".png",
                "is_blacklist", me != 0 && blacklisted(st, me, id) ? 1 : 0,
                "is_follow", relation(st, me, id));
    }

    /** The viewer's follow relation to a user: -1 none, 0 the user follows the viewer, 1 the viewer follows the user, 2 both. */
    static int relation(Store st, int me, int id) {
        boolean mine = me != 0 && st.table("follows").first(f -> intOf(f, "user") == me && intOf(f, "follow") == id) != null;
        boolean theirs = me != 0 && st.table("follows").first(f -> intOf(f, "user") == id && intOf(f, "follow") == me) != null;
        return mine ? (theirs ? 2 : 1) : theirs ? 0 : -1;
    }
}
