// Stands in for the app's backend: reviewing published journals (examine lists, reviews), recommendations
// (referrals) and the reviewers.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static backend.Envelope.i;
import static backend.Envelope.o;
import static backend.Envelope.s;

final class ExamineRoutes {
    /** Review states of a published journal: 0 waiting, 1 passed, 2 refused. */
    private ExamineRoutes() {
    }

    static void register(Server s) {
        Store st = s.store;
        s.get("nn/v1/examine/my-examine-list", r -> {
            int me = r.uid();
            return Envelope.page(examine(st, r, j -> i(j, "user") == me && (r.i("status", -1) < 0 || i(j, "review") == r.i("status"))), r.page(), 10);
        });
        s.get("nn/v1/examine/examine-list", r -> Envelope.page(examine(st, r,
                j -> (!r.has("status") || i(j, "review") == r.i("status")) && (r.i("op_id") == 0 || i(j, "reviewer") == r.i("op_id"))), r.page(), 10));
        s.get("nn/v1/examine/examine-list-request-examine-list", r -> Envelope.page(examine(st, r,
                j -> (r.i("user_id") == 0 || i(j, "user") == r.i("user_id")) && s(j, "name").contains(r.str("name"))
                        && (!r.has("audit_status") || String.valueOf(i(j, "review")).equals(r.str("audit_status")))), r.i("row_num", 1), 10));
        s.post("nn/v1/examine/review", r -> {
            JsonObject me = r.user();
            JsonObject j = st.t("journals").get(r.i("id"));
            if (j == null || i(j, "public") != 1) throw Envelope.fail("作品不存在");
            int status = r.i("status");
            if (status != 1 && status != 2) throw Envelope.fail("审核状态不正确");
            j.addProperty("review", status);
            j.addProperty("reviewer", i(me, "user"));
            j.addProperty("reviewed_at", st.now());
            if (status == 2) j.addProperty("public", 0);
            return true;
        });
        s.post("nn/v1/examine/set-recommend", r -> {
            JsonObject me = r.user();
            JsonObject j = st.t("journals").get(r.i("journal_id"));
            if (j == null || i(j, "public") != 1) throw Envelope.fail("作品不存在");
            st.t("recommends").add(o("operate_id", i(me, "user"), "journal_id", i(j, "id"), "days", Math.max(1, r.i("day", 1)),
                    "list_type", r.i("list_type"), "ref_type", r.i("ref_type"), "status", 1, "created_at", st.now(), "updated_at", st.now()));
            return true;
        });
        s.get("nn/v1/examine/recommend-list", r -> Envelope.page(recommends(st, r, x -> r.i("filter_id") == 0 || i(x, "operate_id") == r.i("filter_id")), r.page(), 10));
        s.get("nn/v1/examine/reviewed-list", r -> Envelope.page(recommends(st, r, x -> (r.i("filter_id") == 0 || i(x, "operate_id") == r.i("filter_id"))
                && (!r.has("state") || i(x, "status") == r.i("state"))), r.page(), 10));
        // Reviewers are the users who reviewed; apprentices are those who recommended.
        s.get("nn/v1/examine/auditors", r -> people(st, r, "journals", "reviewer"));
        s.get("nn/v1/examine/referrals", r -> people(st, r, "journals", "reviewer"));
        s.get("nn/v1/examine/apprentices", r -> people(st, r, "recommends", "operate_id"));
        s.get("nn/v1/examine/referral-records", r -> people(st, r, "recommends", "operate_id"));
    }

    private static JsonObject useBean(Store st, JsonObject u, JsonObject me) {
        if (u == null) return null;
        JsonObject b = UserRoutes.brief(st, u, me);
        return o("id", i(u, "user"), "id_num", i(u, "id_num"), "nickname", s(u, "nickname"), "avatar", s(u, "avatar"),
                "avatar_pendant", s(u, "avatar_pendant"), "vip_time", i(u, "vip_time"), "is_follow", i(b, "is_follow"),
                "is_recommend", st.t("recommends").first(x -> i(x, "operate_id") == i(u, "user")) != null,
                "level", o("level", UserRoutes.level(u), "exp", i(u, "exp"), "icon", s(b, "level_badge"), "badge", s(b, "level_badge"), "font", ""));
    }

    private static JsonObject examineBean(Store st, JsonObject j, JsonObject me) {
        return o("id", i(j, "id"), "name", s(j, "name"), "cover", JournalRoutes.coverUrl(j), "cover_url", JournalRoutes.coverUrl(j),
                "elements", "", "access_mode", 1, "journal_status", i(j, "public"), "status", i(j, "review"),
                "save_time", i(j, "updated_at"), "operate_time", i(j, "reviewed_at"), "topics_id", i(j, "topic"),
                "user_id", i(j, "user"), "user", useBean(st, st.user(i(j, "user")), me),
                "operate_user", useBean(st, st.user(i(j, "reviewer")), me), "risk_list", List.of());
    }

    private static List<JsonObject> examine(Store st, Req r, Predicate<JsonObject> p) {
        JsonObject me = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject j : st.t("journals").whereNewest(j -> (i(j, "public") == 1 || j.has("reviewer")) && p.test(j))) out.add(examineBean(st, j, me));
        return out;
    }

    private static List<JsonObject> recommends(Store st, Req r, Predicate<JsonObject> p) {
        JsonObject me = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : st.t("recommends").whereNewest(p)) {
            JsonObject j = st.t("journals").get(i(x, "journal_id"));
            if (j == null) continue;
            JsonObject v = x.deepCopy();
            v.add("operate_user", useBean(st, st.user(i(x, "operate_id")), me));
            v.add("journal", examineBean(st, j, me));
            v.addProperty("contribution_status", 1);
            v.addProperty("journal_recommend_count", st.t("recommends").count(y -> i(y, "journal_id") == i(j, "id")));
            out.add(v);
        }
        return out;
    }

    /** Users who did something in a table, with how often. */
    private static List<JsonObject> people(Store st, Req r, String table, String field) {
        JsonObject me = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : st.t("users").all()) {
            int n = st.t(table).count(x -> i(x, field) == i(u, "user"));
            if (n == 0) continue;
            out.add(o("id", i(u, "user"), "user_id", i(u, "user"), "user", useBean(st, u, me), "number", n, "level", UserRoutes.level(u),
                    "status", 1, "created_at", i(u, "created_at"), "last_time", i(u, "login_time"), "updated_at", i(u, "login_time")));
        }
        return out;
    }
}
