// Stands in for the app's backend: the public journal feed, topics, comments, likes, collections, follows,
// search, rankings and the message lists these make.
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Envelope.intOf;
import static backend.Envelope.obj;
import static backend.Envelope.strOf;

final class SocialRoutes {
    private static final String[] TOPICS = {"今日份心情", "学习打卡", "旅行日记", "美食记录", "读书笔记", "手账排版"};

    private SocialRoutes() {
    }

    static void register(Server s) {
        Store st = s.store;
        for (int k = 0; k < TOPICS.length; k++) {
            st.table("topics").add(obj("name", TOPICS[k], "banner", s.fileUrl("topic_" + (k + 1) + ".png"),
                    "topics_label", List.of(obj("name", k % 2 == 0 ? "热门" : "新", "color", k % 2 == 0 ? "#FF6B6B" : "#4ECDC4"))));
        }
        st.table("ads").add(obj("adPage", "world", "advert_position", "world_banner", "cover", s.fileUrl("ad_world_1.png"), "ext_params", "",
                "user_group", 0, "advert_type", 1, "advert_frequency", 0, "page_jump", "", "advert_link", ""));

        // --- the feed and journal pages
        // getWorldListPage(tab, page, lastId): the feed tab (1 recommended, 2 followed users, 3 newest) as chunk_id,
        // the page as world_id, the last shown id as page_num.
        s.get("nn/v1/world/templates", r -> feed(st, r, r.intOf("chunk_id"), r.intOf("world_id", 1)));
        s.get("nn/v1/world/journal", r -> JournalRoutes.detail(st, r, r.intOf("world_id")));
        s.post("nn/v1/world/submit-journal", r -> {
            JsonObject me = r.user();
            JsonObject j = st.table("journals").get(r.intOf("journal"));
            if (j == null || intOf(j, "user") != intOf(me, "user")) throw Envelope.fail("手账不存在");
            if (intOf(j, "draft") == 1) throw Envelope.fail("草稿不能发布");
            j.addProperty("public", 1);
            if (r.has("topic")) j.addProperty("topic", r.intOf("topic"));
            j.addProperty("published_at", st.now());
            return obj();
        });
        // The user's public journals; the user (public number or id) as "page_id".
        s.get("nn/v1/user/page/hand-accounts", r -> {
            int user = intOf(UserRoutes.need(st, r.intOf("page_id")), "user");
            JsonObject me = r.userOrNull();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject j : publicJournals(st, x -> intOf(x, "user") == user)) out.add(JournalRoutes.journal(st, j, me));
            return Envelope.page(out, r.intOf("page_size", 1), 10);
        });
        s.get("nn/v1/user/page/templates", r -> mine(st, r, 0));
        s.get("nn/v1/user/page/templates-by-type", r -> mine(st, r, 1));
        s.get("nn/v1/user/page/templates-by-scene", r -> mine(st, r, 2));
        // The user list screen: the journals the user liked (page as "paginator"), the user's own published ones
        // (page as "last_user"), and the user's journal books.
        s.get("nn/v1/user/list/user-hands", r -> hands(st, r, publicJournals(st, j -> has(st, "likes", r.user(), "journal", intOf(j, "id"))),
                r.intOf("paginator", 1)));
        s.get("nn/v1/user/list/more-user-hands", r -> hands(st, r, publicJournals(st, j -> intOf(j, "user") == r.uid()), r.intOf("last_user", 1)));
        s.get("nn/v1/user/list/all-users", r -> JournalRoutes.books(st, r.user(), false));

        // --- likes and collections (the app's several paths for each)
        for (String p : new String[]{"nn/v1/world/like-journal", "nn/v1/topic/like-journal", "nn/v1/user/page/like", "nn/v1/user/list/like"}) {
            s.post(p, r -> likeJournal(st, r, null));
        }
        s.post("nn/v1/world/unlike-journal-by-id", r -> likeJournal(st, r, false));
        for (String p : new String[]{"nn/v1/world/collect-journal", "nn/v1/search/collect-journal", "nn/v1/journal/collect-journal"}) {
            s.post(p, r -> collect(st, r));
        }
        // Also the path of the app's journal-password update ({pwd, confirm_pwd}).
        s.post("nn/v1/topic/collect-journal", r -> {
            if (!r.has("pwd")) return collect(st, r);
            UserRoutes.setPassword(r.user(), "book_pwd", r.str("pwd"), r.str("confirm_pwd"));
            return obj();
        });
        // Also the path of the app's comment unlike ({journal, comment}).
        s.post("nn/v1/user/page/collect", r -> r.has("comment") ? likeComment(st, r, false) : collect(st, r));
        s.post("nn/v1/world/like-comment", r -> likeComment(st, r, true));

        // --- follows
        for (String p : new String[]{"nn/v1/world/follow-user", "nn/v1/message/follow-user", "nn/v1/search/follow-user"}) {
            s.post(p, r -> follow(st, r));
        }
        // Also the path of the app's search-result like ({journal}).
        s.post("nn/v1/rank/follow-user", r -> r.has("journal") ? likeJournal(st, r, null) : follow(st, r));
        s.post("nn/v1/user/change-follow", r -> {
            JsonObject me = r.user();
            JsonObject target = UserRoutes.need(st, r.intOf("user_id"));
            // follow_state is the current relation (-1 none, 0 they follow me, 1 I follow, 2 both): the tap toggles it
            setFollow(st, me, target, r.intOf("follow_state") <= 0);
            return true;
        });

        s.post("nn/v1/user/follow/follow-user", r -> follow(st, r));
        // getFans(user, page) / getFollows(user, page): the user (id or public number) as "user_id", the page as "type".
        s.get("nn/v1/user/follow/fans", r -> followList(st, r, true));
        s.get("nn/v1/user/follow/follows", r -> followList(st, r, false));

        // --- collections: getCollectionList(kind, page) with the page as "type"
        s.get("nn/v1/user/collection/collection-list", r -> {
            JsonObject me = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.table("collects").whereNewest(c -> intOf(c, "user") == intOf(me, "user"))) {
                if ("journal".equals(strOf(c, "kind"))) {
                    JsonObject j = st.table("journals").get(intOf(c, "target"));
                    if (j != null && intOf(j, "public") == 1) out.add(templateOf(st, j, me));
                } else {
                    JsonObject t = st.table("templates").get(intOf(c, "target"));
                    if (t != null) out.add(JournalRoutes.template(st, t, me));
                }
            }
            return Envelope.page(out, r.intOf("type", 1), 10);
        });
        s.post("nn/v1/user/collection/collect-template", r -> collect(st, r));

        // --- comments
        s.get("nn/v1/world/comments", r -> {
            int journal = r.intOf("world_id");
            JsonObject me = r.userOrNull();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.table("comments").whereNewest(c -> intOf(c, "journal") == journal && intOf(c, "parent") == 0)) {
                out.add(comment(st, c, me, true));
            }
            return Envelope.page(out, r.intOf("page_size", 1), 10);
        });
        s.get("nn/v1/world/replies", r -> replies(st, r.intOf("page_num"), r.userOrNull(), r.intOf("page_size", 1)));
        s.post("nn/v1/world/publish-comment", r -> addComment(st, r, "journal"));
        s.post("nn/v1/world/delete-comment", r -> {
            JsonObject me = r.user();
            JsonObject c = st.table("comments").need(r.intOf("comment"), "评论");
            JsonObject j = st.table("journals").get(intOf(c, "journal"));
            if (intOf(c, "user") != intOf(me, "user") && (j == null || intOf(j, "user") != intOf(me, "user"))) throw Envelope.fail("无权删除该评论");
            int id = intOf(c, "id");
            st.table("comments").removeWhere(x -> intOf(x, "id") == id || intOf(x, "parent") == id || intOf(x, "grand") == id);
            return obj();
        });
        s.get("nn/v1/world/search-users", r -> searchUsers(st, r, r.str("buddy")));
        s.get("nn/v1/world/comment/search-users", r -> searchUsers(st, r, r.str("keyword")));
        // The comment detail screen: a comment (by id, or the parent of one) and its replies.
        s.get("nn/v1/world/comment/comment-by-id", r -> commentAndAt(st, st.table("comments").need(r.intOf("id"), "评论"), r.userOrNull()));
        s.get("nn/v1/world/comment/comment-by-parent", r -> {
            JsonObject c = st.table("comments").need(r.intOf("id"), "评论");
            return commentAndAt(st, intOf(c, "parent") == 0 ? c : st.table("comments").need(intOf(c, "parent"), "评论"), r.userOrNull());
        });
        // getReplies(parent, idNumber, page): the parent as "comment_id", the page as "page_size".
        s.get("nn/v1/world/comment/replies", r -> replies(st, r.intOf("comment_id"), r.userOrNull(), r.intOf("page_size", 1)));
        // getReplyPage(journal, home, 5, last): the comment whose replies are wanted as "comment_id".
        s.get("nn/v1/world/comment/reply-page", r -> replies(st, r.intOf("comment_id"), r.userOrNull(), 1));
        s.post("nn/v1/world/comment/submit-reply", r -> addComment(st, r, "journal"));

        // --- topics
        s.get("nn/v1/world/topics", r -> Envelope.page(topics(st), 1, r.intOf("id", 30)));
        s.get("nn/v1/topic/topics-load-topic", r -> topics(st));
        s.get("nn/v1/topic/topics-query-all-topics", r -> Envelope.page(topics(st), r.intOf("size", 1), r.intOf("limit", 100)));
        // getTemplates(topic_id, type, category_id, pageIndex): type 1 most liked, else newest.
        s.get("nn/v1/topic/templates", r -> {
            int topic = r.intOf("tag_id");
            JsonObject me = r.userOrNull();
            List<JsonObject> list = publicJournals(st, j -> topic == 0 || intOf(j, "topic") == topic);
            if (r.intOf("tag_types") == 1) list.sort(Comparator.comparingInt((JsonObject j) -> likes(st, j)).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject j : list) out.add(templateOf(st, j, me));
            return Envelope.page(out, r.intOf("order_id", 1), 10);
        });

        // --- search
        s.get("nn/v1/search/templates", r -> {
            String key = r.str("type");
            JsonObject me = r.userOrNull();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject j : publicJournals(st, j -> strOf(j, "name").contains(key))) out.add(templateOf(st, j, me));
            return Envelope.page(out, r.intOf("page", 1), 10);
        });
        s.get("nn/v1/search/user-templates", r -> {
            String key = r.str("type");
            JsonObject me = r.userOrNull();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : st.table("users").where(u -> !key.isEmpty() && (strOf(u, "nickname").contains(key) || strOf(u, "id_num").equals(key)))) {
                JsonObject v = userCard(st, u, me);
                List<JsonObject> works = new ArrayList<>();
                for (JsonObject j : Envelope.page(publicJournals(st, j -> intOf(j, "user") == intOf(u, "user")), 1, 3)) works.add(templateOf(st, j, me));
                v.add("workList", Envelope.arr(works));
                out.add(v);
            }
            return Envelope.page(out, r.intOf("page", 1), 10);
        });
        // The recommended users (most fans first) and the authors of the most liked journals, as user cards.
        s.get("nn/v1/search/search-list", r -> {
            JsonObject me = r.userOrNull();
            List<JsonObject> list = st.table("users").where(u -> me == null || intOf(u, "user") != intOf(me, "user"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : list) {
                JsonObject v = userCard(st, u, me);
                v.addProperty("count", intOf(v, "fansNum"));
                v.addProperty("likeCollectCount", intOf(v, "likeCollectNum"));
                out.add(v);
            }
            out.sort(Comparator.comparingInt((JsonObject v) -> intOf(v, "count")).reversed());
            return Envelope.page(out, 1, 20);
        });
        s.get("nn/v1/search/search-recommend", r -> {
            JsonObject me = r.userOrNull();
            List<JsonObject> list = publicJournals(st, j -> true);
            list.sort(Comparator.comparingInt((JsonObject j) -> likes(st, j)).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject j : list) {
                JsonObject u = st.user(intOf(j, "user"));
                if (u != null && out.size() < 10 && out.stream().noneMatch(v -> intOf(v, "user") == intOf(u, "user"))) out.add(userCard(st, u, me));
            }
            return out;
        });

        // --- rankings: one path per tab (home, journal, interaction, level, study), each by its own measure; type the
        // period (1 today, 2 this week; on the level tab 0 today, 1 this week, 2 all time), page and size a past
        // day's or week's first and last second (0 for the current one). conf-rank's type: 1 journal, 2 home,
        // 3 interaction, 4 level, 5 study.
        String[] tabs = {"daily", "weekly", "monthly", "total", "overall"};
        for (int k = 0; k < tabs.length; k++) {
            int tab = k;
            s.get("nn/v1/rank/ranking-" + tabs[k], r -> ranking(st, r, tab));
        }
        String[] rules = {"", "按获得的点赞与收藏数排名", "按获得礼物的魅力值排名", "按拜访、留言和送礼的次数排名", "按获得的经验值排名", "按自习时长排名"};
        s.get("nn/v1/rank/conf-rank", r -> obj("desc", r.intOf("type") > 0 && r.intOf("type") < rules.length ? rules[r.intOf("type")] : ""));

        // --- messages made by others' likes, collections, comments and follows
        // fetchCommentAndAtPage(page, 10, timelineId): page as "type"; fetchCommentAndAt(page): page as "id".
        s.get("nn/v1/message/comment-and-at-page", r -> messages(st, r, new String[]{"comment", "at"}, r.intOf("type", 1)));
        s.get("nn/v1/message/comment-and-at", r -> messages(st, r, new String[]{"comment", "at"}, r.intOf("id", 1)));
        s.get("nn/v1/message/comment-and-at-request-comment-and-at", r -> messages(st, r, new String[]{"comment", "at"}, r.intOf("id", 1)));
        // getLikeAndCollectByType(type, page): type as "page" (1 likes, 2 collections, else both), page as "size".
        s.get("nn/v1/message/like-and-collect-by-type", r -> messages(st, r,
                r.intOf("page") == 1 ? new String[]{"like"} : r.intOf("page") == 2 ? new String[]{"collect"} : new String[]{"like", "collect"}, r.intOf("size", 1)));
        s.get("nn/v1/message/like-and-collect", r -> messages(st, r, new String[]{"like", "collect"}, r.intOf("id", 1)));
        s.get("nn/v1/message/fans-notices", r -> messages(st, r, new String[]{"fans"}, r.intOf("user_id", 1)));
    }

    private static List<JsonObject> followList(Store st, Req r, boolean fans) {
        JsonObject me = r.user();
        int num = r.intOf("user_id");
        JsonObject who = num == 0 ? me : st.table("users").first(u -> intOf(u, "user") == num || intOf(u, "id_num") == num);
        if (who == null) throw Envelope.fail("用户不存在");
        int id = intOf(who, "user");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : st.table("follows").whereNewest(f -> intOf(f, fans ? "follow" : "user") == id)) {
            JsonObject u = st.user(intOf(f, fans ? "user" : "follow"));
            if (u != null) out.add(UserRoutes.view(st, u, me));
        }
        return Envelope.page(out, r.intOf("type", 1), 20);
    }

    /** A comment in the form of the app's comment-and-at bean. */
    private static JsonObject commentAndAt(Store st, JsonObject c, JsonObject me) {
        JsonObject v = comment(st, c, me, false);
        JsonObject j = st.table("journals").get(intOf(c, "journal"));
        v.addProperty("parents_id", intOf(c, "parent"));
        v.addProperty("journal_id", intOf(c, "journal"));
        v.addProperty("home_user_id", j == null ? 0 : intOf(j, "user"));
        v.addProperty("reply_count", st.table("comments").count(x -> intOf(x, "parent") == intOf(c, "id")));
        v.addProperty("comment_type", 1);
        v.addProperty("message_type", 1);
        v.addProperty("message_text", strOf(c, "content"));
        v.addProperty("cover", j == null ? "" : JournalRoutes.coverUrl(j));
        return v;
    }

    // ---------------------------------------------------------------- helpers shared with other areas

    static boolean has(Store st, String table, JsonObject me, String kind, int target) {
        return st.table(table).first(x -> intOf(x, "user") == intOf(me, "user") && kind.equals(strOf(x, "kind")) && intOf(x, "target") == target) != null;
    }

    /** Adds a message for a user (not for one's own doings). */
    static void message(Store st, int to, JsonObject from, String kind, int journal, int comment, String text) {
        if (to == intOf(from, "user")) return;
        st.table("messages").add(obj("user", to, "from", intOf(from, "user"), "kind", kind, "journal", journal, "comment", comment,
                "text", text, "is_read", 0, "created_at", st.now()));
    }

    static List<JsonObject> publicJournals(Store st, java.util.function.Predicate<JsonObject> p) {
        List<JsonObject> list = st.table("journals").where(j -> intOf(j, "public") == 1 && intOf(j, "draft") == 0 && p.test(j));
        list.sort(Comparator.comparingInt((JsonObject j) -> intOf(j, "published_at")).thenComparingInt(j -> intOf(j, "id")).reversed());
        return list;
    }

    static int likes(Store st, JsonObject j) {
        return st.table("likes").count(l -> "journal".equals(strOf(l, "kind")) && intOf(l, "target") == intOf(j, "id"));
    }

    /** A user in the card form the app's template bean carries. */
    private static JsonObject userCard(Store st, JsonObject u, JsonObject me) {
        JsonObject b = UserRoutes.brief(st, u, me);
        int id = intOf(u, "user");
        int follow = intOf(b, "is_follow");
        return obj("user", id, "userId", id, "uid", id, "idNum", intOf(u, "id_num"), "userNum", intOf(u, "id_num"), "nickname", strOf(u, "nickname"),
                "avatar", strOf(u, "avatar"), "avatarPendant", strOf(u, "avatar_pendant"), "pendant", strOf(u, "avatar_pendant"),
                "levelIcon", strOf(b, "level_badge"), "levelImage", strOf(b, "level_badge"), "focusStatus", follow, "followState", follow,
                "fansNum", st.table("follows").count(f -> intOf(f, "follow") == id),
                "handNum", st.table("journals").count(j -> intOf(j, "user") == id && intOf(j, "public") == 1),
                "likeCollectNum", st.table("likes").count(l -> intOf(l, "owner") == id) + st.table("collects").count(c -> intOf(c, "owner") == id));
    }

    /** A published journal as the app's template bean. */
    static JsonObject templateOf(Store st, JsonObject j, JsonObject me) {
        int id = intOf(j, "id");
        JsonObject u = st.user(intOf(j, "user"));
        JsonObject v = u == null ? new JsonObject() : userCard(st, u, me);
        int likes = likes(st, j);
        int collects = st.table("collects").count(c -> "journal".equals(strOf(c, "kind")) && intOf(c, "target") == id);
        int liked = me != null && has(st, "likes", me, "journal", id) ? 1 : 0;
        int collected = me != null && has(st, "collects", me, "journal", id) ? 1 : 0;
        String cover = JournalRoutes.coverUrl(j);
        for (Object[] kv : new Object[][]{{"id", id}, {"journal", id}, {"journalId", id}, {"handId", id}, {"worldId", id}, {"templateId", id},
                {"type", 1}, {"name", strOf(j, "name")}, {"cover", cover}, {"coverUrl", cover}, {"coverImage", cover}, {"image", cover},
                {"agreeCount", likes}, {"agreeNum", likes}, {"likeCount", likes}, {"likeNum", likes},
                {"agreeState", liked}, {"agreeStatus", liked}, {"isAgree", liked}, {"likeStatus", liked}, {"isLike", liked},
                {"collectCount", collects}, {"collectNum", collects}, {"collectState", collected}, {"collectStatus", collected},
                {"isCollect", collected}, {"count", st.table("comments").count(c -> intOf(c, "journal") == id)},
                {"isTemplate", 0}, {"isTop", 0}, {"topic", intOf(j, "topic")}, {"created_at", intOf(j, "published_at")}}) {
            v.add((String) kv[0], Envelope.tree(kv[1]));
        }
        // the author as the journal beans read it: userId the public number, accountId the account
        if (u != null) {
            v.addProperty("userId", intOf(u, "id_num"));
            v.addProperty("accountId", intOf(u, "user"));
        }
        return v;
    }

    private static List<JsonObject> feed(Store st, Req r, int tab, int page) {
        JsonObject me = r.userOrNull();
        List<JsonObject> list = publicJournals(st, j -> tab != 2 || me != null
                && st.table("follows").first(f -> intOf(f, "user") == intOf(me, "user") && intOf(f, "follow") == intOf(j, "user")) != null);
        if (tab == 1) list.sort(Comparator.comparingInt((JsonObject j) -> likes(st, j)).reversed());
        if (me != null) list.removeIf(j -> UserRoutes.blacklisted(st, intOf(me, "user"), intOf(j, "user")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject j : Envelope.page(list, page, 10)) out.add(templateOf(st, j, me));
        return out;
    }

    /** The signed-in user's published journals; kind 1 most liked first, 2 most collected first. */
    // The user page sends the owner (user id, or public number for the by-type/by-scene lists) as page_num
    // and the page as page_size.
    private static List<JsonObject> mine(Store st, Req r, int kind) {
        JsonObject me = r.user();
        int num = r.intOf("page_num");
        JsonObject owner = num == 0 ? me : st.table("users").first(u -> intOf(u, "user") == num || intOf(u, "id_num") == num);
        if (owner == null) throw Envelope.fail("用户不存在");
        List<JsonObject> list = publicJournals(st, j -> intOf(j, "user") == intOf(owner, "user"));
        if (kind == 1) list.sort(Comparator.comparingInt((JsonObject j) -> likes(st, j)).reversed());
        if (kind == 2) list.sort(Comparator.comparingInt((JsonObject j) -> st.table("collects").count(c -> intOf(c, "target") == intOf(j, "id"))).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject j : list) out.add(templateOf(st, j, me));
        return Envelope.page(out, r.intOf("page_size", 1), 10);
    }

    /** Published journals as the app's hand book bean (the user list screen). */
    private static List<JsonObject> hands(Store st, Req r, List<JsonObject> journals, int page) {
        JsonObject me = r.userOrNull();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject j : journals) {
            JsonObject t = templateOf(st, j, me);
            out.add(obj("id", intOf(j, "id"), "journal", intOf(j, "id"), "handId", intOf(j, "id"), "name", strOf(j, "name"), "cover", JournalRoutes.coverId(j),
                    "imageUrl", strOf(t, "cover"), "userId", intOf(t, "userId"), "uid", intOf(j, "user"), "nickname", strOf(t, "nickname"),
                    "avatar", strOf(t, "avatar"), "headPendant", strOf(t, "avatarPendant"), "isLike", intOf(t, "isLike"), "isAgree", intOf(t, "isLike"),
                    "likeNum", intOf(t, "likeNum"), "agreeCount", intOf(t, "likeNum"), "isCollect", intOf(t, "isCollect"),
                    "collectNum", intOf(t, "collectNum"), "status", 1, "type", 1));
        }
        return Envelope.page(out, page, 10);
    }

    /** Likes (on = null toggles) a public journal; tells its owner. */
    private static Object likeJournal(Store st, Req r, Boolean on) {
        JsonObject me = r.user();
        JsonObject j = st.table("journals").get(r.intOf("journal", r.intOf("id")));
        if (j == null || intOf(j, "public") != 1 && intOf(j, "user") != intOf(me, "user")) throw Envelope.fail("手账不存在");
        boolean liked = set(st, "likes", me, "journal", intOf(j, "id"), intOf(j, "user"), on);
        if (liked) message(st, intOf(j, "user"), me, "like", intOf(j, "id"), 0, "");
        return obj("is_agree", liked ? 1 : 0, "agree_num", likes(st, j));
    }

    /** Collects a public journal or a template (toggles). */
    private static Object collect(Store st, Req r) {
        JsonObject me = r.user();
        int id = r.intOf("journal", r.intOf("id"));
        JsonObject j = st.table("journals").get(id);
        boolean on;
        if (j != null && (intOf(j, "public") == 1 || intOf(j, "user") == intOf(me, "user"))) {
            on = set(st, "collects", me, "journal", id, intOf(j, "user"), null);
            if (on) message(st, intOf(j, "user"), me, "collect", id, 0, "");
        } else {
            st.table("templates").need(id, "手账");
            on = set(st, "collects", me, "template", id, 0, null);
        }
        return obj("is_collect", on ? 1 : 0);
    }

    private static Object likeComment(Store st, Req r, boolean on) {
        JsonObject me = r.user();
        JsonObject c = st.table("comments").need(r.intOf("comment"), "评论");
        boolean liked = set(st, "likes", me, "comment", intOf(c, "id"), intOf(c, "user"), on);
        if (liked) message(st, intOf(c, "user"), me, "like", intOf(c, "journal"), intOf(c, "id"), strOf(c, "content"));
        return obj("is_agree", liked ? 1 : 0);
    }

    /** Sets (true/false) or toggles (null) a like or collection; returns whether it is on. */
    static boolean set(Store st, String table, JsonObject me, String kind, int target, int owner, Boolean on) {
        boolean now = has(st, table, me, kind, target);
        boolean want = on == null ? !now : on;
        if (want && !now) st.table(table).add(obj("user", intOf(me, "user"), "kind", kind, "target", target, "owner", owner, "created_at", st.now()));
        if (!want && now) st.table(table).removeWhere(x -> intOf(x, "user") == intOf(me, "user") && kind.equals(strOf(x, "kind")) && intOf(x, "target") == target);
        return want;
    }

    static Object follow(Store st, Req r) {
        JsonObject me = r.user();
        JsonObject target = UserRoutes.target(st, r);
        boolean now = st.table("follows").first(f -> intOf(f, "user") == intOf(me, "user") && intOf(f, "follow") == intOf(target, "user")) != null;
        setFollow(st, me, target, !now);
        return obj("is_follow", now ? 0 : 1);
    }

    static void setFollow(Store st, JsonObject me, JsonObject target, boolean on) {
        int a = intOf(me, "user"), b = intOf(target, "user");
        if (a == b) throw Envelope.fail("不能关注自己");
        boolean now = st.table("follows").first(f -> intOf(f, "user") == a && intOf(f, "follow") == b) != null;
        if (on && !now) {
            if (UserRoutes.blacklisted(st, b, a)) throw Envelope.fail("对方已将你拉黑");
            st.table("follows").add(obj("user", a, "follow", b, "created_at", st.now()));
            message(st, b, me, "fans", 0, 0, "");
        }
        if (!on && now) st.table("follows").removeWhere(f -> intOf(f, "user") == a && intOf(f, "follow") == b);
    }

    /** A new comment ({journal, content, parent, grand, at_users, area}); "idKey" names the journal field. */
    static JsonObject addComment(Store st, Req r, String idKey) {
        JsonObject me = r.user();
        String content = r.str("content").trim();
        if (content.isEmpty()) throw Envelope.fail("评论内容不能为空");
        JsonObject j = st.table("journals").get(r.intOf(idKey));
        if (j == null || intOf(j, "public") != 1 && intOf(j, "user") != intOf(me, "user")) throw Envelope.fail("手账不存在");
        int parent = r.intOf("parent");
        JsonObject p = parent == 0 ? null : st.table("comments").need(parent, "评论");
        JsonObject c = st.table("comments").add(obj("journal", intOf(j, "id"), "user", intOf(me, "user"), "content", content,
                "parent", p == null ? 0 : (intOf(p, "parent") == 0 ? intOf(p, "id") : intOf(p, "parent")), "reply_to", p == null ? 0 : intOf(p, "user"),
                "grand", r.intOf("grand"), "area", r.str("area"), "created_at", st.now()));
        c.add("at_users", Envelope.arr(JournalRoutes.ids(r.json.get("at_users"))));
        message(st, p == null ? intOf(j, "user") : intOf(p, "user"), me, "comment", intOf(j, "id"), intOf(c, "id"), content);
        for (int at : JournalRoutes.ids(r.json.get("at_users"))) message(st, at, me, "at", intOf(j, "id"), intOf(c, "id"), content);
        UserRoutes.exp(me, 2);
        return comment(st, c, me, true);
    }

    /** A comment (the app's comment bean); top-level ones carry their first replies, replies name whom they answer. */
    static JsonObject comment(Store st, JsonObject c, JsonObject me, boolean withReplies) {
        JsonObject u = st.user(intOf(c, "user"));
        JsonObject b = u == null ? new JsonObject() : UserRoutes.brief(st, u, me);
        int id = intOf(c, "id");
        boolean top = intOf(c, "parent") == 0;
        // userId is the commenter's number, which the details screen compares with the signed-in user's
        JsonObject v = obj("id", id, "comment", id, "journal", intOf(c, "journal"), "journalId", intOf(c, "journal"), "parent", intOf(c, "parent"),
                "user", intOf(c, "user"), "userId", intOf(b, "id_num"), "id_num", intOf(b, "id_num"), "idNum", intOf(b, "id_num"),
                "userNumber", String.valueOf(intOf(b, "id_num")), "nickname", strOf(b, "nickname"), "avatar", strOf(b, "avatar"),
                "headImage", strOf(b, "avatar"), "avatar_pendant", strOf(b, "avatar_pendant"), "avatarPendant", strOf(b, "avatar_pendant"),
                "pendant", strOf(b, "avatar_pendant"), "remark_name", strOf(b, "remark_name"), "level_badge", strOf(b, "level_badge"),
                "sex", intOf(b, "sex"), "vip", intOf(b, "vip_time") > st.now() ? 1 : 0, "isOfficial", 0, "status", 1,
                "content", strOf(c, "content"), "comment_text", strOf(c, "content"), "area", strOf(c, "area"), "ip", strOf(c, "area"),
                "created_at", intOf(c, "created_at"), "createdAt", intOf(c, "created_at"), "createTime", intOf(c, "created_at"),
                "agree", st.table("likes").count(l -> "comment".equals(strOf(l, "kind")) && intOf(l, "target") == id),
                "is_agree", me != null && has(st, "likes", me, "comment", id) ? 1 : 0, "at_users", c.get("at_users"));
        if (top) {
            v.addProperty("levelBadge", strOf(b, "level_badge"));
            if (withReplies) {
                int count = st.table("comments").count(x -> intOf(x, "parent") == id);
                v.add("reply", obj("count", count, "totalCount", count, "page", 1, "list", Envelope.page(replies(st, id, me, 1), 1, 2)));
            }
        } else {
            JsonObject to = st.user(intOf(c, "reply_to"));
            for (Object[] kv : new Object[][]{{"p_id", intOf(c, "parent")}, {"parents_id", intOf(c, "parent")}, {"parentId", intOf(c, "parent")},
                    {"commentId", intOf(c, "parent")}, {"replyId", id}, {"levelBadge", intOf(b, "level")}, {"displayName", strOf(b, "nickname")},
                    {"messageText", strOf(c, "content")}, {"userSign", strOf(b, "user_sign")}, {"vipTime", intOf(b, "vip_time")},
                    {"toUserId", intOf(c, "reply_to")}, {"to_user", intOf(c, "reply_to")}, {"replyToId", intOf(c, "reply_to")},
                    {"toIdNum", to == null ? 0 : intOf(to, "id_num")}, {"to_id_num", to == null ? 0 : intOf(to, "id_num")},
                    {"toNickname", to == null ? "" : strOf(to, "nickname")}, {"be_nickname", to == null ? "" : strOf(to, "nickname")},
                    {"toAvatar", to == null ? "" : strOf(to, "avatar")}}) {
                v.add((String) kv[0], Envelope.tree(kv[1]));
            }
        }
        return v;
    }

    static List<JsonObject> replies(Store st, int parent, JsonObject me, int page) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.table("comments").where(c -> intOf(c, "parent") == parent)) out.add(comment(st, c, me, false));
        return Envelope.page(out, page, 10);
    }

    static List<JsonObject> searchUsers(Store st, Req r, String key) {
        JsonObject me = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : st.table("follows").where(f -> intOf(f, "user") == intOf(me, "user"))) {
            JsonObject u = st.user(intOf(f, "follow"));
            if (u != null && (key.isEmpty() || strOf(u, "nickname").contains(key))) out.add(UserRoutes.view(st, u, me));
        }
        return out;
    }

    static List<JsonObject> topics(Store st) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : st.table("topics").all()) {
            JsonObject v = t.deepCopy();
            v.addProperty("num", st.table("journals").count(j -> intOf(j, "public") == 1 && intOf(j, "topic") == intOf(t, "id")));
            out.add(v);
        }
        return out;
    }

    private static List<JsonObject> ranking(Store st, Req r, int tab) {
        JsonObject me = r.userOrNull();
        boolean all = tab == 3 && r.intOf("type") == 2, week = r.intOf("type") == (tab == 3 ? 1 : 2);
        ZoneId zone = ZoneId.systemDefault();
        LocalDate today = LocalDate.now(zone), first = week ? today.minusDays(today.getDayOfWeek().getValue() - 1) : today;
        long from = r.intOf("page") > 0 ? r.intOf("page") : all ? 0 : first.atStartOfDay(zone).toEpochSecond();
        long to = r.intOf("size") > 0 ? r.intOf("size") : all ? Long.MAX_VALUE : first.plusDays(week ? 7 : 1).atStartOfDay(zone).toEpochSecond() - 1;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : st.table("users").all()) {
            JsonObject b = UserRoutes.brief(st, u, me);
            b.addProperty("num", all ? intOf(u, "exp") : score(st, tab, intOf(u, "user"), from, to));
            b.addProperty("name", strOf(u, "nickname"));
            b.addProperty("created_at", (int) from);
            out.add(b);
        }
        out.sort(Comparator.comparingInt((JsonObject x) -> intOf(x, "num")).reversed().thenComparingInt(x -> intOf(x, "user")));
        return out;
    }

    /**
     * A user's score on a ranking tab from the second from to the second to: home the charm of gifts received, journal
     * the likes and collections of their journals, interaction their visits, board messages and gifts on others' homes,
     * level the experience earned (as UserRoutes.exp is given it: 5 a sign-in or task reward, 10 a journal published,
     * 2 a comment), study the minutes of the study sessions ended.
     */
    private static int score(Store st, int tab, int id, long from, long to) {
        int sum = 0;
        if (tab == 0) {
            for (JsonObject g : st.table("gift_records").where(g -> intOf(g, "to") == id && within(g, "created_at", from, to))) sum += intOf(g, "charm_num");
        } else if (tab == 1) {
            sum = st.table("likes").count(l -> "journal".equals(strOf(l, "kind")) && intOf(l, "owner") == id && within(l, "created_at", from, to))
                    + st.table("collects").count(c -> "journal".equals(strOf(c, "kind")) && intOf(c, "owner") == id && within(c, "created_at", from, to));
        } else if (tab == 2) {
            sum = st.table("visits").count(v -> intOf(v, "user") == id && intOf(v, "target") != id && within(v, "updated_at", from, to))
                    + st.table("board").count(m -> intOf(m, "user") == id && intOf(m, "owner") != id && within(m, "created_at", from, to))
                    + st.table("gift_records").count(g -> intOf(g, "from") == id && within(g, "created_at", from, to));
        } else if (tab == 3) {
            sum = 5 * st.table("sign_ins").count(x -> intOf(x, "user") == id && within(x, "created_at", from, to))
                    + 5 * st.table("task_rewards").count(x -> intOf(x, "user") == id && within(x, "created_at", from, to))
                    + 10 * st.table("journals").count(j -> intOf(j, "user") == id && intOf(j, "draft") == 0 && within(j, "published_at", from, to))
                    + 2 * st.table("comments").count(c -> intOf(c, "user") == id && within(c, "created_at", from, to));
        } else {
            for (JsonObject x : st.table("study").where(x -> intOf(x, "user") == id && within(x, "ended_at", from, to))) sum += intOf(x, "reality_minute");
        }
        return sum;
    }

    private static boolean within(JsonObject x, String key, long from, long to) {
        return intOf(x, key) >= from && intOf(x, key) <= to;
    }

    /** The signed-in user's messages of some kinds, newest first, marked read once listed. */
    private static List<JsonObject> messages(Store st, Req r, String[] kinds, int page) {
        JsonObject me = r.user();
        List<String> want = List.of(kinds);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : Envelope.page(st.table("messages").whereNewest(m -> intOf(m, "user") == intOf(me, "user") && want.contains(strOf(m, "kind"))), page, 10)) {
            JsonObject from = st.user(intOf(m, "from"));
            if (from == null) continue;
            JsonObject v = UserRoutes.brief(st, from, me);
            JsonObject j = st.table("journals").get(intOf(m, "journal"));
            String kind = strOf(m, "kind");
            v.addProperty("id", intOf(m, "id"));
            v.addProperty("record", intOf(m, "id"));
            v.addProperty("type", kind.equals("like") ? 1 : kind.equals("collect") ? 2 : kind.equals("at") ? 2 : 1);
            v.addProperty("message_type", kind.equals("at") ? 2 : 1);
            v.addProperty("journal_id", intOf(m, "journal"));
            v.addProperty("comment", intOf(m, "comment"));
            v.addProperty("comment_text", strOf(m, "text"));
            v.addProperty("message_text", strOf(m, "text"));
            v.addProperty("cover", j == null ? "" : JournalRoutes.coverUrl(j));
            v.addProperty("cover_url", j == null ? "" : JournalRoutes.coverUrl(j));
            v.addProperty("is_read", intOf(m, "is_read"));
            v.addProperty("created_at", intOf(m, "created_at"));
            out.add(v);
            m.addProperty("is_read", 1);
        }
        return out;
    }

    static int unread(Store st, JsonObject me, String kind) {
        return st.table("messages").count(m -> intOf(m, "user") == intOf(me, "user") && kind.equals(strOf(m, "kind")) && intOf(m, "is_read") == 0);
    }
}
