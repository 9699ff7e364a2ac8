// Stands in for the app's backend: reviewing published journals (examine lists, reviews), recommendations
// (referrals) and the reviewers.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static backend.Envelope.intOf;
import static backend.Envelope.obj;
import static backend.Envelope.strOf;

final class ExamineRoutes {
    /** Review states of a published journal ("review"): 0 waiting, 1 passed, 2 refused; the app sees 1 passed, 0 not. */
    private ExamineRoutes() {
    }

    static void register(Server s) {
        Store st = s.store;
        s.get("nn/v1/examine/my-examine-list", r -> {
            int me = r.uid();
            return Envelope.page(examine(st, r, j -> intOf(j, "user") == me && (r.intOf("status", -1) < 0 || intOf(j, "review") == r.intOf("status"))), r.page(), 10);
        });
        // Reviewed journals. state: -1 all, 1 passed, 0 refused; op_id and status are the id_num of the
        // reviewer and of the author (0: any).
        s.get("nn/v1/examine/examine-list", r -> Envelope.page(examine(st, r,
                j -> j.has("reviewer") && (r.intOf("state", -1) < 0 || intOf(j, "review") == (r.intOf("state") == 1 ? 1 : 2))
                        && (r.intOf("op_id") == 0 || intOf(st.user(intOf(j, "reviewer")), "id_num") == r.intOf("op_id"))
                        && (r.intOf("status") == 0 || intOf(st.user(intOf(j, "user")), "id_num") == r.intOf("status"))), r.page(), 10));
        // Journals waiting for review, optionally of the author with this id_num.
        s.get("nn/v1/examine/examine-list-request-examine-list", r -> Envelope.page(examine(st, r,
                j -> intOf(j, "review") == 0 && !j.has("reviewer") && (r.intOf("id_num") == 0 || intOf(st.user(intOf(j, "user")), "id_num") == r.intOf("id_num"))),
                r.page(), r.intOf("page_size", 10)));
        s.post("nn/v1/examine/review", r -> {
            JsonObject me = r.user();
            JsonObject j = st.table("journals").get(r.intOf("id"));
            if (j == null || intOf(j, "public") != 1) throw Envelope.fail("作品不存在");
            // the app sends 1 to pass and 0 to refuse
            int status = r.intOf("status");
            if (status != 1 && status != 0) throw Envelope.fail("审核状态不正确");
            j.addProperty("review", status == 1 ? 1 : 2);
            j.addProperty("reviewer", intOf(me, "user"));
            j.addProperty("reviewed_at", st.now());
            if (status == 0) j.addProperty("public", 0);
            return true;
        });
        // A referral officer's decision on a submitted journal: ref_type 1 recommends it for day days, 0 declines.
        s.post("nn/v1/examine/set-recommend", r -> {
            JsonObject me = r.user();
            JsonObject j = st.table("journals").get(r.intOf("journal_id"));
            if (j == null || intOf(j, "public") != 1) throw Envelope.fail("作品不存在");
            JsonObject x = st.table("recommends").first(y -> intOf(y, "journal_id") == intOf(j, "id"));
            if (x == null) x = st.table("recommends").add(obj("journal_id", intOf(j, "id"), "created_at", st.now()));
            x.addProperty("operate_id", intOf(me, "user"));
            x.addProperty("days", r.intOf("ref_type") == 1 ? Math.max(1, r.intOf("day", 1)) : 0);
            x.addProperty("list_type", r.intOf("list_type"));
            x.addProperty("status", r.intOf("ref_type") == 1 ? 1 : 0);
            x.addProperty("updated_at", st.now());
            return true;
        });
        // Submitted journals no officer has handled yet; filter_id is the author's id_num (0: any).
        s.get("nn/v1/examine/recommend-list", r -> {
            JsonObject me = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject j : st.table("journals").whereNewest(j -> intOf(j, "public") == 1
                    && st.table("recommends").first(y -> intOf(y, "journal_id") == intOf(j, "id")) == null
                    && (r.intOf("filter_id") == 0 || intOf(st.user(intOf(j, "user")), "id_num") == r.intOf("filter_id")))) {
                out.add(obj("id", intOf(j, "id"), "journal_id", intOf(j, "id"), "operate_id", 0, "days", 0, "status", 0,
                        "created_at", intOf(j, "updated_at"), "updated_at", 0, "journal", examineBean(st, j, me),
                        "contribution_status", 1, "journal_recommend_count", 0));
            }
            return Envelope.page(out, r.page(), 10);
        });
        // Handled submissions. state: -1 all, 1 recommended, 0 declined; filter_type and filter_id are the
        // id_num of the officer and of the author (0: any).
        s.get("nn/v1/examine/reviewed-list", r -> Envelope.page(recommends(st, r, x -> (r.intOf("state", -1) < 0 || intOf(x, "status") == r.intOf("state"))
                && (r.intOf("filter_type") == 0 || intOf(st.user(intOf(x, "operate_id")), "id_num") == r.intOf("filter_type"))
                && (r.intOf("filter_id") == 0 || authorIdNum(st, intOf(x, "journal_id")) == r.intOf("filter_id"))), r.page(), 10));
        // Reviewers are the users who reviewed; apprentices are those who recommended.
        s.get("nn/v1/examine/auditors", r -> people(st, r, "journals", "reviewer"));
        s.get("nn/v1/examine/referrals", r -> people(st, r, "journals", "reviewer"));
        s.get("nn/v1/examine/apprentices", r -> people(st, r, "recommends", "operate_id"));
        s.get("nn/v1/examine/referral-records", r -> people(st, r, "recommends", "operate_id"));
    }

    private static JsonObject useBean(Store st, JsonObject u, JsonObject me) {
        if (u == null) return null;
        JsonObject b = UserRoutes.brief(st, u, me);
        return obj("id", intOf(u, "user"), "id_num", intOf(u, "id_num"), "nickname", strOf(u, "nickname"), "avatar", strOf(u, "avatar"),
                "avatar_pendant", strOf(u, "avatar_pendant"), "vip_time", intOf(u, "vip_time"), "is_follow", intOf(b, "is_follow"),
                "is_recommend", st.table("recommends").first(x -> intOf(x, "operate_id") == intOf(u, "user")) != null,
                "level", obj("level", UserRoutes.level(u), "exp", intOf(u, "exp"), "icon", strOf(b, "level_badge"), "badge", strOf(b, "level_badge"), "font", ""));
    }

    private static JsonObject examineBean(Store st, JsonObject j, JsonObject me) {
        return obj("id", intOf(j, "id"), "name", strOf(j, "name"), "cover", JournalRoutes.coverUrl(j), "cover_url", JournalRoutes.coverUrl(j),
                "elements", "", "access_mode", 1, "journal_status", intOf(j, "public"), "status", intOf(j, "review") == 1 ? 1 : 0,
                "save_time", intOf(j, "updated_at"), "operate_time", intOf(j, "reviewed_at"), "topics_id", intOf(j, "topic"),
                "user_id", intOf(j, "user"), "user", useBean(st, st.user(intOf(j, "user")), me),
                "operate_user", useBean(st, st.user(intOf(j, "reviewer")), me), "risk_list", List.of());
    }

    private static List<JsonObject> examine(Store st, Req r, Predicate<JsonObject> p) {
        JsonObject me = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject j : st.table("journals").whereNewest(j -> (intOf(j, "public") == 1 || j.has("reviewer")) && p.test(j))) out.add(examineBean(st, j, me));
        return out;
    }

    private static List<JsonObject> recommends(Store st, Req r, Predicate<JsonObject> p) {
        JsonObject me = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : st.table("recommends").whereNewest(p)) {
            JsonObject j = st.table("journals").get(intOf(x, "journal_id"));
            if (j == null) continue;
            JsonObject v = x.deepCopy();
            v.add("operate_user", useBean(st, st.user(intOf(x, "operate_id")), me));
            v.add("journal", examineBean(st, j, me));
            v.addProperty("contribution_status", 1);
            v.addProperty("journal_recommend_count", st.table("recommends").count(y -> intOf(y, "journal_id") == intOf(j, "id")));
            out.add(v);
        }
        return out;
    }

    private static int authorIdNum(Store st, int journal) {
        JsonObject j = st.table("journals").get(journal);
        JsonObject u = j == null ? null : st.user(intOf(j, "user"));
        return u == null ? 0 : intOf(u, "id_num");
    }

    /** Users who did something in a table, with how often. */
    private static List<JsonObject> people(Store st, Req r, String table, String field) {
        JsonObject me = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : st.table("users").all()) {
            int n = st.table(table).count(x -> intOf(x, field) == intOf(u, "user"));
            if (n == 0) continue;
            out.add(obj("id", intOf(u, "user"), "user_id", intOf(u, "user"), "user", useBean(st, u, me), "number", n, "level", UserRoutes.level(u),
                    "status", 1, "created_at", intOf(u, "created_at"), "last_time", intOf(u, "login_time"), "updated_at", intOf(u, "login_time")));
        }
        return out;
    }
}
