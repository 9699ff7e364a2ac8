// Stands in for the app's backend: announcements and their message walls, system notices, mail, friend relations,
// home visits (gifts, message board), IM settings, notice switches, courses, reports and feedback.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Envelope.intOf;
import static backend.Envelope.obj;
import static backend.Envelope.strOf;

final class NoticeRoutes {
    private static final String[] RELATIONS = {"闺蜜", "死党", "搭子"};
    private static final String[] NOTICE_SWITCHES = {"sys_notice", "fans_notice", "comment_notice", "agree_collect_notice",
            "email_notice", "relation_notice", "im_notice", "home_message_board_notice"};

    private NoticeRoutes() {
    }

    static void register(Server s) {
        Store st = s.store;
        seed(s, st);

        // --- announcements and their message walls
        s.get("nn/v1/notice/notices", r -> Envelope.page(st.table("announcements").all(), r.intOf("type", 1), 10));
        s.get("nn/v1/notice/notice", r -> announcement(st, r.intOf("id")));
        s.get("nn/v1/world/home-notice", r -> announcement(st, r.intOf("id")));
        // getNoticeDetails(page, announcementId): page as "type", the announcement as "id_type".
        s.get("nn/v1/notice/notice-details", r -> Envelope.page(wall(st, r, r.intOf("id_type")), r.intOf("type", 1), 10));
        // The caller's own messages on the wall.
        s.get("nn/v1/notice/details-by-announcement", r -> Envelope.page(wall(st, r, r.intOf("id")).stream()
                .filter(m -> intOf(m, "user") == r.uid()).toList(), 1, 10));
        s.post("nn/v1/notice/publish-notice", r -> {
            JsonObject me = r.user();
            JsonObject a = announcement(st, r.intOf("announcement"));
            String content = r.str("content").trim();
            if (content.isEmpty()) throw Envelope.fail("内容不能为空");
            st.table("wall").add(obj("announcement", intOf(a, "id"), "user", intOf(me, "user"), "content", content, "area", r.str("area"),
                    "created_at", st.now()));
            return obj();
        });
        // The app's "agree" on a wall message.
        s.post("nn/v1/notice/submit-reply", r -> {
            JsonObject me = r.user();
            JsonObject m = st.table("wall").need(r.intOf("msg"), "留言");
            return obj("is_agree", SocialRoutes.set(st, "likes", me, "wall", intOf(m, "id"), intOf(m, "user"), null) ? 1 : 0);
        });
        s.post("nn/v1/notice/mark-record-read", r -> {
            st.table("wall").need(r.intOf("record"), "留言").addProperty("is_select", 1);
            return obj();
        });

        // --- system notices and counters
        // getMyNotices(type, page): type (a notice's "kind": 1 system notices, 2 the app's messages) as "page", page as "status".
        s.get("nn/v1/notice/my-notices", r -> {
            JsonObject me = r.user();
            welcome(st, me);
            List<JsonObject> out = new ArrayList<>();
            int kind = r.intOf("page", 1);
            for (JsonObject n : Envelope.page(st.table("notices").whereNewest(n -> intOf(n, "user") == intOf(me, "user") && intOf(n, "kind") == kind),
                    r.intOf("status", 1), 10)) {
                out.add(n.deepCopy());
                n.addProperty("is_read", 1);
            }
            return out;
        });
        s.get("nn/v1/notice/im-notices", r -> List.of());
        s.get("nn/v1/world/notice-statistics", r -> {
            JsonObject me = r.user();
            welcome(st, me);
            int sys = st.table("notices").count(n -> intOf(n, "user") == intOf(me, "user") && intOf(n, "is_read") == 0);
            int mail = st.table("mails").count(m -> intOf(m, "user") == intOf(me, "user") && intOf(m, "is_read") == 0);
            int agree = SocialRoutes.unread(st, me, "like"), collection = SocialRoutes.unread(st, me, "collect");
            int fans = SocialRoutes.unread(st, me, "fans"), comment = SocialRoutes.unread(st, me, "comment") + SocialRoutes.unread(st, me, "at");
            int relation = st.table("relation_invites").count(x -> intOf(x, "to") == intOf(me, "user") && intOf(x, "status") == 0);
            return obj("agree", agree, "collection", collection, "fans", fans, "comment", comment, "sys", sys, "mail", mail,
                    "home_agree", 0, "relation_num", relation, "sharing_journal_book", 0, "home_msg_board", 0,
                    "sys_all", agree + collection + fans + comment + sys + mail + relation);
        });
        s.get("nn/v1/world/ad-promotes", r -> st.table("ads").where(a -> r.str("id1").isEmpty() || r.str("id1").equals(strOf(a, "adPage"))));
        s.get("nn/v1/notice/settings", r -> {
            JsonObject me = r.user();
            JsonObject v = new JsonObject();
            for (String k : NOTICE_SWITCHES) v.addProperty(k, me.has("off_" + k) ? 0 : 1);
            return v;
        });
        s.post("nn/v1/notice/switch", r -> {
            JsonObject me = r.user();
            int type = r.intOf("type");
            if (type < 1 || type > NOTICE_SWITCHES.length) throw Envelope.fail("设置项不存在");
            String k = "off_" + NOTICE_SWITCHES[type - 1];
            if (me.has(k)) me.remove(k);
            else me.addProperty(k, 1);
            return true;
        });

        // --- mail (rewards are drawn once)
        s.get("nn/v1/mail/mails-load-inbox", r -> mails(st, r.user(), r.intOf("page", 1)));
        s.get("nn/v1/mail/mails-fetch-mail-detail", r -> mails(st, r.user(), r.intOf("mail_id", 1)));
        s.get("nn/v1/mail/mail-rewards-load-sent-mail", r -> draw(st, r.user(), r.intOf("page")));
        s.get("nn/v1/mail/mail-rewards-mark-mail-read", r -> draw(st, r.user(), r.intOf("mail_id")));
        s.post("nn/v1/mail/delete-mail", r -> {
            JsonObject m = mail(st, r.user(), r.intOf("mail_id", r.intOf("mail")));
            st.table("mails").remove(intOf(m, "id"));
            return obj();
        });
        // Also the path of the relation-invitation answer ({record, to, type, relation}).
        s.post("nn/v1/mail/operate-relation-bind", r -> {
            if (r.has("record")) return answer(st, r);
            mail(st, r.user(), r.intOf("mail")).addProperty("is_read", 1);
            return obj();
        });
        s.post("nn/v1/mail/relation-messages", r -> invitations(st, r.user(), r.intOf("page", 1)));

        // --- relations between friends
        s.get("nn/v1/relation/default-relation-tabs", r -> relationTabs(st, r.user()));
        s.get("nn/v1/relation/relation-bind-tabs", r -> relationTabs(st, r.user()));
        s.post("nn/v1/relation/relation-update", r -> {
            JsonObject me = r.user();
            JsonObject rel = st.table("relations").need(r.intOf("relation"), "关系");
            String k = "relation_slots_" + intOf(rel, "id");
            UserRoutes.gold(st, me, -Integer.parseInt(strOf(rel, "price")), "解锁" + strOf(rel, "name") + "位");
            me.addProperty(k, slots(me, rel) + 1);
            return obj();
        });
        s.post("nn/v1/relation/relation-bind-unbind-relation", r -> {
            JsonObject me = r.user();
            JsonObject rel = st.table("relations").need(r.intOf("relation"), "关系");
            me.addProperty("relation_used", intOf(rel, "id"));
            return obj();
        });
        // fetchFriends(familyFlag, keyword, page): the page as "size". Friends are people one follows who follow back.
        s.get("nn/v1/relation/friends", r -> {
            JsonObject me = r.user();
            String key = r.str("keyword");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : st.table("follows").where(f -> intOf(f, "user") == intOf(me, "user"))) {
                JsonObject u = st.user(intOf(f, "follow"));
                if (u == null || st.table("follows").first(b -> intOf(b, "user") == intOf(u, "user") && intOf(b, "follow") == intOf(me, "user")) == null) continue;
                if (!key.isEmpty() && !strOf(u, "nickname").contains(key)) continue;
                JsonObject v = UserRoutes.brief(st, u, me);
                JsonObject bound = st.table("relation_binds").first(b -> pair(b, me, u));
                v.addProperty("relation_status", bound == null ? 0 : 1);
                v.addProperty("record", bound == null ? 0 : intOf(bound, "id"));
                List<JsonObject> rels = new ArrayList<>();
                for (JsonObject rel : st.table("relations").all()) {
                    rels.add(obj("id", intOf(rel, "id"), "name", strOf(rel, "name"), "logo", strOf(rel, "logo"), "price", strOf(rel, "price"),
                            "bind_num", bound(st, me, rel).size(), "unlock_num", slots(me, rel),
                            "user_relation_status", bound != null && intOf(bound, "relation") == intOf(rel, "id") ? 1 : 0));
                }
                v.add("relation_list", Envelope.arr(rels));
                out.add(v);
            }
            return Envelope.page(out, r.intOf("size", 1), 20);
        });
        s.post("nn/v1/relation/invitation", r -> {
            JsonObject me = r.user();
            JsonObject to = UserRoutes.need(st, r.intOf("to"));
            JsonObject rel = st.table("relations").need(r.intOf("relation"), "关系");
            if (bound(st, me, rel).size() >= slots(me, rel)) throw Envelope.fail(strOf(rel, "name") + "位已满");
            if (st.table("relation_binds").first(b -> pair(b, me, to)) != null) throw Envelope.fail("你们已经绑定了关系");
            JsonObject inv = st.table("relation_invites").add(obj("from", intOf(me, "user"), "to", intOf(to, "user"), "relation", intOf(rel, "id"),
                    "status", 0, "created_at", st.now()));
            return obj("record", intOf(inv, "id"));
        });
        s.get("nn/v1/relation/relation-messages", r -> invitations(st, r.user(), r.intOf("id", 1)));
        s.post("nn/v1/relation/relation-bind-query-relation-detail", r -> answer(st, r));
        // Also the path of the invitation answer ({record, to, type, relation}); otherwise unbinds {relation, to}.
        s.post("nn/v1/relation/relation-unbind", r -> {
            if (r.has("record") && r.intOf("record") > 0) return answer(st, r);
            JsonObject me = r.user();
            JsonObject to = UserRoutes.need(st, r.intOf("to"));
            if (st.table("relation_binds").removeWhere(b -> pair(b, me, to)) == 0) throw Envelope.fail("你们没有绑定关系");
            return obj();
        });
        // The home page's and the home energy popup's follow buttons ({user_num, user}): follow or unfollow the user.
        s.post("nn/v1/user/home/add-relation-load-user-notes", r -> SocialRoutes.follow(st, r));
        s.post("nn/v1/user/home/add-relation-load-home-page-gallery", r -> SocialRoutes.follow(st, r));
        // The like on a user's home ({user}).
        s.post("nn/v1/user/home/remove-relation", r -> {
            JsonObject to = UserRoutes.target(st, r);
            SocialRoutes.set(st, "likes", r.user(), "home", intOf(to, "user"), intOf(to, "user"), true);
            return obj();
        });

        // --- visits to a home: gifts and the message board
        s.get("nn/v1/homein/gift-list", r -> st.table("gifts").all());
        s.post("nn/v1/homein/give-gift", r -> {
            JsonObject me = r.user();
            JsonObject to = UserRoutes.need(st, r.intOf("user"));
            JsonObject g = st.table("gifts").need(r.intOf("gift_id"), "礼物");
            int num = Math.max(1, r.intOf("gift_num", 1));
            UserRoutes.gold(st, me, -Integer.parseInt(strOf(g, "price")) * num, "赠送" + strOf(g, "name"));
            st.table("gift_records").add(obj("from", intOf(me, "user"), "to", intOf(to, "user"), "gift", intOf(g, "id"), "num", num,
                    "charm_num", intOf(g, "charm") * num, "created_at", st.now()));
            return obj("type", 1, "prop_num", num, "isAgree", true);
        });
        // getRecordRank(user, page, 20, kind): the home owner (id or public number) as "type", the page as "user_id".
        s.get("nn/v1/homein/record-rank", r -> {
            int owner = intOf(UserRoutes.need(st, r.intOf("type")), "user");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject gr : st.table("gift_records").whereNewest(x -> intOf(x, "to") == owner)) {
                JsonObject g = st.table("gifts").get(intOf(gr, "gift"));
                JsonObject from = st.user(intOf(gr, "from"));
                JsonObject v = from == null ? new JsonObject() : UserRoutes.brief(st, from, r.userOrNull());
                v.addProperty("id", intOf(gr, "id"));
                v.addProperty("name", strOf(g, "name"));
                v.addProperty("logo", strOf(g, "logo"));
                v.addProperty("price", Integer.parseInt(strOf(g, "price")) * intOf(gr, "num"));
                v.addProperty("charm_num", intOf(gr, "charm_num"));
                v.addProperty("multiple", intOf(gr, "num"));
                v.addProperty("created_at", intOf(gr, "created_at"));
                out.add(v);
            }
            return Envelope.page(out, r.intOf("user_id", 1), 20);
        });
        // The gifts a visitor may give on the home of "user_id" (its public number or id): the gift catalogue.
        s.get("nn/v1/homein/gifts", r -> {
            UserRoutes.need(st, r.intOf("user_id"));
            return st.table("gifts").all();
        });
        s.get("nn/v1/homein/rank-list", r -> {
            int owner = intOf(UserRoutes.need(st, r.intOf("user_id")), "user");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : st.table("users").all()) {
                int sum = 0;
                for (JsonObject gr : st.table("gift_records").where(x -> intOf(x, "to") == owner && intOf(x, "from") == intOf(u, "user"))) sum += intOf(gr, "charm_num");
                if (sum == 0) continue;
                JsonObject v = UserRoutes.brief(st, u, r.userOrNull());
                v.addProperty("num", sum);
                out.add(v);
            }
            out.sort((a, b) -> intOf(b, "num") - intOf(a, "num"));
            return Envelope.page(out, r.page(), r.size());
        });
        // getLeaveMessages(owner, 1, page, 10, lastId): the home owner as "board_id", the last id shown as "user_id".
        s.get("nn/v1/homein/board/leave-messages", r -> {
            int owner = r.intOf("board_id") != 0 ? intOf(UserRoutes.need(st, r.intOf("board_id")), "user") : r.uid();
            int last = r.intOf("user_id");
            List<JsonObject> all = st.table("board").whereNewest(m -> intOf(m, "owner") == owner && intOf(m, "parent") == 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : Envelope.page(last > 0 ? st.table("board").whereNewest(m -> all.contains(m) && intOf(m, "id") < last) : all,
                    last > 0 ? 1 : r.page(), r.intOf("page_size", 10))) {
                out.add(boardMessage(st, m, r.userOrNull()));
            }
            return obj("total", all.size(), "list", out);
        });
        s.post("nn/v1/homein/board/add-leave-message", r -> addBoardMessage(st, r));
        s.post("nn/v1/world/comment/submit-comment", r -> addBoardMessage(st, r));
        // getReplies(messageId, replyId, 5, position): the message as "type_".
        s.get("nn/v1/homein/board/replies", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : st.table("board").where(m -> intOf(m, "parent") == r.intOf("type_"))) out.add(boardReply(st, m, r.userOrNull()));
            return out;
        });
        s.get("nn/v1/homein/board/at-users", r -> SocialRoutes.searchUsers(st, r, r.str("key")));
        s.post("nn/v1/homein/board/delete-leave-message", r -> {
            JsonObject me = r.user();
            JsonObject m = st.table("board").need(r.intOf("id"), "留言");
            if (intOf(m, "user") != intOf(me, "user") && intOf(m, "owner") != intOf(me, "user")) throw Envelope.fail("无权删除该留言");
            st.table("board").removeWhere(x -> intOf(x, "id") == intOf(m, "id") || intOf(x, "parent") == intOf(m, "id"));
            return obj();
        });

        // --- IM helpers, account notices
        s.post("nn/v1/im/update-chat-type", r -> {
            r.user().addProperty("chat_type", r.intOf("chat_type"));
            return obj();
        });
        s.post("nn/v1/im/check-sensitive-words", r -> {
            List<String> found = new ArrayList<>();
            for (JsonObject w : st.table("sensitive_words").all()) if (r.str("content").contains(strOf(w, "word"))) found.add(strOf(w, "word"));
            return obj("conclusion_type", found.isEmpty() ? 1 : 2, "words", found);
        });
        s.get("nn/v1/im/emoticons", r -> {
            List<JsonObject> stickers = new ArrayList<>();
            for (int n = 1; n <= 8; n++) {
                stickers.add(obj("id", n, "name", "表情" + n, "image", Server.BASE + "files/emoticon_" + n + ".png",
                        "preview_image", Server.BASE + "files/emoticon_" + n + ".png", "width", 120, "height", 120));
            }
            return List.of(obj("id", 1, "cover", Server.BASE + "files/emoticon_1.png", "stickers", stickers));
        });
        s.get("nn/v1/user/account-info", r -> {
            JsonObject me = r.user();
            long days = Math.max(1, (st.now() - intOf(me, "created_at")) / 86400 + 1);
            return obj("days", days, "follow_number", st.table("follows").count(f -> intOf(f, "user") == intOf(me, "user")),
                    "journal_number", st.table("journals").count(j -> intOf(j, "user") == intOf(me, "user") && intOf(j, "draft") == 0));
        });
        s.get("nn/v1/user/disable-info", r -> obj("reason", "", "unban_time", 0));
        s.get("nn/v1/user/info", r -> UserRoutes.visit(st, r, r.intOf("user_id")));
        s.get("nn/v1/user/info-by-account", r -> {
            String a = r.str("account");
            JsonObject u = st.table("users").first(x -> a.equals(strOf(x, "id_num")) || a.equals(strOf(x, "user")));
            if (u == null) throw Envelope.fail("用户不存在");
            return UserRoutes.view(st, u, r.userOrNull());
        });
        s.post("nn/v1/user/apply-cancel-account", r -> {
            JsonObject me = r.user();
            st.table("cancel_requests").add(obj("user", intOf(me, "user"), "reason", r.str("reason"), "created_at", st.now()));
            return true;
        });
        s.post("nn/v1/user/bind-phone", r -> {
            JsonObject me = r.user();
            String phone = r.str("phone");
            if (!st.useSmsCode(phone, r.str("code"))) throw Envelope.fail("验证码错误");
            if (st.table("users").first(x -> phone.equals(strOf(x, "mobile")) && x != me) != null) throw Envelope.fail("该手机号已被使用");
            me.addProperty("mobile", phone);
            return true;
        });
        s.get("nn/v1/user/year-end-report", r -> {
            JsonObject me = r.user();
            int id = intOf(me, "user");
            List<JsonObject> mine = SocialRoutes.publicJournals(st, j -> intOf(j, "user") == id);
            JsonObject best = null;
            for (JsonObject j : mine) if (best == null || SocialRoutes.likes(st, j) > SocialRoutes.likes(st, best)) best = j;
            int agree = st.table("likes").count(l -> intOf(l, "owner") == id);
            return obj("user", obj("nickname", strOf(me, "nickname"), "reg_time", intOf(me, "created_at"), "days", (st.now() - intOf(me, "created_at")) / 86400 + 1),
                    "journal", obj("number", st.table("journals").count(j -> intOf(j, "user") == id && intOf(j, "draft") == 0), "agree_count", agree,
                            "most_agree_name", best == null ? "" : strOf(best, "name"), "agree", best == null ? 0 : SocialRoutes.likes(st, best)),
                    "follow", obj("nickname", strOf(me, "nickname"), "follow_number", st.table("follows").count(f -> intOf(f, "user") == id)),
                    "charm", obj("nickname", strOf(me, "nickname"), "charm_count", charm(st, id), "give_charm", 0));
        });

        // --- courses, reports, feedback
        s.get("nn/v1/course/courses", r -> st.table("courses").all());
        s.get("nn/v1/course/config", r -> st.table("conf").get(1));
        s.get("nn/v1/course/common-problems", r -> st.table("problems").where(p -> r.intOf("category_id") == 0 || intOf(p, "course") == r.intOf("category_id")));
        s.get("nn/v1/report/report-types", r -> st.table("report_types").all());
        s.post("nn/v1/report/upload-image", r -> ConfigRoutes.upload(s, r));
        // type: what is reported (0 a comment, 2 a user, 3 a board message), record: its id, reason: a report type's text.
        s.post("nn/v1/report/submit-report", r -> {
            JsonObject me = r.user();
            if (st.table("report_types").first(t -> strOf(t, "reason").equals(r.str("reason"))) == null) throw Envelope.fail("请选择举报原因");
            JsonObject rep = st.table("reports").add(obj("user", intOf(me, "user"), "type", r.intOf("type"), "record", r.intOf("record"),
                    "reason", r.str("reason"), "created_at", st.now()));
            if (r.json.get("imgs") != null) rep.add("imgs", r.json.get("imgs"));
            return obj();
        });
        s.post("nn/v1/user/feedback/submit-feedback", r -> {
            JsonObject me = r.user();
            if (r.str("desc").trim().isEmpty()) throw Envelope.fail("请填写反馈内容");
            st.table("feedback").add(obj("user", intOf(me, "user"), "desc", r.str("desc"), "label", r.str("label"), "device", r.intOf("device"),
                    "contact_type", r.str("contact_type"), "contact_way", r.str("contact_way"), "created_at", st.now()));
            return obj();
        });
    }

    private static void seed(Server s, Store st) {
        String[][] ann = {{"欢迎来到手账世界", "分享你的第一篇手账，和大家一起记录生活。"}, {"签到活动上线", "每日签到领金币，连续签到奖励更多。"}};
        for (String[] a : ann) {
            JsonObject n = st.table("announcements").add(obj("title", a[0], "announcement_detail", a[1], "banner", "", "color", "#FFB6C1",
                    "is_leave_message", 1, "corner_mark", "", "page_jump", "", "ext_params", "", "announcement_link", "",
                    "start_time", st.now() - 86400, "end_time", st.now() + 30 * 86400L, "pictures", List.of(), "detail_picture", ""));
            n.addProperty("banner", s.fileUrl("announcement_" + intOf(n, "id") + ".png"));
            n.addProperty("detail_picture", s.fileUrl("announcement_detail_" + intOf(n, "id") + ".png"));
        }
        for (int k = 0; k < RELATIONS.length; k++) {
            st.table("relations").add(obj("name", RELATIONS[k], "logo", s.fileUrl("relation_" + (k + 1) + ".png"), "price", "50"));
        }
        String[][] gifts = {{"小花", "1", "1"}, {"蛋糕", "10", "10"}, {"城堡", "100", "120"}};
        for (int k = 0; k < gifts.length; k++) {
            st.table("gifts").add(obj("name", gifts[k][0], "logo", s.fileUrl("gift_" + (k + 1) + ".png"), "price", gifts[k][1],
                    "charm", Integer.parseInt(gifts[k][2]), "corner_mark", "", "sort", k + 1, "multiple", 1));
        }
        for (String w : new String[]{"赌博", "诈骗"}) st.table("sensitive_words").add(obj("word", w));
        String[] courses = {"新手入门", "排版技巧", "贴纸使用"};
        for (int k = 0; k < courses.length; k++) {
            JsonObject c = st.table("courses").add(obj("name", courses[k], "cover", s.fileUrl("course_" + (k + 1) + ".png")));
            c.addProperty("category", intOf(c, "id"));
            st.table("problems").add(obj("course", intOf(c, "id"), "title", courses[k] + "常见问题", "show_type", 1, "link", "",
                    "detail", courses[k] + "：打开编辑页即可开始。", "pictures", List.of()));
        }
        for (String reason : new String[]{"色情低俗", "广告营销", "人身攻击", "抄袭", "其他"}) st.table("report_types").add(obj("reason", reason));
    }

    private static JsonObject announcement(Store st, int id) {
        JsonObject a = st.table("announcements").need(id, "公告").deepCopy();
        a.addProperty("msg_count", st.table("wall").count(m -> intOf(m, "announcement") == id));
        return a;
    }

    private static List<JsonObject> wall(Store st, Req r, int announcement) {
        JsonObject me = r.userOrNull();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : st.table("wall").whereNewest(m -> intOf(m, "announcement") == announcement)) {
            JsonObject u = st.user(intOf(m, "user"));
            if (u == null) continue;
            JsonObject v = UserRoutes.brief(st, u, me);
            v.addProperty("record", intOf(m, "id"));
            v.addProperty("content", strOf(m, "content"));
            v.addProperty("area", strOf(m, "area"));
            v.addProperty("time", intOf(m, "created_at"));
            v.addProperty("type", 1);
            v.addProperty("is_select", intOf(m, "is_select"));
            v.addProperty("agree", st.table("likes").count(l -> "wall".equals(strOf(l, "kind")) && intOf(l, "target") == intOf(m, "id")));
            v.addProperty("is_agree", me != null && SocialRoutes.has(st, "likes", me, "wall", intOf(m, "id")) ? 1 : 0);
            v.add("pictures", Envelope.arr(List.of()));
            v.add("reply", Envelope.arr(List.of()));
            out.add(v);
        }
        return out;
    }

    /** Every user gets a welcome notice and a welcome mail with a gift. */
    private static void welcome(Store st, JsonObject me) {
        if (me.has("welcomed")) return;
        me.addProperty("welcomed", 1);
        st.table("notices").add(obj("user", intOf(me, "user"), "kind", 1, "from_id", 0, "msg_type", 1, "title", "欢迎加入",
                "msg_content", "欢迎来到手账世界，开始记录你的生活吧！", "msg_link", "", "msg_params", "", "is_read", 0, "created_at", st.now()));
        JsonObject m = st.table("mails").add(obj("user", intOf(me, "user"), "title", "新人礼包", "content", "送你50金币，祝你记录愉快。",
                "type", 1, "is_draw", 0, "is_read", 0, "time", st.now(), "gold", 50));
        m.addProperty("mail", intOf(m, "id"));
    }

    private static List<JsonObject> mails(Store st, JsonObject me, int page) {
        welcome(st, me);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : Envelope.page(st.table("mails").whereNewest(m -> intOf(m, "user") == intOf(me, "user")), page, 10)) {
            out.add(obj("mail", intOf(m, "id"), "title", strOf(m, "title"), "content", strOf(m, "content"), "type", intOf(m, "type"),
                    "is_draw", intOf(m, "is_draw"), "time", intOf(m, "time")));
        }
        return out;
    }

    private static JsonObject mail(Store st, JsonObject me, int id) {
        welcome(st, me);
        JsonObject m = st.table("mails").get(id);
        if (m == null || intOf(m, "user") != intOf(me, "user")) throw Envelope.fail("邮件不存在");
        return m;
    }

    private static List<JsonObject> draw(Store st, JsonObject me, int id) {
        JsonObject m = mail(st, me, id);
        if (intOf(m, "is_draw") == 1) throw Envelope.fail("奖励已领取");
        m.addProperty("is_draw", 1);
        m.addProperty("is_read", 1);
        UserRoutes.gold(st, me, intOf(m, "gold"), strOf(m, "title"));
        return List.of(obj("reward_type", 1, "name", "金币", "gold", intOf(m, "gold"), "amount", intOf(m, "gold"), "is_ext", 0,
                "cover", Server.BASE + "files/gold.png"));
    }

    private static boolean pair(JsonObject b, JsonObject x, JsonObject y) {
        return intOf(b, "a") == intOf(x, "user") && intOf(b, "b") == intOf(y, "user") || intOf(b, "a") == intOf(y, "user") && intOf(b, "b") == intOf(x, "user");
    }

    private static int slots(JsonObject me, JsonObject rel) {
        return me.has("relation_slots_" + intOf(rel, "id")) ? intOf(me, "relation_slots_" + intOf(rel, "id")) : 1;
    }

    private static List<JsonObject> bound(Store st, JsonObject me, JsonObject rel) {
        return st.table("relation_binds").where(b -> intOf(b, "relation") == intOf(rel, "id") && (intOf(b, "a") == intOf(me, "user") || intOf(b, "b") == intOf(me, "user")));
    }

    private static List<JsonObject> relationTabs(Store st, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rel : st.table("relations").all()) {
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject b : bound(st, me, rel)) {
                JsonObject u = st.user(intOf(b, "a") == intOf(me, "user") ? intOf(b, "b") : intOf(b, "a"));
                if (u == null) continue;
                JsonObject v = UserRoutes.brief(st, u, me);
                v.addProperty("name", strOf(rel, "name"));
                v.addProperty("logo", strOf(rel, "logo"));
                v.addProperty("price", strOf(rel, "price"));
                v.addProperty("record", intOf(b, "id"));
                v.addProperty("relation_id", intOf(rel, "id"));
                v.addProperty("relation_status", 1);
                v.addProperty("updated_at", intOf(b, "created_at"));
                v.addProperty("type", 1);
                users.add(v);
            }
            out.add(obj("id", intOf(rel, "id"), "name", strOf(rel, "name"), "logo", strOf(rel, "logo"), "price", strOf(rel, "price"),
                    "bind_num", users.size(), "num", users.size(), "unlock_num", slots(me, rel), "purchase_num", slots(me, rel) - 1,
                    "use_num", intOf(me, "relation_used") == intOf(rel, "id") ? 1 : 0, "user_list", users));
        }
        return out;
    }

    private static List<JsonObject> invitations(Store st, JsonObject me, int page) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject inv : Envelope.page(st.table("relation_invites").whereNewest(x -> intOf(x, "to") == intOf(me, "user")), page, 10)) {
            JsonObject from = st.user(intOf(inv, "from"));
            JsonObject rel = st.table("relations").get(intOf(inv, "relation"));
            if (from == null || rel == null) continue;
            JsonObject v = UserRoutes.brief(st, from, me);
            v.addProperty("record", intOf(inv, "id"));
            v.addProperty("relation_id", intOf(rel, "id"));
            v.addProperty("content", strOf(from, "nickname") + "邀请你成为" + strOf(rel, "name"));
            v.addProperty("msg_status", intOf(inv, "status"));
            // msg_type 1 would be a notice without answer buttons; an invitation is answered
            v.addProperty("msg_type", 0);
            v.addProperty("created_at", String.valueOf(intOf(inv, "created_at")));
            v.addProperty("updated_at", String.valueOf(intOf(inv, "created_at")));
            out.add(v);
        }
        return out;
    }

    /** Answers an invitation: type 1 accepts, anything else declines. */
    private static JsonObject answer(Store st, Req r) {
        JsonObject me = r.user();
        JsonObject inv = st.table("relation_invites").get(r.intOf("record"));
        if (inv == null || intOf(inv, "to") != intOf(me, "user")) {
            // Without an invitation of its own this is a request to bind: it becomes one for the other user.
            JsonObject to = UserRoutes.need(st, r.intOf("to"));
            JsonObject rel = st.table("relations").need(r.intOf("relation"), "关系");
            st.table("relation_invites").add(obj("from", intOf(me, "user"), "to", intOf(to, "user"), "relation", intOf(rel, "id"), "status", 0, "created_at", st.now()));
            return obj("name", strOf(rel, "name"), "logo", strOf(rel, "logo"), "flag", false);
        }
        if (intOf(inv, "status") != 0) throw Envelope.fail("该邀请已处理");
        JsonObject rel = st.table("relations").need(intOf(inv, "relation"), "关系");
        boolean accept = r.intOf("type") == 1;
        inv.addProperty("status", accept ? 1 : 2);
        if (accept) {
            JsonObject from = UserRoutes.need(st, intOf(inv, "from"));
            if (bound(st, me, rel).size() >= slots(me, rel)) throw Envelope.fail(strOf(rel, "name") + "位已满");
            st.table("relation_binds").add(obj("a", intOf(from, "user"), "b", intOf(me, "user"), "relation", intOf(rel, "id"), "created_at", st.now()));
        }
        return obj("name", strOf(rel, "name"), "logo", strOf(rel, "logo"), "flag", accept);
    }

    /** A message on a user's home board ({id_number: the owner, content, parent, at_users}). */
    private static JsonObject addBoardMessage(Store st, Req r) {
        JsonObject me = r.user();
        JsonObject owner = UserRoutes.need(st, r.intOf("id_number", intOf(me, "user")));
        String content = r.str("content").trim();
        if (content.isEmpty()) throw Envelope.fail("留言内容不能为空");
        int parent = r.intOf("parent");
        if (parent != 0) st.table("board").need(parent, "留言");
        JsonObject m = st.table("board").add(obj("owner", intOf(owner, "user"), "user", intOf(me, "user"), "content", content,
                "parent", parent, "area", r.str("area"), "created_at", st.now()));
        return boardMessage(st, m, me);
    }

    private static JsonObject boardMessage(Store st, JsonObject m, JsonObject me) {
        JsonObject u = st.user(intOf(m, "user"));
        JsonObject v = u == null ? new JsonObject() : UserRoutes.brief(st, u, me);
        v.addProperty("id", intOf(m, "id"));
        v.addProperty("message_text", strOf(m, "content"));
        v.addProperty("area", strOf(m, "area"));
        v.addProperty("created_at", intOf(m, "created_at"));
        List<JsonObject> replies = new ArrayList<>();
        for (JsonObject x : st.table("board").where(x -> intOf(x, "parent") == intOf(m, "id"))) replies.add(boardReply(st, x, me));
        v.add("reply", obj("count", replies.size(), "list", Envelope.page(replies, 1, 3)));
        return v;
    }

    private static JsonObject boardReply(Store st, JsonObject m, JsonObject me) {
        JsonObject u = st.user(intOf(m, "user"));
        JsonObject v = u == null ? new JsonObject() : UserRoutes.brief(st, u, me);
        v.addProperty("id", intOf(m, "id"));
        v.addProperty("content", strOf(m, "content"));
        v.addProperty("comment_text", strOf(m, "content"));
        v.addProperty("message_text", strOf(m, "content"));
        v.addProperty("parent", intOf(m, "parent"));
        v.addProperty("created_at", intOf(m, "created_at"));
        return v;
    }

    static int charm(Store st, int user) {
        int sum = 0;
        for (JsonObject gr : st.table("gift_records").where(x -> intOf(x, "to") == user)) sum += intOf(gr, "charm_num");
        return sum;
    }
}
