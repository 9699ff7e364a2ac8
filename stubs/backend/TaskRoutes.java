// Stands in for the app's backend: daily sign-in, tasks and their rewards, the spring event, VIP redemption.
package backend;

import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;

import static backend.Envelope.intOf;
import static backend.Envelope.obj;
import static backend.Envelope.strOf;

/**
 * Registers request handlers on a Server for weekly and monthly sign-in, cumulative sign-in gifts,
 * daily and event tasks with their rewards, a five-level spring event and gold-for-VIP redemption;
 * the handlers keep their state in tables of the shared Store and in flags on the user JsonObject.
 * register seeds the tasks table, copying each row's generated id into a "task" field. Sign-ins
 * are rows keyed by user and ISO day string, and task progress is counted from other tables since
 * local midnight. Gold moves through UserRoutes.gold, which refuses a balance below zero. One-time
 * claims are guarded by user flags such as "streak_k", "spring_lv" and "sun_" plus the week's
 * Monday.
 */
final class TaskRoutes {
    /** Cumulative sign-in days that earn a gift, and the gold each gives. */
    private static final int[][] STREAK = {{3, 30}, {7, 80}, {15, 150}, {30, 300}};
    /** Gold for each VIP day when redeeming. */
    private static final int GOLD_PER_VIP_DAY = 20;

    private TaskRoutes() {
    }

    static void register(Server s) {
        Store st = s.store;
        // mark, name, target count, task_type (1 daily, 2 event), gold
        Object[][] tasks = {{"sign_in", "每日签到", 1, 1, 10}, {"publish", "发布一篇手账", 1, 1, 20}, {"comment", "评论一次", 1, 1, 5},
                {"like", "点赞三次", 3, 1, 5}, {"follow", "关注一位用户", 1, 1, 5}, {"share", "分享一次", 1, 1, 10},
                {"LL_tiezhi_new", "浏览贴纸", 1, 2, 10}, {"invite", "邀请好友", 1, 2, 50}};
        for (Object[] t : tasks) {
            JsonObject task = st.table("tasks").add(obj("mark", t[0], "name", t[1], "task_num", t[2], "task_type", t[3],
                    "task_desc", "完成可得" + t[4] + "金币", "cover", s.fileUrl("task_" + t[0] + ".png"), "receive_mode", 1,
                    "is_double", 1, "task_url", "", "task_params", "", "gold", t[4]));
            task.addProperty("task", intOf(task, "id"));
        }

        // --- weekly sign-in on the home screen
        s.get("nn/v1/user/sign-in", r -> week(st, r.user()));
        s.post("nn/v1/user/user-sign-in", r -> signIn(st, r.user(), today(), r.intOf("dou") > 0));
        s.get("nn/v1/user/sun-sign-in-reward", r -> {
            JsonObject u = r.user();
            LocalDate monday = today().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
            for (int d = 0; d < 7; d++) {
                if (signed(st, u, monday.plusDays(d)) == null) throw Envelope.fail("本周签满7天才能领取");
            }
            String key = "sun_" + monday;
            if (u.has(key)) throw Envelope.fail("奖励已领取");
            u.addProperty(key, 1);
            return gift(st, u, 100, "周日签到奖励");
        });

        // --- the sign-in and task centre
        s.get("nn/v1/sign/sign-in", r -> {
            JsonObject u = r.user();
            LocalDate first = LocalDate.of(r.intOf("year", today().getYear()), Math.max(1, r.intOf("month", today().getMonthValue())), 1);
            List<JsonObject> out = new ArrayList<>();
            for (LocalDate d = first; d.getMonth() == first.getMonth(); d = d.plusDays(1)) out.add(day(st, u, d));
            return out;
        });
        s.post("nn/v1/sign/receive-sign-gift", r -> {
            JsonObject u = r.user();
            LocalDate d = today();
            int day = r.intOf("day");
            // "day" is the day of the month; an earlier day this month is a make-up sign-in for gold.
            if (day > 0 && day < d.getDayOfMonth()) {
                d = d.withDayOfMonth(day);
                UserRoutes.gold(st, u, -20, "补签");
            }
            return signIn(st, u, d, r.intOf("dou") > 0);
        });
        s.get("nn/v1/sign/sign-rewards", r -> {
            JsonObject u = r.user();
            int total = st.table("sign_ins").count(x -> intOf(x, "user") == intOf(u, "user"));
            List<JsonObject> out = new ArrayList<>();
            for (int k = 0; k < STREAK.length; k++) {
                out.add(obj("record", k + 1, "days", STREAK[k][0], "reward_type", 1, "name", "金币", "num", STREAK[k][1],
                        "cover", Server.BASE + "files/gold.png", "content_id", 0, "is_suit", 0,
                        "is_receive", u.has("streak_" + (k + 1)) ? 1 : total >= STREAK[k][0] ? 0 : -1));
            }
            return out;
        });
        s.post("nn/v1/sign/sign-gift", r -> {
            JsonObject u = r.user();
            int k = r.intOf("record");
            if (k < 1 || k > STREAK.length) throw Envelope.fail("奖励不存在");
            if (u.has("streak_" + k)) throw Envelope.fail("奖励已领取");
            if (st.table("sign_ins").count(x -> intOf(x, "user") == intOf(u, "user")) < STREAK[k - 1][0]) throw Envelope.fail("签到天数不足");
            u.addProperty("streak_" + k, 1);
            return gift(st, u, STREAK[k - 1][1], "累计签到奖励");
        });
        s.get("nn/v1/sign/task-types", r -> {
            JsonObject u = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (int type = 1; type <= 2; type++) {
                out.add(obj("task_type", type, "name", type == 1 ? "每日任务" : "活动任务", "list", tasks(st, u, type, "")));
            }
            return out;
        });
        // The app sends the page as "id" and a task mark as "keyword".
        s.get("nn/v1/sign/tasks", r -> Envelope.page(tasks(st, r.user(), 0, r.str("keyword")), r.intOf("id", 1), 20));
        s.get("nn/v1/task/tasks", r -> tasks(st, r.user(), r.intOf("task_id", 2), ""));
        s.post("nn/v1/sign/submit-sign-mark", r -> event(st, r.user(), r.str("mark")));
        s.post("nn/v1/task/complete-task", r -> event(st, r.user(), r.str("mark")));
        s.post("nn/v1/sign/reward-dou", r -> reward(st, r.user(), r.str("mark"), r.intOf("dou") > 0));
        s.post("nn/v1/task/award-dou", r -> reward(st, r.user(), r.str("mark"), r.intOf("dou") > 0));

        // --- the spring event: experience levels with rewards, an unlock paid by order
        s.get("nn/v1/operation/spring-op-info", r -> {
            JsonObject u = r.user();
            int exp = intOf(u, "exp");
            List<JsonObject> levels = new ArrayList<>();
            for (int lv = 1; lv <= 5; lv++) {
                // type 0: gold, which is what the claim pays
                JsonObject g = obj("id", lv, "type", 0, "name", "金币", "num", lv * 20, "goldNum", lv * 20, "amount", lv * 20,
                        "image", Server.BASE + "files/gold.png");
                // receive: 0 nothing taken, 1 the free reward, 2 the unlocked one, 3 both
                int receive = (u.has("spring_" + lv) ? 1 : 0) + (u.has("spring_" + lv + "_paid") ? 2 : 0);
                // up_exp: the experience from the level before to this one (50 a level)
                levels.add(obj("level", lv, "up_exp", 50, "reward", obj("record", lv, "receive", receive,
                        "normal", List.of(g), "advanced", List.of(g))));
            }
            return obj("user_up_exp", exp % 50, "user_level", Math.min(5, exp / 50), "user_total_up_exp", exp,
                    "start_time", st.now() - 86400, "end_time", st.now() + 30 * 86400L, "unlock", intOf(u, "spring_unlock"),
                    "price", 6.0, "level_list", levels);
        });
        s.post("nn/v1/operation/receive-sign-gift", r -> springReward(st, r));
        s.post("nn/v1/operation/receive-sign-gift-with-state", r -> springReward(st, r));
        s.post("nn/v1/operation/create-order", r -> ConfigRoutes.payOrder(st, r.user(), "spring", 1, r.intOf("pay_type")));
        s.post("nn/v1/operation/verify-order", r -> {
            JsonObject order = st.table("orders").first(x -> r.str("order_num").equals(strOf(x, "order_no")) && intOf(x, "user") == r.uid());
            if (order == null) throw Envelope.fail("订单不存在");
            if (intOf(order, "status") != 1) throw Envelope.fail("订单未支付");
            return obj();
        });

        // --- gold for VIP days
        s.get("nn/v1/vip/redeem-info", r -> {
            List<JsonObject> options = new ArrayList<>();
            for (int d : new int[]{1, 3, 7}) options.add(obj("days", d, "gold", d * GOLD_PER_VIP_DAY, "created_at", 0));
            return obj("rewards", options, "rules", List.of("每" + GOLD_PER_VIP_DAY + "金币可兑换1天会员", "兑换后立即生效"));
        });
        s.post("nn/v1/vip/redeem-vip", r -> {
            JsonObject u = r.user();
            int days = r.intOf("days");
            if (days <= 0) throw Envelope.fail("请选择兑换天数");
            UserRoutes.gold(st, u, -days * GOLD_PER_VIP_DAY, "兑换会员");
            u.addProperty("vip_time", Math.max(st.now(), intOf(u, "vip_time")) + days * 86400L);
            st.table("redeems").add(obj("user", intOf(u, "user"), "days", days, "gold", days * GOLD_PER_VIP_DAY, "created_at", st.now()));
            return obj("vip_time", intOf(u, "vip_time"));
        });
        s.get("nn/v1/vip/redeem-records", r -> Envelope.page(
                Envelope.copy(st.table("redeems").whereNewest(x -> intOf(x, "user") == r.uid())), r.page(), r.size()));
    }

    static LocalDate today() {
        return LocalDate.now(ZoneId.systemDefault());
    }

    private static long epoch(LocalDate d) {
        return d.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    private static JsonObject signed(Store st, JsonObject u, LocalDate d) {
        return st.table("sign_ins").first(x -> intOf(x, "user") == intOf(u, "user") && d.toString().equals(strOf(x, "day")));
    }

    private static int dayGold(LocalDate d) {
        return 10 + 5 * (d.getDayOfWeek().getValue() - 1);
    }

    private static JsonObject day(Store st, JsonObject u, LocalDate d) {
        JsonObject sign = signed(st, u, d);
        int gold = dayGold(d);
        return obj("sign_week", d.getDayOfWeek().getValue(), "time", epoch(d), "is_sign", sign != null ? 1 : 0,
                "isReceive", sign != null ? 1 : 0, "type", d.getDayOfWeek() == DayOfWeek.SUNDAY ? 2 : 1, "reward_type", 1,
                "name", d.getMonthValue() + "月" + d.getDayOfMonth() + "日", "gold", gold, "num", gold, "count", 1, "price", 20,
                "doubleFlag", sign != null && intOf(sign, "double") == 1 ? 1 : 0, "isSuit", 0,
                "cover", Server.BASE + "files/gold.png", "img", Server.BASE + "files/gold.png", "imageUrl", Server.BASE + "files/gold.png");
    }

    private static List<JsonObject> week(Store st, JsonObject u) {
        LocalDate monday = today().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        List<JsonObject> out = new ArrayList<>();
        for (int d = 0; d < 7; d++) out.add(day(st, u, monday.plusDays(d)));
        return out;
    }

    private static JsonObject signIn(Store st, JsonObject u, LocalDate d, boolean doubled) {
        if (signed(st, u, d) != null) throw Envelope.fail("今天已经签到过了");
        st.table("sign_ins").add(obj("user", intOf(u, "user"), "day", d.toString(), "double", doubled ? 1 : 0, "created_at", st.now()));
        UserRoutes.exp(u, 5);
        return gift(st, u, dayGold(d) * (doubled ? 2 : 1), "签到奖励");
    }

    static JsonObject gift(Store st, JsonObject u, int gold, String remark) {
        UserRoutes.gold(st, u, gold, remark);
        return obj("gold", gold, "diamond", 0, "data", List.of(obj("id", 1, "type", 1, "name", "金币", "num", gold, "count", gold,
                "amount", gold, "goldNum", gold, "convertNum", 0, "owned", intOf(u, "gold_num"),
                "image", Server.BASE + "files/gold.png", "icon", Server.BASE + "files/gold.png", "cover", Server.BASE + "files/gold.png")));
    }

    /** Today's count of what a task counts. */
    private static int progress(Store st, JsonObject u, String mark) {
        int id = intOf(u, "user");
        long start = epoch(today());
        switch (mark) {
            case "sign_in":
                return signed(st, u, today()) != null ? 1 : 0;
            case "publish":
                return st.table("journals").count(j -> intOf(j, "user") == id && intOf(j, "draft") == 0 && intOf(j, "created_at") >= start);
            case "comment":
                return st.table("comments").count(c -> intOf(c, "user") == id && intOf(c, "created_at") >= start);
            case "like":
                return st.table("likes").count(l -> intOf(l, "user") == id && intOf(l, "created_at") >= start);
            case "follow":
                return st.table("follows").count(f -> intOf(f, "user") == id && intOf(f, "created_at") >= start);
            case "invite":
                return st.table("users").count(x -> intOf(x, "invited_by") == id);
            default:
                return st.table("task_events").count(e -> intOf(e, "user") == id && mark.equals(strOf(e, "mark")) && intOf(e, "created_at") >= start);
        }
    }

    private static boolean received(Store st, JsonObject u, JsonObject task) {
        long start = intOf(task, "task_type") == 1 ? epoch(today()) : 0;
        return st.table("task_rewards").first(x -> intOf(x, "user") == intOf(u, "user") && intOf(x, "task") == intOf(task, "id") && intOf(x, "created_at") >= start) != null;
    }

    private static List<JsonObject> tasks(Store st, JsonObject u, int type, String mark) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : st.table("tasks").where(t -> (type == 0 || intOf(t, "task_type") == type) && (mark.isEmpty() || mark.equals(strOf(t, "mark"))))) {
            JsonObject v = t.deepCopy();
            int p = Math.min(progress(st, u, strOf(t, "mark")), intOf(t, "task_num"));
            v.addProperty("progress", p);
            v.addProperty("task_progress", p);
            v.addProperty("task_status", received(st, u, t) ? 2 : p >= intOf(t, "task_num") ? 1 : 0);
            v.add("reward_list", Envelope.arr(List.of(obj("task", intOf(t, "id"), "reward_id", 1, "reward_type", 1, "gold_num", intOf(t, "gold"),
                    "exp", 5, "reward_exp", 5, "reward_vip_exp", 10, "reward_content_id", 0))));
            out.add(v);
        }
        return out;
    }

    private static JsonObject task(Store st, String mark) {
        JsonObject t = st.table("tasks").first(x -> mark.equals(strOf(x, "mark")));
        if (t == null) throw Envelope.fail("任务不存在");
        return t;
    }

    private static Object event(Store st, JsonObject u, String mark) {
        task(st, mark);
        st.table("task_events").add(obj("user", intOf(u, "user"), "mark", mark, "created_at", st.now()));
        return obj();
    }

    private static Object reward(Store st, JsonObject u, String mark, boolean doubled) {
        JsonObject t = task(st, mark);
        if (received(st, u, t)) throw Envelope.fail("奖励已领取");
        if (progress(st, u, mark) < intOf(t, "task_num")) throw Envelope.fail("任务未完成");
        st.table("task_rewards").add(obj("user", intOf(u, "user"), "task", intOf(t, "id"), "created_at", st.now()));
        UserRoutes.exp(u, 5);
        return gift(st, u, intOf(t, "gold") * (doubled ? 2 : 1), strOf(t, "name"));
    }

    private static Object springReward(Store st, Req r) {
        JsonObject u = r.user();
        // reward is the level's record, reward_level the row: 1 free, 2 unlocked by the event purchase;
        // reward 0 with reward_level 3 takes every reached level's rewards not yet taken (one-click claim)
        if (r.intOf("reward") == 0 && r.intOf("reward_level") == 3) {
            int gold = 0;
            for (int lv = 1; lv <= Math.min(5, intOf(u, "exp") / 50); lv++) {
                for (String key : new String[]{"spring_" + lv, "spring_" + lv + "_paid"}) {
                    if (u.has(key) || key.endsWith("_paid") && intOf(u, "spring_unlock") != 1) continue;
                    u.addProperty(key, 1);
                    gold += lv * 20;
                }
            }
            if (gold == 0) throw Envelope.fail("暂无可领取的奖励");
            return gift(st, u, gold, "活动奖励");
        }
        int lv = r.intOf("reward");
        if (lv < 1 || lv > 5) throw Envelope.fail("奖励不存在");
        if (intOf(u, "exp") / 50 < lv) throw Envelope.fail("等级不足");
        boolean paid = r.intOf("reward_level") == 2;
        if (paid && intOf(u, "spring_unlock") != 1) throw Envelope.fail("请先解锁");
        String key = "spring_" + lv + (paid ? "_paid" : "");
        if (u.has(key)) throw Envelope.fail("奖励已领取");
        u.addProperty(key, 1);
        return gift(st, u, lv * 20, "活动奖励");
    }
}
